/*
 * Shows a numbered strip of photo slots for a video edit, where a slot with an empty origin path
 * is still open. Each item's select flag marks the slot to fill next. selectFirstEmpty moves that
 * mark to the first open slot and scrolls it to the middle of the screen through centerItem.
 * findFirstEmptyIndex and the getNonEmpty methods read the same origin paths to report the next
 * open slot and the filled ones.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.video.BaseAssetBean;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoEditPickPhotoAdapter extends BaseQuickAdapter<BaseAssetBean, QuickViewHolder> {
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.layout_pick_photo_item, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder baseViewHolder, int index, @Nullable BaseAssetBean baseAssetBean) {
        if (baseAssetBean != null) {
            int  layoutPosition=baseViewHolder.getLayoutPosition();
            // assets flagged by FileUtil.isImageFile get a fixed duration
            if (FileUtil.isImageFile(baseAssetBean.getOriginPath())) {
                // 20 × 750000 gives 15,000,000, which is written onto the bean itself on every
                // bind.
                baseAssetBean.setDuration(20f *750000f);
            }
            if (baseAssetBean.isShowTime()) {
                baseViewHolder.setVisible(R.id.tv_duration, true);
                baseViewHolder.setText(R.id.tv_duration, baseAssetBean.getDurationUsStr());
            } else {
                baseViewHolder.setVisible(R.id.tv_duration, false);
            }

            // Slot numbers are one-based layout positions, so the first slot reads "1".
            baseViewHolder.setText(R.id.tv_photo_index, layoutPosition + 1 + "");
            // The photo and the delete button appear only for filled slots; an empty slot shows
            // just its number and selection state.
            baseViewHolder.setVisible(R.id.iv_select_photo, !TextUtils.isEmpty(baseAssetBean.getOriginPath()));
            baseViewHolder.setVisible(R.id.btn_delete, !TextUtils.isEmpty(baseAssetBean.getOriginPath()));
            (baseViewHolder.getView(R.id.fl_photo_container)).setSelected(baseAssetBean.isSelect());
            if (!TextUtils.isEmpty(baseAssetBean.getOriginPath())) {
                Glide.with(getContext()).load(baseAssetBean.getOriginPath()).into((ImageView) baseViewHolder.getView(R.id.iv_select_photo));
            }
        }
    }

    /**
     * Clears every select flag first, so at most one slot is selected afterwards. Returns the
     * index of the newly selected slot, or -1 with nothing selected when every slot is filled.
     */
    public int selectFirstEmpty() {
        for (BaseAssetBean baseAssetBean : getItems()) {
            baseAssetBean.setSelect(false);
        }
        for (int i = 0; i < getItems().size(); i++) {
            if (TextUtils.isEmpty(getItems().get(i).getOriginPath())) {
                getItems().get(i).setSelect(true);
                // Scrolling runs before the refresh, using the views as they are laid out now.
                centerItem(i);
                notifyDataSetChanged();
                return i;
            }
        }
        notifyDataSetChanged();
        return -1;
    }

    // 把当前 item 移动到中间的 item的方法
    private void centerItem(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so an
        // off-screen slot is not scrolled to at all.
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder instanceof QuickViewHolder) {
            View item = ((QuickViewHolder) holder).getView(R.id.cl_container);
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            if (item != null) {
                int itemLeft = item.getLeft();
                int itemWidth = item.getWidth();
                // This is the scroll distance that puts the item's centre at the screen's centre.
                // With a 1080 px screen, left 700 and width 200: 700 - (540 - 100) = 260, so the
                // left edge moves to 440 and the centre to 540.
                int targetLeft = itemLeft - (screenWidth / 2 - itemWidth / 2);
                getRecyclerView().smoothScrollBy(targetLeft, 0);
            } else {
                getRecyclerView().smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Uses the same test as selectFirstEmpty but leaves selection unchanged; returns -1 when every
     * slot is filled.
     */
    public int findFirstEmptyIndex() {
        for (int i = 0; i < getItems().size(); i++) {
            if (TextUtils.isEmpty(getItems().get(i).getOriginPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取非空的素材列表
     * @return 非空素材列表
     */
    public List<BaseAssetBean> getNonEmptyAssets() {
        List<BaseAssetBean> nonEmptyAssets = new ArrayList<>();
        for (BaseAssetBean asset : getItems()) {
            if (asset != null && !TextUtils.isEmpty(asset.getOriginPath())) {
                nonEmptyAssets.add(asset);
            }
        }
        return nonEmptyAssets;
    }
    
    /**
     * 获取非空的媒体路径列表
     * @return 非空素材的媒体路径列表
     */
    public List<String> getNonEmptyPaths() {
        List<String> nonEmptyPaths = new ArrayList<>();
        for (BaseAssetBean asset : getItems()) {
            if (!TextUtils.isEmpty(asset.getOriginPath())) {
                nonEmptyPaths.add(asset.getOriginPath());
            }
        }
        return nonEmptyPaths;
    }
    
    /**
     * 获取非空素材的数量
     * @return 非空素材的数量
     */
    public int getNonEmptyCount() {
        // Builds the filtered list on every call, so the count costs one pass over all items.
        return getNonEmptyAssets().size();
    }
}
