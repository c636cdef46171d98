/*
 * Static helpers that build and rebuild Meishe NvsTimeline objects from the editing layers held in
 * the TimelineData singleton. A full rebuild sizes the timeline and puts the source image, or a
 * cut result, as the first clip of video track 0. It then clears stickers, captions and timeline
 * effects, replays each shown and enabled layer through applyLayer, applies dye-hair effects last,
 * and re-derives sticker and caption pixel positions from their stored normalized values. SDK
 * objects are tagged with an "id" expression variable holding the layer id, which later removal
 * and sync passes read back to find the matching layer. Most per-layer helpers act only on clip 0
 * of track 0, and one lazily created auxiliary streaming context is kept in a static field.
 */
package com.veldevik.app.util.veltatix;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.veldevik.app.App;
import com.veldevik.app.bean.EffectProperty;
import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.PictureEffectBean;
import com.veldevik.app.bean.PictureMattingDataBean;
import com.veldevik.app.bean.veltatix.AspectRatio;
import com.veldevik.app.bean.veltatix.BackGroundInfo;
import com.veldevik.app.bean.veltatix.CaptionInfo;
import com.veldevik.app.bean.veltatix.CutData;
import com.veldevik.app.bean.veltatix.EditColorItemInfo;
import com.veldevik.app.bean.veltatix.EditCutClipInfo;
import com.veldevik.app.bean.veltatix.FrameInfo;
import com.veldevik.app.bean.veltatix.MagicSkyInfo;
import com.veldevik.app.bean.veltatix.PictureDyeHairBean;
import com.veldevik.app.bean.veltatix.PictureErasingBrushBean;
import com.veldevik.app.bean.veltatix.PortraitMakeupBean;
import com.veldevik.app.bean.veltatix.StickerInfo;
import com.veldevik.app.bean.veltatix.StickerMaskPath;
import com.veldevik.app.bean.veltatix.VideoClipFxInfo;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.NumberUtil;
import com.veldevik.app.util.Utils;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsCaption;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsClipCaption;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no instance state; every member is static, and auxContext is the only field that changes
 * after class load.
 */
public class TimelineUtil {
    /**
     * Time conversion factors: one millisecond is 1,000,000 nanoseconds or 1,000 microseconds.
     */
    public static final long NS_PER_MS = 1000000L;
    public static final long US_PER_MS = 1000L;
    public static final int ONE = 1;
    /**
     * Lower and upper bounds for a scale factor, 0.1 and 10.
     */
    public static final float MIN_FACTOR = 0.1F;
    public static final float MAX_FACTOR = 10.0F;
    public static final int RESOLUTION_2160 = 2160;
    public static final int RESOLUTION_1080 = 1080;
    public static final int RESOLUTION_720 = 720;
    public static final int RESOLUTION_540 = 540;
    private static final String TAG = "TimelineUtil";
    /**
     * Same key as the literal "id" expression variable that addSticker, applyCaptionStyle,
     * addPackagedFx and appendEffectToClip write and that removeDyeHairFx, removeRawFxById and the
     * two sync methods read back.
     */
    public static final String LAYER_ID_KEY = "id";
    /**
     * Created on the first getAuxiliaryContext call and reset to null by releaseAuxiliaryContext,
     * so one auxiliary context is shared by every caller between those two calls.
     */
    private static NvsStreamingContext auxContext = null;

    /**
     * Walks the timeline effects from the first onward and removes the first one whose built-in
     * name is "Storyboard"; the break stops after that removal, so a second Storyboard effect
     * would stay.
     */
    public static void removeStoryboardFx(NvsTimeline timeline) {
        NvsTimelineVideoFx fx;
        for (NvsTimelineVideoFx videoFx = timeline.getFirstTimelineVideoFx(); videoFx != null;
                videoFx = timeline.getNextTimelineVideoFx(videoFx)) {
            fx = videoFx;
            if (fx.getBuiltinTimelineVideoFxName().equals("Storyboard")) {
                timeline.removeTimelineVideoFx(fx);
                break;
            }
        }
    }

    /**
     * Builds a custom-sticker layer record without touching any timeline: the image serves as both
     * source and layer thumbnail, and the layer gets a fresh random UUID as its id.
     */
    public static StickerInfo buildCustomStickerInfo(String imagePath, int layerType) {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.setPath(imagePath);
        stickerInfo.setLayerThumb(imagePath);
        stickerInfo.setCustomSticker(true);
        stickerInfo.setLayerId(UUID.randomUUID().toString());
        // The package id is set only when the asset manager reports a default asset name;
        // otherwise the StickerInfo keeps whatever default package id it starts with.
        String stickerId = NvAssetManager.getInstance().getDefaultAssetName();
        if (stickerId != null) {
            stickerInfo.setPackageId(stickerId);
        }

        stickerInfo.setInPoint(0L);
        // The sticker spans from 0 to the whole project duration stored in TimelineData.
        stickerInfo.setOutPoint(TimelineData.getInstance().getDuration());
        stickerInfo.setId(0);
        stickerInfo.setLayerType(layerType);
        return stickerInfo;
    }

    /**
     * Creates a timeline of the given resolution and adds one new video track holding filePath as
     * an image clip; returns null only when the timeline itself cannot be created, and still
     * returns the timeline if the track or clip append fails.
     */
    public static NvsTimeline createTimelineWithTrack(NvsVideoResolution videoEditResolution, String filePath) {
        NvsTimeline timeline = createTimelineFromResolution(videoEditResolution);
        if (timeline == null) {
            Log.e("TimelineUtil", "failed to create timeline");
            return null;
        } else {
            appendClipToNewTrack(timeline, filePath);
            return timeline;
        }
    }

    /**
     * Derives the edit resolution from the image's pixel size through resolutionFromImage and
     * stores it, together with the path, in TimelineData. rebuildTimeline and rebuildMainTrack
     * later read that output path as the source of the main clip.
     */
    public static void setResolutionFromPath(String videoPath) {
        NvsVideoResolution videoResolution = resolutionFromImage(videoPath);
        TimelineData.getInstance().setResolution(videoResolution);
        TimelineData.getInstance().setOutputPath(videoPath);
    }

    /**
     * Passing 0×0 leaves the stored TimelineData resolution untouched in createTimelineWithSize.
     */
    public static NvsTimeline createDefaultTimeline() {
        return createTimelineWithSize(0, 0);
    }

    /**
     * Creates a timeline from the resolution object stored in TimelineData, optionally overriding
     * its size first; returns null when the streaming context is missing.
     */
    public static NvsTimeline createTimelineWithSize(int width, int height) {
        NvsVideoResolution videoResolution = TimelineData.getInstance().getResolution();
        // Only a positive width and height override the size, and they are written into the object
        // returned by getResolution() before the timeline is created.
        if (width > 0 && height > 0) {
            videoResolution.imageWidth = width;
            videoResolution.imageHeight = height;
        }

        NvsTimeline timeline = createTimelineFromResolution(videoResolution);
        if (timeline == null) {
            Log.e("TimelineUtil", "failed to create timeline");
            timeline = null;
        }

        return timeline;
    }

    /**
     * Returns an edit resolution for a w×h source. A zero dimension falls back to 720×1280, width
     * and height go through NumberUtil.alignTo with 4 and 2, and large areas are scaled down so
     * that neither side exceeds 1920.
     */
    public static NvsVideoResolution buildEditResolution(int w, int h) {
        if (w == 0 || h == 0) {
            w = 720;
            h = 1280;
        }

        NvsVideoResolution videoEditResolution = new NvsVideoResolution();
        videoEditResolution.imageWidth = NumberUtil.alignTo(w, 4);
        videoEditResolution.imageHeight = NumberUtil.alignTo(h, 2);
        // If alignment yields 4000×3000, the area 12,000,000 is at least 3,686,400, so d =
        // min(1920/4000, 1920/3000) = 0.48 and the result becomes 1920×1440 before the final
        // alignment.
        if (videoEditResolution.imageWidth * videoEditResolution.imageHeight >= 3686400) {
            float d = Math.min(1920.0F / (float) videoEditResolution.imageWidth, 1920.0F / (float) videoEditResolution.imageHeight);
            videoEditResolution.imageWidth = NumberUtil.alignTo((int) ((float) videoEditResolution.imageWidth * d), 4);
            videoEditResolution.imageHeight = NumberUtil.alignTo((int) ((float) videoEditResolution.imageHeight * d), 4);
        }

        return videoEditResolution;
    }

    /**
     * Same sizing rule as buildEditResolution, but the size is read from the image file with
     * BitmapUtil.getImageSize. An unreadable image falls back to 720×1280. The downscale applies
     * only when the area is strictly greater than 3,686,400, and the scaled height is aligned to
     * 2.
     */
    public static NvsVideoResolution resolutionFromImage(String imagePath) {
        Rect rect = BitmapUtil.getImageSize(imagePath);
        // A null Rect means the size could not be read, so the portrait default is used instead of
        // failing.
        if (rect == null) {
            rect = new Rect(0, 0, 720, 1280);
        }

        NvsVideoResolution videoResolution = new NvsVideoResolution();
        videoResolution.imageWidth = NumberUtil.alignTo(rect.width(), 4);
        videoResolution.imageHeight = NumberUtil.alignTo(rect.height(), 2);
        float size = (float) (videoResolution.imageWidth * videoResolution.imageHeight);
        // For a 6000×4000 image the area 24,000,000 exceeds the limit, d = min(0.32, 0.48) = 0.32,
        // and the size becomes 1920×1280.
        if (size > 3686400.0F) {
            float d = Math.min(1920.0F / (float) videoResolution.imageWidth, 1920.0F / (float) videoResolution.imageHeight);
            videoResolution.imageWidth = NumberUtil.alignTo((int) ((float) videoResolution.imageWidth * d), 4);
            videoResolution.imageHeight = NumberUtil.alignTo((int) ((float) videoResolution.imageHeight * d), 2);
        }

        return videoResolution;
    }

    /**
     * Adds a custom animated sticker covering the whole TimelineData duration, sets its z value,
     * and copies the in and out points, flips and translation that the SDK assigned back into a
     * new StickerInfo. Returns null if the SDK refuses the sticker.
     */
    public static StickerInfo addCustomStickerToTimeline(NvsTimeline timeline, String thumnailPath, int zValue) {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.setPath(thumnailPath);
        stickerInfo.setCustomSticker(true);
        stickerInfo.setLayerId(UUID.randomUUID().toString());
        String stickerId = NvAssetManager.getInstance().getDefaultAssetName();
        if (stickerId != null) {
            stickerInfo.setPackageId(stickerId);
        }

        // The package id read here is the one set just above, or the StickerInfo default when the
        // asset manager has no default name.
        NvsTimelineAnimatedSticker timelineAnimatedSticker = timeline.addCustomAnimatedSticker(0L, TimelineData.getInstance().getDuration(), stickerInfo.getPackageId(), thumnailPath);
        if (timelineAnimatedSticker == null) {
            Log.e("TAG", "customTimelineSticker error");
            return null;
        } else {
            timelineAnimatedSticker.setZValue(zValue);
            stickerInfo.setInPoint(timelineAnimatedSticker.getInPoint());
            stickerInfo.setOutPoint(timelineAnimatedSticker.getOutPoint());
            stickerInfo.sethFlip(timelineAnimatedSticker.getHorizontalFlip());
            stickerInfo.setvFlip(timelineAnimatedSticker.getVerticalFlip());
            // The SDK reports translation in timeline pixels; it is stored normalized so it can be
            // re-applied after the timeline is resized.
            stickerInfo.setTranslation(pixelToNormalized(timeline, timelineAnimatedSticker.getTranslation()));
            stickerInfo.setId(0);
            return stickerInfo;
        }
    }

    /**
     * Copies the live sticker's placement into its StickerInfo: normalized translation, scale,
     * rotation, flips, z value and opacity.
     */
    public static void updateStickerInfo(NvsTimeline timeline, NvsTimelineAnimatedSticker sticker, StickerInfo info) {
        info.setTranslation(pixelToNormalized(timeline, sticker.getTranslation()));
        info.setScaleFactor(sticker.getScale());
        info.setRotation(sticker.getRotationZ());
        info.sethFlip(sticker.getHorizontalFlip());
        info.setvFlip(sticker.getVerticalFlip());
        info.setLayerZVal((int) sticker.getZValue());
        info.setOpacity(sticker.getOpacity());
    }

    /**
     * Creates the auxiliary context on the first call only; videoKind matters only then, and later
     * calls return the same context whatever kind they pass.
     */
    public static NvsStreamingContext getAuxiliaryContext(int videoKind) {
        if (auxContext == null) {
            auxContext = NvsStreamingContext.getInstance().createAuxiliaryStreamingContext(videoKind);
        }

        return auxContext;
    }

    /**
     * Converts a position where ±1 spans half the timeline width or height into pixels relative to
     * the centre. For a 1080×1920 timeline, (0.5, -0.25) becomes (270, -480). A null point or
     * timeline gives (0, 0).
     */
    public static PointF normalizedToPixel(NvsTimeline timeline, PointF normalizedPoint) {
        PointF point = new PointF(0.0F, 0.0F);
        if (normalizedPoint != null && timeline != null) {
            // Coordinates outside [-2, 2] are treated as already being pixels and the same PointF
            // object is returned unchanged; this lets callers pass either form.
            if (normalizedPoint.x <= 2.0F && normalizedPoint.y <= 2.0F && normalizedPoint.x >= -2.0F && normalizedPoint.y >= -2.0F) {
                NvsVideoResolution videoResolution = timeline.getVideoRes();
                if (videoResolution != null) {
                    point.set(normalizedPoint.x * (float) videoResolution.imageWidth / 2.0F, normalizedPoint.y * (float) videoResolution.imageHeight / 2.0F);
                    return point;
                }

                // With no resolution available, the input object itself is returned rather than a
                // converted copy.
                return normalizedPoint;
            } else {
                return normalizedPoint;
            }
        } else {
            return point;
        }
    }

