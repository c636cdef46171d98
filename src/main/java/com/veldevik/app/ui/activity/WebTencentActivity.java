/*
 * Hosts one web page in a WebView and connects it to native features: file choosing, media
 * picking, downloads, toolbar and status-bar styling, and handing selected URL schemes to other
 * apps. parseArguments reads the start URL, share flag and optional style object from saved state
 * or the launching Intent. initView then builds the toolbar, configures the WebView and applies
 * the style, in that order. One MyJavaInterface instance is shared by the WebView clients, history
 * navigation and result handling, and is released after the activity is destroyed. File-chooser
 * and download requests keep their pending state in fields between a permission request and its
 * callback or activity result.
 */
package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.web.WebClientStyleBean;
import com.veldevik.app.databinding.ActivityWebTencentBinding;
import com.veldevik.app.mvp.contract.WebContract;
import com.veldevik.app.mvp.presenter.WebPresenter;
import com.veldevik.app.ui.BaseMvpKotlinActivity;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.model.MainJumpLogicModel;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.PermissionUtil;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.download.SystemDownloadManager;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.util.webview.MyJavaInterface;
import com.veldevik.app.util.webview.WebViewCallback;
import com.hjq.permissions.permission.PermissionLists;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

/**
 * Acts as the MVP view for WebPresenter and as the click listener for the custom close/share
 * action view built in onCreateOptionsMenu.
 */
public class WebTencentActivity extends BaseMvpKotlinActivity<ActivityWebTencentBinding, WebPresenter> implements WebContract.View, View.OnClickListener, MainJumpLogicModel.ViewAction {

    /**
     * Request codes let onActivityResult tell results apart. REQUEST_MEDIA_SELECT is checked
     * first. REQUEST_FILE_CHOOSER is handled only when the JS interface does not claim the result
     * itself.
     */
    public static final int REQUEST_MEDIA_SELECT = 0x5002;
    public static final int REQUEST_FILE_CHOOSER = 0x5001;
    public static final int REQUEST_MEDIA_PROJECTION = 0x5003;
    /**
     * Carries the page URL, both as the launching Intent extra and as the saved-instance-state
     * key.
     */
    public static final String EXTRA_PARAM_KEY = "extra_param_key";
    /**
     * Read only when the extra or saved key is present, so needShare otherwise keeps its default
     * of true.
     */
    public static final String NEED_SHARE_KEY = "NEED_SHARE";

    /**
     * Key for a serializable WebClientStyleBean that styles the toolbar once initView has run.
     */
    public static final String CLIENT_STYLE_KEY = "client_style";
    private static final String NEED_REFRESH_USER_KEY = "needRefreshUser";
    MediaProjectionManager mediaProjectionManager;
    /**
     * Built by onShowFileChooser and kept here while the permission request is pending, so
     * openFileChooser can launch it from the callback.
     */
    Intent fileChooserIntent;
    private String url;
    private boolean needShare = true;
    private WebClientStyleBean clientStyle;
    private MyJavaInterface jsInterface;
    /**
     * Stored before the storage permission request so startDownload can read them from the
     * asynchronous callback. A second download request made before that callback overwrites both
     * values.
     */
    private String downloadUrl;
    private String downloadMimeType;

    /**
     * Called at the end of initView with the launch style, and again whenever the page's JS
     * interface sends a new style. A null style changes nothing. The colour is applied only after
     * passing Utils.isHexColor, because Color.parseColor throws on strings it cannot parse.
     * Visibility and status-bar theme are applied whatever the colour check gives.
     */
    private void applyClientStyle(WebClientStyleBean clientStyle) {
        if (clientStyle == null) {
            return;
        }

        if (Utils.isHexColor(clientStyle.getToolColor())) {
            setToolbarColor(Color.parseColor(clientStyle.getToolColor()));
        }
        setToolbarVisible(clientStyle.showTool);
        applyStatusBarTheme(clientStyle.isDarkToolBar(), clientStyle.getToolPrimaryColor());

    }

