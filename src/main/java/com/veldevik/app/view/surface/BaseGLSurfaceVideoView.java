/*
 * Runs a GLSurfaceView as a timed player. start() launches a thread whose run() loop advances a
 * millisecond position from the wall clock about every 40 ms, hands it to the renderer through
 * onDrawFrame, and posts progress to a Handler. An optional looping MediaPlayer plays the
 * subclass's background audio alongside. The player's callbacks and the loop report state only as
 * Handler messages, which become listener calls on the handler's thread. mIsDrawing, mIsPauseing
 * and drawThread are the state shared by callers and the loop: clearing mIsDrawing or replacing
 * drawThread ends a loop, while mIsPauseing freezes the position without ending it.
 */
package com.veldevik.app.view.surface;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.veldevik.app.ui.MyGLRender;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.SufaceZiShuoChangeListener;
import com.veldevik.app.view.bean.VideoObject;

public abstract class BaseGLSurfaceVideoView<T extends VideoObject> extends GLSurfaceView  implements  SurfaceHolder.Callback , Runnable{

    /**
     * True between surfaceCreated and surfaceDestroyed; onDrawFrame requests no render while it is
     * false.
     */
    private  boolean isCreate ;
    /**
     * Frame period in ms: integer 1000 / 25 = 40, the shortest time one loop pass takes.
     */
    public final static int ONE_FRAME_TIME=1000/25;
    /**
     * Timeline position in ms, advanced only by run(); set back to 0 on a wrap past the duration,
     * by setCurrentPosition and by a handled stop.
     */
    private long currentPosition ;
    /**
     * Wall-clock time in ms of the previous loop pass, not a media position; 0 means the next pass
     * counts no elapsed time.
     */
    private long lastPosition;
    private SurfaceHolder mHolder;
    private Paint mPaint;
    private MediaPlayer mediaPlayer ;
    private SufaceZiShuoChangeListener VideoStateListener;
    /**
     * Set once in init from Utils.randomNonZeroInt() and passed to every initRender and release
     * call this view makes on mGLRender.
     */
    int id;

    protected String TAG = "BaseSurfaceVideoView";
    protected T data;

    /**
     * Volatile because callers and the handler write it while the draw thread reads it in its loop
     * condition.
     */
    protected volatile boolean mIsDrawing;
    /**
     * While true the loop keeps drawing but adds no time, because lastPosition is moved to now
     * before the delta is taken.
     */
    protected volatile boolean mIsPauseing;
    // The loop started last; an older loop that has not yet seen a stop ends when this changes.
    private volatile Thread drawThread;

    public  static final int FRAME_NUMBER_PER_SECOND = 25;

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
     * Created in init and installed with setRenderer; position updates, bitmap grabs and releases
     * all go through it.
     */
    protected   MyGLRender  mGLRender  ;

    /**
     * Passes null attrs so init runs once, from the two-argument constructor.
     */
    public BaseGLSurfaceVideoView(Context context) {
        this(context, null);

    }

    public BaseGLSurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The no-argument Handler takes the looper of the thread that builds the view, so listener
     * callbacks run there, not on the draw thread. Codes map one to one: RUNNING to onProgress,
     * START to onStart, STOP to onEnd, PAUSE to onPause, ERROR to onErr.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case STATE_RUNNING:
                    long progress = 0;
                    long total = 0;
                    // getLong's defaults of 0 cover a bundle without these keys.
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

