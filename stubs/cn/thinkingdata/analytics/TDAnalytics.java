// Stand-in for the ThinkingData SDK (cn.thinkingdata.analytics), an analytics host that can't be
// reached here. It sends nothing: it accepts the calls and keeps, in memory and in order, each
// tracked event with its properties (super properties merged under them) for a test to read
// (getTrackedEvents); user properties, the account id and the sharing flags are kept too.
package cn.thinkingdata.analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TDAnalytics {

    /** One tracked event. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String accountId;

        Event(String name, JSONObject properties, String accountId) {
            this.name = name;
            this.properties = properties;
            this.accountId = accountId;
        }

        @Override
        public String toString() {
            return name + properties;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final JSONObject SUPER_PROPERTIES = new JSONObject();
    private static final JSONObject USER_PROPERTIES = new JSONObject();
    private static String accountId;
    private static int thirdPartySharing;

    private TDAnalytics() {
    }

    public static void init(Context context, String appId, String serverUrl) {
    }

    public static synchronized void enableThirdPartySharing(int types) {
        thirdPartySharing |= types;
    }

    public static synchronized void login(String loginId) {
        accountId = loginId;
    }

    public static synchronized void logout() {
        accountId = null;
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        merge(properties, SUPER_PROPERTIES);
    }

    public static synchronized void userSet(JSONObject properties) {
        merge(properties, USER_PROPERTIES);
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(SUPER_PROPERTIES, all);
        merge(properties, all);
        EVENTS.add(new Event(eventName, all, accountId));
    }

    /** For tests: the events tracked so far, oldest first. */
    public static synchronized List<Event> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }

    /** For tests: the user properties set so far. */
    public static synchronized JSONObject getUserProperties() {
        JSONObject copy = new JSONObject();
        merge(USER_PROPERTIES, copy);
        return copy;
    }

    /** For tests: the third-party sharing types enabled so far (bit flags). */
    public static synchronized int getThirdPartySharing() {
        return thirdPartySharing;
    }

    private static void merge(JSONObject from, JSONObject into) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
