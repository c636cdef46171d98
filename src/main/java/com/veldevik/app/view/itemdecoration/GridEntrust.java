/*
 * Computes spacing for a GridLayoutManager list and paints divider strips in it, using the
 * leftRight, topBottom and mDivider members inherited from SpacesItemDecorationEntrust.
 * getItemOffsets splits the gap across the cells of a row so that every column has the same total
 * width, and adds an outer gap around the grid. onDraw then reads back the decoration sizes that
 * the layout manager stored from those offsets, and uses them to place strips between cells. Both
 * methods cast to GridLayoutManager and branch on orientation.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridEntrust extends SpacesItemDecorationEntrust {

	public GridEntrust(int leftRight, int topBotton, int color) {
        super(leftRight, topBotton, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    	GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = glm.getSpanCount();
        // Each cell's left inset is columns/spanCount of leftRight, and its right inset is
        // whatever remains of leftRight*(spanCount+1)/spanCount. Example: spanCount 3 and
        // leftRight 20 give left/right insets of 20/6, 13/13 and 6/20 for spanIndex 0, 1 and 2.
        // Every column then takes 26px, the inner gaps are 19px and the outer edges are 20px.
        if (glm.getOrientation() == OrientationHelper.VERTICAL) { //竖向
            //设置 竖向item 的顶部间距（第一排）
            if (glm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                // Only the first row gets a top gap. Because every row gets a bottom gap, each
                // pair of rows ends up separated by exactly topBottom.
                outRect.top = topBottom;
            }
            //设置 竖向item 的底部间距（所有）
            outRect.bottom = topBottom;
			// An item spanning the whole row gets the outer gap on both sides and skips the column
			// split.
			if(lp.getSpanSize() == spanCount) {//独立占一排的情况
				//左右间距
				outRect.left = leftRight;
				outRect.right = leftRight;
				return;
			}
            //根据spanCount与当前 spanIndex 计算当前 columns
            float columns = spanCount - lp.getSpanIndex();
            //计算当前位置需要设置的 左间距
            outRect.left = (int) (columns / spanCount * leftRight);
            //计算当前位置需要设置的 右间距
            outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
        } else {
            // The horizontal layout mirrors the vertical one: the first column gets a left gap,
            // every column gets a right gap, and topBottom is split across the spans with the same
            // formula.
            if (glm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
			if(lp.getSpanSize() == spanCount) {//独立占一排的情况
				outRect.top = topBottom;
				outRect.bottom = topBottom;
				return;
            }
            float rows = spanCount - lp.getSpanIndex();
            outRect.top = (int) (rows / spanCount * topBottom);
            outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    	GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = glm.getSpanSizeLookup();
        // 首先在父容器初始化条件判断
        if (mDivider == null || glm.getChildCount() == 0) {
        	return;
        }
        int spanCount = glm.getSpanCount();
        final int childCount = parent.getChildCount();
        // 根据布局方向为竖向或横向的情况，绘制分割线
        if (glm.getOrientation() == LinearLayoutManager.VERTICAL) {
        	for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // 水平分割线左右边距值为：(所有子view分割线占用的总宽度 * 每个view的宽度 / 总宽度 + 分割线宽度 - 分割线宽度) / 2
                float horizontalWidth = (float) (glm.getLeftDecorationWidth(child) + glm.getRightDecorationWidth(child)) * spanCount / (spanCount + 1) + 1 - leftRight;
                horizontalWidth = horizontalWidth / 2;
                // 竖直分割线上下边距
                float verticalWidth = (glm.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int spanSize = spanSizeLookup.getSpanSize(parent.getChildAdapterPosition(child));
                int spanIndex = spanSizeLookup.getSpanIndex(parent.getChildAdapterPosition(child), glm.getSpanCount());
                boolean whetherNeedDrawTopLine = true;
                // Cells in span group 0 draw no leading strip, and their side strip is not
                // stretched toward the previous group.
                if(glm.getSpanSizeLookup().getSpanGroupIndex(parent.getChildAdapterPosition(child), spanCount) == 0 ) {
                	whetherNeedDrawTopLine = false;
                }
                // 竖向绘制水平头部分割线，位置为竖向(index = 0) view左边距 与 上边距(第一排除外)
                if(whetherNeedDrawTopLine && spanIndex == 0) {
                	int left = glm.getLeftDecorationWidth(child);
            		int right = parent.getWidth() - glm.getLeftDecorationWidth(child);
                	int top = (int) (child.getTop() - verticalWidth) - topBottom;
                	int bottom = top + topBottom;
                	mDivider.setBounds(left, top, right, bottom);
                	mDivider.draw(canvas);
                }
                // 竖向绘制 view 右侧的竖直分割线(每排最后一个除外)
                int position = spanSizeLookup.getSpanIndex(parent.getChildAdapterPosition(child), spanCount);
				// A cell that ends its row draws no right-hand strip, so the outer edge stays
				// blank. For example, with spanCount 3, a cell at spanIndex 1 with spanSize 2 ends
				// its row.
				if(spanIndex + spanSize != spanCount) {
					int left = (int) (child.getRight() + horizontalWidth);
					int right = left + leftRight;
					int top = child.getTop();
					if(whetherNeedDrawTopLine) {
						top = (int)(top - verticalWidth);
					}
					int bottom = (int) (child.getBottom() + verticalWidth);

					mDivider.setBounds(left, top, right, bottom);
					mDivider.draw(canvas);
				}
            }
        } else {
        	// The horizontal layout swaps these roles: each column's first cell draws a leading
        	// vertical strip, and cells that do not end their column draw a strip below
        	// themselves.
        	for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // 竖直分割线左右边距
                float horizontalWidth = (glm.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                // 水平分割线上下边距
                float verticalWidth = (float) (glm.getTopDecorationHeight(child) + glm.getBottomDecorationHeight(child)) * spanCount / (spanCount + 1) - topBottom;
                verticalWidth = verticalWidth / 2;
                int spanSize = spanSizeLookup.getSpanSize(parent.getChildAdapterPosition(child));
                int spanIndex = spanSizeLookup.getSpanIndex(parent.getChildAdapterPosition(child), glm.getSpanCount());
                boolean whetherNeedDrawTopLine = true;
                if(glm.getSpanSizeLookup().getSpanGroupIndex(parent.getChildAdapterPosition(child), spanCount) == 0 ) {
                	whetherNeedDrawTopLine = false;
                }
                if(whetherNeedDrawTopLine && spanIndex == 0) {
                	int left = (int) (child.getLeft() - horizontalWidth) - leftRight;
                	int right = left + leftRight;
                    int top = glm.getRightDecorationWidth(child);
            		int bottom = parent.getHeight() - glm.getTopDecorationHeight(child);
                	mDivider.setBounds(left, top, right, bottom);
                	mDivider.draw(canvas);
                }
                if(spanIndex + spanSize != spanCount) {
                	int left = child.getLeft();
                	if(whetherNeedDrawTopLine) {
                		left = (int)(left - horizontalWidth);
                	}
                	int right = (int) (child.getRight() + verticalWidth);
                	int top = (int) (child.getBottom() + horizontalWidth);
                	int bottom = top + leftRight;
                	mDivider.setBounds(left, top, right, bottom);
                	mDivider.draw(canvas);
                }
            }
        }
    }
}
