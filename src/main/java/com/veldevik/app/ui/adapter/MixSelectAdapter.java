/*
 * Binds each CursorData item from a mixed image and video list into a grid cell that holds a
 * thumbnail, a duration label, a GIF badge and a selection checkbox. onBindViewHolder sets every
 * control's state from the item alone, so a reused cell keeps nothing from the previous item. The
 * camera entry type shows a fixed drawable instead of a loaded file.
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
import com.veldevik.app.R;
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.util.mediaSelect.CursorData;

import java.util.List;

// Choose from the media resource load list. image+video
public class MixSelectAdapter extends BaseQuickAdapter<CursorData, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_mix_select_item,parent);
    }

    public MixSelectAdapter(@NonNull List<? extends CursorData> data) {
        super(data);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CursorData data) {
        // A zero duration hides the label; any other value is formatted by TimeUtil and shown, so
        // only items that carry a duration get one.
        if(data.getDuration() != 0){
            holder.setGone(R.id.adapter_mix_select_duration,false);
            holder.setText(R.id.adapter_mix_select_duration, TimeUtil.formatDuration(data.getDuration()));
        }else {
            holder.setGone(R.id.adapter_mix_select_duration,true);
        }

        // The checkbox's selected state mirrors isSelected, and the next line then hides the
        // checkbox in every cell.
        holder.getView(R.id.adapter_mix_select_checkbox).setSelected(data.isSelected());
        holder.setGone(R.id.adapter_mix_select_checkbox,true);

        // The GIF badge shows when the MIME type ends with gif, as in image/gif; a null MIME type
        // hides it.
        if(data.getMimeType() != null){
            holder.setVisible(R.id.adapter_image_gif_iv,data.getMimeType().endsWith("gif"));
        }else {
            holder.setVisible(R.id.adapter_image_gif_iv,false);
        }


        // Loads are cached on disk as both original and transformed data, with the default icon
        // shown while loading and on failure.
        RequestOptions options = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_img_default)
                .error(R.mipmap.icon_img_default);
        // 259 marks the camera entry
        if (data.getType() == CursorData.TYPE_CAMERA) {
            // The camera tile uses fitCenter so its icon is not cropped, while media thumbnails
            // use centerCrop to fill the cell.
            Glide.with(getContext()).load(R.drawable.album_camera).apply(options).fitCenter().into((ImageView) holder.getView(R.id.adapter_mix_select_iv));
        } else {
            Glide.with(getContext()).load(data.getPath()).apply(options).centerCrop().into((ImageView) holder.getView(R.id.adapter_mix_select_iv));
        }
    }

}
