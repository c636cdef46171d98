// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A timeline: its size, its tracks, and the effects, stickers and captions laid over it. The lists
// hand back the very objects that were added; each remove returns the item after the removed one.
package com.meicam.sdk;

import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final NvsVideoResolution videoRes;
    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    private final List<NvsTimelineVideoFx> videoFxs = new ArrayList<>();
    private final List<NvsTimelineAnimatedSticker> stickers = new ArrayList<>();
    private final List<NvsTimelineCaption> captions = new ArrayList<>();
    /** The watermark laid over the whole timeline: file, width, height, opacity, position, margins; null when none. */
    private Object[] watermark;

    NvsTimeline(NvsVideoResolution res) {
        videoRes = new NvsVideoResolution();
        videoRes.imageWidth = res.imageWidth;
        videoRes.imageHeight = res.imageHeight;
        videoRes.imagePAR = res.imagePAR;
        videoRes.bitDepth = res.bitDepth;
    }

    /** Records the one watermark of the timeline, replacing any earlier one. */
    public boolean addWatermark(String filePath, int width, int height, float opacity, int position, int marginX, int marginY) {
        // The watermark is only stored in this stub and is never drawn, neither in preview nor in
        // a compiled file, unlike the Meicam SDK, which lays it over the timeline's rendered
        // video.
        watermark = new Object[]{filePath, width, height, opacity, position, marginX, marginY};
        return true;
    }

    public void deleteWatermark() {
        watermark = null;
    }

    /** A copy of the current size. */
    public NvsVideoResolution getVideoRes() {
        NvsVideoResolution res = new NvsVideoResolution();
        res.imageWidth = videoRes.imageWidth;
        res.imageHeight = videoRes.imageHeight;
        res.imagePAR = videoRes.imagePAR;
        res.bitDepth = videoRes.bitDepth;
        return res;
    }

    /** The end of the longest track. */
    public long getDuration() {
        long end = 0;
        for (NvsTrack track : videoTracks) {
            end = Math.max(end, track.getEnd());
        }
        for (NvsTrack track : audioTracks) {
            end = Math.max(end, track.getEnd());
        }
        return end;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public boolean changeVideoSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        videoRes.imageWidth = width;
        videoRes.imageHeight = height;
        return true;
    }

    /** The stand-in applies no themes, so there is none to remove. */
    public void removeCurrentTheme() {
    }

    public NvsTimelineVideoFx addPackagedTimelineVideoFx(long inPoint, long duration, String packageId) {
        // The effect is only listed in this stub and its package is never applied to any frame,
        // unlike the Meicam SDK, which renders a packaged timeline effect over its span.
        NvsTimelineVideoFx fx = new NvsTimelineVideoFx(packageId, inPoint, inPoint + duration);
        videoFxs.add(fx);
        return fx;
    }

    public NvsTimelineVideoFx getFirstTimelineVideoFx() {
        return videoFxs.isEmpty() ? null : videoFxs.get(0);
    }

    public NvsTimelineVideoFx getLastTimelineVideoFx() {
        return videoFxs.isEmpty() ? null : videoFxs.get(videoFxs.size() - 1);
    }

    public NvsTimelineVideoFx getNextTimelineVideoFx(NvsTimelineVideoFx fx) {
        return neighbour(videoFxs, fx, 1);
    }

    public NvsTimelineVideoFx getPrevTimelineVideoFx(NvsTimelineVideoFx fx) {
        return neighbour(videoFxs, fx, -1);
    }

    public NvsTimelineVideoFx removeTimelineVideoFx(NvsTimelineVideoFx fx) {
        return remove(videoFxs, fx);
    }

    /** A sticker from a package; its box is a quarter of the timeline's shorter side. */
    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String packageId) {
        float side = Math.min(videoRes.imageWidth, videoRes.imageHeight) / 4f;
        return addSticker(new NvsTimelineAnimatedSticker(packageId, side, side, inPoint, inPoint + duration));
    }

    /** A sticker showing an image; its box is the image's size. Null when the image can't be read. */
    public NvsTimelineAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String packageId, String customImagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(customImagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return addSticker(new NvsTimelineAnimatedSticker(packageId, options.outWidth, options.outHeight, inPoint, inPoint + duration));
    }

    private NvsTimelineAnimatedSticker addSticker(NvsTimelineAnimatedSticker sticker) {
        stickers.add(sticker);
        return sticker;
    }

    public NvsTimelineAnimatedSticker getFirstAnimatedSticker() {
        return stickers.isEmpty() ? null : stickers.get(0);
    }

    public NvsTimelineAnimatedSticker getNextAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        return neighbour(stickers, sticker, 1);
    }

    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        return remove(stickers, sticker);
    }

    public List<NvsTimelineAnimatedSticker> getAnimatedStickersByTimelinePosition(long position) {
        List<NvsTimelineAnimatedSticker> result = new ArrayList<>();
        for (NvsTimelineAnimatedSticker sticker : stickers) {
            if (sticker.getInPoint() <= position && position < sticker.getOutPoint()) {
                result.add(sticker);
            }
        }
        return result;
    }

    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration, false);
        caption.applyCaptionStyle(captionStylePackageId);
        captions.add(caption);
        return caption;
    }

    public NvsTimelineCaption addModularCaption(String text, long inPoint, long duration) {
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration, true);
        captions.add(caption);
        return caption;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        return neighbour(captions, caption, 1);
    }

    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        return remove(captions, caption);
    }

    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long position) {
        List<NvsTimelineCaption> result = new ArrayList<>();
        for (NvsTimelineCaption caption : captions) {
            if (caption.getInPoint() <= position && position < caption.getOutPoint()) {
                result.add(caption);
            }
        }
        return result;
    }

    private static <T> T neighbour(List<T> list, T item, int step) {
        int i = list.indexOf(item);
        return i < 0 || i + step < 0 || i + step >= list.size() ? null : list.get(i + step);
    }

    private static <T> T remove(List<T> list, T item) {
        int i = list.indexOf(item);
        if (i < 0) {
            return null;
        }
        list.remove(i);
        return i < list.size() ? list.get(i) : null;
    }

    /** A new list of the corners of a w x h box centred on c, turned by degrees (counter-clockwise, y up): left-top, left-bottom, right-bottom, right-top. */
    static List<PointF> box(PointF c, float w, float h, float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        float[][] corners = {{-w / 2, h / 2}, {-w / 2, -h / 2}, {w / 2, -h / 2}, {w / 2, h / 2}};
        List<PointF> points = new ArrayList<>(4);
        for (float[] p : corners) {
            points.add(new PointF(c.x + p[0] * cos - p[1] * sin, c.y + p[0] * sin + p[1] * cos));
        }
        return points;
    }
}

