/*
 * Gathers font files for the font picker off the caller's flow: loadFonts scans the system font
 * folder and then the app's private "fonts" folder through addFonts, which appends one FileBean
 * per .ttf or .otf file, and hands the combined list to the LoadCallback. System fonts come first,
 * each folder in the order listFiles returns.
 */
package com.veldevik.app.mvp.presenter;

import com.veldevik.app.mvp.RxPresenter;
import com.veldevik.app.mvp.contract.FontSelectContract;
import com.veldevik.app.ui.activity.FontSelectActivity;
import com.veldevik.app.util.mediaSelect.LoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Lists the font files (.ttf, .otf) of the system font folder and of the app's own "fonts" folder.
 * A file's family is its name up to the first '-' (Roboto-Bold.ttf is Roboto).
 */
public class FontSelectPresenter extends RxPresenter<FontSelectContract.View> {

    private static final String SYSTEM_FONTS = "/system/fonts";

    /**
     * Success and failure both go to the callback, not to the view, so the caller gets a list even
     * when the view has gone; that list then holds system fonts only.
     */
    public void loadFonts(LoadCallback<List<FontSelectActivity.FileBean>> callback) {
        addDisposable(Observable.fromCallable(() -> {
                    List<FontSelectActivity.FileBean> fonts = new ArrayList<>();
                    addFonts(new File(SYSTEM_FONTS), fonts);
                    // The app folder needs the host activity for getFilesDir, so it is only
                    // scanned while a view is attached.
                    if (isViewAttached()) {
                        addFonts(new File(getView().getHostActivity().getFilesDir(), "fonts"), fonts);
                    }
                    return fonts;
                })
                .compose(RxPresenter.applySchedulers())
                .subscribe(callback::onLoadSuccess, callback::onError));
    }

    private static void addFonts(File dir, List<FontSelectActivity.FileBean> fonts) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder; the folder is then skipped and
        // the list is left as it was.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String lower = name.toLowerCase();
            if (!file.isFile() || !(lower.endsWith(".ttf") || lower.endsWith(".otf"))) {
                continue;
            }
            FontSelectActivity.FileBean bean = new FontSelectActivity.FileBean();
            bean.setFilePath(file.getAbsolutePath());
            bean.setFileName(name);
            // The extension check above guarantees a '.', so lastIndexOf never gives -1 here;
            // "Roboto-Bold.ttf" gives base "Roboto-Bold".
            String base = name.substring(0, name.lastIndexOf('.'));
            int dash = base.indexOf('-');
            // dash > 0 keeps a name starting with '-' whole: "-Bold.ttf" gives family "-Bold", and
            // "Arial.ttf" with no dash gives "Arial".
            bean.setFontFamily(dash > 0 ? base.substring(0, dash) : base);
            fonts.add(bean);
        }
    }
}
