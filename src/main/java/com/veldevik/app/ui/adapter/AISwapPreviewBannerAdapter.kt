/*
 * Shows a pager of template previews, each a cover image sized to the template's ratio, where the
 * item marked as playing also runs its video in an embedded player. All items share one player
 * wrapper. setPlayingPosition flags the old and new beans and asks for both to be rebound.
 * Rebinding the playing item runs bindPlayer, which stops the shared player, re-inits it with a
 * listener bound to that holder's views, and starts the video. The flags playerError and
 * stateIconPending carry state from pause/stop/error calls into that listener, which switches the
 * cover, spinner, error view and play icon.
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
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.veldevik.app.R
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.fitSizeByRatio
import com.veldevik.app.common.utils.StatusBarUtils
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Banner adapter that previews AI swap result videos.
 */
class AISwapPreviewBannerAdapter(private val mContext: Context) :
    BaseBannerAdapter<TemplateBean>() {

    /**
     * Radius passed to the rounded Glide request; bindData passes its own literal radius values
     * instead of this field.
     */
    private val cornerRadius = 20.dp

    /**
     * Created on first use, and every item shares this one wrapper, so binding a new playing item
     * stops whatever was playing before.
     */
    private val playerUtil by lazy { ExoPlayerUtil() }

    private val roundRequest: RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(mContext, R.drawable.bg_ffffff_round8, cornerRadius)
    }

    // Maximum width of an item's media area
    private val contentWidth = ScreenUtils.getScreenWidth() - 140.dp

    // Maximum height of an item's media area
    private val contentHeight: Int by lazy {
        // Lazy because it reads the status bar height through the context; width and height
        // together cap the size fitSizeByRatio may give the cover and video container.
        ScreenUtils.getScreenHeight() - 250.dp - StatusBarUtils.getStatusBarHeight(mContext)
    }

    // Position of the item that is currently playing
    private var playingPosition: Int = -1

    /**
     * Set by updatePlayState when it pauses; the next onIsPlayingChanged(false) shows the play
     * icon once and clears it, so other stops do not show the icon.
     */
    private var stateIconPending = false

    // Set when the player reported an error
    private var playerError = false

    /**
     * Returns null when index is at or past itemCount.
     */
    fun getItem(index: Int): TemplateBean? {
        if (index < itemCount)
            return mList[index]
        return null
    }

    fun getContext() = mContext

    /**
     * Any exception from the wrapper counts as not playing, so updatePlayState then takes the
     * resume branch.
     */
    fun isPlaying(): Boolean {
        return try {
            playerUtil.isPlaying()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_ai_video_preview209
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<TemplateBean>) {
        super.onViewDetachedFromWindow(holder)
        // The listener gets the holder's adapter position, which RecyclerView reports as
        // NO_POSITION (-1) when the holder no longer maps to an item.
        detachListener?.invoke(holder.adapterPosition)
    }

    var detachListener: ((position: Int) -> Unit)? = null

    fun pause() {
        try {
            playerUtil.pause()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    fun resume() {
        try {
            playerUtil.resume()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    fun stop() {
        try {
            // Cleared before stopping so the idle state that follows shows the cover rather than
            // the error layout.
            playerError = false
            playerUtil.stop()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    fun release() {
        try {
            playerUtil.release()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun seekTo(position: Long) {
        try {
            playerUtil.seekTo(position)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun setPlayingPosition(position: Int) {
        // Repeating the current position does nothing, so the playing video is not restarted by a
        // redundant call.
        if (position == playingPosition) return

        val originalPosition = playingPosition
        playingPosition = position

        // Reset the previously playing item, if any
        if (originalPosition != -1) {
            mList.getOrNull(originalPosition)?.isPlaying = false
            // Rebinding the old item, now with isPlaying false, makes bindPlayer skip it, leaving
            // only its cover.
            notifyItemChanged(originalPosition)
        }

        // Mark the new item as playing
        mList.getOrNull(position)?.isPlaying = true
        // Rebinding runs bindPlayer for this item. Moving from 0 to 2, for example, rebinds item 0
        // as idle and item 2 as playing.
        notifyItemChanged(position)
    }

    override fun bindData(
        holder: BaseViewHolder<TemplateBean>?,
        bean: TemplateBean?,
        position: Int,
        pageSize: Int
    ) {
        // Null holder or bean leaves the view untouched.
        if (holder == null || bean == null) return
        val layout: ConstraintLayout = holder.findViewById(R.id.videoview_layout)
        val playerState: AppCompatImageView = holder.findViewById(R.id.player_state_iv)
        val errorLayout: ConstraintLayout = holder.findViewById(R.id.error_layout)
        val coverIv: AppCompatImageView = holder.findViewById(R.id.iv_cover)
        val pb: ProgressBar = holder.findViewById(R.id.progressBar)

        // Both views get the same ratio and limits, so the cover lies exactly over the video
        // container.
        coverIv.fitSizeByRatio(bean.getThumbRatio(), contentWidth, contentHeight)
        layout.fitSizeByRatio(bean.getThumbRatio(), contentWidth, contentHeight)

        // Holders are recycled, so every bind starts from the idle look; only the playing item's
        // player listener changes these afterwards.
        coverIv.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        pb.visibility = View.GONE
        playerState.visibility = View.GONE

        // An empty or null videoThumb falls back to linkfile as the image source.
        coverIv.loadImage(
            if (TextUtils.isEmpty(bean.videoThumb)) bean.linkfile else bean.videoThumb,
            FitCenter(),
            20.dp
        )

        layout.setRoundCorner(20)

        bindPlayer(holder, bean)
    }

    private fun bindPlayer(holder: BaseViewHolder<TemplateBean>, bean: TemplateBean) {
        if (bean.isPlaying) {
            val layout: ConstraintLayout = holder.findViewById(R.id.videoview_layout)
            val videoView: PlayerView = holder.findViewById(R.id.player_view)
            val playerState: AppCompatImageView = holder.findViewById(R.id.player_state_iv)
            val errorLayout: ConstraintLayout = holder.findViewById(R.id.error_layout)
            val coverIv: AppCompatImageView = holder.findViewById(R.id.iv_cover)
            val pb: ProgressBar = holder.findViewById(R.id.progressBar)
            // Stopping first detaches the shared player from the item that used it before.
            playerUtil.stop()

            // The listener captures this holder's views, so its callbacks only change this item.
            playerUtil.init(mContext, object : Player.Listener {

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    try {
                        // Playback started, so the icon is hidden.
                        if (isPlaying) {
                            playerState.visibility = View.GONE
                            return
                        }
                        //updatePlayState
                        if (stateIconPending) {
                            playerState.visibility = View.VISIBLE
                            stateIconPending = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    when (state) {
                        Player.STATE_IDLE -> {
                            pb.visibility = View.GONE
                            // onPlayerError sets the flag before the player turns idle; idle then
                            // shows the error layout once and clears the flag.
                            if (playerError) {
                                playerError = false
                                errorLayout.visibility = View.VISIBLE

                            } else {
                                coverIv.visibility = View.VISIBLE

                            }
                        }

                        // While buffering the cover stays visible under the spinner.
                        Player.STATE_BUFFERING -> {
                            pb.visibility = View.VISIBLE
                            errorLayout.visibility = View.GONE
                            coverIv.visibility = View.VISIBLE
                        }

                        // Once frames are ready, cover, spinner, error view and icon are all
                        // hidden to reveal the video.
                        Player.STATE_READY -> {
                            pb.visibility = View.GONE
                            errorLayout.visibility = View.GONE
                            coverIv.visibility = View.GONE
                            playerState.visibility = View.GONE
                        }

                        Player.STATE_ENDED -> {
                            // At the end, playback is sought back to the start.
                            seekTo(0)
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    playerError = true
                }

            })


            // A linkfile not recognised as video is never played, so only the cover shows.
            if (FileUtil.isVideoFile(bean.linkfile)) {
                playerUtil.play(videoView, bean.linkfile)
                videoView.setRoundCorner(20)
            }

            // Tapping the error view retries playback
            errorLayout.singleClick {
                playerUtil.play(videoView, bean.linkfile)
            }
        }
    }

    fun insertItem(item: TemplateBean) {
        // The new item takes index 0, and the range notification shifts existing items down by
        // one.
        mList.add(0, item)
        notifyItemRangeInserted(0, 1)
    }

    fun addItems(items: List<TemplateBean>) {
        mList.addAll(items)
        // The range starts at the old size. With 5 items and 3 added, size becomes 8, so it
        // notifies from 5 for 3 items.
        notifyItemRangeInserted(mList.size - items.size, items.size)
    }

    fun updatePlayState(holder: BaseViewHolder<TemplateBean>?) {
        try {
            // Armed only for a pause, so the callback that follows it can show the icon.
            stateIconPending = isPlaying()
            val playerState: AppCompatImageView? =
                holder?.findViewById(R.id.player_state_iv)

            // A playing video shows the icon at once and pauses. Otherwise the icon is hidden and
            // playback resumes. The pending flag set above re-shows the icon when the pause
            // callback arrives.
            if (isPlaying()) {
                playerState?.visibility = View.VISIBLE
                pause()
            } else {
                playerState?.visibility = View.GONE
                resume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
