/*
 * Reads the device's media for the photo picker and checks a picked photo. loadMedia checks the
 * read permission, queries MediaStore through queryMedia and gives the list to the caller's
 * LoadCallback. checkFace counts faces first and only asks the server (checkImageRequest) when the
 * count is within 1..faceNum; every outcome reaches the view as onCheckResult, with a bean built
 * by failed for a local or server refusal and null for an error. checkImageRequest and queryMedia
 * are static so LocalPhotoMediaPresenter and MixSelectPresenter reuse them.
 */
package com.veldevik.app.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.common.ext.FaceDetectExtKt;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.ImageSelectContract;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.util.mediaSelect.LoadCallback;
import com.hjq.permissions.permission.PermissionLists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The device's photos (GIFs only when asked, videos too when asked), newest first, each with its
 * folder; and the check of a picked photo: at least one face and at most the number asked, then
 * its content (api/v5.faceai/imageAtion).
 */
public class ImageSelectPresenter extends RxPresenter<ImageSelectContract.View> {

    /**
     * The photo is decoded within 1024 × 1024 and compressed to a Base64 string bounded by 500 ×
     * 1024 = 512000 bytes before upload.
     */
    private static final int CHECK_IMAGE_SIDE = 1024;
    private static final int CHECK_IMAGE_BYTES = 500 * 1024;

    public void loadMedia(LoadCallback<List<CursorData>> callback, boolean gif, boolean video) {
        if (!isViewAttached()) {
            return;
        }
        // Only the image permission is checked, even when video is true; without it the view gets
        // onLoadFailed and no query runs.
        if (!PermissionUtil.isGranted(PermissionLists.getReadMediaImagesPermission())) {
            getView().onLoadFailed(App.instance.getString(R.string.no_media_permission));
            return;
        }
        Context context = getView().getHostActivity().getApplicationContext();
        addDisposable(Observable.fromCallable(() -> {
                    List<CursorData> list = queryMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gif);
                    if (video) {
                        list.addAll(queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false));
                        // Each query is already newest first, but the merged list is photos then
                        // videos, so it is sorted again by date added, descending.
                        Collections.sort(list, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
                    }
                    return list;
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(callback::onLoadSuccess, callback::onError));
    }

    /** Checks the photo at position of the screen's list; the screen gets the result there. */
    public void checkFace(CursorData item, int position, int faceNum) {
        Context context = App.instance;
        // runBlocking runs the suspending face counter inside the callable and waits for it, so
        // the count arrives as a plain Integer in the Rx chain.
        addDisposable(Observable.fromCallable(() -> (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> FaceDetectExtKt.detectFaceCount(context, item.getPath(), continuation)))
                .flatMap(count -> {
                    // No face gives a failed bean; with faceNum 2, a count of 3 fails with the
                    // "only d faces" message, while 1 or 2 goes on to the server.
                    if (count <= 0) {
                        return Observable.just(failed(context.getString(R.string.wsbdrn)));
                    }
                    if (count > faceNum) {
                        return Observable.just(failed(context.getString(R.string.there_can_only_be_d_faces_in_the_image, faceNum)));
                    }
                    // A server answer that is not ok is turned into a failed bean carrying the
                    // server's msg, so the view sees its text.
                    return checkImageRequest(item.getPath())
                            .map(response -> response.isOk() ? response.getResult() : failed(response.getMsg()));
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().onCheckResult(result, position);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        // Any error in counting, reading or uploading reaches the view as a null
                        // result for the same position.
                        getView().onCheckResult(null, position);
                    }
                }));
    }

    /** The content check of the photo at path (api/v5.faceai/imageAtion), sent scaled down as Base64. */
    static Observable<BaseResponse<ImageAtionBean>> checkImageRequest(String path) {
        return Observable.fromCallable(() -> {
                    // A photo that can't be decoded, or whose Base64 comes out empty, throws here,
                    // so the request is never sent and the subscriber gets an error.
                    Bitmap bitmap = BitmapUtil.decodeBitmap(path, CHECK_IMAGE_SIDE, CHECK_IMAGE_SIDE);
                    String image = BitmapUtil.isValid(bitmap) ? BitmapUtil.compressToBase64(bitmap, CHECK_IMAGE_BYTES, true) : null;
                    if (TextUtils.isEmpty(image)) {
                        throw new IllegalStateException("image not readable");
                    }
                    return image;
                })
                .flatMap(image -> NetManager.getInstance().getApi().checkImage(image));
    }

    /**
     * Builds the bean for a local refusal or a server refusal: constructed with 0 and given the
     * text to show.
     */
    private static ImageAtionBean failed(String message) {
        ImageAtionBean bean = new ImageAtionBean(0);
        bean.setMessage(message);
        return bean;
    }

    /** The files of one MediaStore collection, newest first; GIFs only with gif. */
    static List<CursorData> queryMedia(Context context, Uri collection, boolean gif) {
        List<CursorData> list = new ArrayList<>();
        // The cursor reads below go by index, so these ten columns must stay in this order: 0 id,
        // 2 path, 4 mime, 6 date added, 9 folder name.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor from the resolver gives an empty list instead of an error.
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                String mime = cursor.getString(4);
                // Rows without a file path are skipped, and GIFs are dropped by their mime type
                // unless gif is true.
                if (TextUtils.isEmpty(path) || (!gif && "image/gif".equals(mime))) {
                    continue;
                }
                CursorData data = new CursorData(cursor.getString(0), cursor.getString(1), path, cursor.getLong(3), mime,
                        cursor.getString(5), cursor.getLong(6), false, cursor.getInt(7), cursor.getInt(8));
                data.setFolderName(cursor.getString(9));
                list.add(data);
            }
        }
        return list;
    }
}
