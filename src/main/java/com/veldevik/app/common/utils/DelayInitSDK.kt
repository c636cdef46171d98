package com.veldevik.app.common.utils

import com.veldevik.app.App
import com.veldevik.app.BuildConfig
import com.veldevik.app.common.zt.AdjustManagers
import com.veldevik.app.common.zt.AnalyticsUtils

/**
 * The analytics SDKs started after login instead of at launch: device id and ThinkingData first,
 * attribution (Adjust) once the system config with its channel map has arrived.
 */
object DelayInitSDK {

    var isInit = false
        private set

    fun init() {
        if (isInit) return
        AnalyticsUtils.init(App.instance)
        isInit = true
    }

    fun initAfterConfig() {
        AdjustManagers.init(App.instance, isSandBox = BuildConfig.DEBUG)
    }
}
