// Stand-in for ML Kit's FaceDetection (com.google.mlkit.vision.face), part of ML Kit face detection,
// which no registry serves: hands out the stand-in FaceDetector.
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
