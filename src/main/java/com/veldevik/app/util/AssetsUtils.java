package com.veldevik.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder (or a single file) from the app's assets to a folder on disk.
 */
public class AssetsUtils {

    /** Copies assetPath and everything under it to destPath; returns false when any file fails. */
    public static boolean copyAssets(Context context, String assetPath, String destPath) {
        try {
            String[] children = context.getAssets().list(assetPath);
            if (children == null || children.length == 0) {
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = context.getAssets().open(assetPath);
                     OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            }
            new File(destPath).mkdirs();
            boolean ok = true;
            for (String child : children) {
                ok &= copyAssets(context, assetPath + "/" + child, destPath + File.separator + child);
            }
            return ok;
        } catch (IOException e) {
            return false;
        }
    }
}
