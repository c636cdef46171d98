/*
 * Shows one image or animated GIF as a sticker that the user can move, rotate and scale by touch.
 * An image is sized first by reading only its bounds and fitting them to the view or to a given
 * rect. It is then loaded through Glide at that size into currentDrawable. onDraw scales and
 * rotates the canvas around center by mScale and mRotateAngle, then draws a rounded frame and
 * corner icons; onTouchEvent hit-tests those same icon rects to pick a mode. Gestures update the
 * shared center, mScale and mRotateAngle, report to StickerListener and the action hooks, and a
 * handler hides the frame after a delay.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.ToastUtil;
import com.veldevik.app.view.bean.BgRectF;

import java.util.List;

/**
 * D is the type Glide hands to currentDrawable. onSizeObserveDone casts its request builder to D
 * without a check, so D has to accept both the GIF result and the plain drawable result.
 * TickerAnimated supplies the start, stop and pause entry points, and ChartletViewAnimBehavior
 * supplies the anim* preview calls.
 */
public class StickerView<D extends Drawable> extends View implements TickerAnimated  , ChartletViewAnimBehavior {

    /**
     * 调整贴图大小时，图片按较大的缩放比例铺满目标区域
     */
    public static int CENTER_CROP = 1;//
    /**
     * Delay in milliseconds (2000) before a queued DISMISS_FRAME message hides the frame, after a
     * gesture ends or after delayDismissFrame.
     */
    protected static final long AUTO_FADE_FRAME_TIMEOUT = 2 * 1000;
    /**
     * 调整贴图大小时，图片按较小的缩放比例完整放入目标区域
     */
    public static int FIT_CENTER = 0;//
    /**
     * Touch mode codes held in mCurrentMode. The corner codes 6 to 9 are also the allowed values
     * of rotateLocation. On ACTION_MOVE only the corner equal to rotateLocation changes the
     * transform; a hit on any other corner enters that mode but changes nothing.
     */
    public static final int IDLE_MODE = 2;
    public static final int LEFT_BOTTOM_MODE = 7;
    /**
     * Message codes for GestureHandler. They are a separate number space from the mode codes, even
     * where the values coincide.
     */
    private static final int SHOW_FRAME = 1;
    protected static final int DISMISS_FRAME = 2;
    public static final int MODE_ZOOM = 10;
    public static final int MODE_SCALE_ZOOM = 11;
    public static final int MOVE_MODE = 3;
    public static final int LEFT_TOP_MODE = 6;
    public static final int RIGHT_BOTTOM_MODE = 9;
    public static final int RIGHT_TOP_MODE = 8;
    /**
     * Half the side of the square in which each corner icon is drawn and hit-tested. init and the
     * icon setters build these rects as 68 by 68 pixels.
     */
    public static final int STICKER_BTN_HALF_SIZE = 34;
    public long stickerId;
    public int layoutX = 0;
    public int layoutY = 0;
    /**
     * Sticker centre in view coordinates. Drawing, hit-testing and every gesture read or move this
     * one PointF, and getCenter hands out the same instance.
     */
    public PointF center = new PointF(0, 0);
    /**
     * Fitted size from decodeResSize. It is used as the Glide override size and, multiplied by
     * mScale, by the boundary check in MOVE_MODE.
     */
    private float contentHeight;
    private float contentWidth;
    public int leftPadding = 0;
    public int topPadding = 0;
    /**
     * canvas.rotate applies it around center. Without auto-adjust it is never wrapped, so it can
     * go past 360 or below 0 as gestures add up.
     */
    public float mRotateAngle = 0f; //顺时针角度
    /**
     * Uniform scale applied around center. Gestures clamp it to MIN_SCALE..MAX_SCALE; setScale
     * does not.
     */
    public float mScale = 1;
    protected StickerListener tickerListener;
    private Paint debugPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint shadowPaint = new TextPaint();
    protected Paint mHelpPaint = new Paint();
    /**
     * Holds the content rect scaled by mScale as of the last draw. getCurrentDrawableRect returns
     * it, and adjustMode and isInRange test against it, so hits follow what was last drawn.
     */
    protected RectF mHelpBoxRect = new RectF();  // 旋转前的外框位置
    private Drawable leftBottomBitmap; // 外框图标
    private Drawable rightBottomBitmap;
    private Drawable leftTopBitmap;
    private Drawable rightTopBitmap;
    private Rect leftTopRect = new Rect(); // 外框图标之前的信息
    private Rect rightBottomRect = new Rect();
    private Rect leftBottomRect = new Rect();
    private Rect rightTopRect = new Rect();
    /**
     * Screen rects where the corner icons are drawn and hit-tested. drawFrameShow repositions them
     * on every draw with a visible frame. Before that they sit at the origin, or stay empty when
     * no icon was given.
     */
    private RectF leftTopDstRect = new RectF(); // 外框图标之后的信息
    private RectF rightBottomDstRect = new RectF();
    private RectF leftBottomDstRect = new RectF();
    private RectF rightTopDstRect = new RectF();
    private int frameColor = Color.WHITE;
    private float frameWidth = 1;
    /**
     * Defaults to RIGHT_BOTTOM_MODE, the corner that drives rotate and scale.
     */
    private int rotateLocation = RIGHT_BOTTOM_MODE;
    /**
     * ACTION_DOWN sets it through adjustMode; it goes back to IDLE_MODE on pointer up, up or
     * cancel. ACTION_MOVE dispatches on this value.
     */
    protected int mCurrentMode = IDLE_MODE;
    private boolean enableAutoAdjustDegree = false;
    private boolean enableAutoAdjustCenter = false;
    /**
     * Previous pointer position, used for move and corner-drag steps. Only those two modes update
     * it, so pinch modes leave it unchanged.
     */
    private float lastX = 0;
    private float lastY = 0;
    private int guideLineColor = Color.WHITE;
    private float guideLineWidth = 5;
    private boolean guideLineShow = false; // 是否显示辅助线
    /**
     * Set on an ACTION_DOWN that enters a mode and cleared on release. drawGuideLine needs both
     * this flag and guideLineShow.
     */
    private boolean guideLineShowOntouch = false;// 触摸时是否显示辅助线
    /**
     * Whether the frame and icons are drawn right now. Touch, GestureHandler and setFrameShow
     * change it. enableFrameShow gates both showing the frame on touch and drawing it.
     */
    private boolean frameShow = false;
    private boolean enableFrameShow = true;
    private boolean enableScaleZoom = false;//
    /**
     * When true, releasing a gesture schedules the frame to hide after AUTO_FADE_FRAME_TIMEOUT,
     * unless isPersistentShowFrame is set.
     */
    private boolean enableDismissFrame = true;
    /**
     * While true, drawContent uses the animRending* values instead of center, mScale and
     * mRotateAngle. Any ACTION_MOVE turns it off again.
     */
    private boolean animRending = false;
    private float animRendingScale = 1f;
    private PointF animRendingCenter = new PointF(0, 0);
    private PointF animRendingPivot = new PointF(0, 0);
    private float animRendingRotate = 0f;
    private float animRendingAlpha = 1.0f;
    private Vibrator vibrator;
    /**
     * The mirror flags and layerAlpha are stored and passed to the action hook by changeEvent;
     * drawContent in this class does not read them.
     */
    protected boolean hMirror = false;   // 水平倒影
    protected boolean vMirror = false;  // 垂直倒影
    protected float layerAlpha = 1;
    private boolean isRunning = false;
    /**
     * Latch so the snap vibration fires once each time the centre enters a middle band. It resets
     * once the centre is outside both bands.
     */
    boolean hasVibrated = false;
    private boolean enableBoundaryCheck = false; // 是否开启边界检测
    /**
     * Finger spacing and scale captured at ACTION_POINTER_DOWN. Pinch moves set mScale to oldScale
     * times newDist/oldDist; for example, fingers going from 200 to 300 px apart at scale 1 give
     * 1.5.
     */
    float oldDist = 0;
    float oldScale = 0;
    /**
     * Bounds for gesture scaling, 0.25 to 4. setMAX_SCALE can change the upper bound.
     */
    float MAX_SCALE = 4;
    float MIN_SCALE = 0.25f;
    /**
     * When false, onTouchEvent still runs the base View handling and then returns false for every
     * event.
     */
    private boolean isStickEnable = true;




