/*
 * Binds audio entries from a media cursor to rows showing the name, the formatted duration and the
 * album art. Glide loads the art from the MediaStore album-art content URI built from the item's
 * album id. A default icon serves as both placeholder and error image.
 */
package com.veldevik.app.ui.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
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
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.util.mediaSelect.CursorData;

import java.util.List;

public class AudioSelectAdapter extends BaseQuickAdapter<CursorData, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CursorData item) {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        holder.setText(R.id.adapter_audio_select_name, String.valueOf(item.getName()));
        holder.setText(R.id.adapter_audio_select_duration, TimeUtil.formatDuration(item.getDuration()));
        // The art is never written to Glide's disk cache, and dontAnimate skips the fade-in when
        // it arrives.
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.icon_audio_default)
                .error(R.mipmap.icon_audio_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        // Appends the numeric album id to the external album-art URI; Long.parseLong throws
        // NumberFormatException if the id is not a number.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.parseLong(item.getAlbumId()));
        // Loading with the application object ties the request to the app rather than to the
        // hosting screen's lifecycle.
        Glide.with(App.instance).load(uri).apply(options).into((ImageView) holder.getView(R.id.adapter_audio_select_iv));
    }

    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_audio_select_item, parent);
    }


    public AudioSelectAdapter(@NonNull List<? extends CursorData> data) {
        super(data);
    }
}
