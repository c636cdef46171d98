/*
 * Tags each scroll step with whether a finger is on the list. onTouchEvent sets a flag on down and
 * clears it on up. setScrollListener registers an inner RecyclerView listener that passes each
 * offset along with that flag and signals onScrollEnd when scrolling goes idle. The nested layout
 * manager can switch off scrolling along its own orientation.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ObserveRecycler extends RecyclerView {
	private OnScrollListener scrollListener;
	/**
	 * True from an ACTION_DOWN to the next ACTION_UP seen by onTouchEvent; starts false in every
	 * constructor.
	 */
	private boolean scrollByUser;
	
	public ObserveRecycler(Context context) {
		super(context);
		scrollByUser = false;
	}
	
	public ObserveRecycler(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollByUser = false;
	}
	
	public ObserveRecycler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollByUser = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// getAction is compared unmasked, so pointer down/up and ACTION_CANCEL leave the flag as
		// it was; after a cancel it stays true until a later ACTION_UP.
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrollByUser = true;
				break;
			case MotionEvent.ACTION_UP:
				scrollByUser = false;
				break;
		}
		return super.onTouchEvent(e);
	}
	
	public void setScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
		// Each call adds one more inner listener and none is removed. All of them read the current
		// field, so after two calls every scroll event reaches the listener twice.
		addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Only SCROLL_STATE_IDLE triggers onScrollEnd; the dragging and settling states
				// are ignored.
				if (newState == SCROLL_STATE_IDLE) {
					if (scrollListener != null) {
						scrollListener.onScrollEnd();
					}
				}
			}
			
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (scrollListener != null) {
					// The flag is read at each step. Fling movement after the finger lifts is
					// therefore reported with isUserScroll false.
					scrollListener.onScrolled(recyclerView, dx, dy, isScrollByUser(ObserveRecycler.this));
				}
			}
		});
	}
	
	static boolean isScrollByUser(ObserveRecycler v) {
		return v.scrollByUser;
	}
	
	public interface OnScrollListener {
		void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, boolean isUserScroll);
		
		/**
		 * The default does nothing, so implementers only need to supply onScrolled.
		 */
		default void onScrollEnd() {}
	}
	
	public static class CustomLinearLayoutManager extends LinearLayoutManager {
		/**
		 * Stays true for every constructor except the one that takes the flag.
		 */
		private boolean isScrollEnabled = true;
		
		public CustomLinearLayoutManager(Context context, boolean isScrollEnabled) {
			super(context);
			this.isScrollEnabled = isScrollEnabled;
		}
		
		public CustomLinearLayoutManager(Context context) {
			super(context);
		}
		
		public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
			super(context, orientation, reverseLayout);
		}
		
		public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
		}
		
		@Override
		public boolean canScrollHorizontally() {
			// Only the axis that matches the orientation is gated. For example, a VERTICAL manager
			// with the flag false answers false here for vertical scrolling. Horizontal scrolling
			// still returns super's answer.
			if (getOrientation() == HORIZONTAL) {
				return isScrollEnabled && super.canScrollHorizontally();
			} else {
				return super.canScrollHorizontally();
			}
		}
		
		@Override
		public boolean canScrollVertically() {
			if (getOrientation() == VERTICAL) {
				return isScrollEnabled && super.canScrollVertically();
			} else {
				return super.canScrollVertically();
			}
		}
		
		/**
		 * The new value applies the next time RecyclerView asks canScrollHorizontally or
		 * canScrollVertically.
		 */
		public void setScrollEnabled(boolean enabled) {
			isScrollEnabled = enabled;
		}
	}
}
