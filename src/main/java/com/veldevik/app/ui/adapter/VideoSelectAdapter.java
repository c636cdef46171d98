/*
 * Shows device videos to pick from, each with its name, formatted duration and thumbnail, plus a
 * numbered selection badge. The badge number comes from the item's place in selectedList.
 * getSelectedList returns that same list object, so changes a caller makes to it show on the next
 * bind. selectMode is stored from the constructor, and VideoSelectListener reports a total size to
 * whoever registers with setOnVideoSelectListener.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends BaseQuickAdapter<CursorData, QuickViewHolder> {
    int selectMode;
    ArrayList<CursorData> selectedList=new ArrayList<>();
    /**
     * data goes straight to the base adapter. selectMode is any int the caller chooses and is only
     * stored here.
     */
    public VideoSelectAdapter(@NonNull List<? extends CursorData> data,int selectMode) {
        super(data);
        this.selectMode=selectMode;
    }

    public interface VideoSelectListener{
        void onVideoSelected(int  totalSize);
    }
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_video_select_item, viewGroup);
    }

    public ArrayList<CursorData> getSelectedList() {
        return selectedList;
    }


    VideoSelectListener listener;
    public void setOnVideoSelectListener(VideoSelectListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder baseViewHolder, int i, @Nullable CursorData bean) {
        // String.valueOf turns a null name into the text "null" rather than failing.
        baseViewHolder.setText(R.id.adapter_video_select_name, String.valueOf(bean.getName()));
        baseViewHolder.setText(R.id.adapter_video_select_duration, TimeUtil.formatDuration(bean.getDuration()));
        // Thumbnails load from the video path, with a default image while loading or on error.
        // dontAnimate makes recycled cells swap images without a fade.
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.icon_img_default)
                .error(R.mipmap.icon_img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        Glide.with(App.instance)
                .load(bean.getPath())
                .apply(options)
                .into((ImageView) baseViewHolder.getView(R.id.adapter_video_select_iv));
        TextView view = baseViewHolder.getView(R.id.adapter_video_select_checkbox);

        ImageView tv_cover=baseViewHolder.getView(R.id.adapter_video_select_iv);
        view.setVisibility(View.GONE);
        view.setSelected(bean.isSelected());
        // When bean.isSelected() is true and the bean is in selectedList, the text is its one-based
        // position in that list, so the third entry shows "3". Otherwise the text is empty.
        view.setText(bean.isSelected() ? selectedList.contains(bean) ? String.valueOf(selectedList.indexOf(bean)+1) : "" : "");
    }
}
