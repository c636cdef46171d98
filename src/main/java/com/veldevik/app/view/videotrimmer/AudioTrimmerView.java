/*
 * Plays one audio file with MediaPlayer and lets the user select a section of it, from
 * MIN_SHOOT_DURATION up to MAX_SHOOT_DURATION, over a horizontally scrolling strip of bar images.
 * initAudioUri prepares the player asynchronously. Once the player is prepared, playback starts
 * and the range bar is set up. On the range bar's first layout, the ms-per-pixel scale and the
 * frame count are computed, and then initFrame draws the bar bitmaps on an io thread and hands
 * them to the adapter on the main thread. A 50 ms timer keeps playback looping inside the selected
 * range and moves the progress icon, while thumb drags and strip scrolls both rebuild the range as
 * thumb value plus scrollPos.
 */
package com.veldevik.app.view.videotrimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldevik.app.R;
import com.veldevik.app.bean.VideoTrimmerFrameBean;
import com.veldevik.app.ui.adapter.VideoTrimmerFrameAdapter;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.view.ObserveRecycler;
import com.veldevik.app.view.itemdecoration.TrimSpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements the trimmer lifecycle hooks onPause, onResume and onDestroy by pausing, resuming and
 * tearing down playback and the strip.
 */
public class AudioTrimmerView extends FrameLayout implements IVideoTrimmerView {

    private static final String TAG = "AudioTrimmerView";
    public static final long MIN_SHOOT_DURATION = 3000;// 最小剪辑时间3s
    public static final long MAX_SHOOT_DURATION = 300000;// 最大剪辑时间300s
    /**
     * Default horizontal inset in px for the strip; replaced by the range bar's thumb width on
     * first layout.
     */
    private static final int FRAME_TRIM_WIDTH = ScreenUtils.dp2px(35);

    /**
     * Highest bar level: compressSoundData scales levels into 1..50, and a level j draws a bar
     * j/50 of the strip height.
     */
    public static final int MAX_VOLUMN_LEVEL = 50;

    private int mScaledTouchSlop;
    private ObserveRecycler mVideoThumbRecyclerView;
    private VideoTrimmerFrameAdapter mVideoThumbAdapter;
    private RangeSeekBarView mRangeSeekBarView;
    /**
     * Selected range in milliseconds of the whole track: the range bar's thumb values plus
     * scrollPos.
     */
    private long mLeftProgressPos;
    private long mRightProgressPos;
    /**
     * Milliseconds that the strip's scroll offset adds to the thumb values; set only in
     * onScrolled.
     */
    private long scrollPos = 0;
    private float averagePxMs;//每毫秒包含多少px
    private float mAverageMsPx;//每px包含多少毫秒

    private Context mContext;

    /**
     * Number of bar frames in the strip; it must be set before initFrame, because
     * compressSoundData sizes its output by it.
     */
    private int mThumbsTotalCount;
    private ImageView mRedProgressIcon;
    /**
     * Strip scroll offset in px at the last scroll, used by updateProgress to place the icon
     * relative to the visible window.
     */
    private int lastScrollX;
    private boolean isSeeking;
    private ImageView mThumbIcon;

    private MediaPlayer mediaPlayer;
    private String audioUri;

    private int[] mVolumes;
    private RelativeLayout frameLayout;
    /**
     * Subscriptions for frame rendering and the playback timer; each is disposed before being
     * replaced.
     */
    Disposable dispFrame, dispTimer;

    //控制组件
    private TextView durationTv;
    private ImageView stateIv;
    private OnAudioTrimmerListenr audioTrimmerListenr;
    ObjectAnimator objectAnimator;
    AddDurationListener durationListener;

    /**
     * Start values only; onGlobalLayout overwrites both with measured sizes.
     */
    private int RECYCLER_VIEW_PADDING = FRAME_TRIM_WIDTH;

    private int VIDEO_FRAMES_WIDTH = ScreenUtils.getScreenWidth() - RECYCLER_VIEW_PADDING * 2;

