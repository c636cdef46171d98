/*
 * Loads one tab's local media and checks photos for LocalPhotoMediaContract views. loadImages and
 * loadVideos wrap queryMaterials in an Observable and pass it to load, which drives the view
 * through loading, content or error. filterImages and filterVideos split a mixed list by material
 * kind, and checkImage reuses ImageSelectPresenter's upload. queryMaterials is static and also
 * serves SelectPresenter.
 */
package com.veldevik.app.mvp.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.LocalPhotoMediaContract;
import com.veldevik.app.net.exception.ExceptionHandler;
import com.veldevik.app.ui.fragment.LocalMediaFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The device's photos or videos, newest first, from MediaStore; and the content check of a picked
 * photo (api/v5.faceai/imageAtion).
 */
public class LocalPhotoMediaPresenter extends RxPresenter<LocalPhotoMediaContract.View> {

    public void loadImages(FragmentActivity activity, boolean hasGif) {
        Context context = activity.getApplicationContext();
        // The duration bounds 0, 0 are passed only to fill the signature; they apply to videos
        // alone.
        load(Observable.fromCallable(() -> queryMaterials(context, false, hasGif, 0, 0)), LocalMediaFragment.MEDIA_TYPE_PHOTO);
    }

    /** Videos of minDuration..maxDuration ms; a maxDuration of 0 or less sets no upper bound. */
    public void loadVideos(FragmentActivity activity, long minDuration, long maxDuration) {
        Context context = activity.getApplicationContext();
        load(Observable.fromCallable(() -> queryMaterials(context, true, false, minDuration, maxDuration)), LocalMediaFragment.MEDIA_TYPE_VIDEO);
    }

    /**
     * Shared by both tabs: mediaType tags the list so the view knows which tab it belongs to, and
     * any error is turned into text by ExceptionHandler.
     */
    private void load(Observable<List<VideoTemplateMaterial>> query, int mediaType) {
        addDisposable(query.compose(RxPresenter.applySchedulers())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        getView().showContent();
                        getView().onMaterialsLoaded(mediaType, list);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().onLoadError(ExceptionHandler.handleException(error));
                    }
                }, () -> {
                }, disposable -> {
                    // This runs on subscription, before the query, so the loading state comes
                    // first; on success showContent comes before the list arrives.
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                }));
    }

    /**
     * A null list gives an empty list; the input order is kept and the input is not changed.
     */
    public List<VideoTemplateMaterial> filterImages(List<VideoTemplateMaterial> list) {
        List<VideoTemplateMaterial> images = new ArrayList<>();
        if (list != null) {
            for (VideoTemplateMaterial material : list) {
                if (material.isImg()) {
                    images.add(material);
                }
            }
        }
        return images;
    }

    public List<VideoTemplateMaterial> filterVideos(List<VideoTemplateMaterial> list) {
        List<VideoTemplateMaterial> videos = new ArrayList<>();
        if (list != null) {
            for (VideoTemplateMaterial material : list) {
                if (material.isVideo()) {
                    videos.add(material);
                }
            }
        }
        return videos;
    }

    /** Sends the photo for the content check; a failed check call gives a null result. */
    public void checkImage(VideoTemplateMaterial material) {
        // The view gets the bean only for an ok response; a refused check and a network or read
        // error both give null with the same material.
        addDisposable(ImageSelectPresenter.checkImageRequest(material.getPath())
                .compose(RxPresenter.applySchedulers())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().onCheckResult(response.isOk() ? response.getResult() : null, material);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().onCheckResult(null, material);
                    }
                }));
    }

    /**
     * Photos (type 2) or videos (type 1) of MediaStore, newest first. GIFs only with gif; videos
     * only within minDuration..maxDuration ms (no upper bound when maxDuration <= 0).
     */
    static List<VideoTemplateMaterial> queryMaterials(Context context, boolean video, boolean gif, long minDuration, long maxDuration) {
        List<VideoTemplateMaterial> list = new ArrayList<>();
        // The DURATION column exists only in the video projection, so cursor index 3 is read only
        // when video is true.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(
                video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor from the resolver gives an empty list.
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(2);
                if (TextUtils.isEmpty(path) || (!gif && "image/gif".equals(mime))) {
                    continue;
                }
                // Type 1 marks a video and 2 a photo; the original path is set to the same file.
                VideoTemplateMaterial material = new VideoTemplateMaterial(video ? 1 : 2, path, false, -1);
                material.setOriginPath(path);
                material.setDateModify(cursor.getLong(1));
                if (video) {
                    long duration = cursor.getLong(3);
                    // With minDuration 3000 and maxDuration 0, a 2500 ms video is skipped and a
                    // 60000 ms one kept; with maxDuration 30000, the 60000 ms video is skipped
                    // too.
                    if (duration < minDuration || (maxDuration > 0 && duration > maxDuration)) {
                        continue;
                    }
                    material.setMediaDuration(duration);
                }
                list.add(material);
            }
        }
        return list;
    }
}
