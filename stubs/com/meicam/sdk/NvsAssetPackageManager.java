// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The registry of installed asset packages (effects, stickers, caption styles, templates), one per
// process. Installing records a readable, non-empty package file under its id (the file name up to
// the first '.'). Effect, sticker and caption packages are not read, so they report no parameters.
// A template package is read: its description is JSON (the package file itself, or its .template or
// .json entry when it is a zip or a folder) giving "aspectRatio" (the supported aspect bits) and
// "footages", each {"id", "type", "canReplace", "correspondingClipInfos": [{"inpoint", "outpoint",
// "trimIn", "trimOut", "needReverse", "trackIndex", "clipIndex"}], "timelineClipFootages": [...]};
// a template without a readable description fails to install.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NvsAssetPackageManager {
    private static final int ERROR_NAME = 1;
    private static final int ERROR_ALREADY_INSTALLED = 2;
    private static final int ERROR_WORKING_INPROGRESS = 3;
    private static final int ERROR_NOT_INSTALLED = 4;
    private static final int ERROR_INVALID_PACKAGE = 7;
    private static final int STATUS_NOTINSTALLED = 0;
    private static final int STATUS_READY = 2;
    private static final int TYPE_TEMPLATE = 13;

    private static NvsAssetPackageManager instance;

    private final Map<String, String> installed = new HashMap<>();
    private final Map<String, Integer> templateAspects = new HashMap<>();
    private final Map<String, JSONObject> templates = new HashMap<>();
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
            JSONObject template = type == TYPE_TEMPLATE ? describe(packagePath) : null;
            result = (type == TYPE_TEMPLATE ? template != null : isReadable(packagePath)) ? 0 : ERROR_INVALID_PACKAGE;
            if (result == 0) {
                installed.put(id, packagePath);
                if (template != null) {
                    templates.put(id, template);
                }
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
        templates.remove(packageId);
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

    /** A template's "aspectRatio" bits; 0 for other packages, whose ratios are not read. */
    public synchronized int getAssetPackageSupportedAspectRatio(String packageId, int type) {
        JSONObject template = templates.get(packageId);
        return template == null ? 0 : template.optInt("aspectRatio");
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

    /** Fresh descriptions of an installed template's footage, in the package's order; null for other ids. */
    public synchronized List<NvsTemplateFootageDesc> getTemplateFootages(String templateId) {
        JSONObject template = templates.get(templateId);
        return template == null ? null : footagesOf(template.optJSONArray("footages"));
    }

    private static ArrayList<NvsTemplateFootageDesc> footagesOf(JSONArray array) {
        ArrayList<NvsTemplateFootageDesc> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            NvsTemplateFootageDesc desc = new NvsTemplateFootageDesc();
            desc.id = o.optString("id");
            desc.type = o.optInt("type");
            desc.canReplace = o.optBoolean("canReplace");
            JSONArray clips = o.optJSONArray("correspondingClipInfos");
            for (int j = 0; clips != null && j < clips.length(); j++) {
                JSONObject c = clips.optJSONObject(j);
                if (c == null) {
                    continue;
                }
                NvsTemplateFootageCorrespondingClipInfo info = new NvsTemplateFootageCorrespondingClipInfo();
                info.inpoint = c.optLong("inpoint");
                info.outpoint = c.optLong("outpoint");
                info.trimIn = c.optLong("trimIn");
                info.trimOut = c.optLong("trimOut");
                info.needReverse = c.optBoolean("needReverse");
                info.trackIndex = c.optInt("trackIndex");
                info.clipIndex = c.optInt("clipIndex");
                desc.correspondingClipInfos.add(info);
            }
            desc.timelineClipFootages = footagesOf(o.optJSONArray("timelineClipFootages"));
            list.add(desc);
        }
        return list;
    }

    /** The template's JSON description, or null when the package holds none. */
    private static JSONObject describe(String path) {
        try (InputStream in = open(path)) {
            return in == null ? null : describe(readAll(in));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static JSONObject describe(byte[] data) throws IOException, JSONException {
        if (data.length < 2 || data[0] != 'P' || data[1] != 'K') {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (isDescription(entry.getName())) {
                    return describe(readAll(zip));
                }
            }
        }
        return null;
    }

    /** The package file, an app asset for "assets:/name", or a folder's description file; null when none. */
    private static InputStream open(String path) throws IOException {
        if (path == null) {
            return null;
        }
        if (path.startsWith("assets:/")) {
            Context context = NvsStreamingContext.appContext;
            return context == null ? null : context.getAssets().open(path.substring("assets:/".length()));
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles((d, name) -> isDescription(name));
            return children == null || children.length == 0 ? null : new FileInputStream(children[0]);
        }
        return file.isFile() ? new FileInputStream(file) : null;
    }

    private static boolean isDescription(String name) {
        return name.endsWith(".template") || name.endsWith(".json");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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
