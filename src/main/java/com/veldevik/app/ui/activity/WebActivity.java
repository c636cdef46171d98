/*
 * Hosts a WebView page whose url comes from the launching intent or saved state, with a toolbar
 * that intent extras or the page itself (through the JavaScript bridge) can restyle.
 * parseArguments reads the url, share flag and style first; initView then builds the toolbar,
 * configures the WebView and its clients, and applies the style. File-chooser and download
 * requests from the page first go through a media-read permission request, and their details wait
 * in fields until the permission result arrives. Activity results are routed by request code to
 * the media-selector path, the bridge, or the file-chooser callback. Back and forward navigation
 * tell the bridge which history entry becomes current before the WebView moves.
 */
package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.veldevik.app.databinding.ActivityWebBinding;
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
 * web页面
 */

public class WebActivity extends BaseMvpKotlinActivity<ActivityWebBinding, WebPresenter>
        implements WebContract.View, View.OnClickListener, MainJumpLogicModel.ViewAction {

    /**
     * Key for the page url, used both in the launching intent and in the saved instance state.
     */
    public static final String EXTRA_PARAM_KEY = "extra_param_key";
    /**
     * Key for an optional boolean; when absent, needShare keeps its default of true.
     */
    public static final String EXTRA_NEED_SHARE = "NEED_SHARE";
    /**
     * Key for the WebClientStyleBean applied to the toolbar once the views exist.
     */
    public static final String EXTRA_CLIENT_STYLE = "client_style";

    /**
     * Request codes telling onActivityResult whether a result answers a web file input or the
     * native media selector.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x5001;
    public static final int REQUEST_MEDIA_SELECT = 0x5002;

    private int pendingCode = -1;

    private String url, pendingTitle;
    private boolean pendingFlag = true;
    private boolean needShare = true;
    /**
     * Hold the most recent download request so startDownload can use it after the permission
     * result arrives; a newer request overwrites them.
     */
    private String downloadUrl;

    private String downloadMimeType;

    /**
     * Callback the WebView passed to onShowFileChooser; it receives the chosen uris, null or an
     * empty array.
     */
    ValueCallback<Uri[]> fileUploadCallback;
    /**
     * Chooser intent kept so openFileChooser can launch it once permission is granted.
     */
    Intent fileChooserIntent;
    private MyJavaInterface javaInterface;
    private WebClientStyleBean clientStyle;


    /**
     * Runs only from the permission-granted branch of onDownloadRequested, so the fields already
     * hold that request's url and mime type.
     */
    private void startDownload() {
        SystemDownloadManager downloadManager = new SystemDownloadManager();
        downloadManager.download(this, downloadUrl, downloadMimeType);
    }

    /**
     * Launches the chooser stored by onShowFileChooser. If there is no intent or launching throws,
     * a toast is shown and the callback gets null, which the WebView treats as a cancelled choice,
     * so the file input is not left waiting.
     */
    private void openFileChooser() {
        Intent intent = fileChooserIntent;
        if (intent != null) {
            try {
                startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("不支持此操作");
                notifyFileChooserResult(null);
            }
        } else {
            showToast("无法选择文件");
            notifyFileChooserResult(null);
        }
    }

    /**
     * Saved state wins over the intent, so a recreated activity reloads the url it saved. The
     * return value is true only when a non-empty url was found.
     */
    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        super.parseArguments(savedInstanceState);
        if (savedInstanceState != null) {
            // 恢复
            url = savedInstanceState.getString(EXTRA_PARAM_KEY);
            if (savedInstanceState.containsKey(EXTRA_NEED_SHARE)) {
                needShare = savedInstanceState.getBoolean(EXTRA_NEED_SHARE, needShare);
            }
        } else if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_PARAM_KEY);
            if (getIntent().hasExtra(EXTRA_NEED_SHARE)) {
                needShare = getIntent().getBooleanExtra(EXTRA_NEED_SHARE, needShare);
            }
        }
        clientStyle = (WebClientStyleBean) getSerializableParam(savedInstanceState, EXTRA_CLIENT_STYLE);
        return !TextUtils.isEmpty(url);
    }

    /**
     * Sets up the toolbar; a url containing "hiddenNav" hides it and shows the back button instead.
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().webToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The url is only a first title; onReceivedTitle replaces it with the page title.
        getSupportActionBar().setTitle(url);

        // A plain substring test, so "hiddenNav" anywhere in the url, path or query, takes this
        // branch.
        if (!TextUtils.isEmpty(url) && url.contains("hiddenNav")){

            getBinding().webToolbar.setVisibility(View.GONE);

            getBinding().webBackBtn.setVisibility(View.VISIBLE);

            getBinding().webBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goBack goes through onBackPressed, so this button steps back through WebView
                    // history before leaving the page.
                    goBack();
                }
            });

            // Checked only when the toolbar is hidden; the status bar is then put in dark mode and
            // coloured black.
            if (!TextUtils.isEmpty(url) && url.contains("statusBarWhite")){

                StatusBarUtil.setDarkMode(this);

                StatusBarUtil.setColor(this, Color.BLACK);

            }

        }else{

            getBinding().webToolbar.setVisibility(View.VISIBLE);
            getBinding().webBackBtn.setVisibility(View.GONE);

        }

    }

    /**
     * The toolbar must be set as the support action bar before applyClientStyle runs, because
     * applyToolbarStyle sets the back indicator on it.
     */
    @Override
    protected void initView() {
        super.initView();
        setupToolbar();
        setupWebView();
        applyClientStyle(clientStyle);
    }

    private void setupWebView() {
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are always fetched from the network rather than the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge lets the page restyle the toolbar or load another url; an empty url from the
        // page is ignored.
        javaInterface = new MyJavaInterface(this, new WebViewCallback() {
            @Override
            public void applyClientStyle(WebClientStyleBean styleBean) {
                WebActivity.this.applyClientStyle(styleBean);
            }

            @Override
            public void loadUrl(String url) {
                if (!TextUtils.isEmpty(url)) {
                    getBinding().webView.loadUrl(url);
                }
            }
        });
        // The bridge is given the WebView and the url about to load before loading starts; the
        // same call repeats for every url taken in shouldOverrideUrlLoading.
        javaInterface.exposeTo(getBinding().webView, url);
        getBinding().webView.loadUrl(url);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows only for progress 1 to 99; 0 and 100 hide it, so it disappears
                // when a load completes.
                if (newProgress > 0 && newProgress < 100) {
                    getBinding().webProgress.setVisibility(View.VISIBLE);
                } else {
                    getBinding().webProgress.setVisibility(View.GONE);
                }
                getBinding().webProgress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getSupportActionBar().setTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Logger.wtf("选择文件:%s", fileChooserParams.toString());
                // createIntent may return null; returning false then tells the WebView this
                // activity does not own the callback.
                Intent intent = fileChooserParams.createIntent();
                if (intent != null) {
                    // Stored before the permission request, because both the permission result and
                    // onActivityResult reach the chooser only through these fields.
                    WebActivity.this.fileUploadCallback = filePathCallback;
                    WebActivity.this.fileChooserIntent = intent;
                    PermissionUtil.request(WebActivity.this, new PermissionUtil.PermissionResult() {
                        @Override
                        public void onResult(Boolean result) {
                            if(result){
                                WebActivity.this.openFileChooser();
                            } else {
                                // On denial the page receives an empty array rather than null.
                                if (WebActivity.this.fileUploadCallback != null) {
                                    WebActivity.this.fileUploadCallback.onReceiveValue(new Uri[]{});
                                }
                            }
                        }
                    }, PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission(), PermissionLists.getReadMediaVisualUserSelectedPermission());
                    // 返回true表示由本页面回调文件选择结果
                    return true;
                } else {
                    return false;
                }
            }
        });
        getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Sent after each finished page; any exception from the bridge is ignored so a
                    // page load cannot crash the activity.
                    if (javaInterface != null) {
                        javaInterface.sendAppParams(getBinding().webView);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /* 处理非http协议的url */
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // WeChat and Alipay urls are handed to the system with ACTION_VIEW and the WebView
                // then loads an empty url. Returning true keeps the WebView from loading the
                // scheme itself, even when launching failed and a toast was shown.
                if(url.startsWith("weixin:")){
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                        if (view != null) {
                            view.loadUrl("");
                        }
                    } catch (Exception e) {
                        showToast("拉起微信失败，请安装最新版微信后再重试");
                    }
                    return true;
                }else if(url.startsWith("alipays:")){
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                        if (view != null) {
                            view.loadUrl("");
                        }
                    } catch (Exception e) {
                        showToast("拉起支付宝失败，请安装最新版支付宝后再重试");
                    }
                    return true;
                } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                    } catch (Exception e) {
                        showToast("拉起qq失败，请安装最新版qq后再重试");
                    }
                    return true;
                }
                // Every other url is reported to the bridge, then handled by the default client,
                // which lets the WebView load it.
                javaInterface.exposeTo(getBinding().webView, url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Back walks WebView history first, telling the bridge about the entry one step back before
     * moving. Only when there is no history does the default activity back handling run.
     */
    @Override
    public void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            javaInterface.exposeToHistoryEntry(getBinding().webView, -1);
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the presenter only once, so a repeated call keeps the existing one.
     */
    @Override
    protected void createPresenter() {
        if (presenter == null) {
            presenter = new WebPresenter();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] permissionList) {
        super.onPermissionsGranted(requestCode, permissionList);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissionList) {
        super.onPermissionsDenied(requestCode, permissionList);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Calls the page's global onPageResume function; onResume makes the same call each time the
     * activity returns to the foreground.
     */
    @Override
    public void notifyPageResume() {
        getBinding().webView.loadUrl("javascript:onPageResume()");
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    @NonNull
    public ActivityWebBinding inflateBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    /**
     * Does nothing until createPresenter has run.
     */
    public void reloadData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * The WebView is stopped, has JavaScript disabled and is destroyed before super.onDestroy; the
     * bridge is released last.
     */
    @Override
    protected void onDestroy() {
        getBinding().webView.stopLoading();
        getBinding().webView.getSettings().setJavaScriptEnabled(false);
        getBinding().webView.clearHistory();
        getBinding().webView.destroy();
        getBinding().webView.clearView();
        getBinding().webView.removeAllViews();
        super.onDestroy();
        if (javaInterface != null) {
            javaInterface.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().webView.loadUrl("javascript:onPageResume()");
    }

    /**
     * Only the url is written here; parseArguments reads the same key back when the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(EXTRA_PARAM_KEY, url);
        super.onSaveInstanceState(outState);
    }

    public String getFilePathFromUri(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return FileUtil.getPathFromUri(App.instance, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_SELECT && resultCode == RESULT_OK) {
            CursorData media = null;
            if (data != null && data.hasExtra("result_media")) {
                media = data.getParcelableExtra("result_media");
            }
            // With no media extra or an empty path, nothing is sent to the page.
            if (media != null && !TextUtils.isEmpty(media.getPath())) {
                getBinding().webView.loadUrl(String.format("javascript:onPhotoSelectComplete('%s')", media.getPath()));
                return;
            }
        } else if (javaInterface == null || !javaInterface.handleActivityResult(requestCode, resultCode, data)) {
            if (requestCode == REQUEST_FILE_CHOOSER) {
                Uri[] result = null;
                // Only the single uri from getData is passed on; a cancelled or empty result sends
                // null.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    result = new Uri[]{data.getData()};
                }
                notifyFileChooserResult(result);
            }
        }
    }

    /**
     * The null check covers a result arriving when no chooser request is pending; exceptions from
     * the callback are ignored.
     */
    private void notifyFileChooserResult(Uri[] uris) {
        try {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(uris);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The root container gets the same colour so the area behind the full-screen toolbar matches
     * it.
     */
    private void setToolbarBackgroundColor(int color) {
        getBinding().webToolbar.setBackgroundColor(color);
        getBinding().rootContainer.setBackgroundColor(color);
    }

    /**
     * Dark mode defaults the title and back arrow to white and light mode to black; a
     * toolPrimaryColor accepted by Utils.isHexColor, such as "#FF0000", replaces that default.
     * Both modes tint the same back icon and also switch the toolbar context theme and the status
     * bar mode.
     */
    private void applyToolbarStyle(boolean dark, String toolPrimaryColor) {
        if (dark) {
            StatusBarUtil.setDarkMode(this);
            getBinding().webToolbar.getContext().setTheme(R.style.toolbarDarkOverflow);
            getBinding().webToolbar.setTitleTextColor(Utils.isHexColor(toolPrimaryColor) ? Color.parseColor(toolPrimaryColor) : Color.WHITE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_white_back);
            if (drawable != null) {
                drawable.setTint(Utils.isHexColor(toolPrimaryColor) ? Color.parseColor(toolPrimaryColor) : Color.WHITE);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        } else {
            StatusBarUtil.setLightMode(this);
            getBinding().webToolbar.getContext().setTheme(R.style.toolbarLightOverflow);
            getBinding().webToolbar.setTitleTextColor(Utils.isHexColor(toolPrimaryColor) ? Color.parseColor(toolPrimaryColor) : Color.BLACK);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_white_back);
            if (drawable != null) {
                drawable.setTint(Utils.isHexColor(toolPrimaryColor) ? Color.parseColor(toolPrimaryColor) : Color.BLACK);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        }
    }

    private void setToolbarVisible(boolean visible) {
        getBinding().webToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored once the activity is finishing. The same media-read permissions as the file chooser
     * are requested, and on denial the download is dropped without notice.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (isFinishing()) {
            return;
        }
        downloadUrl = url;
        downloadMimeType = mimetype;
        PermissionUtil.request(WebActivity.this, new PermissionUtil.PermissionResult() {
            @Override
            public void onResult(Boolean result) {
                if(result){
                    startDownload();
                }
            }
        }, PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission(), PermissionLists.getReadMediaVisualUserSelectedPermission());
    }

    /**
     * A null style changes nothing. The background changes only for a colour that passes the hex
     * check, while visibility and text colours are always applied. Both the intent extra and the
     * bridge callback reach this method.
     */
    private void applyClientStyle(WebClientStyleBean styleBean) {
        if (styleBean != null) {
            if (Utils.isHexColor(styleBean.getToolColor())) {
                setToolbarBackgroundColor(Color.parseColor(styleBean.getToolColor()));
            }
            setToolbarVisible(styleBean.showTool);
            applyToolbarStyle(styleBean.isDarkToolBar(), styleBean.getToolPrimaryColor());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home arrow uses the same history-aware back path as the hardware back
        // button.
        if (itemId == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Mirrors onBackPressed with a step of +1 and does nothing when there is no forward entry.
     */
    @Override
    public void goForward() {
        if (getBinding().webView.canGoForward()) {
            javaInterface.exposeToHistoryEntry(getBinding().webView, 1);
            getBinding().webView.goForward();
        }
    }

    /**
     * The close item is replaced by a custom action view holding a close text and a share text,
     * and this activity handles clicks on both. The close text gets no compound drawables.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_menu, menu);
        MenuItem webNextItem = menu.findItem(R.id.web_menu_close);
        webNextItem.setActionView(R.layout.menu_web_next_pink);
        TextView pinkTv = webNextItem.getActionView().findViewById(R.id.menu_next_pink_tv);
        TextView shareTv = webNextItem.getActionView().findViewById(R.id.menu_next_share);
        if (needShare) {
            shareTv.setVisibility(View.GONE);
        } else {
            shareTv.setVisibility(View.GONE);
        }
        pinkTv.setSelected(true);
        pinkTv.setText(getString(R.string.common_close));
        shareTv.setText(R.string.text_share);
        pinkTv.setCompoundDrawables(null, null, null, null);
        pinkTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Close calls the activity's default back handling directly, skipping WebView history, so it
     * leaves the page even when history exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_next_pink_tv) {
            super.onBackPressed();
        } else if (v.getId() == R.id.menu_next_share) {
            onShareClicked();
        }
    }

    public void onShareClicked() {
        // The share button is always hidden, so there is nothing to do here.
    }

    /**
     * Type 1 opens image selection with optional GIFs and no video, type 2 a single video, and
     * type 3 a single mixed item without cropping; any other value does nothing. All three use
     * REQUEST_MEDIA_SELECT, so onActivityResult sends the chosen path to the page.
     */
    public void openMediaSelector(int mediaType, boolean needGif) {
        if (mediaType == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_gif", needGif);
            bundle.putBoolean("need_video", false);
            LoginLogic.startForResult(WebActivity.this, ImageSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        } else if (mediaType == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_count", 1);
            LoginLogic.startForResult(WebActivity.this, VideoSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        } else if (mediaType == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_count", 1);
            bundle.putBoolean("need_crop", false);
            bundle.putBoolean("need_gif", needGif);
            LoginLogic.startForResult(WebActivity.this, MixSelectActivity.class, bundle, false, REQUEST_MEDIA_SELECT);
        }
    }
}
