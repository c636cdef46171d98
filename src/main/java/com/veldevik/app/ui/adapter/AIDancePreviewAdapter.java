/*
 * Fills each MaterialBean page with a rounded cover image and a rounded player view, and plays
 * only the selected page's video through one shared ExoPlayerUtil. When a page becomes current,
 * onPageSelected stores its position, wraps its view in a fresh ViewHolder, notifies the listener
 * and calls preparePlayer. preparePlayer releases the old playback, installs a new player listener
 * through setupPlayer, and plays the item's link URL into that holder's player view. The listener
 * then toggles the cover and play-state icon on currentHolder and reports start and end through
 * OnPageSelected. currentHolder and currentPosition are shared by the listener and the public
 * controls, so playback depends on a prior onPageSelected call.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.util.ExoPlayerUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import android.text.TextUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.glide.GlideBuilder;
import com.veldevik.app.view.scrollvideoplay.VideoPlayAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Description: AI跳舞预览适配器
 */
public class AIDancePreviewAdapter extends VideoPlayAdapter<MaterialBean, QuickViewHolder> {
    /**
     * One player helper serves every page; only the page held in currentHolder is attached to it
     * at any time.
     */
    private ExoPlayerUtil playerUtil = new ExoPlayerUtil();
    /**
     * Views of the last selected page; replaced on each onPageSelected call and read by the player
     * listener callbacks.
     */
    private ViewHolder currentHolder;
    private int currentPosition;
    private OnPageSelected pageListener;

    /**
     * Pixel radius, converted once from 20dp, shared by the cover transformation and the player
     * outline so both corners match.
     */
    private int cornerRadius = ScreenUtils.dp2px(20f);
    private boolean released = false;

