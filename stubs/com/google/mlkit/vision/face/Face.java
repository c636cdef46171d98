// Stand-in for ML Kit's Face (com.google.mlkit.vision.face), part of ML Kit face detection, which no
// registry serves: one face that the stand-in FaceDetector found, with its bounds in image pixels.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Override
    public String toString() {
        return "Face{" + boundingBox + "}";
    }
}
