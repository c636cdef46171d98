package com.veldevik.app.util

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * One ExoPlayer for a preview screen or list: init creates it with the caller's listener, play
 * shows a video (looping) in a PlayerView, the rest control it.
 */
class ExoPlayerUtil {

    @JvmField
    var player: ExoPlayer? = null

    fun init(context: Context, listener: Player.Listener?) {
        if (player != null) return
        player = ExoPlayer.Builder(context.applicationContext).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            listener?.let { addListener(it) }
        }
    }

    fun play(playerView: PlayerView?, url: String?) {
        val p = player ?: ExoPlayer.Builder(playerView?.context?.applicationContext ?: return).build()
            .also { it.repeatMode = Player.REPEAT_MODE_ONE; player = it }
        if (url.isNullOrEmpty() || playerView == null) return
        playerView.player = p
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.playWhenReady = true
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun stop() {
        player?.stop()
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun release() {
        player?.release()
        player = null
    }
}
