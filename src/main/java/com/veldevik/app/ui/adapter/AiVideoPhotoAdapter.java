/*
 * Shows user and example photos in fixed-height cells and keeps an ordered selection of at most
 * maxSelectCount photos. Two records are kept in step: each item's isSelected flag, which drives
 * the frame in onBindViewHolder, and the selectedPhotos list, which holds the oldest pick first.
 * toggleSelect handles taps and replaces the oldest pick once the limit is reached.
 * adjustSelection repairs the selection after the limit or the items change, trimming it or
 * filling it from the top of the list. Positions for notifications are found by reference through
 * indexOfPhoto.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.AiVideoPhoto;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AiVideoPhotoAdapter extends BaseQuickAdapter<AiVideoPhoto, QuickViewHolder> {

    /**
     * A value of 1 switches toggleSelect, adjustSelection and getSingleSelectedPhoto to
     * single-select behaviour; setMaxSelectCount alone does not touch the current selection.
     */
    private int maxSelectCount = 1;

    /**
     * 当前已选择的照片
     */
    public List<AiVideoPhoto> selectedPhotos = new ArrayList<>();

    public boolean deleteMode;

    int itemSize = ScreenUtils.dp2px(82);// 图片高度


    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ai_video_photo, parent);
    }

    /**
     * 查找某张照片在列表中的索引号，找不到返回 -1
     */
    private int indexOfPhoto(AiVideoPhoto photo) {
        for (int i = 0; i < getItems().size(); i++) {
            // Identity comparison, so an equal but distinct object is not found.
            if (getItem(i) == photo) return i;
        }
        return -1;
    }

    /**
     * 修正选中列表，确保选中数量 <= maxSelectCount
     */
    public void adjustSelection() {
        if (getItems().isEmpty()) return;

        int currentCount = selectedPhotos.size();

        // Single mode keeps only the most recent entry of selectedPhotos, e.g. [A,B,C] becomes
        // [C]. A copy is iterated because entries are removed from the list inside the loop.
        if (maxSelectCount == 1) {
            // 单选模式：取消多余的选中，只保留列表最后一个选中的
            if (currentCount > maxSelectCount) {
                AiVideoPhoto last = selectedPhotos.get(selectedPhotos.size() - 1);
                for (AiVideoPhoto item : new ArrayList<>(selectedPhotos)) {
                    if (item != last) {
                        item.isSelected = false;
                        selectedPhotos.remove(item);
                        notifyItemChanged(indexOfPhoto(item));
                    }
                }
            }
            // 如果没有选中，选中第一张
            if (selectedPhotos.isEmpty() && !getItems().isEmpty()) {
                // With nothing selected the first item is chosen, so a non-empty list ends this
                // branch with one selection.
                AiVideoPhoto first = getItem(0);
                first.isSelected = true;
                selectedPhotos.add(first);
                notifyItemChanged(0);
            }
        } else {
            // 多选模式：超出部分取消选中，不足部分从头部补充
            if (currentCount > maxSelectCount) {
                // 取消最早选中的多余项
                int toRemove = currentCount - maxSelectCount;
                // Removes from the front, i.e. the earliest picks: with a maximum of 2 and
                // [A,B,C,D], A and B are cleared, leaving [C,D].
                for (int i = 0; i < toRemove; i++) {
                    AiVideoPhoto item = selectedPhotos.get(0);
                    item.isSelected = false;
                    selectedPhotos.remove(0);
                    notifyItemChanged(indexOfPhoto(item));
                }
            } else {
                // 不足时从列表头部补充选中
                int needed = Math.min(maxSelectCount - currentCount,
                        getItems().size() - currentCount);
                // needed is capped by both the free slots and the items not yet selected: with a
                // maximum of 3, one selected and two items, it is min(2, 1) = 1. Items are then
                // taken from the top of the list, skipping any already selected.
                int added = 0;
                for (int i = 0; i < getItems().size() && added < needed; i++) {
                    AiVideoPhoto item = getItem(i);
                    if (!item.isSelected) {
                        item.isSelected = true;
                        selectedPhotos.add(item);
                        notifyItemChanged(i);
                        added++;
                    }
                }
            }
        }
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * 获取当前选中的第一张照片（单选模式下使用）
     */
    @Nullable
    public AiVideoPhoto getSingleSelectedPhoto() {
        // Returns null in multi-select mode even when items are selected; otherwise it returns the
        // first flagged item in list order.
        if (maxSelectCount != 1) return null;
        for (AiVideoPhoto item : getItems()) {
            if (item.isSelected) return item;
        }
        return null;
    }

    public boolean hasUserPhoto() {
        for (AiVideoPhoto item : getItems()) {
            if (item.path != null && item.isExampleId == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AiVideoPhoto item) {
        // The ratio is cached on the item the same way for every cell: decoded size for user
        // photos, 9:16 otherwise. With the 82dp height, a 3:4 photo is round(itemSize * 0.75)
        // pixels wide.
        if (item.ratio == 0) {
            if (item.isExampleId == 0) {
                Rect rect = BitmapUtil.getImageSize(item.path);
                if (rect != null) {
                    item.ratio = rect.width() * 1.0f / rect.height();
                } else {
                    item.ratio = 9.0f / 16f; // 默认9:16
                }
            } else {
                item.ratio = 9.0f / 16f; // 默认9:16
            }
        }
        ImageView imageView = holder.getView(R.id.photo_album_im);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = Math.round(itemSize * item.ratio);
        layoutParams.height = itemSize;
        imageView.setLayoutParams(layoutParams);
        View selectedLine = holder.getView(R.id.photo_selected_frame);
        ViewGroup.LayoutParams selectedLineParams = selectedLine.getLayoutParams();
        selectedLineParams.width = Math.round(itemSize * item.ratio) + ScreenUtils.dp2px(6);
        selectedLine.setLayoutParams(selectedLineParams);

        Glide.with(getContext()).load(item.path).apply(RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
        ).placeholder(R.drawable.bg_f2f4f9_round8)).into(imageView);

        // The frame shows only for selected items outside delete mode; the delete icon stays gone
        // unless delete mode is on and the item is a user photo.
        holder.setVisible(R.id.photo_selected_frame, !deleteMode && item.isSelected);
        holder.setGone(R.id.sample_text_view, true);
        holder.setGone(R.id.photo_del_im, !deleteMode || item.isExampleId != 0);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * 点击切换选中状态，支持单选和多选
     */
    public void toggleSelect(int position) {
        AiVideoPhoto item = getItem(position);
        // In single mode a tap always selects, even an item already selected, and selectedPhotos
        // is rebuilt to hold only the tapped item.
        if (maxSelectCount == 1) {
            // 单选：取消其他，选中当前
            for (int i = 0; i < getItems().size(); i++) {
                AiVideoPhoto other = getItem(i);
                if (position == i) {
                    other.isSelected = true;
                    selectedPhotos.clear();
                    selectedPhotos.add(other);
                    notifyItemChanged(i);
                } else if (other.isSelected) {
                    other.isSelected = false;
                    selectedPhotos.remove(other);
                    notifyItemChanged(i);
                }
            }
        } else {
            // 多选：切换当前项
            if (item.isSelected) {
                // 已选中 -> 取消选中
                item.isSelected = false;
                selectedPhotos.remove(item);
                notifyItemChanged(position);
            } else {
                // Below the limit the item is appended. At the limit the oldest pick is dropped
                // first, e.g. with a maximum of 2 and [A,B], tapping C gives [B,C].
                if (selectedPhotos.size() < maxSelectCount) {
                    // 未达上限 -> 选中
                    item.isSelected = true;
                    selectedPhotos.add(item);
                    notifyItemChanged(position);
                } else {
                    // 已达上限 -> 取消最早的1张，选中新的
                    AiVideoPhoto oldest = selectedPhotos.get(0);
                    oldest.isSelected = false;
                    selectedPhotos.remove(0);
                    notifyItemChanged(indexOfPhoto(oldest));

                    item.isSelected = true;
                    selectedPhotos.add(item);
                    notifyItemChanged(position);
                }
            }
        }
    }
}
