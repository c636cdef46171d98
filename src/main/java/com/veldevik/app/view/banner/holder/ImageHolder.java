/*
 * Holds one banner page's image view, found once when the holder is created.
 */
package com.veldevik.app.view.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.R;

/** A banner page of layout banner_image: one picture. */
public class ImageHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // findViewById gives null if the inflated page has no view with id image.
        imageView = view.findViewById(R.id.image);
    }
}
