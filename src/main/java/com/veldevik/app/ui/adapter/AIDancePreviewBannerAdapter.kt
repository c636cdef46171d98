/*
 * Shows material items as banner pages, and only the page whose bean is flagged isPlaying gets a
 * video. All pages share one lazily created player, so each page shows its cover until it starts
 * playing. setPlayingPosition or setPlayingItem changes the isPlaying flags and asks for pages to
 * be redrawn. Redrawing runs bindData, which resets the views and calls initPlayer. initPlayer
 * sets up the shared player again with a listener tied to that page's views. The flags hasError
 * and pendingCover carry state from the player callbacks and the play/pause toggle into that
 * listener.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.veldevik.app.R
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.fitSizeByRatio
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.GlideUtils
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.loadImage
import com.orhanobut.logger.Logger
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class AIDancePreviewBannerAdapter(val mContext: Context) : BaseBannerAdapter<MaterialBean>() {

    /**
     * Page width used to size the cover and video frame: screen width minus 140.dp, so a 1080
     * screen where 140.dp is 420 gives 660.
     */
    private val itemWidth = ScreenUtils.getScreenWidth() - 140.dp
    /**
     * -1 means no page has been marked as playing yet.
     */
    private var playingPosition = -1
    private val cornerRadius = 20.dp
    var detachListener: ((Int) -> Unit)? = null
    /**
     * Set by onPlayerError and cleared at the next STATE_IDLE, so that idle state shows the error
     * layout instead of the cover; stopPlayer also clears it.
     */
    private var hasError = false
    /**
     * Holds whether the player was playing when updatePlayState toggled it, so the listener shows
     * the pause icon only after a pause the user asked for.
     */
    private var pendingCover = false // 标志位
    /**
     * One player serves every page; initPlayer stops it and sets it up again for whichever page
     * becomes the playing one.
     */
    private val player: ExoPlayerUtil by lazy { ExoPlayerUtil() }

    // 将 requestBuilder 定义为懒加载属性
    private val requestBuilder: RequestBuilder<Drawable> by lazy {
        GlideUtils.roundedRequest(mContext, R.drawable.bg_ffffff_round8, cornerRadius)
    }

    /**
     * Indexes at or past the item count return null instead of throwing.
     */
    fun getItem(i: Int): MaterialBean? {
        if (i < getItemCount()) {
            return mList[i]
        }
        return null
    }

    fun isPlayerPlaying(): Boolean {
        try {
            return player.isPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reports the adapter position of the page leaving the window, which can be RecyclerView's
     * NO_POSITION (-1) if the holder is no longer bound.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<MaterialBean>) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.adapterPosition
        detachListener?.let {
            detachListener?.invoke(pos)
        }
    }

    fun pausePlayer() {
        try {
            player.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPlayer() {
        try {
            hasError = false
            player.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumePlayer() {
        try {
            player.resume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekPlayer(position: Long) {
        try {
            player.seekTo(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If page 2 is playing and index is 3, page 2's flag is cleared and it is rebound back to its
     * cover, then page 3 is flagged and rebound, which runs initPlayer; asking again for 3 does
     * nothing.
     */
    fun setPlayingPosition(index: Int) {
        Logger.wtf("initPlayer startPlay:$index")
        // 重置之前播放的位置
        if (index == playingPosition) return
        if (playingPosition != -1) {
            mList.getOrNull(playingPosition)?.isPlaying = false
            notifyItemChanged(playingPosition)
        }
        // 更新播放位置
        playingPosition = index
        // 设置新的播放位置
        mList.getOrNull(playingPosition)?.isPlaying = true
        // 刷新新播放位置的项
        Logger.wtf("initPlayer startPlay1:$index")
        notifyItemChanged(playingPosition)
    }

    /**
     * 设置播放效果
     */
    fun setPlayingItem(index: Int) {

        // This does not update playingPosition, so a later setPlayingPosition still compares
        // against the old value.
        mList.forEach {
            it.isPlaying = false
        }
        mList.getOrNull(index)?.isPlaying = true
        // Posting to the main handler lets callers on any thread trigger the full rebind safely on
        // the UI thread.
        ThreadUtils.getMainHandler().post {
            notifyDataSetChanged()
        }
    }

    /**
     * 切换播放与暂停
     */
    fun updatePlayState(holder: BaseViewHolder<MaterialBean>?) {
        try {
            // Stores the state from before the toggle, so pendingCover is true only when this call
            // pauses the player.
            pendingCover = isPlayerPlaying()
            val stateIcon =
                holder?.itemView?.findViewById<AppCompatImageView>(R.id.player_state_iv)
            if (isPlayerPlaying()) {
                stateIcon?.visibility = View.VISIBLE
                pausePlayer()
            } else {
                // On resume the icon is hidden right away, without waiting for the listener.
                stateIcon?.visibility = View.GONE
                resumePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_ai_video_preview209
    }

    fun addItem(item: MaterialBean) {
        mList.add(0, item)
        // Inserting at 0 shifts every existing position by one, and playingPosition is not
        // adjusted.
        notifyItemRangeInserted(0, 1)
    }

    fun addItems(items: List<MaterialBean>) {
        mList.addAll(items)
        // The range starts at the old size: 5 existing items plus 3 new ones notifies positions 5
        // to 7.
        notifyItemRangeInserted(mList.size - items.size, items.size)
    }

    /**
     * Holders are reused, so every view is put back to the cover state before a possible
     * initPlayer call.
     */
    override fun bindData(holder: BaseViewHolder<MaterialBean>?, bean: MaterialBean?, position: Int, pageSize: Int) {
        if (holder == null || bean == null) return
        val videoLayout = holder.findViewById<ConstraintLayout>(R.id.videoview_layout)
        val stateIcon = holder.findViewById<AppCompatImageView>(R.id.player_state_iv)
        val errorLayout = holder.findViewById<ConstraintLayout>(R.id.error_layout)
        val cover = holder.findViewById<AppCompatImageView>(R.id.iv_cover)
        val progressBar = holder.findViewById<ProgressBar>(R.id.progressBar)
        val playerView = holder.findViewById<PlayerView>(R.id.player_view)
        // 动态计算封面图片宽度和高度
        val ratio = bean.thumbRatio
        cover.fitSizeByRatio(ratio, itemWidth)
        // The cover and the video frame get the same ratio-based size, so the video lines up
        // exactly over the cover.
        videoLayout.fitSizeByRatio(ratio, itemWidth)
        cover.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        stateIcon.visibility = View.GONE
        // Prefers videoThumb and falls back to thumb when videoThumb is null or empty.
        cover.loadImage(if (TextUtils.isEmpty(bean.videoThumb)) bean.thumb else bean.videoThumb, FitCenter(), 20.dp)
        // 设置视频播放圆角
        videoLayout.setRoundCorner(20)

        initPlayer(holder, bean)
    }

    private fun initPlayer(holder: BaseViewHolder<MaterialBean>, bean: MaterialBean) {

        // Pages that are not flagged as playing keep only the cover set up in bindData.
        if (!bean.isPlaying) return
        val videoLayout = holder.findViewById<ConstraintLayout>(R.id.videoview_layout)
        val playerView = holder.findViewById<PlayerView>(R.id.player_view)
        val stateIcon = holder.findViewById<AppCompatImageView>(R.id.player_state_iv)
        val errorLayout = holder.findViewById<ConstraintLayout>(R.id.error_layout)
        val cover = holder.findViewById<AppCompatImageView>(R.id.iv_cover)
        val progressBar = holder.findViewById<ProgressBar>(R.id.progressBar)
        // Stopping first ends the previous page's playback before the listener is bound to this
        // page's views.
        player.stop()
        player.init(mContext, object : Player.Listener {

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                try {
                    if (isPlaying) {
                        stateIcon.visibility = View.GONE
                    } else if (pendingCover) {
                        stateIcon.visibility = View.VISIBLE
                        pendingCover = false // 重置标志位
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_IDLE -> {
                        progressBar.visibility = View.GONE
                        // An error recorded by onPlayerError shows the retry layout once; an idle
                        // state with no error falls back to the cover.
                        if (hasError) {
                            hasError = false
                            errorLayout.visibility = View.VISIBLE
                        } else {
                            cover.visibility = View.VISIBLE
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        progressBar.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                        // The cover stays up while the video buffers, so the page is never blank.
                        cover.visibility = View.VISIBLE
                    }

                    Player.STATE_READY -> {
                        progressBar.visibility = View.GONE
                        errorLayout.visibility = View.GONE
                        // Only once frames are ready is the cover hidden to reveal the video.
                        cover.visibility = View.GONE
                        stateIcon.visibility = View.GONE
                    }

                    Player.STATE_ENDED -> {
                        // 播放结束后，恢复到起始位置状态（seek到开始）
                        seekPlayer(0)
                    }

                    else -> {

                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                hasError = true
            }
        })
        // Only a link that exists as a local file is played; otherwise the page keeps showing its
        // cover.
        if (FileUtil.isFileExists(bean.link)) {
            player.play(playerView, bean.link)
            playerView.setRoundCorner(20)
        }
        // Tapping the error layout plays the same link again, without the file check.
        errorLayout.singleClick {
            // 视频加載失敗重新加載一次
            player.play(playerView, bean.link)
        }
    }

}
