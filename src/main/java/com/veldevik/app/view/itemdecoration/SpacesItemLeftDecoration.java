/*
 * Gives every RecyclerView item a left inset of a fixed size. When firstNone is set, the item at
 * position 0 stays flush, so the gap appears only between items.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 每个item 左间距
 */
public class SpacesItemLeftDecoration extends RecyclerView.ItemDecoration
{

	private int space = 0;//间距值
	private boolean firstNone = false;

	/**
	 * 设置间距值
	 *
	 * @param space
	 */
	public SpacesItemLeftDecoration(int space)
	{
		this.space = space;
	}

	/**
	 * 设置间距值
	 *
	 * @param space
	 * @param firstNone 第一项没间距
	 */
	public SpacesItemLeftDecoration(int space, boolean firstNone)
	{
		this.space = space;
		this.firstNone = firstNone;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{

		// With space 10 and firstNone set, the offsets run 0, 10, 10, …; without firstNone, every
		// item gets 10.
		if (firstNone && parent.getChildPosition(view) == 0)
		{
			outRect.left = 0;
		}
		else
		{
			outRect.left = space;
		}
	}

	/**
	 * Returns this, so the call can be chained after the constructor.
	 */
	public SpacesItemLeftDecoration setFirstNone(boolean firstNone)
	{
		this.firstNone = firstNone;
		return this;
	}
}
