/*
 * Pages through TemplateBean items, showing image templates (mid 1) as a sized, rounded picture
 * and all others as a cover that turns into a video on tap. The adapter owns one ExoPlayer shared
 * by every video row. startPlay releases any previous player, builds a new one and attaches it to
 * the tapped row's PlayerView, and a listener on it toggles that row's cover, progress, error and
 * state views. playerErrored carries a playback error to the following idle state, which shows the
 * error layout. The host pauses, resumes, seeks or releases the shared player through the public
 * methods.
 */
package com.veldevik.app.ui.adapter

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.veldevik.app.R
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.fitSizeByRatio
import com.veldevik.app.common.utils.StatusBarUtils
import com.veldevik.app.databinding.AdapterTemplatePreviewImageBinding
import com.veldevik.app.databinding.AdapterTemplatePreviewVideoBinding
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.cache.MediaCacheFactory
import com.veldevik.app.util.glide.loadImage

class TemplatePreviewAdapterKt(
    private val mContext: Activity,
    private val datas: MutableList<TemplateBean> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resizes the view to the item's thumb ratio within contentWidth by contentHeight, then loads
     * linkfile center-cropped, with the shared thumbRequest as its thumbnail request.
     */
    inner class ImageViewHolder(val binding: AdapterTemplatePreviewImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TemplateBean) {
            binding.ivThumb.let {
                it.fitSizeByRatio(item.getThumbRatio(), contentWidth, contentHeight)
                it.loadImage(item.linkfile, scaleType = CenterCrop(), cornerRadius = 20.dp, thumbnailRequest = thumbRequest)
            }
        }
    }

    inner class VideoViewHolder(val binding: AdapterTemplatePreviewVideoBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that startPlay, which takes no item, knows which linkfile to play for the row
         * last bound.
         */
        private var bean: TemplateBean? = null

        fun bind(item: TemplateBean) {
            this.bean = item

            binding.ivCover.let {
                it.fitSizeByRatio(item.getThumbRatio(), contentWidth, contentHeight)
            }

            binding.videoviewLayout.fitSizeByRatio(item.getThumbRatio(), contentWidth, contentHeight)

            // Every overlay is reset on bind because a recycled holder may still show the previous
            // row's progress, error or pause state.
            binding.ivCover.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.playerStateIv.visibility = View.GONE
            // videoThumb is preferred; thumbimage is used only when videoThumb is null or empty.
            binding.ivCover.loadImage(
                if (TextUtils.isEmpty(item.videoThumb)) {
                    item.thumbimage
                } else {
                    item.videoThumb
                }, scaleType = CenterCrop(), cornerRadius = 20.dp
            )

            binding.videoviewLayout.setRoundCorner(20)

            binding.videoviewLayout.singleClick {
                // A new player is built when none exists or when it is attached to another row's
                // PlayerView. Otherwise the tap toggles pause and play on the row that already
                // owns it, showing the state icon while paused.
                if (player == null || binding.playerView.player !== player) {
                    startPlay(this@VideoViewHolder)
                } else if (isPlaying()) {
                    binding.playerStateIv.visibility = View.VISIBLE
                    pausePlayer()
                } else {
                    binding.playerStateIv.visibility = View.GONE
                    startPlayer()
                }
            }

            // Tapping the error layout retries by building a fresh player for this row.
            binding.errorLayout.singleClick {
                startPlay(this)
            }
        }

        /**
         * The old player is released first, so at most one adapter player exists. The media is
         * read through MediaCacheFactory's data source factory before prepare and play. Any
         * exception is only printed.
         */
        fun startPlay(viewHolder: VideoViewHolder) {
            try {
                releasePlayer()
                player = ExoPlayer.Builder(binding.playerView.context).build()
                player?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            // The player reports idle after a playback error, so the flag is
                            // consumed here and the error layout shows once per error.
                            Player.STATE_IDLE -> {
                                viewHolder.binding.progressBar.visibility = View.GONE
                                if (playerErrored) {
                                    playerErrored = false
                                    viewHolder.binding.errorLayout.visibility = View.VISIBLE
                                }
                            }
                            Player.STATE_BUFFERING -> {
                                viewHolder.binding.progressBar.visibility = View.VISIBLE
                                viewHolder.binding.errorLayout.visibility = View.GONE
                            }
                            Player.STATE_READY -> {
                                viewHolder.binding.progressBar.visibility = View.GONE
                                viewHolder.binding.errorLayout.visibility = View.GONE
                                viewHolder.binding.ivCover.visibility = View.GONE
                                viewHolder.binding.playerStateIv.visibility = View.GONE
                            }
                            // Seeking to 0 after the end, with play still requested, restarts the
                            // video, giving a loop.
                            Player.STATE_ENDED -> {
                                seekPlayer(0)
                            }
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        try {
                            if (isPlaying) {
                                viewHolder.binding.playerStateIv.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        // This only records the error; the views change when the idle state
                        // arrives.
                        playerErrored = true
                    }
                })
                // Attaching here makes playerView.player identical to player, which the click
                // handler uses to recognise the owning row.
                viewHolder.binding.playerView.player = player
                // bean comes from the holder this method runs on, as set in bind.
                val mediaItem = MediaItem.fromUri(Uri.parse(bean?.linkfile))
                viewHolder.binding.playerView.context.let {
                    val mediaSource = ProgressiveMediaSource.Factory(
                        MediaCacheFactory.getCacheFactory(it)
                    ).createMediaSource(mediaItem)
                    player?.setMediaSource(mediaSource)
                }
                player?.prepare()
                player?.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An out-of-range position yields a null item and so type 0, the video type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        // mid == 1 marks an image template, everything else is shown as video
        return when (item?.mid) {
            1 -> {
                1
            }
            else -> 0
        }
    }

    /**
     * Only slot 0 is notified, so rows already shown shift down by one.
     */
    fun prependItem(item: TemplateBean) {
        datas.add(0, item)
        notifyItemInserted(0)
    }

    fun appendItems(items: List<TemplateBean>) {
        datas.addAll(items)
        // The range starts at the old size: 5 existing plus 3 new gives size 8, start 5, count 3.
        notifyItemRangeInserted(datas.size - items.size, items.size)
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects later prepends and appends.
     */
    fun getItems(): List<TemplateBean> {
        return datas
    }

    fun getItemAt(position: Int): TemplateBean? {
        // Positions at or past itemCount return null.
        return if (position < itemCount) {
            datas[position]
        } else null
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas[position]

        // The holder's view type picks the cast, and it matches the holder class chosen in
        // onCreateViewHolder for the same number.
        if (holder.itemViewType == 1) {
            (holder as ImageViewHolder).bind(bean)
        } else {
            (holder as VideoViewHolder).bind(bean)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 builds the image holder; every other type, including 0, builds the video holder.
        return if (viewType == 1) {
            ImageViewHolder(AdapterTemplatePreviewImageBinding.inflate(inflater, parent, false))
        } else {
            VideoViewHolder(AdapterTemplatePreviewVideoBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The single player shared by all video rows; it is null before the first startPlay and after
     * releasePlayer.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by onPlayerError and cleared on the next idle state or on release, so an old error never
     * carries into a new player.
     */
    private var playerErrored = false
    /**
     * Width available to media, which is the screen width less 32dp; a 1080px screen at 3x density
     * gives 1080 - 96 = 984px.
     */
    private val contentWidth = ScreenUtils.getScreenWidth() - 32.dp
    /**
     * Lazy because the status bar height is read from mContext, so it is computed on the first
     * bind that sizes a view.
     */
    private val contentHeightProvider = lazy { computeContentHeight() }
    private val cornerRadius = 20.dp
    /**
     * Built on first use and reused as the thumbnail request for every image row.
     */
    private val thumbRequestProvider = lazy {
        GlideUtils.roundedRequest(mContext, R.drawable.bg_ffffff_round8, cornerRadius)
    }

    private val thumbRequest by thumbRequestProvider

    private val contentHeight by contentHeightProvider

    private fun computeContentHeight(): Int {
        // On a 2400px screen at 3x density with a 72px status bar, this gives 2400 - 750 - 72 =
        // 1578px.
        return ScreenUtils.getScreenHeight() - 250.dp - StatusBarUtils.getStatusBarHeight(mContext)
    }

    /**
     * Returns false rather than throwing when no player exists or the call fails.
     */
    fun isPlaying(): Boolean {
        return try {
            if (player != null) {
                player!!.isPlaying
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * This does nothing when no player exists.
     */
    fun pausePlayer() {
        try {
            if (player != null) {
                player!!.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter releases a player only when startPlay replaces it, so the host must call this to
     * free the last one. The error flag is cleared as well.
     */
    fun releasePlayer() {
        try {
            playerErrored = false
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This does nothing when no player exists; it resumes the current media without preparing it
     * again.
     */
    fun startPlayer() {
        try {
            if (player != null) {
                player!!.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * position is in milliseconds, as ExoPlayer's seekTo takes it.
     */
    fun seekPlayer(position: Long) {
        try {
            if (player != null) {
                player!!.seekTo(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
