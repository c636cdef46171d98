/*
 * Plays the file at videoPath through one MediaPlayer behind a process-wide singleton, and reports
 * start, progress, pause, end and error to one listener. Player callbacks, the ticking timer and
 * the control methods never call the listener directly; they post a Message with a what code and a
 * Bundle to the handler, which calls the listener on the handler's thread. The first start()
 * builds and prepares the player asynchronously, and the prepared callback starts playback and the
 * timer and sets isRunning. stop() tears down the player and the timer, so the next start()
 * rebuilds them from videoPath.
 */
package com.veldevik.app.view.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veldevik.app.net.exception.RecordException;
import com.veldevik.app.util.AutoTimer;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class MediaPlayerUtils implements MediaPlayer.OnErrorListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
	/**
	 * The five codes are the Message.what values the handler switches on, so each must stay
	 * distinct.
	 */
	private static final int STATE_RUNNING = 1;
	private static final int STATE_START = 2;
	private static final int STATE_END = 3;
	private static final int STATE_ERROR = 4;
	private static final int STATE_PAUSE = 5;
	/**
	 * Set true only in the prepared callback and false only in stop(); start() uses it to tell a
	 * player that is still preparing from a prepared one.
	 */
	private boolean isRunning = false;
	private AutoTimer autoTimer;
	private MediaPlayer mediaPlayer;
	private String videoPath;
	private MediaPlayerListener mediaPlayerListener;
	/**
	 * A Handler built without a Looper binds to the Looper of the thread that creates the
	 * singleton, so every listener call runs on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case STATE_RUNNING:
					if (mediaPlayerListener != null) {
						// Under STATE_RUNNING, timer ticks put the play position in milliseconds
						// under "percent", while onBufferingUpdate puts the buffered percentage
						// there.
						long percent = msg.getData().getLong("percent", 0);
						mediaPlayerListener.onMediaPlayProgress(percent);
					}
					break;
				case STATE_END:
					if (mediaPlayerListener != null) {
						mediaPlayerListener.onMediaPlayEnd();
					}
					// Ending releases the player, so the next start() prepares a new one from
					// videoPath.
					stop();
					break;
				case STATE_START:
					if (mediaPlayerListener != null) {
						mediaPlayerListener.onMediaPlayStart();
					}
					break;
				case STATE_ERROR:
					if (mediaPlayerListener != null) {
						String err = msg.getData() != null ? msg.getData().getString("err") : "unknown exception";
						mediaPlayerListener.onMediaPlayError(new RecordException(err));
					}
					stop();
					break;
				case STATE_PAUSE:
					if (mediaPlayerListener != null) {
						long percent = msg.getData().getLong("percent");
						mediaPlayerListener.onMediaPlayPause(percent);
					}
					break;
			}
		}
	};
	/**
	 * The lock below only guards creation; the instance is then shared by all callers.
	 */
	public static MediaPlayerUtils instance;
	private static Object lock = new Object();

	public synchronized void seekTo(int milli) {

		try {
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(milli);
			}
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignore) {
		}
	}

	public synchronized void start() {
		start(true);
	}

	/**
	 * needLoop is used only when a new player is built; when a player already exists it has no
	 * effect.
	 */
	public synchronized void start(boolean needLoop) {
		try {
			if (mediaPlayer != null) {
				if (!isRunning) {
					// Still preparing; the prepared listener starts playback.
					return;
				}
				Message message = handler.obtainMessage(STATE_START);
				handler.sendMessage(message);
				mediaPlayer.start();
			}else {
				if (mediaPlayer == null) {
					initMediaPlayer(needLoop);
				}
				// prepareAsync returns at once, and the listeners are attached right after it,
				// before preparation finishes.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(mp -> {
					mediaPlayer.start();
					// The timer is kept until stop() clears it, so one is created after each stop.
					if (autoTimer == null) {
						initCount(mediaPlayer.getDuration());
					}
					autoTimer.start();
					Message message = handler.obtainMessage(STATE_START);
					handler.sendMessage(message);
					isRunning = true;
				});
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
			}
		} catch (IOException | NullPointerException | IllegalStateException e) {
			e.printStackTrace();
			Bundle bundle = new Bundle();
			bundle.putString("err", e.getMessage());
			Message message = handler.obtainMessage(STATE_ERROR);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
	/**
	 * percent is a fraction of the duration: with 60000 ms and 0.25 this seeks to 15000 ms.
	 */
	public void seekTo(float percent){
		if(mediaPlayer != null){
			int duration = mediaPlayer.getDuration();

			mediaPlayer.seekTo((int) (duration*percent));
		}
	}

	private MediaPlayerUtils() {

	}

	public static MediaPlayerUtils getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new MediaPlayerUtils();
			}
		}
		return instance;
	}

	private void initCount(long totalTime) {
		autoTimer = new AutoTimer(100) {
			public void onFinish() {
				stop();
			}

			// Only posts while the player is playing, so a paused player sends no progress; once
			// the player is gone, stop() ends the timer.
			public void onTick(long millisUntilFinished) {
				if (mediaPlayer != null) {
					int currentPosition = mediaPlayer.getCurrentPosition();
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						Bundle bundle = new Bundle();
						bundle.putLong("percent", currentPosition);
						Message message = handler.obtainMessage(STATE_RUNNING);
						message.setData(bundle);
						handler.sendMessage(message);
					}
				} else {
					stop();
				}

			}
		};
	}

	/**
	 * Throws IOException when videoPath cannot be opened, so setVideoPath must come first.
	 */
	private void initMediaPlayer(boolean needLoop) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(videoPath);
		mediaPlayer.setLooping(needLoop);
	}

	/**
	 * Returns 0 when there is no player or the player throws.
	 */
	public long getCurrentPosition() {
		long position = 0;
		try {
			if (mediaPlayer != null) {
				position = mediaPlayer.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		return position;
	}

	public long getDuration() {
		long duration = 0;
		try {
			if (mediaPlayer != null) {
				duration = mediaPlayer.getDuration();
			}
		} catch (Exception e) {
		}
		return duration;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public boolean isPlaying() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				  return true;
			}
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignored) {
		}
		return false;
	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * The MediaPlayer delivers percent as 0 to 100 of the stream buffered.
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Logger.wtf("更新中:%s", percent);
		Bundle bundle = new Bundle();
		bundle.putLong("percent", percent);
		Message message = handler.obtainMessage(STATE_RUNNING);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	public void onCompletion(MediaPlayer mp) {
		Logger.wtf("完成:%s", mp.getDuration());
		Message message = handler.obtainMessage(STATE_END);
		handler.sendMessage(message);
	}

	/**
	 * Returning false makes MediaPlayer also call onCompletion, so a STATE_END can follow the
	 * STATE_ERROR.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.wtf("错误:%s,%s,%s", mp.getDuration(), what, extra);
		Bundle bundle = new Bundle();
		bundle.putString("err", "mediaplay onerror:" + what + "," + extra);
		Message message = handler.obtainMessage(STATE_ERROR);
		message.setData(bundle);
		handler.sendMessage(message);
		return false;
	}

	public synchronized void pause() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				Bundle bundle = new Bundle();
				// The pause message carries the position in milliseconds under the key "percent".
				bundle.putLong("percent", mediaPlayer.getCurrentPosition());
				Message message = handler.obtainMessage(STATE_PAUSE);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignore) {
		}
	}

	public synchronized void release() {
		try {
			if (mediaPlayer != null) {
				// stop() releases the player and clears the field
				stop();
			}
			// Drops queued START, END, RUNNING and ERROR messages so the listener gets none of
			// them after release.
			if (handler != null) {
				handler.removeMessages(STATE_END);
				handler.removeMessages(STATE_START);
				handler.removeMessages(STATE_RUNNING);
				handler.removeMessages(STATE_ERROR);
			}
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignore) {
		}
	}

	public synchronized void resume() {
		try {
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				// Restarts playback without posting STATE_START and without touching the timer.
				mediaPlayer.start();
			}
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignore) {
		}
	}

	public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
		this.mediaPlayerListener = mediaPlayerListener;
	}

	public synchronized void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public synchronized void stop() {
		try {
			if (mediaPlayer != null) {
				// stop() throws IllegalStateException in some player states; catching it here lets
				// reset and release still run.
				try {
					mediaPlayer.stop();
				} catch (IllegalStateException ignore) {
				}
				mediaPlayer.reset();
				mediaPlayer.release();
				// Clearing the field is what makes the next start() build a new player.
				mediaPlayer = null;
			}
			if (autoTimer != null) {
				autoTimer.cancel();
				autoTimer = null;
			}
			isRunning = false;
		} catch (NullPointerException ignored) {
		} catch (IllegalStateException ignore) {
		}
	}
}
