// Stand-in for the Adjust SDK (com.adjust.sdk), an attribution host that can't be reached here (the
// served SDK would send to its servers). It sends nothing: tracked events and ad revenue are kept in
// memory, in order, for a test to read (getTrackedEvents). initSdk gives the install a random adid
// and, with no campaign data here, an organic attribution (network "Organic"), reported once to the
// config's attribution-changed listener. getAdid and getAttribution answer on the main thread once
// initSdk has run (calls made before wait for it).
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Adjust {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Object> EVENTS = new ArrayList<>();
    private static final Map<String, String> GLOBAL_CALLBACK_PARAMETERS = new LinkedHashMap<>();
    private static final List<OnAdidReadListener> PENDING_ADID = new ArrayList<>();
    private static final List<OnAttributionReadListener> PENDING_ATTRIBUTION = new ArrayList<>();
    private static String adid;
    private static AdjustAttribution attribution;

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig config) {
        if (adid != null) {
            return;
        }
        adid = UUID.randomUUID().toString().replace("-", "");
        attribution = new AdjustAttribution();
        attribution.network = "Organic";
        final AdjustAttribution current = attribution;
        final OnAttributionChangedListener changed = config.getOnAttributionChangedListener();
        if (changed != null) {
            HANDLER.post(() -> changed.onAttributionChanged(current));
        }
        for (OnAdidReadListener listener : PENDING_ADID) {
            answerAdid(listener);
        }
        for (OnAttributionReadListener listener : PENDING_ATTRIBUTION) {
            answerAttribution(listener);
        }
        PENDING_ADID.clear();
        PENDING_ATTRIBUTION.clear();
    }

    public static synchronized void addGlobalCallbackParameter(String key, String value) {
        GLOBAL_CALLBACK_PARAMETERS.put(key, value);
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        EVENTS.add(event);
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        EVENTS.add(adRevenue);
    }

    public static synchronized void getAdid(OnAdidReadListener listener) {
        if (adid == null) {
            PENDING_ADID.add(listener);
        } else {
            answerAdid(listener);
        }
    }

    public static synchronized void getAttribution(OnAttributionReadListener listener) {
        if (attribution == null) {
            PENDING_ATTRIBUTION.add(listener);
        } else {
            answerAttribution(listener);
        }
    }

    /** For tests: the events and ad revenues tracked so far, oldest first. */
    public static synchronized List<Object> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }

    /** For tests: the global callback parameters added so far. */
    public static synchronized Map<String, String> getGlobalCallbackParameters() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(GLOBAL_CALLBACK_PARAMETERS));
    }

    private static void answerAdid(OnAdidReadListener listener) {
        final String value = adid;
        HANDLER.post(() -> listener.onAdidRead(value));
    }

    private static void answerAttribution(OnAttributionReadListener listener) {
        final AdjustAttribution value = attribution;
        HANDLER.post(() -> listener.onAttributionRead(value));
    }
}
