/*
 * Shows a paged list of MaterialBean items where only the selected page plays its video, through
 * one shared ExoPlayerUtil. The paging parent calls onPageSelected with the new page's view. That
 * records currentPosition and wraps the view in a ViewHolder stored as currentHolder. When a
 * listener is set and the position is in range, it then calls playCurrentItem, which releases the
 * player, re-creates it with a listener and starts the item's link URL in that page's PlayerView.
 * The listener's callbacks switch the cover and play-state icon on currentHolder and report start
 * and end of playback through OnPageSelected. onBindViewHolder only prepares each page's cover
 * image and rounded video clipping.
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

public class AIVideoPreviewAdapter extends VideoPlayAdapter<MaterialBean, QuickViewHolder> {

    /**
     * One player serves every page; it is bound to whichever PlayerView currentHolder holds when
     * playCurrentItem runs.
     */
    private ExoPlayerUtil playerUtil = new ExoPlayerUtil();

    private int currentPosition;

    /**
     * Views of the page last passed to onPageSelected; the player callbacks read it, so they only
     * ever change the selected page.
     */
    private ViewHolder currentHolder;

    /**
     * Shared by the Glide cover corners and the PlayerView outline, so the cover and the video
     * clip to the same 20dp radius.
     */
    private int cornerRadius = ScreenUtils.dp2px(20);

    private OnPageSelected pageSelectedListener;

    /**
     * Stays false: release() returns no flag.
     */
    private boolean savedPlayWhenReady = false;

    public AIVideoPreviewAdapter(@Nullable List<MaterialBean> data) {
        super(data);
    }

    /**
     * Must run after currentHolder is set, because its last step reads currentHolder.playerView;
     * playCurrentItem calls it right after release, so each item gets a freshly initialized player
     * and listener.
     */
    private void initPlayer() {
        playerUtil.init(getContext(), new Player.Listener() {

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                // Hides the play-state icon while the player wants to play and shows it while
                // paused, e.g. after togglePlayback calls pausePlayer.
                if (playerUtil.player != null && currentHolder.playStateView != null) {
                    if (playerUtil.player.getPlayWhenReady()) {
                        currentHolder.playStateView.setVisibility(View.GONE);
                    } else {
                        currentHolder.playStateView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        //        <p>The player is idle, pending initialization or ready to start playback.
                        Logger.d("播放完了释放,或者加载失败");
                        if (currentHolder != null && !savedPlayWhenReady) {
                            savedPlayWhenReady = false;
                        }
                        break;
                    case Player.STATE_BUFFERING:
                        //      <p>Playback cannot be started immediately because not enough data has been buffered.
                        Logger.d("缓冲中");
                        // coverEnabled makes this branch act once per holder: the first buffering
                        // shows the cover and later rebuffers leave it alone. Because
                        // onPageSelected builds a new ViewHolder on every selection, the flag
                        // starts as true again each time.
                        if (currentHolder != null && currentHolder.coverView != null && currentHolder.coverEnabled) {
                            currentHolder.coverEnabled = false;
                            currentHolder.coverView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Player.STATE_READY:
                        //       <p>The player is able to immediately play from its current position.
                        if (currentHolder != null && currentHolder.coverView != null) {
                            currentHolder.coverView.setVisibility(View.GONE);
                            if (playerUtil.player != null && currentHolder.playStateView != null) {
                                if (playerUtil.player.getPlayWhenReady()) {
                                    Logger.d("开始播放");
                                    if (pageSelectedListener != null) {
                                        pageSelectedListener.onPlaybackStarted(getItem(currentPosition));
                                    }
                                    currentHolder.playStateView.setVisibility(View.GONE);
                                } else {
                                    currentHolder.playStateView.setVisibility(View.VISIBLE);
                                    Logger.d("停止播放");
                                }
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        //        <p>Playback has ended.
                        if (pageSelectedListener != null) {
                            // Reports completion for the item at currentPosition, then rewinds the
                            // player to position 0.
                            pageSelectedListener.onPlaybackCompleted(getItem(currentPosition));
                        }
                        seekTo(0);
                        break;
                    default:
                        break;
                }
            }
        });
        // FIT keeps the whole video frame inside the view, leaving empty bands instead of
        // cropping.
        currentHolder.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MaterialBean item) {
        // Each bind makes the cover visible again, so a recycled page starts with its thumbnail
        // shown until the player reports STATE_READY.
        ImageView coverView = holder.getView(R.id.squre_cover);
        coverView.setVisibility(View.VISIBLE);
        // Prefers the video thumbnail and falls back to the general thumb; if both are empty,
        // Glide is not called and the ImageView is left unchanged.
        String thumb = item.getVideoThumb();
        if (TextUtils.isEmpty(thumb)) {
            thumb = item.getThumb();
        }
        if (!TextUtils.isEmpty(thumb)) {
            GlideBuilder.getInstance().setModel(thumb)
                    .setTransformation(new FitCenter()).setCornerRadius(cornerRadius).into(coverView);
        }
        PlayerView videoView = holder.getView(R.id.videoview);
        videoView.setClipToOutline(true);
        // The rounded outline makes the video surface match the cover's corners; it reads the
        // view's width and height when the outline is requested, so it follows resizes.
        videoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ai_dance_preview, parent);
    }

    /**
     * Plain wrapper over a page's item view, built in onPageSelected rather than by the
     * RecyclerView; it finds the player, cover and play-state views by id in the item layout.
     */
    class ViewHolder {
        public boolean coverEnabled = true;
        private PlayerView playerView;
        private ImageView coverView;
        private AppCompatImageView playStateView;

        public ViewHolder(View view) {
            playerView = view.findViewById(R.id.videoview);
            coverView = view.findViewById(R.id.squre_cover);
            playStateView = view.findViewById(R.id.squre_adapter_playstate);
        }

    }

    public void setPageSelectedListener(OnPageSelected pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    public void releasePlayer() {
        release();
    }

    public void resumePlayer() {
        playerUtil.resume();
    }

    public void pausePlayer() {
        playerUtil.pause();
    }

    /**
     * Chooses from the player's current isPlaying state; the icon then follows through
     * onPlayWhenReadyChanged.
     */
    public void togglePlayback() {
        if (playerUtil.isPlaying()) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    @Override
    public void onPageSelected(int position, View itemView) {
        // When moving to a different page, the previous page's cover is shown again, so that page
        // goes back to showing its thumbnail.
        if (currentPosition != position) {
            if (currentHolder != null) {
                currentHolder.coverView.setVisibility(View.VISIBLE);
            }
        }
        currentPosition = position;
        currentHolder = new ViewHolder(itemView);
        if (pageSelectedListener != null) {
            // Playback starts only when a listener is set and the position lies within the list;
            // without a listener, selecting a page records it but plays nothing.
            if (currentPosition >= 0 && currentPosition < getItems().size()) {
                pageSelectedListener.onItemSelected(getItem(currentPosition));
                playCurrentItem();
            }
        }
    }

    public void playCurrentItem() {
        // Any exception from getItem or the player is swallowed, and the page is left without
        // playback.
        try {
            if (getItem(currentPosition) != null) {
                // When the item's link is not a video file, the player is only released, so such
                // items show their cover with no playback.
                if (!FileUtil.isVideoFile(getItem(currentPosition).getLinkUrl())) {
                    release();
                    return;
                }
            }
            // Releasing first stops the previous item's playback before a new player is
            // initialized for the current one.
            release();
            initPlayer();
            if (getItem(currentPosition) != null) {
                playerUtil.play(currentHolder.playerView, getItem(currentPosition).getLinkUrl());
            }
        } catch (Exception ignored) {
        }
    }

    public void seekTo(int position) {
        playerUtil.seekTo(position);
    }

    /**
     * 获取当前选中的item
     */
    public MaterialBean getSelectedItem() {
        // Returns null for an empty list or when currentPosition lies past the end, e.g. after
        // items were removed while the position was unchanged.
        if (Utils.isEmptyCollection(getItems())) {
            return null;
        } else {
            if (currentPosition >= getItems().size()) {
                return null;
            } else {
                return getItems().get(currentPosition);
            }
        }

    }

    /**
     * 释放播放器,并保存播放器的播放状态
     */
    public void release() {
        playerUtil.release();
    }

    /**
     * 获取当前的position
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Moves the selection back to the first page and rebinds every page; the player is not
     * released here.
     */
    public void resetPosition() {
        currentPosition = 0;
        notifyDataSetChanged();
    }

    public interface OnPageSelected {
        void onItemSelected(MaterialBean item);

        void onPlaybackStarted(MaterialBean item);

        void onPlaybackCompleted(MaterialBean item);
    }
}
