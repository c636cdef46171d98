/*
 * Wraps the Adjust SDK: init sets global callback parameters and the external device id, starts
 * the SDK, then stores the Adjust id in MMKV through fetchAdid. Attribution, whether pushed
 * through the listener set during init or pulled through fetchAttribution, is reduced by
 * trimNetWork to a product name from a channel map kept in MMKV, falling back to "gg_organic". The
 * network callback given to init is held in shared state and replaced by each init call, and
 * getAdid returns an empty string until init has succeeded.
 */
package com.veldevik.app.common.zt

import android.content.Context
import android.util.Log
import cn.thinkingdata.analytics.TDAnalytics
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.veldevik.app.bean.enu.AdjustEvents
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.OrderBean
import com.adjust.sdk.LogLevel
import com.veldevik.app.common.utils.MMKVUtils
import com.orhanobut.logger.Logger
import java.util.Locale

object AdjustManagers {
    val TAG: String = "AdjustManager"

    const val APP_TOKEN: String =   "YOUR_ADJUST_APP_TOKEN"

    /**
     * Set only after Adjust.initSdk returns without throwing, and reset to false if any step of
     * init throws.
     */
    private var initialized = false
    private var networkCallback: (String) -> Unit = {}

    private fun setAttributionListener(config: AdjustConfig) {
        try {
            config.setOnAttributionChangedListener { getNetWork(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveAdid(adid: String) {
        MMKVUtils.putString(ADJUST_ID_KEY, adid)
    }

    fun getAdid(): String? {
        if (!initialized) return ""
        return MMKVUtils.getString(ADJUST_ID_KEY)
    }

    fun fetchAttribution(channel: (String) -> Unit) {
        Adjust.getAttribution { getAttribution(channel, it) }
    }

    private fun getNetWork(attribution: AdjustAttribution) {
        Logger.wtf("getNetWork attribution:$attribution")
        networkCallback(trimNetWork(attribution.network))
    }

    private fun getAttribution(function: (String) -> Unit, attribution: AdjustAttribution) {
        Logger.wtf("getAttribution:$attribution")
        try {
            function(trimNetWork(attribution.network))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trimNetWork(networkFlag: String): String {
        // The stored map goes from product name to a comma-separated list of ad network names.
        val productNames: Map<String, String> = MMKVUtils.getStringMap("KEY_ADJUST_CHANNEL_SOURCE")

        // 去除广告商名字包含的空格
        val networkFlagTrim = networkFlag.replace(" ", "").lowercase(Locale.getDefault())
        Logger.wtf("trimNetWork, $networkFlagTrim")
        for ((productName, adNames) in productNames) {
            Logger.wtf("checkNetWork, $productName:$adNames")
            if (adNames.isNotBlank()) {
                // 将 adNames 转为小写，并以逗号为分隔符分组进行处理
                val adNamesList: List<String> = adNames.split(",").map { it.trim().lowercase(Locale.getDefault()) }
                for (adName in adNamesList) {
                    // Matching is substring containment of the trimmed network in each listed
                    // name, and the first product in map iteration order wins. Example: "Google
                    // Ads" becomes "googleads", which matches an entry "googleadsaci". An empty
                    // network is contained in every name, so it matches the first product with a
                    // non-blank list.
                    if (adName.contains(networkFlagTrim)) {
                        Logger.wtf("checkNetWork1 :$networkFlagTrim")
                        Logger.wtf("checkNetWork2 :$adNamesList")
                        return productName
                    }
                }
            }
        }
        return "gg_organic"
    }

    private fun fetchAdid() {
        if (initialized) {
            // Adjust.getAdid delivers the id through a callback, so the MMKV value appears only
            // after that callback runs.
            Adjust.getAdid { saveAdid(it) }
        }
    }

    /**
     * 初始化方法
     */
    fun init(
        context: Context,
        isSandBox: Boolean = true,
        appToken: String = AdjustManagers.APP_TOKEN,
        deviceId: String = AnalyticsUtils.getDeviceId2(),
        getNetWorkCallback: (String) -> Unit = {}
    ) {
        try {
            Log.e("Analytics zt", deviceId + " initAdjust")
            TDAnalytics.enableThirdPartySharing(4)
            Adjust.addGlobalCallbackParameter("zt_origin_val", deviceId)
            Adjust.addGlobalCallbackParameter("os", "android")
            networkCallback = getNetWorkCallback
            val env =
                if (isSandBox) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(context, appToken, env)
            Logger.wtf("initAdjust: deviceId=${deviceId}")
            // The same device id goes out both as the external device id and as the zt_origin_val
            // global callback parameter.
            config.externalDeviceId = deviceId
            config.setLogLevel(LogLevel.WARN) // 隐藏logcat： verbose 和 debug 等级
            setAttributionListener(config)
            Adjust.initSdk(config)
            // Set before fetchAdid, which checks this flag before requesting the id.
            initialized = true
            fetchAdid()
        } catch (e: Exception) {
            initialized = false
            e.printStackTrace()
        }
    }


    fun trackEvent(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    /** A paid order (combo price as revenue). */
    fun trackPurchase(@Suppress("UNUSED_PARAMETER") order: OrderBean, combo: ComboBeans.ComboBean) {
        val event = AdjustEvent(AdjustEvents.VIP_PAY_SUCCESS.code)
        // Revenue is the combo's gpPrice, with USD used when the combo has no currency identifier.
        event.setRevenue(combo.gpPrice, combo.currency_identify ?: "USD")
        Adjust.trackEvent(event)
    }

    /**
     * MMKV key under which saveAdid stores the Adjust id and getAdid reads it.
     */
    const val ADJUST_ID_KEY: String = "ad_just_id"
}
