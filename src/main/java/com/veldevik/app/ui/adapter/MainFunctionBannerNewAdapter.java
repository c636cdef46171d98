/*
 * Feeds a zhpan banner with MainFunctionContent items, binding either an image page or a muted
 * video page. The current ExoPlayer is kept in the public player field. getViewType gives each
 * item its type, and getLayoutId maps that type to a layout. A video page plays only when its
 * item's isPlaying flag is set. selectPlaying sets that flag on one item and rebinds everything,
 * and bindData then calls preparePlayer, which releases the previous player before it builds a new
 * one. pausePlayer, resumePlayer and release act on whichever player is current.
 */
package com.veldevik.app.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainFunctionBannerNewAdapter extends BaseBannerAdapter<MainFunctionContent> {
    RequestOptions requestOptions;
    private RoundedCornersTransformation cornerTransform;
    private int radius;

    /**
     * Current player; preparePlayer replaces it and release sets it to null.
     */
    public ExoPlayer player;
    /**
     * Holders recorded by position in bindData; a later bind of the same position replaces the
     * entry.
     */
    private SparseArray<RecyclerView.ViewHolder> viewHolders = new SparseArray<>();
    /**
     * Set by release before the player is stopped, so the listener's STATE_IDLE branch leaves the
     * thumbnail alone; preparePlayer clears it once a new player is being built.
     */
    private boolean released = false;

    private BannerClickCallback clickCallback;

    public MainFunctionBannerNewAdapter(List<MainFunctionContent> mData, BannerClickCallback bannerClickCallback) {
        this.mList = mData;
        this.clickCallback = bannerClickCallback;
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }


    public MainFunctionBannerNewAdapter(List<MainFunctionContent> mData, BannerClickCallback bannerClickCallback, int radius) {
        this.mList = mData;
        this.clickCallback = bannerClickCallback;
        this.radius = radius;
        cornerTransform = new RoundedCornersTransformation(ScreenUtils.dp2px(radius), 0);
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }

    public MainFunctionBannerNewAdapter(int radius, BannerClickCallback bannerClickCallback) {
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
            // Type 2 and any unknown type share the video layout.
            case 2:
            default:
                return R.layout.adapter_member_banner_item;
        }

    }

    @Override
    protected int getViewType(int position) {
        // Positions here index mList directly. An item counts as video only when videoUrl is
        // non-empty and FileUtil recognises it, so an item with no URL falls back to the image
        // layout.
        MainFunctionContent data = mList.get(position);
        if (!TextUtils.isEmpty(data.videoUrl) && FileUtil.isVideoFile(data.videoUrl)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindData(final BaseViewHolder<MainFunctionContent> holder, final MainFunctionContent data, final int position, int size) {
        // The type is recomputed from the position rather than read from the holder, so it agrees
        // with the layout chosen for the same position.
        int viewType = getViewType(position);
        viewHolders.append(position, holder);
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
                PlayerView playerView = holder.findViewById(R.id.banner_player_view);
                ImageView thumbnail = holder.findViewById(R.id.banner_image_view);
                // The thumbnail is requested only when a URL exists; otherwise the view keeps
                // whatever image it already had.
                if (!TextUtils.isEmpty(data.thumbimages)) {
                    GlideBuilder.getInstance().setModel(data.thumbimages)
                            .setTransformation(new CenterCrop())
                            .setPlaceholder(R.drawable.shape_f3f7ed_radius_10_all)
                            .setError(R.drawable.shape_f3f7ed_radius_10_all)
                            .into(thumbnail);
                }
                // Items whose isPlaying is false just show the thumbnail; only the flagged item
                // creates a player.
                preparePlayer(playerView, thumbnail, data.videoUrl, data.isPlaying);
                break;
        }

    }


    public void refreshItem(int position) {
        RecyclerView.ViewHolder viewHolder = viewHolders.get(position);
    }

    public void reset() {
    }

    /**
     * Does nothing when no player exists; any exception thrown by stop or release is swallowed.
     */
    public void release() {
        if (player != null) {
            released = true;
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Pausing only flips playWhenReady, which keeps the loaded media and playback position so
     * resumePlayer can continue from there.
     */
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
     * Clears isPlaying on every item, sets it on data, then rebinds all pages so that
     * preparePlayer starts a player for that item alone; if data is not in mList, no listed item
     * is flagged.
     */
    public void selectPlaying(MainFunctionContent data) {
        for (MainFunctionContent content : mList) {
            content.isPlaying = false;
        }
        data.isPlaying = true;
        notifyDataSetChanged();
    }

    public void preparePlayer(PlayerView playerView, ImageView thumbnail, String url, boolean isPlaying) {
        if (!isPlaying) {
            thumbnail.setVisibility(View.VISIBLE);
        } else {
            // The old player is released first so two videos never run from this adapter at once;
            // released is then cleared so the new listener's STATE_IDLE handling takes effect
            // again.
            release();
            released = false;
            //创建播放器，绑定PlayView和播放器
            player = new ExoPlayer.Builder(playerView.getContext()).build();
            // The thumbnail covers the video until the player reports STATE_READY. It comes back
            // while the player is buffering, and when the player drops to idle outside release.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Player.Listener.super.onPlaybackStateChanged(playbackState);
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            if (thumbnail != null && !released) {
                                released = false;
                                thumbnail.setVisibility(View.VISIBLE);
                            }
                            break;
                        case Player.STATE_READY:
                            if (thumbnail != null) {
                                thumbnail.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_BUFFERING:
                            if (thumbnail != null) {
                                thumbnail.setVisibility(View.VISIBLE);
                            }
                            break;
                        // On STATE_ENDED the player seeks back to the start and plays again, so
                        // banner videos loop.
                        case Player.STATE_ENDED:
                            if (player != null) {
                                player.seekTo(0);
                                player.setPlayWhenReady(true);
                            }
                            break;
                    }
                }
            });
            // Muted, so banner videos play silently.
            player.setVolume(0f);
            playerView.setPlayer(player);
            // Media loads through the app's cache data source factory, which is built from the
            // application context rather than the page's context.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(MediaCacheFactory.INSTANCE.getCacheFactory(thumbnail.getContext().getApplicationContext()))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            player.setMediaSource(mediaSource);
            player.prepare();
            player.play();
        }
    }

    public interface BannerClickCallback {
        void onBannerClick(MainFunctionContent bean);
    }
}