    private boolean isFromRestore = false;
    /**
     * Frame layout from onGlobalLayout: the last reviseCount frames use perReviseWidth px, the
     * rest use perSingleWidth px, and perSingleStep is the milliseconds one full frame covers.
     */
    private int reviseCount = 0;
    private int perReviseWidth = 0;
    private int perSingleWidth = 0;
    private long perSingleStep = 0;

    boolean isVideoInit = false;
    boolean isRangeInit = false;

    public AudioTrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout and wires the strip; playback and scale still need initAudioUri and a
     * later layout pass.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.audio_trimmer_view, this, true);

        mRangeSeekBarView = findViewById(R.id.audio_editor_rangebar);
        mRedProgressIcon = findViewById(R.id.audio_editor_positionIcon);
        durationTv = findViewById(R.id.audio_trimmer_duration);
        frameLayout = findViewById(R.id.audio_frames_layout);
        mThumbIcon = findViewById(R.id.audio_trimmer_thumb);
        stateIv = findViewById(R.id.audio_trimmer_state);
        mVideoThumbRecyclerView = findViewById(R.id.audio_frames_recyclerView);

        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mVideoThumbAdapter = new VideoTrimmerFrameAdapter(getContext());
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        mVideoThumbRecyclerView.setScrollListener(mOnScrollListener);
        setUpListeners();
    }

    /**
     * Creates a new player for the path. The prepared callback starts playback and then builds the
     * range bar, so the duration is known when the range is set. An empty path reports an error
     * and creates no player, and synchronous failures from setDataSource or prepareAsync go to
     * onError instead of being thrown.
     */
    public void initAudioUri(String audioUri) {
        this.audioUri = audioUri;
        if (!TextUtils.isEmpty(audioUri)) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioUri);
                mediaPlayer.setOnPreparedListener(mp -> {
                    audioPlay();
                    initRangeSeekBarView();
                    // onStart is reported here and again when frame rendering subscribes.
                    if (audioTrimmerListenr != null) {
                        audioTrimmerListenr.onStart(AudioTrimmerView.this.audioUri);
                    }
                });
                // Playback errors reach the listener wrapped as a NullPointerException; returning
                // false tells MediaPlayer the error was not handled here.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    if (audioTrimmerListenr != null) {
                        audioTrimmerListenr.onError(new NullPointerException("init fail"));
                    }
                    return false;
                });
                mediaPlayer.prepareAsync();
                // Looping wraps playback at the track end, while the timer separately wraps it at
                // the range end.
                mediaPlayer.setLooping(true);
            } catch (IOException e) {
                e.printStackTrace();
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }


        } else {
            if (audioTrimmerListenr != null) {
                audioTrimmerListenr.onError(new NullPointerException("audio path not exit:" + audioUri));
            }
        }
    }

    /**
     * The state icon toggles play and pause; its selected state is true while paused.
     */
    private void setUpListeners() {
        stateIv.setOnClickListener(view -> {
            if (isPlaying()) {
                audioPause();
            } else {
                audioPlay();
            }
        });
    }

    /**
     * The first call builds a 10 s linear, endlessly repeating 0 to 360 degree spin of the thumb
     * image and starts it. Later calls resume or start it when isStart is true and pause it
     * otherwise, so the angle is kept across pauses.
     */
    private void startRotate(boolean isStart) {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(mThumbIcon, View.ROTATION, 0, 360);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(10 * 1000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        } else {
            if (isStart) {
                if (objectAnimator.isPaused()) {
                    objectAnimator.resume();
                } else {
                    objectAnimator.start();
                }
            } else {
                objectAnimator.pause();
            }
        }
    }

    /**
     * Starts the timer once, then resumes the player. If the position has already reached the
     * range end, it first jumps to the range start, so pressing play after the end replays the
     * selection.
     */
    private void audioPlay() {
        if (dispTimer == null) {
            initTimer(50);
        }
        if (mediaPlayer != null) {
            if (getCurrentPos() >= mRightProgressPos) {
                seekTo(mLeftProgressPos);
            }
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
            // An unselected icon means playing.
            stateIv.setSelected(false);
            startRotate(true);
        }
    }

    private void audioPause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
            stateIv.setSelected(true);
            startRotate(false);
        }
    }

    /**
     * release runs in finally, so the player is freed even when stop throws in the wrong state.
     */
    private void audioStop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            } finally {
                mediaPlayer.release();
            }
        }
    }

    /**
     * A player in an error or released state throws here, and that is reported as not playing.
     */
    private boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 计算滚动偏移量
     */
    private int calcScrollXDistance() {
        // Scroll offset in px, assuming every item has the first visible item's width: for
        // example, item 3 of width 10 with left -4 gives 3 * 10 + 4 = 34.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView != null) {
            int itemWidth = firstVisibleChildView.getWidth();
            return (position) * itemWidth - firstVisibleChildView.getLeft();
        } else {
            return 0;
        }
    }

    /**
     * Thumb values are relative to the visible window, so scrollPos is added to turn them into
     * track positions. DOWN pauses playback; MOVE seeks to the dragged thumb and moves the icon
     * there, so the user hears the edge being set; UP only ends seeking and does not restart
     * playback.
     */
    private RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long leftThumb, long rightThumb, int action, boolean isMin, RangeSeekBarView.Thumb pressedThumb) {
            mLeftProgressPos = leftThumb + scrollPos;
            mRightProgressPos = scrollPos + rightThumb;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isSeeking = true;
                    audioPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    if (pressedThumb == RangeSeekBarView.Thumb.MAX) {
                        seekTo(mRightProgressPos);
                        updateProgress(mLeftProgressPos, mRightProgressPos, mRightProgressPos, getDuration());
                    } else {
                        seekTo(mLeftProgressPos);
                        updateProgress(mLeftProgressPos, mRightProgressPos, mLeftProgressPos, getDuration());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    break;
            }
            setShowTime();
        }

    };

    /**
     * Recomputes scrollPos from the strip offset plus the inset and shifts both range ends by it.
     * Only user-driven scrolls pause playback.
     */
    private ObserveRecycler.OnScrollListener mOnScrollListener = new ObserveRecycler.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy, boolean isUser) {
            int mScrollX = calcScrollXDistance();
            isSeeking = true;
            // With 300 ms per px, a 40 px inset and 60 px scrolled, scrollPos is 300 * 100 = 30000
            // ms.
            scrollPos = (long) (mAverageMsPx * (RECYCLER_VIEW_PADDING + mScrollX));
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            if (isUser) {
                audioPause();
            }
            setShowTime();
            mRangeSeekBarView.invalidate();
            lastScrollX = mScrollX;
            long currentPos = mLeftProgressPos;
            // A dx of zero or less means moving toward the start or not moving, so the left edge
            // is previewed; otherwise the right edge is.
            if (dx <= 0) {
                seekTo(mLeftProgressPos);
                currentPos = mLeftProgressPos;
            } else {
                currentPos = mRightProgressPos;
                seekTo(currentPos);
            }
            updateProgress(mLeftProgressPos, mRightProgressPos, currentPos, getDuration());
        }
    };

    /**
     * MediaPlayer takes an int millisecond position, so the long is narrowed; state errors go to
     * the listener.
     */
    private void seekTo(long progressPos) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo((int) progressPos);
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
        }
    }

    private long getCurrentPos() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Shows the selected length, right end minus left end, as mm:ss.
     */
    private void setShowTime() {
        durationTv.setText(getContext().getString(R.string.current_duration_s, TimeUtil.formatTime(mRightProgressPos - mLeftProgressPos, "mm:ss")));
    }

    /**
     * Disposes any earlier timer first so only one ticks. Ticks are counted on the io scheduler
     * but handled on the main thread, where the player and views are touched. On each tick while
     * playing, reaching the range end seeks back to the range start, which loops the selection.
     */
    private void initTimer(long delay) {
        destoryTimer();
        dispTimer = Observable.interval(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isPlaying()) {
                if (getCurrentPos() >= mRightProgressPos) {
                    seekTo(mLeftProgressPos);
                }
                updateProgress(mLeftProgressPos, mRightProgressPos, getCurrentPos(), getDuration());
            }
        }, throwable -> {
            Log.e(TAG, String.format("定时器错误:%s", throwable.getMessage()));
        });
    }

    /**
     * Places the icon at the position's pixel offset from the visible window, (current -
     * lastScrollX * msPerPx) / msPerPx. With 300 ms per px, 6000 ms and lastScrollX 10, this gives
     * (6000 - 3000) / 300 = 10 px; the numerator is cast to long before dividing.
     */
    private void updateProgress(long leftProgress, long rightProgress, long totalCurrentPosition, long totalPosition) {
        mRedProgressIcon.setTranslationX((long) (totalCurrentPosition - (lastScrollX * mAverageMsPx)) / mAverageMsPx);
    }

    /**
     * Track length in ms from the player, or 0 before a player exists.
     */
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;

    }

    /**
     * Start in ms of the whole track, including the strip scroll offset.
     */
    public long getRangeStart() {
        return mLeftProgressPos;
    }


    public long getRangeEnd() {
        return mRightProgressPos;
    }


    /**
     * Resets the strip, sets the initial range to the whole track capped at MAX_SHOOT_DURATION,
     * and defers size-dependent work to the first layout. For example, a 600000 ms track gives the
     * range 0..300000.
     */
    private void initRangeSeekBarView() {
        if (mVideoThumbAdapter != null) {
            // Clearing frames and removing the old decoration lets a second call rebuild the strip
            // without stacking decorations.
            mVideoThumbAdapter.clear();
            isRangeInit = false;
            if (trimSpaceItemDecoration != null) {
                mVideoThumbRecyclerView.removeItemDecoration(trimSpaceItemDecoration);
            }
        }
        mLeftProgressPos = 0;
        if (getDuration() <= MAX_SHOOT_DURATION) {
            mRightProgressPos = getDuration();
        } else {
            mRightProgressPos = MAX_SHOOT_DURATION;
        }
        mRangeSeekBarView.setPrim(mLeftProgressPos,mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        setShowTime();
        mRangeSeekBarView.setMinShootTime(MIN_SHOOT_DURATION);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        // Widths and heights are zero until layout, so the scale and frame sizes wait for this
        // callback; isRangeInit and removing the listener keep it to one run per call.
        mRangeSeekBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isRangeInit) {
                    isRangeInit = true;
                    RECYCLER_VIEW_PADDING = mRangeSeekBarView.getThumbWidth();
                    VIDEO_FRAMES_WIDTH = frameLayout.getWidth() - RECYCLER_VIEW_PADDING * 2;
                    // The initial range fills the frame width: a 300000 ms range over 1000 px
                    // gives 300 ms per px.
                    mAverageMsPx = (mRightProgressPos - mLeftProgressPos) * 1.0f / VIDEO_FRAMES_WIDTH;
                    averagePxMs = VIDEO_FRAMES_WIDTH * 1.0f / (mRightProgressPos - mLeftProgressPos);

                    //计算每帧宽度与帧数
                    int frameWidth = (int) ((long) (mRangeSeekBarView.getHeight() * 1.0f / 15));
                    // size counts the whole frames in the track, and reviseCount adds one partial
                    // frame when time is left over. With 300 ms per px and 10 px frames of 3000 ms
                    // each, a 605000 ms track gives size 201, 2000 ms left, reviseCount 1 and
                    // perReviseWidth 2000 / 300 = 6 px, so 202 frames.
                    int size = (int) (getDuration() / (mAverageMsPx * frameWidth));
                    long lastFramePerTime = (long) (getDuration() - (mAverageMsPx * frameWidth * size));
                    reviseCount = (int) (lastFramePerTime / (mAverageMsPx * frameWidth)) + ((lastFramePerTime * 1.0f / (mAverageMsPx * frameWidth)) > 0 ? 1 : 0);
                    perSingleStep = (long) (frameWidth * mAverageMsPx);
                    mThumbsTotalCount = size + reviseCount;
                    perReviseWidth = (int) ((lastFramePerTime % (frameWidth * mAverageMsPx)) / mAverageMsPx);
                    perSingleWidth = frameWidth;//获取单张间隔

                    // Runs after mThumbsTotalCount and the widths are set, because initFrame reads
                    // them on its worker thread.
                    initFrame();


                    // The decoration is built once with the first frame count and reused on later
                    // rebuilds.
                    if (trimSpaceItemDecoration == null) {
                        trimSpaceItemDecoration = new TrimSpaceItemDecoration(RECYCLER_VIEW_PADDING, mThumbsTotalCount);
                    }
                    mVideoThumbRecyclerView.addItemDecoration(trimSpaceItemDecoration);

                    mRangeSeekBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Puts the icon at the range end for the first draw.
                    updateProgress(mLeftProgressPos, mRightProgressPos, mRightProgressPos, getDuration());

                }
            }
        });

    }

    TrimSpaceItemDecoration trimSpaceItemDecoration;

    /**
     * Renders one bitmap per frame on an io thread, writes each as a JPEG into the frame
     * directory, and emits its path, width and index; the adapter receives them one by one on the
     * main thread. Subscribing calls onStart, and both completion and error call onStop.
     */
    private void initFrame() {
        destoryFrame();
        dispFrame = Observable.create((ObservableOnSubscribe<VideoTrimmerFrameBean>) emitter -> {
            // Levels come from 100 random values, scaled and resampled to one level per frame.
            int[] levels = compressSoundData(fakeWaveDate(100));
            mVolumes = levels.clone();
            String dir = FileUtil.getFrameDir();
            FileUtil.prepareDir(dir);
            Bitmap bitmap;
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#F45C5C"));
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);

            for (int i = 0; i < levels.length; i++) {
                // The last reviseCount frames take the partial width; a width or height of 0 falls
                // back to 1 px, because createBitmap rejects zero sizes.
                int wid = i >= (levels.length - reviseCount) ? perReviseWidth : perSingleWidth;
                bitmap = Bitmap.createBitmap(wid <= 0 ? 1 : wid, mRangeSeekBarView.getHeight() <= 0 ? 1 : mRangeSeekBarView.getHeight(), Bitmap.Config.ARGB_4444);

                int left = 0, top = 0, right = 0, bottom = 0, corner = 0;
                // Levels outside 1..MAX_VOLUMN_LEVEL keep all bounds at zero, so that frame
                // shows only the background.
                for (int j = 1; j <= MAX_VOLUMN_LEVEL; j++) {
                    if (levels[i] == j) {
                        // A level j draws a bar across the middle half of the frame, j/50 of the
                        // height tall and centred vertically: at height 150 and j 25, halfBar is
                        // 37.5, so the bar spans 37..112.
                        left = (int) (wid * 1.0f / 4f);
                        right = (int) (wid * 3.0f / 4f);
                        float halfBar = (int) (mRangeSeekBarView.getHeight() * 1.0f * j / MAX_VOLUMN_LEVEL) / 2f;
                        top = (int) (mRangeSeekBarView.getHeight() / 2f - halfBar);
                        bottom = (int) (mRangeSeekBarView.getHeight() / 2f + halfBar);
                        corner = (int) (wid / 4f);
                        break;
                    }
                }
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.parseColor("#373438"));
                canvas.drawRoundRect(left, top, right, bottom, corner, corner, paint);


                if (bitmap != null) {
                    // Files are named by index, so a later run overwrites the earlier frames.
                    File file = new File(dir, String.format("frame_%s", i));
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    } finally {
                        // The bitmap is recycled in finally once compressed, whether or not
                        // writing succeeded.
                        BitmapUtil.recycle(bitmap);
                    }
                    VideoTrimmerFrameBean frameBean = new VideoTrimmerFrameBean();
                    frameBean.setFramePath(file.getAbsolutePath());
                    frameBean.setFrameWidth(wid);
                    frameBean.setIndex(i);
                    emitter.onNext(frameBean);
                }
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(frameBean -> {
                            if (frameBean != null) {
                                mVideoThumbAdapter.updateFrame(frameBean);
                            }
                        },
                        throwable -> {
                            if (audioTrimmerListenr != null) {
                                audioTrimmerListenr.onError(throwable);
                                audioTrimmerListenr.onStop(audioUri);
                            }
                        },
                        () -> {
                            if (audioTrimmerListenr != null) {
                                audioTrimmerListenr.onStop(audioUri);
                            }
                        },
                        disposable -> {
                            if (audioTrimmerListenr != null) {
                                audioTrimmerListenr.onStart(audioUri);
                            }
                        });
    }

    private void destoryTimer() {
        if (dispTimer != null) {
            if (!dispTimer.isDisposed()) {
                dispTimer.dispose();
            }
        }
    }

    private void destoryFrame() {
        if (dispFrame != null) {
            if (!dispFrame.isDisposed()) {
                dispFrame.dispose();
            }
        }
    }

    /**
     * compress sound Data value
     */
    private int[] compressSoundData(int[] data) {
        // Works on a copy, so the caller's array stays unchanged.
        int[] levels = data.clone();
        int i = 0;
        int maxLevel = 0;
        i = 0;
        while (i < levels.length) {
            if (levels[i] > maxLevel) {
                maxLevel = levels[i];
            }
            i++;
        }

        // Scales so the largest value maps to 50: with a maximum of 99, 99 becomes 50 and 40
        // becomes (int)(40 * 0.505) = 20. Values below 1 are raised to 1 instead of scaled.
        float ratio = MAX_VOLUMN_LEVEL / (maxLevel * 1.0f);
        for (int j = 0; j < levels.length; j++) {
            if (levels[j] < 1) {
                levels[j] = 1;

            } else {
                levels[j] = (int) (levels[j] * ratio);

            }
        }

        // Resamples to one level per frame by proportional index: with 100 levels and 202 frames,
        // frame 101 takes level 50. Any level that scaled down to 0 is raised to 1, so every frame
        // draws a bar.
        int[] result = new int[mThumbsTotalCount];
        for (int p = 0; p < mThumbsTotalCount; p++) {
            float per = p * 1.0f / mThumbsTotalCount;
            result[p] = levels[(int) (per * levels.length) % levels.length];
            if (result[p] <= 0) {
                result[p] = 1;
            }
        }
        return result;
    }


    /**
     * 假数据
     */
    private int[] fakeWaveDate(int count) {
        // Random levels in 0..99, which compressSoundData rescales.
        int[] result = new int[count];
        Random ran = new Random();
        for (int i = 0; i < count; i++) {
            result[i] = ran.nextInt(100);
        }

        return result;
    }


    public void setAudioTrimmerListenr(OnAudioTrimmerListenr audioTrimmerListenr) {
        this.audioTrimmerListenr = audioTrimmerListenr;
    }

    /**
     * Disposes both streams first so no late frame or tick reaches the detached adapter or views.
     * It then drops the listeners and finally stops and releases the player.
     */
    @Override
    public void onDestroy() {
        destoryTimer();
        destoryFrame();
        if (mVideoThumbAdapter != null) {
            mVideoThumbAdapter.clearFrames();
        }
        if (mVideoThumbRecyclerView != null) {
            mVideoThumbRecyclerView.setAdapter(null);
            mVideoThumbRecyclerView.setScrollListener(null);
            if (trimSpaceItemDecoration != null) {
                mVideoThumbRecyclerView.removeItemDecoration(trimSpaceItemDecoration);
            }

        }
        if (mRangeSeekBarView != null) {
            mRangeSeekBarView.setOnRangeSeekBarChangeListener(null);
        }
        trimSpaceItemDecoration = null;
        mOnRangeSeekBarChangeListener = null;
        durationListener = null;
        mOnScrollListener = null;
        audioTrimmerListenr = null;
        audioStop();
    }

    /**
     * Also pauses the thumb spin; the timer stays subscribed but acts only while playing.
     */
    @Override
    public void onPause() {
        audioPause();
    }

    /**
     * Resumes from the current position, or from the range start if the position has passed the
     * range end.
     */
    @Override
    public void onResume() {
        audioPlay();
    }

    public OnAudioTrimmerListenr getAudioTrimmerListenr() {
        return audioTrimmerListenr;
    }

    public void setAddDurationListener(AddDurationListener listener) {
        durationListener = listener;
    }

    /**
     * Loads the image circle-cropped into the thumb, without disk caching or animation, and shows
     * the default icon while loading and on error.
     */
    public void setThumb(Uri uri) {
        if (mThumbIcon != null) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_record_thumb).error(R.mipmap.icon_record_thumb).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
            Glide.with(mContext).load(uri).apply(requestOptions).into(mThumbIcon);
        }
    }

    public interface AddDurationListener {
        void addDuration();
    }
}
