/*
 * Bridges a WebView page to native code. The methods marked @JavascriptInterface are called by
 * page script on the WebView's bridge thread, so they hand any UI work to the activity with
 * runOnUiThread. Results go back to the page either as return values or as "javascript:" URLs
 * built from the JS_ templates and loaded through WebViewCallback.loadUrl or WebView.loadUrl.
 * Before each load, exposeTo or exposeToHistoryEntry decides whether the page gets the bridge at
 * all, by comparing its scheme, host and port with NetManager's base URL, and sendAppParams
 * applies the same check before it pushes user data. release destroys the dispatcher and disposes
 * the tracked subscriptions once the host is done.
 */
package com.veldevik.app.util.webview;

import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.event.WebViewFunctionTargetEvent;
import com.veldevik.app.bean.http.UserBean;
import com.veldevik.app.bean.web.WebClientFunctionBragerBean;
import com.veldevik.app.bean.web.WebClientStyleBean;
import com.veldevik.app.net.NetManager;
import com.veldevik.app.ui.BaseActivity;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.activity.WebActivity;
import com.veldevik.app.ui.activity.WebTencentActivity;
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.Rom;
import com.veldevik.app.util.SystemUtil;
import com.veldevik.app.util.ToastUtil;
import com.veldevik.app.util.permission.PermissionUtils;
import com.hjq.permissions.permission.PermissionLists;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class MyJavaInterface {

    public static final String TARGET_FUNCTION_JUMP_H5 = "target_function_jump_h5";

    /**
     * Built once in the constructor, used by handleActivityResult and destroyed in release.
     */
    private MainFunctionJumpDispatcher jumpDispatcher;

    /**
     * Holds RxJava subscriptions added through addActiveDisposable. After release disposes it,
     * anything added later is disposed at once by CompositeDisposable.
     */
    private CompositeDisposable disposables;

    BaseActivity activity;
    WebViewCallback callback;

    /**
     * Argument-free page callbacks, run by loading them as URLs.
     */
    public static final String JS_PAGE_RESUME = "javascript:onPageResume()";
    public static final String JS_AD_COMPLETE = "javascript:adComplete()";

    /**
     * The %s is filled by String.format and sits inside single quotes, so a JSON argument such as
     * { "success": true } reaches the page function as a string.
     */
    public static final String JS_SHARE_START = "javascript:onShareStart('%s')";
    public static final String JS_SHARE_RESULT = "javascript:onShareResult('%s')";
    public static final String JS_SHARE_ERROR = "javascript:onShareError('%s')";
    public static final String JS_SHARE_CANCEL = "javascript:onShareCancel('%s')";
    public static final String JS_GET_APP_PARAMS = "javascript:getAppParams('%s')";

    public static final String JS_SAVE_COMPLETE = "javascript:onSaveComplete('%s')";

    public static final String JS_PHOTO_SELECT_COMPLETE = "javascript:onPhotoSelectComplete('%s')";

    public static final String JS_RECORDING_START = "javascript:recordingStart()";
    public static final String JS_RECORDING_ERROR = "javascript:recordingError()";

    boolean loaded = false;

    /**
     * Clears any sticky WebViewFunctionTargetEvent on the default EventBus, so an event posted
     * before this bridge existed is no longer handed to later subscribers; a failure there is
     * ignored.
     */
    public MyJavaInterface(BaseActivity activity, WebViewCallback callback) {
        this.activity = activity;
        this.callback = callback;

        this.jumpDispatcher = new MainFunctionJumpDispatcher(activity);

        this.disposables = new CompositeDisposable();

        try {
            EventBus.getDefault().removeStickyEvent(WebViewFunctionTargetEvent.class);

        } catch (Exception e) {

        }
    }

    private void removeDisposable(Disposable disposable) {
        if (disposable != null && disposables != null) {
            disposables.remove(disposable);
        }
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Only live subscriptions are tracked; one that is already disposed is dropped.
     */
    private void addActiveDisposable(Disposable d) {
        if (d != null && !d.isDisposed()) {
            if (disposables != null) {
                disposables.add(d);
            }
        }
    }


    /**
     * Shows msg centred; jumpToFunction also uses it to report errors.
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        ToastUtil.show(msg, Gravity.CENTER);
    }

    /**
     * Like showToast, but tells the page whether ToastUtil threw: true if the call returned, false
     * if it raised an exception.
     */
    @JavascriptInterface
    public boolean openToast(String msg) {
        try {
            ToastUtil.show(msg, Gravity.CENTER);
            return true;
        } catch (Exception e) {
        }
        return false;

    }

    @JavascriptInterface
    public boolean isNotifyPermissionOn() {
        return PermissionUtils.isNotifyEnabled(App.instance);
    }


    /**
     * A true result only means that no exception was raised while opening the settings screen;
     * false lets the page fall back.
     */
    @JavascriptInterface
    public boolean jumpNotifyPermissionSetting() {
        try {
            Rom.jumpNotifySetting(activity);
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Passes Rom's own result through and maps an exception to false.
     */
    @JavascriptInterface
    public boolean jumpPermissionSetting() {
        try {
            return Rom.jumpPermissionSetting();
        } catch (Exception e) {
        }
        return false;
    }

    @JavascriptInterface
    public boolean jumpAndroidPage(String code, boolean cancelAuth) {
        return LoginLogic.jumpAndroidPage(activity, code, cancelAuth);
    }

    /**
     * type is a JSON description of the target, parsed later on the UI thread by jumpToFunction.
     * Nothing happens when the activity is no longer valid.
     */
    @JavascriptInterface
    public void jumpClientFunction(final String type) {
        if (SystemUtil.isActivityValid(activity)) {
            activity.runOnUiThread(() -> jumpToFunction(type));
        }
    }

    @JavascriptInterface
    public String getToken() {
        return LoginLogic.getToken();
    }

    @JavascriptInterface
    public String getUUID() {
        return LoginLogic.getUUID();
    }

    /**
     * Serialises the logged-in user with Gson. It returns an empty string, not null, when there is
     * no user or serialisation throws.
     */
    @JavascriptInterface
    public String getUserInfo() {
        try {
            UserBean user = LoginLogic.getUser();
            if (user != null) {
                return new Gson().toJson(user);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Empty input, a null parse result, a missing callback or an invalid activity each end the
     * call without effect; malformed JSON is only logged.
     */
    @JavascriptInterface
    public void configClientStyle(String json) {

        if (TextUtils.isEmpty(json)) return;

        try {
            WebClientStyleBean client = new Gson().fromJson(json, WebClientStyleBean.class);

            if (client == null || callback == null) return;

            // 更新UI
            if (SystemUtil.isActivityValid(activity)) {
                activity.runOnUiThread(() -> applyClientStyle(client));
            }

        } catch (Exception e) {

            Logger.wtf("配置原生页面样式失败:%s", e.getMessage());

        }

    }

    /**
     * Saves a base64 image sent by the page. On the UI thread it asks for storage permission, and
     * only when that is granted does prepareStorage decode and store the image. If permission is
     * refused, the page gets no onSaveComplete call. Without an activity, the page is told at
     * once, with success false.
     */
    @JavascriptInterface
    public void savePicture(String imgData) {

        if (activity != null) {

            activity.runOnUiThread(() -> requestSavePermission(imgData));

        } else {

            ToastUtil.show("save fail,context does not exist", Gravity.CENTER);

            if (callback != null) {
                callback.loadUrl(String.format(JS_SAVE_COMPLETE, "{ \"success\": false, \"msg\":\"context does not exist\"}"));
            }
        }
    }

    /**
     * Forwards mediaType and needGif to whichever of the two web activities hosts the bridge; any
     * other host ignores the call.
     */
    @JavascriptInterface
    public void openMediaSelector(int mediaType, boolean needGif) {
        activity.runOnUiThread(() -> {
            if (activity instanceof WebActivity) {
                ((WebActivity) activity).openMediaSelector(mediaType, needGif);
            } else if (activity instanceof WebTencentActivity) {
                ((WebTencentActivity) activity).launchMediaSelect(mediaType, needGif);
            }
        });
    }

    @JavascriptInterface
    public void finish() {

        if (this.activity != null) {
            activity.finish();
        }
    }

    /**
     * Gives this bridge, as "android", only to the backend's own pages; called before a page loads, since an added or
     * removed bridge takes effect on the next load.
     */
    public void exposeTo(WebView webView, String pageUrl) {
        // Any other origin has the bridge removed, so a page from elsewhere that loads after a
        // backend page does not keep it.
        if (isTrustedPage(pageUrl)) {
            webView.addJavascriptInterface(this, "android");
        } else {
            webView.removeJavascriptInterface("android");
        }
    }

    /** exposeTo for the history entry that many steps from the current one (back -1, forward 1), before going there. */
    public void exposeToHistoryEntry(WebView webView, int steps) {
        // Target index = current index + steps; for example, current index 3 with steps -1 reads
        // entry 2. steps must lead to an existing entry.
        WebBackForwardList history = webView.copyBackForwardList();
        exposeTo(webView, history.getItemAtIndex(history.getCurrentIndex() + steps).getUrl());
    }

    /** Whether a page may have the bridge and the app params: only the backend's own pages (its scheme, host and port). */
    private static boolean isTrustedPage(String url) {
        // Scheme and host are compared without regard to case. Uri.getPort returns -1 when a URL
        // omits the port, so an explicit default port on one side and none on the other do not
        // match.
        Uri page = Uri.parse(url), backend = Uri.parse(NetManager.getInstance().getBaseUrl());
        return backend.getScheme().equalsIgnoreCase(page.getScheme()) && backend.getHost().equalsIgnoreCase(page.getHost())
                && backend.getPort() == page.getPort();
    }

    public void sendAppParams(WebView webView) {
        if (webView != null && isTrustedPage(webView.getUrl())) {
            webView.loadUrl(String.format(JS_GET_APP_PARAMS, new Gson().toJson(new AppParam(true, LoginLogic.getUser()))));
        }
    }

    /**
     * Lets the host activity forward results. false means the dispatcher is absent or did not
     * consume the result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return jumpDispatcher != null
                && jumpDispatcher.handleActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The host calls this when the page closes; afterwards the dispatcher is destroyed and new
     * subscriptions are disposed on arrival.
     */
    public void release() {

        if (jumpDispatcher != null) {
            jumpDispatcher.destroy();
        }

        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Decodes the base64 data and writes it to the album as a PNG at quality 100. It then reports
     * to onSaveComplete, where success is false only when saveBitmapToAlbum returned null.
     */
    private void prepareStorage(String imgData) {
        String basePath = FileUtil.getSaveDir() + File.separator + System.currentTimeMillis();
        String saved = FileUtil.saveBitmapToAlbum(activity, BitmapUtil.base64ToBitmap(imgData), Bitmap.CompressFormat.PNG, 100);
        callback.loadUrl(String.format(JS_SAVE_COMPLETE, "{ \"success\": " + (saved != null) + "}"));
    }

    private void applyClientStyle(WebClientStyleBean clientStyle) {
        callback.applyClientStyle(clientStyle);
    }

    /**
     * Parses the page JSON into a WebClientFunctionBragerBean and dispatches it. Empty input, a
     * null parse result, a failed dispatch and an exception each end in a different toast; only
     * the failed dispatch names the function type.
     */
    private void jumpToFunction(String json) {

        try {

            if (TextUtils.isEmpty(json)) {
                showToast(App.instance.getString(R.string.common_empty));
                return;
            }

            WebClientFunctionBragerBean function = new Gson().fromJson(json, WebClientFunctionBragerBean.class);

            if (function == null) {
                // 数据格式错误
                showToast(App.instance.getString(R.string.common_data_format_error));
                return;
            }

            boolean success = new MainFunctionJumpDispatcher(activity).dispatch(activity, function);

            if (!success) {
                showToast("type error:" + function.getFunctionType());
            }

        } catch (Exception e) {
            // 数据格式错误
            showToast(App.instance.getString(R.string.common_data_error));
        }

    }

    /**
     * The result arrives asynchronously at handlePermissionGranted.
     */
    private void requestSavePermission(String imgData) {
        PermissionUtil.request(activity, granted -> handlePermissionGranted(imgData, granted),
                PermissionLists.getReadExternalStoragePermission());
    }

    private void handlePermissionGranted(String imgData, Boolean granted) {
        if (granted) {
            prepareStorage(imgData);
        }
    }


    /**
     * Reloads the hosting page's data on the UI thread, using the reload method that each web
     * activity offers; other hosts are left alone. With no activity, only a toast appears.
     */
    private void refreshActivityPage() {
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (activity != null) {
                        if (activity instanceof WebActivity) {
                            ((WebActivity) activity).reloadData();
                        } else if (activity instanceof WebTencentActivity) {
                            ((WebTencentActivity) activity).reloadPresenterData();
                        }
                    }

                }
            });

        } else {
            ToastUtil.show("activity is null", Gravity.CENTER);
        }
    }

    /**
     * Payload for getAppParams; b and c are the names that page script reads.
     */
    public static class AppParam implements Serializable {
        // JSON keys sent to the page
        @SerializedName("b")
        public boolean isAppClient;
        @SerializedName("c")
        public UserBean user;

        public AppParam(boolean isAppClient, UserBean user) {
            this.isAppClient = isAppClient;
            this.user = user;
        }
    }
}
