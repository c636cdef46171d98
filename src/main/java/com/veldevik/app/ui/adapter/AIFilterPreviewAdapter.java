/*
 * Shows each MaterialBean as a page with a rounded cover, a blurred background, a name, an
 * optional description and an optional username, and plays only the selected page's video through
 * one shared ExoPlayerUtil. onPageSelected stores the position, wraps the page's view in a fresh
 * ViewHolder, notifies the listener and calls preparePlayer. preparePlayer releases the previous
 * playback, installs a new player listener through setupPlayer and plays the item's link URL. The
 * listener toggles the cover and play-state icon on currentHolder and reports start and end
 * through OnPageSelected. getCurrentBodyView exposes the selected page's body frame, so like
 * playback it relies on a prior onPageSelected call.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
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
import com.veldevik.app.view.scrollvideoplay.VideoPlayAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: AI滤镜预览适配器
 */
public class AIFilterPreviewAdapter extends VideoPlayAdapter<MaterialBean, QuickViewHolder> {
    /**
     * One player helper for all pages; only the view in currentHolder is attached to it.
     */
    private ExoPlayerUtil playerUtil = new ExoPlayerUtil();
    /**
     * Views of the last selected page, replaced on each onPageSelected call and read by the player
     * callbacks and getCurrentBodyView.
     */
    private ViewHolder currentHolder;
    private int currentPosition;
    private OnPageSelected pageListener;

    /**
     * Pixel radius from 20dp, reused by the cover transformation and the player outline.
     */
    private int cornerRadius = ScreenUtils.dp2px(20f);
    /**
     * Stays false: playerUtil.release() returns no flag.
     */
    private boolean released = false;

    public AIFilterPreviewAdapter(@Nullable List<MaterialBean> data) {
        super(data);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ai_filter_preview, parent);
    }

    /**
     * Per-selection lookup of the page's views, separate from QuickViewHolder; bodyView is kept so
     * callers can reach the page's body frame.
     */
    class ViewHolder {
        private PlayerView playerView;
        private ImageView coverView;
        private AppCompatImageView playStateView;
        private FrameLayout bodyView;

        /**
         * True until the first buffering after selection; that buffering shows the cover and
         * clears it, so later rebuffers leave the cover hidden.
         */
        public boolean coverPending = true;


        ViewHolder(@NonNull View view) {
            this.playerView = view.findViewById(R.id.videoview);
            this.coverView = view.findViewById(R.id.squre_cover);
            this.playStateView = view.findViewById(R.id.squre_adapter_playstate);
            this.bodyView = view.findViewById(R.id.fl_body);
        }
    }

    /**
     * Each call registers a fresh listener via playerUtil.init; currentHolder must be set
     * beforehand, since its player view gets the resize mode here.
     */
    private void setupPlayer() {
        playerUtil.init(getContext(), new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                // The play-state icon mirrors playWhenReady: gone while playback is wanted,
                // visible while paused.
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
                        // Example: after selection the player buffers, so the cover shows and
                        // coverPending turns false; READY then hides it for good on this
                        // selection.
                        if (currentHolder != null && currentHolder.coverView != null && currentHolder.coverPending) {
                            currentHolder.coverPending = false;
                            currentHolder.coverView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Player.STATE_READY:
                        // READY hides the cover in every case, and reports onPlaybackStarted only
                        // when playWhenReady is true; otherwise the play icon is shown.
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
                    // The finished item is reported before the player is rewound to 0.
                    case Player.STATE_ENDED:
                        if (pageListener != null) {
                            pageListener.onPlaybackEnded(getItem(currentPosition));
                        }
                        seekTo(0);
                        break;
                }
            }
        });

        // Fit mode letterboxes the video so nothing is cropped inside the rounded view.
        currentHolder.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public void seekTo(int positionMs) {
        playerUtil.seekTo(positionMs);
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

    @Override
    public void onPageSelected(int position, View view) {
        // A change of page shows the outgoing holder's cover again, so the leaving page reverts to
        // its thumbnail.
        if (currentPosition != position) {
            if (currentHolder != null) {
                currentHolder.coverView.setVisibility(View.VISIBLE);
            }
        }
        currentPosition = position;
        currentHolder = new ViewHolder(view);
        // Only an in-range position with a listener set reaches onItemSelected and preparePlayer;
        // without a listener no video plays.
        if (pageListener != null && currentPosition >= 0 && currentPosition < getItems().size()) {
            pageListener.onItemSelected(getItem(currentPosition));
            preparePlayer();
        }
    }

    /**
     * Null for an empty list or a position at or past the end; otherwise the item at
     * currentPosition.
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
     * Callbacks for the selected item and the start and end of its playback, each given the item
     * at currentPosition.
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
     * Body frame of the selected page; currentHolder is null until the first onPageSelected call.
     */
    public View getCurrentBodyView() {
        return currentHolder.bodyView;
    }

    /**
     * Returns to the first page and rebinds every item; no page is selected and nothing plays from
     * this call alone.
     */
    public void resetPosition() {
        currentPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Every bind resets the cover to visible and the play icon to hidden so a recycled page never
     * shows another page's state; the bean's getters are called directly, so a non-null bean is
     * expected.
     */
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MaterialBean bean) {
        ImageView coverView = holder.getView(R.id.squre_cover);
        ImageView playStateView = holder.getView(R.id.squre_adapter_playstate);
        coverView.setVisibility(View.VISIBLE);
        playStateView.setVisibility(View.GONE);
        String url = bean.getVideoThumb();
        if (TextUtils.isEmpty(url)) {
            url = bean.getThumb();
        }
        // dontAnimate shows the image without a crossfade; FitCenter runs first, then corners of
        // cornerRadius with no margin, using the video thumbnail or else thumb.
        Glide.with(coverView)
                .load(url)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(),
                        new RoundedCornersTransformation(cornerRadius, 0))))
                .into(coverView);



        // 加载模糊背景
        String bgUrl = FileUtil.isFileExists(bean.getFile()) ? bean.getFile() : bean.getThumb();
        // The background uses the local file when it exists, otherwise thumb, center-cropped then
        // blurred with radius 25 and sampling 20.
        ImageView blurBgView = holder.getView(R.id.blur_bg_view);
        Glide.with(getContext())
                .load(bgUrl)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 20))))
                .into(blurBgView);
        
        // 获取播放器视图
        PlayerView playerView = holder.getView(R.id.videoview);
        // 设置ViewOutlineProvider来实现圆角效果
        playerView.setClipToOutline(true);
        // Clips the player surface to a rounded rectangle of the view's current size, matching the
        // cover corners.
        playerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });

        // 设置名称
        holder.setText(R.id.template_name_tv, bean.getName());
        // 设置描述信息
        TextView descTv = holder.getView(R.id.template_desc_tv);
        // An empty description hides the view so it takes no space; otherwise the text is shown.
        if (TextUtils.isEmpty(bean.getDescribe())) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(bean.getDescribe());
        }
        // 设置用户名称标签
        TextView userTv = holder.getView(R.id.template_tag_tv);
        // The username tag follows the same rule: hidden when empty, shown with the name
        // otherwise.
        if (TextUtils.isEmpty(bean.getUsername())) {
            userTv.setVisibility(View.GONE);
        } else {
            userTv.setVisibility(View.VISIBLE);
            userTv.setText(bean.getUsername());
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
     * A link that is not a video releases playback and stops there, leaving the cover; otherwise
     * the old playback is released, the listener reinstalled and the URL played, with any
     * exception logged and swallowed.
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
}
