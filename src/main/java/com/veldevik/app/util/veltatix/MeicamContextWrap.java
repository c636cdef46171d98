/*
 * Lazily created singleton that records whether the AR face-detection module has been set up. It
 * also holds a Context supplied by callers and formats the SDK version.
 */
package com.veldevik.app.util.veltatix;

import android.annotation.SuppressLint;
import android.content.Context;

import com.veldevik.app.App;
import com.veldevik.app.util.FileUtil;
import com.meicam.sdk.NvsStreamingContext;

public class MeicamContextWrap {
    @SuppressLint("StaticFieldLeak")
    private static volatile MeicamContextWrap instance;
    private static final int modelInputSize = 240;
    public static final String modelVendor = "MS";
    public static final String modelFileName = "ms_face240_v2.0.8.model";
    private static final String logTag = "MeicamContextWrap";
    private Context context;
    /**
     * 0 means not initialized or failed, 1 means an attempt has started, and 2 means success.
     */
    private int initState = 0;


    public static MeicamContextWrap getInstance() {
        if (instance == null) {
            synchronized (MeicamContextWrap.class) {
                if (instance == null) {
                    instance = new MeicamContextWrap();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when no streaming context instance or version exists. Example:
     * versions 3, 2 and 1 give "3.2.1".
     */
    public static String getSdkVersionString() {
        String sdkVersion = "";
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (null != context) {
            NvsStreamingContext.SdkVersion sdkVersionType = context.getSdkVersion();
            if (null != sdkVersionType) {
                sdkVersion = sdkVersionType.majorVersion + "." + sdkVersionType.minorVersion + "." + sdkVersionType.revisionNumber;
            }
        }
        return sdkVersion;
    }

    /**
     * Copies the model asset into the app's external cache and initializes human detection from
     * that path.
     */
    private boolean initFaceModel(Context context) {
        FileUtil.copyAssetFile(context, "ms_face240_v2.0.8.model", "facemode/ms/240");
        String modelFilePath = context.getApplicationContext().getExternalCacheDir()
                + "/facemode/ms/240/ms_face240_v2.0.8.model";
        return NvsStreamingContext.initHumanDetection(App.instance, modelFilePath, "", 32771);
    }

    /**
     * The next getInstance creates a fresh object with initState 0 and no context.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns true at once for any state above 0. When the AR module is missing or the model fails
     * to load, the state goes back to 0, so a later call tries again.
     */
    public boolean initArModule() {
        if (this.initState > 0) {
            return true;
        }
        boolean initState = false;
        this.initState = 1;
        int hasARModule = NvsStreamingContext.hasARModule();
        if (hasARModule == 1) {
            initState = initFaceModel(App.instance);
            if (initState) {
                this.initState = 2;
            } else {
                this.initState = 0;
            }
        } else {
            this.initState = 0;
        }
        return initState;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public interface OnInitModelListener {
        void onInitResult(boolean result);
    }
}
