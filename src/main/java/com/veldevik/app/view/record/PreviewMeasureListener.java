/*
 * Forces the camera preview to a 9:16 width-to-height shape on its first measure. The view is held
 * weakly; the first onMeasure that finds it still alive applies new layout params and then removes
 * this listener, so later measures keep that size.
 */
package com.veldevik.app.view.record;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PreviewMeasureListener implements CameraPreviewView.OnMeasureListener {
	private final WeakReference<CameraPreviewView> mWeakLayout;

	public PreviewMeasureListener(@NonNull CameraPreviewView previewLayout) {
		mWeakLayout = new WeakReference<>(previewLayout);
	}

	private void calculatePreviewLayout(@NonNull View preview, int previewWidth, int previewHeight) {
		// 1080x1800 gives 0.6, above 0.5625, so the width becomes 1800 × 0.5625 = 1012; exactly
		// 1080x1920 skips both branches and only calls requestLayout.
		float viewRatio = previewWidth * 1f / previewHeight;
		// 0.5625 is the 9:16 width-to-height ratio
		if (viewRatio > 0.5625F) {
			ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
			previewWidth = (int) (previewHeight * 0.5625F);
			layoutParams.width = previewWidth;
			layoutParams.height = previewHeight;
			preview.setLayoutParams(layoutParams);
		} else if (viewRatio < 0.5625F) {
			ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
			layoutParams.width = previewWidth;
			layoutParams.height = previewHeight;
			preview.setLayoutParams(layoutParams);
		}
		preview.requestLayout();
	}

	@Override
	public void onMeasure(int previewWidth, int previewHeight) {
		if (mWeakLayout.get() != null) {
			// 如果需要，可以根据比例动态设置预览视图宽高
			calculatePreviewLayout(mWeakLayout.get(), previewWidth, previewHeight);

			// Unregistering here makes the resize run once per listener.
			mWeakLayout.get().setOnMeasureListener(null);
		}
	}
}
