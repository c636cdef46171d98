/*
 * Spaces items in a StaggeredGridLayoutManager: items outside span 0 get a left gap of
 * staggeredLeft, and every item gets a top gap of topBottom. Other layout managers get no offsets.
 * For a GridLayoutManager, onDraw creates a StaggeredLinesGridEntrust once and delegates drawing
 * to it; that helper is built with colour 0, so nothing is drawn.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 瀑布流/网格 item 间距
 */
public class StaggeredLinesDecoration extends RecyclerView.ItemDecoration
{

	/**
	 * Defaults used by the no-argument constructor. The values go straight into outRect, so they
	 * are pixels.
	 */
	int leftRight = 20;
	int topBottom = 20;
	int staggeredLeft = 20;
	SpacesItemDecorationEntrust entrust;

	public StaggeredLinesDecoration()
	{

	}

	public StaggeredLinesDecoration(int leftRight, int topBottom, int staggeredLeft)
	{
		this.leftRight = leftRight;
		this.topBottom = topBottom;
		this.staggeredLeft = staggeredLeft;
	}

	private SpacesItemDecorationEntrust getEntrust(RecyclerView parent)
	{
		if (parent.getLayoutManager() instanceof GridLayoutManager)
		{
			// Colour 0 creates no divider, so the helper's onDraw draws nothing.
			return new StaggeredLinesGridEntrust(leftRight, topBottom, staggeredLeft, 0);
		}
		return null;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		try
		{
			RecyclerView.LayoutManager manager = parent.getLayoutManager();
			if (manager instanceof StaggeredGridLayoutManager)
			{
				StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
				// Before any child is laid out, this item gets no offsets.
				if (layoutManager.getChildCount() == 0)
				{
					return;
				}
				int spanCount = layoutManager.getSpanCount();
				if (spanCount == 0)
				{
					spanCount = 2;
				}

				//不在每组第一列的项加左间距
				int currentSpanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
				if (currentSpanIndex != 0)
				{
					outRect.left = staggeredLeft;
				}
				else
				{
					outRect.left = 0;
				}
				outRect.top = topBottom;
			}
		}
		catch (Exception e)
		{
			// A failure, such as the layout params not being the staggered type, is printed, and
			// the item keeps any offsets already set.
			e.printStackTrace();
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
	{
		// The helper is created on the first draw and then reused, so a later change of layout
		// manager does not replace it.
		if (entrust == null)
		{
			entrust = getEntrust(parent);
		}
		if (entrust != null)
		{
			entrust.onDraw(canvas, parent, state);
		}
		super.onDraw(canvas, parent, state);
	}
}
