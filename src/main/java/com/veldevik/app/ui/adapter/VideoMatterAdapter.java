/*
 * Shows downloadable video material cards with a thumbnail, the author's icon and name, a
 * downloaded marker and an import flag on selected items. Selection is tracked twice: in each
 * item's select flag and in selectedPaths, a list of local paths that can hold one path several
 * times. selectItem adds to both. deselectPath removes one copy and clears the item's flag only
 * once no copy is left.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.video.VideoMatterItem;

import java.util.ArrayList;
import java.util.List;

public class VideoMatterAdapter extends BaseQuickAdapter<VideoMatterItem, QuickViewHolder> {
    private List<String> selectedPaths = new ArrayList<>();
    public VideoMatterAdapter(@NonNull List<? extends VideoMatterItem> data) {
        super(data);
    }
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_video_matter, viewGroup);
    }
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder baseViewHolder, int i, @Nullable VideoMatterItem bean) {
        // Both images use these options, and the loads go through the application instance rather
        // than the view's context.
        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).
                placeholder(R.drawable.bg_f7f9fc_round_13).error(R.drawable.bg_f7f9fc_round_13);
        Glide.with(App.instance)
                .load(bean.getThumb())
                .apply(requestOptions)
                .into((ImageView) baseViewHolder.getView(R.id.mCoverIv));
        Glide.with(App.instance)
                .load(bean.getPhotourl())
                .apply(requestOptions)
                .into((ImageView) baseViewHolder.getView(R.id.author_icon));
        baseViewHolder.setText(R.id.author_name,bean.getUsername());
        // Hides the adapter_common_downloaded view when isDownload() is true and shows it
        // otherwise.
        baseViewHolder.setGone(R.id.adapter_common_downloaded,bean.isDownload());
        baseViewHolder.setVisible(R.id.tv_import_flag, bean.isSelect());
    }

    /**
     * position must be a valid adapter position. The path comes from item, while the flag is set
     * on the item at position.
     */
    public void selectItem(int position, VideoMatterItem item) {
        selectedPaths.add(item.getLocalPath());
        getItems().get(position).setSelect(true);
        notifyItemChanged(position);
    }

    private boolean isPathSelected(String videoPath) {
        for(int i = 0; i < selectedPaths.size(); i++) {
            if (videoPath.equals(selectedPaths.get(i)))
                return true;
        }
        return false;
    }

    /** 移除选中item **/
    public void deselectPath(String path) {
        // Removes only the first matching entry. Selecting p twice and deselecting it once leaves
        // [p], and the item stays selected.
        for(int i = 0; i < selectedPaths.size(); i++) {
            if (path.equals(selectedPaths.get(i))) {
                selectedPaths.remove(i);
                break;
            }
        }

        // Searches from the end, so when several selected items share the path, the last one is
        // cleared.
        for(int i = getItems().size()-1; i >= 0; i--) {
            VideoMatterItem item = getItems().get(i);
            if (item.isSelect() && item.getLocalPath().equals(path) && !isPathSelected(path)) {
                item.setSelect(false);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
