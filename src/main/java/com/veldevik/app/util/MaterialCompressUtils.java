/*
 * Builds the two beans a downloaded material needs in one Rx callable: it clears and refills the
 * unpack folder, then fills a MaterialBean and a MaterialResourceBean from the same
 * VideoTemplateItem. Both beans point at the same absolute folder path, one as its decompress path
 * and one as its link url. The pair travels through the stream as an Object array and is split
 * apart again for the listener, with threading set by RxPresenter.applySchedulers. If anything in
 * the callable throws, the error is only logged and the listener is never called.
 */
package com.veldevik.app.util;

import android.util.Log;

import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.bean.http.MaterialResourceBean;
import com.veldevik.app.bean.video.VideoTemplateItem;
import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.view.BaseView;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

import io.reactivex.Observable;

/**
 * Unpacks a material item's packed file (its local copy) into the template folder, off the main
 * thread, and hands the material and its resource to the listener on the main thread.
 */
public class MaterialCompressUtils {

    private static final String TAG = "MaterialCompressUtils";

    public interface OnDecompressListener {
        void onDecompressed(MaterialBean materialBean, MaterialResourceBean resourceBean);
    }

    public static void decompress(BaseView view, VideoTemplateItem item, OnDecompressListener listener) {
        Observable.fromCallable(() -> {
                    File folder = new File(FileUtil.getTemplateDir(), FileUtil.getFileName(item.getCompress(), false));
                    // The folder is emptied before unpacking so that files from an earlier unpack
                    // under the same name cannot mix with the new ones.
                    FileUtil.deleteFile(folder);
                    ZipUtil.unpack(new File(item.getLocalPath()), folder);
                    MaterialBean material = new MaterialBean();
                    material.setId(item.getId());
                    material.setTitle(item.getTitle());
                    material.setLocalPath(item.getLocalPath());
                    material.setDeCompressPath(folder.getAbsolutePath());
                    MaterialResourceBean resource = new MaterialResourceBean();
                    resource.setLinkid(item.getId());
                    resource.setLinktype(item.getTypedef());
                    resource.setLinkurl(folder.getAbsolutePath());
                    // An array carries both beans through the single value the callable returns;
                    // the subscriber casts index 0 and index 1 back in the same order.
                    return new Object[]{material, resource};
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(result -> listener.onDecompressed((MaterialBean) result[0], (MaterialResourceBean) result[1]),
                        throwable -> Log.e(TAG, "decompress " + item.getCompress(), throwable));
    }
}
