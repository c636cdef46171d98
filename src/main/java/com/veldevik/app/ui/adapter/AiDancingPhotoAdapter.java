/*
 * Shows photo thumbnails at a fixed height, with each width following the photo's aspect ratio,
 * one photo marked as selected and a delete mode. Selection lives only in each item's isSelected
 * flag. selectPhoto and selectFirstIfNone change those flags and notify just the affected rows,
 * while setDeleteMode rebinds every row. User photos are told apart from examples by isExampleId
 * being 0.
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
import com.veldevik.app.bean.http.AiDancingPhoto;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.ScreenUtils;

public class AiDancingPhotoAdapter extends BaseQuickAdapter<AiDancingPhoto, QuickViewHolder> {
    public boolean deleteMode;
    int itemSize = ScreenUtils.dp2px(72); // 图片高度

    /**
     * Keeps one photo selected: it returns as soon as any item is flagged, otherwise it selects
     * index 0; an empty list is left untouched.
     */
    public void selectFirstIfNone() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).isSelected) {
                return;
            }
        }
        if (!getItems().isEmpty()) {
            getItem(0).isSelected = true;
            notifyItemChanged(0);
        }
    }

    public AiDancingPhoto getSelectedPhoto() {
        for (AiDancingPhoto item : getItems()) {
            if (item.isSelected) {
                return item;
            }
        }
        return null;
    }

    public boolean hasUserPhoto() {
        for (AiDancingPhoto item : getItems()) {
            if (item.path != null && item.isExampleId == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ai_dancing_photo, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AiDancingPhoto item) {
        // The ratio is computed once and cached on the item. A user photo uses its decoded
        // width/height; examples and photos whose size cannot be read fall back to 9:16. E.g. a
        // 1080x1920 photo gives 0.5625, so the image is round(itemSize * 0.5625) pixels wide at
        // the 72dp height.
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
        // The selection frame is 6dp wider than the image, so it extends past the image's edges.
        selectedLineParams.width = Math.round(itemSize * item.ratio) + ScreenUtils.dp2px(6);
        selectedLine.setLayoutParams(selectedLineParams);

        Glide.with(getContext()).load(item.path).apply(RequestOptions.bitmapTransform(
                        new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8))))
                .placeholder(R.drawable.bg_f2f4f9_round8)).into(imageView);

        // In delete mode the selection frame is hidden for every item, and the delete icon is
        // shown only on user photos (isExampleId 0).
        if (!deleteMode) {
            if (item.isSelected) {
                holder.setVisible(R.id.photo_selected_frame, true);
            } else {
                holder.setVisible(R.id.photo_selected_frame, false);
            }
        } else {
            holder.setVisible(R.id.photo_selected_frame, false);
        }
        holder.setGone(R.id.sample_text_view, true);
        if (deleteMode && item.isExampleId == 0) {
            holder.setGone(R.id.photo_del_im, false);
        } else {
            holder.setGone(R.id.photo_del_im, true);
        }
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Flags the given position and clears every other flagged item, notifying only the rows whose
     * state changed plus the target; an out-of-range position just clears all selections.
     */
    public void selectPhoto(int position) {
        for (int i = 0; i < getItems().size(); i++) {
            AiDancingPhoto item = getItem(i);
            if (position == i) {
                item.isSelected = true;
                notifyItemChanged(i);
            } else {
                if (item.isSelected) {
                    item.isSelected = false;
                    notifyItemChanged(i);
                }
            }
        }
    }
}