    /**
     * Uses whatever URL and MIME type onDownloadRequested last stored.
     */
    private void startDownload() {
        SystemDownloadManager manager = new SystemDownloadManager();
        manager.download(WebTencentActivity.this, downloadUrl, downloadMimeType);
    }

    /**
     * Each branch either starts the chooser, whose answer then arrives in onActivityResult, or
     * passes null to the WebView callback right away, so the page's pending file request always
     * gets a reply.
     */
    private void openFileChooser() {
        if (fileChooserIntent != null) {
            try {
                startActivityForResult(fileChooserIntent, REQUEST_FILE_CHOOSER);
            } catch (Exception ex) {
                ex.printStackTrace();
                showToast("不支持此操作");
                deliverFileChooserResult(null);
            }
        } else {
            showToast("无法选择文件");
            deliverFileChooserResult(null);
        }
    }

    /**
     * The WebView's pending file-selection callback, stored by onShowFileChooser. It is answered
     * with an empty array when permission is denied, and through deliverFileChooserResult
     * otherwise.
     */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * Must run after parseArguments has set url. The title starts as the URL and is replaced when
     * onReceivedTitle fires. setSupportActionBar here is also what lets applyStatusBarTheme later
     * set the home indicator.
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().webToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(url);
        if (!TextUtils.isEmpty(url) && url.contains("hiddenNav")) {
            getBinding().webToolbar.setVisibility(View.GONE);
            getBinding().webBackBtn.setVisibility(View.VISIBLE);
            getBinding().webBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            // Only checked inside the hidden-toolbar branch, so "statusBarWhite" has no effect on
            // its own.
            if (url.contains("statusBarWhite")) {
                StatusBarUtil.setDarkMode(this);
                StatusBarUtil.setColor(this, Color.BLACK);
            }

        } else {
            getBinding().webToolbar.setVisibility(View.VISIBLE);
            getBinding().webBackBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the settings, the JS bridge, the start load, and the chrome, download and navigation
     * clients. Every client reads views through getBinding(), so it relies on the binding that
     * inflateBinding created.
     */
    private void setupWebView() {

        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With LOAD_NO_CACHE, each load fetches from the network rather than reusing cached
        // responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge lets page script restyle the toolbar or navigate. Empty URLs passed to the
        // callback's loadUrl are ignored.
        jsInterface = new MyJavaInterface(this, new WebViewCallback() {

            @Override
            public void applyClientStyle(@NonNull WebClientStyleBean style) {
                WebTencentActivity.this.applyClientStyle(style);
            }

            @Override
            public void loadUrl(@Nullable String url) {
                if (getBinding().webView != null && !TextUtils.isEmpty(url)) {
                    getBinding().webView.loadUrl(url);
                }
            }
        });

        // The interface is exposed with the start URL before the first load. It is exposed again
        // before each navigation that is not intercepted, and before each back or forward history
        // move.
        jsInterface.exposeTo(getBinding().webView, url);

        getBinding().webView.loadUrl(url);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (getBinding().webProgress != null) {
                    // The bar is visible only strictly between 0 and 100. For example, 45 shows it
                    // at 45, while 0 and 100 both hide it.
                    if (newProgress > 0 && newProgress < 100) {
                        getBinding().webProgress.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().webProgress.setVisibility(View.GONE);
                    }
                    getBinding().webProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getSupportActionBar().setTitle(title);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Logger.wtf("选择文件:%s", fileChooserParams.toString());
                Intent intent = fileChooserParams.createIntent();
                if (intent != null) {
                    WebTencentActivity.this.filePathCallback = filePathCallback;
                    WebTencentActivity.this.fileChooserIntent = intent;

                    PermissionUtil.request(WebTencentActivity.this, new PermissionUtil.PermissionResult() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result) {
                                WebTencentActivity.this.openFileChooser();
                            } else {
                                if (WebTencentActivity.this.filePathCallback != null) {
                                    // A denied permission answers with an empty array. The other
                                    // failure paths in deliverFileChooserResult pass null instead.
                                    WebTencentActivity.this.filePathCallback.onReceiveValue(new Uri[]{});
                                }
                            }
                        }
                    }, PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission(), PermissionLists.getReadMediaVisualUserSelectedPermission());
                    return true;
                }
                return false;
            }
        });
        // All listener arguments are forwarded, though onDownloadRequested only keeps the URL and
        // MIME type.
        getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength);

        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // App parameters are sent after every finished page. Any exception is swallowed so
                // that page-finished handling never crashes the activity.
                try {
                    if (jsInterface != null) {
                        jsInterface.sendAppParams(getBinding().webView);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("debug", "shouldOverrideUrlLoading url:" + url);
                boolean flag = false;
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (url.startsWith("weixin:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        if (view != null) {
                            view.loadUrl("");
                        }

                    } catch (Exception e) {
                        showToast("拉起微信失败，请安装最新版微信后再重试");
                    }
                    flag = true;
                } else if (url.startsWith("alipays:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        if (view != null) {
                            view.loadUrl("");
                        }
                    } catch (Exception e) {
                        showToast("拉起支付宝失败，请安装最新版支付宝后再重试");
                    }
                    flag = true;
                } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("拉起qq失败，请安装最新版qq后再重试");
                    }

                    flag = true;
                } else if (url.startsWith("mqqwpa://im/chat")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("打开失败");
                    }

                    flag = true;
                }

                // flag is true only when one of the four scheme branches matched, whether or not
                // the external launch succeeded.
                if (flag) {
                    return flag;
                } else {
                    jsInterface.exposeTo(getBinding().webView, url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
    }

    /**
     * Ignored while the activity is finishing. A denied storage permission simply skips the
     * download, with no message shown.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (isFinishing()) {
            return;
        }
        this.downloadUrl = url;
        this.downloadMimeType = mimetype;

        PermissionUtil.request(WebTencentActivity.this, new PermissionUtil.PermissionResult() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    startDownload();
                }
            }
        }, PermissionLists.getReadExternalStoragePermission());
    }

    /**
     * Passing null tells the WebView the selection was cancelled. Exceptions thrown by the
     * callback are logged rather than rethrown.
     */
    private void deliverFileChooserResult(Uri[] uris) {
        try {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uris);
            }
        } catch (Exception ex) {
            Logger.wtf("操作错误:" + ex.getMessage());
        }
    }

    private void onStopCleanup() {

    }

    /**
     * Paints the toolbar and the root container the same colour, each only if its view exists in
     * the binding.
     */
    private void setToolbarColor(int color) {
        if (getBinding().webToolbar != null) {
            getBinding().webToolbar.setBackgroundColor(color);
        }
        if (getBinding().rootContainer != null) {
            getBinding().rootContainer.setBackgroundColor(color);
        }
    }

    /**
     * A dark toolbar gets a dark status-bar mode, the dark overflow theme, and a title and back
     * arrow tinted with primaryColor, or white when that value fails Utils.isHexColor. A light
     * toolbar mirrors this with black as the fallback. Both cases tint the same back-arrow
     * drawable.
     */
    private void applyStatusBarTheme(boolean isDarkToolBar, String primaryColor) {

        if (isDarkToolBar) {

            StatusBarUtil.setDarkMode(this);
            if (getBinding().webToolbar != null) {
                getBinding().webToolbar.getContext().setTheme(R.style.toolbarDarkOverflow);
                getBinding().webToolbar.setTitleTextColor(Utils.isHexColor(primaryColor) ? Color.parseColor(primaryColor) : Color.WHITE);
                // getSupportActionBar() is non-null here only because setupToolbar already
                // installed the toolbar as the action bar.
                Drawable homeWhiteDrawable = getResources().getDrawable(R.mipmap.icon_white_back);
                if (homeWhiteDrawable != null) {
                    homeWhiteDrawable.setTint(Utils.isHexColor(primaryColor) ? Color.parseColor(primaryColor) : Color.WHITE);
                    getSupportActionBar().setHomeAsUpIndicator(homeWhiteDrawable);
                }
            }

        } else {

            StatusBarUtil.setLightMode(this);
            if (getBinding().webToolbar != null) {
                getBinding().webToolbar.getContext().setTheme(R.style.toolbarLightOverflow);
                getBinding().webToolbar.setTitleTextColor(Utils.isHexColor(primaryColor) ? Color.parseColor(primaryColor) : Color.BLACK);
                Drawable homeWhiteDrawable = getResources().getDrawable(R.mipmap.icon_white_back);
                if (homeWhiteDrawable != null) {
                    homeWhiteDrawable.setTint(Utils.isHexColor(primaryColor) ? Color.parseColor(primaryColor) : Color.BLACK);
                    getSupportActionBar().setHomeAsUpIndicator(homeWhiteDrawable);
                }
            }

        }

    }

    private void setToolbarVisible(boolean visible) {
        if (getBinding().webToolbar != null) {
            getBinding().webToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * presenter is null until createPresenter has run, so the reload is skipped before then.
     */
    public void reloadPresenterData() {
        if (presenter != null) {
            presenter.loadData();
        }

    }

    /**
     * Tells the interface about the entry one step forward before moving there, mirroring the -1
     * step in onBackPressed. Nothing happens when there is no forward history.
     */
    @Override
    public void goForward() {
        if (getBinding().webView != null && getBinding().webView.canGoForward()) {
            jsInterface.exposeToHistoryEntry(getBinding().webView, 1);
            getBinding().webView.goForward();
        }
    }

    /**
     * Creates the presenter only once; later calls keep the existing instance.
     */
    @Override
    protected void createPresenter() {
        if (presenter == null) {
            presenter = new WebPresenter();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }



    @Override
    public void onPermissionsGranted(int requestCode, @NonNull String[] perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull String[] perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Saved state wins over the Intent, so a recreated activity reopens the URL stored in
     * onSaveInstanceState. The return value reports whether a non-empty URL was found, and the
     * style object is read under CLIENT_STYLE_KEY in both cases.
     */
    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        super.parseArguments(savedInstanceState);

        if (savedInstanceState != null) {
            url = savedInstanceState.getString(EXTRA_PARAM_KEY);
            if (savedInstanceState.containsKey(NEED_SHARE_KEY)) {
                needShare = savedInstanceState.getBoolean(NEED_SHARE_KEY, needShare);
            }
        } else {
            if (getIntent() != null) {
                url = getIntent().getStringExtra(EXTRA_PARAM_KEY);
                if (getIntent().hasExtra(NEED_SHARE_KEY)) {
                    needShare = getIntent().getBooleanExtra(NEED_SHARE_KEY, needShare);
                }

            }
        }

        clientStyle = (WebClientStyleBean) getSerializableParam(savedInstanceState, CLIENT_STYLE_KEY);
        return !TextUtils.isEmpty(url);
    }

    /**
     * Calls the page's global onPageResume function, the same call onResume makes.
     */
    @Override
    public void notifyPageResume() {
        if (getBinding().webView != null) {
            getBinding().webView.loadUrl("javascript:onPageResume()");
        }
    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * The order matters: the toolbar must exist before applyClientStyle touches the action bar,
     * and the WebView must be set up before the style is applied.
     */
    @Override
    protected void initView() {
        super.initView();
        setupToolbar();
        setupWebView();
        applyClientStyle(clientStyle);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * Routed through onBackPressed so that web history is unwound before the activity closes.
     */
    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * 1 opens image selection with the gif flag and no video. 2 opens single video selection. 3
     * opens mixed selection of one item, without cropping. Any other value launches nothing. All
     * three report back under REQUEST_MEDIA_SELECT.
     */
    public void launchMediaSelect(int mediaTypeToSelect, boolean gif) {
        if (mediaTypeToSelect == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_gif", gif);
            bundle.putBoolean("need_video", false);
            LoginLogic.startForResult(this, ImageSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        } else if (mediaTypeToSelect == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_count", 1);
            LoginLogic.startForResult(this, VideoSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        } else if (mediaTypeToSelect == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_count", 1);
            bundle.putBoolean("need_crop", false);
            bundle.putBoolean("need_gif", gif);
            LoginLogic.startForResult(this, MixSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        }
    }

    public String getFilePathFromUri(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else {
            return FileUtil.getPathFromUri(App.instance, uri);
        }

    }

    /**
     * A successful media selection with a non-empty path calls the page's onPhotoSelectComplete.
     * For example, the path /storage/x.jpg becomes
     * javascript:onPhotoSelectComplete('/storage/x.jpg'). Every other result, including a
     * cancelled media selection, is offered to the JS interface first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_SELECT && resultCode == RESULT_OK) {
            CursorData result = null;
            if (data != null && data.hasExtra("result_media")) {
                result = data.getParcelableExtra("result_media");
            }

            if (result != null && !TextUtils.isEmpty(result.getPath())) {
                getBinding().webView.loadUrl(String.format("javascript:onPhotoSelectComplete('%s')", result.getPath()));
            }
        } else {
            boolean handled = false;

            if (jsInterface != null) {
                handled = jsInterface.handleActivityResult(requestCode, resultCode, data);

            }
            if (!handled) {
                if (requestCode == REQUEST_FILE_CHOOSER) {
                    Uri[] results = null;
                    // A result with a data URI becomes a one-element array. A cancel, or a result
                    // without data, leaves results null, which the WebView reads as a
                    // cancellation.
                    if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                        results = new Uri[]{data.getData()};
                    }
                    deliverFileChooserResult(results);
                }
            }
        }
    }

    /**
     * Steps back through the page history before closing. The interface is told about the entry
     * one step back before the move happens.
     */
    @Override
    public void onBackPressed() {
        if (getBinding().webView != null && getBinding().webView.canGoBack()) {
            jsInterface.exposeToHistoryEntry(getBinding().webView, -1);
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The close label calls the superclass back handling directly, so it leaves the activity even
     * when the page has history.
     */
    @Override
    public void onClick(View v) {
        // 关闭按钮
        if (v.getId() == R.id.menu_next_pink_tv) {
            super.onBackPressed();
        } else if (v.getId() == R.id.menu_next_share) {
            onShareClicked();
        }
    }

    public void onShareClicked() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_menu, menu);

        // The close menu item is replaced by a custom action view holding the close and share
        // labels, both wired to onClick.
        MenuItem nextItem = menu.findItem(R.id.web_menu_close);
        nextItem.setActionView(R.layout.menu_web_next_pink);
        TextView mNextTv = nextItem.getActionView().findViewById(R.id.menu_next_pink_tv);
        TextView shareTv = nextItem.getActionView().findViewById(R.id.menu_next_share);
        if (needShare) {
            shareTv.setVisibility(View.GONE);
        } else {
            shareTv.setVisibility(View.GONE);
        }
        mNextTv.setSelected(true);
        mNextTv.setText(getString(R.string.common_close));
        shareTv.setText(R.string.text_share);
        mNextTv.setCompoundDrawables(null, null, null, null);
        mNextTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, has JavaScript turned off, is cleared and destroyed before
        // super.onDestroy. The JS interface is released only afterwards.
        if (getBinding().webView != null) {
            getBinding().webView.stopLoading();
            getBinding().webView.getSettings().setJavaScriptEnabled(false);
            getBinding().webView.clearHistory();
            getBinding().webView.destroy();
            getBinding().webView.clearView();
            getBinding().webView.removeAllViews();
        }
        super.onDestroy();

        if (jsInterface != null) {
            jsInterface.release();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is notified on every resume, including the first one right after creation.
        if (getBinding().webView != null) {
            getBinding().webView.loadUrl("javascript:onPageResume()");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The URL is stored under the same key parseArguments reads back when the activity is
        // recreated.
        outState.putString(EXTRA_PARAM_KEY, url);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopCleanup();
    }

    @Override
    public @NonNull ActivityWebTencentBinding inflateBinding() {
        return ActivityWebTencentBinding.inflate(getLayoutInflater());
    }
}
