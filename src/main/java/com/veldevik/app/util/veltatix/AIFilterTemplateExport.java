/*
 * Exports an AI-filter template as an MP4. The template's footage slots get their file paths, a
 * timeline is created on an auxiliary streaming context and compiled, and the result goes to an
 * OnExportListener. compile builds the flags from hardwareEncode; a callback3 handler reports
 * success or failure and retries a status-3 failure once with bit 1 set. release removes the
 * timeline, stops and clears the context and nulls it. Each slot keeps its own file path, except
 * that a template with exactly two slots and non-null data gets originalPath and localPath. No
 * audio track is added.
 */
package com.veldevik.app.util.veltatix;

import android.util.Log;

import com.veldevik.app.bean.AIFilterTemplate;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.util.FileUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * ai滤镜 --- 导出
 */
public class AIFilterTemplateExport {
    protected NvsStreamingContext streamingContext;
    private NvsTimeline timeline = null;
    private OnExportListener listener;
    private boolean hardwareEncode = false;

    /**
     * Fetches the context that exportTemplate relies on. The no-argument constructor leaves it
     * null, so such an instance must use startExport.
     */
    public AIFilterTemplateExport(OnExportListener listener) {
        this.listener=listener;
        streamingContext = TimelineUtil.getAuxiliaryContext(1);
        hardwareEncode = VideoCompileUtil.isSoftCodingDevice();
    }

    public AIFilterTemplateExport() {
    }

    /**
     * The handler registered by startExport. The listener comes from the registering lambda, not
     * from the field. Status 0 logs the output path and then reports success.
     */
    private void onCompileResultWithListener(String compileOutputPath, OnExportListener listener, int outputHeight, NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) {
        streamingContext.setCompileCallback3(null);
        streamingContext.setCompileConfigurations(null);
        // 状态 0 表示导出完成，状态 1 不做处理，其余按失败处理
        if (status == 0) {
            Log.e("FBOTemplateExportVideo", "setCompileCallback2 onCompileCompleted   "+compileOutputPath);
           if (listener!=null){
               listener.onSuccess(compileOutputPath);
           }
            release();
        } else if (status == 1) {
        } else {
            // 错误 3 时带标志位 1 重新导出一次
            if (isFromController) {
                // Retries only once: the result must come from the controller, the flag must still
                // be false, the status must be 3 and the message non-null. Setting the flag first
                // sends bit 1 with the retry and blocks any further retry.
                if (!hardwareEncode && status == 3) {
                    if (msg != null) {
                        hardwareEncode = true;
                        // Registers this handler again, with the same path, listener and height,
                        // because it was detached on entry.
                        streamingContext.setCompileCallback3((NvsTimeline t, boolean fromController, int s, String m, int p) -> onCompileResultWithListener(compileOutputPath, listener, outputHeight, t, fromController, s, m, p));
                        compile(compileOutputPath, 0, nvsTimeline.getDuration(), 256, outputHeight);
                        return;
                    }
                }
            }
            // Every failure that is not retried is reported as 101 with the engine's message,
            // which may be null.
            if (listener!=null){
                listener.onError(101,msg);
            }
            release();
        }
    }

    /**
     * Handles results like onCompileResultWithListener but reads the listener field;
     * exportTemplate registers it.
     */
    private void onCompileResult(String compileOutputPath, int outputHeight, NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) {
        streamingContext.setCompileCallback3(null);
        streamingContext.setCompileConfigurations(null);
        // 状态 0 表示导出完成，状态 1 不做处理，其余按失败处理
        if (status == 0) {
            Log.e("FBOTemplateExportVideo", "setCompileCallback2 onCompileCompleted   "+compileOutputPath);
            if (listener!=null){
                listener.onSuccess(compileOutputPath);
            }
            release();
        } else if (status == 1) {
        } else {
            // 错误 3 时带标志位 1 重新导出一次
            if (isFromController) {
                if (!hardwareEncode && status == 3) {
                    if (msg != null) {
                        hardwareEncode = true;
                        streamingContext.setCompileCallback3((NvsTimeline t, boolean fromController, int s, String m, int p) -> onCompileResult(compileOutputPath, outputHeight, t, fromController, s, m, p));
                        compile(compileOutputPath, 0, nvsTimeline.getDuration(), 256, outputHeight);
                        return;
                    }
                }
            }
            if (listener!=null){
                listener.onError(101,msg);
            }
            release();
        }
    }

    public void compile(String outputPath, long trimIn, long trimOut, int outVideoRes, int cusVideoHeight) {
        // Does nothing after release, before a timeline exists, or for an empty path.
        if (streamingContext == null || timeline == null || outputPath.isEmpty()) {
            return;
        }
        int flags = 0;
        if (hardwareEncode) {
            flags |= 1;
        }
        Hashtable<String, Object> configTable = new Hashtable<>();
        configTable.put("use operating rate", false);
        streamingContext.setCompileConfigurations(configTable);
        boolean started;
        // With any height other than -1, the height is set on the context, the resolution argument
        // is fixed at 256 and 0x800 is added to the 0x20 flag. Otherwise outVideoRes is used with
        // 0x20 alone.
        if (cusVideoHeight != -1) {
            streamingContext.setCustomCompileVideoHeight(cusVideoHeight);
            started = streamingContext.compileTimeline(timeline, trimIn, trimOut, outputPath, 256,
                    2, flags | 0x820);
        } else {
            started = streamingContext.compileTimeline(timeline, trimIn, trimOut, outputPath, outVideoRes,
                    2, flags | 0x20);
        }
        // A compile that never started produces no callback, so it is reported here as 101 and the
        // context is released.
        if (!started) {
            if (listener!=null){
                listener.onError(101,"compileTimeline failed");
            }
            release();
        }
    }

