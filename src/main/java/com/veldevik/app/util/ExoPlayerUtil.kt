/*
 * Holds one lazily built ExoPlayer that loops a single item. Either init or play creates it; play
 * then binds it to a player view and starts a URL, and the other methods act on it only while it
 * exists. Release drops it, so the next init or play builds a fresh one.
 */
package com.veldevik.app.util

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * One ExoPlayer for a preview screen or list: init creates it with the caller's listener, play
 * shows a video (looping) in a PlayerView or StyledPlayerView, the rest control it.
 */
class ExoPlayerUtil {

    @JvmField
    var player: ExoPlayer? = null

    fun init(context: Context, listener: Player.Listener?) {
        // An existing player makes this a no-op, so a second init neither rebuilds nor attaches
        // the new listener.
        if (player != null) return
        player = ExoPlayer.Builder(context.applicationContext).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            listener?.let { addListener(it) }
        }
    }

    fun play(playerView: View?, url: String?) {
        // Without an earlier init, the player is built here with looping but no listener. A null
        // view or context returns before anything is built.
        val p = player ?: ExoPlayer.Builder(playerView?.context?.applicationContext ?: return).build()
            .also { it.repeatMode = Player.REPEAT_MODE_ONE; player = it }
        if (url.isNullOrEmpty()) return
        when (playerView) {
            is PlayerView -> playerView.player = p
            is StyledPlayerView -> playerView.player = p
            else -> return
        }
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
