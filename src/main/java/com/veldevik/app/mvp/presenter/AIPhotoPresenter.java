/*
 * Drives the AI photo flow: it gets a photo through a permission-gated camera or in-app gallery,
 * checks it, uploads it and creates a server task. Each generate method builds one Rx chain of
 * blocking or listener-based ML Kit face detection, an optional server content check cached per
 * path, downscaling of images larger than 720 px, upload through ossManager, and
 * createAiPhotoTask. The returned task is stored in a local table, and then usage is reported or
 * the view is told directly. The three database managers are opened in attachView and closed in
 * releaseDbs, and some callbacks reopen them lazily. Every view callback first checks
 * isViewAttached, so results that arrive after detach are dropped.
 */
package com.veldevik.app.mvp.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.AIPhotoExtraInfo;
import com.veldevik.app.bean.AIPhotoImage;
import com.veldevik.app.bean.AIPhotoTask;
import com.veldevik.app.bean.AIPhotoTaskResult;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.MaterialCount;
import com.veldevik.app.bean.UploadFileBean;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.db.AIPhotoTaskDBManager;
import com.veldevik.app.db.FaceAuditDBManager;
import com.veldevik.app.db.ImageCheckDBManager;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.net.exception.ExceptionHandler;
import com.veldevik.app.mvp.contract.AIPhotoContract;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.net.exception.ApiCodeException;
import com.veldevik.app.net.exception.ContentEditException;
import com.veldevik.app.net.tencentcos.TencentOssManager;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.activity.ImageSelectActivity;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.SaveLogic;
import com.hjq.permissions.permission.PermissionLists;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AIPhotoPresenter extends AIPhotoBasePresenter<AIPhotoContract.View>
        implements AIPhotoContract.Presenter {

    /**
     * Byte budget passed to BitmapUtil.compressToBase64 for the content-check payload; 512000 = 500 ×
     * 1024.
     */
    protected static final int MAX_FILE_BYTES = 512000;

    // 如果图片超过720，按照720压缩，否则不压缩
    protected static final int MAX_IMAGE_SIDE = 720;

    /**
     * Passed to FileProvider.getUriForFile in openCamera. FileProvider only builds a content URI
     * when this string matches the authority of a provider declared for the app.
     */
    protected static final String FILE_PROVIDER_AUTHORITY = "com.veldevik.app.fileProvider";

    /**
     * Opened in attachView and closed and nulled in releaseDbs. checkImageContent reopens it
     * lazily, and handleContentCheckResponse only writes to the cache while it is non-null.
     */
    protected ImageCheckDBManager imageCheckDb;
    /**
     * Never reopened lazily, so between releaseDbs and the next attachView the method
     * backupImageFile copies nothing.
     */
    protected FaceAuditDBManager faceAuditDb;
    /**
     * Reopened on demand by each save-result callback before it inserts, so a result that arrives
     * after releaseDbs can still be stored.
     */
    protected AIPhotoTaskDBManager taskDb;

    /**
     * Created on first use in reportMaterialCount.
     */
    Gson gson;

    /**
     * Shared by both compress-and-upload helpers. Each call to uploadFiles receives a fresh list
     * of beans.
     */
    TencentOssManager ossManager = new TencentOssManager();

    /**
     * Runs in generateFromImages only after every image has passed its checks. The view learns
     * that uploading has begun, and the whole list is then uploaded in one batch.
     */
    private ObservableSource<List<String>> startUploadPaths(List<String> paths) throws Exception {
        Log.e("TAG", "Paths:" + new Gson().toJson(paths));
        if (isViewAttached()) {
            getView().onUploadStart();
        }
        return uploadAndGetUrls(paths);
    }

    /**
     * urls must hold at least one entry. Index 0 is sent as the front image and index 1, if
     * present, as the back. With ["a","b"] the back URL is "b"; with ["a"] it is null. saveBack is
     * sent as 1 or 0.
     */
    private ObservableSource<BaseResponse<AIPhotoTaskResult>> submitTemplateForPaths(IDPhotoTemplateType template, boolean saveBack, List<String> urls) throws Exception {
        String backUrl = (urls.size() > 1) ? urls.get(1) : null;
        return api.createAiPhotoTask(template.getId(), urls.get(0), backUrl, saveBack ? 1 : 0);
    }

    /**
     * A null result, or a reals_id of 0, counts as failure and is shown as production_failed with
     * "(204)" appended. Unlike the single-path savers, this one also stores the template's type
     * class and type name in the extra JSON.
     */
    private void saveTaskResultForImages(IDPhotoTemplateType template, List images, boolean poll, AIPhotoTaskResult result) throws Exception {
        if (isViewAttached()) {
            if (result != null && result.reals_id != 0) {
                if (taskDb == null) {
                    taskDb = new AIPhotoTaskDBManager();
                }
                AIPhotoTask bean = new AIPhotoTask();
                AIPhotoExtraInfo aiPhotoExtraInfo = new AIPhotoExtraInfo();
                aiPhotoExtraInfo.setTypeClass(template.getTypeClass());
                aiPhotoExtraInfo.setTypeName(template.getType_name());
                aiPhotoExtraInfo.setMaterialName(template.getName());
                aiPhotoExtraInfo.setAddTime(template.getAdd_time());
                aiPhotoExtraInfo.setAvg_finish_time(result.avg_finish_time);
                aiPhotoExtraInfo.setIntervalTime(result.intervalTime);
                bean.extra = GsonUtils.toJson(aiPhotoExtraInfo);
                bean.taskId = result.reals_id;
                // The local source paths are stored, not the uploaded URLs. The second image's
                // path goes to orgPath2 only when a second image exists.
                bean.orgPath = ((AIPhotoImage) images.get(0)).path;

                if (images.size() > 1) {
                    bean.orgPath2 = ((AIPhotoImage) images.get(1)).path;
                }

                bean.typeId = template.getId();
                bean.coverPath = template.getReal_img();
                bean.createTime = System.currentTimeMillis();
                bean.userId = LoginLogic.getUser().getId();
                bean.name = template.getReport_name();
                bean.gender = template.getGender();
                // The row id returned by insert is narrowed to int and kept on the bean that is
                // handed to the view.
                bean.id = (int) taskDb.insert(bean);

                // With poll set, the view is only told after the usage report finishes, whether
                // that report succeeds or fails. Without it, the view is told at once.
                if (poll) {
                    pollTaskResult(bean);
                } else {
                    getView().onTaskSuccess(bean);
                }
            } else {
                getView().onError(App.instance.getString(R.string.production_failed) + "(204)");
            }
        }

    }

    private void showProductionError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onError(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * Unlike onUploadStarted, this gives the view no upload-start notice.
     */
    private ObservableSource<String> uploadSinglePath(String path) throws Exception {
        return uploadAndGetUrl(path);
    }

    /**
     * Here the path argument is the uploaded URL emitted by uploadSinglePath. No back image is
     * sent.
     */
    private ObservableSource<BaseResponse<AIPhotoTaskResult>> submitTemplateForPath(IDPhotoTemplateType template, boolean saveBack, String path) throws Exception {
        return api.createAiPhotoTask(template.getId(), path, null, saveBack ? 1 : 0);
    }

    /**
     * Same storing logic as saveTaskResultForImages, but for one path, and the extra JSON leaves
     * out the type class and type name.
     */
    private void saveTaskResultForPath(IDPhotoTemplateType template, String path, boolean poll, AIPhotoTaskResult result) throws Exception {
        if (isViewAttached()) {
            if (result != null && result.reals_id != 0) {
                if (taskDb == null) {
                    taskDb = new AIPhotoTaskDBManager();
                }
                AIPhotoTask bean = new AIPhotoTask();
                AIPhotoExtraInfo aiPhotoExtraInfo = new AIPhotoExtraInfo();
                aiPhotoExtraInfo.setMaterialName(template.getName());
                aiPhotoExtraInfo.setAddTime(template.getAdd_time());
                aiPhotoExtraInfo.setAvg_finish_time(result.avg_finish_time);
                aiPhotoExtraInfo.setIntervalTime(result.intervalTime);
                bean.extra = GsonUtils.toJson(aiPhotoExtraInfo);
                bean.taskId = result.reals_id;
                bean.orgPath = path;
                bean.typeId = template.getId();
                bean.coverPath= template.getReal_img();
                bean.createTime= System.currentTimeMillis();
                bean.userId = LoginLogic.getUser().getId();
                bean.name = template.getReport_name();
                bean.gender = template.getGender();
                bean.id = (int) taskDb.insert(bean);
                if (poll) {
                    pollTaskResult(bean);
                } else {
                    getView().onTaskSuccess(bean);
                }
            } else {
                getView().onError(App.instance.getString(R.string.production_failed) + "(204)");
            }

        }
    }

    private void showSinglePathError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onError(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * The camera opens only when every requested permission was granted and the view is still
     * attached.
     */
    private void onCameraPermission(File fileUri, int requestCode, Boolean all) {
        if (isViewAttached() && all) {
            openCamera(fileUri, requestCode);
        }
    }

    /**
     * Only downscales when either side is over MAX_IMAGE_SIDE. A 1080x1920 image is decoded within
     * 720x720 and saved to the cache as "ai_" + base name + original extension. A 600x700 image is
     * uploaded unchanged. If saving fails, the original path is uploaded instead.
     */
    private ObservableSource<List<UploadFileBean>> compressAndUploadOne(String orgPath) throws Exception {
        Rect bitmapSize = BitmapUtil.getImageSize(orgPath);
        if (bitmapSize.width() > MAX_IMAGE_SIDE || bitmapSize.height() > MAX_IMAGE_SIDE) {
            // A missing extension defaults to "jpg". Only "png" (any case) is re-encoded as PNG;
            // everything else becomes JPEG.
            String fileType = FileUtil.getExtension(orgPath, "jpg");
            Bitmap newBitmap = BitmapUtil.decodeBitmap(orgPath, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
            String newFileName = FileUtil.getCacheDir() + File.separator
                    + "ai_" + FileUtil.getFileName(orgPath, false)
                    + "." + fileType;
            Bitmap.CompressFormat bitmapType = "png".equalsIgnoreCase(fileType)
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if (BitmapUtil.saveBitmap(newBitmap, newFileName, bitmapType)) {
                orgPath = newFileName;
            }
            // The decoded bitmap is recycled whether or not the save succeeded, since only the
            // file is needed after this.
            BitmapUtil.recycle(newBitmap);
        }
        List<UploadFileBean> files = new ArrayList<>();
        files.add(new UploadFileBean(0, orgPath, false, true));
        return ossManager.uploadFiles(App.instance, files);
    }

    /**
     * Applies the same per-image downscaling rule as compressAndUploadOne. Each bean carries its
     * list position i as its index, so a front/back pair is tagged 0 and 1.
     */
    private ObservableSource<List<UploadFileBean>> compressAndUploadAll(List<String> paths) throws Exception {
        List<UploadFileBean> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            String orgPath = paths.get(i);
            Rect bitmapSize = BitmapUtil.getImageSize(orgPath);
            if (bitmapSize.width() > MAX_IMAGE_SIDE || bitmapSize.height() > MAX_IMAGE_SIDE) {
                String fileType = FileUtil.getExtension(orgPath, "jpg");
                Bitmap newBitmap = BitmapUtil.decodeBitmap(orgPath, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
                String newFileName = FileUtil.getCacheDir() + File.separator
                        + "ai_" + FileUtil.getFileName(orgPath, false)
                        + "." + fileType;
                Bitmap.CompressFormat bitmapType = "png".equalsIgnoreCase(fileType)
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                if (BitmapUtil.saveBitmap(newBitmap, newFileName, bitmapType)) {
                    orgPath = newFileName;
                }
                BitmapUtil.recycle(newBitmap);
            }
            files.add(new UploadFileBean(i, orgPath, false, true));
        }
        return ossManager.uploadFiles(App.instance, files);
    }

    private void onTaskSubmitted(AIPhotoTask task, BaseResponse response) throws Exception {
        if (isViewAttached()) {
            getView().onTaskSuccess(task);
        }
    }

    /**
     * The error path also reports success, so a failed usage report never keeps the created task
     * from the view.
     */
    private void onTaskSubmitError(AIPhotoTask task, Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onTaskSuccess(task);
        }
    }

    /**
     * Copies the image into the face-audit directory under its name prefixed with "0" and records
     * the copy. It does nothing when faceAuditDb is null or the target already exists, and then
     * returns the original path. Both callers ignore the return value, so their chains continue
     * with the original path.
     */
    private String backupImageFile(String path) {
        if (faceAuditDb != null) {
            String name = FileUtil.getFileName(path, true);
            String newImagePath = FileUtil.getFaceAuditDir() + File.separator + "0" + name;
            if (!FileUtil.isFileExists(newImagePath)) {
                if (FileUtil.copyFile(new File(path), new File(newImagePath))) {
                    faceAuditDb.addPath(newImagePath);
                    return newImagePath;
                }
            }
        }
        return path;
    }

    /**
     * 打开系统相机
     */
    private void openCamera(File fileUri, int requestCode) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        if (isViewAttached()) {
            // Devices without any camera, or calls with a null target file, get the
            // camera_open_fail toast instead of an intent.
            if (getView().getHostActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (fileUri != null) {
                    // EXTRA_OUTPUT makes the camera app write the full-size photo into fileUri.
                    // The host activity then receives the result under requestCode.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getView().getHostActivity(), FILE_PROVIDER_AUTHORITY, fileUri));
                    getView().getHostActivity().startActivityForResult(takePhotoIntent, requestCode);
                } else {
                    getView().showToast(R.string.camera_open_fail);
                }
            } else {
                getView().showToast(R.string.camera_open_fail);
            }
        }

    }

    /**
     * Only the URL of the first uploaded bean is used, which matches the single bean that
     * compressAndUploadOne builds.
     */
    private ObservableSource<String> uploadAndGetUrl(String orgPath){
        return Observable.just(orgPath)
                .flatMap(path->compressAndUploadOne(path))
                .flatMap(files -> Observable.just(files.get(0).getUrl()));
    }

    /**
     * URLs are collected in the order the upload returns its beans. submitTemplateForPaths relies
     * on that order to pick the front and back images.
     */
    private ObservableSource<List<String>> uploadAndGetUrls(List<String> paths) {
        return Observable.just(paths)
                .flatMap(ps -> compressAndUploadAll(ps))
                .flatMap(files -> {
                    List<String> urls = new ArrayList<>();
                    for (UploadFileBean file : files) {
                        urls.add(file.getUrl());
                    }
                    return Observable.just(urls);
                });
    }

    /**
     * 上报使用次数，无论成功与否都通知界面任务已创建
     *
     * @param task 已创建的任务
     */
    private void pollTaskResult(AIPhotoTask task) {
        // Reports one use of the TARGET_AI_PHOTO value. Both outcomes end in onTaskSuccess, and
        // the empty completion handler keeps the success callback as the only notice.
        addDisposable(api.consumeUsage(TargetType.TARGET_AI_PHOTO.getValue())
                .compose(RxPresenter.applySchedulers())
                .subscribe(response -> onTaskSubmitted(task, response),
                        error -> onTaskSubmitError(task, error),
                        () -> {
                        }));
    }

    /**
     * 使用 ML Kit 本地检测人脸，返回检测到的人脸数量。
     * 必须在子线程调用（内部使用 Tasks.await 阻塞）。
     */
    private int countFaces(String path) {
        // Decodes within 1024x1024 with rotation 0 and runs the accurate detector with all
        // landmarks and classifications. Any exception, including a decode or detection failure,
        // returns 0, which callers treat as finding no face.
        try {
            Bitmap bitmap = BitmapUtil.decodeBitmap(path, 1024, 1024);
            InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                    .build();
            FaceDetector detector = FaceDetection.getClient(options);
            try {
                // Tasks.await blocks the current thread until detection ends. The finally block
                // closes the detector even when detection throws.
                List<Face> faces = Tasks.await(detector.process(inputImage));
                BitmapUtil.recycle(bitmap);
                return faces.size();
            } finally {
                detector.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Throwing inside flatMap turns a zero count into onError with the wsbdrn message. The view's
     * face-check notice only fires when at least one face is found.
     */
    private ObservableSource<String> checkFaceExists(String path) throws Exception {
        int faceCount = countFaces(path);
        if (faceCount <= 0) {
            throw new ContentEditException(App.instance.getString(R.string.wsbdrn));
        }
        if (isViewAttached()) {
            getView().onFaceCheckPassed();
        }
        return Observable.just(path);
    }

    private void onPathReady(String path) throws Exception {
        if (isViewAttached()) {
            getView().onResultImage(path);
        }
    }

    private void onPathError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onError(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * Hides the loading indicator in both the result and error handlers, so the indicator shown in
     * onTaskCheckStart is always cleared.
     */
    private void onTaskCheckResult(Boolean ready) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onTaskStatusResult(ready);
        }
    }

    private void onTaskCheckError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showToast(ExceptionHandler.handleException(throwable));
            // An error reads the same as "not ready" to the view, after a toast with the handled
            // message.
            getView().onTaskStatusResult(false);
        }
    }

    private void onTaskCheckStart(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showLoading(R.string.getting_results);
        }
    }

    /**
     * A null or empty list is shown as the common_empty state rather than passed on.
     */
    private void onTaskListLoaded(List templates) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            if (templates != null && templates.size() > 0) {
                getView().onTemplateListLoaded(templates);
            } else {
                getView().showEmpty(App.instance.getString(R.string.common_empty));
            }
        }
    }

    private void onTaskListError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showEmpty(ExceptionHandler.handleException(throwable));
        }
    }

    private void onTaskListStart(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showPageLoading();
        }
    }

    public void onMaterialSelected(MaterialBean template) {}

    /**
     * An id of 0 sends nothing. Otherwise a one-element JSON array (id, table id 20, step) is
     * posted on the IO scheduler and every outcome is ignored. The subscription is not passed to
     * addDisposable, so it runs independently of the view.
     */
    public void reportMaterialCount(int materialId, String step) {
        if (materialId == 0) {
            return;
        }
        List<MaterialCount> list = new ArrayList<>();
        MaterialCount item = new MaterialCount();
        item.id = materialId;
        item.materialTableId = 20;
        item.step = step;
        list.add(item);
        if (gson == null) {
            gson = new Gson();
        }
        api.reportMaterialCount(gson.toJson(list)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                }, error -> {
                }, () -> {
                });
    }

    /**
     * 打开 APP 内置的相册
     */
    private void openImageSelect(int requestCode, Boolean all) {
        // Opens the in-app picker with cropping and audit both turned off. It only runs when every
        // permission was granted.
        if (isViewAttached() && all) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_crop", false);
            bundle.putBoolean("need_audit", false);
            LoginLogic.startForResult(getView().getHostActivity(), ImageSelectActivity.class, bundle, true, requestCode);
        }
    }

    /**
     * Asks for both the read-media-images permission and the user-selected visual media
     * permission. openImageSelect acts only when all of them are granted.
     */
    public void requestImageSelect(FragmentActivity activity, int requestCode) {
        PermissionUtil.request(activity,
                all -> openImageSelect(requestCode, all),
                PermissionLists.getReadMediaImagesPermission(),
                PermissionLists.getReadMediaVisualUserSelectedPermission());
    }

    /**
     * Path for one image: ML Kit face detection, the view's face-check notice, upload with the
     * upload-start notice, task creation and response unwrapping, then onTemplateResult. No server
     * content check runs here. Any error stops the chain and goes to onTemplateError.
     */
    public void generateFromPath(String orgPath, IDPhotoTemplateType template, boolean saveBack, boolean poll) {
        addDisposable(Observable.just(orgPath)
                .flatMap(path -> Observable.<Integer>create(emitter -> {
                    Bitmap bitmap = BitmapUtil.decodeBitmap(path, 1024, 1024);
                    InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
                    FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                            .build();
                    FaceDetector detector = FaceDetection.getClient(options);
                    Task<List<Face>> task = detector.process(inputImage);
                    task.addOnSuccessListener(faces -> {
                        if (faces.isEmpty()) {
                            emitter.onError(new ContentEditException(App.instance.getString(R.string.wsbdrn)));
                        } else {
                            emitter.onNext(faces.size());
                            emitter.onComplete();
                        }
                    });
                    task.addOnFailureListener(error -> emitter.onError(error));
                    // The completion listener runs after either the success or the failure
                    // listener. This is what releases the bitmap and the detector on both
                    // outcomes.
                    task.addOnCompleteListener(done -> {
                        BitmapUtil.recycle(bitmap);
                        detector.close();
                    });
                }))
                .flatMap(count -> onFaceDetected(orgPath, count))
                .concatMap(imagePath -> RxPresenter.createData(imagePath))
                .flatMap(this::onUploadStarted)
                .flatMap(url -> submitTemplateForUrl(template, saveBack, url))
                .concatMap(response -> {
                    // Both a non-ok status and an ok status with a null result become an
                    // ApiCodeException built from the response status and message.
                    if (response.isOk()) {
                        if (response.getResult() != null) {
                            return RxPresenter.createData(response.getResult());
                        } else {
                            return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                        }
                    } else {
                        return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> onTemplateResult(template, orgPath, poll, result),
                        error -> onTemplateError(error),
                        () -> {
                        }, disposable -> {
                        }));
    }

    /**
     * The count is not used; only the original path continues down the chain.
     */
    private ObservableSource<String> onFaceDetected(String path, Integer count) throws Exception {
        if (isViewAttached()) {
            getView().onFaceCheckPassed();
        }
        return Observable.just(path);
    }

    private ObservableSource<String> onUploadStarted(String orgPath) throws Exception {
        if (isViewAttached()) {
            getView().onUploadStart();
        }
        return uploadAndGetUrl(orgPath);
    }

    private ObservableSource<BaseResponse<AIPhotoTaskResult>> submitTemplateForUrl(IDPhotoTemplateType template, boolean saveBack, String url) throws Exception {
        return api.createAiPhotoTask(template.getId(), url, null, saveBack ? 1 : 0);
    }

    /**
     * Stores the task exactly as saveTaskResultForPath does, using the local path given to
     * generateFromPath as orgPath.
     */
    private void onTemplateResult(IDPhotoTemplateType template, String orgPath, boolean poll, AIPhotoTaskResult result) throws Exception {
        if (isViewAttached()) {
            if (result != null && result.reals_id != 0) {
                if (taskDb == null) {
                    taskDb = new AIPhotoTaskDBManager();
                }
                AIPhotoTask bean = new AIPhotoTask();
                AIPhotoExtraInfo aiPhotoExtraInfo = new AIPhotoExtraInfo();
                aiPhotoExtraInfo.setMaterialName(template.getName());
                aiPhotoExtraInfo.setAddTime(template.getAdd_time());
                aiPhotoExtraInfo.setAvg_finish_time(result.avg_finish_time);
                aiPhotoExtraInfo.setIntervalTime(result.intervalTime);
                bean.extra = GsonUtils.toJson(aiPhotoExtraInfo);
                bean.taskId = result.reals_id;
                bean.orgPath = orgPath;
                bean.typeId = template.getId();
                bean.coverPath= template.getReal_img();
                bean.createTime= System.currentTimeMillis();
                bean.userId = LoginLogic.getUser().getId();
                bean.name=template.getReport_name();
                bean.id = (int) taskDb.insert(bean);
                bean.gender=template.getGender();
                if (poll) {
                    pollTaskResult(bean);
                } else {
                    getView().onTaskSuccess(bean);
                }
            } else {
                getView().onError(App.instance.getString(R.string.production_failed) + "(204)");
            }

        }
    }

    private void onTemplateError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().onError(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * Runs blocking face checks on all images first. It then runs content checks one image at a
     * time, in list order, and collects the passing paths. Only after every image has passed does
     * it upload them together and create a single task. The first failure aborts the chain.
     */
    public void generateFromImages(List<AIPhotoImage> images, IDPhotoTemplateType template, boolean saveBack, boolean poll) {
        addDisposable(Observable.just(images)
                .flatMap(this::checkFacesInImages)
                .flatMapIterable(list -> list)
                .concatMap(this::checkImageContent)
                .toList()
                .flatMapObservable(Observable::fromArray)
                .flatMap(this::startUploadPaths)
                .flatMap(urls -> submitTemplateForPaths(template, saveBack, urls))
                .concatMap(response -> {
                    if (response.isOk()) {
                        if (response.getResult() != null) {
                            return RxPresenter.createData(response.getResult());
                        } else {
                            return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                        }
                    } else {
                        return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> saveTaskResultForImages(template, images, poll, result),
                        error -> showProductionError(error),
                        () -> {
                        }, disposable -> {
                        }));
    }

    /**
     * idx is the 1-based position of each image. Images flagged noCheck are skipped. For example,
     * with three images where the second has no face, the message is wsbdrn_pos with 2; a single
     * image gets plain wsbdrn. The view is told once, after all images pass.
     */
    private ObservableSource<List<AIPhotoImage>> checkFacesInImages(List<AIPhotoImage> images) throws Exception {
        int idx = 0;
        for (Object item : images) {
            AIPhotoImage image = (AIPhotoImage) item;
            idx++;
            if (!image.noCheck) {
                int faceCount = countFaces(image.path);
                if (faceCount <= 0) {
                    String msg;
                    if (images.size() == 1) {
                        msg = App.instance.getString(R.string.wsbdrn);
                    } else {
                        msg = App.instance.getString(R.string.wsbdrn_pos, idx);
                    }
                    throw new ContentEditException(msg);
                }
            }
        }
        if (isViewAttached()) {
            getView().onFaceCheckPassed();
        }
        return Observable.just(images);
    }

    /**
     * Images flagged noCheck pass through unchecked. A cached verdict for the same path is reused
     * without a request: a check value of 1 passes, and any other value fails with the cached
     * message or common_other. Without a cache entry, the image is decoded within 720x720 and
     * compressed to base64 within MAX_FILE_BYTES. Failure codes 104 and 102 report a bad decode
     * and an empty encoding.
     */
    private ObservableSource<String> checkImageContent(AIPhotoImage image) throws Exception {
        if (image.noCheck) {
            return RxPresenter.createData(image.path);
        }
        if (imageCheckDb == null) {
            imageCheckDb = new ImageCheckDBManager();
        }
        ImageAtionBean cache = imageCheckDb.queryByPath(image.path);
        if (cache != null) {
            if (cache.getCheck() != 1) {
                throw new ContentEditException(new StringBuilder()
                        .append(App.instance.getString(R.string.role_violation_desc, image.index))
                        .append(TextUtils.isEmpty(cache.getMessage())
                                ? App.instance.getString(R.string.common_other) : cache.getMessage())
                        .toString());
            }
            backupImageFile(image.path);
            return RxPresenter.createData(image.path);
        }
        Bitmap bitmap = BitmapUtil.decodeBitmap(image.path, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
        if (!BitmapUtil.isValid(bitmap)) {
            throw new ContentEditException(App.instance.getString(R.string.role_image_deal_with_fail_code, image.index, 104));
        }
        String base64 = BitmapUtil.compressToBase64(bitmap, MAX_FILE_BYTES, true);
        if (TextUtils.isEmpty(base64)) {
            throw new ContentEditException(App.instance.getString(R.string.role_image_deal_with_fail_code, image.index, 102));
        }
        return api.checkImage(base64).concatMap(response -> handleContentCheckResponse(image, response));
    }

    /**
     * The server verdict is cached before it is judged, so a rejected path is later rejected from
     * the cache without a request. A non-ok response or a null result is not cached and becomes an
     * ApiCodeException.
     */
    private ObservableSource<String> handleContentCheckResponse(AIPhotoImage image, BaseResponse<ImageAtionBean> response) throws Exception {
        if (response.isOk() && response.getResult() != null) {
            if (imageCheckDb != null) {
                imageCheckDb.save(image.path, response.getResult());
            }
            if (response.getResult().getCheck() != 1) {
                throw new ContentEditException(new StringBuilder()
                        .append(App.instance.getString(R.string.role_violation_desc, image.index))
                        .append(TextUtils.isEmpty(response.getResult().getMessage())
                                ? App.instance.getString(R.string.common_other) : response.getResult().getMessage())
                        .toString());
            }
            backupImageFile(image.path);
            return RxPresenter.createData(image.path);
        } else {
            return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
        }
    }

    /**
     * Uploads and submits one image without face detection, content check or upload-start notice.
     * The local orgPath, not the URL, is what gets stored with the task.
     */
    public void generateFromUrl(String orgPath, IDPhotoTemplateType template, boolean saveBack, boolean poll) {
        addDisposable(Observable.just(orgPath)
                .flatMap(this::uploadSinglePath)
                .flatMap(url -> submitTemplateForPath(template, saveBack, url))
                .concatMap(response -> {
                    if (response.isOk()) {
                        if (response.getResult() != null) {
                            return RxPresenter.createData(response.getResult());
                        } else {
                            return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                        }
                    } else {
                        return Observable.error(new ApiCodeException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> saveTaskResultForPath(template, orgPath, poll, result),
                        error -> showSinglePathError(error),
                        () -> {
                        }, disposable -> {
                        }));
    }

    public void requestCamera(FragmentActivity context, File fileUri, int requestCode) {
        PermissionUtil.request(context,
                all -> onCameraPermission(fileUri, requestCode, all),
                PermissionLists.getCameraPermission());
    }

    /**
     * Closes each manager and sets it to null so callers can test for presence. The task table
     * uses closeDatabase rather than close.
     */
    @Override
    public void releaseDbs() {
        super.releaseDbs();
        if (imageCheckDb != null) {
            imageCheckDb.close();
            imageCheckDb = null;
        }
        if (faceAuditDb != null) {
            faceAuditDb.close();
            faceAuditDb = null;
        }
        if (taskDb != null) {
            taskDb.closeDatabase();
            taskDb = null;
        }
    }

    /**
     * Every attach opens fresh database managers, replacing any references already held.
     */
    @Override
    public void attachView(AIPhotoContract.View view) {
        super.attachView(view);
        imageCheckDb = new ImageCheckDBManager();
        faceAuditDb = new FaceAuditDBManager();
        taskDb = new AIPhotoTaskDBManager();
    }

    /**
     * Returns the first task with taskState 0 in the order queryByUserId yields the current user's
     * tasks. Returns null when none match or taskDb has been released.
     */
    public AIPhotoTask getUnfinishedTask() {
        if (taskDb != null) {
            List<AIPhotoTask> list = taskDb.queryByUserId(LoginLogic.getUser().getId());
            for (AIPhotoTask task : list) {
                if (task.taskState == 0) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Runs only the blocking face check and then passes the same path to onResultImage. This chain
     * does no upload.
     */
    public void checkFaceAndUpload(String path) {
        addDisposable(Observable.just(path)
                .flatMap(this::checkFaceExists)
                .concatMap(RxPresenter::createData)
                .compose(RxPresenter.applySchedulers())
                .subscribe(path1 -> onPathReady(path1),
                        error -> onPathError(error),
                        () -> {
                        }, disposable -> {
                        }));
    }

    /**
     * Only an ok response whose result has status 1 counts as ready. Any other status, a non-ok
     * response or a null result gives false without an error. Loading is shown on subscribe.
     */
    public void queryTaskStatus(AIPhotoTask task) {
        addDisposable(api.queryAiPhotoTask(String.valueOf(task.taskId))
                .flatMap(resp -> {
                    if (resp.isOk() && resp.getResult() != null
                            && resp.getResult().status == 1) {
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(ready -> onTaskCheckResult(ready),
                        error -> onTaskCheckError(error),
                        () -> {
                        }, disposable -> onTaskCheckStart(disposable)));
    }

    /**
     * A non-ok response becomes an ApiCodeException shown as an empty state. An ok response passes
     * its result on, and onTaskListLoaded decides whether it is empty.
     */
    public void loadMaterialList() {
        addDisposable(api.getTemplateTypes(1, null)
                .flatMap(resp -> {
                    if (resp.isOk()) {
                        return RxPresenter.createData(resp.getResult());
                    } else {
                        return Observable.error(new ApiCodeException(resp.getStatus(), resp.getMsg()));
                    }
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(list -> onTaskListLoaded(list),
                        error -> onTaskListError(error),
                        () -> {
                        }, disposable -> onTaskListStart(disposable)));
    }

    /**
     * VIP users report nothing. A non-zero SaveLogic.pendingSave marks a save still to be
     * reported, and saveType chooses which call reports it.
     */
    public void reportSavedDrawCover() {
        if (LoginLogic.isVip()) {
            return;
        }
        if (SaveLogic.pendingSave != 0) {
            addDisposable(Observable.just(SaveLogic.saveType)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .compose(new ObservableTransformer<Integer, BaseResponse>() {
                        @Override
                        public ObservableSource<BaseResponse> apply(@NonNull Observable<Integer> upstream) {
                            return upstream.flatMap(new Function<Integer, ObservableSource<BaseResponse>>() {
                                @Override
                                public ObservableSource<BaseResponse> apply(@NonNull Integer integer) throws Exception {
                                    // saveType 3 reports a usage and 1 reports a save, both with
                                    // the draw-cover function type. Any other value fails with
                                    // UnsupportedOperationException, which the empty error handler
                                    // swallows, leaving pendingSave set.
                                    if (integer == 3) {
                                        return NetManager.getInstance().getApi().consumeUsage(TargetType.TARGET_AI_DRAW_COVER_SAVE.getFunctionType());
                                    } else if (integer == 1) {
                                        return NetManager.getInstance().getApi().consumeSave(TargetType.TARGET_AI_DRAW_COVER_SAVE.getFunctionType());
                                    } else {
                                        return Observable.error(new UnsupportedOperationException("fail"));
                                    }
                                }
                            });
                        }
                    })
                    .subscribe(response -> {
                            // Cleared only after a successful report, so a failed report is
                            // attempted again on the next call.
                            SaveLogic.pendingSave = 0;
                    }, error -> {
                    }, () -> {
                    }, disposable -> {
                    }));
        }
    }
}
