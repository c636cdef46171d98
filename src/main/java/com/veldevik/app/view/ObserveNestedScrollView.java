/*
 * Reports the touch phase of this NestedScrollView to one optional callback while leaving
 * scrolling itself unchanged. Every event passing through dispatchTouchEvent is classified as 1
 * for any finger down, 0 for any finger up or 2 for a move, and the callback is called with that
 * code. The event is then handed to the normal dispatch.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ObserveNestedScrollView extends NestedScrollView {
	
	private ScrollStateChange scrollStateChange;
	
	public ObserveNestedScrollView(@NonNull Context context) {
		super(context);
	}
	
	public ObserveNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ObserveNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masking with ACTION_MASK removes the pointer-index bits, so second-finger presses and
		// lifts match the POINTER cases. Lifting one of two fingers therefore reports 0 while the
		// other finger is still down. ACTION_CANCEL matches no case and sends no callback.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (scrollStateChange != null) {
					scrollStateChange.onScrollStateChange(this, 1);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (scrollStateChange != null) {
					scrollStateChange.onScrollStateChange(this, 0);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (scrollStateChange != null) {
					scrollStateChange.onScrollStateChange(this, 2);
				}
				break;
		}
		// The callback runs before super dispatch, so it still fires when a child view goes on to
		// consume the event.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setScrollStateChange(ScrollStateChange scrollStateChange) {
		this.scrollStateChange = scrollStateChange;
	}
	
	public interface ScrollStateChange {
		/**
		 * @param scrollState
		 * 0-手指抬起，1-手指按下，2-手指移動
		 */
		void onScrollStateChange(ObserveNestedScrollView nestedScrollView, int scrollState);
	}
}
