package com.veldevik.app.shadows;

import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the WebView's page engine, which Robolectric lacks: a page loaded from http(s) is fetched and the
 * code of its script tags runs (Rhino, no DOM) with the objects that the app added by addJavascriptInterface bound
 * under their names, so the page's bridge calls reach the app; a later "javascript:" URL runs in that page's scope.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private Scriptable page;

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
        String html;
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
        } finally {
            Context.exit();
        }
        Matcher m = SCRIPT.matcher(html);
        while (m.find()) run(m.group(1), url);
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
