/*
 * Shows a thumbnail that can be drawn as selected. It inflates a layout with one ImageView and
 * loads images into it through Glide, using one shared option set that center-crops and rounds the
 * corners. setCheck switches a background drawable on or off and insets the image 4 dp on each
 * side while selected, so the background shows around it as a frame. Every constructor calls init,
 * which must run first because it fills imageView and options.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;

public class ShowsSelectionIndicatorView extends FrameLayout {

    private Context context;
    private ImageView imageView;
    private RequestOptions options;

    private boolean checkStatus = false;
    /**
     * Converted to pixels once, when the field is initialized; setCheck reuses these values for
     * every selection change.
     */
    private int marginWidth = ScreenUtils.dp2px(4.0F), marginHeight = ScreenUtils.dp2px(4.0F);

    public ShowsSelectionIndicatorView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShowsSelectionIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShowsSelectionIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shows_selection_indicator, this, true);
        imageView = findViewById(R.id.iv_img);
        // Built once and shared by both loaders; Glide's disk cache is skipped, and the
        // placeholder shows until a load finishes.
        options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4.0F))))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_img_default);
    }

    public void setCheck(boolean check) {
        checkStatus = check;
        // The cast needs the image's parent to supply margin-capable layout params, or it throws
        // ClassCastException.
        MarginLayoutParams layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
        if (check) {
            setBackgroundResource(R.drawable.shape_shows_selection_indicator);
            layoutParams.bottomMargin = layoutParams.topMargin = marginHeight;
            layoutParams.leftMargin = layoutParams.rightMargin = marginWidth;
        } else {
            setBackground(null);
            layoutParams.bottomMargin = layoutParams.topMargin = layoutParams.leftMargin = layoutParams.rightMargin = 0;
        }
        // Setting the params back applies the changed margins and triggers a new layout.
        imageView.setLayoutParams(layoutParams);
    }

    public void setLinkResource(String url) {
        // Loads through the application object, not this view's context, so the request follows
        // the application's lifecycle rather than an activity's.
        Glide.with(App.instance).load(url).apply(options).into(imageView);
    }

    /**
     * Uses the same options as a URL load, so a local resource gets the same crop, rounding and
     * placeholder.
     */
    public void setLocalResource(int resId) {
        Glide.with(App.instance).load(resId).apply(options).into(imageView);
    }
}
