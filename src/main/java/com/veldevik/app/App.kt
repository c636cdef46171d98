package com.veldevik.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.common.ad.MaxInterstitialManager
import com.veldevik.app.common.utils.DelayInitSDK
import com.veldevik.app.ui.activity.ReSplashActivity
import com.veldevik.app.ui.activity.SplashActivity
import com.veldevik.app.ui.vm.EventViewModel
import com.veldevik.app.util.veltatix.ParameterSettingValues
import com.veldevik.app.util.veltatix.TimelineUtil

/**
 * The Application: holds the process-wide instance (also the app's Context) and the interstitial ad manager,
 * and does the start-up work: storage and analytics, the video SDK and the ads.
 */
class App : Application() {

    companion object {
        lateinit var instance: App

        fun getEventViewModel(): EventViewModel = EventViewModel()

        // Every refresh layout's header and footer: without them a refresh or load-more never finishes,
        // and the end of a list overflows the stack.
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }
    }

    var maxInterstitialManager: MaxInterstitialManager? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        // MMKV, the device ids and ThinkingData; the splash reads and writes MMKV before any login.
        DelayInitSDK.init()
        TimelineUtil.initStreamingContext(this, null)
        // The edit settings (preview height, bit depth) that TimelineUtil sizes timelines by.
        ParameterSettingValues.getSavedInstance()
        // Registers its activity callbacks, which time the browsing and tell of the return to the foreground.
        GlobalInterstitialAdManager.getInstance(this)
        maxInterstitialManager = MaxInterstitialManager(this)
    }

    /**
     * The app comes back from the background: the warm-start splash opens over the current screen.
     */
    fun onForeground(activity: Activity) {
        if (activity !is SplashActivity && activity !is ReSplashActivity) {
            activity.startActivity(Intent(activity, ReSplashActivity::class.java))
        }
    }
}
