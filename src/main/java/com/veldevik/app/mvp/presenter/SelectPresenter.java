/*
 * Gathers the media for the video-material picker and builds materials for it. loadMedia reuses
 * LocalPhotoMediaPresenter.queryMaterials for photos and videos, merges them newest first and,
 * once back with an attached view, groups them by parent folder before calling showDirectories and
 * then onDataLoaded. editMaterial forwards an edit result, and createMaterial turns a captured
 * file into a material.
 */
package com.veldevik.app.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.veldevik.app.bean.PictureEditMaterial;
import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.SelectContract;
import com.veldevik.app.net.exception.ExceptionHandler;
import com.veldevik.app.view.bean.SubEditVideoObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The materials of a video: the device's photos and videos, newest first, grouped by folder.
 */
public class SelectPresenter extends RxPresenter<SelectContract.View> {

    /**
     * Photos (WebP only with hasWebp) and the videos of minDuration..maxDuration ms, grouped by
     * folder path.
     */
    public void loadMedia(Context context, long minDuration, long maxDuration, boolean hasWebp) {
        Context app = context.getApplicationContext();
        addDisposable(Observable.fromCallable(() -> {
                    List<VideoTemplateMaterial> all = new ArrayList<>();
                    for (VideoTemplateMaterial image : LocalPhotoMediaPresenter.queryMaterials(app, false, false, 0, 0)) {
                        // GIFs are already excluded by the query; WebP is filtered by file name,
                        // ignoring case, so "IMG.WEBP" is dropped unless hasWebp is set.
                        if (hasWebp || !image.getPath().toLowerCase().endsWith(".webp")) {
                            all.add(image);
                        }
                    }
                    all.addAll(LocalPhotoMediaPresenter.queryMaterials(app, true, false, minDuration, maxDuration));
                    // Photos and videos come from separate queries, so the merged list is sorted
                    // again by date modified, descending.
                    all.sort((a, b) -> Long.compare(b.getDateModify(), a.getDateModify()));
                    return all;
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(all -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // LinkedHashMap keeps folders in the order first met in the sorted list, so
                    // the folder with the newest item comes first and each folder's list stays
                    // newest first.
                    Map<String, List<VideoTemplateMaterial>> dirs = new LinkedHashMap<>();
                    for (VideoTemplateMaterial material : all) {
                        String dir = new File(material.getPath()).getParent();
                        List<VideoTemplateMaterial> list = dirs.get(dir);
                        if (list == null) {
                            list = new ArrayList<>();
                            dirs.put(dir, list);
                        }
                        list.add(material);
                    }
                    // onDataLoaded follows showDirectories, so the screen has its folders when
                    // told that loading is done.
                    getView().showDirectories(dirs, all);
                    getView().onDataLoaded();
                }, error -> {
                    if (isViewAttached()) {
                        getView().showLoadError(ExceptionHandler.handleException(error));
                    }
                }));
    }

    /** Hands the edited material and its result back to the screen. */
    public void editMaterial(PictureEditMaterial material, SubEditVideoObject result) {
        if (isViewAttached()) {
            getView().onMaterialEdited(material, result);
        }
    }

    /** A material for a captured photo or video at path: a video (type 1) when its type says so, else a photo (type 2). */
    public VideoTemplateMaterial createMaterial(long time, int orientation, String path) {
        // "/sdcard/DCIM/a.MP4" gives extension "MP4", lowercased to "mp4", and MIME type
        // "video/mp4", so type 1; a path with no known extension gives a null MIME type and falls
        // back to a photo, type 2.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        boolean video = mime != null && mime.startsWith("video/");
        VideoTemplateMaterial material = new VideoTemplateMaterial(video ? 1 : 2, path, false, -1);
        material.setOriginPath(path);
        material.setDateModify(time);
        material.setOrientation(orientation);
        return material;
    }
}
