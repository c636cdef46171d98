/*
 * Lets the user pick a time window of a local or remote video: an ExoPlayer preview, a two-thumb
 * range bar over a horizontally scrolling strip of thumbnails, and a row of quick-length buttons.
 * The first time the player becomes ready, playback starts and the range is set up; a one-shot
 * global layout pass then derives the milliseconds-per-pixel scale and the thumbnail count and
 * widths, and starts background frame extraction. Range drags, strip scrolls and quick-select taps
 * all rewrite the same left and right positions (absolute video milliseconds), seek the player,
 * move the red position marker and refresh the duration label. A 50 ms timer keeps playback
 * looping inside the window, and onDestroy disposes the timer and extraction and releases the
 * player.
 */
package com.veldevik.app.view.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.QuickSelectBean;
import com.veldevik.app.bean.VideoTrimmerFrameBean;
import com.veldevik.app.ui.adapter.VideoTrimmerFrameAdapter;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.util.ToastUtil;
import com.veldevik.app.util.cache.MediaCacheFactory;
import com.veldevik.app.view.ObserveRecycler;
import com.veldevik.app.view.itemdecoration.BlankItemDecorator;
import com.veldevik.app.view.itemdecoration.TrimSpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoTrimmerView extends FrameLayout implements IVideoTrimmerView, BaseQuickAdapter.OnItemChildClickListener<QuickSelectBean> {

    private static final String TAG = "VideoTrimmerView";
    /**
     * Durations here are in milliseconds; the minimum is handed to the range bar as its smallest
     * allowed selection.
     */
    public static final long MIN_SHOOT_DURATION = 3000L;
    public static final long MAX_SHOOT_DURATION = 300000L;
    public static final long MAX_BOOKTEMPLATE_DURATION = 15 * 1000;
    private PlayerView mVideoView;
    private RangeSeekBarView mRangeSeekBarView;
    private ObserveRecycler mVideoThumbRecyclerView;
    private VideoTrimmerFrameAdapter mVideoThumbAdapter;
    private QuickSelectRangeAdapter quickSelectRangeAdapter;
    private TextView durationTv;
    private ImageView mRedProgressIcon;
    private ImageView stateIv;
    AddDurationListener durationListener;

    private List<QuickSelectBean> quickSelectBeans;
    //当前最大拍摄时长
    private long currentMaxShootDuration = MAX_SHOOT_DURATION;
    //当前最小拍摄时长
    private long currentMinShootDuration = MIN_SHOOT_DURATION;
    //返回左右seekBar时间
    KSongDurationListener kSongDurationListener;

    /**
     * Absolute start of the selection in video milliseconds: range-bar value plus scrollPos.
     */
    private long mLeftProgressPos;
    private long mRightProgressPos;
    /**
     * Milliseconds the thumbnail strip is scrolled past, added to both range-bar values to get
     * absolute positions.
     */
    private long scrollPos;
    private int mThumbsTotalCount; //一共的桢数
    private static final int FRAME_TRIM_WIDTH = ScreenUtils.dp2px(35); //左右padding
    /**
     * Starts as 35 dp but is replaced by the range bar's thumb width in the layout pass, and feeds
     * both scroll offset and item decoration.
     */
    private int RECYCLER_VIEW_PADDING = FRAME_TRIM_WIDTH;
    private int VIDEO_FRAMES_WIDTH = ScreenUtils.getScreenWidth() - RECYCLER_VIEW_PADDING * 2;
    private int lastScrollX;
    /**
     * Count of trailing thumbnails drawn at perReviseWidth instead of perSingleWidth, so the strip
     * length matches the video duration.
     */
    private int perReviseCount;//可变宽度的个数
    private int perReviseWidth;//最后一帧的宽度
    private int perSingleWidth;//一帧的宽度
    /**
     * Video time one full-width thumbnail covers, in ms; also the spacing between extracted
     * frames.
     */
    private long perSingleStep;//一帧长度代表的时间

    /**
     * Milliseconds per pixel of the strip, fixed in the layout pass; every pixel/time conversion
     * in this class multiplies or divides by it.
     */
    private float mAverageMsPx;    //毫秒px
    private float averagePxMs;      //px毫秒
    private String videoPath;
    private Context mContext;
    private ExoPlayer exoPlayer;
    private boolean isSeeking;
    TrimSpaceItemDecoration trimSpaceItemDecoration;

    private FrameLayout frameContiner;
    private List<VideoTrimmerFrameBean> datas;
    boolean isVideoInit = false;
    boolean isRangeInit=false;
    private static final long[] STATIC_QUICK_SELECT_RANGE = {10000, 20000, 30000};
    private RecyclerView mQuickSelectRangeRecycler;

    /**
     * On the first STATE_READY it starts playback and builds the range UI, guarded by isVideoInit
     * so later ready states (after seeks or reInit) leave the range and thumbnails as they are.
     * With repeat off, reaching the end jumps back to the selection start.
     */
    Player.Listener exolistener = new Player.Listener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_READY:
                    if (!isVideoInit) {
                        videoPlay();
                        initRangeSeekBarView();
                        isVideoInit = true;
                    }
                    break;
                case Player.STATE_ENDED:
                    seekTo(mLeftProgressPos);
                    break;
            }
        }
    };


    Disposable dispFrame;
    Disposable dispTimer;
    //只init一次
    private boolean initFramed = false;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Derives horizontal scroll in pixels from the first visible item: its index times its width,
     * plus how far it hangs off the left edge. E.g. item 2 of width 90 with left -30 gives 180 +
     * 30 = 210. Returns 0 when that view is not laid out.
     */
    private int calcScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView != null) {
            int itemWidth = firstVisibleChildView.getWidth();
            int startPos = (position) * itemWidth;
            // 如果当前第一个可见的Item为正在滚动的Item => 则减去左边部分不可见距离
            startPos -= firstVisibleChildView.getLeft();
            return startPos;
        }
        return 0;
    }

    /**
     * Disposing stops the extraction stream, so no more frames reach the adapter; the field is
     * nulled for a fresh start.
     */
    private void destoryFrame() {
        if (dispFrame != null && (!dispFrame.isDisposed())) {
            dispFrame.dispose();
            dispFrame = null;
        }
    }

    /**
     * Nulling the field matters: videoPlay only starts a timer when dispTimer is null.
     */
    private void destoryTimer() {
        if (dispTimer != null && (!dispTimer.isDisposed())) {
            dispTimer.dispose();
            dispTimer = null;
        }
    }

    private long getCurrentPos() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L;
    }

    /**
     * Inflates the layout and wires the thumbnail strip to the scroll listener; the player itself
     * is only created later by initVideoByURI.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);
        mQuickSelectRangeRecycler = findViewById(R.id.quick_select_range);
        mVideoView = findViewById(R.id.video_loader);
        mRangeSeekBarView = findViewById(R.id.video_editor_rangebar);
        mRedProgressIcon = findViewById(R.id.positionIcon);
        durationTv = findViewById(R.id.video_editor_duration);
        stateIv = findViewById(R.id.video_editor_state);
        mVideoThumbRecyclerView = findViewById(R.id.video_frames_recyclerView);
        frameContiner = findViewById(R.id.video_frames_layout);
        LinearLayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mVideoThumbRecyclerView.setLayoutManager(lm);
        datas = new ArrayList<>();
        mVideoThumbAdapter = new VideoTrimmerFrameAdapter(getContext());
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        mVideoThumbRecyclerView.setScrollListener(mOnScrollListener);
        mQuickSelectRangeRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        setUpListeners();
    }

    /**
     * 初始化frame
     */
    private void initFrame() {
        // Placeholder items go into the adapter first so the strip has its full length before any
        // frame is decoded.
        initFramed = true;
        destoryFrame();
        initFrameDefault();
        // Runs on the io scheduler: each frame is decoded, saved as JPEG quality 50 as frame_<i>
        // in the frame directory, the bitmap recycled, and a bean emitted to the main thread,
        // which swaps it into the adapter. Frames that fail decoding are skipped and keep their
        // placeholder.
        dispFrame = Observable.create((ObservableOnSubscribe<VideoTrimmerFrameBean>) emitter -> {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            mediaMetadataRetriever.setDataSource(videoPath);
            long videoLengthInMs = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String path = FileUtil.getFrameDir();
            FileUtil.prepareDir(path);
            for (int i = 0; i < mThumbsTotalCount; i++) {
                // getFrameAtTime takes microseconds, hence the 1000 factor; with a 2556 ms step,
                // frame 3 is taken at 7,668,000 µs.
                long pos = i * perSingleStep * 1000;
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(pos);
                if (BitmapUtil.isValid(bitmap)) {
                    File file = new File(path, String.format("frame_%s", i));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    } finally {
                        BitmapUtil.recycle(bitmap);
                    }
                    VideoTrimmerFrameBean frame = new VideoTrimmerFrameBean();
                    frame.setIndex(i);
                    frame.setFramePath(file.getAbsolutePath());
                    // Only the last perReviseCount items get the shorter width, e.g. with 10
                    // thumbs and one revised, index 9 gets 69 px and the rest 90 px.
                    frame.setFrameWidth(i >= mThumbsTotalCount - perReviseCount ? perReviseWidth : perSingleWidth);
                    emitter.onNext(frame);
                }
            }
            } finally {
                // Releasing in finally frees the retriever even when decoding or file writing
                // throws.
                mediaMetadataRetriever.release();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoTrimmerFrameBean -> {
                    if (videoTrimmerFrameBean != null) {
                        mVideoThumbAdapter.updateFrame(videoTrimmerFrameBean);
                    }
                }, (Throwable throwable) -> {
                    Log.e(TAG, "frame extraction error: " + throwable.getMessage(), throwable);
                }, () -> {
                }, (Disposable disposable) -> {
                });

    }

    /**
     * 缩略帧默认显示
     */
    private void initFrameDefault() {
        // Builds one empty-path placeholder per thumbnail with the same width rule as initFrame,
        // so real frames replace items of matching size.
        datas = new ArrayList<>();
        datas.clear();
        for (int i = 0; i < mThumbsTotalCount; i++) {
            VideoTrimmerFrameBean frame = new VideoTrimmerFrameBean();
            frame.setFramePath("");
            frame.setIndex(i);
            frame.setFrameWidth(i >= mThumbsTotalCount - perReviseCount ? perReviseWidth : perSingleWidth);
            datas.add(frame);
            mVideoThumbAdapter.updateFrame(frame);
        }
    }


    /**
     * Builds one button per fixed length plus a trailing select-all whose range is the current
     * right position, and shows the select-all as chosen. A fixed length is enabled only when
     * strictly shorter than the selection: with 25000 ms, 10 s and 20 s are enabled and 30 s is
     * disabled.
     */
    private void initQuickSelect() {
        if (quickSelectBeans == null) {
            quickSelectBeans = new ArrayList<>();
        }
        quickSelectBeans.clear();
        for (int i = 0; i < STATIC_QUICK_SELECT_RANGE.length; i++) {
            QuickSelectBean quickSelectBean = new QuickSelectBean();
            if (mRightProgressPos <= STATIC_QUICK_SELECT_RANGE[i]) {
                quickSelectBean.setEnable(false);
            } else if (STATIC_QUICK_SELECT_RANGE[i] <= mRightProgressPos) {
                quickSelectBean.setEnable(true);
            }
            quickSelectBean.setSelected(false);
            quickSelectBean.setRange(STATIC_QUICK_SELECT_RANGE[i]);
            quickSelectBean.setShowName(TimeUtil.formatTime(STATIC_QUICK_SELECT_RANGE[i], "ss") + "s");
            quickSelectBeans.add(quickSelectBean);
        }

        QuickSelectBean quickSelectBean = new QuickSelectBean();
        quickSelectBean.setEnable(true);
        quickSelectBean.setSelected(true);
        quickSelectBean.setShowName(App.instance.getString(R.string.all_select));
        quickSelectBean.setRange(mRightProgressPos);
        quickSelectBeans.add(quickSelectBean);

        if (quickSelectBeans != null && quickSelectBeans.size() > 0) {
            quickSelectRangeAdapter = new QuickSelectRangeAdapter(quickSelectBeans);
            mQuickSelectRangeRecycler.setAdapter(quickSelectRangeAdapter);
            // Each call adds another decoration, so this method is meant to run once per range
            // setup.
            mQuickSelectRangeRecycler.addItemDecoration(new BlankItemDecorator(mContext, BlankItemDecorator.HORIZONTAL));
            mQuickSelectRangeRecycler.setLayoutManager(new GridLayoutManager(mContext, quickSelectBeans.size()));
            quickSelectRangeAdapter.addOnItemChildClickListener(R.id.quick_select_range_btn, this);
            quickSelectRangeAdapter.notifyDataSetChanged();
            int index=quickSelectBeans.indexOf(quickSelectBean);
            quickSelectRangeAdapter.select(index);
        }

    }

    /**
     * Resets the selection to start at 0 and end at the smaller of duration and the max shoot
     * duration, e.g. a 400000 ms video starts at 0–300000. Must run after the player knows its
     * duration, which is why the ready callback calls it.
     */
    private void initRangeSeekBarView() {

        if (mVideoThumbAdapter != null) {
            mVideoThumbAdapter.clear();
            isRangeInit=false;
            if (trimSpaceItemDecoration != null) {
                mVideoThumbRecyclerView.removeItemDecoration(trimSpaceItemDecoration);
            }
        }

        mLeftProgressPos = 0;
        if (getDuration() <= currentMaxShootDuration) {
            mRightProgressPos = getDuration();
        } else {
            mRightProgressPos = currentMaxShootDuration;
        }
        mRangeSeekBarView.setPrim(mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        setShowTime();
        mRangeSeekBarView.setMinShootTime(currentMinShootDuration);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        initQuickSelect();
        // The scale needs real widths and heights, so it is derived after layout; isRangeInit plus
        // removing the listener keep it to a single pass.
        mRangeSeekBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(!isRangeInit){
                    isRangeInit=true;
                    RECYCLER_VIEW_PADDING = mRangeSeekBarView.getThumbWidth();
                    VIDEO_FRAMES_WIDTH = frameContiner.getWidth() - 2 * RECYCLER_VIEW_PADDING;
                    // Scale is selection length over the strip's visible width: 25000 ms over 1080
                    // - 2 × 100 = 880 px is about 28.41 ms/px.
                    mAverageMsPx = 1f * (mRightProgressPos - mLeftProgressPos) / VIDEO_FRAMES_WIDTH;
                    averagePxMs = (VIDEO_FRAMES_WIDTH * 1f / (mRightProgressPos - mLeftProgressPos));
                    // Thumbnails are 9:16 of the range bar height, e.g. 160 px tall gives 90 px
                    // wide.
                    int frameWidth = (int) (mRangeSeekBarView.getHeight() * 9.f / 16);
                    // With 28.41 ms/px and 90 px, one thumb covers about 2556.8 ms; 25000 ms gives
                    // 9 full thumbs, 1988 ms left over, one revised thumb (any remainder adds
                    // one), 10 thumbs in total and a last width of 1988 / 28.41 = 69 px.
                    int frames = (int) (1f * getDuration() / (mAverageMsPx * frameWidth));
                    long reviseDuration = (long) (getDuration() - (frameWidth * mAverageMsPx) * frames);
                    perReviseCount = (int) (1f * reviseDuration / (mAverageMsPx * frameWidth)) + (1f * reviseDuration / (mAverageMsPx * frameWidth) > 0 ? 1 : 0);
                    perSingleStep = (long) (frameWidth * mAverageMsPx);
                    mThumbsTotalCount = frames + perReviseCount;
                    perReviseWidth = (int) (reviseDuration % (frameWidth * mAverageMsPx) / mAverageMsPx);
                    perSingleWidth = frameWidth;
                    // initFramed keeps extraction to one run for this view.
                    if (!initFramed) {
                        initFrame();//init各个关键帧
                    }
                    if (trimSpaceItemDecoration == null) {
                        trimSpaceItemDecoration = new TrimSpaceItemDecoration(RECYCLER_VIEW_PADDING, mThumbsTotalCount);//长度随滑动头的变化而变化
                        mVideoThumbRecyclerView.addItemDecoration(trimSpaceItemDecoration);
                    }

                    mRangeSeekBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    /**
     * Every event recomputes the absolute window from the bar values plus scroll offset. Down
     * pauses; move seeks to the dragged thumb so the preview shows that edge; up resumes and
     * reports the window to kSongDurationListener. The label and quick-select highlight follow
     * each event.
     */
    private RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBarView.Thumb pressedThumb) {
            mLeftProgressPos = minValue + scrollPos;
            mRightProgressPos = maxValue + scrollPos;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isSeeking = true;
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    if (pressedThumb == RangeSeekBarView.Thumb.MAX) {
                        seekTo(mRightProgressPos);
                        updateProgress(mLeftProgressPos, mRightProgressPos, mRightProgressPos, getDuration());
                    } else {
                        seekTo(mLeftProgressPos);//刻度的最左面
                        updateProgress(mLeftProgressPos, mRightProgressPos, mLeftProgressPos, getDuration());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    videoPlay();
                    kSongDurationListener.duration(mLeftProgressPos, mRightProgressPos);
                    break;
                default:
                    break;

            }
            setShowTime();
            updateQuickSelector(mLeftProgressPos, mRightProgressPos);
        }
    };

    /**
     * 定时器刷新移动当前选中游标
     */
    private void initTimer(long period) {
        // Every tick on the main thread, while playing, a position at or past the right edge or
        // before the left edge jumps back to the left edge, giving a looping preview of the
        // selection, and then the marker is redrawn.
        destoryTimer();
        dispTimer = Observable.interval(period, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isPlaying()) {
                if (getCurrentPos() >= mRightProgressPos) {
                    exoPlayer.seekTo(mLeftProgressPos);
                } else if (getCurrentPos() < mLeftProgressPos) {
                    exoPlayer.seekTo(mLeftProgressPos);
                }
                updateProgress(mLeftProgressPos, mRightProgressPos, getCurrentPos(), getDuration());
            }
        }, throwable -> {
            StringBuilder sb = new StringBuilder();
            sb.append("定时器错误:").append(throwable.getMessage());
            Log.e(TAG, sb.toString());
        });
    }

    /**
     * Counts as playing only when ready and set to play, so buffering or paused states return
     * false.
     */
    private boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY && exoPlayer.getPlayWhenReady();
    }

    private void seekTo(long msec) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(msec);
        }
    }

    /**
     * Applies a quick-select length: window 0..range, player seeks to 0, the bar is set to match,
     * and the strip is smooth-scrolled by a negative dx back toward its start. The listener, if
     * set, receives the new window.
     */
    private void selectRange(long range) {
        if (mRangeSeekBarView != null) {
            mLeftProgressPos = 0;
            mRightProgressPos = range;
            seekTo(0);
            mRangeSeekBarView.setSelectedMinZero();
            mRangeSeekBarView.setSelectedMaxValue2(range);
            mRangeSeekBarView.invalidate();
            updateProgress(mLeftProgressPos, mRightProgressPos, mLeftProgressPos, getDuration());
            setShowTime();
            int dx = (int) (0 - mAverageMsPx * mRightProgressPos);
            mVideoThumbRecyclerView.smoothScrollBy(dx, 0, new DecelerateInterpolator(1000));
            if (kSongDurationListener != null) {
                kSongDurationListener.duration(mLeftProgressPos, mRightProgressPos);
            }

        }
    }

    private void setShowTime() {
        setShowTotalTime();
    }

    private void setUpListeners() {
        mVideoView.setOnClickListener(view -> {
            if (isPlaying()) {
                videoPause();
            } else {
                videoPlay();
            }
        });
        stateIv.setOnClickListener(view -> {
            if (isPlaying()) {
                videoPause();
            } else {
                videoPlay();
            }
        });
    }

    /**
     * Converts a playback time to a marker offset: subtract the scrolled pixels in ms, then divide
     * by ms/px. E.g. cur 5000 ms with no scroll and 28.41 ms/px puts the marker about 176 px in.
     * Only cur and lastScrollX are read.
     */
    private void updateProgress(long min, long max, long cur, long duration) {
        float scrollX = lastScrollX;
        long progressX = (long) (cur - scrollX * mAverageMsPx);
        mRedProgressIcon.setTranslationX(progressX / mAverageMsPx);
    }

    /**
     * A button is highlighted only when the window starts at 0 and ends exactly at its range, e.g.
     * 0–20000 highlights 20 s; any other window clears the highlight.
     */
    private void updateQuickSelector(long sMin, long sMax) {
        for (int i = 0; quickSelectBeans != null && i < quickSelectBeans.size(); i++) {
            if (sMin == 0 && sMax == quickSelectBeans.get(i).getRange()) {
                quickSelectRangeAdapter.select(i);
                return;
            }
        }
        quickSelectRangeAdapter.selectNone();
    }


    /**
     * Scrolling shifts the whole window: scrollPos is the ms equivalent of padding plus scrolled
     * pixels, added to both bar values. The player seeks to the left edge when scrolling back (dx
     * ≤ 0) and to the right edge when scrolling forward, and only user scrolls pause playback.
     */
    private ObserveRecycler.OnScrollListener mOnScrollListener = new ObserveRecycler.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy, boolean isUserScroll/* 是否由用户滑动*/) {
            int scrollXDistance = calcScrollXDistance();
            isSeeking = true;
            scrollPos = (long) (mAverageMsPx * (RECYCLER_VIEW_PADDING + scrollXDistance));
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            if (isUserScroll) {
                videoPause();
            }
            setShowTime();
            mRangeSeekBarView.invalidate();
            lastScrollX = scrollXDistance;
            long currentPos = dx <= 0 ? mLeftProgressPos : mRightProgressPos;
            if (dx <= 0) {
                seekTo(mLeftProgressPos);
            } else {
                seekTo(mRightProgressPos);
            }
            updateProgress(mLeftProgressPos, mRightProgressPos, currentPos, getDuration());//进度移动
        }
    };

    /**
     * The state icon is shown while paused and hidden while playing; it doubles as a play/pause
     * toggle.
     */
    private void videoPause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            stateIv.setSelected(true);
            stateIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts the loop timer if none is running, then corrects a position outside the window back
     * to the left edge before the timer's first tick.
     */
    private void videoPlay() {
        if (dispTimer == null) {
            initTimer(50);
        }
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            stateIv.setSelected(false);
            stateIv.setVisibility(GONE);
            if (getCurrentPos() >= mRightProgressPos) {
                exoPlayer.seekTo(mLeftProgressPos);
            } else if (getCurrentPos() < mLeftProgressPos) {
                exoPlayer.seekTo(mLeftProgressPos);
            }
        }
    }

    /**
     * Detaches the player from the view before stopping and releasing it; state exceptions are
     * only printed.
     */
    public void stopMedia() {
        mVideoView.setPlayer(null);
        try {
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                if (exolistener != null) {
                    exoPlayer.removeListener(exolistener);
                }
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike stopMedia, this leaves the view's player reference alone; onDestroy uses it as the
     * last step after tearing down listeners.
     */
    private void videoStop() {
        try {
            if (exoPlayer != null) {
                if (exolistener != null) {
                    exoPlayer.removeListener(exolistener);
                }
                exoPlayer.stop();
                exoPlayer.release();
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 before a player exists; ExoPlayer may also report an unknown-duration constant
     * before it is ready.
     */
    public long getDuration() {
        return exoPlayer != null ? exoPlayer.getDuration() : 0L;
    }

    /**
     * Disposes timer and extraction first so no callback touches the adapter or listeners after
     * they are cleared, then releases the player.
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
        mOnRangeSeekBarChangeListener = null;
        durationListener = null;
        kSongDurationListener = null;
        mOnScrollListener = null;
        trimSpaceItemDecoration = null;
        videoStop();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<QuickSelectBean, ?> adapter, @NonNull View view, int position) {
        quickSelectRangeAdapter.select(position);
        if (quickSelectBeans == null || position >= quickSelectBeans.size()) {
            return;
        }
        if (quickSelectBeans.get(position).getRange() == STATIC_QUICK_SELECT_RANGE[0]) {

        } else if (quickSelectBeans.get(position).getRange() == STATIC_QUICK_SELECT_RANGE[1]) {

        } else if (quickSelectBeans.get(position).getRange() == STATIC_QUICK_SELECT_RANGE[2]) {

        } else {

        }
        selectRange(quickSelectBeans.get(position % quickSelectBeans.size()).getRange());
    }

    @Override
    public void onPause() {
        videoPause();
    }

    @Override
    public void onResume() {
        videoPlay();
    }


    /**
     * Shows a toast and stops for an empty or missing path. Otherwise builds a player with repeat
     * off and this view's listener, choosing the cached data source factory for remote URLs and a
     * default factory for local files, and auto-plays once prepared.
     */
    public void initVideoByURI(String path) {
        this.videoPath = path;
        if (TextUtils.isEmpty(path) || !FileUtil.isFileExists(path)) {
            ToastUtil.show(App.instance.getString(R.string.file_no_exit), Gravity.CENTER);
            return;
        }
        exoPlayer = new ExoPlayer.Builder(mContext).build();
        mVideoView.setPlayer(exoPlayer);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(exolistener);
        MediaSource mediaSource;
        if (FileUtil.isRemoteUrl(path)) {
            mediaSource = new ProgressiveMediaSource.Factory(MediaCacheFactory.INSTANCE.getCacheFactory(mContext.getApplicationContext()))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(mContext, "exoplayer-codelab"))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        }
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Rebuilds the player from the stored path with the same setup as initVideoByURI. isVideoInit
     * stays true, so the existing range, thumbnails and scale are kept.
     */
    public void reInit() {
        if (TextUtils.isEmpty(videoPath) || !FileUtil.isFileExists(videoPath)) {
            ToastUtil.show(App.instance.getString(R.string.file_no_exit), Gravity.CENTER);
            return;
        }
        exoPlayer = new ExoPlayer.Builder(mContext).build();
        mVideoView.setPlayer(exoPlayer);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(exolistener);
        MediaSource mediaSource;
        if (FileUtil.isRemoteUrl(videoPath)) {
            mediaSource = new ProgressiveMediaSource.Factory(MediaCacheFactory.INSTANCE.getCacheFactory(mContext.getApplicationContext()))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(mContext, "exoplayer-codelab"))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));
        }
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    public interface AddDurationListener {
        void onError(String msg, boolean isTooShort);
    }

    public void setAddDurationListener(AddDurationListener listener) {
        this.durationListener = listener;
    }

    /**
     * Receives the selected window in absolute video milliseconds after a drag ends or a quick
     * length is applied.
     */
    public interface KSongDurationListener {
        void duration(long left, long right);
    }

    public void setKSongDurationListener(KSongDurationListener listener) {
        this.kSongDurationListener = listener;
    }

    /**
     * Shows selection length and full duration as mm:ss through the video_duration string
     * resource.
     */
    public void setShowTotalTime() {
        Object[] objects = new Object[]{TimeUtil.formatTime(mRightProgressPos - mLeftProgressPos, "mm:ss"), TimeUtil.formatTime(getDuration(), "mm:ss")};
        durationTv.setText(getContext().getString(R.string.video_duration, objects));
    }


    /**
     * Read only when the range is set up, so it must be called before the player first becomes
     * ready.
     */
    public void setCurrentMaxShootDuration(long currentMaxShootDuration) {
        this.currentMaxShootDuration = currentMaxShootDuration;
    }

    public void setCurrentMinShootDuration(long currentMinShootDuration) {
        this.currentMinShootDuration = currentMinShootDuration;
    }

    /**
     * Absolute ms of the window end, including strip scroll; reads 0 until the range is set up.
     */
    public long getRangeEnd() {
        return mRightProgressPos;
    }

    public long getRangeStart() {
        return mLeftProgressPos;
    }
}
