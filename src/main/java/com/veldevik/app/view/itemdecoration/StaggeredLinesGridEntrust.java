/*
 * Computes grid item offsets so that edge gaps and inner gaps come out equal, and draws dividers
 * into those gaps when a colour was given. In vertical scrolling, topBottom goes above the first
 * row and below every item, and leftRight is split across the spans. Horizontal scrolling does the
 * same with the axes swapped. onDraw reads back the decoration sizes recorded from getItemOffsets
 * to place the strips. Both methods cast to GridLayoutManager.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StaggeredLinesGridEntrust extends SpacesItemDecorationEntrust
{
	int staggeredLeft = 20;


	public StaggeredLinesGridEntrust(int leftRight, int topBottom, int staggeredLeft, int mColor)
	{
		super(leftRight, topBottom, mColor);
		this.staggeredLeft = staggeredLeft;
	}


	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		int spanCount = layoutManager.getSpanCount();//横向有几个
		//默认每项都绘制下间距
		if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL)  //1 是上下滚动(用户看到的是横向，实际上下滚动)
		{
			int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
			boolean isFirstRow = groupIndex == 0;//第一行
			if (isFirstRow)
			{
				outRect.top = topBottom;
			}
			outRect.bottom = topBottom;
			// An item that spans every column gets the full leftRight on both sides.
			if (params.getSpanSize() == spanCount)
			{//占满一行了
				outRect.right = outRect.left = leftRight;
				return;
			}
			int column = params.getSpanIndex();//当前的columns组
			// With leftRight 30 and 3 spans, each item's left plus right is 40. Column 0 gets left
			// 30 and right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30. So the outer
			// edges get 30, and each inner gap is 10 + 20 = 30.
			float left = leftRight * ((float) (spanCount - column) / spanCount);
			float right = (float) leftRight * (spanCount + 1) / spanCount;
			outRect.left = (int) left;
			outRect.right = (int) (right - outRect.left);
		}
		else
		{//默认每项都绘制右间距
			int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
			boolean isFirstRow = groupIndex == 0;//第一行
			if (isFirstRow)
			{
				outRect.left = leftRight;
			}
			outRect.right = leftRight;
			if (params.getSpanSize() == spanCount)
			{//占满一行了
				outRect.bottom = outRect.top = topBottom;
				return;
			}


			int column = params.getSpanIndex();//当前的columns 行
			// Same split along the vertical axis. leftRight goes on the right of every item and on
			// the left of the first column group.
			float top = topBottom * ((float) (spanCount - column) / spanCount);
			float bottom = (float) topBottom * (spanCount + 1) / spanCount;
			outRect.top = (int) top;
			outRect.bottom = (int) (bottom - outRect.top);
		}


	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
		GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
		if (mDivider == null || layoutManager.getChildCount() == 0)
		{
			return;
		}
		int spanCount = layoutManager.getSpanCount();//横向有几个
		int childCount = parent.getChildCount();
		if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL)  //1 是上下滚动(用户看到的是横向，实际上下滚动)
		{
			for (int i = 0; i < childCount; i++)
			{
				View child = parent.getChildAt(i);
				// Derives the gap offset from the recorded left plus right decoration. In the
				// example above this is (40 × 3/4 + 1 − 30) / 2 = 0.5, just past the child's right
				// edge.
				float horizontalWidth = ((float) (layoutManager.getLeftDecorationWidth(child) + layoutManager.getRightDecorationWidth(child)) * spanCount / (spanCount + 1) + 1.0F - leftRight) / 2.0F;
				// The division is done in integers before the float conversion: bottom 10 with
				// topBottom 10 gives (10 + 1 − 10) / 2 = 0.
				float verticalWidth = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
				int position = parent.getChildAdapterPosition(child);
				int spanSize = spanSizeLookup.getSpanSize(position);
				int spanIndex = spanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
				int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
				boolean isFirstRow = groupIndex == 0;//第一行
				// Each row after the first gets a full-width strip of height topBottom above it,
				// drawn once by its span-0 item.
				if (!isFirstRow)
				{
					if (spanIndex == 0)
					{
						int left = layoutManager.getLeftDecorationWidth(child);
						int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
						int top = (int) (child.getTop() - verticalWidth) - topBottom;
						mDivider.setBounds(left, top, right, top + topBottom);
						mDivider.draw(c);
					}
				}
				spanSizeLookup.getSpanIndex(position, spanCount);
				// Items that do not reach the last column get a strip of width leftRight to their
				// right, extended upward on rows after the first.
				if ((spanIndex + spanSize) != spanCount)
				{
					int left = (int) (child.getRight() + horizontalWidth);
					int right = left + leftRight;
					int top = child.getTop();
					if (!isFirstRow)
					{
						top = (int) (top - verticalWidth);
					}
					int bottom = (int) (child.getBottom() + verticalWidth);
					mDivider.setBounds(left, top, right, bottom);
					mDivider.draw(c);
				}
			}
		}
		else
		{
			for (int i = 0; i < childCount; i++)
			{
				View child = parent.getChildAt(i);
				float horizontalWidth = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
				layoutManager.getTopDecorationHeight(child);
				layoutManager.getBottomDecorationHeight(child);
				int position = parent.getChildAdapterPosition(child);
				spanSizeLookup.getSpanSize(position);
				int spanIndex = spanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
				int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
				boolean isFirstRow = groupIndex == 0;//第一列
				// Only items in the first group draw here: a strip of width staggeredLeft ×
				// spanIndex ending just left of the child. For spanIndex 0 this strip is empty.
				if (isFirstRow)
				{
					int left = (int) (child.getLeft() - horizontalWidth) - (staggeredLeft * spanIndex);
					int right = left + (staggeredLeft * spanIndex);
					int top = layoutManager.getRightDecorationWidth(child);
					int bottom = parent.getHeight() -layoutManager.getTopDecorationHeight(child);
					mDivider.setBounds(left, top, right, bottom);
					mDivider.draw(c);
				}

			}
		}

	}


}
