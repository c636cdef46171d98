/*
 * Turns a zipped template plus user videos and images into an exported video. loadTemplateFromZip
 * unpacks the archive and records where its template, license and info files are. exportTemplate
 * then fills the template's replaceable clips with the user media, builds a timeline, registers
 * the result callback and calls compileVideo, so exportTemplate must run first because only it
 * sets the timeline. onCompileResult reports success, retries once with the fallback bitrate
 * factor on one specific failure, or reports the error. Each path that ends the export calls
 * releaseContext, which nulls the streaming context, so an instance serves one export.
 */
package com.veldevik.app.util.veltatix;

import android.util.Log;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.DynamicPhotoTemplate;
import com.veldevik.app.bean.video.TemplateClip;
import com.veldevik.app.util.FileUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

public class DynamicPhotoExportVideo {

    /**
     * Can be null; every notification checks it first.
     */
    OnExportVideoListener listener;
    /**
     * Set only in exportTemplate; compileVideo reports error 101 while it is null.
     */
    private NvsTimeline timeline = null;
    /**
     * Obtained in the constructor and nulled by releaseContext, so after a release compileVideo
     * only reports error 101.
     */
    protected NvsStreamingContext streamingContext;
    /**
     * Starts true on devices that VideoCompileUtil reports as soft-coding. A compile retry also
     * sets it true. While true, a bitrate factor of 1 is ORed into the compile flags.
     */
    boolean useFallback;

    public DynamicPhotoExportVideo(OnExportVideoListener listener) {
        this.listener = listener;
        streamingContext = TimelineUtil.getAuxiliaryContext(1);
        useFallback = VideoCompileUtil.isSoftCodingDevice();
    }

    /**
     * Any existing directory with the archive's file name is deleted before unpacking, so files
     * from an earlier unpack cannot be picked up. If no directory results, the template is
     * returned with no paths set. The files are matched by suffix, and when several files match,
     * the one listed last overwrites the field.
     */
    public static DynamicPhotoTemplate loadTemplateFromZip(String src) {
        File file = new File(src);
        String fileName = FileUtil.getFileName(src);
        String templateDir = FileUtil.getTemplateDir() + File.separator + fileName;
        File template = new File(templateDir);
        if (template.exists()) {
            FileUtil.deleteFile(template);
        }
        ZipUtil.unpack(file, template);

        DynamicPhotoTemplate dynamicPhotoTemplate = new DynamicPhotoTemplate();
        if (!FileUtil.isDirectoryExists(template)) {
            return dynamicPhotoTemplate;
        }
        File[] listFiles = template.listFiles();
        // Archives that wrap everything in one top-level folder are searched inside that folder.
        if (listFiles.length == 1 && listFiles[0].isDirectory()) {
            listFiles = listFiles[0].listFiles();
        }
        for (File tempMoudleFile : listFiles) {
            if (tempMoudleFile.getName().trim().endsWith(".template")) {
                dynamicPhotoTemplate.templatePath = tempMoudleFile.getAbsolutePath();
            }
            if (tempMoudleFile.getName().trim().endsWith(".lic")) {
                dynamicPhotoTemplate.templateLic = tempMoudleFile.getAbsolutePath();
            }
            if (tempMoudleFile.getName().trim().endsWith("info.json")) {
                dynamicPhotoTemplate.templateInfoPath = tempMoudleFile.getAbsolutePath();
            }
        }
        return dynamicPhotoTemplate;
    }

