/*
 * Sets a right gap on every item and a matching left gap on the item at adapter position 0. The
 * gap widens as the RecyclerView's alpha drops.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 每个item 右间距
 */
public class SpacesItemRightDecoration2 extends RecyclerView.ItemDecoration
{

	private int space = 0;//间距值
	private boolean firstNone = false;

	/**
	 * 设置间距值
	 *
	 * @param space
	 */
	public SpacesItemRightDecoration2(int space)
	{
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
// Alpha 1 gives margin = space. With alpha 0.5 and space 10, sp is 2 and margin is 30. Alpha 0
// gives 5 × space.
float sp = (1f - parent.getAlpha()) * 4;
		int margin = (int) (sp * space) + space;

		outRect.right =margin;
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		if (childAdapterPosition == 0)
		{
			outRect.left = margin;
		}

	}

	public SpacesItemRightDecoration2 setFirstNone(boolean firstNone)
	{
		this.firstNone = firstNone;
		return this;
	}
}