                // onEnd goes out first. Unless a new start has already begun, queued messages are
                // then dropped so none reach the listener after it, and the position is reset so
                // the next start begins at zero.
                case STATE_STOP:
                    if (VideoStateListener != null) {
                        VideoStateListener.onEnd();
                    }
                    if (!mIsDrawing) {
                        handler.removeMessages(STATE_ERROR);
                        handler.removeMessages(STATE_START);
                        handler.removeMessages(STATE_STOP);
                        handler.removeMessages(STATE_RUNNING);
                        handler.removeMessages(STATE_PAUSE);
                        mIsDrawing=false;
                        setCurrentPosition(0);
                        mGLRender.release(id);
                    }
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
     * Replaces any existing player with a new looping STREAM_MUSIC player for
     * getBackgroundAudio(). Preparation is asynchronous, so audio and onStart come only from the
     * prepared callback. With a null path the new player stays idle and unprepared. Any setup
     * failure posts an error and calls stop(), which releases the player and posts a stop.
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
                mediaPlayer.setOnPreparedListener(mp -> {
                    // Starts playback from 0 once prepared, then reports onStart through
                    // STATE_START.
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
     * String handed to MediaPlayer.setDataSource; returning null skips audio in start()
     * altogether.
     */
    protected abstract String getBackgroundAudio();
    /**
     * Null before the first start with audio, and after stop() or pauseRunnable().
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    /**
     * Asks for a GLES 2 context with 8-bit RGBA, 16-bit depth and 8-bit stencil, on a translucent
     * surface drawn above the window. In RENDERMODE_WHEN_DIRTY a frame is drawn only when
     * onDrawFrame calls requestRender.
     */
    public void init() {
       id =Utils.randomNonZeroInt();
        setEGLContextClientVersion(2);//设置egl版本
        setEGLConfigChooser(8 , 8, 8, 8, 16, 8);//egl配置,设置后会回调onSurfaceCreated，onSurfaceChanged方法
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//设置背景透明
        setZOrderOnTop(true);
        setRenderer(mGLRender = new MyGLRender());
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//设置手动方式触发渲染
        mIsDrawing = false;

    }

    /**
     * Forwards this view's id to the renderer's own setup.
     */
    public void initRender(){
        mGLRender.initRender(id);
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Returns 0 without data, so run() wraps any position above 0 back to 0 on every pass.
     */
    public long getDurationMs() {
        if (data != null) {
            return data.getDuration();
        }
        return 0;
    }


    @Override

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
          super.surfaceChanged( holder,  format,  width,  height);
    }

    /**
     * Marks the surface usable and requests a first frame at position 0 when data is set.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
         super.surfaceCreated(holder);
        isCreate=true;

        onDrawFrame(0);
    }


    /**
     * Clearing mIsDrawing ends the loop at its next check; the player is left untouched.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        mIsDrawing = false;
        isCreate=false;

    }



    /**
     * Each pass adds the time since the previous pass, wraps past the duration, posts progress,
     * requests a frame and sleeps out the 40 ms slot. Example: passes at 1000 and 1040 ms move 500
     * to 540; with a 530 ms duration the position becomes 0 instead.
     */
    @Override
    public void run() {
            while (mIsDrawing && drawThread == Thread.currentThread()) {
                long ct=System.currentTimeMillis();
                // Zero lastPosition (fresh start, wrap or reset) makes this pass add nothing.
                if (lastPosition == 0) {
                    lastPosition = ct;
                }
                // Moving lastPosition to now makes the delta 0, so paused time never counts.
                if(mIsPauseing){
                    lastPosition = ct;
                }
                currentPosition = currentPosition + (ct - lastPosition);
                lastPosition = ct;
                // A wrap restarts the timeline and, if audio is playing, seeks the audio back to 0
                // too; the int cast is of that 0.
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

                // Posted on every pass, paused or not, so the listener gets about 25 onProgress
                // calls per second while drawing.
                Message message = handler.obtainMessage(STATE_RUNNING);
                Bundle bundle = new Bundle();
                bundle.putLong("progress", currentPosition);
                bundle.putLong("total", getDurationMs());
                message.setData(bundle);
                handler.sendMessage(message);

                onDrawFrame(currentPosition);
                long t=System.currentTimeMillis();
                // Sleeps only the unused part of the slot: a 12 ms pass sleeps 28 ms; a pass of 40
                // ms or more doesn't sleep.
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
     * Called from the draw thread and from surfaceCreated; requestRender queues one render on the
     * GL thread after the renderer gets the new position.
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
     * Renders the given position at the given size into a bitmap through the renderer, apart from
     * the loop's own position.
     */
    public Bitmap drawFrame(long position, int width, int height){

        return mGLRender.drawFrame(position, width, height);
    }


    /**
     * Takes the renderer's bitmap first, then releases the renderer under this view's id, so the
     * bitmap is obtained before the release.
     */
    public Bitmap changeImage(int width, int height){
        Bitmap bitmap = mGLRender.changeImage(width, height);
        mGLRender.release(id);
        return bitmap;

    }



    /**
     * Applies one level to both channels; with no player it does nothing and the level is not kept
     * for a later player.
     */
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * While already drawing, only clears pause. Otherwise a queued stop will see mIsDrawing set
     * and skip its reset, so the position is zeroed here first. Then a new loop thread starts, and
     * audio either gets a new player or an existing non-playing one is resumed.
     */
    public void start() {
        try {
            if (mIsDrawing) {//已经开启了
                mIsPauseing = false;
                return;
            }
            if (handler.hasMessages(STATE_STOP)) {
                setCurrentPosition(0);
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
     * Ends the loop at its next check and releases the player now; onEnd and the position reset
     * come later through STATE_STOP. Exceptions are swallowed, so initMedia's failure path can
     * call it.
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


    public  void release(){
        mGLRender.release(id);
    };

    /**
     * Pauses audio and freezes the position; the loop keeps running and redrawing the same
     * position until continu.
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
     * Releases the player, ends the loop and releases renderer resources, but keeps
     * currentPosition while zeroing lastPosition, so a later start resumes the timeline with a
     * fresh player. onPause is called here and again through STATE_PAUSE 50 ms later.
     */
    public void pauseRunnable() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.setDisplay(null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when stop or setDisplay throws, so the player is always released and
                // cleared here.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        mIsDrawing = false;
        if(VideoStateListener!=null){
            VideoStateListener.onPause();
        }
        mIsDrawing=false;
        lastPosition=0;
        mGLRender.release(id);
        handler.sendEmptyMessageDelayed(STATE_PAUSE,50);
    }

    /**
     * Resumes the existing player and the clock; after pauseRunnable no player or loop remains, so
     * start is needed instead.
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
     * Zeroing lastPosition keeps the next pass from adding time on top of the new value.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        lastPosition = 0;
    }



    public void setGLRenderType(int type) {
                mGLRender.setRenderType( type);
    }

    public int getGLRenderType() {
           return mGLRender.getRenderType();
    }
}
