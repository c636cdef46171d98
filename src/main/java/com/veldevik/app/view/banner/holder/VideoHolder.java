package com.veldevik.app.view.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

/**
 * A banner page of layout adapter_member_banner_item: a video over its cover picture. The cover
 * hides once the video shows its first frame. The player is released when the adapter recycles the
 * page or its screen is destroyed.
 */
public class VideoHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final PlayerView playerView;
    private final boolean loop;
    private ExoPlayer player;
    private String url;

    public VideoHolder(@NonNull View view, boolean loop) {
        super(view);
        this.loop = loop;
        imageView = view.findViewById(R.id.banner_image_view);
        playerView = view.findViewById(R.id.banner_player_view);
        if (view.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) view.getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    release();
                }
            });
        }
    }

    public void setData(String url) {
        this.url = url;
    }

    /** Plays the video set by setData from its start. */
    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(itemView.getContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    imageView.setVisibility(View.GONE);
                }
            });
            playerView.setPlayer(player);
        }
        imageView.setVisibility(View.VISIBLE);
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /** Releases the player; a later start makes a new one. */
    public void release() {
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
