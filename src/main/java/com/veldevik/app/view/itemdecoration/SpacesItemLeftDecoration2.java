package com.veldevik.app.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.util.ScreenUtils;

/**
 * RecyclerView 每个item 左间距
 */
public class SpacesItemLeftDecoration2 extends RecyclerView.ItemDecoration
{

	private int space = 0;//间距值
	private boolean firstNone = false;

	/**
	 * 设置间距值
	 *
	 * @param space
	 */
	public SpacesItemLeftDecoration2(int space)
	{
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// The gap grows as the parent fades before going to ScreenUtils.dp2px: alpha 1 gives 8, alpha
		// 0.5 gives 8+20=28, alpha 0 gives 48.
		int sp = (int) ((1f - parent.getAlpha()) * 40);
		outRect.left = ScreenUtils.dp2px(8 + sp);

	}

	public SpacesItemLeftDecoration2 setFirstNone(boolean firstNone)
	{
		this.firstNone = firstNone;
		return this;
	}
}
