/*
 * Adds a bottom gap under every item. When firstNone is true (the default), it also adds a
 * matching top gap above position 0.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 每个item 间距（上下）
 */
public class SpacesItemTBDecoration extends RecyclerView.ItemDecoration
{

	private int space = 0;//间距值
	private boolean firstNone = true;

	/**
	 * 设置间距值
	 *
	 * @param space
	 */
	public SpacesItemTBDecoration(int space)
	{
		this.space = space;
	}



	/**
	 * 设置间距值
	 *
	 * @param space
	 * @param firstNone 第一项加上间距
	 */
	public SpacesItemTBDecoration(int space, boolean firstNone)
	{
		this.space = space;
		this.firstNone = firstNone;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{

		outRect.bottom = space;
		// With space 12 and firstNone true, there are 12 above the first item and 12 below each
		// one. When firstNone is false, top is not set.
		if (firstNone && parent.getChildPosition(view) == 0)
		{
			outRect.top = space;
		}

	}

}
