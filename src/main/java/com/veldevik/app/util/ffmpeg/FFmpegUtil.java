/*
 * Builds ffmpeg command lines for audio and video edits, and reads a media file's duration through
 * Android's MediaExtractor. Each builder is a pure static method that returns either a String[] of
 * arguments or one space-joined String; some arrays start with an "ffmpeg" token and others do
 * not, so the caller must match the shape its runner expects. Builders that format a template and
 * then split it on single spaces need paths and values free of spaces, because every space ends a
 * token. The two A/V mux builders call getMediaDurationUs to decide whether to add -shortest. The
 * string-returning watermark builders reuse the array from buildDefaultOverlayArgs and drop its
 * leading "ffmpeg" token through joinArgsWithoutPrefix.
 */
package com.veldevik.app.util.ffmpeg;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.veldevik.app.mvp.presenter.VideoEditorUtil;
import com.veldevik.app.util.NumberUtil;
import com.veldevik.app.util.TimeUtil;
import com.veldevik.app.view.bean.BgPoint;
import com.veldevik.app.view.bean.BgRect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The class has no fields, so calls share no state and can run in any order.
 */
public class FFmpegUtil {
    /**
     * Returns the duration in microseconds, the unit of MediaFormat.KEY_DURATION. It reads the
     * first video track, or the first audio track if there is no video. It returns 0 when the file
     * has neither kind of track, when the chosen track has no duration key, or when any step
     * throws. The extractor is released on each of the four exit paths.
     */
    public static long getMediaDurationUs(String filePath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            int videoTrackIndex = findVideoTrackIndex(extractor);
            // -1 is the not-found value from both find methods, so audio is consulted only when no
            // track has a video MIME type.
            if (videoTrackIndex == -1) {
                videoTrackIndex = findAudioTrackIndex(extractor);
                if (videoTrackIndex == -1) {
                    extractor.release();
                    return 0;
                }
            }
            MediaFormat format = extractor.getTrackFormat(videoTrackIndex);
            long duration = 0;
            // A track format need not carry a duration, so the key is checked first and 0 is kept
            // when it is absent.
            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                duration = format.getLong(MediaFormat.KEY_DURATION);
            }
            extractor.release();
            return duration;
        } catch (Exception e) {
            extractor.release();
            return 0;
        }
    }

    /**
     * Scans the tracks in index order and returns the first whose MIME type starts with "audio/",
     * or -1 if none does.
     */
    private static int findAudioTrackIndex(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Works the same way as findAudioTrackIndex but matches the "video/" prefix, so the
     * lowest-indexed video track wins.
     */
    private static int findVideoTrackIndex(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only PNG changes the arguments built by buildFrameExtractArgs. JPEG and OTHER produce the
     * same command.
     */
    public enum ImageType {
        PNG, JPEG, OTHER
    }

    /**
     * Makes the sound swing between the two speakers. Each channel's gain is
     * max(depth*cos(rate*t)+1-depth, 0), where bakStart is the depth and leftStart is the angular
     * rate in radians per second. The right channel is shifted by PI, so it is quiet when the left
     * is loud. For example, with bakStart 0.5 and leftStart 1, the left gain at t=0 is 1 and the
     * right gain is 0.5*cos(PI)+0.5 = 0, and the cycle repeats every 2π ≈ 6.28 s.
     */
    public static String[] buildStereoPanArgs(String input, String output, float leftStart, float bakStart) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-filter_complex");
        // %s on a float uses Float.toString, so the decimal point is always '.'. eval=frame makes
        // the volume expression be re-evaluated for every audio frame instead of once, which is
        // what lets t vary.
        command.add(String.format("channelsplit=channel_layout=stereo[left][right];" +
                        "[left]volume='max((%s*cos(%s*t)+%s),0)':eval=frame[volumeLeft];" +
                        "[right]volume='max((%s*cos(%s*t+PI)+%s),0)':eval=frame[volumeRight];" +
                        "[volumeLeft][volumeRight]amerge=inputs=2",
                bakStart, leftStart, 1f - bakStart,
                bakStart, leftStart, 1f - bakStart));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * Removes backgroundColor from the second input's video, using similarity 0.1 and blend 0.1.
     * The keyed result is scaled to bgWidth x bgHeight and laid over the first input, which is
     * scaled to width x height, at bgX,bgY. -shortest stops the output when the shorter input
     * ends. There is no leading "ffmpeg" token.
     */
    public static String[] buildChromaKeyArgs(String videoA, String videoB, String output, String backgroundColor,
                                              int width, int height, int bgWidth, int bgHeight, int bgX, int bgY) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(videoA);
        command.add("-i");
        command.add(videoB);
        command.add("-shortest");
        command.add("-filter_complex");
        command.add(String.format("[1:v]chromakey=%s:0.1:0.1[ckout];" +
                        "[ckout]scale=%s:%s[ckout1];" +
                        "[0:v]scale=%s:%s[bg];[bg][ckout1]overlay=%s:%s",
                backgroundColor,
                bgWidth, bgHeight, width, height,
                bgX, bgY));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * The crop filter takes width:height:x:y, so the arguments are reordered. For example, x=10,
     * y=20, width=640, height=360 gives "crop=640:360:10:20". There is no "ffmpeg" token.
     * buildCropArgs builds the same command with that token.
     */
    public static String[] buildCropArgsArray(String input, String output, int x, int y, int width, int height) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-vf");
        command.add(String.format("crop=%s:%s:%s:%s", width, height, x, y));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * The output format follows from the output file's extension. Because the formatted string is
     * split on single spaces, neither path may contain a space.
     */
    public static String[] buildConvertCmd(String input, String output) {
        return String.format("ffmpeg -i %s %s", input, output).split(" ");
    }

    /**
     * The -f, -ar and -ac options sit before -i, so they describe the input. A raw PCM file has no
     * header, so ffmpeg needs to be told it is signed 16-bit little-endian at the given rate and
     * channel count.
     */
    @SuppressLint("DefaultLocale")
    public static String[] buildRawPcmArgs(String input, String output, int sampleRate, int channels) {
        return String.format("ffmpeg -f s16le -ar %d -ac %d -i %s %s", sampleRate, channels, input, output).split(" ");
    }

    /**
     * Returns one string without an "ffmpeg" token. It places the second input marginX pixels from
     * the right edge and marginY from the bottom. For example, W=1280, w=200 and marginX=16 give
     * x=1064. The video is re-encoded with libx264 at CRF 20, capped at 1500k with a 3000k buffer.
     * Audio is copied, and +faststart moves the index to the front of the file.
     */
    public static String buildCornerWatermarkString(String inputVideo, int outWidth, int outHeight, String watermark, String outputVideo, int marginX, int marginY) {
        String scaleCmd;
        // Both sizes must be positive to scale the watermark. If either is zero or negative,
        // scale=iw:ih keeps its own size.
        if (outWidth > 0 && outHeight > 0) {
            scaleCmd = String.format("[1]scale=%d:%d[wm];", outWidth, outHeight);
        } else {
            scaleCmd = "[1]scale=iw:ih[wm];";
        }

        // scaleCmd is joined into the template before formatting. This works because it holds no
        // '%' of its own.
        return String.format("-i %s -i %s -filter_complex " +
                        scaleCmd +
                        "[0][wm]overlay=x=W-w-%d:y=H-h-%d " +
                        "-c:v libx264 -preset slow -crf 20 -maxrate 1500k -bufsize 3000k " +
                        "-c:a copy -movflags +faststart %s",
                inputVideo, watermark, marginX, marginY, outputVideo);
    }

    /**
     * Builds the same crop command as buildCropArgsArray, but with "ffmpeg" as the first element.
     * Each value stays one list element, so paths may contain spaces.
     */
    public static String[] buildCropArgs(String input, String output, int x, int y, int width, int height) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-vf");
        command.add(String.format("crop=%s:%s:%s:%s", width, height, x, y));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildLimitDurationCmd(String input, String output, long durationSec, String options) {
        return String.format("ffmpeg -i %s -t %d %s %s", input, durationSec, options, output).split(" ");
    }

    /**
     * Re-encodes the audio with libmp3lame in VBR mode. -aq 0 selects its highest quality setting.
     */
    public static String[] buildMp3EncodeCmd(String input, String output) {
        return String.format("ffmpeg -i %s -acodec libmp3lame -aq 0 %s", input, output).split(" ");
    }

    /**
     * Produces the same array as buildConvertArgs: a plain conversion whose format comes from the
     * output extension.
     */
    public static String[] buildInputPairArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Presizing the target array to command.size() means toArray fills it directly instead of
     * allocating a new one.
     */
    public static String[] buildConvertArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildAudioMixCmd(String input1, String input2, String output) {
        // amix combines the two audio inputs, and duration=first makes the result as long as
        // input1. -strict -2 lets ffmpeg use encoders it marks as experimental.
        return String.format("ffmpeg -i %s -i %s -filter_complex amix=inputs=2:duration=first -strict -2 %s", input1, input2, output)
                .split(" ");
    }

    // A direction of 2 stacks the inputs vertically, any other value horizontally.
    public static String[] buildStackCmd(String input1, String input2, String output, int direction) {
        // The filter name is replaced in the template before the paths are formatted in. A path
        // that happens to contain "hstack" is therefore never altered.
        String template = "ffmpeg -i %s -i %s -filter_complex hstack %s";
        if (direction == 2) {
            template = template.replace("hstack", "vstack");
        }
        return String.format(template, input1, input2, output).split(" ");
    }

    /**
     * Uses the same placement and size fallback as buildCornerWatermarkString but sets no encoder
     * options, so codecs and quality follow ffmpeg's defaults for the output name.
     */
    public static String buildWatermarkStringSimple(String inputVideo, int outWidth, int outHeight, String watermark, String outputVideo, int marginX, int marginY) {
        String scaleCmd;
        if (outWidth > 0 && outHeight > 0) {
            scaleCmd = String.format("[1]scale=%d:%d[wm];", outWidth, outHeight);
        } else {
            scaleCmd = "[1]scale=iw:ih[wm];";
        }

        return String.format("-i %s -i %s -filter_complex " +
                        scaleCmd +
                        "[0][wm]overlay=x=W-w-%d:y=H-h-%d %s",
                inputVideo, watermark, marginX, marginY, outputVideo);
    }

    public static String buildWatermarkString(String inputVideo, int outWidth, int outHeight, String watermark, String outputVideo) {
        // Only outWidth is checked. A positive outWidth with an outHeight of 0 still produces a
        // scale filter containing that 0. The overlay sits flush in the bottom-right corner, since
        // main_w-overlay_w leaves no margin.
        if (outWidth > 0) {
            return String.format("-i %s -i %s -filter_complex [1]scale=%d:%d[wm];[0][wm]overlay=x=main_w-overlay_w:y=main_h-overlay_h %s",
                    inputVideo, watermark, outWidth, outHeight, outputVideo);
        }
        // The fallback reuses the array builder so the unscaled 20,20 overlay is defined in one
        // place. The "ffmpeg" token is dropped to match the string form of the branch above.
        return joinArgsWithoutPrefix(buildDefaultOverlayArgs(inputVideo, watermark, outputVideo));
    }

    /**
     * Copies elements 1 to the end, dropping the first, and joins them with single spaces. A
     * one-element array gives an empty string. An empty array makes copyOfRange throw, because its
     * start index would exceed the length.
     */
    private static String joinArgsWithoutPrefix(String[] args) {
        return TextUtils.join(" ", Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * -ac 2 sets the output to two channels: a mono input is duplicated and a multichannel input
     * is downmixed.
     */
    public static String[] buildToStereoArgs(String inputPath, String outPath) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(inputPath);
        command.add("-ac");
        command.add("2");
        command.add("-y");
        command.add(outPath);
        return command.toArray(new String[0]);
    }

    /**
     * -r placed before -i applies frameRate as the input frame rate. Only PNG forces a codec;
     * JPEG and OTHER leave the encoder to the output name.
     */
    public static String[] buildFrameExtractArgs(String input, ImageType type, int frameRate, String output) {
        List<String> command = new ArrayList<>();
        // Because -threads appears before -i, it applies to decoding this input.
        command.add("-threads");
        command.add("2");
        command.add("-y");
        command.add("-r");
        command.add(String.valueOf(frameRate));
        command.add("-i");
        command.add(String.valueOf(input));
        switch (type) {
            case PNG:
                command.add("-vcodec");
                command.add("png");
                break;
        }
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildJpegFrameExtractArgs(String input, String output) {
        // Uses a fixed input frame rate of 20. JPEG adds no -vcodec, so the encoder comes from the
        // output name.
        return buildFrameExtractArgs(input, ImageType.JPEG, 20, output);
    }

    /**
     * The image2 demuxer reads a numbered file sequence matching inputPattern. -s and -r come
     * after -i, so they set the output size and frame rate rather than describing the input.
     */
    public static String[] buildImagesToVideoArgs(String inputPattern, int frameRate, String output, int width, int height) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        command.add("image2");
        command.add("-i");
        command.add(String.valueOf(inputPattern));
        command.add("-s");
        command.add(width + "x" + height);
        command.add("-r");
        command.add(String.valueOf(frameRate));
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Reads both durations synchronously on the calling thread before building anything. -shortest
     * is added only when the second file outlasts the first. For example, 10 s and 12 s give
     * -shortest and an output of about 10 s. A failed read counts as 0, so an unreadable first
     * file with any positive second duration also adds -shortest. Video is copied and audio is
     * re-encoded to AAC.
     */
    public static String[] buildMuxAvNoPrefixArgs(String mixAudio, String audio, String outPath) {
        List<String> command = new ArrayList<>();
        long audioDuration = getMediaDurationUs(audio);
        long videoDuration = getMediaDurationUs(mixAudio);
        command.add("-i");
        command.add(mixAudio);
        command.add("-i");
        command.add(audio);
        command.add("-c:v");
        command.add("copy");
        command.add("-c:a");
        command.add("aac");
        if (audioDuration > videoDuration) {
            command.add("-shortest");
        }
        command.add(outPath);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildScaleRotateArgs(String input, float rotation, String output, int outWidth, int outHeight) {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-vf");
        // Scaling runs before rotation, and ffmpeg's rotate filter takes radians. Locale.US
        // guarantees a '.' decimal separator, so 1.5708 becomes "rotate=1.57".
        command.add("scale=" + outWidth + ":" + outHeight + "," + String.format(Locale.US, "rotate=%.2f", rotation));
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Writes a rotate tag into the video stream's metadata and copies every stream, so the pixels
     * are not re-encoded. The angle uses two decimals under the device's default locale.
     */
    public static String[] buildRotateMetadataArgs(String input, float rotation, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-metadata:s:v");
        command.add(String.format("rotate=%.2f", rotation));
        command.add("-codec");
        command.add("copy");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * -an drops every audio stream. String.valueOf turns a null path into the literal text "null".
     */
    public static String[] buildStripAudioArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-an");
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Both times go through TimeUtil.formatTime as HH:mm:ss.SSS. Since -t is a duration, the
     * second value is the length of the clip measured from the start point. With -ss after -i,
     * ffmpeg decodes up to the start point instead of jumping there, which is exact but slower.
     * -vn drops video.
     */
    public static String[] buildAudioExtractSegmentArgs(String input, long startSec, long endSec, String output) {
        String startTime = TimeUtil.formatTime(startSec, "HH:mm:ss.SSS");
        String endTime = TimeUtil.formatTime(endSec, "HH:mm:ss.SSS");
        List<String> command = new ArrayList<>();
        command.add("-y");
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-vn");
        command.add("-ss");
        command.add(String.valueOf(startTime));
        command.add("-t");
        command.add(String.valueOf(endTime));
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildClipArgs(String input, long startMs, long durationMs, String output) {
        String startTime = TimeUtil.formatTime(startMs, "HH:mm:ss.SSS");
        String duration = TimeUtil.formatTime(durationMs, "HH:mm:ss.SSS");
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-ss");
        command.add(String.valueOf(startTime));
        command.add("-t");
        command.add(String.valueOf(duration));
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * -r before the first -i sets that input's frame rate. The aac_adtstoasc filter converts AAC
     * from the ADTS stream form to the one MP4 needs. -b:v fixes the video bitrate at 1000k.
     */
    public static String[] buildAacVideoArgs(String input, String audio, int frameRate, String output) {
        List<String> command = new ArrayList<>();
        command.add("-threads");
        command.add("2");
        command.add("-y");
        command.add("-r");
        command.add(String.valueOf(frameRate));
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-i");
        command.add(String.valueOf(audio));
        command.add("-absf");
        command.add("aac_adtstoasc");
        command.add("-b:v");
        command.add("1000k");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildColorEqArgs(String input, float contrast, float brightness, float saturation, float gamma, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-vf");
        // Locale.US keeps '.' as the decimal separator, which the eq option parser needs. For
        // example, contrast 1.2 becomes "contrast=1.20". Audio is copied unchanged.
        command.add(String.format(Locale.US, "eq=contrast=%.2f:brightness=%.2f:saturation=%.2f:gamma=%.2f", contrast, brightness, saturation, gamma));
        command.add("-c:a");
        command.add("copy");
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * A positive outWidth scales the second input to outWidth x outHeight and sets it flush in
     * the bottom-right corner. Otherwise it falls back to an unscaled overlay at 20,20.
     */
    public static String[] buildWatermarkCmd(String input, int outWidth, int outHeight, String watermark, String output) {
        // Builds the same overlay as buildWatermarkString but as an array with "ffmpeg" first,
        // split on spaces, so paths must not contain spaces.
        if (outWidth > 0) {
            return String.format("ffmpeg -i %s -i %s -filter_complex [1]scale=%d:%d[wm];[0][wm]overlay=x=main_w-overlay_w:y=main_h-overlay_h %s",
                    input, watermark, outWidth, outHeight, output).split(" ");
        }
        return buildDefaultOverlayArgs(input, watermark, output);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildAudioSegmentArgs(String input, long startSec, long endSec, String output) {
        String startTime = TimeUtil.formatTime(startSec, "HH:mm:ss.SSS");
        String endTime = TimeUtil.formatTime(endSec, "HH:mm:ss.SSS");
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-vn");
        command.add("-ss");
        command.add(String.valueOf(startTime));
        command.add("-t");
        command.add(String.valueOf(endTime));
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Pads by outWidth on each side and outHeight on top and bottom, and keeps the picture
     * centred. Note that the parameter order is height first. For example, a 1280x720 input with
     * outHeight 20 and outWidth 10 gives a 1300x760 black frame with the picture at 10,20.
     */
    public static String[] buildPadArgs(String input, String output, int outHeight, int outWidth) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-vf");
        command.add(String.format("pad=iw+%d:ih+%d:%d:%d:black", outWidth * 2, outHeight * 2, outWidth, outHeight));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * -ab receives the bitRateMode string and -f receives the encoder string as the format name,
     * so these two strings must be values ffmpeg accepts for those options.
     */
    public static String[] buildAudioParamsArgs(String input, String output, int sampleRate, int bitRate, String bitRateMode, int channelCount, String encoder) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-ar");
        command.add(String.valueOf(sampleRate));
        command.add("-ac");
        command.add(String.valueOf(channelCount));
        command.add("-ab");
        command.add(String.valueOf(bitRateMode));
        command.add("-f");
        command.add(String.valueOf(encoder));
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * The video stream is copied, so the cut can only land on keyframes. The bitRate string
     * becomes the -f format name and frameRate becomes the -ar sample rate. Times are formatted as
     * in the other segment builders.
     */
    public static String[] buildCopySegmentArgs(String input, String output, long startSec, long endSec, int frameRate, String bitRate) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-vcodec");
        command.add("copy");
        command.add("-ss");
        command.add(String.valueOf(TimeUtil.formatTime(startSec, "HH:mm:ss.SSS")));
        command.add("-t");
        command.add(String.valueOf(TimeUtil.formatTime(endSec, "HH:mm:ss.SSS")));
        command.add("-f");
        command.add(String.valueOf(bitRate));
        command.add("-ar");
        command.add(String.valueOf(frameRate));
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Joins a time cut, which uses output-side -ss/-t as in buildAudioSegmentArgs, with the
     * options of buildAudioParamsArgs in one pass.
     */
    public static String[] buildAudioClipArgs(String input, String output, long startSec, long endSec, int sampleRate, int bitRate, String bitRateMode, int channelCount, String encoder) {
        String startTime = TimeUtil.formatTime(startSec, "HH:mm:ss.SSS");
        String endTime = TimeUtil.formatTime(endSec, "HH:mm:ss.SSS");
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-ss");
        command.add(String.valueOf(startTime));
        command.add("-t");
        command.add(String.valueOf(endTime));
        command.add("-ar");
        command.add(String.valueOf(sampleRate));
        command.add("-ac");
        command.add(String.valueOf(channelCount));
        command.add("-ab");
        command.add(String.valueOf(bitRateMode));
        command.add("-f");
        command.add(String.valueOf(encoder));
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildGifCmd(String input, String output, int outWidth, int outputWidth) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-s");
        command.add(outWidth + "x" + outputWidth);
        command.add("-r");
        command.add("15");
        command.add("-f");
        command.add("gif");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Crops to the target shape and then scales. The crop width uses cropHeight and its height
     * uses cropWidth, while x comes from videoHeight and y from videoWidth. For example, size
     * {1080,1920}, outWidth 720 and outputWidth 1280 give ratios 0.5625 and 1.78, so cropHeight =
     * 720*1080/1280 = 607, x = 960-303 = 657, y = 0, and the filter is
     * crop=607:1080:657:0,scale=720:1280.
     */
    public static String[] buildCropScaleArgs(String input, String output, int outWidth, int outputWidth, int endSec) {
        int[] size = VideoEditorUtil.getVideoSize(input);
        int videoWidth = size[0];
        int videoHeight = size[1];

        int cropWidth = videoWidth;
        int cropHeight = videoHeight;

        float videoAspectRatio = videoWidth * 1.0f / videoHeight;
        float scaleAspectRatio = outputWidth * 1.0f / outWidth;
        if (videoAspectRatio > scaleAspectRatio) {
            cropWidth = (int) (outputWidth * 1.0f * videoHeight / outWidth);
        } else {
            cropHeight = (int) (outWidth * 1.0f * videoWidth / outputWidth);
        }

        // The clamp to 0 keeps the offset from going negative when the crop is as large as, or
        // larger than, the half-size it is centred against.
        int x = Math.max(videoHeight / 2 - cropHeight / 2, 0);
        int y = Math.max(videoWidth / 2 - cropWidth / 2, 0);

        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-ss");
        command.add("0");
        // An endSec of 0 means no -t, so the whole input is processed. -preset ultrafast trades
        // file size for encoding speed, and -an drops audio.
        if (endSec != 0) {
            command.add("-t");
            command.add(endSec + "");
        }
        command.add("-preset");
        command.add("ultrafast");

        command.add("-vf");
        command.add(String.format("crop=%d:%d:%d:%d,scale=%d:%d", cropHeight, cropWidth, x, y, outWidth, outputWidth));

        command.add("-an");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Builds the same GIF command as buildGifCmd without the "ffmpeg" token.
     */
    public static String[] buildGifArgsPlain(String input, String output, int outWidth, int outputWidth) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-s");
        command.add(outWidth + "x" + outputWidth);
        command.add("-r");
        command.add("15");
        command.add("-f");
        command.add("gif");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Performs the same crop as buildCropScaleArgs when shouldCrop is true. Otherwise it fits the
     * frame without cropping.
     */
    public static String[] buildCropOrScaleArgs(String input, String output, int outWidth, int outputWidth, int endSec, boolean shouldCrop) {
        int[] size = VideoEditorUtil.getVideoSize(input);
        int videoWidth = size[0];
        int videoHeight = size[1];

        int cropWidth = videoWidth;
        int cropHeight = videoHeight;

        float videoRatio = videoWidth * 1.0f / videoHeight;
        float targetRatio = outputWidth * 1.0f / outWidth;
        if (videoRatio > targetRatio) {
            cropWidth = (int) (outputWidth * 1.0f * videoHeight / outWidth);
        } else {
            cropHeight = (int) (outWidth * 1.0f * videoWidth / outputWidth);
        }

        int x = Math.max(videoHeight / 2 - cropHeight / 2, 0);
        int y = Math.max(videoWidth / 2 - cropWidth / 2, 0);

        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-ss");
        command.add("0");
        if (endSec != 0) {
            command.add("-t");
            command.add(endSec + "");
        }
        command.add("-preset");
        command.add("ultrafast");

        command.add("-vf");
        if (shouldCrop) {
            command.add(String.format("crop=%d:%d:%d:%d,scale=%d:%d", cropHeight, cropWidth, x, y, outWidth, outputWidth));
        } else {
            // The larger ratio is the divisor, so both scaled sides fit within outWidth and
            // outputWidth. For example, size {1080,1920} with outWidth 720 and outputWidth 1280
            // gives scale = max(2.667, 0.844) = 2.667, so the values before alignment are
            // 1920/2.667 = 720 and 1080/2.667 = 405.
            float scale = Math.max(videoHeight * 1.0f / outWidth, videoWidth * 1.0f / outputWidth);
            int width = NumberUtil.alignTo((int) (videoHeight / scale), 2);
            int height = NumberUtil.alignTo((int) (videoWidth / scale), 2);
            command.add(String.format("scale=%d:%d", width, height));
        }

        command.add("-an");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildFrameDumpCmd(String input, int startSec, int durationSec, int frameRate, String output) {
        // "%3d.jpg" is appended after String.format so its '%' is not consumed there and reaches
        // ffmpeg as the image sequence counter. output therefore acts as a filename prefix.
        return (String.format(Locale.CHINESE, "ffmpeg -i %s -ss %s -t %s -r %s %s", input, startSec, durationSec, frameRate, output) + "%3d.jpg").split(" ");
    }

    public static String[] buildDrawTextArgs(String input, String output, String text, int fontSize, String fontFile) {
        List<String> command = new ArrayList<String>();
        command.add("-i");
        command.add(input);
        command.add("-vf");
        command.add(String.format(
                "drawtext=fontfile=%s:fontsize=%s:fontcolor=red:text='%s':x=(w-t*50):y=(h-th)/2", fontFile, fontSize, text));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildSubtitleArgs(String input, String output, String subtitlePath, String fontsDir, String fontName) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-vf");
        // The subtitles filter burns the subtitle file into the picture, looks for fonts in
        // fontsDir, and forces the named font. A ':' in any value would be read as an option
        // separator.
        command.add(String.format("subtitles=%s:fontsdir=%s:force_style=FontName=%s", subtitlePath, fontsDir, fontName));
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildConcatAudioCmd(String input1, String input2, String output) {
        // Joins the first stream of each input end to end as audio only (v=0, a=1). -map [out]
        // writes just that joined stream.
        return String.format("ffmpeg -i %s -i %s -filter_complex [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] %s", input1, input2, output)
                .split(" ");
    }

    public static String[] buildColorBoxOverlayArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-vf");
        // The filter text contains spaces but is added as one list element, so it reaches ffmpeg
        // whole. It draws a 20x20 red box at 10% opacity at 10,10.
        command.add("color=red@0.1:20x20 [c]; [in][c] overlay=10:10");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * -acodec copy writes the audio without re-encoding, so the output extension must name a
     * container that accepts the source's audio codec. -vn drops video.
     */
    public static String[] buildExtractAudioArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-i");
        command.add(input);
        command.add("-acodec");
        command.add("copy");
        command.add("-vn");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * The options before -i describe a headerless input of mono, 16 kHz, signed 16-bit
     * little-endian samples. The output is encoded with libmp3lame at VBR quality 2.
     */
    public static String[] buildPcmToMp3Args(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("-y");
        command.add("-ac");
        command.add("1");
        command.add("-ar");
        command.add("16000");
        command.add("-f");
        command.add("s16le");
        command.add("-i");
        command.add(input);
        command.add("-c:a");
        command.add("libmp3lame");
        command.add("-q:a");
        command.add("2");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * The stream from video (input 1) loops endlessly, up to 32767 frames per pass, and becomes
     * the background: it is scaled to logoRect's size and cropped to blurRect. The stream from
     * logo (input 0) is scaled to cropRect's size, cropped to videoRect, and laid over it at
     * offset. shortest=1 ends the output with the non-looping input.
     */
    public static String[] buildLogoOverlayArgs(String logo, String video, String output, BgRect logoRect, BgRect blurRect, BgRect cropRect, BgRect videoRect, BgPoint offset) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(logo);
        command.add("-i");
        command.add(video);
        command.add("-filter_complex");
        String logoBg = String.format(Locale.CHINA, "[1:v]loop=-1:32767[bg];[bg]scale=%s:%s,crop=%s:%s:%s:%s[logo];",
                logoRect.width(), logoRect.height(), blurRect.width(), blurRect.height(), blurRect.left, blurRect.top);
        // Locale.CHINA formats %.2f with a '.' decimal point. For example, offset.x 12.5 becomes
        // "12.50".
        String overlay = String.format(Locale.CHINA, "[0:v]scale=%s:%s,crop=%s:%s:%s:%s[v1];[logo][v1]overlay=%.2f:%.2f:shortest=1",
                cropRect.width(), cropRect.height(), videoRect.width(), videoRect.height(), videoRect.left, videoRect.top, offset.x, offset.y);

        command.add(logoBg + overlay);
        command.add("-vcodec");
        command.add("libx264");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String buildOverlayStringCmd(String input1, int outWidth, int outHeight, String watermark, String output) {
        // Produces the same bottom-right placement as buildWatermarkString, written with the short
        // W-w:H-h overlay form.
        if (outWidth > 0) {
            return String.format("-i %s -i %s -filter_complex [1]scale=%d:%d[wm];[0][wm]overlay=W-w:H-h %s", input1, watermark, outWidth, outHeight, output);
        }

        return joinArgsWithoutPrefix(buildDefaultOverlayArgs(input1, watermark, output));
    }

    /**
     * Uses three inputs: the video, a mask image held as a stream by -loop 1, and a background.
     * The background loops and is scaled and cropped as in buildLogoOverlayArgs. The mask's alpha
     * channel is extracted and becomes the video's alpha, so only the masked area of the video
     * shows when it is laid over the background at offset.
     */
    public static String[] buildWatermarkOverlayArgs(String input, String mask, String background, String output, BgRect logoRect, BgRect blurRect, BgRect cropRect, BgRect videoRect, BgPoint offset) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-loop");
        command.add("1");
        command.add("-i");
        command.add(mask);
        command.add("-i");
        command.add(background);
        command.add("-filter_complex");

        String logoBg = String.format(Locale.CHINA, "[2:v]loop=-1:32767[bg];[bg]scale=%s:%s,crop=%s:%s:%s:%s[logo];",
                logoRect.width(), logoRect.height(), blurRect.width(), blurRect.height(), blurRect.left, blurRect.top);
        String alphaExtract = "[1:v]alphaextract[mask];";
        // alphamerge needs the mask and the video to have equal dimensions. The mask is therefore
        // scaled to videoRect's size, which is also the crop size of [v1].
        String maskScale = String.format(Locale.CHINA, "[mask]scale=%s:%s[mask1];", videoRect.width(), videoRect.height());
        String videoScale = String.format(Locale.CHINA, "[0:v]scale=%s:%s,crop=%s:%s:%s:%s[v1];",
                cropRect.width(), cropRect.height(), videoRect.width(), videoRect.height(), videoRect.left, videoRect.top);
        String alphaMerge = "[v1][mask1]alphamerge[v2];";
        String overlay = String.format(Locale.CHINA, "[logo][v2]overlay=%.2f:%.2f:shortest=1",
                offset.x, offset.y);

        command.add(logoBg + alphaExtract + maskScale + videoScale + alphaMerge + overlay);
        command.add("-vcodec");
        command.add("libx264");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Uses the same crop arithmetic as buildCropScaleArgs. useFFmpegPrefix decides the first
     * token, and a nonzero length adds -t using Java's float text, for example 3.0f becomes "3.0".
     * The loop filter receives endSec as the loop count, outputHeight as the size and bitRate as
     * the start frame, in that order.
     */
    public static String[] buildLoopCropArgs(boolean useFFmpegPrefix, String input, String output, int outWidth, int outputWidth, float length, int endSec, int outputHeight, int bitRate, boolean shouldCrop) {
        int[] size = VideoEditorUtil.getVideoSize(input);
        int videoWidth = size[0];
        int videoHeight = size[1];
        int cropWidth = videoWidth;
        int cropHeight = videoHeight;
        float videoRatio = videoWidth * 1.0f / videoHeight;
        float targetRatio = outputWidth * 1.0f / outWidth;
        if (videoRatio > targetRatio) {
            cropWidth = (int) (outputWidth * 1.0f * videoHeight / outWidth);
        } else {
            cropHeight = (int) (outWidth * 1.0f * videoWidth / outputWidth);
        }

        int x = Math.max(videoHeight / 2 - cropHeight / 2, 0);
        int y = Math.max(videoWidth / 2 - cropWidth / 2, 0);
        List<String> command = new ArrayList<>();
        if (useFFmpegPrefix) {
            command.add("ffmpeg");
        }
        command.add("-i");
        command.add(input);
        command.add("-ss");
        command.add("0");
        if (length != 0) {
            command.add("-t");
            command.add(length + "");
        }
        command.add("-preset");
        command.add("ultrafast");

        command.add("-vf");
        if (shouldCrop) {
            command.add(String.format("loop=loop=%d:size=%d:start=%d,crop=%d:%d:%d:%d,scale=%d:%d",
                    endSec, outputHeight, bitRate, cropHeight, cropWidth, x, y, outWidth, outputWidth));
        } else {
            // The larger ratio is the divisor, as in buildCropOrScaleArgs. The first scale value
            // comes from videoHeight and the second from videoWidth.
            float scale = Math.max(videoHeight * 1.0f / outWidth, videoWidth * 1.0f / outputWidth);
            int height = NumberUtil.alignTo((int) (videoHeight / scale), 2);
            int width = NumberUtil.alignTo((int) (videoWidth / scale), 2);
            command.add(String.format("loop=loop=%d:size=%d:start=%d,scale=%d:%d",
                    endSec, outputHeight, bitRate, height, width));
        }

        command.add("-an");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * Lays the second input over the first at a fixed 20,20 without scaling. The watermark
     * builders fall back to this, and the string variants drop its leading "ffmpeg".
     */
    public static String[] buildDefaultOverlayArgs(String input1, String input2, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input1);
        command.add("-i");
        command.add(input2);
        command.add("-filter_complex");
        command.add("overlay=x=20:y=20");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * The concat demuxer reads input as a list of files to join. -safe 0 accepts absolute paths in
     * that list. -c copy requires every listed file to share the same codec parameters.
     */
    public static String[] buildConcatListArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        command.add("concat");
        command.add("-safe");
        command.add("0");
        command.add("-i");
        command.add(input);
        command.add("-c");
        command.add("copy");
        command.add("-threads");
        command.add("5");
        command.add("-y");
        command.add(output);
        String[] cmd = new String[command.size()];
        command.toArray(cmd);
        return cmd;
    }

    /**
     * -r before -i reinterprets the input's timing at frameRate instead of dropping or duplicating
     * frames on output.
     */
    public static String[] buildFrameRateArgs(String input, int frameRate, String output) {
        List<String> command = new ArrayList<>();
        command.add("-threads");
        command.add("2");
        command.add("-y");
        command.add("-r");
        command.add(String.valueOf(frameRate));
        command.add("-i");
        command.add(input);
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * The outputCodec string is passed to -f, so it must be a format (muxer) name. -ar resamples
     * the audio to sampleRate.
     */
    public static String[] buildAudioConvertArgs(String input, String output, String outputCodec, int sampleRate) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-f");
        command.add(outputCodec);
        command.add("-ar");
        command.add(String.valueOf(sampleRate));
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Reads the file passed as video into audioDuration and the file passed as audio into
     * videoDuration. -shortest is therefore added only when the second input outlasts the first,
     * the same rule as buildMuxAvNoPrefixArgs. The audio file is input 0 and the video file is
     * input 1.
     */
    public static String[] buildMuxAvArgs(String audio, String video, String output) {
        List<String> command = new ArrayList<>();
        long audioDuration = getMediaDurationUs(video);
        long videoDuration = getMediaDurationUs(audio);
        command.add("ffmpeg");
        command.add("-i");
        command.add(audio);
        command.add("-i");
        command.add(video);
        command.add("-c:v");
        command.add("copy");
        command.add("-c:a");
        command.add("aac");
        if (audioDuration > videoDuration) {
            command.add("-shortest");
        }
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildOverlayCmd(String input, String overlay, String output) {
        // Places the second input's top-left corner on the first input's top-left corner,
        // unscaled.
        return String.format("ffmpeg -i %s -i %s -filter_complex overlay=0:0 %s", input, overlay, output)
                .split(" ");
    }

    /**
     * When reverse is true, -ignore_loop 0 before the overlay input makes the GIF demuxer follow
     * the file's own loop setting. The black colour source is outWidth x outputWidth, the second
     * input is scaled to outputHeight x bitRate and centred. For example, 720x406 on 720x1280 sits
     * at y=640-203=437. shortest=1 stops the endless colour source when the second input ends.
     */
    public static String[] buildOverlayOnBackgroundArgs(String input, boolean reverse, String overlay, int outWidth, int outputWidth, int outputHeight, int bitRate, String output) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        if (reverse) {
            command.add("-ignore_loop");
            command.add("0");
            command.add("-i");
            command.add(overlay);
        } else {
            command.add("-i");
            command.add(overlay);
        }

        command.add("-filter_complex");
        command.add(String.format("color=0x000000:%sx%s[bg];[1:0]scale=%s:%s[bg1];[bg][bg1]overlay=W/2-w/2:H/2-h/2:shortest=1",
                outWidth, outputWidth, outputHeight, bitRate));

        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * Builds the same list-based concat as buildConcatListArgs, but without -threads and without
     * -y, so an existing output file is not replaced automatically.
     */
    public static String[] buildConcatFileArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        command.add("concat");
        command.add("-safe");
        command.add("0");
        command.add("-i");
        command.add(String.valueOf(input));
        command.add("-c");
        command.add("copy");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * The output format and codecs are chosen by ffmpeg from the output file name.
     */
    public static String[] buildInputArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add(output);
        return command.toArray(new String[0]);
    }

    public static String[] buildRemuxCmd(String input, String output) {
        // Copies both streams into the container named by the output extension without
        // re-encoding.
        return String.format("ffmpeg -i %s -vcodec copy -acodec copy %s", input, output).split(" ");
    }

    public static String[] buildFrameLimitCmd(String input, String output) {
        // -nr is ffmpeg's encoder noise-reduction option, set here to 500.
        return String.format("ffmpeg -i %s -nr 500 %s", input, output).split(" ");
    }

    public static String[] buildReverseCmd(String path, String newPath) {
        // The reverse filter holds every frame of the clip in memory before writing, so memory use
        // grows with clip length. Only the reversed video is mapped, so audio is dropped.
        return String.format("ffmpeg -i %s -filter_complex [0:v]reverse[v] -map [v] %s", path, newPath).split(" ");
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildScreenRecordCmd(String captureSize, int duration, String output) {
        return String.format("ffmpeg -vcodec mpeg4 -b 1000 -r 10 -g 300 -vd x11:0,0 -s %s -t %d %s", captureSize, duration, output).split(" ");
    }

    /**
     * anullsrc produces endless silence at 44100 Hz. -shortest ends the output with the real
     * input, so the silence lasts exactly as long as that input.
     */
    public static String[] buildAddSilenceArgs(String input, String output) {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(input);
        command.add("-f");
        command.add("lavfi");
        command.add("-i");
        command.add("anullsrc=r=44100");
        command.add("-shortest");
        command.add("-y");
        command.add(String.valueOf(output));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Maps all streams of both inputs and copies them. The second output video stream, which is
     * the cover when the input has exactly one video stream, is encoded as PNG and marked
     * attached_pic so players show it as artwork.
     */
    public static String[] buildAttachCoverArgs(String input, String cover, String output) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-i");
        command.add(cover);
        command.add("-map");
        command.add("0");
        command.add("-map");
        command.add("1");
        command.add("-c");
        command.add("copy");
        command.add("-c:v:1");
        command.add("png");
        command.add("-disposition:v:1");
        command.add("attached_pic");
        command.add("-y");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    public static String[] buildLoopCutCmd(String path, String outPath, String newPath, String times) {
        // Values are taken by position: outPath fills the -stream_loop count, path is the input,
        // newPath is the -t duration, and times is the output. -stream_loop N plays the input N
        // extra times, and -t cuts the result.
        return String.format("ffmpeg -stream_loop %s -i %s -c copy -t %s %s", outPath, path, newPath, times).split(" ");
    }

    public static String[] buildOverwriteArgs(String input, String output) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(input);
        command.add("-y");
        command.add(output);
        return command.toArray(new String[0]);
    }

    /**
     * The concat protocol joins firstPath and newPath byte by byte, which suits MPEG-TS segments.
     */
    public static String[] getConcatTSCmd(String firstPath, String newPath, String output) {
        // The '|' between the two paths is not a space, so the concat URL survives the split as
        // one token. Only audio is copied; video uses ffmpeg's default encoder for the output.
        return String.format("ffmpeg -i concat:%s|%s -acodec copy %s", firstPath, newPath, output).split(" ");
    }

    /**
     * Uses three inputs. The image is repeated for previewDuration seconds at imageWidth frames
     * per second. The audio file must also carry a video stream, because the filter reads [1:v].
     * An anullsrc stream supplies audioDuration seconds of silence.
     */
    public static String[] buildImageSlideshowArgs(String image, int imageWidth,
                                                   float previewDuration, String audio, float audioDuration,
                                                   String output, int outputWidth, int outputHeight) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-loop");
        command.add("1");
        command.add("-framerate");
        command.add(String.valueOf(imageWidth));
        command.add("-t");
        command.add(String.valueOf(previewDuration));
        command.add("-i");
        command.add(image);
        command.add("-i");
        command.add(audio);
        command.add("-f");
        command.add("lavfi");
        command.add("-t");
        command.add(String.valueOf(audioDuration));
        command.add("-i");
        command.add("anullsrc=channel_layout=stereo:sample_rate=44100");
        command.add("-filter_complex");
        // The video joins the scaled image with the second input's video, and the audio puts the
        // silence first and then the second input's audio. Equal previewDuration and audioDuration
        // keep the two tracks aligned. unsafe=1 lets concat accept segments whose formats differ.
        command.add(String.format("[0:v]scale=%d:%d[outv0];[1:v]scale=%d:%d[outv1];" +
                        "[outv0][outv1]concat=n=2:v=1:a=0:unsafe=1[outv];[2:a][1:a]concat=n=2:v=0:a=1[outa]",
                outputWidth, outputHeight, outputWidth, outputHeight));
        command.add("-map");
        command.add("[outv]");
        command.add("-map");
        command.add("[outa]");
        command.add("-f");
        command.add("mp4");
        command.add("-vcodec");
        command.add("libx264");
        command.add("-c:a");
        command.add("aac");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add("-s");
        command.add(outputWidth + "x" + outputHeight);
        command.add("-preset");
        command.add("superfast");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }

    /**
     * Values are taken by position: output fills the -s size and count is the file written. -t
     * 0.001 limits the output to the very start of the input.
     */
    public static String[] buildSingleFrameCmd(String file, String output, String count) {
        return String.format("ffmpeg -i %s -f image2 -t 0.001 -s %s %s", file, output, count).split(" ");
    }

    /**
     * The parameter named output is the input path and destination is the file written. keyint=24
     * caps the keyframe interval at 24 frames, and audio is copied.
     */
    public static String[] buildH264TranscodeArgs(String output, String destination) {
        List<String> command = new ArrayList<>();
        command.add("-i");
        command.add(String.valueOf(output));
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("superfast");
        command.add("-x264opts");
        command.add("keyint=24");
        command.add("-acodec");
        command.add("copy");
        command.add("-f");
        command.add("mp4");
        command.add(String.valueOf(destination));
        return command.toArray(new String[command.size()]);
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildExtractFrameArgs(String input, float outputHeight, String output, boolean useFFmpegPrefix) {
        List<String> command = new ArrayList<>();
        if (useFFmpegPrefix) {
            command.add("ffmpeg");
        }
        command.add("-i");
        command.add(input);
        command.add("-ss");
        command.add(String.format(Locale.US, "%.2f", outputHeight));
        command.add("-frames:v");
        command.add("1");
        command.add(output);
        return command.toArray(new String[command.size()]);
    }
}
