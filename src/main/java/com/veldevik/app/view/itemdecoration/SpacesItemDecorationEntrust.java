/*
 * Base for helpers that set item offsets and draw dividers for a RecyclerView decoration. The
 * constructor stores the horizontal gap, the vertical gap and a colour. Subclasses implement both
 * callbacks using these protected fields.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacesItemDecorationEntrust
{
	protected int leftRight;//左右间距
	protected int topBottom;//上下间距
	protected int mColor;
	protected Drawable mDivider;

	public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor)
	{
		this.leftRight = leftRight;
		this.topBottom = topBottom;
		this.mColor = mColor;
		// Any non-zero color creates a divider; a color of 0 leaves mDivider null.
		if (mColor != 0)
		{
			mDivider = new ColorDrawable(mColor);
		}
	}

	abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

	abstract void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state);
}
