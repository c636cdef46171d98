/*
 * Pads only the ends of a list. Position 0 gets spaceStart on its leading side, and position
 * thumbnailsCount − 1 gets spaceEnd on its trailing side. Horizontal orientation uses left and
 * right, vertical uses top and bottom, and every other item gets no offset.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 首尾item 间距
 */
public class TrimSpaceItemDecoration extends RecyclerView.ItemDecoration
{

	public static final int horizantol = 0;
	public static final int vertical = 1;
	private int spaceStart = 0;//左间距值
	private int spaceEnd = 0;//右间距值
	/**
	 * Compared against horizantol and vertical; any other value gives every item zero offsets.
	 */
	private int oritation = horizantol;
	private int thumbnailsCount = 0;
	/**
	 * 设置间距值
	 * @param space
	 */
	public TrimSpaceItemDecoration(int space, int thumbnailsCount)
	{
		this.spaceStart = space;
		this.spaceEnd = space;
		this.thumbnailsCount = thumbnailsCount;
	}

	/**
	 * 设置间距值
	 * @param spaceStart 左间距值
	 * @param spaceEnd 右间距值
	 * @param thumbnailsCount 总数量
	 * @param oritation 看{@link #horizantol} 或 {@link #vertical}
	 */
	public TrimSpaceItemDecoration(int spaceStart,int spaceEnd, int thumbnailsCount,int oritation)
	{
		this.spaceStart = spaceStart;
		this.spaceEnd = spaceEnd;
		this.thumbnailsCount = thumbnailsCount;
		this.oritation = oritation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		// Position 0 is checked first, so with thumbnailsCount 1 the only item gets just the start
		// gap. thumbnailsCount must equal the adapter size, or the end gap lands on the wrong
		// item.
		if (childAdapterPosition == 0)
		{
			outRect.left = oritation == horizantol?spaceStart:0;
			outRect.top = oritation == vertical?spaceStart:0;
			outRect.right = 0;
			outRect.bottom = 0;
		}
		else if (childAdapterPosition == thumbnailsCount - 1)
		{
			outRect.left = 0;
			outRect.top = 0;
			outRect.right = oritation == horizantol?spaceEnd:0;
			outRect.bottom = oritation == vertical?spaceEnd:0;
		}
		else
		{
			outRect.left = 0;
			outRect.right = 0;
			outRect.top = 0;
			outRect.bottom = 0;
		}
	}
}
