package com.veldevik.app.shadows;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/**
 * Stands in for the platform's media parser behind MediaMetadataRetriever, which Robolectric lacks: for an MP4 file
 * set by path, with nothing a test registered for it, the keys the code asks (duration, video width, height and
 * rotation) come from the file's boxes (jcodec), and a frame at any time is its first picture (jcodec FrameGrab).
 * Any other file answers nothing, as the platform does for the video keys of an image (the callers read image
 * headers themselves); anything registered by hand is left to Robolectric's shadow.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowFileMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private File file;
    private MovieBox movie;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        file = null;
        movie = null;
        if (path == null || !new File(path).isFile()) return;
        try {
            movie = MP4Util.parseMovie(new File(path));
            if (movie != null) file = new File(path);
        } catch (Exception | AssertionError notMp4) {
            movie = null;
        }
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String registered = super.extractMetadata(keyCode);
        return registered != null || movie == null ? registered : fromMovie(movie, keyCode);
    }

    private static String fromMovie(MovieBox movie, int keyCode) {
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) {
            return movie.getTimescale() <= 0 ? null : String.valueOf(movie.getDuration() * 1000 / movie.getTimescale());
        }
        TrakBox video = movie.getVideoTrack();
        if (video == null) return null;
        TrackHeaderBox header = video.getTrackHeader();
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                Size coded = video.getCodedSize();
                int w = coded != null ? coded.getWidth() : (int) header.getWidth();
                int h = coded != null ? coded.getHeight() : (int) header.getHeight();
                return String.valueOf(keyCode == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? w : h);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return header.isOrientation90() ? "90" : header.isOrientation180() ? "180" : header.isOrientation270() ? "270" : "0";
            default:
                return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap registered = super.getFrameAtTime(timeUs, option);
        if (registered != null || file == null) return registered;
        try (FileChannelWrapper channel = NIOUtils.readableChannel(file)) {
            Picture picture = FrameGrab.createFrameGrab(channel).getNativeFrame();
            if (picture == null) return null;
            Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
            Transform transform = ColorUtil.getTransform(picture.getColor(), rgb.getColor());
            transform.transform(picture, rgb);
            byte[] data = rgb.getPlaneData(0);
            int[] pixels = new int[rgb.getWidth() * rgb.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                // jcodec keeps each sample as a signed byte shifted by -128
                int r = data[3 * i] + 128, g = data[3 * i + 1] + 128, b = data[3 * i + 2] + 128;
                pixels[i] = 0xff000000 | r << 16 | g << 8 | b;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, rgb.getWidth(), rgb.getHeight(), Bitmap.Config.ARGB_8888);
            return picture.getCrop() == null ? bitmap
                    : Bitmap.createBitmap(bitmap, 0, 0, picture.getCroppedWidth(), picture.getCroppedHeight());
        } catch (Exception | AssertionError notVideo) {
            return null;
        }
    }
}
