/*
 * Drives a banner of MaterialBean pages where each page shows a cover image sized to the item's
 * ratio and, for the one item flagged isPlaying, an ExoPlayer video in the same rounded frame. A
 * single lazily created ExoPlayerUtil is shared by every page: setPlayingPosition moves the
 * isPlaying flag and rebinds the old and new pages, and bindVideoHolder then releases the player
 * and re-initialises it with the views of the flagged page. The player listener switches the
 * cover, spinner and play icon from playback events, using playStatePending and hasPlayerError,
 * which togglePlayback and reset also change. reset releases the player and clears the flag and
 * playingPosition without rebinding any page.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.fitSizeByRatio
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.StatusBarUtils
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class AIFilterPreviewBannerAdapter(private val mContext: Context) :
    BaseBannerAdapter<MaterialBean>() {

    /**
     * Receives the adapter position of each page detached from the window, which is
     * RecyclerView.NO_POSITION (-1) when the holder is no longer bound to an item.
     */
    private var onDetachedListener: ((Int) -> Unit)? = null

    private val roundRadius = 20.dp
    private val playerUtil by lazy { ExoPlayerUtil() }
    private val roundRequestBuilder: RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(mContext, R.drawable.bg_ffffff_round8, roundRadius)
    }
    /**
     * Bounds passed to fitSizeByRatio for the cover and video frame: screen width minus 140dp, and
     * screen height minus 250dp and the status bar height.
     */
    private val maxWidth = ScreenUtils.getScreenWidth() - 140.dp
    private val maxHeight by lazy {
        (ScreenUtils.getScreenHeight() - 250.dp - StatusBarUtils.getStatusBarHeight(mContext))
    }

    /**
     * Index in mList of the item whose video is shown, or -1 for none; setPlayingPosition and
     * reset keep it in step with that item's isPlaying flag.
     */
    private var playingPosition = -1
    // Set when the user toggles playback, so the play icon is shown again once playback stops
    private var playStatePending = false
    // Set on a playback error and cleared by the following idle state
    private var hasPlayerError = false


    fun getContext(): Context = mContext

    /**
     * Only the upper bound is checked, so any index at or past itemCount gives null.
     */
    fun getMaterialAt(position: Int): MaterialBean? {
        if (position < itemCount) {
            return mList[position]
        }
        return null
    }

    /**
     * Player exceptions are logged and reported as not playing, so callers can branch on the
     * result without their own try/catch.
     */
    fun isPlaying(): Boolean {
        return try {
            playerUtil.isPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<MaterialBean>) {
        super.onViewDetachedFromWindow(holder)
        onDetachedListener?.invoke(holder.adapterPosition)
    }

    /**
     * Inserts at the front and notifies a one-item insertion at 0, so every existing page moves up
     * one index.
     */
    fun addItem(item: MaterialBean) {
        mList.add(0, item)
        notifyItemRangeInserted(0, 1)
    }

    /**
     * Appends after the current end and notifies that range, e.g. 5 items plus 3 new notifies
     * positions 5 to 7.
     */
    fun addItems(items: List<MaterialBean>) {
        val start = mList.size
        mList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun pause() {
        try {
            playerUtil.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Releases the shared player and clears the current item's flag and playingPosition; nothing
     * is notified, so bound pages keep their views until rebound.
     */
    fun reset() {
        try {
            hasPlayerError = false
            playerUtil.release()
            mList.getOrNull(playingPosition)?.isPlaying = false
            playingPosition = -1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play() {
        try {
            playerUtil.resume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekTo(position: Long) {
        try {
            playerUtil.seekTo(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears isPlaying on the previous item and rebinds it, then sets it on the new item and
     * rebinds it, which makes bindVideoHolder start the player there. E.g. moving from 2 to 3
     * rebinds page 2 as cover-only and page 3 with video; passing the current position does
     * nothing.
     */
    fun setPlayingPosition(position: Int) {
        if (position != playingPosition) {
            val previous = playingPosition
            playingPosition = position
            if (previous != -1) {
                mList.getOrNull(previous)?.isPlaying = false
                notifyItemChanged(previous)
            }
            mList.getOrNull(position)?.isPlaying = true
            notifyItemChanged(position)
        }
    }

    /**
     * playStatePending is set before a pause so that the onIsPlayingChanged(false) it causes keeps
     * the play icon shown; a resume clears it.
     */
    fun togglePlayback(holder: BaseViewHolder<MaterialBean>?) {
        try {
            playStatePending = isPlaying()
            val playState = holder?.findViewById<AppCompatImageView>(R.id.player_state_iv)
            // The icon is switched right away, before the player reports the change through
            // onIsPlayingChanged.
            if (isPlaying()) {
                playState?.visibility = View.VISIBLE
                pause()
            } else {
                playState?.visibility = View.GONE
                play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getOnDetachedListener(): ((Int) -> Unit)? = onDetachedListener

    fun setOnDetachedListener(listener: ((Int) -> Unit)?) {
        onDetachedListener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_ai_video_preview209


    override fun bindData(
        holder: BaseViewHolder<MaterialBean>?,
        bean: MaterialBean?,
        position: Int,
        pageSize: Int
    ) {

        // Pages without a holder or bean are left as they are.
        if (holder == null || bean == null) return

        val videoviewLayout = holder.findViewById<ConstraintLayout>(R.id.videoview_layout)
        val playState = holder.findViewById<AppCompatImageView>(R.id.player_state_iv)
        val errorLayout = holder.findViewById<ConstraintLayout>(R.id.error_layout)
        val cover = holder.findViewById<AppCompatImageView>(R.id.iv_cover)
        val progressBar = holder.findViewById<ProgressBar>(R.id.progressBar)
        val playerView = holder.findViewById<PlayerView>(R.id.player_view)
        // Cover and video frame get the same ratio-based size within maxWidth and maxHeight, so
        // the video lies exactly over the cover.
        cover.fitSizeByRatio(bean.thumbRatio, maxWidth, maxHeight)
        videoviewLayout.fitSizeByRatio(bean.thumbRatio, maxWidth, maxHeight)

        cover.visibility = View.VISIBLE
        val url = bean.thumb
        // Uses videoThumb, falling back to thumb when videoThumb is null or empty.
        cover.loadImage(if (TextUtils.isEmpty(bean.videoThumb)) url else bean.videoThumb,
            CenterCrop(),
            20.dp)

        videoviewLayout.setRoundCorner(20)
        bindVideoHolder(holder, bean)
    }

    /**
     * Every bind first resets the page to cover only; only the item flagged isPlaying goes on to
     * release the shared player and re-init it with this page's views, so the listener always
     * updates the most recently bound playing page.
     */
    private fun bindVideoHolder(holder: BaseViewHolder<MaterialBean>, bean: MaterialBean) {
        val videoviewLayout = holder.findViewById<ConstraintLayout>(R.id.videoview_layout)
        val playerView = holder.findViewById<PlayerView>(R.id.player_view)
        val playState = holder.findViewById<AppCompatImageView>(R.id.player_state_iv)
        val errorLayout = holder.findViewById<ConstraintLayout>(R.id.error_layout)
        val cover = holder.findViewById<AppCompatImageView>(R.id.iv_cover)
        val progressBar = holder.findViewById<ProgressBar>(R.id.progressBar)
        playerView.visibility = View.GONE
        playState.visibility = View.GONE
        errorLayout.visibility = View.GONE
        cover.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        if (!bean.isPlaying) {
            return
        }
        playerUtil.release()
        playerUtil.init(mContext, object : Player.Listener {
            // Hides the play icon when playback starts; when it stops, shows it only if
            // togglePlayback set playStatePending, and clears that flag, so other stops leave the
            // icon hidden.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                try {
                    if (isPlaying) {
                        playState.visibility = View.GONE
                    } else {
                        if (playStatePending) {
                            playState.visibility = View.VISIBLE
                            playStatePending = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // An idle state after an error consumes hasPlayerError and leaves the cover as
                    // it is; any other idle shows the cover again.
                    Player.STATE_IDLE -> {
                        progressBar.visibility = View.GONE
                        if (hasPlayerError) {
                            hasPlayerError = false
                        } else {
                            cover.visibility = View.VISIBLE
                        }
                    }
                    Player.STATE_BUFFERING -> {
                        progressBar.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                        cover.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        progressBar.visibility = View.GONE
                        errorLayout.visibility = View.GONE
                        cover.visibility = View.GONE
                        playState.visibility = View.GONE
                    }
                    // When the video ends the position goes back to 0, so it can run again from
                    // the start.
                    Player.STATE_ENDED -> {
                        seekTo(0)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                hasPlayerError = true
            }

        })
        // Only a link that FileUtil.isVideoFile accepts is played; otherwise the player is
        // initialised but given no media.
        if (FileUtil.isVideoFile(bean.link)) {
            playerUtil.play(playerView, bean.link)
        }

        // Tapping the error layout plays the same link again in this page's player view.
        errorLayout.singleClick {
            playerUtil.play(playerView, bean.link)
        }
    }
}
