/*
 * Runs a Camera2 preview into a TextureView and records short H.264 MP4 clips from the same
 * camera. init waits for the view's first layout, squares the view and calls startPreview.
 * startPreview starts a background looper thread and opens the camera once the surface exists, and
 * the device callback then builds a preview-only session. startRecord tears that session down,
 * prepares a MediaRecorder and builds a new session that feeds both the preview and the recorder
 * surfaces. Device, session, request and recorder sit in shared fields that these callbacks
 * replace in turn, and stop, onPause and release close them and join the background thread.
 */
package com.veldevik.app.view.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.veldevik.app.util.FileUtil;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class Camera2Manager {
    public static final String CAMERA_ID_FRONT = "1";//前置摄像头
    public static final String CAMERA_ID_BACK = "0";//后置摄像头
    private static final String TAG = "Camera2Manager";
    /**
     * Defaults to CAMERA_ID_FRONT, which the constructor keeps when it is passed a null or empty
     * id.
     */
    private String cameraID = CAMERA_ID_FRONT;
    private CameraManager mCameraManager;

    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraCaptureSession;
    /**
     * Rebuilt by onOpen for preview and by configRecordCapture for recording;
     * mSessionStateCallback repeats whichever builder is current when a session finishes
     * configuring.
     */
    private CaptureRequest.Builder mPreviewCaptureRequest;
    /**
     * Background looper for every camera callback and repeating request; startPreview creates it
     * only when absent, and stopChildThread tears it down.
     */
    private HandlerThread mChildHandlerThread;
    private Handler mChildHandler;

    private TextureView textureView;
    private Activity context;
    private Camera2Listener camera2Listener;
    private MediaRecorder mMediaRecorder;

    /**
     * Absolute path of the clip being recorded; configMediaRecorder sets it and onRecordComplete
     * receives it.
     */
    String videoPath;
    CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
        }

        // Shared by the preview and the recording sessions: it stores the new session and starts
        // repeating the current request on the background handler, so frames only flow once this
        // asynchronous callback has run.
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            mCameraCaptureSession = session;
            try {
                mCameraCaptureSession.setRepeatingRequest(mPreviewCaptureRequest.build(), mSessionCaptureCallback, mChildHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each override only forwards to the base class; the object serves as the listener passed to
     * setRepeatingRequest.
     */
    CameraCaptureSession.CaptureCallback mSessionCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override
        public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    };
    CameraDevice.StateCallback mCameraDeviceStateCallback = new CameraDevice.StateCallback() {
        // Clearing the device makes stop() skip closeCamera afterwards, because stop() checks
        // mCameraDevice first.
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            mCameraDevice = null;
        }

        // Runs on mChildHandler because openCamera registers this callback with that handler, so
        // onOpen and its session setup happen off the UI thread.
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            onOpen(camera);
        }
    };

    /**
     * The activity is later used for the camera service, the permission check and posting layout
     * changes to the UI thread.
     */
    public Camera2Manager(TextureView textureView, String cameraID, Activity activity) {
        this.textureView = textureView;
        if (!TextUtils.isEmpty(cameraID)) {
            this.cameraID = cameraID;
        }
        this.context = activity;
    }

    /**
     * Closes the session before the device and then finishes the recorder, nulling each one so a
     * repeat call skips it; recorder stop failures and any other exception are swallowed so the
     * remaining steps still run.
     */
    private void closeCamera() {
        try {
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }

            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                }
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
        }
    }

    private void configMediaRecorder(final long maxDuration) throws IOException {
        // Any earlier face.mp4 in the save directory is deleted, so each recording replaces the
        // last one.
        File videoFile = new File(FileUtil.getSaveDir() + File.separator + "face.mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        videoPath = videoFile.getAbsolutePath();

        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and its
        // settings, all before prepare; the SURFACE source means frames arrive through getSurface.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoEncodingBitRate(2764800);
        mMediaRecorder.setVideoFrameRate(15);

        // Uses the same size chooser as the preview, so the recorder and the camera stream agree
        // on dimensions.
        final Size captureSize = getMatchingSize2();

        Log.e(TAG, "导出大小:" + captureSize.getWidth() + "__" + captureSize.getHeight());

        mMediaRecorder.setVideoSize(captureSize.getWidth(), captureSize.getHeight());
        // Rotation metadata for the MP4: the camera's SENSOR_ORIENTATION when it can be read,
        // otherwise 270.
        int orientationHint = 270;
        try {
            Integer sensorOrientation = mCameraManager.getCameraCharacteristics(cameraID).get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (sensorOrientation != null) {
                orientationHint = sensorOrientation;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        mMediaRecorder.setOrientationHint(orientationHint);
        // A non-positive limit falls back to 3000 ms; for example startRecord(0) records three
        // seconds and startRecord(5000) records five. The long is cast to int for setMaxDuration.
        long finalMaxDuration = maxDuration;
        if (maxDuration <= 0) {
            finalMaxDuration = 3 * 1000L;
        }
        mMediaRecorder.setMaxDuration((int) finalMaxDuration);
        // On an encoder error the recorder is stopped and released before the listener hears of
        // it, with the platform's what and extra codes wrapped in CameraRecordException.
        mMediaRecorder.setOnErrorListener((mediaRecorder, what, extra) -> {
            stopRecorder();
            if (camera2Listener != null) {
                camera2Listener.onRecordError(new CameraRecordException("录制失败", what, extra));
            }
        });
        long finalMaxDuration1 = finalMaxDuration;
        // Reaching the maximum duration is the normal end of a clip: the recorder is finalised,
        // and the listener gets the path and the limit that was used rather than a measured
        // length.
        mMediaRecorder.setOnInfoListener((mediaRecorder, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecorder();
                if (camera2Listener != null) {
                    camera2Listener.onRecordComplete(videoPath, finalMaxDuration1);
                }
            }
        });
        // prepare must run before the recorder's surface is used; the temporary Surface over the
        // preview texture is released in finally whether or not prepare throws.
        Surface previewSurface = new Surface(textureView.getSurfaceTexture());
        mMediaRecorder.setPreviewDisplay(previewSurface);
        mMediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        try {
            mMediaRecorder.prepare();
        } finally {
            previewSurface.release();
        }
    }

    /**
     * Needs a running preview, so that mCameraCaptureSession and mCameraDevice are set; if they
     * are not, the exception propagates to startRecord, which reports it.
     */
    private void configRecordCapture(long maxDuration) throws IOException, CameraAccessException {
        // The preview session is stopped and closed first, because the new session has to include
        // the recorder surface and replaces it.
        mCameraCaptureSession.stopRepeating();
        mCameraCaptureSession.close();
        mCameraCaptureSession = null;
        // Prepares the recorder, which makes the getSurface call below valid.
        configMediaRecorder(maxDuration);
        Size captureSize = getMatchingSize2();

        Log.e(TAG, "编辑大小:" + captureSize.getWidth() + "__" + captureSize.getHeight());

        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        surfaceTexture.setDefaultBufferSize(captureSize.getWidth(), captureSize.getHeight());
        Surface previewSurface = new Surface(surfaceTexture);
        Surface recorderSurface = mMediaRecorder.getSurface();

        mPreviewCaptureRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        mPreviewCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        mPreviewCaptureRequest.addTarget(previewSurface);
        // Both targets receive every repeating frame, so the on-screen preview continues while
        // recording.
        mPreviewCaptureRequest.addTarget(recorderSurface);
        // The session is configured asynchronously; frames reach the recorder once
        // mSessionStateCallback's onConfigured issues the repeating request.
        mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, recorderSurface), mSessionStateCallback, mChildHandler);
    }

    /**
     * Stores the opened device, sizes the texture buffer to the chosen capture size and starts a
     * preview-only session with continuous-picture autofocus; any exception is only printed.
     */
    private void onOpen(CameraDevice camera) {
        try {
            mCameraDevice = camera;
            final Size captureSize = getMatchingSize2();
            Log.e(TAG, "预览大小:" + captureSize.getWidth() + "__" + captureSize.getHeight());
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(captureSize.getWidth(), captureSize.getHeight());
            Surface previewSurface = new Surface(surfaceTexture);
            mPreviewCaptureRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mPreviewCaptureRequest.addTarget(previewSurface);
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface), mSessionStateCallback, mChildHandler);
            // Resizes the view to the capture aspect on the UI thread once the session has been
            // requested.
            onOpenInUI(captureSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets height = width × captureWidth / captureHeight in integer arithmetic; for example, width
     * 600 with a 720×480 capture gives 600×720/480 = 900. It is skipped when the view or activity
     * is gone or the activity is finishing.
     */
    private void onOpenInUI(Size captureSize) {
        if (textureView == null || this.context == null || this.context.isFinishing()) {
            return;
        }
        // onOpen runs on the background looper, so the usual path is the runOnUiThread branch; the
        // direct branch covers a call made on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(TAG, "============runOnUiThread================");
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            layoutParams.height = layoutParams.width * captureSize.getWidth() / captureSize.getHeight();
            textureView.setLayoutParams(layoutParams);
        } else {
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "============runOnUiThread================");
                    ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                    layoutParams.height = layoutParams.width * captureSize.getWidth() / captureSize.getHeight();
                    textureView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Opens only when the CAMERA permission is granted; otherwise nothing happens and the caller
     * gets no callback or error. Exceptions from openCamera are swallowed as well.
     */
    private void openCamera() {
        if (mCameraManager == null) {
            mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                mCameraManager.openCamera(cameraID, mCameraDeviceStateCallback, mChildHandler);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Scans every camera id and keeps the last one whose LENS_FACING is front, because the loop
     * never breaks; cameraID stays unchanged if none match or an exception is thrown.
     */
    private void selectCamera() {
        if (mCameraManager == null) {
            Log.e(TAG, "selectCamera: CameraManager is null");
        }
        try {
            String[] cameraIDs = mCameraManager.getCameraIdList();
            if (cameraIDs.length == 0) {
                Log.e(TAG, "selectCamera: cameraIdList length is 0");
            }

            for (String id : cameraIDs) {
                if (mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraID = id;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches stop the background thread and the recorder; closeCamera runs only while a
     * device is held.
     */
    private void stop() {
        if (mCameraDevice == null) {
            stopChildThread();
            stopRecorder();
            return;
        }

        closeCamera();
        stopChildThread();
        stopRecorder();
    }

    /**
     * quitSafely lets messages already queued run, and join blocks the caller until the looper
     * thread ends; only then are the thread and handler fields cleared.
     */
    private void stopChildThread() {
        if (mChildHandlerThread != null) {
            try {
                mChildHandlerThread.quitSafely();
                mChildHandlerThread.join();
                mChildHandlerThread = null;
                mChildHandler = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks a JPEG output size near a target 720 wide and 480 high. Round j (1 to 40) admits sizes
     * whose height is strictly within 480 ± 5j, keeps the one whose width is closest to 720, and
     * stops at the first round that found any. For example, with 1280×720, 720×480 and 640×480,
     * round 1 admits heights 476 to 484, and 720×480 (width gap 0) beats 640×480 (gap 80).
     */
    private Size getMatchingSize2() {
        Size ideaSelectSize = null;

        try {
            CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraID);
            Size[] sizes = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);

            if (sizes == null) { //如果没有获取到，返回默认预览尺寸
                return new Size(480, 720);
            }

            int ctScreenH = 480;
            int ctScreenW = 720;

            for (int j = 1; j < 41; j++) { //每轮将高度允许误差放宽5
                for (int i = 0; i < sizes.length; i++) {
                    Size itemSize = sizes[i];

                    // The bounds are exclusive, so the last round admits heights 281 to 679; on
                    // equal width gaps the earlier-listed size stays, because only a strictly
                    // smaller gap replaces the pick.
                    if (itemSize.getHeight() < (ctScreenH + (5 * j)) && itemSize.getHeight() > (ctScreenH - (5 * j))) {
                        if (ideaSelectSize == null) {
                            ideaSelectSize = itemSize;
                        } else if (Math.abs(ctScreenW - itemSize.getWidth()) < Math.abs(ctScreenW - ideaSelectSize.getWidth())) {
                            ideaSelectSize = itemSize;
                        }
                    }
                }
                if (ideaSelectSize != null) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getMatchingSize2: 选择的分辨率宽度=" + ideaSelectSize.getWidth());
        Log.e(TAG, "getMatchingSize2: 选择的分辨率高度=" + ideaSelectSize.getHeight());
        return ideaSelectSize;
    }

    public Camera2Listener getCamera2Listener() {
        return camera2Listener;
    }

    /**
     * Waits for the first global layout so the view has real dimensions, then makes it square from
     * the smaller side (1080×1500 becomes 1080×1080) and starts the preview. The listener is
     * removed so this runs once, and nothing happens without a view.
     */
    public void init() {
        if (textureView == null) {
            return;
        }
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.e(TAG, "============onGlobalLayout================");
                textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                int minWH = Math.min(textureView.getWidth(), textureView.getHeight());
                layoutParams.width = minWH;
                layoutParams.height = minWH;
                textureView.setLayoutParams(layoutParams);

                startPreview();
            }
        });
    }

    public void onDestory() {
        release();
    }

    /**
     * Closes the camera and joins the background thread, swallowing any exception; onResume
     * rebuilds both through startPreview.
     */
    public void onPause() {
        try {
            stop();
        } catch (Exception e) {
        }
    }

    public void onResume() {
        startPreview();
    }

    /**
     * Stops everything, then drops the view and activity references; a later startPreview finds no
     * view and opens no camera.
     */
    public void release() {
        stop();
        textureView = null;
        context = null;
        mMediaRecorder = null;
    }

    public void setCamera2Listener(Camera2Listener camera2Listener) {
        this.camera2Listener = camera2Listener;
    }

    /**
     * Starts the background thread only when none exists, then opens the camera at once if the
     * texture surface is available, or leaves that to mSurfaceTextureListener.
     */
    public void startPreview() {
        if (mChildHandlerThread == null) {
            mChildHandlerThread = new HandlerThread("CameraBackground");
            mChildHandlerThread.start();
            mChildHandler = new Handler(mChildHandlerThread.getLooper());
        }
        if (textureView != null) {
            if (textureView.isAvailable()) {
                openCamera();
            } else {
                textureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }
        }
    }

    /**
     * maxRecorder is in milliseconds, and a non-positive value means 3000. Any failure while
     * rebuilding the session or starting is printed, the recorder is released, and the listener
     * receives the exception.
     */
    public void startRecord(long maxRecorder) {
        try {
            configRecordCapture(maxRecorder);
            if (mMediaRecorder != null) {
                mMediaRecorder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopRecorder();
            if (camera2Listener != null) {
                camera2Listener.onRecordError(e);
            }
        }
    }

    /**
     * Returns at once when there is no recorder; a stop failure is printed, but release still runs
     * and the field is cleared, so a second call does nothing.
     */
    public void stopRecorder() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;

    }

    /**
     * Carries MediaRecorder's what and extra error codes alongside the message; as an inner class,
     * each instance is tied to its manager.
     */
    public class CameraRecordException extends Exception {
        public String msg;
        public int what;
        public int extra;

        public CameraRecordException(String msg, int what, int extra) {
            super(msg);
            this.what = what;
            this.extra = extra;
            this.msg = msg;
        }
    }

    /**
     * Used when startPreview finds the surface not ready: the camera opens once the texture
     * becomes available.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        // Returning true lets TextureView release the SurfaceTexture itself.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

    };

    /**
     * onRecordComplete receives the configured limit as its duration; onRecordError receives
     * either a CameraRecordException from the recorder or any exception caught in startRecord.
     */
    public static interface Camera2Listener {
        void onRecordComplete(String videoPath, long duration);

        void onRecordError(Throwable e);
    }
}