    /**
     * Removes the timeline, ignoring any throwable, then stops and clears the context and nulls
     * the field, so repeated calls and later compiles are no-ops.
     */
    public void release() {
        if (null != streamingContext) {
            if (null != timeline) {
                try {
                    streamingContext.removeTimeline(timeline);
                } catch (Throwable e) {

                }
            }
            streamingContext.stop();
            if (null != streamingContext) {
                streamingContext.clearCachedResources(true);
            }
            streamingContext = null;
        }
    }


    /**
     * Uses the context and listener from the listener constructor; with a null context,
     * createTimeline throws.
     */
    public void exportTemplate(AIFilterTemplate template){
        if (template.templateRatio > 0) {
            NvAssetManager.getInstance().setTemplateAspectRatio(template.templateId, template.templateRatio);
        }
        List<TemplateClip> templateClips = FBOTemplateExportVideo.getTemplateClips(template.templateId);
        // Replaces paths only for exactly two slots with non-null data: slot 0 gets originalPath
        // and slot 1 gets localPath. Any other slot count keeps the paths the clips already hold.
        if (templateClips.size()==2&&template.data!=null){
            templateClips.get(0).setFilePath(template.data.originalPath);
            templateClips.get(1).setFilePath(template.data.localPath);
        }
        List<NvsStreamingContext.templateFootageInfo> infoList = new ArrayList<>();
        for (TemplateClip clip : templateClips) {
            NvsStreamingContext.templateFootageInfo templateFootageInfo = new NvsStreamingContext.templateFootageInfo();
            templateFootageInfo.footageId = clip.getFootageId();
            templateFootageInfo.reverseFilePath = clip.getReversePath();
            templateFootageInfo.filePath=clip.getFilePath();
            infoList.add(templateFootageInfo);
        }
        timeline = streamingContext.createTimeline(template.templateId, infoList);
        // A null timeline or a zero duration is reported as 100, and nothing is compiled.
        if (null == timeline || timeline.getDuration() == 0) {
            if (listener!=null){
                listener.onError(100,"duration is 0");
            }
            release();
            return;
        }
        String mOutputVideoPath = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4";
        NvsVideoResolution videoEditRes = timeline.getVideoRes();
        // The output height comes from the template timeline's resolution and is reused unchanged
        // by the status-3 retry.
        int cusOutputHeight = VideoCompileUtil.getOutputHeight(videoEditRes.imageWidth, videoEditRes.imageHeight);
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {

            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                streamingContext.setCompileCallback(null);
                streamingContext.setCompileConfigurations(null);
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
            }
        });
        // The handler is registered before compile starts, capturing the timestamped output path
        // and the height.
        streamingContext.setCompileCallback3((NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) -> onCompileResult(mOutputVideoPath, cusOutputHeight, nvsTimeline, isFromController, status, msg, param));
        compile(mOutputVideoPath, 0, timeline.getDuration(), 256, cusOutputHeight);
    }

    /**
     * Sets the listener, a fresh context and the flag before repeating exportTemplate's pipeline,
     * so it works on a no-argument instance. Any earlier context reference is overwritten without
     * being released.
     */
    public void startExport(AIFilterTemplate template, OnExportListener listener){
        this.listener=listener;
        streamingContext = TimelineUtil.getAuxiliaryContext(1);
        hardwareEncode = VideoCompileUtil.isSoftCodingDevice();
        if (template.templateRatio > 0) {
            NvAssetManager.getInstance().setTemplateAspectRatio(template.templateId, template.templateRatio);
        }
        List<TemplateClip> templateClips = FBOTemplateExportVideo.getTemplateClips(template.templateId);
        if (templateClips.size()==2&&template.data!=null){
            templateClips.get(0).setFilePath(template.data.originalPath);
            templateClips.get(1).setFilePath(template.data.localPath);
        }
        List<NvsStreamingContext.templateFootageInfo> infoList = new ArrayList<>();
        for (TemplateClip clip : templateClips) {
            NvsStreamingContext.templateFootageInfo templateFootageInfo = new NvsStreamingContext.templateFootageInfo();
            templateFootageInfo.footageId = clip.getFootageId();
            templateFootageInfo.reverseFilePath = clip.getReversePath();
            templateFootageInfo.filePath=clip.getFilePath();
            infoList.add(templateFootageInfo);
        }
        timeline = streamingContext.createTimeline(template.templateId, infoList);
        if (null == timeline || timeline.getDuration() == 0) {
            if (listener!=null){
                listener.onError(100,"duration is 0");
            }
            release();
            return;
        }
        String mOutputVideoPath = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4";
        NvsVideoResolution videoEditRes = timeline.getVideoRes();
        int cusOutputHeight = VideoCompileUtil.getOutputHeight(videoEditRes.imageWidth, videoEditRes.imageHeight);
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {

            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                streamingContext.setCompileCallback(null);
                streamingContext.setCompileConfigurations(null);
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
            }
        });
        // Captures this call's listener, so the result and any retry report to it.
        streamingContext.setCompileCallback3((NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) -> onCompileResultWithListener(mOutputVideoPath,listener, cusOutputHeight, nvsTimeline, isFromController, status, msg, param));
        compile(mOutputVideoPath, 0, timeline.getDuration(), 256, cusOutputHeight);
    }



    /**
     * 导出结束回调
     */
    public interface OnExportListener{
        /**
         * onSuccess gets the MP4 path. onError gets 100 when the timeline cannot be built and 101
         * for compile failures.
         */
        void onSuccess(String outPath);
        void onError(int errorCode, String msg);
    }
}
