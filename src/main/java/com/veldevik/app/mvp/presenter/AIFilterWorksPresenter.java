/*
 * Runs the AI filter workflow for one view. It loads the current user's stored works and submits
 * draw tasks, uploading the reference image first when only a local path is known. It polls each
 * task until it finishes, downloads the result image and, when the work's param names a template,
 * downloads, unzips, installs and compiles that template into a video. Each stage is an Rx chain
 * registered with addDisposable that starts the next stage and reports to the view only while it
 * is attached. attachView must run first because it sets api. Shared state is the lazily recreated
 * works manager, the streaming context and timeline, and the exportRetried encoding flag.
 */
package com.veldevik.app.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.veldevik.app.R;
import com.veldevik.app.bean.AIDrawTaskResponse;
import com.veldevik.app.bean.AIFilterTemplate;
import com.veldevik.app.bean.UploadFileBean;
import com.veldevik.app.bean.http.AIDrawData;
import com.veldevik.app.bean.http.AIDrawParam;
import com.veldevik.app.bean.http.BaseResponse;
import com.veldevik.app.bean.veltatix.AspectRatio;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.db.AIFilterWorksManager;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.net.exception.ExceptionHandler;
import com.veldevik.app.mvp.contract.AIFilterWorksContract;
import com.veldevik.app.net.Api;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.net.exception.ApiCodeException;
import com.veldevik.app.net.tencentcos.TencentOssManager;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.veltatix.FBOTemplateExportVideo;
import com.veldevik.app.util.veltatix.NvAssetManager;
import com.veldevik.app.util.veltatix.VideoCompileUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zeroturnaround.zip.ZipUtil;

public class AIFilterWorksPresenter extends RxPresenter<AIFilterWorksContract.View> {

    /**
     * Created in attachView and closed and nulled in onDestroy, so every method that uses it first
     * recreates it if it is null.
     */
    AIFilterWorksManager worksManager = null;
    /**
     * Null until attachView runs; every network call dereferences it, so any request made before
     * attaching throws a NullPointerException.
     */
    private Api api;


    /**
     * 上传处理的媒体到OSS
     */
    TencentOssManager ossManager = new TencentOssManager();

    /**
     * Obtained lazily by startTemplateCompile and stopped, cleared and nulled in onDestroy.
     */
    NvsStreamingContext streamingContext = null;
    /**
     * Holds the timeline from the latest startTemplateCompile; compileTimelineVideo compiles it
     * and does nothing while it is null.
     */
    NvsTimeline timeline = null;
    /**
     * 为 true 时使用软件编码导出（软编设备，或硬件编码失败后重试）
     */
    boolean exportRetried = false;

    /**
     * 绑定view
     *
     * @param view
     */
    @Override
    public void attachView(AIFilterWorksContract.View view) {
        super.attachView(view);
        this.api = NetManager.getInstance().getApi();
        worksManager = new AIFilterWorksManager();
        // On soft-coding devices the flag starts true, so the first compile already sets the
        // software flag and the hardware retry branch in the compile callback can never fire.
        exportRetried = VideoCompileUtil.isSoftCodingDevice();
    }


