/*
 * Builds a timeline from a dance template or from a video plus an audio file, compiles it to a
 * timestamped MP4 in the export directory, and reports the outcome to an OnExportListener. Each
 * export path needs a streaming context: the listener constructor, startExport and exportMediaClip
 * each fetch an auxiliary one, then build the timeline, register result callbacks and call
 * compile. compile builds the compile flags from hardwareEncode and starts the encode. The
 * template paths' callback3 handlers report success or failure, and a status-3 failure is retried
 * once with bit 1 set. The context, timeline, listener and hardwareEncode fields are shared by
 * every method, so one instance drives one export at a time. release removes the timeline, stops
 * and clears the context and nulls the field, after which compile does nothing.
 */
package com.veldevik.app.util.veltatix;

import android.util.Size;

import com.veldevik.app.bean.AIDancingTemplate;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.MediaInforUtil;
import com.veldevik.app.util.ffmpeg.FFmpegUtil;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * ai去舞蹈模版 --- 导出
 */
public class AIDancingTemplateExport {
    /**
     * Set by the listener constructor or by startExport and exportMediaClip, and nulled by
     * release; a null value makes compile return without doing anything.
     */
    protected NvsStreamingContext streamingContext;
    private NvsTimeline timeline = null;
    private OnExportListener listener;
    /**
     * Adds bit 1 to the compile flags when true. It starts from
     * VideoCompileUtil.isSoftCodingDevice, and the status-3 retry sets it to true, which also
     * stops a second retry.
     */
    private boolean hardwareEncode = false;

    /**
     * Prepares the context and flag for exportTemplate, which uses this context without fetching
     * one of its own.
     */
    public AIDancingTemplateExport(OnExportListener listener) {
        this.listener=listener;
        streamingContext = TimelineUtil.getAuxiliaryContext(1);
        hardwareEncode = VideoCompileUtil.isSoftCodingDevice();
    }

    /**
     * Leaves the context null, so only startExport or exportMediaClip can be used on such an
     * instance.
     */
    public AIDancingTemplateExport() {
    }

    /**
     * The callback3 handler registered by startExport. The listener comes from the lambda that
     * registered it, not from the field, so a later change to the field does not redirect this
     * export's result.
     */
    private void onCompileResultWithListener(OnExportListener listener, String compileOutputPath, int outputHeight, NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) {
        // Detaches this handler and the compile configuration from the context before any branch,
        // so they are never left attached after a result arrives, unless the retry below attaches
        // them again.
        streamingContext.setCompileCallback3(null);
        streamingContext.setCompileConfigurations(null);
        // 状态 0 表示导出完成，状态 1 不做处理，其余按失败处理
        if (status == 0) {
            // Status 0 is the only success; the path passed here is the one captured when the
            // handler was registered.
            if (listener!=null){
                listener.onSuccess(compileOutputPath);
            }
            // Release comes after the listener call, so the listener is notified while the context
            // is still alive. For status 1 neither happens, and the handler is already detached.
            release();
        } else if (status == 1) {
        } else {
            // 错误 3 时带标志位 1 重新导出一次
            if (isFromController) {
                // A retry needs all four conditions: the result comes from the controller, the
                // flag is still false, the status is 3 and the message is non-null. Setting the
                // flag before recompiling gives the retry bit 1, and a second status-3 failure
                // then falls through to onError.
                if (!hardwareEncode && status == 3) {
                    if (msg != null) {
                        hardwareEncode = true;
                        // Registers this handler again, with the same path, height and listener,
                        // because the first lines of the method removed it.
                        streamingContext.setCompileCallback3((NvsTimeline t, boolean fromController, int s, String m, int p) -> onCompileResultWithListener(listener, compileOutputPath, outputHeight, t, fromController, s, m, p));
                        // Recompiles the whole timeline from 0 to its duration with the same
                        // custom height. For example, a 15 s timeline is encoded in full again to
                        // the same output path.
                        compile(compileOutputPath, 0, nvsTimeline.getDuration(), 256, outputHeight);
                        return;
                    }
                }
            }
            // Any failure that is not retried ends here, including a second status-3 failure: code
            // 101 with the engine's message, which may be null.
            if (listener!=null){
                listener.onError(101,msg);
            }
            release();
        }
    }

