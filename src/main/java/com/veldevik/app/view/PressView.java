/*
 * A button that tells a listener when a press starts and ends, while keeping its own click
 * handling. The isPress flag pairs each reported down with exactly one reported up or cancel.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class PressView extends AppCompatButton {
	
	private boolean isPress = false;
	private OnPressListener onPressListener;
	
	public PressView(Context context) {
		super(context);
	}
	
	public PressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While not pressed, only ACTION_DOWN is acted on; while pressed, only UP or CANCEL ends
		// the press. Repeated events therefore never call onPressDown twice. Pointer actions are
		// compared unmasked and are ignored.
		if (!isPress)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if (onPressListener != null){
					onPressListener.onPressDown();
				}
				// The flag is set even without a listener, so a listener attached mid-press still
				// receives onPressUp.
				isPress = true;
			}
		}
		else
		{
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				if (onPressListener != null){
					onPressListener.onPressUp();
				}
				isPress = false;
			}
		}
		// Every event reaches the button's normal handling, and its result decides whether the
		// gesture continues here.
		return super.onTouchEvent(event);
	}
	
	public void setOnPressListener(OnPressListener onPressListener) {
		this.onPressListener = onPressListener;
	}
	
	public interface OnPressListener {
		void onPressDown();
		void onPressUp();
	}
}
