// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The registry of installed asset packages (effects, stickers, caption styles, templates), one per
// process. Installing records a readable, non-empty package file under its id (the file name up to
// the first '.'). The stand-in can't read what is inside a package, so it reports no parameters,
// no supported aspect ratios and no template footage.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class NvsAssetPackageManager {
    private static final int ERROR_NAME = 1;
    private static final int ERROR_ALREADY_INSTALLED = 2;
    private static final int ERROR_WORKING_INPROGRESS = 3;
    private static final int ERROR_NOT_INSTALLED = 4;
    private static final int ERROR_INVALID_PACKAGE = 7;
    private static final int STATUS_NOTINSTALLED = 0;
    private static final int STATUS_READY = 2;

    private static NvsAssetPackageManager instance;

    private final Map<String, String> installed = new HashMap<>();
    private final Map<String, Integer> templateAspects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AssetPackageManagerCallback callback;

    static synchronized NvsAssetPackageManager get() {
        if (instance == null) {
            instance = new NvsAssetPackageManager();
        }
        return instance;
    }

    private NvsAssetPackageManager() {
    }

    public interface AssetPackageManagerCallback {
        void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);

        void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);
    }

    public void setCallbackInterface(AssetPackageManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Synchronously: returns 0, 2 (already installed) or an error, and posts no callback.
     * Asynchronously: returns 3 (in progress) and posts exactly one result to the main thread.
     * On success the id is appended to packageId.
     */
    public synchronized int installAssetPackage(String packagePath, String licensePath, int type, boolean synchronous, StringBuilder packageId) {
        String id = idOf(packagePath);
        int result;
        if (id.isEmpty()) {
            result = ERROR_NAME;
        } else if (installed.containsKey(id)) {
            result = ERROR_ALREADY_INSTALLED;
        } else {
            result = isReadable(packagePath) ? 0 : ERROR_INVALID_PACKAGE;
            if (result == 0) {
                installed.put(id, packagePath);
            }
        }
        if ((result == 0 || result == ERROR_ALREADY_INSTALLED) && packageId != null) {
            packageId.append(id);
        }
        if (synchronous) {
            return result;
        }
        AssetPackageManagerCallback target = callback;
        int error = result;
        mainHandler.post(() -> {
            if (target != null) {
                target.onFinishAssetPackageInstallation(id, packagePath, type, error);
            }
        });
        return ERROR_WORKING_INPROGRESS;
    }

    public synchronized int uninstallAssetPackage(String packageId, int type) {
        templateAspects.remove(packageId);
        return installed.remove(packageId) != null ? 0 : ERROR_NOT_INSTALLED;
    }

    /** 2 when ready, 0 when not installed. */
    public synchronized int getAssetPackageStatus(String packageId, int type) {
        return installed.containsKey(packageId) ? STATUS_READY : STATUS_NOTINSTALLED;
    }

    /** Picks the aspect of the template's next timeline: 1 16:9, 2 1:1, 4 9:16, 8 4:3, 16 3:4. */
    public synchronized boolean changeTemplateAspectRatio(String templateId, int aspectRatio) {
        if (!installed.containsKey(templateId) || NvsStreamingContext.sizeOfAspect(aspectRatio) == null) {
            return false;
        }
        templateAspects.put(templateId, aspectRatio);
        return true;
    }

    /** 0: the stand-in can't read which ratios a package supports. */
    public int getAssetPackageSupportedAspectRatio(String packageId, int type) {
        return 0;
    }

    /** "" for an installed package (its description is not read), null otherwise. */
    public synchronized String getVideoFxAssetPackageDescription(String packageId) {
        return installed.containsKey(packageId) ? "" : null;
    }

    public List<NvsExpressionParam> getExpValueList(String packageId, int type) {
        return new ArrayList<>();
    }

    public Hashtable<String, String> getTranslationMap(String packageId, int type) {
        return new Hashtable<>();
    }

    /** Empty for an installed template, null otherwise. */
    public synchronized List<NvsTemplateFootageDesc> getTemplateFootages(String templateId) {
        return installed.containsKey(templateId) ? new ArrayList<>() : null;
    }

    synchronized boolean isInstalled(String packageId) {
        return installed.containsKey(packageId);
    }

    synchronized int templateAspect(String templateId) {
        Integer aspect = templateAspects.get(templateId);
        return aspect == null ? 0 : aspect;
    }

    private static String idOf(String path) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** A non-empty file, or for "assets:/name" a non-empty asset of the app. */
    private static boolean isReadable(String path) {
        if (path == null) {
            return false;
        }
        if (path.startsWith("assets:/")) {
            Context context = NvsStreamingContext.appContext;
            if (context == null) {
                return false;
            }
            try (InputStream in = context.getAssets().open(path.substring("assets:/".length()))) {
                return in.read() >= 0;
            } catch (IOException e) {
                return false;
            }
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static class NvsTemplateFootageDesc {
        public String id;
        public int type;
        public boolean canReplace;
        public ArrayList<NvsTemplateFootageCorrespondingClipInfo> correspondingClipInfos = new ArrayList<>();
        public ArrayList<NvsTemplateFootageDesc> timelineClipFootages = new ArrayList<>();
    }

    public static class NvsTemplateFootageCorrespondingClipInfo {
        public long inpoint;
        public long outpoint;
        public long trimIn;
        public long trimOut;
        public boolean needReverse;
        public int trackIndex;
        public int clipIndex;
    }
}
