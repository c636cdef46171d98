/*
 * Feeds a looping youth banner with MainFunctionContent items and shows each one as either a still
 * thumbnail or a playing video. getItemViewType picks type 2 when the item's videoUrl is non-empty
 * and FileUtil accepts it as a video file, and type 1 otherwise. onCreateHolder builds the
 * matching holder and onBindView fills it. Bound holders are kept by position so callers can reach
 * them through getViewHolders. Video holders get release called when RecyclerView recycles them.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.MainFunctionContent;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.glide.GlideBuilder;
import com.veldevik.app.view.banner.holder.ImageHolder;
import com.veldevik.app.view.banner.holder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainFunctionBannerAdapter extends BannerAdapter<MainFunctionContent, RecyclerView.ViewHolder> {
    RequestOptions requestOptions;
    /**
     * Last holder bound at each banner position: binding the same position again replaces the
     * entry, and recycling a holder does not remove it.
     */
    private SparseArray<RecyclerView.ViewHolder> viewHolders = new SparseArray<>();


    private BannerClickCallback clickCallback;
    private Context context;
    private RoundedCornersTransformation cornerTransform;
    /**
     * Corner radius in dp that is handed to GlideBuilder on every bind; it stays 0 when the
     * three-argument constructor is used.
     */
    private int radius;

    public MainFunctionBannerAdapter(Context context, List<MainFunctionContent> dates, BannerClickCallback bannerClickCallback) {
        super(dates);
        this.context = context;
        this.clickCallback = bannerClickCallback;
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }



    public MainFunctionBannerAdapter(Context context, List<MainFunctionContent> dates, BannerClickCallback bannerClickCallback, int radius) {
        super(dates);
        this.context = context;
        this.clickCallback = bannerClickCallback;
        this.radius = radius;
        cornerTransform=new RoundedCornersTransformation(ScreenUtils.dp2px(radius),0);
        requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
    }



    public SparseArray<RecyclerView.ViewHolder> getViewHolders() {
        return viewHolders;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MainFunctionContent data, int position, int size) {
        // The type was chosen by getItemViewType for this item, so the cast below matches the
        // holder that onCreateHolder built for it.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                viewHolders.append(position, imageHolder);
                GlideBuilder.getInstance().setModel(data.thumbimages)
                        .setTransformation(new CenterCrop())
                        .setCornerRadius(radius)
                        .setPlaceholder(R.drawable.shape_f3f7ed_radius_10_all)
                        .setError(R.drawable.shape_f3f7ed_radius_10_all)
                        .into(imageHolder.imageView);

                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                // The thumbnail request depends on videoUrl being non-empty, although the image
                // itself comes from thumbimages; setData and start run below either way.
                if (!TextUtils.isEmpty(data.videoUrl)) {
                    GlideBuilder.getInstance().setModel(data.thumbimages)
                            .setTransformation(new CenterCrop())
                            .setCornerRadius(radius)
                            .setPlaceholder(R.drawable.shape_f3f7ed_radius_10_all)
                            .setError(R.drawable.shape_f3f7ed_radius_10_all)
                            .into(videoHolder.imageView);
                }
                viewHolders.append(position, videoHolder);
                videoHolder.setData(data.videoUrl);
                videoHolder.start();
                break;
        }
        // A fresh listener is attached on every bind, so a click reports the item now shown in
        // this reused view; with no callback set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onBannerClick(data);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.adapter_member_banner_item), false);
            // Unknown view types fall back to the image layout, the same as type 1.
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only video holders get release called; image holders are left to the base class.
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).release();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData maps the banner's looping adapter position back to an index in the data
        // list, so the same item yields the same type on every loop.
        MainFunctionContent data = getRealData(position);
        if (!TextUtils.isEmpty(data.videoUrl) && FileUtil.isVideoFile(data.videoUrl)) {
            return 2;
        } else {
            return 1;
        }
    }

    public interface BannerClickCallback {
        void onBannerClick(MainFunctionContent bean);
    }
}
