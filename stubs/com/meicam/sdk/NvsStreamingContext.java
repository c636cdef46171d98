// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The engine. It renders nothing: playback and seeking only move the current position. A compile
// writes the timeline's source videos to the output file (a copy of a single whole file, else a remux
// of the kept spans one after another, with the audio clip in place of the videos' own sound when the
// timeline has one; images become still frames, one a second) and reports the result once on the main
// thread; effects, stickers, captions and watermarks are not burned in. A timeline it can't write
// that way (images with videos or sound, overlapping clips, clips of different codecs, mixed audio) fails.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NvsStreamingContext {
    private static final int STATE_STOPPED = 0;
    private static final int STATE_COMPILE = 5;
    private static final int ERROR_CANCELLED = 1;
    private static final int ERROR_FAILED = 2;

    private static NvsStreamingContext instance;
    static Context appContext;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompileCallback compileCallback;
    private CompileCallback3 compileCallback3;
    private Compile currentCompile;
    private int state = STATE_STOPPED;
    private long position;

    public static class SdkVersion {
        public int majorVersion;
        public int minorVersion;
        public int revisionNumber;
    }

    public static class templateFootageInfo {
        public String footageId;
        public String filePath;
        public String reverseFilePath;
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback3 {
        void onCompileCompleted(NvsTimeline timeline, boolean isHardwareEncoder, int errorType, String stringInfo, int flags);
    }

    /** Playback reports nothing, since nothing plays. */
    public interface PlaybackCallback {
    }

    public interface StreamingEngineCallback {
    }

    public static synchronized NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return getInstance();
    }

    /** The one main context, made on first use when init was not called. */
    public static synchronized NvsStreamingContext getInstance() {
        if (instance == null) {
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    /** False: the stand-in has no face detection. */
    public static boolean initHumanDetection(Context context, String modelPath, String licensePath, int flags) {
        return false;
    }

    /** 0: the stand-in has no AR module. */
    public static int hasARModule() {
        return 0;
    }

    public static NvsAVFileInfo getAVInfoFromFile(String path, int extraFlags) {
        return NvsAVFileInfo.probe(path);
    }

    /** 0.0.0, the stand-in's own version. */
    public SdkVersion getSdkVersion() {
        return new SdkVersion();
    }

    public NvsStreamingContext createAuxiliaryStreamingContext(int flags) {
        return new NvsStreamingContext();
    }

    public void destoryAuxiliaryStreamingContext(NvsStreamingContext context) {
        if (context != null) {
            context.stop();
        }
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return NvsAssetPackageManager.get();
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        if (videoRes == null || videoRes.imageWidth <= 0 || videoRes.imageHeight <= 0) {
            return null;
        }
        return new NvsTimeline(videoRes);
    }

    /**
     * A timeline for an installed template, null for any other id. Its size follows the aspect set
     * by changeTemplateAspectRatio (9:16 when none is set). Each footage's file (its reverse file
     * where a clip is reversed) sits where the template's clips of that footage sit, cut to the
     * file's length; footage given no file stays empty.
     */
    public NvsTimeline createTimeline(String templateId, List<templateFootageInfo> footages) {
        NvsAssetPackageManager manager = NvsAssetPackageManager.get();
        List<NvsAssetPackageManager.NvsTemplateFootageDesc> descs = manager.getTemplateFootages(templateId);
        if (descs == null) {
            return null;
        }
        NvsVideoResolution res = sizeOfAspect(manager.templateAspect(templateId));
        NvsTimeline timeline = new NvsTimeline(res != null ? res : sizeOfAspect(4));
        Map<String, templateFootageInfo> files = new HashMap<>();
        for (templateFootageInfo footage : footages == null ? new ArrayList<templateFootageInfo>() : footages) {
            files.put(footage.footageId, footage);
        }
        place(timeline, descs, files);
        return timeline;
    }

    private static void place(NvsTimeline timeline, List<NvsAssetPackageManager.NvsTemplateFootageDesc> descs, Map<String, templateFootageInfo> files) {
        for (NvsAssetPackageManager.NvsTemplateFootageDesc desc : descs) {
            place(timeline, desc.timelineClipFootages, files);
            templateFootageInfo file = files.get(desc.id);
            if (file == null || file.filePath == null) {
                continue;
            }
            for (NvsAssetPackageManager.NvsTemplateFootageCorrespondingClipInfo clip : desc.correspondingClipInfos) {
                int track = Math.max(0, clip.trackIndex);
                while (timeline.videoTrackCount() <= track) {
                    timeline.appendVideoTrack();
                }
                String path = clip.needReverse && file.reverseFilePath != null ? file.reverseFilePath : file.filePath;
                timeline.getVideoTrackByIndex(track).placeClip(path, clip.inpoint, clip.trimIn, clip.trimOut);
            }
        }
    }

    /** 1 16:9, 2 1:1, 4 9:16, 8 4:3, 16 3:4, on a 1080 short side; null for other flags. */
    static NvsVideoResolution sizeOfAspect(int aspect) {
        int[] wh;
        switch (aspect) {
            case 1: wh = new int[]{1920, 1080}; break;
            case 2: wh = new int[]{1080, 1080}; break;
            case 4: wh = new int[]{1080, 1920}; break;
            case 8: wh = new int[]{1440, 1080}; break;
            case 16: wh = new int[]{1080, 1440}; break;
            default: return null;
        }
        NvsVideoResolution res = new NvsVideoResolution();
        res.imageWidth = wh[0];
        res.imageHeight = wh[1];
        res.imagePAR = new NvsRational(1, 1);
        return res;
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null;
    }

    /** Output settings change nothing: the stand-in writes the source media as it is. */
    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
    }

    public void setCustomCompileVideoHeight(int height) {
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback3(CompileCallback3 callback) {
        compileCallback3 = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
    }

    public void clearCachedResources(boolean asynchronous) {
    }

    /** 0 stopped, 5 compiling. */
    public int getStreamingEngineState() {
        return state;
    }

    /** Nothing plays: the position moves to start and the engine stays stopped. */
    public boolean playbackTimeline(NvsTimeline timeline, long start, long end, int videoSizeMode, boolean preload, int flags) {
        if (timeline == null) {
            return false;
        }
        position = start;
        return true;
    }

    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        position = timestamp;
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return position;
    }

    /** Lets the window map between its pixels and the timeline's. */
    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (liveWindow == null) {
            return false;
        }
        liveWindow.timeline = timeline;
        return true;
    }

    /** The font's family: its file name without the extension, or "" when the file is missing. */
    public String registerFontByFilePath(String fontPath) {
        return fontPath != null && new File(fontPath).isFile() ? fontFamilyOf(fontPath) : "";
    }

    static String fontFamilyOf(String fontPath) {
        String name = fontPath == null ? "" : new File(fontPath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Empty: the stand-in reads no font tables. */
    public List<NvsFontInfo> getFontInfoByFilePath(String fontPath) {
        return new ArrayList<>();
    }

    /**
     * The frame of the top video clip at timestamp, fitted into the timeline's size times
     * proxyScale; null when there is no clip there or its file can't be decoded.
     */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        NvsClip clip = null;
        for (NvsVideoTrack track : timeline.videoTracks) {
            for (NvsClip c : track.clips) {
                if (c.inPoint <= timestamp && timestamp < c.getOutPoint()) {
                    clip = c;
                }
            }
        }
        if (clip == null) {
            return null;
        }
        Bitmap frame;
        if (clip.fileInfo.isImage) {
            frame = BitmapFactory.decodeFile(clip.filePath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(clip.filePath);
                frame = retriever.getFrameAtTime(clip.trimIn + timestamp - clip.inPoint, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        }
        if (frame == null) {
            return null;
        }
        NvsVideoResolution res = timeline.getVideoRes();
        float proxy = proxyScale == null || proxyScale.den == 0 ? 1f : (float) proxyScale.num / proxyScale.den;
        int width = Math.max(1, Math.round(res.imageWidth * proxy));
        int height = Math.max(1, Math.round(res.imageHeight * proxy));
        float fit = Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight());
        float w = frame.getWidth() * fit;
        float h = frame.getHeight() * fit;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(frame, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * Starts writing [start, end) of the timeline to outputPath; a compile already running is
     * cancelled first. The result comes once, on the main thread: onCompileProgress(100) and
     * onCompileFinished, or onCompileFailed; then onCompileCompleted with error type 0 (done),
     * 1 (cancelled by stop) or 2 (failed).
     */
    public boolean compileTimeline(NvsTimeline timeline, long start, long end, String outputPath, int videoResolutionGrade, int videoBitrateGrade, int flags) {
        stop();
        Compile job = new Compile(timeline, flags);
        currentCompile = job;
        state = STATE_COMPILE;
        worker.execute(() -> {
            String error;
            try {
                error = write(timeline, start, end, outputPath);
            } catch (Throwable e) {
                error = "compile failed: " + e;
            }
            String result = error;
            mainHandler.post(() -> {
                if (result != null || currentCompile != job) {
                    new File(outputPath).delete();
                }
                if (currentCompile == job) {
                    currentCompile = null;
                    state = STATE_STOPPED;
                    deliver(job, compileCallback, compileCallback3, result == null ? 0 : ERROR_FAILED, result);
                }
            });
        });
        return true;
    }

    /** Cancels a running compile, whose result then comes with error type 1; otherwise does nothing. */
    public void stop() {
        Compile job = currentCompile;
        if (job == null) {
            return;
        }
        currentCompile = null;
        state = STATE_STOPPED;
        CompileCallback callback = compileCallback;
        CompileCallback3 callback3 = compileCallback3;
        mainHandler.post(() -> deliver(job, callback, callback3, ERROR_CANCELLED, "cancelled"));
    }

    private static void deliver(Compile job, CompileCallback callback, CompileCallback3 callback3, int errorType, String info) {
        if (callback != null) {
            if (errorType == 0) {
                callback.onCompileProgress(job.timeline, 100);
                callback.onCompileFinished(job.timeline);
            } else {
                callback.onCompileFailed(job.timeline);
            }
        }
        if (callback3 != null) {
            callback3.onCompileCompleted(job.timeline, (job.flags & 1) == 0, errorType, info, 0);
        }
    }

    private static final class Compile {
        final NvsTimeline timeline;
        final int flags;

        Compile(NvsTimeline timeline, int flags) {
            this.timeline = timeline;
            this.flags = flags;
        }
    }

    /** Writes the file on the worker thread; returns null when done, else why it can't. */
    private static String write(NvsTimeline timeline, long start, long end, String outputPath) throws IOException {
        if (timeline == null || outputPath == null || end <= start) {
            return "nothing to compile";
        }
        List<NvsClip> videos = clipsIn(timeline.videoTracks, start, end);
        List<NvsClip> audios = clipsIn(timeline.audioTracks, start, end);
        if (videos.isEmpty() || audios.size() > 1) {
            return "the stand-in writes video clips with at most one audio clip";
        }
        videos.sort(Comparator.comparingLong(clip -> clip.inPoint));
        boolean images = videos.get(0).fileInfo.isImage;
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).fileInfo.isImage != images) {
                return "the stand-in writes images or videos, not both";
            }
            if (i > 0 && videos.get(i).inPoint < videos.get(i - 1).getOutPoint()) {
                return "the stand-in writes clips one after another, not over each other";
            }
        }
        File out = new File(outputPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        if (images) {
            return audios.isEmpty() ? stills(timeline, videos, start, end, out) : "the stand-in puts no sound under images";
        }
        NvsClip video = videos.get(0);
        boolean whole = videos.size() == 1 && video.trimIn == 0 && (video.fileInfo.durationUs <= 0 || video.trimOut >= video.fileInfo.durationUs)
                && start <= video.inPoint && end >= video.getOutPoint();
        if (whole && audios.isEmpty()) {
            Files.copy(new File(video.filePath).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return null;
        }
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        List<MediaExtractor> extractors = new ArrayList<>();
        try {
            List<NvsClip> owners = new ArrayList<>();
            List<Integer> tracks = new ArrayList<>();
            if (!addTrack(muxer, videos, "video/", extractors, owners, tracks)) {
                muxer.release();
                return remux(videos, audios, start, end, out);
            }
            if (!addTrack(muxer, audios.isEmpty() ? videos : audios, "audio/", extractors, owners, tracks) && !audios.isEmpty()) {
                return "no audio track in " + audios.get(0).filePath;
            }
            muxer.setOrientationHint(video.fileInfo.rotation * 90);
            muxer.start();
            for (int i = 0; i < extractors.size(); i++) {
                copySamples(extractors.get(i), muxer, tracks.get(i), owners.get(i), start, end);
            }
            muxer.stop();
            return null;
        } finally {
            for (MediaExtractor extractor : extractors) {
                extractor.release();
            }
            muxer.release();
        }
    }

    /**
     * The same remux read and written by jcodec, for files the platform's extractor can't read (as under
     * Robolectric): H.264 MP4 clips one after another, with a WAV clip's PCM in place of their sound.
     */
    private static String remux(List<NvsClip> videos, List<NvsClip> audios, long start, long end, File out) throws IOException {
        try (SeekableByteChannel channel = NIOUtils.writableChannel(out)) {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(channel);
            MuxerTrack track = null;
            for (NvsClip clip : videos) {
                try (SeekableByteChannel in = NIOUtils.readableChannel(new File(clip.filePath))) {
                    MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(in);
                    if (demuxer.getVideoTracks().isEmpty() || demuxer.getVideoTracks().get(0).getMeta().getCodec() != Codec.H264) {
                        return "the video clips have no video track of one kind";
                    }
                    DemuxerTrack source = demuxer.getVideoTracks().get(0);
                    track = track != null ? track : muxer.addVideoTrack(Codec.H264, source.getMeta().getVideoCodecMeta());
                    long from = clip.trimIn + Math.max(0, start - clip.inPoint);
                    long to = clip.trimIn + Math.min(end, clip.getOutPoint()) - clip.inPoint;
                    for (Packet p; (p = source.nextFrame()) != null; ) {
                        long us = p.pts * 1_000_000L / p.timescale;
                        if (us < from || us >= to) {
                            continue;
                        }
                        track.addFrame(Packet.createPacket(p.data, us - from + Math.max(0, clip.inPoint - start),
                                1_000_000, p.duration * 1_000_000L / p.timescale, p.frameNo, p.frameType, null));
                    }
                }
            }
            if (!audios.isEmpty()) {
                ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(audios.get(0).filePath).toPath())).order(ByteOrder.LITTLE_ENDIAN);
                if (wav.remaining() < 44 || wav.getInt(0) != 0x46464952 || wav.getInt(12) != 0x20746d66 || wav.getShort(20) != 1) {
                    return "no audio track in " + audios.get(0).filePath;
                }
                ByteBuffer samples = ByteBuffer.wrap(wav.array(), 44, wav.capacity() - 44).slice();
                if (wav.getShort(34) == 8) { // unsigned 8-bit samples go in as signed 16-bit ones
                    ByteBuffer wide = ByteBuffer.allocate(2 * samples.remaining()).order(ByteOrder.LITTLE_ENDIAN);
                    while (samples.hasRemaining()) {
                        wide.putShort((short) (((samples.get() & 255) - 128) << 8));
                    }
                    samples = wide.flip();
                }
                muxer.addPCMAudioTrack(new AudioFormat(wav.getInt(24), wav.getShort(34) == 8 ? 16 : wav.getShort(34), wav.getShort(22), true, false))
                        .addSamples(samples);
            }
            muxer.finish();
            return null;
        }
    }

    /**
     * Encodes each image clip as still frames, one a second and at least one, fitted into the
     * timeline's shape at about 352 pixels on the short side (H.264, 1 fps).
     */
    private static String stills(NvsTimeline timeline, List<NvsClip> clips, long start, long end, File out) throws IOException {
        NvsVideoResolution res = timeline.getVideoRes();
        NvsRational proxy = new NvsRational(352, Math.min(res.imageWidth, res.imageHeight));
        float scale = (float) proxy.num / proxy.den;
        int width = Math.max(16, Math.round(res.imageWidth * scale / 16) * 16);
        int height = Math.max(16, Math.round(res.imageHeight * scale / 16) * 16);
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, 1);
        for (NvsClip clip : clips) {
            Bitmap frame = getInstance().grabImageFromTimeline(timeline, clip.inPoint, proxy);
            if (frame == null) {
                return "can't read the image " + clip.filePath;
            }
            int[] pixels = new int[width * height];
            Bitmap.createScaledBitmap(frame, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] data = picture.getPlaneData(0);
            for (int i = 0; i < pixels.length; i++) {
                data[3 * i] = (byte) (((pixels[i] >> 16) & 255) - 128);
                data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 255) - 128);
                data[3 * i + 2] = (byte) ((pixels[i] & 255) - 128);
            }
            long seconds = (Math.min(end, clip.getOutPoint()) - Math.max(start, clip.inPoint)) / 1_000_000L;
            for (long i = 0; i < Math.max(1, seconds); i++) {
                encoder.encodeNativeFrame(picture);
            }
        }
        encoder.finish();
        return null;
    }

    private static List<NvsClip> clipsIn(List<? extends NvsTrack> tracks, long start, long end) {
        List<NvsClip> result = new ArrayList<>();
        for (NvsTrack track : tracks) {
            for (NvsClip clip : track.clips) {
                if (clip.inPoint < end && clip.getOutPoint() > start) {
                    result.add(clip);
                }
            }
        }
        return result;
    }

    /**
     * Adds one muxer track for the clips' first tracks whose type starts with prefix; false (and
     * nothing added) unless every clip's file has one, all of the first one's type.
     */
    private static boolean addTrack(MediaMuxer muxer, List<NvsClip> clips, String prefix, List<MediaExtractor> extractors,
                                    List<NvsClip> owners, List<Integer> tracks) throws IOException {
        List<MediaExtractor> opened = new ArrayList<>();
        MediaFormat first = null;
        for (NvsClip clip : clips) {
            MediaExtractor extractor = new MediaExtractor();
            opened.add(extractor);
            extractor.setDataSource(clip.filePath);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(prefix)) {
                    extractor.selectTrack(i);
                    format = extractor.getTrackFormat(i);
                }
            }
            if (format == null || (first != null && !first.getString(MediaFormat.KEY_MIME).equals(format.getString(MediaFormat.KEY_MIME)))) {
                for (MediaExtractor e : opened) {
                    e.release();
                }
                return false;
            }
            first = first == null ? format : first;
        }
        int track = muxer.addTrack(first);
        extractors.addAll(opened);
        owners.addAll(clips);
        for (int i = 0; i < clips.size(); i++) {
            tracks.add(track);
        }
        return true;
    }

    /** Copies the clip's samples that fall in [start, end) of the timeline, from the key frame before. */
    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, NvsClip clip, long start, long end) {
        long from = clip.trimIn + Math.max(0, start - clip.inPoint);
        long to = clip.trimIn + Math.min(end, clip.getOutPoint()) - clip.inPoint;
        long offset = Math.max(0, clip.inPoint - start);
        extractor.seekTo(from, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        ByteBuffer buffer = ByteBuffer.allocate(8 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long first = -1;
        int size;
        while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
            long time = extractor.getSampleTime();
            if (time >= to) {
                break;
            }
            if (first < 0) {
                first = time;
            }
            info.set(0, size, time - first + offset, extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME);
            muxer.writeSampleData(track, buffer, info);
            if (!extractor.advance()) {
                break;
            }
        }
    }
}