    public AIDancePreviewAdapter(@Nullable List<MaterialBean> data) {
        super(data);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ai_dance_preview, parent);
    }

    /**
     * Light lookup of the selected page's views, kept apart from QuickViewHolder; a new one is
     * built on every selection, so coverPending starts true each time.
     */
    class ViewHolder {
        private PlayerView playerView;
        private ImageView coverView;
        private AppCompatImageView playStateView;

        /**
         * Lets the buffering callback show the cover only on the first buffering after selection;
         * once READY hides it, later rebuffers do not bring it back.
         */
        public boolean coverPending = true;


        ViewHolder(@NonNull View view) {
            this.playerView = view.findViewById(R.id.videoview);
            this.coverView = view.findViewById(R.id.squre_cover);
            this.playStateView = view.findViewById(R.id.squre_adapter_playstate);
        }
    }

    /**
     * Registers a new listener through playerUtil.init on every call; currentHolder must already
     * be set by onPageSelected, because the resize-mode line dereferences it.
     */
    private void setupPlayer() {
        playerUtil.init(getContext(), new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                // The play-state icon follows playWhenReady: hidden while the player intends to
                // play, shown while paused.
                if (playerUtil.player == null || currentHolder.playStateView == null) {
                    return;
                }
                if (playerUtil.player.getPlayWhenReady()) {
                    currentHolder.playStateView.setVisibility(View.GONE);
                } else {
                    currentHolder.playStateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Logger.d("播放完了释放,或者加载失败");

                        if (currentHolder != null && !released) {
                            released = false;
                        }
                        break;
                    case Player.STATE_BUFFERING:
                        Logger.d("缓冲中");
                        // Example: select a page, the player buffers, so the cover is shown and
                        // coverPending becomes false; READY hides it; a later BUFFERING leaves it
                        // hidden.
                        if (currentHolder != null && currentHolder.coverView != null && currentHolder.coverPending) {
                            currentHolder.coverPending = false;
                            currentHolder.coverView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Player.STATE_READY:
                        // READY always hides the cover, but onPlaybackStarted fires only when
                        // playWhenReady is true; a paused player reaching READY shows the play
                        // icon instead.
                        if (currentHolder != null && currentHolder.coverView != null) {
                            currentHolder.coverView.setVisibility(View.GONE);
                            if (playerUtil.player != null && currentHolder.playStateView != null) {
                                if (playerUtil.player.getPlayWhenReady()) {
                                    Logger.d("开始播放");
                                    if (pageListener != null) {
                                        pageListener.onPlaybackStarted(getItem(currentPosition));
                                    }
                                    currentHolder.playStateView.setVisibility(View.GONE);
                                } else {
                                    currentHolder.playStateView.setVisibility(View.VISIBLE);
                                    Logger.d("停止播放");
                                }
                            }
                        }
                        break;
                    // Reports the finished item first, then rewinds the shared player to position
                    // 0 through seekTo.
                    case Player.STATE_ENDED:
                        if (pageListener != null) {
                            pageListener.onPlaybackEnded(getItem(currentPosition));
                        }
                        seekTo(0);
                        break;
                }
            }
        });

        // Fit mode keeps the whole frame inside the rounded view, letterboxing instead of
        // cropping.
        currentHolder.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public void setPageListener(OnPageSelected pageListener) {
        this.pageListener = pageListener;
    }

    public void resumePlayer() {
        playerUtil.resume();
    }

    /**
     * Pauses when playing; otherwise resumes.
     */
    public void togglePlayback() {
        if (playerUtil.isPlaying()) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    /**
     * Called with the newly current page's position and view; when the position changes, the
     * outgoing holder's cover is shown again so the leaving page falls back to its thumbnail.
     */
    @Override
    public void onPageSelected(int position, View view) {
        if (currentPosition != position) {
            if (currentHolder != null) {
                currentHolder.coverView.setVisibility(View.VISIBLE);
            }
        }
        currentPosition = position;
        currentHolder = new ViewHolder(view);
        // The range check guards getItem; with no pageListener set, the page is selected but never
        // played.
        if (pageListener != null && currentPosition >= 0 && currentPosition < getItems().size()) {
            pageListener.onItemSelected(getItem(currentPosition));
            preparePlayer();
        }
    }

    /**
     * Returns null for an empty list or a position past the end, for example after the list
     * shrinks; otherwise the item at currentPosition.
     */
    public MaterialBean getCurrentItem() {
        if (Utils.isEmptyCollection(getItems())) {
            return null;
        }
        if (currentPosition >= getItems().size()) {
            return null;
        }
        return getItems().get(currentPosition);
    }

    /**
     * Receives the selected item and the start and end of its playback, each with the item at
     * currentPosition.
     */
    public interface OnPageSelected {
        void onItemSelected(MaterialBean bean);

        /**
         * 开始播放时的回调
         *
         * @param bean 播放的数据
         */
        void onPlaybackStarted(MaterialBean bean);

        /**
         * 播放结束的回调
         *
         * @param bean 播放的数据
         */
        void onPlaybackEnded(MaterialBean bean);
    }

    public void release() {
        playerUtil.release();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Moves back to the first page and rebinds all items; it neither selects a page nor starts
     * playback.
     */
    public void resetPosition() {
        currentPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Shows the cover on every bind so a recycled page starts on its thumbnail; the video
     * thumbnail wins, thumb is the fallback, and nothing loads when both are empty.
     */
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MaterialBean bean) {
        if (bean != null) {
            ImageView coverView = holder.getView(R.id.squre_cover);
            coverView.setVisibility(View.VISIBLE);
            String url = bean.getVideoThumb();
            if (TextUtils.isEmpty(url)) {
                url = bean.getThumb();
            }
            if (!TextUtils.isEmpty(url)) {
                GlideBuilder.getInstance().setModel(url)
                        .setTransformation(new FitCenter())
                        .setCornerRadius(cornerRadius)
                        .into(coverView);
            }

            // 获取播放器视图
            PlayerView playerView = holder.getView(R.id.videoview);
            // 设置ViewOutlineProvider来实现圆角效果
            playerView.setClipToOutline(true);
            // The outline is computed from the view's current size, so the player surface is
            // clipped to the same rounded rectangle as the cover.
            playerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
        }
    }

    /**
     * Same effect as release.
     */
    public void destroy() {
        release();
    }
    
    /**
     * 暂停播放
     */
    public void pausePlayer() {
        playerUtil.pause();
    }
    
    /**
     * A link that is not a video releases playback and returns, leaving only the cover; otherwise
     * old playback is released before the listener is reinstalled and the new URL plays, and any
     * exception is logged and swallowed.
     */
    public void preparePlayer() {
        try {
            if (getItem(currentPosition) != null && !FileUtil.isVideoFile(getItem(currentPosition).getLinkUrl())) {
                release();
                return;
            }
            release();
            setupPlayer();
            if (getItem(currentPosition) != null) {
                playerUtil.play(currentHolder.playerView, getItem(currentPosition).getLinkUrl());
            }
        } catch (Exception e) {
            Logger.e(e, "preparePlayer failed");
        }
    }

    /**
     * Delegates to the shared player; the ended callback uses it to rewind.
     */
    public void seekTo(int positionMs) {
        playerUtil.seekTo(positionMs);
    }
}