    /**
     * Only starts the compile; completion is reported later through the compile callback that the
     * caller registered with setCompileCallback3. A false return from compileTimeline means the
     * compile did not start and goes to onCompileStartFailed.
     */
    public void compileVideo(String exportPath, long startTime, long duration, int videoResolution, int height) {
        Log.e("TAG", "compileVideo:" + duration + " :" + videoResolution + " : " + height);
        Hashtable<String, Object> configs;
        // When the context has been released, or exportTemplate produced no timeline, error 101 is
        // reported and the context is released.
        if (streamingContext == null || timeline == null || exportPath.isEmpty()) {
            if (listener != null) {
                listener.onError(101, "compileVideo null");
            }
            releaseContext();
            return;
        }

        //软编
        int videoBitrateMultiplyingFactor = 0;
        if (useFallback) {
            videoBitrateMultiplyingFactor = 1;
        }
        configs = new Hashtable<>();
        // onCompileResult sets the configurations back to null, so this must be set before every
        // compile, including the retry.
        configs.put("use operating rate", false);
        streamingContext.setCompileConfigurations(configs);
        int resolution = 0;
        // A height of -1 selects the branch that passes videoResolution directly. Any other height
        // passes 256 and the custom height. Example: with useFallback true and height 720, the
        // flags are 1 | 0x820 = 0x821. Without fallback and with height -1, they are 0x20.
        if (height != -1) {
            resolution = 256;
            streamingContext.setCustomCompileVideoHeight(height);
            if (!streamingContext.compileTimeline(timeline, startTime, duration, exportPath, resolution,
                    2, videoBitrateMultiplyingFactor | 0x820)) {
                onCompileStartFailed();
            }
            return;
        }

        resolution = videoResolution;
        if (!streamingContext.compileTimeline(timeline, startTime, duration, exportPath, resolution,
                2, videoBitrateMultiplyingFactor | 0x20)) {
            onCompileStartFailed();
        }
    }

    /**
     * Error 100 means the compile could not be started, as opposed to 101 for missing
     * prerequisites.
     */
    private void onCompileStartFailed() {
        if (listener != null) {
            listener.onError(100, "compileTimeline failed");
        }
        releaseContext();
    }

    /**
     * The callback is cleared first so that only the retry's re-registration stays active. Result
     * 0 notifies success, and result 1 triggers no listener call and no release. The retry is
     * taken only when compiling has finished, fallback is not yet in use, the result is 3 and a
     * detail string is present. Any other result reports error 100, with the result, done flag and
     * detail appended.
     */
    private void onCompileResult(String exportVideoPath, long duration, int videoResolution,
                                 NvsTimeline timeline, boolean isCompileDone, int compileResult, String compileErrDetail, int progress) {
        streamingContext.setCompileCallback3(null);
        streamingContext.setCompileConfigurations(null);

        if (compileResult == 0) {
            if (listener != null) {
                listener.onExportFinished(exportVideoPath);
            }
            releaseContext();
            return;
        }
        if (compileResult != 1) {
            //合成失败，尝试回落兜底码率
            if (isCompileDone && !useFallback && compileResult == 3 && compileErrDetail != null) {
                //触发软编回落，需要重新合成
                useFallback = true;
                // Registers the callback again because it was cleared above. The retry runs with
                // useFallback true, so it cannot trigger a second retry. The retry passes
                // videoResolution as the height, which from exportTemplate is out_height.
                streamingContext.setCompileCallback3((t, done, res, detail, prog) -> onCompileResult(exportVideoPath, duration, videoResolution,
                        t, done, res, detail, prog));
                compileVideo(exportVideoPath, 0, duration, 256, videoResolution);
                return;
            }
            if (listener != null) {
                listener.onError(100, App.instance.getString(R.string.export_fail) + ":" + compileResult + ":" + isCompileDone + ":" + compileErrDetail);
            }
            releaseContext();
        }
    }

    /**
     * Errors from removeTimeline are swallowed so that stop and cache clearing still run. Nulling
     * the context makes a second call do nothing.
     */
    public void releaseContext() {
        if (streamingContext != null) {
            if (timeline != null) {
                try {
                    streamingContext.removeTimeline(timeline);
                } catch (Throwable ignored) {

                }
            }
            streamingContext.stop();
            if (streamingContext != null) {
                streamingContext.clearCachedResources(true);
            }
            streamingContext = null;
        }
    }

