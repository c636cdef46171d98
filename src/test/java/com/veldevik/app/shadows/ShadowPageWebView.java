package com.veldevik.app.shadows;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the WebView's page engine, which Robolectric lacks: a page loaded from http(s) is fetched and the
 * code of its script tags runs (Rhino, no DOM) with the objects that the app added by addJavascriptInterface bound
 * under their names, so the page's bridge calls reach the app; a later "javascript:" URL runs in that page's scope.
 * The page runs after loadUrl returns, as a real engine loads it. Its only DOM is document.getElementById(id).click()
 * on an input of type file, which asks the WebChromeClient to show the file chooser.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private Scriptable page;
    private String html;
    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url == null) return;
        if (url.startsWith("javascript:")) {
            if (page != null) run(url.substring("javascript:".length()), url);
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) return;
        new Handler(Looper.getMainLooper()).post(() -> open(url));
    }

    private void open(String url) {
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("PAGE " + url + " not loaded: " + e);
            return;
        }
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            page = cx.initStandardObjects();
            for (Map.Entry<String, Object> b : bridges.entrySet()) {
                ScriptableObject.putProperty(page, b.getKey(), Context.javaToJS(b.getValue(), page));
            }
            ScriptableObject.putProperty(page, "document", Context.javaToJS(new Document(), page));
        } finally {
            Context.exit();
        }
        Matcher m = SCRIPT.matcher(html);
        while (m.find()) run(m.group(1), url);
    }

    /** The page's document: its inputs of type file, by id. */
    public class Document {
        public FileInput getElementById(String id) {
            Matcher m = Pattern.compile("<input[^>]*type=\"file\"[^>]*id=\"" + Pattern.quote(id) + "\"[^>]*>").matcher(html);
            if (!m.find()) return null;
            Matcher accept = Pattern.compile("accept=\"([^\"]*)\"").matcher(m.group());
            return new FileInput(accept.find() ? accept.group(1) : "*/*");
        }
    }

    /** An input of type file: clicked, the app's chrome client shows its chooser; the files chosen are printed. */
    public class FileInput {
        private final String accept;

        FileInput(String accept) {
            this.accept = accept;
        }

        public void click() {
            WebChromeClient chrome = getWebChromeClient();
            if (chrome == null) return;
            chrome.onShowFileChooser(view, uris -> System.out.println("PAGE files chosen: " + Arrays.toString(uris)),
                    new WebChromeClient.FileChooserParams() {
                        public int getMode() { return MODE_OPEN; }
                        public String[] getAcceptTypes() { return new String[]{accept}; }
                        public boolean isCaptureEnabled() { return false; }
                        public CharSequence getTitle() { return null; }
                        public String getFilenameHint() { return null; }
                        public Intent createIntent() {
                            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(accept);
                        }
                    });
        }
    }

    private void run(String code, String source) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.evaluateString(page, code, source, 1, null);
        } catch (RhinoException e) {
            System.out.println("PAGE " + source + ": " + e.getMessage());
        } finally {
            Context.exit();
        }
    }
}
