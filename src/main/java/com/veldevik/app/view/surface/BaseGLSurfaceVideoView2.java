/*
 * Drives a GLSurfaceView as a timed player: start() launches a thread whose run() loop advances a
 * millisecond position from the wall clock about every 40 ms, passes it to the renderer and posts
 * progress to a Handler that turns messages into listener calls. A looping MediaPlayer plays
 * optional background audio beside it. XML attributes choose whether a stencil buffer is asked for
 * and whether the surface is also layered as a media overlay, and subclasses can supply the
 * renderer through getRender. Stop cleanup on the handler is unconditional, so start() handles a
 * stop that is still queued before it begins.
 */
package com.veldevik.app.view.surface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.veldevik.app.R;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.ui.MyGLRender;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.SufaceZiShuoChangeListener;
import com.veldevik.app.view.bean.VideoObject;

public abstract class BaseGLSurfaceVideoView2<T extends VideoObject> extends GLSurfaceView  implements  SurfaceHolder.Callback, Runnable{

    /**
     * True between surfaceCreated and surfaceDestroyed; onDrawFrame requests nothing while false.
     */
    private  boolean isCreate ;
    /**
     * Frame period in ms: integer 1000 / 25 = 40.
     */
    public static final int ONE_FRAME_TIME = 1000 / 25;
    /**
     * Timeline position in ms, advanced by run() and zeroed on wrap, reset or handled stop.
     */
    private long currentPosition;
    /**
     * Wall-clock ms of the previous pass; 0 means the next pass adds no time.
     */
    private long lastPosition;
    private SurfaceHolder mHolder;
    private Paint mPaint;
    private MediaPlayer mediaPlayer;
    private SufaceZiShuoChangeListener VideoStateListener;
    /**
     * Set in init from Utils.randomNonZeroInt() and passed to each mGLRender.release call here.
     */
    int id;

    protected String TAG = "BaseSurfaceVideoView";
    protected T data;

    /**
     * Volatile because callers and the handler write it while the draw thread polls it.
     */
    protected volatile boolean mIsDrawing;
    /**
     * While true the loop draws but the position stays fixed.
     */
    protected volatile boolean mIsPauseing;
    // The loop started last; an older loop that has not yet seen a stop ends when this changes.
    private volatile Thread drawThread;

    public static final int FRAME_NUMBER_PER_SECOND = 25;

    public static final int PER_FRAME_SCROLL_DISTANCE = 4;

    /**
     * 状态机
     */
    private static final int STATE_RUNNING = 1;
    private static final int STATE_START = 2;
    private static final int STATE_STOP = 3;
    private static final int STATE_ERROR = 4;
    private static final int STATE_PAUSE = 5;

    /**
     * Set once in init from getRender(); an override runs during this class's constructor, before
     * any subclass field initialisers.
     */
    protected BaseRender mGLRender;

