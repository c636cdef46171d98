/*
 * Shows a grid of media covers for a video template: a duration label on videos, a fixed camera
 * image for the camera item and an import flag on checked items. Cover clicks go through
 * onMaterialClicked to the listener. Checked state lives both in each item and in selectedPaths, a
 * list of origin paths that may hold the same path more than once. checkByOriginPath adds to both,
 * and removeSelectedPath unchecks an item only once its path no longer appears in the list.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.util.Utils;
import android.text.TextUtils;
import com.veldevik.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoEditMaterialAdapter extends BaseQuickAdapter<VideoTemplateMaterial, QuickViewHolder> {
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Shared by every bind: it caches all sizes on disk and shows the same drawable while loading
     * and on error.
     */
    RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.bg_defualt_5) .error(R.drawable.bg_defualt_5);

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(VideoTemplateMaterial videoTemplateMaterial);
    }

    private OnTemplateSelectedListener listener;
    public VideoEditMaterialAdapter(@Nullable List<VideoTemplateMaterial> data) {
        super(data == null ? new ArrayList<>() : data);
    }
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_video_template_material, viewGroup);
    }



    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder baseViewHolder, int i, @Nullable VideoTemplateMaterial videoTemplateMaterial) {
        // Videos show their media duration as minutes and seconds; other items hide the label.
        if (videoTemplateMaterial.isVideo()){
            baseViewHolder.setText(R.id.durationTv, TimeUtil.formatTime(videoTemplateMaterial.getMediaDuration(),"mm:ss"));
            baseViewHolder.setGone(R.id.durationTv,false);
        }else{
            baseViewHolder.setGone(R.id.durationTv,true);
        }
        ImageView imageView=baseViewHolder.getView(R.id.mCoverIv);
        if (videoTemplateMaterial.isCamera()){
            Glide.with(getContext()).load(R.drawable.album_camera)
                    .apply(requestOptions)
                    .into(imageView);
        }else{
         Glide.with(getContext()).load(videoTemplateMaterial.getPath())
                    .apply(requestOptions)
                    .into(imageView);}
        baseViewHolder.setVisible(R.id.tv_import_flag, videoTemplateMaterial.isChecked());
        // The click listener is set again on every bind, so a recycled view reports the item it
        // shows now.
        baseViewHolder.getView(R.id.mCoverIv).setOnClickListener(v-> {
            onMaterialClicked(videoTemplateMaterial,v);
        });
    }

    /**
     * The path is recorded even when no item matches it. Only the first item with that origin path
     * is checked and refreshed.
     */
    public void checkByOriginPath(String originPath) {
        selectedPaths.add(originPath);
        for(int i = 0; i < getItems().size(); i++) {
            VideoTemplateMaterial item=getItems().get(i);
            if (originPath.equals(item.getOriginPath())){
                item.setChecked(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    private boolean isPathSelected(String videoPath) {
        for(int i = 0; i < selectedPaths.size(); i++) {
            if (videoPath.equals(selectedPaths.get(i)))
                return true;
        }

        return false;
    }

    private void onMaterialClicked(VideoTemplateMaterial mVideoTemplateMaterial,View view) {
        // Clicks reach the listener only when !Utils.isRepeatedClickWithInterval(100) returns true and a listener has
        // been set.
        if(!Utils.isRepeatedClickWithInterval(100)&&listener!=null){
            listener.onTemplateSelected(mVideoTemplateMaterial);
        }
    }

    public void setOnTemplateSelectedListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * position is an index into selectedPaths, not an adapter position. Empty paths and
     * out-of-range positions are ignored. If p was checked twice, selectedPaths is [p, p];
     * removing position 0 leaves [p], so isPathSelected still finds p and the item stays checked.
     * Only after the last copy is removed is the checked item with that origin path, searched from
     * the end, unchecked.
     */
    public void removeSelectedPath(String path, int position) {
        if (TextUtils.isEmpty(path) || position < 0 || position >= selectedPaths.size())
            return;

        selectedPaths.remove(position);

        for(int i = getItems().size()-1; i >= 0; i--) {
            VideoTemplateMaterial item = getItems().get(i);
            if (item.isChecked() && item.getOriginPath().equals(path) && !isPathSelected(path)) {
                item.setChecked(false);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
