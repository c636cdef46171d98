/*
 * Binds one home function row's items: a sized, rounded thumbnail, an optional hot tag and a
 * title. The constructor hands the row's content list to the base adapter and stores the size.
 * onCreateViewHolder inflates whatever getLayoutId returns, so a subclass swaps the layout by
 * overriding only that method. Each bind applies the stored width, height and corner radius
 * afresh.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.MainFunctionContent;
import com.veldevik.app.bean.http.MainFunctionData;
import com.veldevik.app.util.glide.GlideBuilder;

/**
 * The items of a home "play function" row: a thumbnail of a fixed size with rounded corners, its hot
 * mark and its title. Starts with the row's content.
 */
public class AIFunctionChildAdapter extends BaseQuickAdapter<MainFunctionContent, QuickViewHolder> {

    /**
     * These are read at every bind; setItemSize changes them without redrawing, so rows already on
     * screen keep the old size until they are bound again.
     */
    private int cornerRadius;
    private int itemWidth;
    private int itemHeight;

    public AIFunctionChildAdapter(int cornerRadius, int itemWidth, int itemHeight, MainFunctionData data) {
        // data.content becomes the adapter's list, so data must not be null.
        super(data.content);
        setItemSize(cornerRadius, itemWidth, itemHeight);
    }

    public void setItemSize(int cornerRadius, int itemWidth, int itemHeight) {
        this.cornerRadius = cornerRadius;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    protected int getLayoutId() {
        return R.layout.adapter_ai_function_child;
    }

    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout from getLayoutId.
        return new QuickViewHolder(getLayoutId(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MainFunctionContent item) {
        if (item == null) return;
        ImageView image = holder.getView(R.id.item_image_view);
        // The size is written on every bind, so a recycled view takes the current size rather than
        // the one it had before.
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        image.setLayoutParams(lp);
        // The thumbnail is center-cropped to that size and then rounded with cornerRadius.
        GlideBuilder.getInstance().setModel(item.thumbimages)
                .setTransformation(new CenterCrop())
                .setCornerRadius(cornerRadius)
                .into(image);
        // The tag is hidden when hot_icon is null or empty, and loaded, fitted inside its view,
        // only when hot_icon is present.
        holder.setGone(R.id.iv_tag, TextUtils.isEmpty(item.hot_icon));
        if (!TextUtils.isEmpty(item.hot_icon)) {
            GlideBuilder.getInstance().setModel(item.hot_icon)
                    .setTransformation(new FitCenter())
                    .into(holder.getView(R.id.iv_tag));
        }
        holder.setText(R.id.tv_title, item.title);
    }
}
