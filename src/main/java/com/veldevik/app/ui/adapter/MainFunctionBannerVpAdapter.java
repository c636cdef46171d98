/*
 * Feeds a zhpan banner with MainFunctionContent items and keeps one muted, looping ExoPlayer
 * attached to the most recently bound video page. Each bindData call first tears down any existing
 * player, so binding any page, even an image page, stops playback. A video page then builds a new
 * player through preparePlayer. playerView remembers the last video page's view: playContent
 * reuses it to load another video into the live player, and releasePlayer detaches the player from
 * it. pausePlayer and resumePlayer toggle playWhenReady on the current player.
 */
package com.veldevik.app.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.MainFunctionContent;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.cache.MediaCacheFactory;
import com.veldevik.app.util.glide.GlideBuilder;
import com.orhanobut.logger.Logger;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainFunctionBannerVpAdapter extends BaseBannerAdapter<MainFunctionContent> {
    RequestOptions requestOptions;
    private RoundedCornersTransformation cornerTransform;
    private int radius;
    /**
     * Player view of the last bound video page. It is assigned before any player is created, so it
     * is non-null whenever player is, and releasePlayer relies on that.
     */
    private PlayerView playerView;

    public ExoPlayer player;

    private BannerClickCallback clickCallback;

    public MainFunctionBannerVpAdapter(List<MainFunctionContent> mData, BannerClickCallback bannerClickCallback) {
        this.mList = mData;
        this.clickCallback = bannerClickCallback;
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }


    public MainFunctionBannerVpAdapter(List<MainFunctionContent> mData, BannerClickCallback bannerClickCallback, int radius) {
        this.mList = mData;
        this.clickCallback = bannerClickCallback;
        this.radius = radius;
        cornerTransform = new RoundedCornersTransformation(ScreenUtils.dp2px(radius), 0);
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }

    public MainFunctionBannerVpAdapter(int radius, BannerClickCallback bannerClickCallback) {
        this.radius = radius;
        this.clickCallback = bannerClickCallback;
        cornerTransform = new RoundedCornersTransformation(ScreenUtils.dp2px(radius), 0);
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.banner_image;
            case 2:
            default:
                return R.layout.adapter_member_banner_item;
        }

    }

    @Override
    protected int getViewType(int position) {
        MainFunctionContent data = mList.get(position);
        if (!TextUtils.isEmpty(data.videoUrl) && FileUtil.isVideoFile(data.videoUrl)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindData(final BaseViewHolder<MainFunctionContent> holder, final MainFunctionContent data, final int position, int size) {
        if (player != null) {
            Logger.wtf("releasePlayer");
            releasePlayer();
        }
        int viewType = getViewType(position);
        switch (viewType) {
            case 1:
                ImageView imageView = holder.findViewById(R.id.image);
                GlideBuilder.getInstance().setModel(data.thumbimages)
                        .setTransformation(new CenterCrop())
                        .setPlaceholder(R.drawable.shape_f3f7ed_radius_10_all)
                        .setError(R.drawable.shape_f3f7ed_radius_10_all)
                        .into(imageView);
                break;
            case 2:
                playerView = holder.findViewById(R.id.banner_player_view);
                ImageView thumbnail = holder.findViewById(R.id.banner_image_view);
                // Only the URL and view are passed; hideThumbnail hides the thumbnail later, once
                // playback reports ready.
                preparePlayer(data.videoUrl, playerView);
                break;
        }
    }

    private void preparePlayer(String url, PlayerView playerView) {
        Logger.wtf("preparePlayer:" + url);
        this.playerView = playerView;
        // A player is built and wired to the view only when none exists; later calls keep that
        // player and just swap the media source, so the listener is added once per player.
        if (player == null) {
            player = new ExoPlayer.Builder(playerView.getContext()).build();
            playerView.setPlayer(player);
            playerView.setUseController(false);

            player.setVolume(0f);
            player.addListener(playerListener);
        }

        // Setting a new media source replaces whatever the player held, and prepare followed by
        // play starts the new video.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                .Factory(MediaCacheFactory.INSTANCE.getCacheFactory(playerView.getContext()))
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        player.setMediaSource(mediaSource);
        player.prepare();
        player.play();
    }

    /**
     * Kept as a single instance so that releasePlayer can remove exactly the listener that was
     * added.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_ENDED:
                    if (player != null) {
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                    }
                    break;
                case Player.STATE_READY:
                    Logger.wtf("hideThumbnail");
                    hideThumbnail();
                    break;
                // Idle is only logged; the thumbnail is not brought back here.
                case Player.STATE_IDLE:
                    Logger.wtf("播放完了释放,或者加载失败");
                    break;
                default:
                    break;

            }

        }
    };

    private void hideThumbnail() {
        // Looks up banner_image_view inside the stored player view's hierarchy and hides it only
        // when it is found and is an ImageView.
        if (playerView != null && playerView.findViewById(R.id.banner_image_view) instanceof ImageView) {
            playerView.findViewById(R.id.banner_image_view).setVisibility(View.GONE);
        }
    }

    public void pausePlayer() {
        if (player != null) {   //暂停播放
            if (player.getPlayWhenReady())
                player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        if (player != null) {    //继续播放
            if (!player.getPlayWhenReady())
                player.setPlayWhenReady(true);
        }
    }

    /**
     * Acts only when the item is a recognised video and a player already exists; it then loads the
     * new URL into the last bound player view without rebinding a page.
     */
    public void playContent(MainFunctionContent data) {
        if (!TextUtils.isEmpty(data.videoUrl) && FileUtil.isVideoFile(data.videoUrl) && player != null) {
            preparePlayer(data.videoUrl, playerView);
        }
    }

    /**
     * The listener is removed before release and the view is detached afterwards, so neither keeps
     * a reference to the released player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    public interface BannerClickCallback {
        void onBannerClick(MainFunctionContent bean);
    }
}