    /**
     * 查询所有的生成结果
     */
    public void loadWorks() {
        // The database read sits inside create, so it runs only on subscription and on whatever
        // schedulers applySchedulers applies, not on the caller's thread.
        addDisposable(Observable.create((ObservableOnSubscribe<List<AIDrawData>>) emitter -> {
            if (worksManager == null) {
                worksManager = new AIFilterWorksManager();
            }
            emitter.onNext(worksManager.getWorksByUserId(LoginLogic.getUserId()));
            emitter.onComplete();
        })
                .compose(RxPresenter.applySchedulers())
                .subscribe(
                        aiDrawDataList -> {
                            if (isViewAttached()) {
                                getView().onWorksLoaded(aiDrawDataList);
                                // taskState 0 marks a task still generating (pollTaskResult writes
                                // 1 for done and -1 for failed); only the first such work is
                                // polled, because of the break.
                                for (AIDrawData item : aiDrawDataList) {
                                    if (item.taskState == 0) {
                                        pollTaskResult(item, 0);
                                        break;
                                    }
                                }
                            }

                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getView().showToast(R.string.common_load_failed, ":" + ExceptionHandler.handleException(throwable));
                            }
                        },
                        () -> {
                        },
                        disposable -> {
                        }));
    }

    /**
     * 查询生成结果
     */
    public void pollTaskResult(AIDrawData drawData, int minLoaddingTime) {
        // delay holds back the successful response for minLoaddingTime seconds after it arrives;
        // loadWorks passes 0, so the first poll is not delayed, and errors are not delayed.
        addDisposable(api.getAiDrawTaskV10(String.valueOf(drawData.taskId))
                .delay(minLoaddingTime, TimeUnit.SECONDS)
                .compose(RxPresenter.applySchedulers())
                .subscribe(
                        baseResponse -> {
                            if (isViewAttached()) {
                                // A response without a result shows the server message and ends
                                // polling for this work.
                                if (baseResponse.getResult() == null) {
                                    getView().showToast(baseResponse.getMsg());
                                    return;
                                }
                                // taskConduct 1 means the task is still queued, so the poll
                                // repeats after the reported queue time, never less than 5 s: a
                                // queue time of 2 waits 5 s, 12 waits 12 s. Any value other than
                                // 1, 0 or -1 ends polling with no view call.
                                if (baseResponse.getResult().getTaskConduct() == 1) {
                                    int requestTime = baseResponse.getResult().getAipaintingQueueTime();
                                    requestTime = Math.max(requestTime, 5);
                                    pollTaskResult(drawData, requestTime);
                                } else if (baseResponse.getResult().getTaskConduct() == 0) {
                                    // The URL and taskState 1 are saved before the download
                                    // starts, so the work stays marked done even if the download
                                    // then fails.
                                    drawData.resultUrl = baseResponse.getResult().getList().getImageUrl();
                                    drawData.taskState = 1;
                                    if (worksManager == null) {
                                        worksManager = new AIFilterWorksManager();
                                    }
                                    worksManager.updateWork(drawData);
                                    downloadResultImage(drawData, baseResponse.getResult().getList().getImageUrl());
                                } else if (baseResponse.getResult().getTaskConduct() == -1) {
                                    if (worksManager == null) {
                                        worksManager = new AIFilterWorksManager();
                                    }
                                    drawData.taskState = -1;
                                    worksManager.updateWork(drawData);
                                    // The failed state is stored as -1 before the view is told, so
                                    // a later loadWorks does not poll this work again.
                                    getView().onTaskFailed(drawData, getView().getContext().getString(R.string.production_failed));
                                }
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                // A network error ends the polling chain; nothing schedules
                                // another attempt.
                                getView().showToast(ExceptionHandler.handleException(throwable));
                            }
                        },
                        () -> {
                        },
                        disposable -> {
                        }));

    }

    /**
     * 保存数据到数据库
     *
     * @param drawData
     */
    public void persistDrawData(AIDrawData drawData) {
        if (worksManager == null) {
            worksManager = new AIFilterWorksManager();
        }
        // Has the same effect as updateDrawData; the download and compile stages call this one
        // after changing localPath.
        worksManager.updateWork(drawData);
    }


    public void updateDrawData(AIDrawData aiDrawData) {
        if (worksManager == null) {
            worksManager = new AIFilterWorksManager();
        }
        worksManager.updateWork(aiDrawData);
    }

    public void deleteDrawData(AIDrawData drawData) {
        if (worksManager == null) {
            worksManager = new AIFilterWorksManager();
        }
        worksManager.deleteWork(drawData);
    }

    public void insertDrawData(AIDrawData drawData) {
        if (worksManager == null) {
            worksManager = new AIFilterWorksManager();
        }
        worksManager.insertWork(drawData);
    }

    /**
     * Downloads the result image to a new cache file and stores it as the work's localPath. A work
     * whose param names a template then downloads and compiles it (resetDownload); otherwise the
     * image is the result.
     *
     * @param drawData
     * @param url
     */
    public void downloadResultImage(AIDrawData drawData, String url) {
        // The millisecond timestamp gives each download its own cache file, so the delete only
        // matters if a file with that exact name already exists.
        String resultPath = FileUtil.getCacheDir() + File.separator + "jtk_" + System.currentTimeMillis() + ".jpg";
        if (FileUtil.isFileExists(resultPath)) {
            FileUtil.deleteFile(resultPath);
        }
        if (isViewAttached()) {
            getView().showLoading(R.string.common_downloading);
        }
        // saveBody runs inside map, before the schedulers are applied, so the file write happens
        // on the download's thread and the subscriber receives only the saved path.
        addDisposable(api.downloadFile(url)
                .map(body -> saveBody(body, resultPath))
                .compose(RxPresenter.applySchedulers())
                .subscribe(path -> {
                    drawData.localPath = path;
                    persistDrawData(drawData);
                    // The param is parsed from the work's JSON data; null or empty data gives a
                    // null param, and then the image itself is reported as the result.
                    AIDrawParam param = new Gson().fromJson(drawData.data, AIDrawParam.class);
                    if (param != null && !TextUtils.isEmpty(param.templateUrl)) {
                        // The loading indicator stays up here because resetDownload and the later
                        // template stages take it over.
                        resetDownload(drawData, param);
                    } else if (isViewAttached()) {
                        getView().hideLoading();
                        getView().onExportSuccess(drawData, path);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().onTaskFailed(drawData, ExceptionHandler.handleException(throwable));
                    }
                }));
    }

    /**
     * Writes the response stream to path. A false from copyStream becomes an IOException carrying
     * the path, so the subscriber's error branch runs instead of receiving a partial file.
     */
    private static String saveBody(ResponseBody body, String path) throws IOException {
        if (!FileUtil.copyStream(body.byteStream(), new FileOutputStream(path))) {
            throw new IOException(path);
        }
        return path;
    }

    public boolean isWorksAvailable() {
        if (worksManager == null) {
            worksManager = new AIFilterWorksManager();
        }
        // The user id is passed as a string here, while loadWorks passes LoginLogic.getUserId()
        // unconverted.
        return worksManager.hasPendingWorks(String.valueOf(LoginLogic.getUserId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the manager after closing its database makes any later call create a fresh one
        // instead of using the closed one.
        if (worksManager != null) {
            worksManager.closeDatabase();
            worksManager = null;
        }
        if (streamingContext != null) {
            if (timeline != null) {
                // A throwable from removeTimeline is swallowed so that stop and
                // clearCachedResources still run.
                try {
                    streamingContext.removeTimeline(timeline);
                } catch (Throwable throwable) {
                    //ignore
                }
            }
            streamingContext.stop();
            if (streamingContext != null) {
                streamingContext.clearCachedResources(true);
            }
            streamingContext = null;
        }
    }


    /** Downloads the param's template package, then unzips, installs and compiles it. */
    private void resetDownload(AIDrawData drawData, AIDrawParam aiDrawParam) {
        // The zip path comes from the template URL's file name inside the template dir, so
        // downloading the same URL again overwrites the same file.
        String zipPath = FileUtil.getTemplateDir() + File.separator + FileUtil.getFileName(aiDrawParam.templateUrl, true);

        if (isViewAttached()) {
            getView().showLoading(R.string.common_downloading);
        }
        addDisposable(api.downloadFile(aiDrawParam.templateUrl)
                .map(body -> saveBody(body, zipPath))
                .compose(RxPresenter.applySchedulers())
                .subscribe(path -> applyTemplateFromPath(drawData, aiDrawParam, path), throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showToast(ExceptionHandler.handleException(throwable));
                        getView().onTemplateFailed(drawData);
                    }
                }));
    }


    /**
     * 将压缩包解压，并发送给模板组件
     *
     * @param drawData
     * @param aiDrawParam
     * @param templateZipPath
     */
    private void applyTemplateFromPath(AIDrawData drawData, AIDrawParam aiDrawParam, String templateZipPath) {
        // Unzipping and the database update run inside create, so they run on subscription under
        // applySchedulers rather than on the caller's thread.
        addDisposable(Observable.create((ObservableOnSubscribe<AIFilterTemplate>) emitter -> {
                    AIFilterTemplate aiFilterTemplate = unzipTemplate(templateZipPath);
                    // When unzipping yields null, emitter.onNext(null) makes RxJava 2 signal a
                    // NullPointerException, so the error branch below shows error_1001 and calls
                    // onTemplateFailed.
                    if (aiFilterTemplate != null) {
                        aiDrawParam.templatePath = aiFilterTemplate.templatePath;
                        aiDrawParam.licPath = aiFilterTemplate.licPath;

                        // The extracted template and licence paths are written back into the
                        // work's JSON data and saved, so the stored work records where its
                        // template files live.
                        drawData.data = new Gson().toJson(aiDrawParam);
                        if (worksManager == null) {
                            worksManager = new AIFilterWorksManager();
                        }
                        worksManager.updateWork(drawData);
                        // The param and work are attached to the template because the later stages
                        // need them: startTemplateCompile reads data's originalPath and localPath,
                        // and the export callback writes data's result.
                        aiFilterTemplate.param = aiDrawParam;
                        aiFilterTemplate.data = drawData;
                    }
                    emitter.onNext(aiFilterTemplate);
                    emitter.onComplete();
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(
                        aiFilterTemplate -> {
                            if (isViewAttached()) {
                                exportTemplateVideo(aiFilterTemplate);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showToast(R.string.error_1001, ":" + ExceptionHandler.handleException(
                                        throwable));
                                getView().onTemplateFailed(drawData);
                            }
                        }));

    }

    /**
     * 解压缩模板
     *
     * @param templateZipPath
     * @return
     */
    public AIFilterTemplate unzipTemplate(String templateZipPath) {
        // Extracts into a folder under the template dir named from the zip path by
        // FileUtil.getFileName. The folder is deleted first so files left from an earlier
        // extraction cannot be picked up by parseTemplateFolder.
        File zipFile = new File(templateZipPath);
        String filename = FileUtil.getFileName(templateZipPath, false);
        String templatePath = FileUtil.getTemplateDir()
                + File.separator + filename;
        File templateFile = new File(templatePath);
        if (templateFile.exists()) {
            FileUtil.deleteFile(templateFile);
        }
        ZipUtil.unpack(zipFile, templateFile);//解压文件夹
        return parseTemplateFolder(templatePath);
    }


    /**
     * Returns null when the path is not an existing directory. If the folder holds exactly one
     * entry and that entry is a directory, its contents are scanned instead, which handles zips
     * that wrap everything in a top-level folder. Only that one level is descended. When several
     * files end in .template or .lic, the last one in listing order wins. When none does, that
     * path is never set.
     */
    public static AIFilterTemplate parseTemplateFolder(String templatePath) {
        File templateFile = new File(templatePath);
        AIFilterTemplate template = new AIFilterTemplate();
        File arryFile[] = null;
        if (FileUtil.isDirectoryExists(templateFile)) {
            arryFile = templateFile.listFiles();
            if (arryFile.length == 1 && arryFile[0].isDirectory()) {
                arryFile = arryFile[0].listFiles();
            }
            int length = arryFile.length;
            for (int i = 0; i < length; i++) {
                File file = arryFile[i];
                if (file.getName().endsWith(".template")) {
                    template.setTemplatePath(file.getAbsolutePath());
                }
                if (file.getName().endsWith(".lic")) {
                    template.setLicPath(file.getAbsolutePath());
                }
            }
        } else {
            return null;
        }
        return template;

    }


    /**
     * 创建模板时间线并导出视频
     *
     * @param aiFilterTemplate
     */
    private void startTemplateCompile(AIFilterTemplate aiFilterTemplate) {
        // Builds a timeline from the installed template, fills its footage slots with the work's
        // images and starts the export. The result arrives in the compile callback registered
        // below.
        if (streamingContext == null) {
            streamingContext = NvsStreamingContext.getInstance();
        }
        if (timeline != null) {
            // The previous timeline is removed before a new one is created, so only one timeline
            // is held at a time.
            streamingContext.removeTimeline(timeline);
            timeline = null;
        }
//设置模板宽高比
        if (aiFilterTemplate.templateRatio > 0) {
            NvAssetManager.getInstance().setTemplateAspectRatio(aiFilterTemplate.templateId, aiFilterTemplate.templateRatio);
        }
        List<TemplateClip> templateClips = FBOTemplateExportVideo.getTemplateClips(aiFilterTemplate.templateId);
        // Only a template with exactly two clips gets the work's images: the first clip takes the
        // original photo and the second takes the downloaded result. Templates with any other clip
        // count keep their own footage paths.
        if (templateClips.size() == 2 && aiFilterTemplate.data != null) {
            TemplateClip clip = templateClips.get(0);
            clip.setFilePath(aiFilterTemplate.data.originalPath);
            TemplateClip clip1 = templateClips.get(1);
            clip1.setFilePath(aiFilterTemplate.data.localPath);
        }
        // One footage info is built for each clip, carrying its footage id, reverse path and file
        // path, and the list is passed to createTimeline.
        List<NvsStreamingContext.templateFootageInfo> tempFooterArr = new ArrayList<>();
        for (TemplateClip item : templateClips) {
            NvsStreamingContext.templateFootageInfo fi = new NvsStreamingContext.templateFootageInfo();
            fi.footageId = item.getFootageId();
            fi.reverseFilePath = item.getReversePath();
            fi.filePath = item.getFilePath();
            tempFooterArr.add(fi);
        }
        timeline = streamingContext.createTimeline(aiFilterTemplate.templateId, tempFooterArr);


        // A null or zero-length timeline only hides the loading indicator and returns, so the view
        // receives neither a success call nor a failure call.
        if (timeline == null || timeline.getDuration() == 0) {
            if (isViewAttached()) {
                getView().hideLoading();
            }
            return;
        }
        // The export file is a new timestamped mp4 in the cache dir; the software retry reuses the
        // same path.
        String exportPath = FileUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".mp4";
        NvsVideoResolution projectResolution = timeline.getVideoRes();
        // The value computed from the timeline's resolution is passed as compileTimelineVideo's
        // outputVideoHeight, which sets the custom compile height.
        int outPutSize = VideoCompileUtil.getOutputWidth(projectResolution.imageWidth,
                projectResolution.imageHeight);
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // This callback only clears itself and the compile configurations on finish;
                // success and failure are handled in setCompileCallback3.
                streamingContext.setCompileCallback(null);
                streamingContext.setCompileConfigurations(null);
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {


            }

            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int i) {

            }
        });
        //美摄导出的回调
        streamingContext.setCompileCallback3((nvsTimeline, isHardwareEncoder, errorType, stringInfo, flags) -> {
            // Cleared on every outcome except the software-encoded retry, before any branch runs.
            if (!(isHardwareEncoder && !exportRetried && errorType == 3 && stringInfo != null)) {
                // The condition matches exactly the software-retry case below. In that case the
                // callback stays registered, so the retried compile reports back to this same
                // handler, where exportRetried is now true and the callback clears itself.
                streamingContext.setCompileCallback3(null);
            }
            streamingContext.setCompileConfigurations(null);
            // errorType 0 is success: the export path and taskState 1 are saved to the work before
            // the view is told.
            if (errorType == 0) {
                Log.e("FBOTemplateExportVideo", "setCompileCallback2 onCompileCompleted   " + exportPath);
                aiFilterTemplate.data.exportResult = exportPath;
                aiFilterTemplate.data.taskState = 1;
                if (worksManager == null) {
                    worksManager = new AIFilterWorksManager();
                }
                worksManager.updateWork(aiFilterTemplate.data);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onExportSuccess(aiFilterTemplate.data, exportPath);
                }
            } else if (errorType == 1) {

            } else {//导出失败
                if (isHardwareEncoder && !exportRetried) {//硬件编码首次失败时，改用软件编码重试一次
                    if (errorType == 3 && stringInfo != null) {
                        // exportRetried is set before recompiling, so compileTimelineVideo adds
                        // the software-encode flag, and a second failure skips this branch and
                        // falls through to the toast. The retry compiles the callback's timeline
                        // over its full duration to the same path.
                        exportRetried = true;
                        compileTimelineVideo(exportPath, 0, nvsTimeline.getDuration(), 256, outPutSize);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // Other failures show errorType, the encoder flag and stringInfo in the toast.
                    getView().showToast(R.string.export_fail, ":" + errorType + ":" + isHardwareEncoder + ":" + stringInfo);
                }
            }
        });
        compileTimelineVideo(exportPath, 0, timeline.getDuration(), 256, outPutSize);

    }


    /**
     * 安装模板
     * @param aiFilterTemplate
     */
    private void exportTemplateVideo(AIFilterTemplate aiFilterTemplate) {
        // The listener continues the chain: on success the installed template id is stored and
        // aspect resolution follows; on error the loading indicator is hidden and the view is told
        // the template failed.
        FBOTemplateExportVideo fboTemplateExportVideo = new FBOTemplateExportVideo(new FBOTemplateExportVideo.OnExportVideoListener() {
            @Override
            public void onExportFinished(String templateId) {
                aiFilterTemplate.setTemplateId(templateId);
                resolveTemplateRatio(aiFilterTemplate);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(errorMsg);
                    getView().onTemplateFailed(aiFilterTemplate.data);
                }
            }
        });

        // Installation starts only after the listener is wired, so the callback always reaches
        // this work's template object.
        fboTemplateExportVideo.installTemplate(aiFilterTemplate.templatePath, aiFilterTemplate.licPath);
    }


    /**
     *  模板比例兼容处理
     * @param aiFilterTemplate
     */
    private void resolveTemplateRatio(AIFilterTemplate aiFilterTemplate) {
        // fixedSupportedAspect is a bit mask. The candidates are tested in the fixed order 16:9,
        // 1:1, 9:16, 4:3, 3:4, and the strict comparison below means that order breaks ties.
        int fixedSupportedAspect = NvAssetManager.getInstance().getFixedSupportedAspectRatio(aiFilterTemplate.templateId);
        addDisposable(Observable.just(aiFilterTemplate)
                .flatMap((Function<AIFilterTemplate, Observable<AIFilterTemplate>>) template -> {
                    ArrayList<AspectRatio> allConfigAspectItems = new ArrayList<>();
                    if (isAspectSupported(AspectRatio.ASPECT_16V9, fixedSupportedAspect)) {
                        allConfigAspectItems.add(AspectRatio.ASPECT_16V9);
                    }
                    if (isAspectSupported(AspectRatio.ASPECT_1V1, fixedSupportedAspect)) {
                        allConfigAspectItems.add(AspectRatio.ASPECT_1V1);
                    }
                    if (isAspectSupported(AspectRatio.ASPECT_9V16, fixedSupportedAspect)) {
                        allConfigAspectItems.add(AspectRatio.ASPECT_9V16);
                    }
                    if (isAspectSupported(AspectRatio.ASPECT_4V3, fixedSupportedAspect)) {
                        allConfigAspectItems.add(AspectRatio.ASPECT_4V3);
                    }
                    if (isAspectSupported(AspectRatio.ASPECT_3V4, fixedSupportedAspect)) {
                        allConfigAspectItems.add(AspectRatio.ASPECT_3V4);
                    }

                    // With no supported candidate, templateRatio is left unchanged and compilation
                    // goes ahead.
                    if (allConfigAspectItems.isEmpty()) {//不在参数表内 保持原样
                        return createData(template);
                    }
                    if (allConfigAspectItems.size() == 1) {//只有一个直接返回
                        // A single candidate is used directly, without reading the image.
                        template.templateRatio = allConfigAspectItems.get(0).getAspect();
                        return createData(template);
                    }
                    // The result image's size is read only when several candidates remain; a
                    // missing size or zero height ends the chain in the error branch.
                    Rect bgRectF = BitmapUtil.getImageSize(aiFilterTemplate.data.localPath);
                    if (bgRectF == null || bgRectF.height() == 0) {//图片损害 异常退出
                        return Observable.error(new Exception("image fail"));
                    }
                    //计算图片宽高比与aspect之间差距，选择最小的aspect
                    AspectRatio realSelectedAspectItem = allConfigAspectItems.get(0);
                    // The candidate whose ratio is closest to the image's width/height wins.
                    // Example: a 1200×900 image gives 1.333; candidates with ratios 1.0 and 1.333
                    // have gaps of 0.333 and 0, so the second one wins. On an equal gap the
                    // earlier candidate stays.
                    float imageRatio = (float) bgRectF.width() / bgRectF.height();
                    for (AspectRatio item : allConfigAspectItems) {
                        float gap = item.getRatio() - imageRatio;
                        float gapUsed = realSelectedAspectItem.getRatio() - imageRatio;
                        if (Math.abs(gap) < Math.abs(gapUsed)) {
                            realSelectedAspectItem = item;
                        }
                    }
                    template.templateRatio = realSelectedAspectItem.getAspect();
                    return createData(template);
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(
                        template -> {
                            // The same aiFilterTemplate object was updated in the flatMap, so the
                            // chosen ratio reaches startTemplateCompile.
                            startTemplateCompile(aiFilterTemplate);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showToast(ExceptionHandler.handleException(throwable));
                                getView().onTemplateFailed(aiFilterTemplate.data);
                            }
                        },
                        () -> {
                        },
                        disposable -> {
                            if (isViewAttached()) {
                                // The loading indicator appears on subscription, before the aspect
                                // work starts.
                                getView().showLoading(R.string.common_loading);
                            }
                        }));

    }

    private boolean isAspectSupported(AspectRatio ratio, int supportRatio) {
        // True only when every bit of the ratio's aspect value is set in the mask. Example: mask
        // 0b0101 with aspect 0b0100 gives true, and with aspect 0b0010 gives false. An aspect
        // value of 0 would always match.
        return (supportRatio & ratio.getAspect()) == ratio.getAspect();
    }


    public void compileTimelineVideo(String exportPath, long start, long end, int flag, int outputVideoHeight) {
        Log.e("TAG", "compileVideo:" + end + " :" + flag + " : " + outputVideoHeight);
        // Nothing is compiled without both a streaming context and a timeline, or when the export
        // path is empty.
        if (streamingContext != null && timeline != null) {
            if (exportPath.isEmpty()) {
                return;
            }
            // exportRetried decides the software-encode bit OR-ed into the compile flags, which is
            // how the retry in the compile callback switches encoders.
            int softEncodeFlag = exportRetried ? 1 : 0;
            Hashtable<String, Object> compileConfigurations = new Hashtable<>();
            // The configuration set here is cleared back to null by the compile callbacks after
            // each outcome.
            compileConfigurations.put("use operating rate", false);
            streamingContext.setCompileConfigurations(compileConfigurations);
            // The flag argument is used only when outputVideoHeight is -1; the custom-height path
            // always passes 256.
            if (outputVideoHeight != -1) {
                streamingContext.setCustomCompileVideoHeight(outputVideoHeight);
                streamingContext.compileTimeline(timeline, start, end, exportPath, 256, 2, softEncodeFlag | 0x820);
            } else {
                streamingContext.compileTimeline(timeline, start, end, exportPath, flag, 2, softEncodeFlag | 0x20);
            }
        }
    }

    /**
     * 提交任务
     *
     * @param aiDrawData
     */
    public void submitDraw(AIDrawData aiDrawData) {
        Gson gson = new Gson();
        final AIDrawParam param = gson.fromJson(aiDrawData.data, AIDrawParam.class);
        // A stored reference URL that urlOverdue reports as expired is dropped, so a work that
        // still has a local imagePath re-uploads it instead of sending the stale URL.
        if (!TextUtils.isEmpty(param.init_image) && aiDrawData.urlOverdue()) {
            param.init_image = null;
        }
        boolean hasImage = !TextUtils.isEmpty(param.imagePath);
        boolean hasImageUrl = !TextUtils.isEmpty(param.init_image);
        // A local image without a usable URL goes through upload first. Otherwise the task is
        // submitted directly, with init_image if present and without a reference image if not.
        if (hasImage && !hasImageUrl) {
            drawFromImagePath(aiDrawData, param);
            return;
        }
        addDisposable(requestDraw(param)
                .compose(RxPresenter.applySchedulers())
                .subscribe(
                        drawResponseBaseResponse -> onSubmitResponse(aiDrawData, drawResponseBaseResponse),
                        throwable -> onSubmitError(throwable),
                        () -> {
                        },
                        disposable -> showSubmitting(disposable)));
    }

    /**
     * Runs on subscription so the submitting indicator appears before the request is sent.
     */
    private void showSubmitting(Disposable disposable) throws Exception {
        if (isViewAttached()) {
            getView().showLoading(R.string.common_submitting);
        }
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onSubmitFailed(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * The view receives the unwrapped task response, because requestDraw has already turned
     * failures into errors.
     */
    private void onSubmitResponse(AIDrawData aiDrawData, AIDrawTaskResponse drawResponseBaseResponse) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onDrawSubmitted(aiDrawData, drawResponseBaseResponse);
        }
    }

    /**
     * 提交ai绘画
     *
     * @param param
     * @return
     */
    private Observable<AIDrawTaskResponse> requestDraw(AIDrawParam param) {
        return callDrawApi(param)
                .flatMap(drawResponseBaseResponse -> {
                    // A non-OK status or a missing result becomes an ApiCodeException carrying the
                    // server status and message, so the caller's error branch handles it;
                    // otherwise only the result is passed on through createData.
                    if (!drawResponseBaseResponse.isOk() || drawResponseBaseResponse.getResult() == null) {
                        throw new ApiCodeException(drawResponseBaseResponse.getStatus(), drawResponseBaseResponse.getMsg());
                    }
                    return createData(drawResponseBaseResponse.getResult());
                });
    }

    /**
     * 绘画方法
     *
     * @param aiDrawParam
     * @return
     */
    private Observable<BaseResponse<AIDrawTaskResponse>> callDrawApi(AIDrawParam aiDrawParam) {
        String descContent = aiDrawParam.getDescContent();
        if (TextUtils.isEmpty(descContent)) {
            // An empty description is replaced by a single full-width comma, so the request never
            // sends an empty description.
            descContent = "，";
        }


        return api.putAiDrawTask(aiDrawParam.init_image, descContent, aiDrawParam.style, aiDrawParam.engine
                , aiDrawParam.relevance, aiDrawParam.local_engine, aiDrawParam.ratio,
                aiDrawParam.txt, aiDrawParam.iegibility,"5",0,0);

    }


    /**
     * 先压缩，再上传
     *
     * @param imagePath
     * @return
     * @throws Exception
     */
    private ObservableSource<List<UploadFileBean>> compressAndUpload(String imagePath) throws Exception {
        List<UploadFileBean> tasks = new ArrayList<>();
        Rect size = BitmapUtil.getImageSize(imagePath);
        // Images of at most 1,000,000 pixels, or whose size cannot be read, are uploaded
        // unchanged. For example, 1000×1000 is exactly 1,000,000 and is sent as is, while 1200×900
        // is 1,080,000 and is recompressed.
        if (size == null || size.height() * size.width() <= 1000000) {
            tasks.add(new UploadFileBean(0, imagePath, true, true));
        } else {
            // The bitmap is decoded with 1000, 1000 as the size arguments and saved to a new cache
            // file with the same extension, written as PNG when that extension is png and as JPEG
            // otherwise.
            Bitmap bitmap = BitmapUtil.decodeBitmap(imagePath, 1000, 1000);
            String extend = FileUtil.getExtension(imagePath, "jpg");
            String outPath = FileUtil.getCacheDir() + File.separator + "jtk_" + System.currentTimeMillis() + "." + extend;
            boolean saveOk = BitmapUtil.saveBitmap(bitmap, outPath,
                    "png".equalsIgnoreCase(extend) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            if (saveOk) {
                tasks.add(new UploadFileBean(0, outPath, true, true));
            } else {
                // If saving the smaller copy fails, the original file is uploaded instead, so the
                // upload still goes ahead.
                tasks.add(new UploadFileBean(0, imagePath, true, true));
            }
            // The decoded bitmap is recycled whether or not the save succeeded.
            BitmapUtil.recycle(bitmap);
        }

        // Exactly one upload task is queued, and setInitImageAndDraw reads its URL at index 0.
        return ossManager.uploadFiles(getView().getContext(), tasks);
    }


    /**
     * 用参图的网络地址source 设置到绘图的参数参图中
     *
     * @param param
     * @param uploadFileBeans
     * @return
     * @throws Exception
     */
    private ObservableSource<AIDrawTaskResponse> setInitImageAndDraw(AIDrawParam param, List<UploadFileBean> uploadFileBeans) throws Exception {
        // The uploaded URL is written into the same param object, so requestDraw submits it as the
        // reference image.
        param.init_image = uploadFileBeans.get(0).getUrl();
        return requestDraw(param);
    }

    /**
     * Chains compress-and-upload, setting init_image and submitting. Unlike submitDraw's direct
     * path, it neither shows nor hides a loading indicator.
     */
    private void drawFromImagePath(final AIDrawData aiDrawData, final AIDrawParam param) {
        //上传图片
        addDisposable(Observable.just(param.imagePath)
                .flatMap(this::compressAndUpload)
                .flatMap(uploadFileBeans -> setInitImageAndDraw(param, uploadFileBeans))
                .compose(RxPresenter.applySchedulers())
                .subscribe(drawResponseBaseResponse -> onDrawResponse(aiDrawData, drawResponseBaseResponse),
                        throwable -> onDrawError(throwable),
                        () -> {
                        },
                        disposable -> {
                        }));
    }

    private void onDrawError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (isViewAttached()) {
            // Errors from the upload and from the draw request both arrive here, converted to a
            // message by ExceptionHandler.
            getView().onSubmitFailed(ExceptionHandler.handleException(throwable));
        }
    }

    private void onDrawResponse(AIDrawData aiDrawData, AIDrawTaskResponse response) throws Exception {
        if (isViewAttached()) {
            getView().onDrawSubmitted(aiDrawData, response);
        }
    }

}
