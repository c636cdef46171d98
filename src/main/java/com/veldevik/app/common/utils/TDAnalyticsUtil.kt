package com.veldevik.app.common.utils

import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.google.gson.Gson
import com.veldevik.app.BuildConfig
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ThinkingData analytics: set-up, the logged-in account, user and device properties, events.
 */
object TDAnalyticsUtil {

    fun init(context: Context) {
        TDAnalytics.init(context, BuildConfig.APPLICATION_ID, "")
    }

    fun login(accountId: String?) {
        if (!accountId.isNullOrEmpty()) TDAnalytics.login(accountId)
    }

    /** The server's device info goes on every event as super properties. */
    fun setDeviceInfo(deviceInfo: Any?) {
        if (deviceInfo == null) return
        TDAnalytics.setSuperProperties(JSONObject(Gson().toJson(deviceInfo)))
    }

    fun reportProperty(key: String, value: Any?) {
        TDAnalytics.userSet(JSONObject().put(key, value))
    }

    fun track(eventName: String?, properties: JSONObject) {
        TDAnalytics.track(eventName ?: return, properties)
    }

    fun trackRevenue(price: Double?) {
        track("revenue", JSONObject().put("price", price ?: 0.0))
    }

    /** A template's added time (Unix seconds) as "yyyy-MM-dd". */
    fun formatModeAddTime(time: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time * 1000L))
}
