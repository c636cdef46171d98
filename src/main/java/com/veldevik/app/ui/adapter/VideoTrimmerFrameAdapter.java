/*
 * Supplies the frame thumbnails of a video trimmer strip: one image per VideoTrimmerFrameBean,
 * each sized to the bean's frame width. Frames arrive one at a time through updateFrame, which
 * places each by the bean's own index. onBindViewHolder loads either the frame file or the bean's
 * default frame. clear empties the list and refreshes the view, while clearFrames only empties it,
 * so the refresh then has to come from the caller.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veldevik.app.R;
import com.veldevik.app.bean.VideoTrimmerFrameBean;

import java.util.ArrayList;
import java.util.List;

public class VideoTrimmerFrameAdapter extends RecyclerView.Adapter<VideoTrimmerFrameAdapter.EditViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<VideoTrimmerFrameBean> frames=new ArrayList<>();

    public VideoTrimmerFrameAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void updateFrame(VideoTrimmerFrameBean mediaBean) {
        if(mediaBean!=null){
            // An index already inside the list replaces that frame. Any other index appends at the
            // end, so with three frames an index of 5 lands at position 3, not 5.
            if(frames.size()>mediaBean.getIndex()){
                frames.set(mediaBean.getIndex(),mediaBean);
                notifyItemChanged(mediaBean.getIndex());
            }else{
                frames.add(mediaBean);
                notifyItemChanged(frames.size()-1);
            }
        }
    }

    public void clearFrames() {
            if(frames!=null){
                frames.clear();
            }
    }


    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {

        View frameView = holder.frameImage;
        // The cast requires the image's parent in adapter_video_trimmer to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameView.getLayoutParams();
        layoutParams.width = frames.get(position).getFrameWidth();
        frameView.setLayoutParams(layoutParams);

        // Both disk and memory caches are skipped, so every bind reads the frame from its path
        // again. An empty frame path falls back to the default frame.
        Glide.with(context)
                .load(TextUtils.isEmpty(frames.get(position).getFramePath())?frames.get(position).getDefaultFrame():frames.get(position).getFramePath())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.mipmap.icon_img_default))
                .error(R.mipmap.icon_img_default)
                .into(holder.frameImage);
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return new EditViewHolder(inflater.inflate(R.layout.adapter_video_trimmer, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return frames!=null?frames.size():0;
    }

    public void clear() {
        if(frames!=null){
            frames.clear();
            notifyDataSetChanged();
        }
    }

    public final class EditViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        EditViewHolder(View itemView) {
            super(itemView);
            this.frameImage = itemView.findViewById(R.id.adapter_video_trimmer_iv);
        }
    }
}