    /**
     * Each user video feeds a block of max_count consecutive clips, computed by integer division
     * by 9 from footageCount, or from the clip count when footageCount is 0. Example: 18 clips
     * with footageCount 0 give max_count 2, so i = 0, 2, ..., 16 and block k uses videos[k].
     * Blocks without a matching video are skipped and contribute no footage info. Fewer than 9
     * clips give max_count 0, which is reported as an error.
     */
    public void exportTemplate(DynamicPhotoTemplate dynamicPhotoTemplate) {
        List<TemplateClip> mTemplateClips = FBOTemplateExportVideo.getTemplateClips(dynamicPhotoTemplate.templateId);
        int max_count;
        if (dynamicPhotoTemplate.footageCount == 0) {
            max_count = mTemplateClips.size() / 9;
        } else {
            max_count = dynamicPhotoTemplate.footageCount / 9;
        }
        if (max_count == 0) {
            if (listener != null) {
                listener.onError(100, "duration is 0");
            }
            releaseContext();
            return;
        }
        int currentVideoNumber = 0;
        List<NvsStreamingContext.templateFootageInfo> mTemplateFootageInfoList = new ArrayList<>();
        for (int i = 0; i < mTemplateClips.size(); i += max_count) {
            if (currentVideoNumber < dynamicPhotoTemplate.videos.size()) {
            } else {
                currentVideoNumber++;
                continue;
            }
            String videoPath = dynamicPhotoTemplate.videos.get(currentVideoNumber);
            String imagePath = null;
            if (currentVideoNumber < dynamicPhotoTemplate.images.size()) {
                imagePath = dynamicPhotoTemplate.images.get(currentVideoNumber);
            }
            for (int j = 0; j < max_count; j++) {
                TemplateClip mTemplateClip = mTemplateClips.get(i + j);
                // Type 2 clips receive the image at the same index, or null when there are fewer
                // images than videos; other clips receive the video.
                if (mTemplateClip.getType() == 2) {
                    mTemplateClip.setFilePath(imagePath);
                } else {
                    mTemplateClip.setFilePath(videoPath);
                }
                NvsStreamingContext.templateFootageInfo mTemplateFootageInfo = new NvsStreamingContext.templateFootageInfo();
                mTemplateFootageInfo.footageId = mTemplateClip.getFootageId();
                mTemplateFootageInfo.reverseFilePath = mTemplateClip.getReversePath();
                mTemplateFootageInfo.filePath = mTemplateClip.getFilePath();
                mTemplateFootageInfoList.add(mTemplateFootageInfo);
            }
            currentVideoNumber++;
        }
        timeline = streamingContext.createTimeline(dynamicPhotoTemplate.templateId, mTemplateFootageInfoList);

        if (timeline == null || timeline.getDuration() == 0) {
            if (listener != null) {
                listener.onError(100, "duration is 0");
            }
            releaseContext();
            return;
        }
        long templateDuration = dynamicPhotoTemplate.duration;
        long fbElectronicAlbumDuration;
        // A template duration of 0 uses the built timeline's length. Otherwise the length scales
        // with the video count. Example: 5 * 1000 * 3 / 9 = 1666 with integer division.
        if (templateDuration == 0) {
            fbElectronicAlbumDuration = timeline.getDuration();
        } else {
            fbElectronicAlbumDuration = templateDuration * 1000 * dynamicPhotoTemplate.videos.size() / 9;
        }
        NvsVideoResolution originVideoRes = timeline.getVideoRes();
        int out_height = VideoCompileUtil.getOutputHeight(originVideoRes.imageWidth, originVideoRes.imageHeight);

        // This legacy callback only clears the callback and configurations when compiling
        // finishes. Results are handled through setCompileCallback3 below.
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
        // The file name is the current millisecond timestamp.
        String exportVideoPath = FileUtil.getVideoExportDir() + File.separator + System.currentTimeMillis() + ".mp4";
        streamingContext.setCompileCallback3((compiledTimeline, isCompileDone, compileResult, compileErrDetail, progress) -> onCompileResult(exportVideoPath, fbElectronicAlbumDuration, out_height,
                compiledTimeline, isCompileDone, compileResult, compileErrDetail, progress));
        // Passes out_height as the height, so compileVideo takes its custom-height branch unless
        // out_height is -1.
        compileVideo(exportVideoPath, 0, fbElectronicAlbumDuration, 256, out_height);
    }

    /**
     * Error codes used here are 100 and 101. onExportFinished receives the exported file path.
     */
    public interface OnExportVideoListener {
        void onExportFinished(String path);

        void onError(int errorCode, String errorMsg);
    }
}
