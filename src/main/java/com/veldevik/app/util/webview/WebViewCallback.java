/*
 * Host-side hooks the bridge uses to run page script and restyle.
 */
package com.veldevik.app.util.webview;

import com.veldevik.app.bean.web.WebClientStyleBean;

public interface WebViewCallback {
    void loadUrl(String url);

    void applyClientStyle(WebClientStyleBean styleBean);
}