    public StickerView(Context context) {
        this(context, null);
    }
    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The other constructors end here, so init reads the StickerView attributes exactly once. With
     * null attrs, every attribute takes its default.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Empty hook for subclasses. changeEvent calls it with mode 0, which is none of the touch mode
     * codes, and the full external state.
     */
    protected void action(int mode, float scale, float rotate, boolean hMirror, boolean vMirror, float layerAlpha, float centerX, float centerY) {

    }
    /**
     * Called after every ACTION_MOVE that got past the idle check, with the updated scale, angle
     * and centre. This includes corner modes that changed nothing.
     */
    protected void action(int mode, float scale, float rotate, float x, float y) {

    }
    /**
     * Called on an ACTION_DOWN that hits the sticker, right after the listener's onActionStart.
     */
    protected void actionStart(int mode, float scale, float rotate, float x, float y) {

    }
    /**
     * Called on UP or CANCEL while mCurrentMode still holds the gesture's mode, before it is reset
     * to idle.
     */
    protected void actionEnd(int mode, float scale, float rotate, float x, float y) {

    }

    /**
     * Shorthand that fits the file with FIT_CENTER.
     */
    protected BgRectF decodeResSize(String path, boolean isMax, BgRectF relationRect) {
        return decodeResSize(path, isMax, relationRect, FIT_CENTER);
    }

