/*
 * Loads photos and videos together for the mixed picker: after checking both read permissions, it
 * runs ImageSelectPresenter.queryMedia over the image and video collections, merges them newest
 * first and hands the list to the caller's LoadCallback; a missing permission goes to the view as
 * onLoadFailed instead.
 */
package com.veldevik.app.mvp.presenter;

import android.content.Context;
import android.provider.MediaStore;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.MixSelectContract;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.util.mediaSelect.LoadCallback;
import com.hjq.permissions.permission.PermissionLists;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/** The device's photos (GIFs only when asked) and videos together, newest first, each with its folder. */
public class MixSelectPresenter extends RxPresenter<MixSelectContract.View> {

    public void loadMedia(LoadCallback<List<CursorData>> callback, boolean gif) {
        if (!isViewAttached()) {
            return;
        }
        // Both the image and the video permission must be granted, unlike the photo-only picker,
        // which checks images alone.
        if (!PermissionUtil.isGranted(PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission())) {
            getView().onLoadFailed(App.instance.getString(R.string.no_media_permission));
            return;
        }
        Context context = getView().getHostActivity().getApplicationContext();
        addDisposable(Observable.fromCallable(() -> {
                    List<CursorData> list = ImageSelectPresenter.queryMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gif);
                    list.addAll(ImageSelectPresenter.queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false));
                    // Collections.sort is stable, so a photo and a video with the same date added
                    // keep photos first, as they were appended.
                    Collections.sort(list, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
                    return list;
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(callback::onLoadSuccess, callback::onError));
    }
}