    /**
     * Inverse of normalizedToPixel: divides by half the timeline width and height, so (270, -480)
     * on a 1080×1920 timeline becomes (0.5, -0.25). A null point gives (0, 0), and a missing
     * timeline or resolution returns the input object unchanged.
     */
    public static PointF pixelToNormalized(NvsTimeline timeline, PointF pixelPoint) {
        PointF point = new PointF();
        if (pixelPoint == null) {
            return point;
        } else {
            if (timeline != null) {
                NvsVideoResolution videoResolution = timeline.getVideoRes();
                if (videoResolution != null) {
                    point.set(pixelPoint.x / ((float) videoResolution.imageWidth / 2.0F), pixelPoint.y / ((float) videoResolution.imageHeight / 2.0F));
                    return point;
                }
            }

            return pixelPoint;
        }
    }

    /**
     * Returns the file path of clip 0 on track 0, or an empty string when the timeline, the track
     * or the clip is missing.
     */
    public static String getFirstClipPath(NvsTimeline timeline) {
        if (timeline != null && timeline.videoTrackCount() != 0) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null && videoTrack.getClipCount() != 0) {
                NvsClip clip = videoTrack.getClipByIndex(0);
                return clip == null ? "" : clip.getFilePath();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Computes the edit height for a video of the given size from the preview height P in
     * ParameterSettingValues. It is paired with computeVideoWidth so that together they keep the
     * aspect ratio while capping the long side at 3840.
     */
    public static int computeVideoHeight(int videoWidth, int videoHeight) {
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.getInstance();
        int editResolution = parameterSettingValues.getPreviewHeight();
        if (videoWidth > videoHeight) {
            // In landscape the height stays P unless the implied width P·w/h exceeds 3840. With
            // P=1080 and a 4000×1000 source the implied width is 4320, so the height becomes
            // 1000·3840/4000 = 960.
            if ((int) ((float) editResolution * 1.0F / (float) videoHeight * (float) videoWidth) > 3840) {
                editResolution = (int) ((float) videoHeight * (3840.0F / (float) videoWidth));
            }
        } else if (videoWidth != videoHeight) {
            // In portrait the height scales with the aspect ratio, P·h/w, capped at 3840. A square
            // source keeps P.
            editResolution = (int) ((float) editResolution * 1.0F / (float) videoWidth * (float) videoHeight);
            if (editResolution > 3840) {
                editResolution = 3840;
            }
        }

        // An odd result is lowered by one to make it even; 1921 becomes 1920.
        if (editResolution % 2 != 0) {
            --editResolution;
        }

        return editResolution;
    }

    /**
     * Mirror of computeVideoHeight: in landscape the width is P·w/h capped at 3840, and in
     * portrait it stays P unless the implied height exceeds 3840, in which case it becomes
     * w·3840/h. The result is forced even.
     */
    public static int computeVideoWidth(int videoWidth, int videoHeight) {
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.getInstance();
        int editResolution = parameterSettingValues.getPreviewHeight();
        if (videoWidth > videoHeight) {
            // With P=1080 and a 4000×1000 source, 1080/1000·4000 = 4320 is capped to 3840, which
            // matches the 960 height from computeVideoHeight at the same 4:1 ratio.
            editResolution = (int) ((float) editResolution * 1.0F / (float) videoHeight * (float) videoWidth);
            if (editResolution > 3840) {
                editResolution = 3840;
            }
        } else if (videoWidth != videoHeight) {
            if ((int) ((float) editResolution * 1.0F / (float) videoWidth * (float) videoHeight) > 3840) {
                editResolution = (int) ((float) videoWidth * (3840.0F / (float) videoHeight));
            }
        }

        if (editResolution % 2 != 0) {
            --editResolution;
        }

        return editResolution;
    }

    /**
     * Returns TimelineData's layer order for the given layer type.
     */
    public static int getTimelineDataItem(int type) {
        return TimelineData.getInstance().getLayerOrder(type);
    }

    /**
     * Maps the sticker's bounding-rectangle vertices from canonical timeline coordinates to
     * live-window view coordinates and returns the rectangle spanned by vertex 0 and vertex 2.
     */
    public static RectF getStickerViewRect(NvsLiveWindow liveWindow, NvsTimelineAnimatedSticker timelineAnimatedSticker) {
        List<PointF> pts = timelineAnimatedSticker.getBoundingRectangleVertices();
        // A horizontal flip reorders the reported vertices, so 0↔3 and 1↔2 are swapped in the
        // returned list to keep indexes 0 and 2 as the corners used below.
        if (timelineAnimatedSticker.getHorizontalFlip()) {
            Collections.swap(pts, 0, 3);
            Collections.swap(pts, 1, 2);
        }

        List<PointF> viewPts = new ArrayList();

        for (int i = 0; i < pts.size(); ++i) {
            viewPts.add(liveWindow.mapCanonicalToView(pts.get(i)));
        }

        RectF rectF = new RectF();
        // RectF.set stores the values as given, so left may exceed right when the mapped points
        // are in that order; callers get no sorting.
        rectF.set(viewPts.get(0).x, viewPts.get(0).y, viewPts.get(2).x, viewPts.get(2).y);
        return rectF;
    }

    /**
     * Returns the timeline's video resolution as an NvsSize, or null rather than a zero size when
     * the timeline is null.
     */
    public static NvsSize getTimelineSize(NvsTimeline timeline) {
        NvsSize size = new NvsSize(0, 0);
        if (timeline != null) {
            NvsVideoResolution videoResolution = timeline.getVideoRes();
            size.width = videoResolution.imageWidth;
            size.height = videoResolution.imageHeight;
            return size;
        } else {
            return null;
        }
    }

    /**
     * Walks down through compound clips: for each level, the parallel lists give the track index
     * and clip index whose internal timeline becomes the next level. It then returns the clip at
     * videoTrackIndex and clipIndex. parentClipIndexs must have at least as many entries as
     * parentClipTrackIndexs.
     */
    public static NvsVideoClip findNestedClip(NvsTimeline timeline, List<Integer> parentClipIndexs, List<Integer> parentClipTrackIndexs, int videoTrackIndex, int clipIndex) {
        NvsTimeline internalTimeline = timeline;
        if (timeline == null) {
            return null;
        } else {
            // A level whose track or clip is missing is skipped, and the walk continues from the
            // current timeline instead of aborting.
            for (int index = 0; index < parentClipTrackIndexs.size(); ++index) {
                int trackIndex = parentClipTrackIndexs.get(index);
                int itemIndex = parentClipIndexs.get(index);
                NvsVideoTrack track = internalTimeline.getVideoTrackByIndex(trackIndex);
                if (track != null) {
                    NvsVideoClip clip = track.getClipByIndex(itemIndex);
                    if (clip != null) {
                        internalTimeline = clip.getInternalTimeline();
                    }
                }
            }

            if (internalTimeline != null) {
                NvsVideoTrack track = internalTimeline.getVideoTrackByIndex(videoTrackIndex);
                if (track != null) {
                    NvsVideoClip videoClip = track.getClipByIndex(clipIndex);
                    // Only a leaf clip is returned; a clip that itself holds an internal timeline
                    // yields null.
                    return videoClip != null && videoClip.getInternalTimeline() != null ? null : videoClip;
                }
            }

            return null;
        }
    }

    /**
     * Builds an edit resolution whose height is the preview height P. The source is first scaled
     * to height P, then passed through computeVideoWidth and computeVideoHeight, and the bit depth
     * comes from the settings. A zero dimension falls back to 720×1280.
     */
    public static NvsVideoResolution createVideoResolution(int widith, int height) {
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.getInstance();
        int editResolution = parameterSettingValues.getPreviewHeight();
        NvsVideoResolution videoEditResolution = new NvsVideoResolution();
        Point cropSize = new Point();
        if (widith == 0 || height == 0) {
            widith = 720;
            height = 1280;
        }

        // With P=1080 and a 1080×1920 source, integer maths gives 1080·1080/1920 = 607. The width
        // then stays 1080, and the height is 1080/607·1080 = 1921.6, truncated to 1921 and evened
        // to 1920.
        cropSize.set(editResolution * widith / height, editResolution);
        videoEditResolution.imageWidth = computeVideoWidth(cropSize.x, cropSize.y);
        videoEditResolution.imageHeight = computeVideoHeight(cropSize.x, cropSize.y);
        videoEditResolution.bitDepth = parameterSettingValues.getBitDepth();
        Logger.wtf("getVideoResolution   " + widith + "     " + height);
        Logger.wtf("getVideoEditResolution   " + videoEditResolution.imageWidth + "     " + videoEditResolution.imageHeight);
        return videoEditResolution;
    }

    /**
     * Initializes the global streaming context from the licence file with a fixed flag value;
     * getInstance calls throughout this class rely on this having run first.
     */
    public static NvsStreamingContext initStreamingContext(Context context, String sdkLicensePath) {
        int captureCode = 327681;
        NvsStreamingContext streamingContext = NvsStreamingContext.init(context, sdkLicensePath, captureCode);
        return streamingContext;
    }

    /**
     * Asks TimelineData whether any layer of the given type exists.
     */
    public static boolean hasDataItem(int type) {
        return TimelineData.getInstance().hasLayerType(type);
    }

    /**
     * Creates a timeline at 30 fps with 44100 Hz stereo audio. It writes a 1:1 pixel aspect ratio
     * and bit depth 0 into the caller's resolution object, overwriting any bit depth set by
     * createVideoResolution. Returns null when no streaming context exists.
     */
    public static NvsTimeline createTimelineFromResolution(NvsVideoResolution videoEditResolution) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null) {
            Log.e("TimelineUtil", "failed to get streamingContext");
            return null;
        } else {
            // These fields are set on the passed object itself, so the caller's resolution is
            // changed as a side effect.
            videoEditResolution.imagePAR = new NvsRational(1, 1);
            NvsRational videoFps = new NvsRational(30, 1);
            videoEditResolution.bitDepth = 0;
            NvsAudioResolution audioEditResolution = new NvsAudioResolution();
            audioEditResolution.sampleRate = 44100;
            audioEditResolution.channelCount = 2;
            return context.createTimeline(videoEditResolution, videoFps, audioEditResolution);
        }
    }

    /**
     * Replaces dye-hair effects on a clip. Raw effects whose "id" tag matches a non-empty layer id
     * in fxInfos are removed first, then every entry in fxInfos, including those with empty ids,
     * is appended again through appendEffectToClip.
     */
    public static void removeDyeHairFx(NvsVideoClip clip, ArrayList<PictureDyeHairBean> fxInfos) {
        if (clip != null) {
            List<String> fxIds = new ArrayList();
            Iterator iterator = fxInfos.iterator();

            while (iterator.hasNext()) {
                PictureDyeHairBean info = (PictureDyeHairBean) iterator.next();
                if (!TextUtils.isEmpty(info.getLayerId())) {
                    fxIds.add(info.getLayerId());
                }
            }

            int rawFxCount = clip.getRawFxCount();

            // After a removal the next effect shifts into index i, so i and the cached count are
            // both decremented to avoid skipping it or reading past the end.
            for (int i = 0; i < rawFxCount; ++i) {
                NvsVideoFx videoFx = clip.getRawFxByIndex(i);
                String id = videoFx.getExprStringVar("id");
                if (fxIds.contains(id)) {
                    clip.removeRawFx(i);
                    --i;
                    --rawFxCount;
                }
            }

            // Re-adding after removal keeps one effect per layer id instead of stacking a new copy
            // on top of the old one.
            iterator = fxInfos.iterator();

            while (iterator.hasNext()) {
                PictureEffectBean info = (PictureEffectBean) iterator.next();
                appendEffectToClip(clip, info);
            }
        }

    }

    /**
     * Rebuilds the whole timeline from TimelineData. It reuses or creates track 0, resets the size
     * and main clip, clears stickers, captions and timeline effects, replays every shown and
     * enabled layer in list order with dye hair last, then re-syncs sticker and caption positions.
     * Returns false only for a null timeline or a failed track append.
     */
    public static boolean rebuildTimeline(NvsTimeline timeline) {
        NvsVideoClip videoClip;
        if (timeline == null) {
            return false;
        } else {
            NvsVideoTrack videoTrack;
            if (timeline.videoTrackCount() == 0) {
                videoTrack = timeline.appendVideoTrack();
            } else {
                videoTrack = timeline.getVideoTrackByIndex(0);
            }

            if (videoTrack == null) {
                Log.e("TimelineUtil", "failed to append video track");
                return false;
            } else {
                // Clearing clips and the theme first means the rebuild starts from an empty track,
                // so layers are not applied twice.
                videoTrack.removeAllClips();
                timeline.removeCurrentTheme();
                NvsVideoResolution videoEditResolution = TimelineData.getInstance().getResolution();
                // Without a stored resolution, the size is re-derived from the output image on
                // each rebuild.
                if (videoEditResolution == null) {
                    videoEditResolution = resolutionFromImage(TimelineData.getInstance().getOutputPath());
                }

                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                List<PictureBaseDataBean> infos = TimelineData.getInstance().getLayers();
                PictureBaseDataBean cutClipInfo = null;
                boolean hasStyle = false;
                Iterator iterator = infos.iterator();

                // The first pass only inspects layers. The last shown and enabled edit layer wins
                // as cutClipInfo, and a frame layer or a background with a make ratio above 0
                // marks the project as styled.
                while (iterator.hasNext()) {
                    PictureBaseDataBean info = (PictureBaseDataBean) iterator.next();
                    if (info.isShow() && info.isEnable()) {
                        if (info.getLayerType() == PictureBaseDataBean.LAYER_EDIT) {
                            cutClipInfo = info;
                        } else if (info.getLayerType() == PictureBaseDataBean.LAYER_BACKGROUND) {
                            if (info instanceof BackGroundInfo && ((BackGroundInfo) info).getMakeRatio() > 0) {
                                hasStyle = true;
                            }
                        } else if (info.getLayerType() == PictureBaseDataBean.LAYER_FRAME) {
                            hasStyle = true;
                        }
                    }
                }

                // With no cut result, the plain output image becomes the main clip, trimmed to the
                // project duration with motion mode 2 and no motion animation.
                if (!(cutClipInfo instanceof EditCutClipInfo)) {
                    videoClip = videoTrack.appendClip(TimelineData.getInstance().getOutputPath());
                    if (videoClip != null) {
                        videoClip.changeTrimOutPoint(TimelineData.getInstance().getDuration(), true);
                        videoClip.setImageMotionMode(2);
                        videoClip.setImageMotionAnimationEnabled(false);
                    }
                } else {
                    // When a style layer will set its own size, !hasStyle stops the crop from
                    // resizing the timeline first.
                    EditCutClipInfo editCutClipInfo = (EditCutClipInfo) cutClipInfo;
                    appendCutClip(videoTrack, editCutClipInfo, true, timeline.getVideoRes());
                    applyCutClipFx(timeline, editCutClipInfo, !hasStyle);
                }

                // Each remove call returns the following item, so these empty-bodied loops delete
                // every sticker, caption and timeline effect before layers re-add them.
                for (NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker(); sticker != null; sticker = timeline.removeAnimatedSticker(sticker)) {
                }

                for (NvsTimelineCaption caption = timeline.getFirstCaption(); caption != null; caption = timeline.removeCaption(caption)) {
                }

                for (NvsTimelineVideoFx videoFx = timeline.getFirstTimelineVideoFx(); videoFx != null; videoFx = timeline.removeTimelineVideoFx(videoFx)) {
                }

                List<PictureBaseDataBean> dyeHairDataBeans = new ArrayList();
                // Once a matting or erasing-brush layer is reached, resetFile stays false for the
                // rest of the loop. Later colour layers then keep the clip file those layers set
                // instead of switching it to their repair path.
                boolean resetFile = true;
                iterator = infos.iterator();

                while (iterator.hasNext()) {
                    PictureBaseDataBean baseDataBean = (PictureBaseDataBean) iterator.next();
                    if (baseDataBean.isShow() && baseDataBean.isEnable()) {
                        if (baseDataBean.getLayerType() == PictureBaseDataBean.LAYER_EDIT) {
                            continue;
                        }

                        if (baseDataBean.getLayerType() == PictureBaseDataBean.LAYER_DYE_HAIR) {
                            dyeHairDataBeans.add(baseDataBean);
                        } else {
                            if (baseDataBean.getLayerType() == PictureBaseDataBean.LAYER_MATTING || baseDataBean.getLayerType() == PictureBaseDataBean.LAYER_ERASING_BRUSH) {
                                resetFile = false;
                            }

                            applyLayer(timeline, baseDataBean, resetFile);
                        }
                    }
                }

                // Dye-hair effects are appended after all other layers so they sit last in the
                // clip's raw effect list.
                iterator = dyeHairDataBeans.iterator();

                while (iterator.hasNext()) {
                    PictureBaseDataBean baseDataBean = (PictureBaseDataBean) iterator.next();
                    if (baseDataBean instanceof PictureDyeHairBean) {
                        applyEffect(timeline, (PictureDyeHairBean) baseDataBean);
                    }
                }

                // Frame, background and cut layers may have changed the timeline size after
                // stickers and captions were placed, so their pixel positions are recomputed from
                // the stored normalized values.
                syncStickerTranslations(timeline);
                syncCaptionTranslations(timeline);
                return true;
            }
        }
    }

    /**
     * Replaces the contents of track 0 with the cut result clip and applies its crop with resizing
     * enabled; returns false for a null timeline or a failed track append.
     */
    public static boolean applyCutClip(NvsTimeline timeline, EditCutClipInfo cutResultInfo) {
        if (timeline == null) {
            return false;
        } else {
            NvsVideoTrack videoTrack;
            if (timeline.videoTrackCount() == 0) {
                videoTrack = timeline.appendVideoTrack();
            } else {
                videoTrack = timeline.getVideoTrackByIndex(0);
            }

            if (videoTrack == null) {
                Log.e("TimelineUtil", "failed to append video track");
                return false;
            } else {
                videoTrack.removeAllClips();
                timeline.removeCurrentTheme();
                appendCutClip(videoTrack, cutResultInfo, true, timeline.getVideoRes());
                applyCutClipFx(timeline, cutResultInfo, true);
                return true;
            }
        }
    }

    /**
     * Applies one background layer to clip 0 of track 0. When shown and enabled, it turns on the
     * property effect, sets the background mode and transform, and resizes to the preset for a
     * non-zero make ratio. When hidden, it turns the property effect off and restores the size
     * derived from the output image.
     */
    public static void applyBackground(NvsTimeline timeline, BackGroundInfo cutResultInfo) {
        if (timeline != null) {
            if (timeline.videoTrackCount() != 0) {
                NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
                if (videoTrack != null) {
                    if (videoTrack.getClipCount() != 0) {
                        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                        if (videoClip != null) {
                            if (cutResultInfo.isShow() && cutResultInfo.isEnable()) {
                                videoClip.enablePropertyVideoFx(true);
                                applyBackgroundFx(videoClip, cutResultInfo);
                                if (cutResultInfo.getMakeRatio() != 0) {
                                    NvsVideoResolution videoEditResolution = Utils.presetResolutionForAspectId(cutResultInfo.getMakeRatio());
                                    timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                                }
                            } else {
                                videoClip.enablePropertyVideoFx(false);
                                NvsVideoResolution videoEditResolution = resolutionFromImage(TimelineData.getInstance().getOutputPath());
                                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Destroys the shared auxiliary context if one exists; the field is nulled in every case so
     * the next getAuxiliaryContext call creates a fresh context.
     */
    public static void releaseAuxiliaryContext() {
        if (auxContext != null) {
            NvsStreamingContext context = NvsStreamingContext.getInstance();
            context.destoryAuxiliaryStreamingContext(auxContext);
        }

        auxContext = null;
    }

    /**
     * Adds a caption layer to the timeline with its style applied; returns null when the layer is
     * hidden or disabled, or when the SDK refuses the caption.
     */
    public static NvsTimelineCaption addCaption(NvsTimeline timeline, CaptionInfo captionInfo) {
        NvsTimelineCaption nvsTimelineCaption = null;
        if (captionInfo.isShow() && captionInfo.isEnable()) {
            long captionDuration = captionInfo.getOutPoint() - captionInfo.getInPoint();
            // An empty text falls back to the hint, so a caption the user has not typed into still
            // shows its placeholder.
            String text = TextUtils.isEmpty(captionInfo.getText()) ? captionInfo.getHint() : captionInfo.getText();
            if (captionInfo.isTraditionCaption()) {
                nvsTimelineCaption = timeline.addCaption(text, captionInfo.getInPoint(), captionDuration, (String) null);
            } else {
                nvsTimelineCaption = timeline.addModularCaption(text, captionInfo.getInPoint(), captionDuration);
            }

            // applyCaptionStyle returns at once for a null caption, so a failed add is not styled.
            applyCaptionStyle(timeline, nvsTimelineCaption, captionInfo);
        } else {
            nvsTimelineCaption = null;
        }

        return nvsTimelineCaption;
    }

    /**
     * Turns off the clip's property effect; a null clip is ignored.
     */
    public static void disableClipPropertyFx(NvsVideoClip nvsVideoClip) {
        if (nvsVideoClip != null) {
            nvsVideoClip.enablePropertyVideoFx(false);
        }

    }

    /**
     * Appends the effect to clip 0 of track 0 through appendEffectToClip and returns the new raw
     * effect, or null when the timeline has no tracks or track 0 is missing.
     */
    public static NvsVideoFx applyEffect(NvsTimeline timeline, PictureEffectBean effectInfo) {
        if (timeline != null && timeline.videoTrackCount() != 0) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            return videoTrack == null ? null : appendEffectToClip(videoTrack.getClipByIndex(0), effectInfo);
        } else {
            return null;
        }
    }

    /**
     * Removes one raw effect from clip 0 of track 0, matched by object identity rather than by
     * tag; nothing happens when it is not found.
     */
    public static void removeRawFx(NvsTimeline timeline, NvsVideoFx nvsVideoFx) {
        if (timeline != null && nvsVideoFx != null) {
            if (timeline.videoTrackCount() != 0) {
                NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
                if (videoTrack != null) {
                    if (videoTrack.getClipCount() != 0) {
                        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                        int rawFxCount = videoClip.getRawFxCount();
                        int index = -1;

                        for (int i = 0; i < rawFxCount; ++i) {
                            NvsVideoFx videoFx = videoClip.getRawFxByIndex(i);
                            if (videoFx == nvsVideoFx) {
                                index = i;
                                break;
                            }
                        }

                        if (index > -1) {
                            videoClip.removeRawFx(index);
                        }

                    }
                }
            }
        }
    }

    /**
     * Adds each sticker without clearing existing ones; returns true even when individual stickers
     * were skipped or refused.
     */
    public static boolean addStickers(NvsTimeline oldTimeline, List<StickerInfo> stickerInfos) {
        if (oldTimeline == null) {
            return false;
        } else {

            for (StickerInfo stickerInfo : stickerInfos) {
                addSticker(oldTimeline, stickerInfo);
            }

            return true;
        }
    }

    /**
     * Removes the first raw effect on clip 0 of track 0 whose "id" tag equals subType; later
     * effects with the same tag stay.
     */
    public static void removeRawFxById(NvsTimeline timeline, String subType) {
        if (timeline != null) {
            if (timeline.videoTrackCount() != 0) {
                if (subType != null) {
                    NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
                    if (videoTrack != null) {
                        if (videoTrack.getClipCount() != 0) {
                            NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                            if (videoClip != null) {
                                int rawFxCount = videoClip.getRawFxCount();
                                int index = -1;

                                for (int i = 0; i < rawFxCount; ++i) {
                                    NvsVideoFx videoFx = videoClip.getRawFxByIndex(i);
                                    String id = videoFx.getExprStringVar("id");
                                    if (subType.equals(id)) {
                                        index = i;
                                        break;
                                    }
                                }

                                if (index > -1) {
                                    videoClip.removeRawFx(index);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a colour-adjust layer to clip 0 of track 0. It may swap the clip source to the
     * repair image, then sets the property effects through applyColorAdjust, and adds the layer's
     * HSL effect if present.
     */
    public static void applyColorItem(NvsTimeline timeline, EditColorItemInfo item, boolean resetFile) {
        if (timeline != null && item != null && timeline.videoTrackCount() != 0) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                if (videoTrack.getClipCount() != 0) {
                    NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                    // resetFile is false once a matting or erasing layer has set the clip file, so
                    // the repair image does not overwrite that result.
                    if (resetFile && !TextUtils.isEmpty(item.getRepairPath())) {
                        videoClip.changeFilePath(item.getRepairPath());
                    }

                    applyColorAdjust(videoClip, item);
                    // The HSL effect takes the colour layer's z value, id and time range, so it is
                    // tagged and timed as part of the same layer.
                    if (item.getHslBean() != null) {
                        item.getHslBean().setLayerZVal(item.getLayerZVal());
                        item.getHslBean().setLayerId(item.getLayerId());
                        item.getHslBean().setInPoint(item.getInPoint());
                        item.getHslBean().setOutPoint(item.getOutPoint());
                        applyEffect(timeline, item.getHslBean());
                    }

                }
            }
        }
    }

    /**
     * Searches timeline effects from last to first and removes the first one identical to the
     * given object.
     */
    public static void removeTimelineFx(NvsTimeline timeline, NvsTimelineVideoFx nvsTimelineVideoFx) {
        if (timeline != null) {
            if (timeline.videoTrackCount() != 0) {
                for (NvsTimelineVideoFx videoFx = timeline.getLastTimelineVideoFx(); videoFx != null; videoFx = timeline.getPrevTimelineVideoFx(videoFx)) {
                    if (videoFx == nvsTimelineVideoFx) {
                        timeline.removeTimelineVideoFx(videoFx);
                        break;
                    }
                }

            }
        }
    }

    /**
     * Switches clip 0's source to the erasing-brush result and enables its property effect; does
     * nothing when the layer is hidden, disabled or has no result path.
     */
    private static void applyErasingBrush(NvsTimeline timeline, PictureErasingBrushBean eraseDataBean) {
        if (timeline != null && timeline.videoTrackCount() != 0) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                if (videoTrack.getClipCount() != 0) {
                    NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                    if (videoClip != null && eraseDataBean != null) {
                        if (eraseDataBean.isShow() && eraseDataBean.isEnable()) {
                            if (!TextUtils.isEmpty(eraseDataBean.getPath())) {
                                videoClip.enablePropertyVideoFx(true);
                                videoClip.changeFilePath(eraseDataBean.getPath());
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Asks the global streaming context to remove the timeline; returns false for a null timeline
     * or a missing context, otherwise the SDK's result.
     */
    public static boolean removeTimeline(NvsTimeline oldTimeline) {
        if (oldTimeline == null) {
            return false;
        } else {
            NvsStreamingContext context = NvsStreamingContext.getInstance();
            return context == null ? false : context.removeTimeline(oldTimeline);
        }
    }

    /**
     * Adds the frame's packaged timeline effect, then positions clip 0 inside it through the
     * property effect. A make ratio of 0 restores the size derived from the output image, a
     * positive ratio uses the preset size for that aspect id, and a negative ratio leaves the clip
     * transform and size alone.
     */
    public static void applyFrame(NvsTimeline timeline, FrameInfo frameInfo) {
        if (timeline != null && frameInfo != null && frameInfo.isShow() && frameInfo.isEnable()) {
            addPackagedFx(timeline, frameInfo);
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                if (videoTrack.getClipCount() != 0) {
                    NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                    if (videoClip != null) {
                        if (frameInfo.getMakeRatio() >= 0) {
                            videoClip.enablePropertyVideoFx(true);
                            applyFrameTransform(videoClip, frameInfo);
                            if (frameInfo.getMakeRatio() == 0) {
                                NvsVideoResolution videoEditResolution = resolutionFromImage(TimelineData.getInstance().getOutputPath());
                                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                            } else {
                                NvsVideoResolution videoEditResolution = Utils.presetResolutionForAspectId(frameInfo.getMakeRatio());
                                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Applies each background in order; every call writes the same property effect and timeline
     * size, so the last shown background decides the result.
     */
    public static void applyBackgrounds(NvsTimeline timeline, List<BackGroundInfo> backgroundResultInfos) {

        for (BackGroundInfo backGroundInfo : backgroundResultInfos) {
            applyBackground(timeline, backGroundInfo);
        }
    }

    /**
     * Adds a packaged timeline effect spanning the frame's in and out points and applies its
     * stored properties. Returns null when the layer is hidden or disabled, has no package id, or
     * is refused by the SDK, or when the frame has no property list.
     */
    public static NvsTimelineVideoFx addPackagedFx(NvsTimeline timeline, FrameInfo frameInfo) {
        if (timeline != null && frameInfo != null && frameInfo.isShow() && frameInfo.isEnable()) {
            if (TextUtils.isEmpty(frameInfo.getPackageId())) {
                return null;
            } else {
                NvsTimelineVideoFx videoFx = timeline.addPackagedTimelineVideoFx(frameInfo.getInPoint(), frameInfo.getOutPoint(), frameInfo.getPackageId());
                if (videoFx != null && frameInfo.getProperties() != null) {
                    // The "fxIntensity" key sets the filter intensity, a property of type 3 is
                    // passed as an NvsColor object, and anything else goes in as a numeric
                    // expression variable.
                    for (EffectProperty fxNode : frameInfo.getProperties()) {
                        if ("fxIntensity".equals(fxNode.getKey())) {
                            videoFx.setFilterIntensity(fxNode.getStrength());
                        } else if (fxNode.getType() == 3) {
                            videoFx.setExprObjectVar(fxNode.getKey(), fxNode.getNvsColor());
                        } else {
                            videoFx.setExprVar(fxNode.getKey(), fxNode.getStrength());
                        }
                    }

                    // The layer id is stored both as the "id" expression variable used for lookups
                    // and as the template replace-id attachment.
                    videoFx.setExprStringVar("id", frameInfo.getLayerId());
                    videoFx.setTemplateAttachment("MSTemplate-ReplaceId", frameInfo.getLayerId());
                    return videoFx;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    // 重构字幕信息
    public static boolean rebuildCaptions(NvsTimeline timeline, ArrayList<CaptionInfo> captionInfos) {
        // Walks every caption; removeCaption returns the next caption, so the loop continues from
        // the right place after a removal. A null timeline is not checked here.
        NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
        while (nvsTimelineCaption != null) {
            int capCategory = nvsTimelineCaption.getCategory();
            Log.e(TAG, "capCategory = " + capCategory);
            int captionRole = nvsTimelineCaption.getRoleInTheme();
            // Only captions of category 2 with a non-zero theme role survive; all others are
            // removed and then re-added from captionInfos below.
            if (capCategory != 2 || captionRole == 0) {
                nvsTimelineCaption = timeline.removeCaption(nvsTimelineCaption);
                continue;
            }
            nvsTimelineCaption = timeline.getNextCaption(nvsTimelineCaption);
        }

        // The surviving captions are not matched against captionInfos, so a layer that corresponds
        // to a kept caption is added alongside it.
        for (CaptionInfo captionInfo : captionInfos) {
            addCaption(timeline, captionInfo);
        }

        return true;
    }

    /**
     * Routes one layer to its apply or add helper by layer type, checking the concrete class
     * before casting. noRepeatAI reaches only colour layers, as their resetFile flag.
     */
    public static void applyLayer(NvsTimeline timeline, PictureBaseDataBean baseLayerInfo, boolean noRepeatAI) {
        // A layer whose type and class disagree is skipped silently rather than failing the cast.
        switch (baseLayerInfo.getLayerType()) {
            case PictureBaseDataBean.LAYER_STICKER:
            case PictureBaseDataBean.LAYER_DOODLE:
                if (baseLayerInfo instanceof StickerInfo) {
                    addSticker(timeline, (StickerInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_FRAME:
                if (baseLayerInfo instanceof FrameInfo) {
                    applyFrame(timeline, (FrameInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_BACKGROUND:
                if (baseLayerInfo instanceof BackGroundInfo) {
                    applyBackground(timeline, (BackGroundInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_CAPTION:
                if (baseLayerInfo instanceof CaptionInfo) {
                    addCaption(timeline, (CaptionInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_COLOR:
                if (baseLayerInfo instanceof EditColorItemInfo) {
                    applyColorItem(timeline, (EditColorItemInfo) baseLayerInfo, noRepeatAI);
                }
                break;
            case PictureBaseDataBean.LAYER_EDIT:
                if (baseLayerInfo instanceof EditCutClipInfo) {
                    applyCutClip(timeline, (EditCutClipInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_MAGIC_SKY:
                if (baseLayerInfo instanceof MagicSkyInfo) {
                    applyEffect(timeline, (MagicSkyInfo) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_MATTING:
                if (baseLayerInfo instanceof PictureMattingDataBean) {
                    applyMatting(timeline, (PictureMattingDataBean) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_DYE_HAIR:
                if (baseLayerInfo instanceof PictureDyeHairBean) {
                    applyEffect(timeline, (PictureDyeHairBean) baseLayerInfo);
                }
                break;
            case PictureBaseDataBean.LAYER_MAKEUP:
                if (baseLayerInfo instanceof PortraitMakeupBean) {

                }
                break;
            case PictureBaseDataBean.LAYER_ERASING_BRUSH:
                if (baseLayerInfo instanceof PictureErasingBrushBean) {
                    applyErasingBrush(timeline, (PictureErasingBrushBean) baseLayerInfo);
                }
            default:
                break;
        }
    }

    /**
     * Sets clip 0's property-effect transform from the info, then resizes the timeline to the
     * preset for a non-zero make ratio.
     */
    public static void applyVideoClipFx(NvsTimeline timeline, VideoClipFxInfo clipFxInfo) {
        if (timeline != null && clipFxInfo != null) {
            applyClipFxTransform(timeline, clipFxInfo);
            if (clipFxInfo.getMakeRatio() != 0) {
                NvsVideoResolution videoEditResolution = Utils.presetResolutionForAspectId(clipFxInfo.getMakeRatio());
                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
            }
        }
    }

    /**
     * Shows or removes a matting result on clip 0 of track 0. When visible, the clip source and
     * its property-effect opacity and transform come from the layer. When hidden, the original
     * image, full opacity and a disabled property effect are restored.
     */
    public static void applyMatting(NvsTimeline timeline, PictureMattingDataBean info) {
        if (timeline != null && timeline.videoTrackCount() != 0) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                if (videoTrack.getClipCount() != 0) {
                    NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
                    if (videoClip != null && info != null) {
                        if (info.isShow() && info.isEnable()) {
                            // The contour image is preferred over the plain matting image, and the
                            // original is used when neither exists; only the first two enable the
                            // property effect.
                            if (!TextUtils.isEmpty(info.getContoursPath())) {
                                videoClip.enablePropertyVideoFx(true);
                                videoClip.changeFilePath(info.getContoursPath());
                            } else if (!TextUtils.isEmpty(info.getMattingPath())) {
                                videoClip.enablePropertyVideoFx(true);
                                videoClip.changeFilePath(info.getMattingPath());
                            } else {
                                videoClip.changeFilePath(info.getOriginalPath());
                            }

                            // Opacity is set on the clip and again on the property effect, so both
                            // places agree.
                            videoClip.setOpacity(info.getOpacity());
                            NvsFx fx = videoClip.getPropertyVideoFx();
                            if (fx != null) {
                                fx.setFloatVal("Opacity", info.getOpacity());
                                fx.setFloatVal("Scale X", info.getScaleX());
                                fx.setFloatVal("Scale Y", info.getScaleY());
                                fx.setFloatVal("Trans X", info.getTransX());
                                fx.setFloatVal("Trans Y", info.getTransY());
                                fx.setFloatVal("Rotation", info.getRotation());
                            }
                        } else {
                            videoClip.enablePropertyVideoFx(false);
                            videoClip.setOpacity(1.0F);
                            videoClip.changeFilePath(info.getOriginalPath());
                            // Only when no aspect ratio was chosen is the timeline resized back to
                            // the original image's own resolution.
                            if (info.getMakeRatio() == 0) {
                                NvsVideoResolution videoEditResolution = resolutionFromImage(info.getOriginalPath());
                                timeline.changeVideoSize(videoEditResolution.imageWidth, videoEditResolution.imageHeight);
                            }
                        }

                    }
                }
            }
        }
    }

    public static boolean validateEffects(NvsTimeline timeline, List<PictureEffectBean> originalEffectBeans) {
        if (timeline == null) {
            return false;
        } else {
            for (PictureEffectBean fxBean : originalEffectBeans) {
            }

            return true;
        }
    }

    /**
     * Adds a sticker layer to the timeline and applies its stored placement. Returns null for a
     * null timeline, a hidden or disabled layer, or a sticker the SDK refuses.
     */
    public static NvsTimelineAnimatedSticker addSticker(NvsTimeline nvsTimeline, StickerInfo stickerInfo) {
        if (nvsTimeline != null && stickerInfo.isShow() && stickerInfo.isEnable()) {
            NvsTimelineAnimatedSticker timelineAnimatedSticker = null;
            // Custom stickers add the image path on top of the package id; other stickers are
            // created from the package alone.
            if (stickerInfo.isCustomSticker()) {
                timelineAnimatedSticker = nvsTimeline.addCustomAnimatedSticker(stickerInfo.getInPoint(), stickerInfo.getOutPoint(), stickerInfo.getPackageId(), stickerInfo.getPath());
            } else {
                timelineAnimatedSticker = nvsTimeline.addAnimatedSticker(stickerInfo.getInPoint(), stickerInfo.getOutPoint(), stickerInfo.getPackageId());
            }

            if (timelineAnimatedSticker == null) {
                return null;
            } else {
                timelineAnimatedSticker.setExprStringVar("id", stickerInfo.getLayerId());
                timelineAnimatedSticker.setScale(stickerInfo.getScaleFactor());
                timelineAnimatedSticker.setRotationZ(stickerInfo.getRotation());
                // StickerInfo keeps translation normalized, so it is converted to pixels of the
                // current timeline size here.
                PointF translation = normalizedToPixel(nvsTimeline, stickerInfo.getTranslation());
                timelineAnimatedSticker.setTranslation(translation);
                Log.e("TAG", "translation:" + translation.x + " y:" + translation.y);
                timelineAnimatedSticker.setOpacity(stickerInfo.getOpacity());
                timelineAnimatedSticker.setVerticalFlip(stickerInfo.isvFlip());
                timelineAnimatedSticker.setHorizontalFlip(stickerInfo.ishFlip());
                timelineAnimatedSticker.setZValue(stickerInfo.getLayerZVal());
                timelineAnimatedSticker.setTemplateAttachment("MSTemplate-ReplaceId", stickerInfo.getLayerId());
                // Eraser strokes become a storyboard region string built at the timeline's size
                // and duration. Enable and Reverse Region are both set, so the region is applied
                // in reverse over the sticker.
                if (stickerInfo.getEraserMaskPaths() != null && !stickerInfo.getEraserMaskPaths().isEmpty()) {
                    String pathsJson = JsonParseUtil.pathsToJson(stickerInfo.getEraserMaskPaths());
                    NvsVideoResolution videoResolution = nvsTimeline.getVideoRes();
                    if (videoResolution != null) {
                        String stickerMaskStr = JsonParseUtil.buildStoryboardXml(videoResolution.imageWidth, videoResolution.imageHeight, nvsTimeline.getDuration(), pathsJson);
                        timelineAnimatedSticker.setBooleanVal("Enable Region", true);
                        timelineAnimatedSticker.setBooleanVal("Reverse Region", true);
                        timelineAnimatedSticker.setStringVal("Region Storyboard Description String", stickerMaskStr);
                    }
                }

                return timelineAnimatedSticker;
            }
        } else {
            return null;
        }
    }

    /**
     * Removes every animated sticker (each remove call returns the next one) and adds the given
     * layers back in list order.
     */
    public static boolean replaceAllStickers(NvsTimeline timeline, List<StickerInfo> stickerInfos) {
        if (timeline == null) {
            return false;
        } else {
            NvsTimelineAnimatedSticker timelineAnimatedSticker;
            for (timelineAnimatedSticker = timeline.getFirstAnimatedSticker(); timelineAnimatedSticker != null; timelineAnimatedSticker = timeline.removeAnimatedSticker(timelineAnimatedSticker)) {
            }

            Iterator iterator = stickerInfos.iterator();

            while (iterator.hasNext()) {
                StickerInfo stickerInfo = (StickerInfo) iterator.next();
                addSticker(timeline, stickerInfo);
            }

            return true;
        }
    }

    /**
     * Appends the cut result file to the track for the project duration and applies its trims and
     * motion settings. The branch taken depends on whether the clip's video type is 1.
     */
    private static void appendCutClip(NvsVideoTrack videoTrack, EditCutClipInfo cutResultInfo, boolean usePropertyFx, NvsVideoResolution videoResolution) {
        if (videoTrack != null && cutResultInfo != null) {
            // The SDK may shorten the requested range to the file's own length, so the out point
            // is set again right after.
            NvsVideoClip videoClip = videoTrack.appendClip(cutResultInfo.getFilePath(), 0L, TimelineData.getInstance().getDuration());
            if (videoClip == null) {
                Log.e("TimelineUtil", "failed to append video clip");
            } else {
                videoClip.changeTrimOutPoint(TimelineData.getInstance().getDuration(), true);
                if (videoClip.getVideoType() == 1) {
                    long inPoint = videoClip.getTrimIn();
                    long outPoint = cutResultInfo.getTrimOut();
                    // A stored out point replaces the project duration only when it is positive
                    // and after the clip's trim-in.
                    if (outPoint > 0L && outPoint > inPoint) {
                        videoClip.changeTrimOutPoint(outPoint, true);
                    }

                    RectF startRect;
                    // Display mode 2001 selects motion mode 2 with the stored start and end
                    // regions; any other mode uses motion mode 0 with no region.
                    if (cutResultInfo.getImgDispalyMode() == 2001) {
                        videoClip.setImageMotionMode(2);
                        startRect = cutResultInfo.getNormalStartROI();
                        RectF endRect = cutResultInfo.getNormalEndROI();
                        if (startRect != null && endRect != null) {
                            videoClip.setImageMotionROI(startRect, endRect);
                        }
                    } else {
                        videoClip.setImageMotionMode(0);
                    }

                    videoClip.setImageMotionAnimationEnabled(false);
                } else {
                    // For other clip types pan and scan are always applied, but
                    // usePropertyFx=false returns before the trims and the attach steps.
                    videoClip.setPanAndScan(cutResultInfo.getPan(), cutResultInfo.getScan());
                    if (!usePropertyFx) {
                        return;
                    }

                    long inPoint = cutResultInfo.getTrimIn();
                    long outPoint = cutResultInfo.getTrimOut();
                    // Trim values of 0 mean unset; a trim-out is applied only after the trim-in.
                    if (inPoint > 0L) {
                        videoClip.changeTrimInPoint(inPoint, true);
                    }

                    if (outPoint > 0L && outPoint > inPoint) {
                        videoClip.changeTrimOutPoint(outPoint, true);
                    }
                }

                attachStickers(videoClip, TimelineData.getInstance().getStickers());
                attachCaptions(videoClip, TimelineData.getInstance().getCaptions(), 0L);
            }
        }
    }

    /**
     * Applies each matting layer in list order; each call rewrites clip 0's file and transform, so
     * the last shown layer wins.
     */
    public static void applyMattings(NvsTimeline timeline, List<PictureMattingDataBean> cutResultInfos) {
        for (PictureMattingDataBean pictureMattingDataBean : cutResultInfos) {
            applyMatting(timeline, pictureMattingDataBean);
        }
    }

    /**
     * Appends an image to the track without trimming it; for clips of video type 1, motion mode 0
     * and no motion animation are set so the frame stays still.
     */
    private static void appendImageClip(NvsVideoTrack videoTrack, String filePath) {
        if (videoTrack != null && !TextUtils.isEmpty(filePath)) {
            NvsVideoClip videoClip = videoTrack.appendClip(filePath);
            if (videoClip == null) {
                Log.e("TimelineUtil", "failed to append video clip");
            } else {
                if (videoClip.getVideoType() == 1) {
                    videoClip.setImageMotionMode(0);
                    videoClip.setImageMotionAnimationEnabled(false);
                }

            }
        }
    }

    /**
     * Same steps as replaceAllStickers: clears every sticker, then re-adds each layer from the
     * list.
     */
    public static boolean resetStickers(NvsTimeline timeline, List<StickerInfo> stickers) {
        if (timeline == null) {
            return false;
        } else {
            NvsTimelineAnimatedSticker timelineAnimatedSticker;
            for (timelineAnimatedSticker = timeline.getFirstAnimatedSticker(); timelineAnimatedSticker != null; timelineAnimatedSticker = timeline.removeAnimatedSticker(timelineAnimatedSticker)) {
            }

            Iterator iterator = stickers.iterator();

            while (iterator.hasNext()) {
                StickerInfo stickerInfo = (StickerInfo) iterator.next();
                addSticker(timeline, stickerInfo);
            }

            return true;
        }
    }

    /**
     * Appends one raw effect for an effect layer and tags it with the layer id. mode 0 uses the
     * package id, 1 uses the built-in filter name when the package id is empty, and 2 is chosen
     * for custom effects. Returns null for a null effect, a missing name or a refused append.
     */
    public static NvsVideoFx appendEffectToClip(NvsVideoClip videoClip, PictureEffectBean effect) {
        if (effect == null) {
            return null;
        } else {
            String fxId = effect.getPackageId();
            // Example: a non-custom effect with an empty package id and built-in name "Cartoon"
            // takes mode 1.
            int mode = 0;
            if (effect.isCustom()) {
                mode = 2;
            } else if (TextUtils.isEmpty(fxId)) {
                mode = 1;
                fxId = effect.getBuiltInFilter();
            }

            // Custom effects pass this check even with an empty package id; the others need a name
            // to continue.
            if (mode == 2 || !TextUtils.isEmpty(fxId)) {
                NvsVideoFx videoFx = null;
                Iterator iterator;
                EffectProperty fxNode;
                if (mode == 1) {
                    if ("Cartoon".equals(fxId)) {
                        videoFx = videoClip.appendRawBuiltinFx(fxId);
                        if (videoFx != null) {
                            // Cartoon is the one built-in effect whose two boolean switches are
                            // read from the layer.
                            videoFx.setBooleanVal("Stroke Only", effect.isStrokenOnly());
                            videoFx.setBooleanVal("Grayscale", effect.isGrayScale());
                        } else {
                            Log.e("TimelineUtil", "Failed to append builtInFx-->Cartoon");
                        }
                    } else {
                        videoFx = videoClip.appendRawBuiltinFx(fxId);
                    }

                    // Built-in effects take only the first "fxIntensity" property; other
                    // properties are ignored in this mode.
                    if (videoFx != null && effect.getProperties() != null) {
                        iterator = effect.getProperties().iterator();

                        while (iterator.hasNext()) {
                            fxNode = (EffectProperty) iterator.next();
                            if ("fxIntensity".equals(fxNode.getKey())) {
                                videoFx.setFilterIntensity(fxNode.getStrength());
                                break;
                            }
                        }
                    } else {
                        Log.e("TimelineUtil", "Failed to append builtInFx-->" + fxId);
                    }
                } else {
                    // Modes 0 and 2 both append a packaged effect by fxId and apply every stored
                    // property: intensity, colour for type 3, or a numeric expression variable.
                    videoFx = videoClip.appendRawPackagedFx(fxId);
                    if (videoFx != null && effect.getProperties() != null) {
                        iterator = effect.getProperties().iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            fxNode = (EffectProperty) iterator.next();
                            if ("fxIntensity".equals(fxNode.getKey())) {
                                videoFx.setFilterIntensity(fxNode.getStrength());
                            } else if (fxNode.getType() == 3) {
                                videoFx.setExprObjectVar(fxNode.getKey(), fxNode.getNvsColor());
                            } else {
                                videoFx.setExprVar(fxNode.getKey(), fxNode.getStrength());
                            }
                        }
                    }
                }

                // The "id" tag is what removeRawFxById and removeDyeHairFx later match to find
                // this effect.
                if (videoFx != null) {
                    videoFx.setExprStringVar("id", effect.getLayerId());
                    videoFx.setTemplateAttachment("MSTemplate-ReplaceId", effect.getLayerId());
                }

                return videoFx;
            } else {
                return null;
            }
        }
    }

    /**
     * Replays layers from the start of TimelineData's list up to and including the one with
     * layerId, then stops. Every layer is replayed when the id is null or absent. Dye hair is
     * applied after the loop, and sticker and caption positions are re-synced. The caller is
     * expected to have cleared the timeline, since nothing is removed here.
     */
    public static void applyLayersUpTo(NvsTimeline timeline, String layerId) {
        if (timeline == null) {
            return;
        }

        List<PictureBaseDataBean> infos = TimelineData.getInstance().getLayers();
        boolean reachedLayer = false;
        boolean resetFile = true;
        List<PictureBaseDataBean> dyeHairInfos = new ArrayList();

        for (PictureBaseDataBean baseDataBean : infos) {
            // reachedLayer is set while the matching layer is being processed, so that layer is
            // still applied and the loop breaks on the next one.
            if (reachedLayer) {
                break;
            }

            if (layerId != null && layerId.equals(baseDataBean.getLayerId())) {
                reachedLayer = true;
            }

            if (baseDataBean.isShow() && baseDataBean.isEnable()) {
                switch (baseDataBean.getLayerType()) {
                    case PictureBaseDataBean.LAYER_STICKER:
                    case PictureBaseDataBean.LAYER_DOODLE:
                        if (baseDataBean instanceof StickerInfo) {
                            addSticker(timeline, (StickerInfo) baseDataBean);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_FILTER:
                    case PictureBaseDataBean.LAYER_EFFECT:
                        if (baseDataBean instanceof PictureEffectBean) {

                        }
                        break;
                    case PictureBaseDataBean.LAYER_FRAME:
                        if (baseDataBean instanceof FrameInfo) {
                            applyFrame(timeline, (FrameInfo) baseDataBean);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_BACKGROUND:
                        if (baseDataBean instanceof BackGroundInfo) {
                            applyBackground(timeline, (BackGroundInfo) baseDataBean);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_CAPTION:
                        if (baseDataBean instanceof CaptionInfo) {
                            addCaption(timeline, (CaptionInfo) baseDataBean);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_COLOR:
                        if (baseDataBean instanceof EditColorItemInfo) {
                            applyColorItem(timeline, (EditColorItemInfo) baseDataBean, resetFile);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_MAGIC_SKY:
                        if (baseDataBean instanceof MagicSkyInfo) {
                            applyEffect(timeline, (MagicSkyInfo) baseDataBean);
                        }
                        break;
                    case PictureBaseDataBean.LAYER_MATTING:
                        if (baseDataBean instanceof PictureMattingDataBean) {
                            applyMatting(timeline, (PictureMattingDataBean) baseDataBean);
                            // After matting or erasing has set the clip file, later colour layers
                            // must not swap it to their repair image.
                            resetFile = false;
                        }
                        break;
                    case PictureBaseDataBean.LAYER_DYE_HAIR:
                        dyeHairInfos.add(baseDataBean);
                        break;
                    case PictureBaseDataBean.LAYER_MAKEUP:
                        if (baseDataBean instanceof PortraitMakeupBean) {

                        }
                        break;
                    case PictureBaseDataBean.LAYER_ERASING_BRUSH:
                        if (baseDataBean instanceof PictureErasingBrushBean) {
                            applyErasingBrush(timeline, (PictureErasingBrushBean) baseDataBean);
                            resetFile = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Deferred dye-hair effects are appended last, the same order rebuildTimeline uses.
        Iterator iterator = dyeHairInfos.iterator();

        while (iterator.hasNext()) {
            PictureBaseDataBean baseDataBean = (PictureBaseDataBean) iterator.next();
            if (baseDataBean instanceof PictureDyeHairBean) {
                applyEffect(timeline, (PictureEffectBean) baseDataBean);
            }
        }

        // Positions are recomputed because frame, background or cut layers replayed above may have
        // resized the timeline.
        syncStickerTranslations(timeline);
        syncCaptionTranslations(timeline);
    }

    /**
     * Configures clip property-effect background and transform from a background layer. Type 0
     * fills a solid colour and clears the image, type 1 uses the image file or a fully transparent
     * colour when none is set, and type 2 blurs with the stored radius.
     */
    public static void applyBackgroundFx(NvsVideoClip clip, BackGroundInfo backgroundInfo) {
        if (clip != null && backgroundInfo != null) {
            int type = backgroundInfo.getType();
            clip.enablePropertyVideoFx(true);
            NvsVideoFx fx = clip.getPropertyVideoFx();
            if (fx != null) {
                // Any type outside 0–2 leaves the background mode as it was but still applies the
                // transform below.
                if (type == 0) {
                    fx.setMenuVal("Background Mode", "Color Solid");
                    fx.setStringVal("Background Image", "");
                    fx.setColorVal("Background Color", ColorUtil.parseNvsColor(backgroundInfo.getColorValue()));
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(backgroundInfo.getFilePath())) {
                        fx.setMenuVal("Background Mode", "Image File");
                        fx.setStringVal("Background Image", backgroundInfo.getFilePath());
                    } else {
                        fx.setMenuVal("Background Mode", "Color Solid");
                        // An alpha of 0 makes the fallback colour fully transparent instead of
                        // painting black.
                        fx.setColorVal("Background Color", new NvsColor(0.0F, 0.0F, 0.0F, 0.0F));
                    }
                } else if (type == 2) {
                    fx.setMenuVal("Background Mode", "Blur");
                    fx.setBooleanVal("Background Blur New Mode Enable", true);
                    float value = backgroundInfo.getValue();
                    fx.setFloatVal("Background Blur Radius", backgroundInfo.getValue());
                }

                // Scale, translation, rotation and the template replace-id are set for every
                // background type.
                fx.setFloatVal("Scale X", backgroundInfo.getScaleX());
                fx.setFloatVal("Scale Y", backgroundInfo.getScaleY());
                fx.setFloatVal("Trans X", backgroundInfo.getTransX());
                fx.setFloatVal("Trans Y", backgroundInfo.getTransY());
                fx.setFloatVal("Rotation", backgroundInfo.getRotation());
                fx.setTemplateAttachment("MSTemplate-ReplaceId", backgroundInfo.getLayerId());
            }
        }
    }

    /**
     * Replays layers in list order up to and including the one with layerId, covering fewer layer
     * types than applyLayersUpTo: no stickers, captions or frames. Backgrounds are replayed only
     * when refreshStyle is true, and no position sync follows.
     */
    public static void applyLayersFrom(NvsTimeline timeline, String layerId, boolean refreshStyle) {
        if (timeline != null) {
            List<PictureBaseDataBean> infos = TimelineData.getInstance().getLayers();
            boolean resetFile = true;
            boolean reachedLayer = false;
            List<PictureBaseDataBean> dyeHairInfos = new ArrayList();

            for (PictureBaseDataBean baseDataBean : infos) {
                if (reachedLayer) {
                    break;
                }

                if (layerId != null && layerId.equals(baseDataBean.getLayerId())) {
                    reachedLayer = true;
                }

                if (baseDataBean.isEnable() && baseDataBean.isShow()) {
                    switch (baseDataBean.getLayerType()) {
                        case PictureBaseDataBean.LAYER_FILTER:
                            if (baseDataBean instanceof PictureEffectBean) {

                            }
                            break;
                        case PictureBaseDataBean.LAYER_BACKGROUND:
                            // With refreshStyle false, backgrounds already on the clip's property
                            // effect are left unchanged.
                            if (refreshStyle && baseDataBean instanceof BackGroundInfo) {
                                applyBackground(timeline, (BackGroundInfo) baseDataBean);
                            }
                            break;
                        case PictureBaseDataBean.LAYER_COLOR:
                            if (baseDataBean instanceof EditColorItemInfo) {
                                applyColorItem(timeline, (EditColorItemInfo) baseDataBean, resetFile);
                            }
                            break;
                        case PictureBaseDataBean.LAYER_MAGIC_SKY:
                            if (baseDataBean instanceof MagicSkyInfo) {
                                applyEffect(timeline, (MagicSkyInfo) baseDataBean);
                            }
                            break;
                        case PictureBaseDataBean.LAYER_MATTING:
                            if (baseDataBean instanceof PictureMattingDataBean) {
                                applyMatting(timeline, (PictureMattingDataBean) baseDataBean);
                                resetFile = false;
                            }
                            break;
                        case PictureBaseDataBean.LAYER_DYE_HAIR:
                            dyeHairInfos.add(baseDataBean);
                            break;
                        case PictureBaseDataBean.LAYER_MAKEUP:
                            if (baseDataBean instanceof PortraitMakeupBean) {

                            }
                            break;
                        case PictureBaseDataBean.LAYER_ERASING_BRUSH:
                            if (baseDataBean instanceof PictureErasingBrushBean) {
                                applyErasingBrush(timeline, (PictureErasingBrushBean) baseDataBean);
                                // resetFile turns false here for the same reason as after matting:
                                // later colour layers keep the clip file.
                                resetFile = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            Iterator iterator = dyeHairInfos.iterator();

            while (iterator.hasNext()) {
                PictureBaseDataBean dyeHairInfo = (PictureBaseDataBean) iterator.next();
                if (dyeHairInfo instanceof PictureDyeHairBean) {
                    applyEffect(timeline, (PictureDyeHairBean) dyeHairInfo);
                }
            }
        }
    }

    public static void attachStickers(NvsVideoClip clip, List<StickerInfo> stickerElements) {
    }

    /**
     * Copies a caption layer's stored attributes onto an SDK caption. Most attributes are applied
     * only when their ATTRIBUTE_USED_FLAG is set, so unset ones keep the style's defaults. A null
     * caption or info returns without changes.
     */
    private static void applyCaptionStyle(NvsTimeline timeline, NvsCaption nvsCaption, CaptionInfo captionInfo) {
        if (nvsCaption != null && captionInfo != null) {
            // The "id" tag lets syncCaptionTranslations find this layer again by id.
            nvsCaption.setExprStringVar("id", captionInfo.getLayerId());
            nvsCaption.setOpacity(captionInfo.getOpacity());
            // Traditional captions take one style package, while modular ones combine a renderer,
            // a context and animations.
            if (captionInfo.isTraditionCaption()) {
                nvsCaption.applyCaptionStyle(captionInfo.getCaptionStyleUuid());
            } else {
                nvsCaption.applyModularCaptionRenderer(captionInfo.getRichWordUuid());
                nvsCaption.applyModularCaptionContext(captionInfo.getBubbleUuid());
                // A combination animation replaces separate in and out animations; its period is
                // set only when the stored duration is not negative.
                if (!TextUtils.isEmpty(captionInfo.getCombinationAnimationUuid())) {
                    nvsCaption.applyModularCaptionAnimation(captionInfo.getCombinationAnimationUuid());
                    if (captionInfo.getCombinationAnimationDuration() >= 0) {
                        nvsCaption.setModularCaptionAnimationPeroid(captionInfo.getCombinationAnimationDuration());
                    }
                } else {
                    nvsCaption.applyModularCaptionInAnimation(captionInfo.getMarchInAnimationUuid());

                    long captionDuration;
                    if (nvsCaption instanceof NvsTimelineCaption) {
                        NvsTimelineCaption timelineCaption = (NvsTimelineCaption) nvsCaption;
                        long inPoint = timelineCaption.getInPoint();
                        long outPoint = timelineCaption.getOutPoint();
                        captionDuration = outPoint - inPoint;
                    } else if (nvsCaption instanceof NvsClipCaption) {
                        NvsClipCaption clipCaption = (NvsClipCaption) nvsCaption;
                        long inPoint = clipCaption.getInPoint();
                        long outPoint = clipCaption.getOutPoint();
                        captionDuration = outPoint - inPoint;
                    } else {
                        captionDuration = 0L;
                    }

                    // Timeline times are microseconds, so dividing by 1000 gives milliseconds.
                    // Example: a 2,000,000 µs caption gives 2000 ms. An in-animation of 1800 ms
                    // leaves 200 < 500, so the out duration is first set to 200, then the in
                    // duration to 1800.
                    int captionDurationMilli = (int) (captionDuration / 1000L);
                    if (captionInfo.getMarchInAnimationDuration() >= 0) {
                        if (captionDurationMilli - captionInfo.getMarchInAnimationDuration() < 500) {
                            nvsCaption.setModularCaptionOutAnimationDuration(captionDurationMilli - captionInfo.getMarchInAnimationDuration());
                        }

                        nvsCaption.setModularCaptionInAnimationDuration(captionInfo.getMarchInAnimationDuration());
                    }

                    nvsCaption.applyModularCaptionOutAnimation(captionInfo.getMarchOutAnimationUuid());
                    // The out-animation check mirrors the in check and can overwrite the in
                    // duration just set: with 2000 ms and an out animation of 1600 ms, the in
                    // duration becomes 400.
                    if (captionInfo.getMarchOutAnimationDuration() >= 0) {
                        if (captionDurationMilli - captionInfo.getMarchOutAnimationDuration() < 500) {
                            nvsCaption.setModularCaptionInAnimationDuration(captionDurationMilli - captionInfo.getMarchOutAnimationDuration());
                        }

                        nvsCaption.setModularCaptionOutAnimationDuration(captionInfo.getMarchOutAnimationDuration());
                    }
                }
            }

            // A negative alignment value keeps the style's alignment.
            int aligment = captionInfo.getAlignVal();
            if (aligment >= 0) {
                nvsCaption.setTextAlignment(aligment);
            }

            // Orientation 1 forces vertical layout, 2 forces horizontal, and any other value
            // leaves the layout alone.
            if (1 == captionInfo.getOrientationType()) {
                nvsCaption.setVerticalLayout(true);
            } else if (2 == captionInfo.getOrientationType()) {
                nvsCaption.setVerticalLayout(false);
            }

            if (captionInfo.getList() != null) {
                nvsCaption.setTextSpanList(captionInfo.getList());
            }

            if (captionInfo.getUsedColorFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                NvsColor nvsColor = ColorUtil.parseNvsColor(captionInfo.getCaptionColor());
                if (nvsColor != null) {
                    // Stored alpha is a percentage, so 80 becomes 0.8 on the parsed colour.
                    nvsColor.a = (float) captionInfo.getCaptionColorAlpha() / 100.0F;
                    nvsCaption.setTextColor(nvsColor);
                }
            }

            if (captionInfo.getUsedBackgroundFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                NvsColor nvsColor = ColorUtil.parseNvsColor(captionInfo.getCaptionBackground());
                if (nvsColor != null) {
                    nvsColor.a = (float) captionInfo.getCaptionBackgroundAlpha() / 100.0F;
                    nvsCaption.setBackgroundColor(nvsColor);
                }
            }

            if (captionInfo.getUsedBackgroundRadiusFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                nvsCaption.setBackgroundRadius(captionInfo.getCaptionBackgroundRadius());
            }

            if (captionInfo.getUsedBackgroundPaddingFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                nvsCaption.setBoundaryPaddingRatio(captionInfo.getCaptionBackgroundPadding());
            }

            // Scale and rotation share one flag, so X and Y scale and rotation are applied
            // together or not at all.
            if (captionInfo.getUsedScaleRotationFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                float scaleX = captionInfo.getScaleFactorX();
                float scaleY = captionInfo.getScaleFactorY();
                nvsCaption.setScaleX(scaleX);
                nvsCaption.setScaleY(scaleY);
                nvsCaption.setRotationZ(captionInfo.getRotation());
            }

            nvsCaption.setTemplateAttachment("MSTemplate-ReplaceId", captionInfo.getLayerId());
            // The z value is applied for every caption, outside any flag check.
            nvsCaption.setZValue(captionInfo.getLayerZVal());
            if (captionInfo.getUsedOutlineFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                boolean hasOutline = captionInfo.isHasOutline();
                nvsCaption.setDrawOutline(hasOutline);
                if (hasOutline) {
                    NvsColor outlineColor = ColorUtil.parseNvsColor(captionInfo.getOutlineColor());
                    if (outlineColor != null) {
                        outlineColor.a = (float) captionInfo.getOutlineColorAlpha() / 100.0F;
                        nvsCaption.setOutlineColor(outlineColor);
                        nvsCaption.setOutlineWidth(captionInfo.getOutlineWidth());
                    }
                }
            }

            String fontPath = captionInfo.getCaptionFont();
            if (!TextUtils.isEmpty(fontPath)) {
                nvsCaption.setFontByFilePath(fontPath);
            }

            if (captionInfo.getUsedIsBoldFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                nvsCaption.setBold(captionInfo.isBold());
            }

            if (captionInfo.getUsedIsItalicFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                nvsCaption.setItalic(captionInfo.isItalic());
            }

            if (captionInfo.getUsedShadowFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                boolean useShadow = captionInfo.isShadow();
                nvsCaption.setDrawShadow(useShadow);
                if (useShadow) {
                    // The shadow offset is fixed at (7, -7) whatever the layer stores; only its
                    // colour comes from the layer.
                    PointF shadowOffset = new PointF(7.0F, -7.0F);
                    NvsColor shadowColor = ColorUtil.parseNvsColor(captionInfo.getShadowColor());
                    nvsCaption.setShadowOffset(shadowOffset);
                    nvsCaption.setShadowColor(shadowColor);
                }
            }

            if (captionInfo.getUsedUnderlineFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                nvsCaption.setUnderline(captionInfo.isUnderline());
            }

            // A negative font size or a weight of 0 or less means unset, and the style's value is
            // kept.
            float fontSize = captionInfo.getCaptionSize();
            if (fontSize >= 0.0F) {
                nvsCaption.setFontSize(fontSize);
            }

            int weight = captionInfo.getWeight();
            if (weight > 0) {
                nvsCaption.setWeight(weight);
            }

            // Translation is stored normalized and converted to pixels of the current timeline
            // size.
            PointF translation = captionInfo.getTranslation();
            if (translation != null) {
                nvsCaption.setCaptionTranslation(normalizedToPixel(timeline, translation));
            }

            //letterSpacing
            if (captionInfo.getUsedLetterSpacingFlag() == CaptionInfo.ATTRIBUTE_USED_FLAG) {
                // Letter spacing type, letter spacing and line spacing share one flag and are
                // applied together.
                float letterSpacing = captionInfo.getLetterSpacing();
                int letterSpacingType = captionInfo.getLetterSpacingType();
                nvsCaption.setLetterSpacingType(letterSpacingType);
                nvsCaption.setLetterSpacing(letterSpacing);
                nvsCaption.setLineSpacing(captionInfo.getLineSpacing());
            }

        }
    }

    public static void attachCaptions(NvsVideoClip clip, List<CaptionInfo> captionInfos, long offset) {
    }

    /**
     * For each caption with an "id" tag, re-applies the translation of the matching caption layer
     * in TimelineData, converted to pixels at the timeline's current size; captions without a
     * matching layer or translation are left where they are.
     */
    public static void syncCaptionTranslations(NvsTimeline timeline) {
        NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
        while (nvsTimelineCaption != null) {
            String layerId = nvsTimelineCaption.getExprStringVar("id");
            if (layerId != null) {
                PictureBaseDataBean dataItem = TimelineData.getInstance().getLayerById(layerId);
                if (dataItem instanceof CaptionInfo) {
                    PointF translation = ((CaptionInfo) dataItem).getTranslation();
                    if (translation != null) {
                        nvsTimelineCaption.setCaptionTranslation(normalizedToPixel(timeline, translation));
                    }
                }
            }
            nvsTimelineCaption = timeline.getNextCaption(nvsTimelineCaption);
        }
    }

    /**
     * Applies a stored crop to the clip with up to four raw effects found again by attachment:
     * "CutForExtraTransform", a "Transform 2D" marked "CutForTransform", a "Crop" marked with
     * Mask_TYPE "CROP", and a "Transform 2D" marked "Full Transform". Missing ones are appended,
     * so repeated calls update the same effects instead of stacking new ones. transformData must
     * hold every key read below, since a missing key unboxes null and throws.
     */
    public static void applyCrop(NvsTimeline timeline, NvsVideoClip videoClip, EditCutClipInfo cutResultInfo, boolean reSize) {
        CutData cutData = cutResultInfo.getCropInfo();
        if (videoClip != null && cutData != null) {
            if (timeline != null) {
                int count = videoClip.getRawFxCount();
                NvsVideoFx oldMaskFx = null;
                NvsVideoFx oldClipFx = null;
                NvsVideoFx extraRotationFx = null;

                // Each search runs over the effect count taken before any effect was appended in
                // this call.
                for (int i = 0; i < count; ++i) {
                    NvsVideoFx fx = videoClip.getRawFxByIndex(i);
                    if (fx != null) {
                        String attachment = (String) fx.getAttachment("Mask_TYPE");
                        if (TextUtils.equals(fx.getBuiltinVideoFxName(), "Crop") && TextUtils.equals(attachment, "CROP")) {
                            oldMaskFx = fx;
                            break;
                        }
                    }
                }

                for (int i = 0; i < count; ++i) {
                    NvsVideoFx fx = videoClip.getRawFxByIndex(i);
                    if (fx != null && TextUtils.equals(fx.getBuiltinVideoFxName(), "Transform 2D") && fx.getAttachment("CutForTransform") != null) {
                        oldClipFx = fx;
                        break;
                    }
                }

                for (int i = 0; i < count; ++i) {
                    NvsVideoFx fx = videoClip.getRawFxByIndex(i);
                    if (fx != null && fx.getAttachment("CutForExtraTransform") != null) {
                        extraRotationFx = fx;
                        break;
                    }
                }

                if (extraRotationFx == null) {
                    extraRotationFx = videoClip.appendRawBuiltinFx("Transform 2D");
                }

                if (oldClipFx == null) {
                    oldClipFx = videoClip.appendRawBuiltinFx("Transform 2D");
                }

                Map<String, Float> transformData = cutData.getTransformData();
                if (extraRotationFx != null) {
                    extraRotationFx.setAttachment("CutForExtraTransform", true);
                    extraRotationFx.setFloatVal("Scale X", (double) transformData.get("extraScaleX"));
                    extraRotationFx.setFloatVal("Scale Y", (double) transformData.get("extraScaleY"));
                }

                if (oldClipFx != null) {
                    oldClipFx.setBooleanVal("Is Normalized Coord", true);
                    oldClipFx.setAttachment("CutForTransform", true);
                    oldClipFx.setFloatVal("Trans X", (double) transformData.get("transX"));
                    oldClipFx.setFloatVal("Trans Y", (double) transformData.get("transY"));
                    oldClipFx.setFloatVal("Scale X", (double) transformData.get("scaleX"));
                    oldClipFx.setFloatVal("Scale Y", (double) transformData.get("scaleY"));
                    // Both stored rotations are summed and negated. Example: rotationZ 30 and
                    // extraRotationZ 5 give a rotation of -35.
                    float rotation = -(transformData.get("rotationZ") + transformData.get("extraRotationZ"));
                    oldClipFx.setFloatVal("Rotation", (double) rotation);
                }

                // The crop needs at least eight values (four x,y corners); points 0 and 2, at
                // indexes 0–1 and 4–5, are used as opposite corners.
                float[] quadPoints = cutData.getmRegionData();
                if (quadPoints != null && quadPoints.length >= 8) {
                    int ratioId = cutData.getRatio();
                    float ratioValue = cutData.getRatioValue();
                    AspectRatio ratio = AspectRatio.getAspectRatio(ratioId);
                    String ratioStr = ratio == null ? "free" : ratio.getStringValue();
                    NvsVideoFx cropFx;
                    if (oldMaskFx == null) {
                        cropFx = videoClip.appendRawBuiltinFx("Crop");
                        cropFx.setAttachment("Mask_TYPE", "CROP");
                    } else {
                        cropFx = oldMaskFx;
                    }

                    // Raw source mode is switched on before the crop bounds are set on the raw
                    // effect.
                    videoClip.enableRawSourceMode(true);
                    cropFx.setFilterMask(false);
                    cropFx.setStringVal("cropperRatio", ratioStr);
                    cropFx.setFloatVal("cropperAssetAspectRatio", (double) ratioValue);
                    float ossW = 0.0F;
                    float ossH = 0.0F;
                    // The source size is read from the file and downscaled by the same rule as
                    // resolutionFromImage, so bounds are measured in the same pixel space as the
                    // edit resolution.
                    NvsAVFileInfo nvsAVFileInfo = NvsStreamingContext.getAVInfoFromFile(videoClip.getFilePath(), 0);
                    int width;
                    int height;
                    if (nvsAVFileInfo != null) {
                        NvsSize nvsSize = nvsAVFileInfo.getVideoStreamDimension(0);
                        int rotation = nvsAVFileInfo.getVideoStreamRotation(0);
                        width = nvsSize.width;
                        height = nvsSize.height;
                        if ((float) (width * height) > 3686400.0F) {
                            float sourceWidth = (float) width;
                            float sourceHeight = (float) height;
                            float fitScale = Math.min(1920.0F / sourceWidth, 1920.0F / sourceHeight);
                            width = NumberUtil.alignTo((int) (sourceWidth * fitScale), 4);
                            height = NumberUtil.alignTo((int) (sourceHeight * fitScale), 2);
                        }

                        // A stream rotation of 1 or 3 swaps width and height so the crop uses the
                        // displayed orientation.
                        if (rotation == 1 || rotation == 3) {
                            int swap = width;
                            width = height;
                            height = swap;
                        }
                    } else {
                        NvsVideoResolution videoResolution = resolutionFromImage(videoClip.getFilePath());
                        width = videoResolution.imageWidth;
                        height = videoResolution.imageHeight;
                    }

                    // Quad values are normalized around the centre. Example: a 1080×1920 source
                    // with corners (-0.5, 0.5) and (0.5, -0.5) gives left -270, top 480, right
                    // 270, bottom -480, and a crop of 540×960.
                    ossW = (float) width / 2.0F;
                    ossH = (float) height / 2.0F;
                    float left = quadPoints[0] * ossW;
                    float top = quadPoints[1] * ossH;
                    float right = quadPoints[4] * ossW;
                    float bottom = quadPoints[5] * ossH;
                    cropFx.setFloatVal("Bounding Left", (double) left);
                    cropFx.setFloatVal("Bounding Top", (double) top);
                    cropFx.setFloatVal("Bounding Right", (double) right);
                    cropFx.setFloatVal("Bounding Bottom", (double) bottom);
                    float w = Math.abs(right - left);
                    float h = Math.abs(bottom - top);
                    // With reSize the timeline takes the crop size, 540×960 in the example above
                    // after alignment; callers pass false when a frame or background dictates the
                    // size.
                    if (reSize) {
                        timeline.changeVideoSize(NumberUtil.alignTo((int) w, 4), NumberUtil.alignTo((int) h, 2));
                    }

                    NvsVideoResolution videoRes = timeline.getVideoRes();
                    // The smaller of the two ratios fits the crop inside the timeline: a 540×960
                    // crop in a 1080×1920 timeline gives scale 2.
                    float scale = Math.min((float) videoRes.imageWidth * 1.0F / w, (float) videoRes.imageHeight * 1.0F / h);
                    NvsVideoFx rotationFx = null;

                    for (int i = 0; i < count; ++i) {
                        NvsVideoFx fx = videoClip.getRawFxByIndex(i);
                        if (fx != null) {
                            String attachment = (String) fx.getAttachment("Transform");
                            if (TextUtils.equals(fx.getBuiltinVideoFxName(), "Transform 2D") && TextUtils.equals(attachment, "Full Transform")) {
                                rotationFx = fx;
                                break;
                            }
                        }
                    }

                    if (rotationFx == null) {
                        rotationFx = videoClip.appendRawBuiltinFx("Transform 2D");
                        rotationFx.setAttachment("Transform", "Full Transform");
                    }

                    rotationFx.setFloatVal("Scale X", (double) scale);
                    rotationFx.setFloatVal("Scale Y", (double) scale);
                }
            }
        }
    }

    /**
     * Turns on clip property effects and writes the frame layer's scale, translation and rotation;
     * a null clip or frame is ignored.
     */
    public static void applyFrameTransform(NvsVideoClip videoClip, FrameInfo frameInfo) {
        if (videoClip != null && frameInfo != null) {
            videoClip.enablePropertyVideoFx(true);
            NvsFx fx = videoClip.getPropertyVideoFx();
            if (fx != null) {
                fx.setFloatVal("Scale X", (double) frameInfo.getScaleX());
                fx.setFloatVal("Scale Y", (double) frameInfo.getScaleY());
                fx.setFloatVal("Trans X", (double) frameInfo.getTransX());
                fx.setFloatVal("Trans Y", (double) frameInfo.getTransY());
                fx.setFloatVal("Rotation", (double) frameInfo.getRotation());
            }
        }
    }

    /**
     * Drives five built-in effects on the clip, found by built-in name and appended when missing:
     * BasicImageAdjust, Vignette, Sharpen, Tint and Noise. It then writes the colour layer's
     * values into them. A hidden or disabled layer only turns the property effect off and leaves
     * these effects in place.
     */
    public static void applyColorAdjust(NvsVideoClip videoClip, EditColorItemInfo item) {
        if (videoClip != null && item != null) {
            boolean isShow = item.isShow();
            if (isShow && item.isEnable()) {
                videoClip.enablePropertyVideoFx(true);
                int fxCount = videoClip.getFxCount();
                NvsVideoFx adjustFx = null;
                NvsVideoFx vignetteFx = null;
                NvsVideoFx amountFx = null;
                NvsVideoFx tintFx = null;
                NvsVideoFx noiseFx = null;

                // These lookups use the clip's non-raw effect list, unlike the raw-effect searches
                // elsewhere in this class.
                for (int i = 0; i < fxCount; ++i) {
                    NvsVideoFx fx = videoClip.getFxByIndex(i);
                    if (fx != null) {
                        String fxName = fx.getBuiltinVideoFxName();
                        if (fxName != null && !TextUtils.isEmpty(fxName)) {
                            if (fxName.equals("BasicImageAdjust")) {
                                adjustFx = fx;
                            } else if (fxName.equals("Vignette")) {
                                vignetteFx = fx;
                            } else if (fxName.equals("Sharpen")) {
                                amountFx = fx;
                            } else if (fxName.equals("Tint")) {
                                tintFx = fx;
                            } else if (fxName.equals("Noise")) {
                                noiseFx = fx;
                            }
                        }
                    }
                }

                if (adjustFx == null) {
                    adjustFx = videoClip.appendBuiltinFx("BasicImageAdjust");
                    adjustFx.setAttachment("BasicImageAdjust", "BasicImageAdjust");
                }

                if (vignetteFx == null) {
                    vignetteFx = videoClip.appendBuiltinFx("Vignette");
                    vignetteFx.setAttachment("Vignette", "Vignette");
                }

                if (amountFx == null) {
                    amountFx = videoClip.appendBuiltinFx("Sharpen");
                    amountFx.setAttachment("Sharpen", "Sharpen");
                }

                if (tintFx == null) {
                    tintFx = videoClip.appendBuiltinFx("Tint");
                    tintFx.setAttachment("Tint", "Tint");
                }

                if (noiseFx == null) {
                    noiseFx = videoClip.appendBuiltinFx("Noise");
                    noiseFx.setAttachment("Noise", "Noise");
                    // Grayscale noise is set only when the effect is first created; an existing
                    // Noise effect keeps its current setting.
                    noiseFx.setBooleanVal("Grayscale", true);
                }

                adjustFx.setFloatVal("Brightness", (double) item.getBrightnessVal());
                adjustFx.setFloatVal("Contrast", (double) item.getContrastVal());
                adjustFx.setFloatVal("Saturation", (double) item.getSaturationVal());
                adjustFx.setFloatVal("Highlight", (double) item.getmHighLight());
                adjustFx.setFloatVal("Shadow", (double) item.getmShadow());
                adjustFx.setFloatVal("Exposure", (double) item.getExposure());
                tintFx.setFloatVal("Temperature", (double) item.getTemperature());
                tintFx.setFloatVal("Tint", (double) item.getTint());
                // Fade is written as the BasicImageAdjust Blackpoint value on the same effect as
                // the other adjustments.
                NvsVideoFx fadeFx = adjustFx;
                fadeFx.setFloatVal("Blackpoint", (double) item.getFade());
                vignetteFx.setFloatVal("Degree", (double) item.getVignetteVal());
                amountFx.setFloatVal("Amount", (double) item.getSharpenVal());
                noiseFx.setFloatVal("Intensity", (double) item.getDensity());
                NvsVideoFx noiseDensityFx = noiseFx;
                // Noise density is fixed at 0.5, and the layer's density value drives the noise
                // intensity instead.
                noiseDensityFx.setFloatVal("Density", 0.5D);
            } else {
                videoClip.enablePropertyVideoFx(false);
            }
        }
    }

    /**
     * Moves eraser strokes from the placement recorded in stickerInfo to the live sticker's
     * placement, rewriting the points and widths in stickerInfo in place, then rebuilds the
     * sticker's reversed mask region. If stickerInfo already matches the sticker, the mapping is
     * the identity, so this must run before updateStickerInfo copies the new placement in.
     * stickerInfo's translation must be non-null.
     */
    public static void applyStickerMask(NvsTimeline timeline, NvsTimelineAnimatedSticker nvsTimelinePackagedSticker, StickerInfo stickerInfo) {
        if (stickerInfo.getEraserMaskPaths() != null && !stickerInfo.getEraserMaskPaths().isEmpty()) {
            Matrix matrix = new Matrix();
            NvsVideoResolution videoResolution = timeline.getVideoRes();
            float xx = (float) videoResolution.imageWidth / 2.0F;
            float yy = (float) videoResolution.imageHeight / 2.0F;
            long startTiem = System.currentTimeMillis();
            Iterator pathIterator = stickerInfo.getEraserMaskPaths().iterator();

            while (pathIterator.hasNext()) {
                StickerMaskPath stickerMaskPath = (StickerMaskPath) pathIterator.next();
                float oldScale = nvsTimelinePackagedSticker.getScale();
                float newScale = stickerInfo.getScaleFactor();
                // Stroke width is rescaled by live scale over stored scale. Example: width 10 with
                // stored scale 2 and live scale 1 becomes 5.
                if (nvsTimelinePackagedSticker.getScale() != stickerInfo.getScaleFactor()) {
                    float w = Float.parseFloat(stickerMaskPath.getWidth());
                    stickerMaskPath.setWidth(String.valueOf(w / newScale * oldScale));
                }

                if (stickerMaskPath.getPoints() != null) {
                    Iterator pointIterator = stickerMaskPath.getPoints().iterator();

                    while (pointIterator.hasNext()) {
                        StickerMaskPath.MaskPathPoint point = (StickerMaskPath.MaskPathPoint) pointIterator.next();
                        // The first half undoes the stored placement: it moves by the stored
                        // translation in pixels, divides by the stored scale and rotates by 360
                        // minus the stored rotation. The second half applies the live scale,
                        // rotation and pixel translation.
                        matrix.reset();
                        matrix.setTranslate(-stickerInfo.getTranslation().x * xx, -stickerInfo.getTranslation().y * yy);
                        float scale = 1.0F / stickerInfo.getScaleFactor();
                        matrix.postScale(scale, scale);
                        matrix.postRotate(360.0F - stickerInfo.getRotation());
                        float[] first = new float[2];
                        float[] second = new float[2];
                        first[0] = point.x * xx;
                        first[1] = point.y * yy;
                        float scale1 = nvsTimelinePackagedSticker.getScale();
                        // The XOR flips an axis only when the live flip differs from the stored
                        // one, so an unchanged flip state keeps the sign.
                        matrix.postScale(scale1 * (float) ((nvsTimelinePackagedSticker.getHorizontalFlip() ^ stickerInfo.ishFlip()) ? -1 : 1), scale1 * (float) ((nvsTimelinePackagedSticker.getVerticalFlip() ^ stickerInfo.isvFlip()) ? -1 : 1));
                        matrix.postRotate(nvsTimelinePackagedSticker.getRotationZ());
                        matrix.postTranslate(nvsTimelinePackagedSticker.getTranslation().x, nvsTimelinePackagedSticker.getTranslation().y);
                        matrix.mapPoints(second, first);
                        // Points are stored normalized, so the mapped pixel values are divided by
                        // half the timeline size again.
                        point.setX(second[0] / xx);
                        point.setY(second[1] / yy);
                    }
                }
            }

            long martixEndTime = System.currentTimeMillis();
            Log.e("TAG", "StickerMask  matrix  time:" + (martixEndTime - startTiem));
            // The rewritten paths go through the same JSON and storyboard XML steps as addSticker,
            // at the timeline's current size and duration.
            String pathsJson = JsonParseUtil.pathsToJson(stickerInfo.getEraserMaskPaths());
            Log.e("TAG", "StickerMask  ToJson  time:" + (System.currentTimeMillis() - startTiem));
            String stickerMaskStr = JsonParseUtil.buildStoryboardXml(videoResolution.imageWidth, videoResolution.imageHeight, timeline.getDuration(), pathsJson);
            Log.e("TAG", "StickerMask  buildXml time:" + (System.currentTimeMillis() - startTiem));
            nvsTimelinePackagedSticker.setBooleanVal("Enable Region", true);
            nvsTimelinePackagedSticker.setBooleanVal("Reverse Region", true);
            nvsTimelinePackagedSticker.setStringVal("Region Storyboard Description String", stickerMaskStr);
        }
    }

    /**
     * Enables clip property effects and writes the matting layer's scale, translation and
     * rotation; returns the property effect, or null when the clip, layer or effect is missing.
     */
    public static NvsVideoFx applyMattingTransform(NvsVideoClip videoClip, PictureMattingDataBean mattingDataBean) {
        if (videoClip != null && mattingDataBean != null) {
            videoClip.enablePropertyVideoFx(true);
            NvsVideoFx fx = videoClip.getPropertyVideoFx();
            if (fx == null) {
                return null;
            } else {
                fx.setFloatVal("Scale X", (double) mattingDataBean.getScaleX());
                fx.setFloatVal("Scale Y", (double) mattingDataBean.getScaleY());
                fx.setFloatVal("Trans X", (double) mattingDataBean.getTransX());
                fx.setFloatVal("Trans Y", (double) mattingDataBean.getTransY());
                fx.setFloatVal("Rotation", (double) mattingDataBean.getRotation());
                return fx;
            }
        } else {
            return null;
        }
    }

    /**
     * For each sticker with an "id" tag, re-applies the translation of the matching sticker layer
     * in TimelineData, converted to pixels at the timeline's current size. This keeps stickers at
     * the same relative spot after a resize.
     */
    public static void syncStickerTranslations(NvsTimeline timeline) {
        NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = timeline.getFirstAnimatedSticker();
        while (nvsTimelineAnimatedSticker != null) {
            String layerId = nvsTimelineAnimatedSticker.getExprStringVar("id");
            if (layerId != null) {
                PictureBaseDataBean dataItem = TimelineData.getInstance().getLayerById(layerId);
                if (dataItem instanceof StickerInfo) {
                    nvsTimelineAnimatedSticker.setTranslation(normalizedToPixel(timeline, ((StickerInfo) dataItem).getTranslation()));
                }
            }
            nvsTimelineAnimatedSticker = timeline.getNextAnimatedSticker(nvsTimelineAnimatedSticker);
        }
    }

    /**
     * Writes the info's scale, translation and rotation into clip 0's property effect, returning
     * early at the first missing piece: timeline, track, info, clip or effect.
     */
    public static void applyClipFxTransform(NvsTimeline timeline, VideoClipFxInfo videoClipFxInfo) {
        if (timeline == null) {
            return;
        }

        if (timeline.videoTrackCount() == 0) {
            return;
        }

        if (videoClipFxInfo == null) {
            return;
        }

        NvsVideoTrack mainVideoTrack = timeline.getVideoTrackByIndex(0);
        if (mainVideoTrack == null) {
            return;
        }

        if (mainVideoTrack.getClipCount() == 0) {
            return;
        }

        NvsVideoClip nvsVideoClip = mainVideoTrack.getClipByIndex(0);

        if (nvsVideoClip == null) {
            return;
        }

        // The property effect is enabled before it is fetched, so it exists to receive the
        // transform.
        nvsVideoClip.enablePropertyVideoFx(true);

        NvsFx nvsFx = nvsVideoClip.getPropertyVideoFx();

        if (nvsFx == null) {
            return;
        }

        nvsFx.setFloatVal("Scale X", videoClipFxInfo.getScaleX());

        nvsFx.setFloatVal("Scale Y", videoClipFxInfo.getScaleY());

        nvsFx.setFloatVal("Trans X", videoClipFxInfo.getTransX());

        nvsFx.setFloatVal("Trans Y", videoClipFxInfo.getTransY());

        nvsFx.setFloatVal("Rotation", videoClipFxInfo.getRotation());
    }

    /**
     * Applies or clears the cut result's crop on clip 0 of track 0. Shown and enabled layers
     * enable property effects and run applyCrop with reSize. Hidden ones only disable property
     * effects, which leaves the crop effects on the clip.
     */
    public static void applyCutClipFx(NvsTimeline timeline, EditCutClipInfo info, boolean reSize) {
        if (timeline != null && info != null) {
            NvsVideoTrack mainVideoTrack = timeline.getVideoTrackByIndex(0);
            if (mainVideoTrack == null) {
                return;
            }

            NvsVideoClip nvsVideoClip = mainVideoTrack.getClipByIndex(0);
            if (nvsVideoClip == null) {
                return;
            }

            if (info.isShow() && info.isEnable()) {
                nvsVideoClip.enablePropertyVideoFx(true);
                applyCrop(timeline, nvsVideoClip, info, reSize);
            } else {
                nvsVideoClip.enablePropertyVideoFx(false);
            }
        }
    }


    /**
     * Appends a new video track with filePath as a still image clip; returns true once the track
     * exists, even if the clip append then fails.
     */
    public static boolean appendClipToNewTrack(NvsTimeline oldTimeline, String filePath) {
        if (oldTimeline != null && filePath != null) {
            NvsVideoTrack videoTrack = oldTimeline.appendVideoTrack();
            if (videoTrack == null) {
                Log.e("TimelineUtil", "failed to append video track");
                return false;
            } else {
                appendImageClip(videoTrack, filePath);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Appends a new video track with the image trimmed to the project duration, motion mode 2 and
     * no motion animation; returns false for a null timeline or a failed track or clip append.
     */
    public static boolean appendImageToTimeline(NvsTimeline timeline, String filePath) {
        if (timeline == null) {
            return false;
        } else {
            NvsVideoTrack videoTrack = timeline.appendVideoTrack();
            if (videoTrack == null) {
                Log.e("TimelineUtil", "failed to append video track");
                return false;
            } else {
                NvsVideoClip videoClip = videoTrack.appendClip(filePath);
                if (videoClip == null) {
                    return false;
                } else {
                    videoClip.changeTrimOutPoint(TimelineData.getInstance().getDuration(), true);
                    videoClip.setImageMotionMode(2);
                    videoClip.setImageMotionAnimationEnabled(false);
                    return true;
                }
            }
        }
    }

    /**
     * Builds a new main track from TimelineData: the cut result when an edit layer is shown and
     * enabled, otherwise the plain output image. A new track is always appended, so existing
     * tracks stay and this one lands after them.
     */
    public static boolean rebuildMainTrack(NvsTimeline timeline) {
        if (timeline == null) {
            return false;
        } else {
            NvsVideoTrack videoTrack = timeline.appendVideoTrack();
            if (videoTrack == null) {
                Log.e("TimelineUtil", "failed to append video track");
                return false;
            } else {
                EditCutClipInfo cutClipInfo = null;
                List<PictureBaseDataBean> infos = TimelineData.getInstance().getLayers();
                boolean hasStyle = false;
                Iterator iterator = infos.iterator();

                // The last shown and enabled edit layer wins. Any shown background or frame counts
                // as a style here, whatever its make ratio, unlike rebuildTimeline.
                while (iterator.hasNext()) {
                    PictureBaseDataBean info = (PictureBaseDataBean) iterator.next();
                    if (info.isShow() && info.isEnable()) {
                        if (info.getLayerType() == PictureBaseDataBean.LAYER_EDIT && info instanceof EditCutClipInfo) {
                            cutClipInfo = (EditCutClipInfo) info;
                        } else if (info.getLayerType() == PictureBaseDataBean.LAYER_BACKGROUND || info.getLayerType() == PictureBaseDataBean.LAYER_FRAME) {
                            hasStyle = true;
                        }
                    }
                }

                // A styled project skips the crop resize so the style layer can set the timeline
                // size.
                if (cutClipInfo != null) {
                    appendCutClip(videoTrack, cutClipInfo, true, timeline.getVideoRes());
                    applyCutClipFx(timeline, cutClipInfo, !hasStyle);
                } else {
                    NvsVideoClip videoClip = videoTrack.appendClip(TimelineData.getInstance().getOutputPath());
                    if (videoClip == null) {
                        return false;
                    }

                    videoClip.changeTrimOutPoint(TimelineData.getInstance().getDuration(), true);
                    videoClip.setImageMotionMode(2);
                    videoClip.setImageMotionAnimationEnabled(false);
                }

                return true;
            }
        }
    }

    /**
     * Returns the largest size of the new width-to-height ratio that fits inside the given
     * resolution, keeping one side and shrinking the other, then aligning both sides with
     * NumberUtil.alignTo(…, 4).
     */
    public static NvsVideoResolution fitResolutionToRatio(NvsVideoResolution editVideoRes, float newRatio) {
        NvsVideoResolution resultRes = new NvsVideoResolution();
        int videoW = editVideoRes.imageWidth;
        int videoH = editVideoRes.imageHeight;
        float ratio = (float) videoW * 1.0F / (float) videoH;
        // Example: 1920×1080 has ratio 1.78, which is above 1.0, so the height is kept and the
        // result is 1080×1080. A 1080×1920 source at 16/9 keeps width 1080 and gets height
        // 1080/1.78 = 607 before alignment.
        if (ratio > newRatio) {
            resultRes.imageHeight = videoH;
            resultRes.imageWidth = (int) ((float) editVideoRes.imageHeight * newRatio);
        } else {
            resultRes.imageWidth = videoW;
            resultRes.imageHeight = (int) ((float) editVideoRes.imageWidth / newRatio);
        }

        resultRes.imageWidth = NumberUtil.alignTo(resultRes.imageWidth, 4);
        resultRes.imageHeight = NumberUtil.alignTo(resultRes.imageHeight, 4);
        return resultRes;
    }
}
