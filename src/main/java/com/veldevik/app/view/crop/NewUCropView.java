/*
 * Hosts a gesture crop image view beneath a crop overlay and keeps the two in step. The
 * constructor inflates the layout, gives the overlay the uCrop styled attributes, then wires
 * listeners so that image loading and aspect ratio changes reach the overlay, while the overlay's
 * zoom checks, rectangle updates and rebound scaling reach the image view. resetCropImageView
 * replaces the image view and rewires these listeners.
 */
package com.veldevik.app.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldevik.app.R;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

/**
 * 裁剪视图
 *
 */
public class NewUCropView extends FrameLayout {

    /**
     * Not final because resetCropImageView replaces it; the overlay callbacks read this field on
     * each call, so they act on whichever instance is current.
     */
    private GestureCropImageView mGestureCropImageView; // 裁剪图片视图实例
    private final NewOverlayView mViewOverlay; // 遮罩视图实例

    /**
     * 构造函数
     * @param context 上下文对象
     * @param attrs 属性对象
     */
    public NewUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文对象
     * @param attrs 属性对象
     * @param defStyleAttr 自定义属性
     */
    public NewUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Listeners are attached only after both children are found, since setListenersToViews
        // uses both.
        super(context, attrs, defStyleAttr);
        // 加载布局文件，并添加到当前布局中
        LayoutInflater.from(context).inflate(R.layout.new_ucrop_view, this, true);
        // 设置裁剪的图片对象
        mGestureCropImageView = (GestureCropImageView) findViewById(R.id.image_view_crop);
        // 设置遮罩对象
        mViewOverlay = (NewOverlayView) findViewById(R.id.view_overlay);

        // 加载自定义属性
        final TypedArray a = context.obtainStyledAttributes(attrs, com.yalantis.ucrop.R.styleable.ucrop_UCropView);
        // 加载自定义属性给遮罩
        mViewOverlay.processStyledAttributes(a);
        // 回收对象
        a.recycle();

        // 设置相关事件监听
        setListenersToViews();
    }

    /**
     * 获得剪裁图片
     */
    @NonNull
    public GestureCropImageView getCropImageView() { return mGestureCropImageView; }

    /**
     * 获得遮罩图片
     */
    @NonNull
    public NewOverlayView getOverlayView() { return mViewOverlay; }

    /**
     * 重置裁剪图片控件
     */
    public void resetCropImageView() {
        // The new instance needs its listeners again and the overlay's current crop rectangle so
        // that image and overlay agree from the start.
        removeView(mGestureCropImageView);
        mGestureCropImageView = new GestureCropImageView(getContext());
        setListenersToViews();
        mGestureCropImageView.setCropRect(getOverlayView().getCropViewRect());
        // Index 0 makes the image view the first child, so it is drawn beneath the overlay.
        addView(mGestureCropImageView, 0);
    }

    /**
     * 设置图片的相关事件监听
     */
    private void setListenersToViews() {
        // 图片加载情况的监听
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {
                // Overlay touch is enabled only after an image has loaded; a load failure leaves
                // it as it was.
                mViewOverlay.canTouch(true);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
            }
        });
        // 裁剪矩形的监听
        mGestureCropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                mViewOverlay.setTargetAspectRatio(cropRatio);
            }
        });
        // 遮罩变化的监听
        mViewOverlay.setOverlayViewChangeListener(new NewOverlayViewChangeListener() {
            /**
             * 允许移动性判断（矩形扩大不可移动和图片）
             * @param ratio 缩放比例
             */
            @Override
            public boolean canMove(float ratio) {
                // A ratio of exactly 1 is allowed without consulting the image view. Otherwise the
                // current scale times the ratio must stay within the image's limits: at scale 2
                // with maximum 3, ratio 1.4 gives 2.8 and is allowed, while ratio 1.6 gives 3.2
                // and is refused.
                if(ratio == 1){
                    return true;
                }
                if(mGestureCropImageView == null){
                    return false;
                }
                // 扩大缩放值
                if(ratio > 1 && mGestureCropImageView.getCurrentScale() * ratio <= mGestureCropImageView.getMaxScale()){
                    return true;
                }
                // 缩小缩放值
                else if(ratio < 1 && mGestureCropImageView.getCurrentScale() * ratio >= mGestureCropImageView.getMinScale()){
                    return true;
                }else {
                    return false;
                }
            }

            /**
             * 矩形更新监听
             * @param cropRect 当前矩形
             */
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                if(mGestureCropImageView == null){
                    return;
                }
                mGestureCropImageView.setCropRect(cropRect);
            }

            /**
             * 矩形缩放（矩形的跟随缩放）
             * @param ratio 缩放比例
             * @param pivotPoint 矩形大小
             * @param cropRect 裁剪大小
             */
            @Override
            public void onRectRebound(float ratio, Point pivotPoint, Point cropRect) {
                if(mGestureCropImageView == null){
                    return;
                }
                int[] location = new int[2];
                mGestureCropImageView.getLocationOnScreen(location);
                // Converts the pivot from screen coordinates to the image view's own coordinates
                // by subtracting its screen position and padding: pivot (500, 800), view at (0,
                // 200) with 16 px padding gives (484, 584).
                int tlx = pivotPoint.x - location[0] - mGestureCropImageView.getPaddingLeft();
                int tly = pivotPoint.y - location[1] - mGestureCropImageView.getPaddingTop();
                mGestureCropImageView.postScale(ratio, tlx, tly);
            }
        });
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false tells the framework this container does not scroll, so children show
        // their pressed state at once.
        return false;
    }
}
