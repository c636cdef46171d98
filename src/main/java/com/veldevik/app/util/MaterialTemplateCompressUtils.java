package com.veldevik.app.util;

import android.util.Log;

import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.view.BaseView;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

import io.reactivex.Observable;

/**
 * Unpacks a picture template's packed file (its local copy) into the template folder, off the main
 * thread, and hands the folder and the template's parameters (its .template and .lic files) to the
 * listener on the main thread.
 */
public class MaterialTemplateCompressUtils {

    private static final String TAG = "MaterialTemplateCompress";

    public interface OnDecompressListener {
        void onDecompressed(String folder, PictureTemplateParams params);
    }

    public static void decompress(BaseView view, String compress, String localPath, OnDecompressListener listener) {
        Observable.fromCallable(() -> {
                    File folder = new File(FileUtil.getTemplateDir(), FileUtil.getFileName(compress, false));
                    FileUtil.deleteFile(folder);
                    ZipUtil.unpack(new File(localPath), folder);
                    PictureTemplateParams params = new PictureTemplateParams();
                    File[] files = folder.listFiles();
                    // A single top-level directory is descended one level.
                    if (files != null && files.length == 1 && files[0].isDirectory()) {
                        files = files[0].listFiles();
                    }
                    for (File file : files == null ? new File[0] : files) {
                        if (file.getName().endsWith(".template")) {
                            params.setTemplatePath(file.getAbsolutePath());
                        } else if (file.getName().endsWith(".lic")) {
                            params.setLicenseFilePath(file.getAbsolutePath());
                        }
                    }
                    return new Object[]{folder.getAbsolutePath(), params};
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> listener.onDecompressed((String) result[0], (PictureTemplateParams) result[1]),
                        throwable -> Log.e(TAG, "decompress " + compress, throwable));
    }
}
