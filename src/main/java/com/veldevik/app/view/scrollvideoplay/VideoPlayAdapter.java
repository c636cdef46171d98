package com.veldevik.app.view.scrollvideoplay;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link VideoPlayRecyclerView}: one page per item; the list tells it which page came
 * to rest so that it plays that page's video.
 */
public abstract class VideoPlayAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, VH> {

    public VideoPlayAdapter(@Nullable List<T> data) {
        super(data == null ? new ArrayList<>() : data);
    }

    /** The page at position, shown by itemView, is now the current one. */
    public abstract void onPageSelected(int position, View itemView);
}