    public BaseGLSurfaceVideoView2(Context context) {
        this(context, null);
    }
    /**
     * Field initialisers run right after super() and before initAttr, so the XML values read there
     * are not overwritten.
     */
    protected boolean isTranslucent = false;
    protected boolean isOrderMediaOverlay =true;
    /**
     * Reads the XML flags before init, which needs them to pick the EGL config and layering.
     */
    public BaseGLSurfaceVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
        init();
    }

    /**
     * The defaults false and true apply when the attribute set gives no value; recycle returns the
     * TypedArray for reuse.
     */
    private void initAttr(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseGLSurfaceVideoView2);
        isTranslucent = a.getBoolean(R.styleable.BaseGLSurfaceVideoView2_isTranslucent, false);
        isOrderMediaOverlay = a.getBoolean(R.styleable.BaseGLSurfaceVideoView2_isOrderMediaOverlay, true);
        a.recycle();
    }

    /**
     * Built with the constructing thread's looper, so listener calls run there rather than on the
     * draw thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_RUNNING:
                    long progress = 0;
                    long total = 0;
                    if (msg.getData() != null) {
                        progress = msg.getData().getLong("progress", 0);
                        total = msg.getData().getLong("total", 0);
                    }
                    if (VideoStateListener != null) {
                        VideoStateListener.onProgress(progress, total);
                    }
                    break;

                case STATE_START:
                    if (VideoStateListener != null) {
                        VideoStateListener.onStart();
                    }
                    break;

                // Always cleans up: onEnd first, then every queued message is dropped, including
                // progress from a loop not yet exited, mIsDrawing is cleared, the position zeroed
                // and renderer resources released. Since it clears mIsDrawing, start() must handle
                // a queued stop before setting that flag.
                case STATE_STOP:
                    if (VideoStateListener != null) {
                        VideoStateListener.onEnd();
                    }
                    handler.removeMessages(STATE_ERROR);
                    handler.removeMessages(STATE_START);
                    handler.removeMessages(STATE_STOP);
                    handler.removeMessages(STATE_RUNNING);
                    handler.removeMessages(STATE_PAUSE);
                    mIsDrawing = false;
                    setCurrentPosition(0);
                    mGLRender.release(id);
                    break;

                case STATE_PAUSE:
                    if (VideoStateListener != null) {
                        VideoStateListener.onPause();
                    }
                    break;

                case STATE_ERROR:
                    if (VideoStateListener != null) {
                        VideoStateListener.onErr();
                    }
                    break;
            }
        }
    };


    /**
     * Replaces any player with a new looping STREAM_MUSIC one; playback and onStart wait for
     * asynchronous preparation. A null path leaves the player idle, and a setup failure posts an
     * error and calls stop().
     */
    private void initMedia() {
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    // An idle or failed player can't stop; it is released all the same.
                    e.printStackTrace();
                }
                mediaPlayer.setDisplay(null);
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            String backgroundAudio = getBackgroundAudio();
            if (backgroundAudio != null) {
                mediaPlayer.setDataSource(backgroundAudio);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    handler.sendEmptyMessage(STATE_ERROR);
                    return false;
                });
                // Once prepared, playback starts from 0 and onStart is reported.
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    mp.seekTo(0);
                    handler.sendEmptyMessage(STATE_START);
                });
                mediaPlayer.setOnSeekCompleteListener(mp -> {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(STATE_ERROR);
            stop();
        }
    }

    /**
     * String passed to setDataSource; null means start() creates no player.
     */
    protected abstract String getBackgroundAudio();

    /**
     * Null before audio first starts and after stop() or pauseRunnable().
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    /**
     * Factory called once, from init during construction; the renderer it returns is prepared and
     * installed.
     */
    @NonNull
    protected BaseRender getRender() {
        return new MyGLRender();
    }

    /**
     * Translucent mode asks for 8-bit RGBA with 16-bit depth and no stencil; otherwise 8 stencil
     * bits. The surface is always translucent and on top, also a media overlay when
     * isOrderMediaOverlay is set, and renders only on requestRender.
     */
    public void init() {

        id = Utils.randomNonZeroInt();
        setEGLContextClientVersion(2);//设置egl版本
        if(isTranslucent){
            setEGLConfigChooser(8,8,8,8,16,0);//egl配置,设置后会回调onSurfaceCreated，onSurfaceChanged方法
        }else {
            setEGLConfigChooser(8,8,8,8,16,8);//egl配置,设置后会回调onSurfaceCreated，onSurfaceChanged方法
        }
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//设置背景透明
        setZOrderOnTop(true);
         if(isOrderMediaOverlay){
             setZOrderMediaOverlay(true);
         }
        mGLRender = getRender();
        // prepare runs before setRenderer starts the GL thread, so no renderer callback comes
        // before it.
        mGLRender.prepare();
        setRenderer(mGLRender);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//设置手动方式触发渲染
        mIsDrawing = false;

    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 0 without data, which makes run() wrap every position above 0 back to 0.
     */
    public long getDurationMs() {
        if (data != null) {
            return data.getDuration();
        }
        return 0;
    }


    @Override

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

    /**
     * Marks the surface usable and requests a first frame at 0 when data is set.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        isCreate=true;

        onDrawFrame(0);
    }


    /**
     * Ends the loop at its next check; the player keeps its state.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        mIsDrawing = false;
        isCreate = false;

    }


    /**
     * Adds the time since the last pass, wraps past the duration, posts progress, requests a frame
     * and sleeps out the slot. Example: position 500 with passes at 1000 and 1040 ms gives 540, or
     * 0 if the duration is 530.
     */
    @Override
    public void run() {
        while (mIsDrawing && drawThread == Thread.currentThread()) {
            long ct=System.currentTimeMillis();
            // A zero lastPosition makes this pass add nothing.
            if (lastPosition == 0) {
                lastPosition = ct;
            }
            // Paused passes take a zero delta, so paused time never counts.
            if (mIsPauseing) {
                lastPosition = ct;
            }
            currentPosition = currentPosition + (ct - lastPosition);
            lastPosition = ct;
            // On wrap the timeline and any playing audio restart at 0.
            if (currentPosition > getDurationMs()) {
                currentPosition = 0;
                lastPosition = 0;
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo((int) currentPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sent every pass, about 25 per second, even while paused.
            Message message = handler.obtainMessage(STATE_RUNNING);
            Bundle bundle = new Bundle();
            bundle.putLong("progress", currentPosition);
            bundle.putLong("total", getDurationMs());
            message.setData(bundle);
            handler.sendMessage(message);

            onDrawFrame(currentPosition);
            long t=System.currentTimeMillis();
            // A 12 ms pass sleeps 28 ms; one of 40 ms or more doesn't sleep.
            if(t-ct<ONE_FRAME_TIME){
                try {
                    Thread.sleep(ONE_FRAME_TIME-(t-ct));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Gives the renderer the position and queues one render; skipped without data or a live
     * surface.
     */
    public void onDrawFrame(long position) {
        try {
            if(data!=null&&isCreate) {
                mGLRender.updatePosition(position);
                requestRender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same level on both channels; ignored and not kept while no player exists.
     */
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * While already drawing, only clears pause. Otherwise any queued stop is run first, then a new
     * loop thread starts and audio gets a new player or resumes a non-playing one.
     */
    public void start() {
        try {
            if (mIsDrawing) {//已经开启了
                mIsPauseing = false;
                return;
            }
            if (handler.hasMessages(STATE_STOP)) {
                handler.removeMessages(STATE_STOP);
                // Called directly on this thread, so onEnd and the cleanup finish before
                // mIsDrawing is set for the new loop.
                handler.handleMessage(handler.obtainMessage(STATE_STOP));
            }
            mIsDrawing = true;
            mIsPauseing = false;
            drawThread = new Thread(this);
            drawThread.start();
            String backgroundAudio = getBackgroundAudio();
            if (backgroundAudio != null) {
                if (mediaPlayer == null) {
                    initMedia();
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    handler.sendEmptyMessage(STATE_START);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the loop and releases the player now; onEnd and cleanup follow through STATE_STOP.
     * Exceptions are swallowed so initMedia's failure path can call it.
     */
    public void stop() {

        try {
            mIsDrawing = false;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                mediaPlayer.release();
            }
            mediaPlayer = null;
            handler.sendEmptyMessage(STATE_STOP);
        } catch (Exception e) {
        }

    }


    public void release() {
        mGLRender.release(id);
    }

    ;

    /**
     * Pauses audio and freezes the position while the loop keeps redrawing it.
     */
    public void pause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mIsPauseing = true;
    }

    /**
     * Releases the player, ends the loop and renderer resources, keeps currentPosition and zeroes
     * lastPosition, so a later start resumes the timeline with a new player. onPause fires now and
     * again via STATE_PAUSE 50 ms later.
     */
    public void pauseRunnable() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.setDisplay(null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases and clears the player even if stop or setDisplay throws.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        mIsDrawing = false;
        if (VideoStateListener != null) {
            VideoStateListener.onPause();
        }
        mIsDrawing = false;
        lastPosition = 0;
        mGLRender.release(id);
        handler.sendEmptyMessageDelayed(STATE_PAUSE, 50);
    }

    /**
     * Resumes the existing player and the clock; after pauseRunnable start is needed instead.
     */
    public void continu() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mIsPauseing = false;
    }

    public void setVideoStateListener(SufaceZiShuoChangeListener listener) {
        this.VideoStateListener = listener;
    }

    /**
     * Zeroing lastPosition keeps the next pass from adding time to the new value.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        lastPosition = 0;
    }


}
