/*
 * Works out one device id for analytics, caches it in memory and hands it to callers through init.
 * resolveDeviceId tries, in order, the in-memory cache, the value saved under KEY_ZT_UPDATE or
 * else one from BdDeviceIdUtils, and finally the Google advertising id fetched on a background
 * thread. A non-blank advertising id is encrypted with BdSecretUtils; a blank one is replaced by
 * getBaiduDeviceId, and either result is saved under KEY_ZT_UPDATE. init starts MMKV and
 * TDAnalyticsUtil before resolving the id, and the remaining getters only read stored values.
 */
package com.veldevik.app.common.zt

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.veldevik.app.App
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.TDAnalyticsUtil
import com.tencent.mmkv.MMKV
import java.util.concurrent.Executors

object AnalyticsUtils {

    private val TAG: String = "AnalyticsUtil"
    /**
     * Filled by cacheDeviceId once init resolves an id; resolveDeviceId returns it directly when
     * it is not blank.
     */
    private var cachedDeviceId: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun fetchAdId(context: Context, onSuccess: (String) -> Unit) {
        // The advertising id lookup blocks, so it runs on a one-shot executor; shutdown lets the
        // queued task finish and then ends its thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            var adId = ""
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // With limited ad tracking the id stays empty, which sends resolveDeviceId down
                // the getBaiduDeviceId path.
                if (!adInfo.isLimitAdTrackingEnabled) {
                    adId = adInfo.id ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e("Analytics adId", adId)
            // The result is saved and delivered on the main thread.
            mainHandler.post {
                saveAdId(onSuccess, adId)
            }
        }
        executor.shutdown()
    }

    private fun saveAdId(onSuccess: (String) -> Unit, adId: String) {
        MMKVUtils.putString(KEY_GOOGLE_ADID, adId)
        onSuccess(adId)
    }

    private fun loadZtDeviceId(context: Context): String {
        val savedZt = MMKVUtils.getString(KEY_ZT_UPDATE)
        // The BdDeviceIdUtils fallback is returned without being saved; only the advertising id
        // path in resolveDeviceId writes KEY_ZT_UPDATE.
        if (savedZt.isBlank()) {
            Log.e("Analytics getDeviceId", BdDeviceIdUtils.getBdDeviceId(context, true))
            return BdDeviceIdUtils.getBdDeviceId(context, true)
        }
        return savedZt
    }

    private fun resolveDeviceId(context: Context, callback: (String) -> Unit) {
        if (cachedDeviceId.isNotBlank()) {
            Log.e("Analytics zt", cachedDeviceId)
            callback(cachedDeviceId)
            return
        }

        val savedZt = loadZtDeviceId(context)
        Log.e("Analytics saveZt", savedZt)
        // Only when both the saved value and the BdDeviceIdUtils value are blank is the
        // advertising id fetched, and the callback then runs later on the main thread instead of
        // before this method returns.
        if (savedZt.isBlank()) {
            fetchAdId(context) { adId ->
                var finalDeviceID: String
                if (adId.isBlank()) {
                    Log.e("Analytics baiduid", getBaiduDeviceId(context))
                    finalDeviceID = getBaiduDeviceId(context)
                } else {
                    Log.e("Analytics realZt", BdSecretUtils.encrypt(adId))
                    finalDeviceID = BdSecretUtils.encrypt(adId)
                }

                Log.e("Analytics deviceId", finalDeviceID)
                MMKVUtils.putString(KEY_ZT_UPDATE, finalDeviceID)
                callback(finalDeviceID)
            }
        } else {
            callback(savedZt)
        }
    }

    fun init(
        context: Context,
        alias: String? = null,
        delay: Boolean = false,
        onSuccess: ((String) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null
    ) {
        MMKV.initialize(context)

        TDAnalyticsUtil.init(context)

        resolveDeviceId(context) { deviceId ->
            cacheDeviceId(onSuccess, alias, deviceId)
        }
    }

    // An id made only of '0' and '-' characters is not valid
    fun isValidId(deviceId: String?): Boolean {
        if (deviceId.isNullOrBlank()) {
            return false
        }
        // Example: "0000-0000" leaves an empty string and is rejected, while "00a0" leaves "a" and
        // is accepted.
        return "[-0]+".toRegex().replace(deviceId, "").trim().isNotEmpty()
    }

    private fun cacheDeviceId(onSuccess: ((String) -> Unit)?, alias: String?, determinedId: String) {
        cachedDeviceId = determinedId
        onSuccess?.invoke(determinedId)
    }

    fun getBaiduDeviceId(context: Context): String {
        var needSave = false
        val saveBaiduId = MMKVUtils.getString(KEY_DEVICE_ID)

        // With nothing saved, the id is first read without calling BdDeviceIdUtils.init; init and
        // a second read happen only if that read is blank, and only that second result is saved.
        if (saveBaiduId.isBlank()) {
            var determinedId = BdDeviceIdUtils.getBdDeviceId(context, false)
            if (determinedId.isBlank()) {
                BdDeviceIdUtils.init(context)
                determinedId = BdDeviceIdUtils.getBdDeviceId(context, false)
                needSave = true
            }
            if (needSave) {
                MMKVUtils.putString(KEY_DEVICE_ID, determinedId)
            }
            return determinedId
        }
        return saveBaiduId
    }

    fun getGoogleAdid(): String {
        return MMKVUtils.getString(AnalyticsUtils.KEY_GOOGLE_ADID)
    }

    fun getDeviceId2(): String {
        return loadZtDeviceId(App.instance)
    }

    fun getZtId(): String {
        return MMKVUtils.getString(KEY_ZTID)
    }

    const val KEY_ZTID = "nt_device_ztid"
    const val KEY_ZT_UPDATE = "nt_device_zt_update"
    const val KEY_DEVICE_ID = "NT_ANALYTICS_DEVICE_ID"
    const val KEY_GOOGLE_ADID = "adjust_google_adid"
}
