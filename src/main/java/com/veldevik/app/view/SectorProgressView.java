/*
 * Draws a download indicator that is either a default drawable or a filled pie with an outer ring,
 * and measures itself square. updateState chooses what onDraw shows and updateProgress changes the
 * pie size, but progress is only taken in the downloading state. Progress is read as a percentage
 * of a full circle.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.veldevik.app.R;

public class SectorProgressView extends View {
    RectF rectF;
    public static final int STATE_IDEL =0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETE = 3;
    /**
     * Fill color, overridable with the spv_progress_color attribute.
     */
    int color = 0xffff0000;
    Paint paint;
    boolean downloading = false;
    int currentState = STATE_IDEL;
    int progress;
    int max;
    Drawable defaultDrawable;
    public SectorProgressView(Context context) {
        this(context,null);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color and default drawable come from XML attributes; the TypedArray is recycled before
        // init builds the paint from the resolved color.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SectorProgressView);
        color = ta.getColor(R.styleable.SectorProgressView_spv_progress_color,color);
        defaultDrawable = ta.getDrawable(R.styleable.SectorProgressView_spv_default_drawable);
        ta.recycle();
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        rectF = new RectF();
    }

    public Drawable getDefaultDrawable(){
        return defaultDrawable;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds follow the measured size, which onMeasure makes square, so the arc is a circle.
        rectF.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        // Reset to fill because the previous draw left the paint in stroke mode for the ring.
        paint.setStyle(Paint.Style.FILL);
        if(currentState == STATE_DOWNLOADING){
            // Sweep starts at -90 degrees, the top, and runs clockwise; example: progress 25 gives
            // 25 / 100 * 360 = 90 degrees, a quarter.
            float sweep = progress /100.0f * 360;
            canvas.drawArc(rectF,-90,sweep,true,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            // The 4-pixel stroke is centered on the circle, so a radius 2 smaller than half the
            // width keeps the whole ring inside the view.
            canvas.drawCircle(getWidth()/2.0f,getHeight()/2.0f,getWidth()/2.0f - 2,paint);
        }else if(currentState == STATE_WAITING || currentState == STATE_IDEL){
            if(defaultDrawable!= null){
                defaultDrawable.setBounds(0,0,getMeasuredWidth(),getMeasuredHeight());
                defaultDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square: exact width and height give the larger of the two, one exact side sets
        // both, and with neither exact the parent's larger measured side is used when both are
        // positive; otherwise the specs pass through unchanged. Example: exactly 100 by 80 becomes
        // 100 by 100.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if(widthMode == MeasureSpec.EXACTLY) {
            //已经被限制
            if (heightMode == MeasureSpec.EXACTLY) {
                //高也被限定 取最大值
                int size = Math.max(widthSize,heightSize);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);

            } else {
                //根据宽度确定高度
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,MeasureSpec.EXACTLY);
            }
        } else {
            if (heightMode == MeasureSpec.EXACTLY) {
                //根据高度确定宽度
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,MeasureSpec.EXACTLY);
            } else {
                //根据父控件尺寸确定
                if(getParent() != null && getParent() instanceof ViewGroup){
                    int size = ((ViewGroup) getParent()).getMeasuredWidth();
                    int parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                    if(size > 0 && parentHeight > 0){
                        size = Math.max(size,parentHeight);
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setDefaultDrawable(Drawable drawable){
        this.defaultDrawable = drawable;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void updateProgress(int progress) {
        // Progress outside the downloading state is dropped, not stored for later.
        if(currentState != STATE_DOWNLOADING){
            return;
        }
        this.progress = progress ;
        invalidate();
    }

    public void updateState(int state) {
        // Calls with the current state return without a redraw.
        if(this.currentState == state){
            return;
        }
        this.currentState = state;
        // Entering downloading with no progress sets it to 1, so a 3.6 degree sliver shows at
        // once.
        if(this.currentState == STATE_DOWNLOADING && this.progress <=0){
            this.progress = 1;
        }
        invalidate();
    }
}
