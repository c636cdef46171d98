// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common), part of ML Kit face detection,
// which no registry serves: the image's pixels, copied when it is made (the caller may recycle the
// bitmap at once). See FaceDetector for how faces are found in them. fromPixels is no ML Kit member:
// it lets the stand-in server judge an uploaded photo by the same face rule.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {

    private final int width;
    private final int height;
    private final int[] pixels;
    private final int rotationDegrees;

    private InputImage(int width, int height, int[] pixels, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new InputImage(width, height, pixels, rotationDegrees);
    }

    /** An image of the given ARGB pixels, row by row. */
    public static InputImage fromPixels(int width, int height, int[] pixels) {
        return new InputImage(width, height, pixels, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** The ARGB colour of pixel (x, y). */
    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }
}
