/*
 * WebView subclass whose constructors pass their context through getFixedContext before handing it
 * to WebView.
 */
package com.veldevik.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView  extends WebView {

    /**
     * Returns the given context unchanged, so each constructor builds the WebView with exactly the
     * context it was given.
     */
    public static Context getFixedContext(Context context) {
        return context;
    }

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(final Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * The extra flag is forwarded to WebView's four-argument constructor with the private-browsing
     * parameter.
     */
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

}