    /**
     *  解析图片尺寸
     * @param path: 图片文件路径
     * @param isMax: 为true时图片尺寸不能超过View（或relationRect）的宽高，为false时不能超过其宽高的一半
     * @param relationRect：图片可以自适应到relationRect，以relationRect的中心点为相对中心
     * @param layaout_gravity：没有relationRect时，FIT_CENTER表示图片完整放入View内，CENTER_CROP表示图片铺满View；有relationRect时图片都完整放入relationRect内
     * @return
     */
    protected BgRectF decodeResSize(String path, boolean isMax, BgRectF relationRect, int layaout_gravity) {
        try {
            if (FileUtil.isFileExists(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;  // True to return null here instead of the output Bitmap. If that is the case, opts.outWidth and opts.outHeight will be populated with the bitmap's width and height.
                BitmapFactory.decodeFile(path, options);
                float width = options.outWidth;
                float height = options.outHeight;
                // Starts from half the measured width and height. Only isMax widens the box to the
                // full size, so by default the image fits a box half the view's width and height.
                float viewWidth = getMeasuredWidth()/2f;
                float viewHeight = getMeasuredHeight()/2f;
                if (relationRect == null || relationRect.isEmpty()) {
                    if (isMax) {
                        viewWidth = getMeasuredWidth();
                        viewHeight = getMeasuredHeight();
                    }
                    // CENTER_CROP takes the larger ratio so the image covers the box; FIT_CENTER
                    // takes the smaller one so it fits inside. For example, a 1000x500 image in a
                    // 540x960 box gives min(0.54, 1.92) = 0.54, which is 540x270, or with the max
                    // 1.92, which is 1920x960.
                    float fitCent = layaout_gravity == CENTER_CROP ? Math.max(viewWidth/width, viewHeight/height) : Math.min(viewWidth/width, viewHeight/height);
                    float resizedWidth = width * fitCent;
                    float resizedHeight = height * fitCent;
                    float croppedWidth = resizedWidth / 2f;
                    float croppedHeight = resizedHeight / 2f;
                    // Centred using getWidth and getHeight. Before the view is measured every size
                    // is 0, so the rect is empty, and onSizeObserveDone then skips the load.
                    return new BgRectF(getWidth()/2f - croppedWidth, getHeight()/2f - croppedHeight, getWidth()/2f + croppedWidth, getHeight()/2f + croppedHeight);
                }else {
                    if (isMax) {
                        viewWidth = relationRect.width();
                        viewHeight = relationRect.height();
                    }else {
                        viewWidth = relationRect.width()/2f;
                        viewHeight = relationRect.height()/2f;
                    }
                    // Both branches take the smaller ratio, so inside a relation rect the image
                    // always fits whole. For example, a 400x400 image and a 300x200 rect with
                    // isMax false give min(150/400, 100/400) = 0.25, a 100x100 box centred on the
                    // rect.
                    float fitCent = layaout_gravity == CENTER_CROP ? Math.min(viewWidth/width, viewHeight/height) : Math.min(viewWidth/width, viewHeight/height);
                    float resizedWidth = width * fitCent;
                    float resizedHeight = height * fitCent;
                    float croppedWidth = resizedWidth / 2f;
                    float croppedHeight = resizedHeight / 2f;
                    return new BgRectF(relationRect.centerX() - croppedWidth, relationRect.centerY() - croppedHeight, relationRect.centerX() + croppedWidth, relationRect.centerY() + croppedHeight);
                }
            }else {
                // A missing file gives null, which onSizeObserveDone treats as nothing to load.
                return null;
            }
        }catch (Exception e) {
            // Any failure while decoding also yields null, so the caller skips loading.
            return null;
        }
    }

    /**
     *  解析资源图片尺寸
     * @param resId: 图片资源id，为-1时返回null
     * @param isMax: 为true时图片尺寸不能超过View（或relationRect）的宽高，为false时不能超过其宽高的一半
     * @param relationRect：图片可以自适应到relationRect，以relationRect的中心点为相对中心
     * @return
     */
    protected BgRectF decodeResSize(int resId, boolean isMax, BgRectF relationRect) {
        // Same fitting as the path version but always by the smaller ratio, with no gravity
        // choice; -1 means no resource.
        if (resId != -1) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), resId, options);
                float width = options.outWidth;
                float height = options.outHeight;
                float viewWidth = getMeasuredWidth()/2f;
                float viewHeight = getMeasuredHeight()/2f;
                if (relationRect == null || relationRect.isEmpty()) {
                    if (isMax) {
                        viewWidth = getMeasuredWidth();
                        viewHeight = getMeasuredHeight();
                    }
                    float fitCent = Math.min(viewWidth/width, viewHeight/height);
                    float croppedWidth = width * fitCent / 2f;
                    float croppedHeight = height * fitCent / 2f;
                    return new BgRectF(getWidth()/2f - croppedWidth, getHeight()/2f - croppedHeight, getWidth()/2f + croppedWidth, getHeight()/2f + croppedHeight);
                }else {
                    if (isMax) {
                        viewWidth = relationRect.width();
                        viewHeight = relationRect.height();
                    }else {
                        viewWidth = relationRect.width()/2f;
                        viewHeight = relationRect.height()/2f;
                    }
                    float fitCent = Math.min(viewWidth/width, viewHeight/height);
                    float croppedWidth = width * fitCent / 2f;
                    float croppedHeight = height * fitCent / 2f;
                    return new BgRectF(relationRect.centerX() - croppedWidth, relationRect.centerY() - croppedHeight, relationRect.centerX() + croppedWidth, relationRect.centerY() + croppedHeight);
                }
            }catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void setImageRes(String path, boolean isAutoStart) {
        // isMax false: the image is fitted to half the view's width and height.
        setImageRes(path, isAutoStart, false);
    }

    /**
     * 设置图片资源：
     * 该方法会等待statckerview尺寸大小确定了才进行设置图片资源
     * @param path
     * @param isAutoStart：是否自动开始播放为true
     * @param isMax：为true时图片尺寸不能超过View的宽高，为false时不能超过View宽高的一半
     */
    public void setImageRes(String path, boolean isAutoStart, boolean isMax) {
        setImageRes(path, isAutoStart, isMax, null, true);
    }

    /**
     * 设置图片资源：
     * 该方法会等待statckerview尺寸大小确定了才进行设置图片资源
     * @param path
     * @param isAutoStart：是否自动开始播放为true
     * @param isMax：为true时图片尺寸不能超过View的宽高，为false时不能超过View宽高的一半
     * @param relaRect：图片可以自适应到relaRect，以relaRect的中心点为相对中心
     */
    public void setImageRes(String path, boolean isAutoStart, boolean isMax, BgRectF relaRect) {
        setImageRes(path, isAutoStart, isMax, relaRect, true);
    }

    /**
     * 设置图片资源：
     * 该方法会等待statckerview尺寸大小确定了才进行设置图片资源
     * @param path
     * @param isAutoStart：是否自动开始播放为true
     * @param isMax：为true时图片尺寸不能超过View的宽高，为false时不能超过View宽高的一半
     * @param relaRect：图片可以自适应到relaRect，以relaRect的中心点为相对中心
     * @param isObserverSize：是否需要等待宽高
     */
    public void setImageRes(String path, boolean isAutoStart, boolean isMax, BgRectF relaRect, boolean isObserverSize) {
        setImageRes(path, isAutoStart, isMax, relaRect, isObserverSize, FIT_CENTER);
    }

    public void setImageRes(String path, boolean isAutoStart, boolean isMax, BgRectF relaRect, boolean isObserverSize, int layaout_gravity) {
        // An empty path loads nothing and only shows a toast.
        if (!TextUtils.isEmpty(path)) {
            if (isObserverSize) {
                // Waits for a layout pass so decodeResSize sees the measured size. The listener
                // stays registered through passes in which the view is not VISIBLE and removes
                // itself on the first visible one.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getVisibility() == VISIBLE) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            onSizeObserveDone(path, isAutoStart, decodeResSize(path, isMax, relaRect, layaout_gravity));
                        }
                    }
                });
            }else {
                // Without waiting, a view that is not visible loads nothing at all.
                if (getVisibility() == VISIBLE) {
                    onSizeObserveDone(path, isAutoStart, decodeResSize(path, isMax, relaRect, layaout_gravity));
                }
            }
        }else {
            ToastUtil.show(App.instance.getString(R.string.file_no_exit), Gravity.CENTER);
        }
    }

    /**
     * Distance between the first two pointers, or 0 with a single pointer. For example, pointers
     * at (100,100) and (400,500) give 500.
     */
    private float spacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }else {
            return 0;
        }
    }

    /**
     * Straight-line distance between two points.
     */
    private float spacing(PointF event0, PointF event1) {
        return (float) Math.sqrt(Math.pow(event0.x - event1.x, 2) + Math.pow(event0.y - event1.y, 2));
    }

    /**
     *  设置图片资源的尺寸
     * @param sizeRect：为空时不加载图片
     */
    protected void onSizeObserveDone(String path, boolean isAutoStart, BgRectF sizeRect) {
        try {
            // A null or empty rect, as decodeResSize returns for a missing file or an unmeasured
            // view, returns before stop(), so the current image stays.
            if(sizeRect == null || sizeRect.isEmpty()) {
                return;
            }
            // stop() recycles a GIF and nulls currentDrawable, so the old image is gone until the
            // new one arrives. Clearing loadTarget cancels an earlier request so it cannot
            // overwrite this one.
            stop();
            if (loadTarget != null) {
                Glide.with(getContext()).clear(loadTarget);
            }
            resPath = path;
            setContentWidthAndHeight(sizeRect.width(), sizeRect.height());
            RequestManager manager = Glide.with(getContext());
            RequestBuilder<D> builder;
            // Only a lowercase .gif ending selects a GIF load; any other path loads as a plain
            // drawable.
            if (path.endsWith(".gif")) {
                builder = (RequestBuilder<D>) manager.asGif();
            }else {
                builder = (RequestBuilder<D>) manager.asDrawable();
            }
            // onResize fires before the load finishes and reports the new content size.
            if (tickerListener != null) {
                tickerListener.onResize(this, mCurrentMode, mScale, mRotateAngle, center, contentWidth, contentHeight);
            }
            // Loads at exactly the fitted size with the shared centerCrop options. Memory and disk
            // caches are skipped, so each call decodes the file again.
            loadTarget = builder.load(path).apply(options.override((int) contentWidth, (int) contentHeight).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new SimpleTarget<D>() {
                        @Override
                        public void onResourceReady(@NonNull D resource, @Nullable Transition<? super D> transition) {
                            // Glide delivers this on the main thread. The image appears only from
                            // here on, and a GIF starts playing only when isAutoStart is true.
                            currentDrawable = resource;
                            if (isAutoStart) start();
                            invalidate();
                        }
                    });

        }catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * Updates the existing PointF in place when there is one, so holders of getCenter see the
     * change.
     */
    public void setCenter(float x, float y) {
        if(center == null) {
            center = new PointF(x, y);
        }else {
            center.set(x, y);
        }
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getContentWidth() {
        return contentWidth;
    }
    /**
     * The loaded image. It is null before a load completes and after stop(), and while null
     * drawContent draws nothing, not even guide lines.
     */
    protected D currentDrawable = null;

    /**
     *init ---------------------------------------------
     **/
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        leftTopBitmap = typedArray.getDrawable(R.styleable.StickerView_sv_left_top_drawable);
        leftBottomBitmap = typedArray.getDrawable(R.styleable.StickerView_sv_left_bottom_drawable);
        rightTopBitmap = typedArray.getDrawable(R.styleable.StickerView_sv_right_top_drawable);
        rightBottomBitmap = typedArray.getDrawable(R.styleable.StickerView_sv_right_bottom_drawable);
        rotateLocation = typedArray.getInteger(R.styleable.StickerView_sv_contron_location, RIGHT_BOTTOM_MODE);
        guideLineColor = typedArray.getColor(R.styleable.StickerView_sv_guide_line_color, Color.WHITE);
        guideLineWidth = typedArray.getDimension(R.styleable.StickerView_sv_guide_line_width, 5);
        enableAutoAdjustDegree = typedArray.getBoolean(R.styleable.StickerView_sv_auto_degree, false);
        enableAutoAdjustCenter = typedArray.getBoolean(R.styleable.StickerView_sv_auto_center, false);
        guideLineShow = typedArray.getBoolean(R.styleable.StickerView_sv_guide_line_show, false);
        // Frame colour and width default to the white colour resource and 1 dp.
        frameColor = typedArray.getColor(R.styleable.StickerView_sv_frame_color, getResources().getColor(R.color.white));
        frameWidth = typedArray.getDimension(R.styleable.StickerView_sv_frame_width, ScreenUtils.dp2px(1));
        enableFrameShow = typedArray.getBoolean(R.styleable.StickerView_sv_frame_show, true);
        enableScaleZoom = typedArray.getBoolean(R.styleable.StickerView_sv_enable_pointer_scale_zoom, false);
        // Recycled only after the last attribute read, since reads after recycle are not allowed.
        typedArray.recycle();
        // debugPaint draws the guide lines; drawGuideLine overwrites its colour and width on each
        // use.
        debugPaint.setColor(Color.parseColor("#000000"));
        debugPaint.setStrokeWidth(20);
        debugPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(40);
        textPaint.setColor(Color.RED);
        shadowPaint.setTextSize(40);
        shadowPaint.setColor(Color.BLUE);
        if (leftTopBitmap != null) {
            leftTopRect.set(0, 0, leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
        if (rightBottomBitmap != null) {
            rightBottomRect.set(0, 0, rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }

        if (leftBottomBitmap != null) {
            leftBottomRect.set(0, 0, leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            leftBottomDstRect = new RectF(0, 0, STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }

        if (rightTopBitmap != null) {
            rightTopRect.set(0, 0, rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
        // Must run after frameColor and frameWidth are read, because the paint copies them.
        initHelpPaint();
        // Used only for the short buzz when the centre snaps onto a guide line.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 外框画笔属性
     */

    protected void initHelpPaint() {
        // Anti-aliased stroke with a faint shadow, for the rounded frame around the sticker.
        mHelpPaint.setDither(true);
        mHelpPaint.setAntiAlias(true);
        mHelpPaint.setShadowLayer(1, 0.5f, 0.5f, 0xFFC5C8D4);
        mHelpPaint.setColor(frameColor);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(frameWidth);
    }

    /**
     *onMeasure ---------------------------------------------
     **/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    /**
     * draw ---------------------------------------------
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Errors while drawing are swallowed, so a failed frame draws nothing instead of crashing
        // the view.
        try {
            drawContent(canvas);
        }catch (Exception e) {
        }
    }




    /**
     * Puts the drawable at its intrinsic size, centred on the centre point, and lets the canvas
     * apply scale and rotation. The dstf passed to drawFrameShow therefore stays unscaled and
     * unrotated.
     */
    protected void drawContent(Canvas canvas) {
        if (currentDrawable != null) {
            try {
                // Animation branch: scale pivots on animRendingCenter but rotation pivots on
                // animRendingPivot, which the anim methods may shift away from the centre.
                if (animRending) {
                    // 在当前动画周期中只能静态设置圈中图片的参数
                    RectF dstf = new RectF(0, 0, currentDrawable.getIntrinsicWidth(), currentDrawable.getIntrinsicHeight());
                    dstf.offset(animRendingCenter.x - dstf.centerX(), animRendingCenter.y - dstf.centerY());
                    canvas.save();
                    // Scale then rotate on the canvas means drawn points are first rotated about
                    // the pivot and then scaled about the centre.
                    canvas.scale(animRendingScale, animRendingScale,  animRendingCenter.x, animRendingCenter.y); //放大
                    canvas.rotate(animRendingRotate, animRendingPivot.x, animRendingPivot.y); //旋转
                    currentDrawable.setBounds((int)dstf.left, (int)dstf.top, (int)dstf.right, (int)dstf.bottom);
                    currentDrawable.draw(canvas);
                    canvas.restore();
                    // drawFrameShow reads mScale and mRotateAngle, not the animation values, so
                    // during a preview the frame shows the stored transform.
                    drawFrameShow(canvas, dstf);
                }else {
                    RectF dstf = new RectF(0, 0, currentDrawable.getIntrinsicWidth(), currentDrawable.getIntrinsicHeight());
                    dstf.offset(center.x - dstf.centerX(), center.y - dstf.centerY());
                    canvas.save();
                    canvas.scale(mScale, mScale,  center.x, center.y); //放大
                    canvas.rotate(mRotateAngle, center.x, center.y); //旋转
                    currentDrawable.setBounds((int)dstf.left, (int)dstf.top, (int)dstf.right, (int)dstf.bottom);
                    currentDrawable.draw(canvas);
                    canvas.restore();
                    drawFrameShow(canvas, dstf);
                }
            }catch (Exception e) {
            }
            // Guide lines are drawn even when drawing the image failed.
            drawGuideLine(canvas);
        }
    }

    /**
     * 绘制外框，缩放图标，关闭图标
     * @param dstf
     */
    protected void drawFrameShow(Canvas canvas, RectF dstf) {
        // mHelpBoxRect is refreshed on every draw, even while the frame is hidden, so hit-testing
        // follows the latest scale. RectUtil.scaleRect applies mScale to it.
        mHelpBoxRect.set(dstf);
        RectUtil.scaleRect(mHelpBoxRect, mScale);
        if (frameShow && enableFrameShow){
            // Half the width of the first icon present, shared by all four corners so each icon is
            // centred on its corner. With 68 px icons this is 34.
            int physical_half_native_width = 0;
            if (leftTopBitmap != null) {
                physical_half_native_width = ((int) leftTopDstRect.width())>>1; // 图标宽度的一半
            }else if (rightTopBitmap != null) {
                physical_half_native_width = ((int) rightTopDstRect.width())>>1;
            }else if (leftBottomBitmap != null) {
                physical_half_native_width = ((int) leftBottomDstRect.width())>>1;
            }else if (rightBottomBitmap != null) {
                physical_half_native_width = ((int) rightBottomDstRect.width())>>1;
            }
            // Corners are placed on the unrotated box, then passed to RectUtil.rotateRect with the
            // box centre and mRotateAngle so they follow the rotated frame.
            leftTopDstRect.offsetTo(mHelpBoxRect.left - physical_half_native_width, mHelpBoxRect.top- physical_half_native_width);
            rightBottomDstRect.offsetTo(mHelpBoxRect.right - physical_half_native_width, mHelpBoxRect.bottom - physical_half_native_width);
            leftBottomDstRect.offsetTo(mHelpBoxRect.left - physical_half_native_width, mHelpBoxRect.bottom - physical_half_native_width);
            rightTopDstRect.offsetTo(mHelpBoxRect.right - physical_half_native_width, mHelpBoxRect.top - physical_half_native_width);

            RectUtil.rotateRect(leftTopDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);
            RectUtil.rotateRect(rightBottomDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);
            RectUtil.rotateRect(leftBottomDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);
            RectUtil.rotateRect(rightTopDstRect, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), mRotateAngle);

            canvas.save();
            // Only the frame is drawn in a rotated canvas. It is restored before the icons, which
            // are drawn upright at their rotated positions.
            canvas.rotate(mRotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
            canvas.drawRoundRect(mHelpBoxRect, 10, 10, mHelpPaint);
            canvas.restore();

            // isShowIcon is asked for each icon, so the listener can hide all of them.
            if (leftTopBitmap != null && isShowIcon()) {
                leftTopBitmap.setBounds((int)leftTopDstRect.left, (int)leftTopDstRect.top, (int)leftTopDstRect.right, (int)leftTopDstRect.bottom);
                leftTopBitmap.draw(canvas);
            }

            if (rightBottomBitmap != null && isShowIcon()) {
                rightBottomBitmap.setBounds((int)rightBottomDstRect.left, (int)rightBottomDstRect.top, (int)rightBottomDstRect.right, (int)rightBottomDstRect.bottom);
                rightBottomBitmap.draw(canvas);
            }

            if (leftBottomBitmap != null && isShowIcon()) {
                leftBottomBitmap.setBounds((int)leftBottomDstRect.left, (int)leftBottomDstRect.top, (int)leftBottomDstRect.right, (int)leftBottomDstRect.bottom);
                leftBottomBitmap.draw(canvas);
            }

            if (rightTopBitmap != null && isShowIcon()) {
                rightTopBitmap.setBounds((int)rightTopDstRect.left, (int)rightTopDstRect.top, (int)rightTopDstRect.right, (int)rightTopDstRect.bottom);
                rightTopBitmap.draw(canvas);
            }
        }

    }

    /**
     * When the listener returns false, icons are not drawn and adjustMode also stops treating them
     * as hits.
     */
    private boolean isShowIcon() {
        if (tickerListener != null) {
            return tickerListener.showActionIcon();
        }
        return true;
    }

    protected void drawGuideLine(Canvas canvas) {
        // Draws only during a touch and with guide lines enabled. For each axis, two short
        // segments come in from the edges when the centre is within 25 px of that axis's middle.
        // On a 1080x1920 canvas, the vertical marks appear for centre.x between 515 and 565 and
        // are 216 px long, 20% of the shorter side.
        if (isGuideLineShow() && center != null && canvas != null && guideLineShowOntouch) {
            debugPaint.setStrokeWidth(guideLineWidth);
            debugPaint.setColor(guideLineColor);
            float vWidth = canvas.getWidth();
            float vHeight = canvas.getHeight();
            float lineLength = 0.2f * Math.min(vWidth, vHeight);
            boolean lineShow = false; // 是否显示辅助线
            if(center.x < vWidth / 2 + 25 && center.x > vWidth / 2 - 25) {
                canvas.drawLine(vWidth / 2, 0, vWidth / 2, lineLength, debugPaint);
                canvas.drawLine(vWidth / 2, vHeight, vWidth / 2, vHeight - lineLength, debugPaint);
                lineShow = true;
            }
            if(center.y < vHeight / 2 + 25 && center.y > vHeight / 2 - 25) {
                canvas.drawLine(0, vHeight / 2, lineLength, vHeight / 2, debugPaint);
                canvas.drawLine(vWidth, vHeight / 2, vWidth - lineLength, vHeight / 2, debugPaint);
                lineShow = true;
            }
            // Vibrates once on entering a band; hasVibrated stays set until the centre is outside
            // both bands.
            if(lineShow) {
                if(!hasVibrated) {
                    vibrate();
                    hasVibrated = true;
                }
            }else {
                hasVibrated = false;
            }
        }
    }

    private synchronized void vibrate() {
        // A 50 ms one-shot at amplitude 50 on the 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(50, 50));
    }





    public D getCurrentDrawable() {
        return currentDrawable;
    }

    /**
     * Sets the image directly, without sizing or loading. It does not register a callback, so GIF
     * frames do not redraw the view until start() is called.
     */
    public void setCurrentDrawable(D currentDrawable) {
        this.currentDrawable = currentDrawable;
        invalidate();
    }

    /**
     * 在action移动图片，点击等操作的外框范围
     * @return
     */
    @Override
    public RectF getCurrentDrawableRect() {
        return mHelpBoxRect;
    }

    public StickerListener getTickerListener() {
        return tickerListener;
    }

    public void setTickerListener(StickerListener tickerListener) {
        this.tickerListener = tickerListener;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int frameColor) {
        // The paint is updated, but nothing is redrawn until the next invalidate.
        this.frameColor = frameColor;
        mHelpPaint.setColor(frameColor);
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(float frameWidth) {
        this.frameWidth = frameWidth;
        mHelpPaint.setStrokeWidth(frameWidth);
    }

    @Override
    public void animRending(boolean isRending) {
        // Turns the preview mode on or off and redraws.
        this.animRending = isRending;
        update();
    }
    /**
     * Each anim method rebuilds rotate, scale, centre and pivot from the stored state plus its own
     * argument, so successive calls replace rather than add up. For example, scale 1.2 with mScale
     * 2 draws at 2.4.
     */
    @Override
    public void animRenderScale(float scale) {
        this.animRendingScale = scale * mScale;
        animRendingCenter.set(center.x, center.y);
        animRendingPivot.set(center.x, center.y);
        animRendingRotate =  mRotateAngle;
        // View alpha is reset to 1 here and in the other anim methods; only animRenderAlpha
        // changes it.
        setAlpha(1);
        animRending(true);
    }
    @Override
    public void animRenderRotate(float rotate, float x, float y) {
        this.animRendingRotate = rotate + mRotateAngle;
        // x and y offset the rotation pivot from the centre, so the image can swing around a point
        // outside itself.
        animRendingPivot.set(center.x + x, center.y + y);
        animRendingScale =  mScale;
        animRendingCenter.set(center.x, center.y);
        setAlpha(1);
        animRending(true);
    }

    @Override
    public void animRenderRotateAndScale(float rotate, float scale, float x, float y) {
        this.animRendingRotate = rotate + mRotateAngle;
        animRendingPivot.set(center.x + x, center.y + y);
        animRendingScale = scale*mScale;
        animRendingCenter.set(center.x, center.y);
        setAlpha(1);
        animRending(true);
    }
    @Override
    public void animRenderAlpha(float alpha) {
        animRendingRotate =  mRotateAngle;
        animRendingScale =  mScale;
        animRendingCenter.set(center.x, center.y);
        animRendingPivot.set(center.x, center.y);

        // Uses the View's own alpha, so the whole view fades, frame included.
        setAlpha(alpha);
        animRending(true);
    }

    @Override
    public void animRenderCenterOffset(float x, float y) {
        // The centre and pivot move together, so the image is drawn shifted without turning.
        animRendingCenter.set(center.x + x, center.y + y);
        animRendingPivot.set(center.x + x, center.y + y);
        animRendingRotate =  mRotateAngle;
        animRendingScale =  mScale;
        setAlpha(1);
        animRending(true);
    }

    /**
     * 重置基本参数：缩放比例，旋转角度，位移
     */
    public void resetView() {
        // Moves the centre to the middle of the measured view and clears angle and scale. It does
        // not redraw or touch the snap accumulators.
        layoutX = getMeasuredWidth() / 2;
        layoutY = getMeasuredHeight() / 2;
        center.set(layoutX,  layoutY);
        mRotateAngle = 0.0f;
        mScale = 1f;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first, so View click handling sees every event, even ones this method then
        // declines.
        super.onTouchEvent(ev);
        if (!isStickEnable) {
            return false;
        }
        int action = ev.getAction();
        // ACTION_MASK removes the pointer index, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        int actionType = action & MotionEvent.ACTION_MASK;
        float x = ev.getX();
        float y = ev.getY();
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                // 1. check which mode to enter
                mCurrentMode = adjustMode(x, y);
                // Returning false on a miss declines the gesture, so Android sends none of its
                // later events here and they can reach views underneath.
                if(mCurrentMode == IDLE_MODE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                guideLineShowOntouch = true;
                if (tickerListener != null) {
                    tickerListener.onActionStart(this, mCurrentMode, mScale, mRotateAngle, center);
                }
                actionStart(mCurrentMode, mScale, mRotateAngle, center.x, center.y);
                // Showing the frame and cancelling any pending hide keeps it visible for the whole
                // gesture.
                if (enableFrameShow) {
                    if(!frameShow) {
                        frameShow = true;
                        invalidate();
                    }
                    handler.removeMessages(DISMISS_FRAME);
                }
                break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to a pinch mode even if it lands outside the
                    // sticker, replacing move or corner mode.
                    oldDist = spacing(ev);
                    oldScale = this.mScale;
                    if (ev.getPointerCount() > 1) {
                        if (enableScaleZoom) {
                            mCurrentMode = MODE_SCALE_ZOOM;
                        } else {
                            mCurrentMode = MODE_ZOOM;
                        }
                        // Starting finger positions; MODE_SCALE_ZOOM measures each move's rotation
                        // against them.
                        firstFingerX = ev.getX(0);
                        firstFingerY = ev.getY(0);
                        secondFingerX = ev.getX(1);
                        secondFingerY = ev.getY(1);
                    } else {
                        mCurrentMode = adjustMode(ev.getX(), ev.getY());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The listener and actionEnd see the gesture's mode before the reset further
                    // down.
                    if (tickerListener != null) {
                        tickerListener.onActionEnd(this, mCurrentMode, mScale, mRotateAngle, center);
                    }
                    actionEnd(mCurrentMode, mScale, mRotateAngle, center.x, center.y);
                // ACTION_CANCEL and ACTION_UP fall through on purpose, so they share the frame-hide
                // timer and the mode reset with POINTER_UP. Lifting one finger of a pinch also resets
                // to IDLE_MODE. Later moves and the final ACTION_UP then return false, and
                // onActionEnd receives IDLE_MODE.
                case MotionEvent.ACTION_POINTER_UP:
                    if(mCurrentMode != IDLE_MODE) {
                        // The hide timer starts only for a gesture that had a mode, and never
                        // while isPersistentShowFrame is set.
                        if (enableDismissFrame && !isPersistentShowFrame) {
                    // 如果连续点击相同位置，已经启动延时隐藏了，会取消前一次的动作，从新启动
                            handler.removeMessages(DISMISS_FRAME);
                            handler.sendEmptyMessageDelayed(DISMISS_FRAME, AUTO_FADE_FRAME_TIMEOUT);
                        }

                        guideLineShowOntouch = false;
                        invalidate();

                        mCurrentMode = IDLE_MODE; // 重置为空闲模式
                    }else {
                        return false;
                    }
                    break;
            case MotionEvent.ACTION_MOVE:
                // 2. according the mode to do action
                animRending = false;
                if (mCurrentMode == IDLE_MODE) { // 没有点击到文字时不处理
                    return false;
                }else if (mCurrentMode == MOVE_MODE) {
                    mCurrentMode = MOVE_MODE;
                    float dx = x - lastX;
                    float dy = y - lastY;
                    // layoutX and layoutY take the raw step, before the boundary clamp below.
                    layoutX += dx;
                    layoutY += dy;
                    // Shrinks the step so the scaled, unrotated content box stays inside the view.
                    // Content 200 wide at scale 1 with centre.x 110 and dx -20 gives left -10, so
                    // dx becomes -10 and the box stops at x 0.
                    if(enableBoundaryCheck) { //是否开启边界检测
                        //边界裁剪
                        float cx = center.x;
                        float cy = center.y;
                        cx += dx;
                        cy += dy;
                        float contentWidth = getContentWidth() * mScale;
                        float contentHeight = getContentHeight() * mScale;
                        float left = cx - (contentWidth / 2);
                        float top = cy - (contentHeight / 2);
                        float right = cx + (contentWidth / 2);
                        float bottom = cy + (contentHeight / 2);
                        if(left < 0) {
                            dx = dx - left;
                        }
                        if(right > getWidth()) {
                            dx = dx - (right - getWidth());
                        }
                        if(top < 0) {
                            dy = dy - top;
                        }
                        if(bottom > getHeight()) {
                            dy = dy - (bottom - getHeight());
                        }
                    }
                    // adjustCenter may hold or snap the centre rather than adding the full step.
                    adjustCenter(dx, dy);
                    invalidate();
                    lastX = x;
                    lastY = y;
                } else if (mCurrentMode == MODE_ZOOM) {
                     //双指缩放模式也就图片不能旋转
                    float newDist = spacing(ev);
                    // Scale is measured from the spacing at pinch start, not from the last move,
                    // so it does not drift.
                    float tempScale = newDist / oldDist;
                    mScale = Math.min(Math.max(oldScale * tempScale, MIN_SCALE), MAX_SCALE);
                    invalidate();
                } else if (mCurrentMode == MODE_SCALE_ZOOM) { // 具备图片旋转功能的缩放和移动
                    float newDist = spacing(ev);
                    float tempScale = newDist / oldDist;
                    if(oldScale * tempScale <= MIN_SCALE) {
                        mScale = MIN_SCALE;
                    }else if(oldScale * tempScale >= MAX_SCALE){
                        mScale = MAX_SCALE;
                    }else {
                        mScale = oldScale * tempScale;
                    }
                    float newFirstX = ev.getX(0);
                    float newFirstY = ev.getY(0);
                    float newLastX = ev.getX(1);
                    float newLastY =  ev.getY(1);
                    // Rotation is the turn of the line between the fingers since the previous
                    // move. The finger positions are stored again at the end, so each move adds
                    // only its own step.
                    float angleDelta =  calculateAngleBetweenLines(secondFingerX, secondFingerY, firstFingerX, firstFingerY, newLastX, newLastY, newFirstX, newFirstY);
                    mRotateAngle += angleDelta;
                    // dx and dy first become the midpoint of the two fingers; fingers at x 100 and
                    // 300 give 300 - 100 = 200. Subtracting the centre turns that into the step
                    // that puts the centre on the midpoint.
                    float dx = Float.compare(newFirstX, newLastX) > 0 ? (newFirstX - Math.abs(newFirstX -newLastX)/2) : (newLastX - Math.abs(newFirstX -newLastX)/2);
                    float dy = Float.compare(newFirstY, newLastY) > 0 ? (newFirstY - Math.abs(newFirstY - newLastY) / 2) : (newLastY - Math.abs(newFirstY - newLastY) / 2);
                    dx -= center.x;
                    dy -= center.y;
                    adjustCenter(dx, dy);
                    invalidate();
                    secondFingerX = newLastX;
                    secondFingerY = newLastY;
                    firstFingerX = newFirstX;
                    firstFingerY = newFirstY;
                }else if (mCurrentMode == rotateLocation){
                    // The centre of the active corner icon, as last drawn, is passed as the
                    // previous pointer position; dx and dy give the new one.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float centerX = 0;
                    float centerY = 0;
                    if (rotateLocation == LEFT_TOP_MODE) {
                        centerX = leftTopDstRect.centerX();
                        centerY = leftTopDstRect.centerY();
                    } else if (rotateLocation == LEFT_BOTTOM_MODE) {
                        centerX = leftBottomDstRect.centerX();
                        centerY = leftBottomDstRect.centerY();
                    } else if (rotateLocation == RIGHT_TOP_MODE) {
                        centerX = rightTopDstRect.centerX();
                        centerY = rightTopDstRect.centerY();
                    } else {// RIGHT_BOTTOM_MODE
                        centerX = rightBottomDstRect.centerX();
                        centerY = rightBottomDstRect.centerY();
                    }
                    updateRotateAndScale(dx, dy, centerX, centerY);
                    invalidate();
                    lastX = x;
                    lastY = y;
                }
                // Runs for every move mode, after the transform fields are updated.
                action(mCurrentMode, mScale, mRotateAngle, center.x, center.y);
                break;
        }
        return true;
    }


    /**
     * 调整模式：点击空白地方为idle模式，点击图片为移动模式，点击旋转缩放图标为旋转模式
     * @param x
     * @param y
     * @return
     */
    private int adjustMode(float x, float y) {
        // Icons are checked before the body, so an icon that overlaps the sticker wins. All rects
        // are the ones from the last draw.
        if(leftTopDstRect != null && leftTopDstRect.contains(x, y) && isShowIcon()) {
            return LEFT_TOP_MODE;
        }else if(leftBottomDstRect != null && leftBottomDstRect.contains(x, y) && isShowIcon()) {
            return LEFT_BOTTOM_MODE;
        }else if(rightTopDstRect != null && rightTopDstRect.contains(x, y) && isShowIcon()) {
            return RIGHT_TOP_MODE;
        }else if(rightBottomDstRect != null && rightBottomDstRect.contains(x, y) && isShowIcon()) {
            return RIGHT_BOTTOM_MODE;
        }else if(isIn(mHelpBoxRect, x, y, mRotateAngle)) {
            return MOVE_MODE;
        }
        return IDLE_MODE;
    }

    protected boolean isInRange(float x, float y) {
        return isIn(mHelpBoxRect, x, y, mRotateAngle);
    }

    /**
     * Rotates the rect's bounds and tests the resulting axis-aligned box, so a rotated sticker is
     * hit anywhere in its bounding box. A 100x100 box at 45 degrees tests a box about 141 px wide.
     */
    public boolean isIn(RectF rectF, float touchX, float touchY, float rotateAngle) {
        RectF dstf = new RectF(rectF);
        if (rotateAngle != 0.0f) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle, dstf.centerX(), dstf.centerY());
            matrix.mapRect(dstf);
        }
        return dstf.contains(touchX, touchY);
    }

    /**
     * 获取View最大边长
     *
     * @return
     */
    private int getMaxDisplayHeight() {
        return Math.max(getMeasuredWidth(), getMeasuredHeight());
    }

    private int getMinDisplayWidth() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight());
    }



    private boolean isInCenterX(PointF center) {
        // True within autoCenterRange, 30 px, of the view's horizontal middle.
        return center!= null && Math.abs(center.x - getWidth() / 2f) < autoCenterRange;
    }

    private boolean isInCenterY(PointF center) {
        return center!= null && Math.abs(center.y - getHeight() / 2f) < autoCenterRange;
    }

    /**
     * Finger positions from the previous MODE_SCALE_ZOOM event, set at pointer down and after each
     * move.
     */
    float secondFingerX;
    float secondFingerY;
    float firstFingerX;
    float firstFingerY;
    /**
     * 计算2个手指连线在两次事件之间的旋转角度
     *
     * @return
     */
    private float calculateAngleBetweenLines(float prevX1, float prevY1, float prevX2, float prevY2, float curX1, float curY1, float curX2, float curY2) {
        // atan2 gives the angle of the line from the second point to the first, before and after.
        // calculateAngleDelta turns them into the shortest signed turn in degrees.
        return calculateAngleDelta((float) Math.toDegrees((float) Math.atan2(prevY1 - prevY2, prevX1 - prevX2)),
                (float) Math.toDegrees((float) Math.atan2(curY1 - curY2, curX1 - curX2)));
    }

    /**
     * Snap distance in px, and per-axis motion held back while the centre sits on the middle.
     */
    float autoCenterRange = 30;
    float autoCenterMoveX = 0; // 在中心吸附时累计的移动量
    float autoCenterMoveY = 0;

    /**
     * Snaps each axis to the middle separately. A step landing within 30 px of the middle sets
     * that axis exactly to it. While there, steps add up in autoCenterMove, and the centre leaves
     * only once the total reaches 30, jumping by that total. Steps of 10 px are held for three
     * moves; on the fourth the centre jumps 30 px and that step's own 10 px is dropped.
     */
    private void adjustCenter(float dx, float dy) {
        if (!enableAutoAdjustCenter) {
            center.offset(dx, dy);
            return;
        }
        if (isInCenterX(center)) { // 上次在中间
            if(Math.abs(autoCenterMoveX) >= autoCenterRange) { //累计移动超过范围后才离开中心
                center.offset(autoCenterMoveX, 0);
                autoCenterMoveX = 0;
            }else {
                autoCenterMoveX += dx;
            }
        }else {
            if (Math.abs(center.x + dx - getWidth()/2f) <autoCenterRange) {
                autoCenterMoveX = 0;
                center.set(getWidth()/2f, center.y);
            }else {
                center.offset(dx, 0);
            }
        }

        if (isInCenterY(center)) { // 上次在中间
            if(Math.abs(autoCenterMoveY) >= autoCenterRange) { //累计移动超过范围后才离开中心
                center.offset(0, autoCenterMoveY);
                autoCenterMoveY = 0;
            }else {
                autoCenterMoveY += dy;
            }
        }else {
            if (Math.abs(center.y + dy - getHeight()/2f) <autoCenterRange) {
                autoCenterMoveY = 0;
                center.set(center.x, getHeight()/2f);
            }else {
                center.offset(0, dy);
            }
        }
    }

    /**
     * Snap state for adjustDegree: whether an angle is being held, and the turn added up while
     * held.
     */
    boolean degreeTurned = false;
    float tempDegree = 0;
    /**
     * With auto-adjust, the angle snaps to 90 when turning positive through 85..90 or negative
     * through 90..95. Likewise it snaps to 0 through 355..360 or 0..5. The snapped angle is held
     * until more than 10 degrees of further turn add up, then jumps by that amount. An angle of 87
     * with a step of +2 returns 90, and later steps adding up to 11 return 101.
     */
    private float adjustDegree(float oldDegree, float dd) {
        if (!enableAutoAdjustDegree) {
            // Without auto-adjust the step is simply added and the angle is never wrapped.
            return oldDegree += dd;
        }
        tempDegree += dd;
        // Rounded remainder, shifted into 0..360 for negative angles; -93.4 gives -93 and then
        // 267.
        float temp = Math.round(oldDegree % 360);
        if (temp < 0) {
            temp += 360;
        }
        if (!degreeTurned) {
            if (dd > 0) {
                if (temp > 85 && temp < 90) {
                    degreeTurned = true;
                    tempDegree = 0;
                    temp = 90;
                }
                if (temp > 355 && temp < 360) {
                    degreeTurned = true;
                    tempDegree = 0;
                    temp = 0;
                }
            }else {
                if (temp < 95 && temp > 90) {
                    degreeTurned = true;
                    tempDegree = 0;
                    temp = 90;
                }
                if (temp > 0 && temp < 5) {
                    degreeTurned = true;
                    tempDegree = 0;
                    temp = 0;
                }
            }

        }
        // While held, the rounded angle is returned without the current step.
        if (degreeTurned) {
            if (Math.abs(tempDegree) > 10) {
                degreeTurned = false;
                temp += tempDegree;
                tempDegree = 0;
            }
            return temp;
        }else {
            return temp + dd;
        }
    }

    /**
     * Shortest signed difference between two angles. From 170 to -170, to is below from by 340,
     * more than 180, so to becomes 190 and the result is +20. Java's % keeps the sign, so inputs
     * stay within -360..360.
     */
    private float calculateAngleDelta(float angleFrom, float angleTo) {
        // calculate the short routine
        float to = angleTo % 360.0f;
        float from = angleFrom % 360.0f;
        if (to < from) {
            if (from - to > 180) {
                to += 360.0f;
            }
        } else {
            if (to - from > 180) {
                to -= 360.0f;
            }
        }
        return (to - from);
    }



    /**
     * Runs the delayed show and hide of the frame. The no-argument constructor, used for the
     * field, binds to the looper of the thread that builds the view.
     */
    protected class GestureHandler extends Handler {

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        GestureHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_FRAME: {
                        // Redraws only when the state actually changes.
                        if (!isFrameShow(StickerView.this)) {
                            setFrameShowState(StickerView.this, true);
                            invalidate();
                        }
                    break;
                }
                case DISMISS_FRAME: {
                        if (isFrameShow(StickerView.this)) {
                            setFrameShowState(StickerView.this, false);
                            invalidate();
                        }
                    break;
                }
            }
        }
    }
    
    /**
     * Static accessors that let the inner handler read and write frameShow.
     */
    static void setFrameShowState(StickerView stickerView, boolean show) {
        stickerView.frameShow = show;
    }
    static boolean isFrameShow(StickerView stickerView) {
        return stickerView.frameShow;
    }
    protected final GestureHandler handler = new GestureHandler();

    public float getScale() {
        return mScale;
    }

    /**
     * Neither clamps to MIN_SCALE..MAX_SCALE nor redraws.
     */
    public void setScale(float scale) {
        this.mScale = scale;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    /**
     * Sets the angle as given, without wrapping, snapping or redrawing.
     */
    public void setDegree(float degree) {
        this.mRotateAngle = degree;
    }

    /**
     * Restarts the hide timer, only while the frame is shown.
     */
    public void delayDismissFrame() {
        if (frameShow) {
            if (handler != null) {
                handler.removeMessages(DISMISS_FRAME);
                handler.sendEmptyMessageDelayed(DISMISS_FRAME, AUTO_FADE_FRAME_TIMEOUT);
            }
        }
    }

    /**
     * Hides the frame through a message, so it happens on the handler's next turn rather than
     * within this call.
     */
    public void dismissFrame() {
        if (frameShow) {
            if (handler != null) {
                handler.removeMessages(DISMISS_FRAME);
                handler.sendEmptyMessage(DISMISS_FRAME);
            }
        }
    }

    /**
     * Drops all pending frame messages, then stops the current image, which recycles a GIF.
     */
    public void destory() {
        if (handler != null) {
            handler.removeMessages(SHOW_FRAME);
            handler.removeMessages(DISMISS_FRAME);
            handler.removeCallbacksAndMessages(null);
        }
        stop();
    }

    public PointF getCenter() {
        return center;
    }

    public boolean isGuideLineShow() {
        return guideLineShow;
    }

    public int getGuideLineColor() {
        return guideLineColor;
    }

    public void setGuideLineColor(int guideLineColor) {
        if(this.guideLineColor != guideLineColor) {
            this.guideLineColor = guideLineColor;
            if(isGuideLineShow()) {
                invalidate();
            }
        }
    }

    public void setGuideLineShow(boolean guideLineShow) {
        if(guideLineShow != this.guideLineShow) {
            this.guideLineShow = guideLineShow;
            invalidate();
        }
    }

    public float getGuideLineWidth() {
        return guideLineWidth;
    }

    public void setGuideLineWidth(float guideLineWidth) {
        if(this.guideLineWidth != guideLineWidth) {
            this.guideLineWidth = guideLineWidth;
            if(isGuideLineShow()) {
                invalidate();
            }
        }
    }

    /**
     * onResize and showActionIcon have defaults. showActionIcon returning false hides the corner
     * icons and also their hit areas.
     */
    public interface StickerListener {
        default void onResize(StickerView stickerView, int mode, float scale, float rotate, PointF center, float width, float height) {};
        void onActionStart(StickerView stickerView, int mode, float scale, float rotate, PointF center);
        void onActionEnd(StickerView stickerView, int mode, float scale, float rotate, PointF center);
        default boolean showActionIcon() {return true;};
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    /**
     *控制 ---------------------------------------------
     */
    public void setFrameShow(boolean frameShow) {
        // Changes visibility without redrawing and without cancelling a pending hide.
        this.frameShow = frameShow;
    }

    public void setEnableFrameShow(boolean enableFrameShow) {
        this.enableFrameShow = enableFrameShow;
    }

    public void setEnableDismissFrame(boolean enableDismissFrame) {
        this.enableDismissFrame = enableDismissFrame;
    }
    public void disappearIconBorder() {
        invalidate();
    }



    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public float getLayerAlpha() {
        return layerAlpha;
    }

    public void setLayerAlpha(float layerAlpha) {
        this.layerAlpha = layerAlpha;
    }

    public boolean ishMirror() {
        return hMirror;
    }

    public void sethMirror(boolean hMirror) {
        this.hMirror = hMirror;
    }

    public boolean isvMirror() {
        return vMirror;
    }

    public void setvMirror(boolean vMirror) {
        this.vMirror = vMirror;
    }

    public String getResPath() {
        return resPath;
    }



    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public long getStickerId() {
        return stickerId;
    }

    /**
     *图标部分 ---------------------------------------------
     */
    public void release() {
        if (leftTopBitmap != null) {
            leftTopBitmap = null;
        }

        if (rightBottomBitmap != null) {
            rightBottomBitmap = null;
        }

        if (leftBottomBitmap != null) {
            leftBottomBitmap = null;
        }

        if (rightTopBitmap != null) {
            rightTopBitmap = null;
        }
    }

    /**
     * Null is ignored. The icon is drawn and hit-tested in a 68x68 square, because the next line
     * replaces the rect set from its intrinsic size.
     */
    public void setLeftTopBitmap(Drawable leftTopBitmap) {
        if (leftTopBitmap != null) {
            this.leftTopBitmap = leftTopBitmap;
            leftTopDstRect.set(0, 0,leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
    }

    /**
     * Null is ignored, so an icon cannot be removed this way; release() does that.
     */
    public void setRightBottomBitmap(Drawable rightBottomBitmap) {
        if (rightBottomBitmap != null) {
            this.rightBottomBitmap = rightBottomBitmap;
            rightBottomRect.set(0, 0,rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
    }

    public void setLeftBottomBitmap(Drawable leftBottomBitmap) {
        if (leftBottomBitmap != null) {
            this.leftBottomBitmap = leftBottomBitmap;
            leftBottomDstRect.set(0, 0,leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            leftBottomDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
    }

    public void setRightTopBitmap(Drawable rightTopBitmap) {
        if (rightTopBitmap != null) {
            this.rightTopBitmap = rightTopBitmap;
            rightTopDstRect.set(0, 0,rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0 ,STICKER_BTN_HALF_SIZE*2, STICKER_BTN_HALF_SIZE*2);
        }
    }


    /**
     * Only the four corner mode codes can match a corner hit, so any other value leaves no corner
     * that rotates.
     */
    public void setRotateLocation(int rotateLocation) {
        this.rotateLocation = rotateLocation;
    }

    /**
     * Normally set by onSizeObserveDone; the boundary check and the Glide override size read these
     * values.
     */
    public void setContentWidthAndHeight(float contentWidth, float contentHeight) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    public void setEnableAutoAdjustCenter(boolean enableAutoAdjustCenter) {
        this.enableAutoAdjustCenter = enableAutoAdjustCenter;
    }
    /**
     *other ----------------------
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        super.invalidateDrawable(drawable);
        invalidate();
    }

    /**
     * When true, releasing a gesture never schedules the frame to hide.
     */
    boolean isPersistentShowFrame = false;
    public void setPersistentShowFrame(boolean persistentShowFrame) {
        isPersistentShowFrame = persistentShowFrame;
    }

    @Override
    public boolean isRunning() {
        if (currentDrawable != null) {
            try {
                if (currentDrawable instanceof GifDrawable) {
                    return isRunning = ((GifDrawable) currentDrawable).isRunning();
                }
            }catch (Exception e) {
            }
        }
        return true;
    }

    @Override
    public void start() {
        try {
            if (currentDrawable != null && currentDrawable instanceof GifDrawable) {
                if (!isRunning()) {
                    currentDrawable.setCallback(this);
                    ((GifDrawable)currentDrawable).startFromFirstFrame();
                }
                isRunning = true;
            }
        }catch (Exception e) {
        }
    }

    @Override
    public void stop() {
        try {
            if (currentDrawable != null) {
                pause();
                if (currentDrawable instanceof GifDrawable) {
                    currentDrawable.setCallback(null);
                    ((GifDrawable)currentDrawable).recycle();
                }
                currentDrawable = null;
                isRunning = false;
            }else {
                currentDrawable = null;
                invalidate();
                isRunning = false;
            }
            Runtime.getRuntime().gc();
        }catch (Exception e) {
        }
    }

    @Override
    public void pause() {
        try {
            if (currentDrawable != null) {
                if ( currentDrawable instanceof GifDrawable) {
                    ((GifDrawable)currentDrawable).stop();
                }
            }
        }catch (Exception e) {
        }
    }

    public void update() {
        invalidate();
    }

    public static boolean isEmpty(List datas) {
        return datas == null || datas.size() == 0;
    }

    public void setEnableBoundaryCheck(boolean enableBoundaryCheck) {
        this.enableBoundaryCheck = enableBoundaryCheck;
    }

    /**
     * Applies to later gestures only; the current mScale is not clamped again.
     */
    public void setMAX_SCALE(float MAX_SCALE) {
        this.MAX_SCALE = MAX_SCALE;
    }

    /**
     * scale is passed to action() but not stored in mScale.
     */
    public void changeEvent(float scale, float degree, boolean flipHorizontal, boolean flipVertical, float alpha, float x, float y) {
        // Applies an externally supplied state without redrawing, then forwards it to the full
        // action hook.
        sethMirror(flipHorizontal);
        setvMirror(flipVertical);
        setLayerAlpha(alpha);
        setDegree(degree);
        setCenter(x, y);
        action(0, scale, degree, flipHorizontal, flipVertical, alpha, x, y);
    }


    public boolean isStickEnable() {
        return isStickEnable;
    }

    public void setStickEnable(boolean stickEnable) {
        isStickEnable = stickEnable;
    }



    /**
     * Loads at once, with FIT_CENTER and no wait for layout. A view that is not visible loads
     * nothing.
     */
    public void updateImageRes(String path, boolean isAutoStart, boolean isMax, BgRectF rect) {
        if (!TextUtils.isEmpty(path)) {
            if (getVisibility() == VISIBLE) {
               onSizeObserveDone(path, isAutoStart, decodeResSize(path, isMax, rect));
            }
        }else {
            ToastUtil.show(App.instance.getString(R.string.file_no_exit), Gravity.CENTER);
        }
    }

    /**
     * Treats (x,y), the drag corner's centre, as the previous pointer and (x+dx, y+dy) as the new
     * one, both relative to the box centre. Scale is multiplied by the ratio of their distances.
     * Rotation is the angle between them, with its sign from the cross product. Dragging a corner
     * from (100,0) to (0,100) gives scale 1, cosine 0 and a positive cross product, so +90
     * degrees, clockwise on screen.
     */
    public void updateRotateAndScale(float dx, float dy, float x, float y) {
        float centerX = mHelpBoxRect.centerX();
        float centerY = mHelpBoxRect.centerY();
        float plXPrevious = x - centerX;
        float plYPrevious = y - centerY;
        float plXCurrent =  (x + dx) - centerX;
        float plYCurrent =  (y + dy) - centerY;
        float distancePrevious = (float) Math.sqrt(plXPrevious * plXPrevious + plYPrevious * plYPrevious);
        float distanceCurrent = (float) Math.sqrt(plXCurrent * plXCurrent + plYCurrent * plYCurrent);
        float scale = distanceCurrent / distancePrevious;
        mScale = mScale * scale;

        // Clamped after multiplying, so the stored scale never leaves MIN_SCALE..MAX_SCALE on a
        // corner drag.
        if (mScale < MIN_SCALE) {
            mScale = MIN_SCALE;
        } else if (mScale > MAX_SCALE) {
            mScale = MAX_SCALE;
        }
        float cosineTheta = (plXPrevious * plXCurrent + plYPrevious * plYCurrent) / (distancePrevious * distanceCurrent);
        // When rounding pushes the cosine past plus or minus 1, the step keeps its new scale but
        // skips rotation.
        if (cosineTheta > 1 || cosineTheta < -1) return;
        /***边长的比值可能大于1，Math.acos()的值就不存在*/
        boolean clockwise = plXPrevious * plYCurrent - plXCurrent * plYPrevious > 0;      // negative movement -> counter clockwise
        float angle =  (float) (clockwise ? 1 : -1)  * (float) Math.toDegrees((Math.acos(cosineTheta)));
        mRotateAngle = adjustDegree(mRotateAngle,  0 + angle);
    }
    /**
     * Path of the last requested image, kept for getResPath.
     */
    private String resPath = null;
    /**
     * The pending or finished Glide target, kept so the next load can clear it first.
     */
    private SimpleTarget<D> loadTarget = null;
    /**
     * Shared request options; each load adds its override size and cache settings on top of
     * centerCrop.
     */
    final RequestOptions options = new RequestOptions().centerCrop();

}