    /**
     * Handles results in the same way as onCompileResultWithListener. The difference is that it
     * reports to the listener field, so it serves exportTemplate, which relies on the listener
     * given to the constructor.
     */
    private void onCompileResult(String compileOutputPath, int outputHeight, NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) {
        streamingContext.setCompileCallback3(null);
        streamingContext.setCompileConfigurations(null);
        // 状态 0 表示导出完成，状态 1 不做处理，其余按失败处理
        if (status == 0) {
            if (listener!=null){
                listener.onSuccess(compileOutputPath);
            }
            release();
        } else if (status == 1) {
        } else {
            // 错误 3 时带标志位 1 重新导出一次
            if (isFromController) {
                // Uses the same once-only retry rule: the flag must still be false, the status
                // must be 3 and the message non-null, and the result must come from the
                // controller.
                if (!hardwareEncode && status == 3) {
                    if (msg != null) {
                        hardwareEncode = true;
                        // Registers this handler again before recompiling, because the handler was
                        // detached on entry.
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

    /**
     * Starts compiling the timeline between trimIn and trimOut, in the same units as getDuration,
     * into outputPath. The boolean from compileTimeline only says whether the compile started; the
     * outcome arrives through the callbacks registered before this call.
     */
    public void compile(String outputPath, long trimIn, long trimOut, int outVideoRes, int cusVideoHeight) {
        // Returns with no listener call after release, when no timeline exists, or for an empty
        // path. A null path throws here instead.
        if (streamingContext == null || timeline == null || outputPath.isEmpty()) {
            return;
        }
        int flags = 0;
        // Bit 1 is the only flag that depends on state; it is on when hardwareEncode is true.
        if (hardwareEncode) {
            flags |= 1;
        }
        Hashtable<String, Object> configTable = new Hashtable<>();
        // Sets the configuration for this compile only; every result handler clears it with
        // setCompileConfigurations(null).
        configTable.put("use operating rate", false);
        streamingContext.setCompileConfigurations(configTable);
        boolean started;
        // Any height other than -1 is pushed to the context, and the resolution argument is fixed
        // at 256, so outVideoRes is ignored. Both branches set 0x20, and the custom-height branch
        // also sets 0x800.
        if (cusVideoHeight != -1) {
            streamingContext.setCustomCompileVideoHeight(cusVideoHeight);
            started = streamingContext.compileTimeline(timeline, trimIn, trimOut, outputPath, 256,
                    2, flags | 0x820);
        } else {
            started = streamingContext.compileTimeline(timeline, trimIn, trimOut, outputPath, outVideoRes,
                    2, flags | 0x20);
        }
        // A compile that never started produces no callback, so the failure is reported here as
        // 101 and the context is released.
        if (!started) {
            if (listener!=null){
                listener.onError(101,"compileTimeline failed");
            }
            release();
        }
    }

    /**
     * Tears down in this order: remove the timeline, ignoring any throwable; stop the context;
     * clear its cached resources; null the field. Calling it again is a no-op. The timeline field
     * keeps its reference.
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
     * Reports through the listener field and registers onCompileResult. It needs the context from
     * the listener constructor; on a released or no-argument instance the context is null and
     * createTimeline throws.
     */
    public void exportTemplate(AIDancingTemplate template){
        // A positive ratio is stored for the template id before the timeline is created from it.
        // Zero or a negative ratio leaves the asset manager untouched.
        if (template.templateRatio > 0) {
            NvAssetManager.getInstance().setTemplateAspectRatio(template.templateId, template.templateRatio);
        }
        List<TemplateClip> templateClips = FBOTemplateExportVideo.getTemplateClips(template.templateId);
        List<NvsStreamingContext.templateFootageInfo> infoList = new ArrayList<>();
        // Every footage slot gets the same source, template.videoPath, and keeps its own footage
        // id and reverse path. For example, three slots all read one recorded video.
        for (TemplateClip clip : templateClips) {
            NvsStreamingContext.templateFootageInfo templateFootageInfo = new NvsStreamingContext.templateFootageInfo();
            templateFootageInfo.footageId = clip.getFootageId();
            templateFootageInfo.reverseFilePath = clip.getReversePath();
            templateFootageInfo.filePath=template.videoPath;
            infoList.add(templateFootageInfo);
        }
        timeline = streamingContext.createTimeline(template.templateId, infoList);
        // A null timeline or a zero duration is reported as code 100, and nothing is compiled.
        if (null == timeline || timeline.getDuration() == 0) {
            if (listener!=null){
                listener.onError(100,"duration is 0");
            }
            release();
            return;
        }

        // Music is optional: it is added only when the file exists, on a new audio track.
        if (FileUtil.isFileExists(template.musicPath)) {
            long audioDuration = FFmpegUtil.getMediaDurationUs(template.musicPath);
            // Music is fitted to the timeline. A duration of 0, or one longer than the timeline,
            // becomes the timeline duration. For example, 20 s of music on a 15 s timeline is
            // added at position 0, trimmed to its first 15 s.
            if (audioDuration == 0 || audioDuration > timeline.getDuration()) {
                audioDuration = timeline.getDuration();
            }
            NvsAudioTrack audioTrack = timeline.appendAudioTrack();
            if (audioTrack != null) {
                audioTrack.addClip(template.musicPath, 0, 0, audioDuration);
            }
        }
        String mOutputVideoPath = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4";
        NvsVideoResolution videoEditRes = timeline.getVideoRes();
        // The output height comes from the template timeline's own resolution. The status-3 retry
        // reuses it unchanged.
        int cusOutputHeight = VideoCompileUtil.getOutputHeight(videoEditRes.imageWidth, videoEditRes.imageHeight);
        // This plain callback only clears the callback and the configuration when compiling
        // finishes. Success, failure and retry are all decided by the callback3 handler registered
        // next.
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
        // The handler is registered before compile so that the result cannot arrive unhandled; the
        // lambda captures the output path and height.
        streamingContext.setCompileCallback3((NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) -> onCompileResult(mOutputVideoPath, cusOutputHeight, nvsTimeline, isFromController, status, msg, param));
        compile(mOutputVideoPath, 0, timeline.getDuration(), 256, cusOutputHeight);
    }



    /**
     * Runs the same pipeline as exportTemplate but sets up its own state first: listener, a fresh
     * auxiliary context and the flag. This makes it usable on an instance built with the
     * no-argument constructor.
     */
    public void startExport(AIDancingTemplate template,OnExportListener listener){
        this.listener=listener;
        // Overwrites any earlier context reference without releasing it.
        streamingContext = TimelineUtil.getAuxiliaryContext(1);
        hardwareEncode = VideoCompileUtil.isSoftCodingDevice();
        if (template.templateRatio > 0) {
            NvAssetManager.getInstance().setTemplateAspectRatio(template.templateId, template.templateRatio);
        }
        List<TemplateClip> templateClips = FBOTemplateExportVideo.getTemplateClips(template.templateId);
        List<NvsStreamingContext.templateFootageInfo> infoList = new ArrayList<>();
        for (TemplateClip clip : templateClips) {
            NvsStreamingContext.templateFootageInfo templateFootageInfo = new NvsStreamingContext.templateFootageInfo();
            templateFootageInfo.footageId = clip.getFootageId();
            templateFootageInfo.reverseFilePath = clip.getReversePath();
            templateFootageInfo.filePath=template.videoPath;
            infoList.add(templateFootageInfo);
        }
        timeline = streamingContext.createTimeline(template.templateId, infoList);
        // The listener checked here is the argument, which the field now also holds.
        if (null == timeline || timeline.getDuration() == 0) {
            if (listener!=null){
                listener.onError(100,"duration is 0");
            }
            release();
            return;
        }

        if (FileUtil.isFileExists(template.musicPath)) {
            long audioDuration = FFmpegUtil.getMediaDurationUs(template.musicPath);
            if (audioDuration == 0 || audioDuration > timeline.getDuration()) {
                audioDuration = timeline.getDuration();
            }
            NvsAudioTrack audioTrack = timeline.appendAudioTrack();
            if (audioTrack != null) {
                audioTrack.addClip(template.musicPath, 0, 0, audioDuration);
            }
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
        // The result handler captures this call's listener argument, so a retry still reports to
        // it.
        streamingContext.setCompileCallback3((NvsTimeline nvsTimeline, boolean isFromController, int status, String msg, int param) -> onCompileResultWithListener(listener,mOutputVideoPath, cusOutputHeight, nvsTimeline, isFromController, status, msg, param));
        compile(mOutputVideoPath, 0, timeline.getDuration(), 256, cusOutputHeight);
    }

    /**
     * Combines one video file and one audio file into a new MP4 that is cut to the video's probed
     * duration. Unlike the template paths, it uses the plain compile callback for the result and
     * registers no callback3 handler, so the status-3 retry does not apply here.
     */
    public void exportMediaClip(String videoPath, String audioPath, OnExportListener listener) {
        try {
            MediaInforUtil mMediaInfor = new MediaInforUtil(videoPath);
            // An invalid source returns before the listener is stored or a context is fetched, so
            // the caller receives no callback at all.
            if (!mMediaInfor.isValid()) {
                return;
            }
            long videoDuration = mMediaInfor.getDuration();
            Size size = mMediaInfor.getVideoSize();
            int rotation = mMediaInfor.getRotation();
            int width = size.getWidth();
            int height = size.getHeight();
            // Rotation 1 or 3 swaps the dimensions. For example, a 1920x1080 stream with rotation
            // 1 builds a 1080x1920 edit resolution.
            if (rotation == 1 || rotation == 3) {
                width = size.getHeight();
                height = size.getWidth();
            }
            NvsVideoResolution videoEditRes = TimelineUtil.buildEditResolution(width, height);
            this.listener=listener;
            streamingContext = TimelineUtil.getAuxiliaryContext(1);
            hardwareEncode = VideoCompileUtil.isSoftCodingDevice();
            // These edit settings are fixed whatever the source is: square pixels, 30 fps,
            // bitDepth 0, and 44100 Hz stereo audio.
            videoEditRes.imagePAR = new NvsRational(1, 1);
            NvsRational videoFps = new NvsRational(30, 1);
            videoEditRes.bitDepth = 0;
            NvsAudioResolution audioEditRes = new NvsAudioResolution();
            audioEditRes.sampleRate = 44100;
            audioEditRes.channelCount = 2;
            timeline = streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
            if (timeline == null) {
                if (listener!=null){
                    listener.onError(100,"timeline is null");
                }
                release();
                return;
            }
            NvsVideoTrack videoTrack = timeline.appendVideoTrack();
            // These early returns report code 100 and release the context.
            if (videoTrack == null) {
                if (listener!=null){
                    listener.onError(100,"videoTrack is null");
                }
                release();
                return;
            }

            NvsVideoClip clipInfo = videoTrack.appendClip(videoPath);
            if (clipInfo == null) {
                if (listener!=null){
                    listener.onError(100,"clipInfo is null");
                }
                release();
                return;
            }
            // The trim-out is set to the probed duration. The audio clip below gets the same
            // value, so audio longer than the video is cut where the video ends.
            clipInfo.changeTrimOutPoint(videoDuration, true);
            clipInfo.setImageMotionMode(2);
            clipInfo.setImageMotionAnimationEnabled(false);


            NvsAudioTrack nvsAudioTrack = timeline.appendAudioTrack();
            if (nvsAudioTrack == null) {
                if (listener!=null){
                    listener.onError(100,"nvsAudioTrack is null");
                }
                release();
                return;
            }

            NvsClip nvsAudioClip = nvsAudioTrack.appendClip(audioPath);
            if (nvsAudioClip == null) {
                if (listener!=null){
                    listener.onError(100,"nvsAudioClip is null");
                }
                release();
                return;
            }

            // The audio is trimmed to the video's probed duration.
            nvsAudioClip.changeTrimOutPoint(videoDuration, true);

            String mOutputVideoPath = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4";
            NvsVideoResolution timelineRes = timeline.getVideoRes();
            int cusOutputHeight = VideoCompileUtil.getOutputHeight(timelineRes.imageWidth, timelineRes.imageHeight);

            // Here the plain callbacks carry the result. On finish it clears the callback and
            // configuration, reports the path and releases; on failure it reports 101 and
            // releases.
            streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
                @Override
                public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {

                }

                @Override
                public void onCompileFinished(NvsTimeline nvsTimeline) {
                    streamingContext.setCompileCallback(null);
                    streamingContext.setCompileConfigurations(null);
                    if (listener!=null){
                        listener.onSuccess(mOutputVideoPath);
                    }
                    release();
                }

                @Override
                public void onCompileFailed(NvsTimeline nvsTimeline) {
                    if (listener!=null){
                        listener.onError(101,"onCompileFailed");
                    }
                    release();
                }
            });
            compile(mOutputVideoPath, 0, timeline.getDuration(), 256, cusOutputHeight);
        } catch (Exception e) {
            if (listener!=null){
                listener.onError(101,"onCompileFailed");
            }
            release();
        }
    }

    /**
     * 导出结束回调
     */
    public interface OnExportListener{
        /**
         * onSuccess receives the compiled MP4 path. onError gets 100 when the timeline or its
         * tracks cannot be built, and 101 for compile failures and for exceptions caught in
         * exportMediaClip.
         */
        void onSuccess(String outPath);
        void onError(int errorCode, String msg);
    }
}
