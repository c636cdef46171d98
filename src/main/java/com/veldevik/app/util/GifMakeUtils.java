package com.veldevik.app.util;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.veldevik.app.util.gif.GifImageDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifMakeUtils {

    /**
     * The first frame of the gif file at path, as a drawable; its bitmap is null when the file
     * can't be read or holds no frame.
     */
    public static BitmapDrawable decode(String path) {
        GifImageDecoder decoder = new GifImageDecoder();
        try (InputStream in = new FileInputStream(path)) {
            decoder.read(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(Resources.getSystem(), decoder.getFirstFrame());
    }
}
