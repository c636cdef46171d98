package com.veldevik.app

import android.app.Application
import com.veldevik.app.common.utils.DelayInitSDK
import com.veldevik.app.ui.vm.EventViewModel
import com.veldevik.app.util.veltatix.TimelineUtil

/**
 * The Application: holds the process-wide instance (also the app's Context) and does the start-up work:
 * storage and analytics, and the video SDK's streaming context.
 */
class App : Application() {

    companion object {
        lateinit var instance: App

        fun getEventViewModel(): EventViewModel = EventViewModel()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // MMKV, the device ids and ThinkingData; the splash reads and writes MMKV before any login.
        DelayInitSDK.init()
        TimelineUtil.initStreamingContext(this, null)
    }
}
