/*
 * Wraps one AppLovin MAX interstitial ad unit, preloading it at construction and reloading it
 * after each show or display failure. The three public entry points (tryShowAd, showAdOrFallback
 * and showAdOrContinue) each call updateState first, which records the activity, analytics event
 * and completion callback that later SDK callbacks act on. Only showAdOrFallback sets showLoading.
 * That flag makes load results drive a loading dialog, a 20-second timeout and backoff retries.
 * Other paths just report and move on. Every step is sent to analytics as a copy of adEvent, and
 * paid revenue is forwarded to Adjust.
 */
package com.veldevik.app.common.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.blankj.utilcode.util.TimeUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdFuncType
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.InterstitialAdEvent
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.util.TimerUtils
import com.orhanobut.logger.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * @Decription: 展示插屏广告
 */
class MaxInterstitialManager(private val context: Context, var adEvent: InterstitialAdEvent = InterstitialAdEvent(
    action = AdAction.ad_request,
    scene = AdScene.launch, function = AdFuncType.launch,)) :
    MaxAdListener, MaxAdRevenueListener, DefaultLifecycleObserver {

    /**
     * Created in createAd and set back to null only by destroyAd. Every later use goes through ?.
     * so calls after destruction do nothing.
     */
    private var ad: MaxInterstitialAd? = null
    /**
     * Set by each updateState call, so only the latest caller's continuation runs when the ad
     * closes, fails, times out or gives up.
     */
    private var onCompleted: (() -> Unit)? = null
    private var onFailed: (() -> Unit)? = null
    /**
     * Counts consecutive load failures while showLoading is true. It is reset by each success,
     * reload and give-up.
     */
    private var loadRetryCount = 0
    /**
     * When true, load callbacks control the loading dialog, retries and the timeout. When false,
     * they only report to analytics.
     */
    private var showLoading = false
    /**
     * Set when a request is reported. Together with requestEndTime it gives the whole-second
     * duration sent with the success or failure event.
     */
    private var requestStartTime: Long = 0L
    private var requestEndTime: Long = 0L
    /**
     * Limits click reporting to one event per display. It is cleared when an ad is displayed or
     * hidden.
     */
    private var clickReported = false
    private var activity: Activity? = null

    /**
     * Bound to the main looper, so delayed retries run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks can cancel any pending retry before a new load
     * or on teardown.
     */
    private val loadAdRunnable = Runnable { ad?.loadAd() }

    /**
     * Registers with the process lifecycle so that onDestroy can destroy the ad. It then starts
     * the first load immediately.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        createAd()
    }

    private fun showLoadedAd() {
        ad?.showAd(adEvent.scene.sceneName,activity)
    }

    /**
     * Does nothing at all when AdConstant reports that ads cannot be shown, and adSuccess is not
     * called in that case. Otherwise it shows a ready ad and reports true. If no ad is ready, it
     * starts a reload and reports false without waiting. The action callback runs only after a
     * displayed ad closes or fails.
     */
    fun tryShowAd(activity: Activity,adEvent: InterstitialAdEvent,adSuccess: (Boolean) -> Unit,action: () -> Unit ={}) {
        try {
            if (AdConstant.getInstance().canShowAd()) {
                updateState(activity,adEvent = adEvent,onCompleted = action,showLoadingState = false)
                reportAdShowBefore()
                val adValue=ad
                if (adValue != null && adValue.isReady) {
                    showLoadedAd()
                    adSuccess(true)
                } else {
                    reportAdRequest()
                    reloadAd()
                    adSuccess.invoke(false)
                }

            }
        } catch (e: Exception) {
            adSuccess.invoke(false)
        }

    }

    /**
     * The only path that waits for a load. If no ad is ready, it shows the loading dialog, arms
     * the timeout and reloads. The outcome then arrives later through onAdLoaded, onAdLoadFailed
     * or onLoadingTimeout.
     */
    fun showAdOrFallback(
        activity: Activity? = GlobalInterstitialAdManager.getInstance(App.instance).activityRef?.get(),
        onCompleted: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
        adEvent: InterstitialAdEvent ?=null
    ) {
        try {
            updateState(activity,adEvent = adEvent,onCompleted = onCompleted,showLoadingState = true)
            this.onFailed = onFailed
            loadRetryCount = 0
            val adValue = ad
            if (adValue != null && adValue.isReady) {
                showLoadedAd()
            } else {
                showLoadingIndicator()
                startLoadingTimeout()
                reportAdRequest()
                reloadAd()
            }

        } catch (e: Exception) {
            onFailed?.invoke()
        }
    }

    /**
     * When no ad is ready, the caller continues at once and the reload only prepares a later show.
     */
    fun showAdOrContinue(
        activity: Activity,
        adEvent: InterstitialAdEvent,
        onCompleted: (() -> Unit)? = null
    ) {
        try {
            updateState( activity,adEvent,onCompleted = onCompleted,showLoadingState = false)
            reportAdShowBefore()
            val adValue = ad
            if (adValue != null && adValue.isReady) {
                showLoadedAd()
            } else {
                reportAdRequest()
                reloadAd()
                onCompleted?.invoke()
            }
        } catch (e: Exception) {
            // Uses the stored callback because the exception may occur after updateState has
            // already replaced it.
            this.onCompleted?.invoke()
        }
    }

    /**
     * 显示加载窗
     */
    private fun showLoadingIndicator() {
        // Only SimpleActivity hosts can show the dialog. For any other activity, or a null one,
        // this does nothing.
        val simple = activity as? SimpleActivity
        simple?.showLoading(App.instance.getString(R.string.common_loading))
    }

    /**
     * 开启20秒超时计时器
     */
    private fun startLoadingTimeout() {
        // After 20000 ms, onLoadingTimeout fires unless onAdLoaded, giveUpLoading or an ad close
        // first cancels the timer by timerTag.
        TimerUtils.getInstance().start(timerTag, loadingTimeoutMillis.toLong(), { // 如果该时间点仍在等待加载回调，则取消等待并执行回调
            onLoadingTimeout()
        }, false)
    }

    /**
     * 超时后隐藏窗口
     */
    private fun onLoadingTimeout() {
        // Stops waiting for the ad: it clears the flag and removes any pending retry so a late
        // load cannot pop up an ad. It then lets the caller continue.
        hideLoading()
        TimerUtils.getInstance().cancel(timerTag)
        showLoading = false
        handler.removeCallbacks(loadAdRunnable)
        onCompleted?.invoke()
    }

    /**
     * 关闭并销毁广告
     */
    private fun destroyAd() {
        handler.removeCallbacks(loadAdRunnable)
        ad?.destroy()
        ad = null
        TimerUtils.getInstance().cancel(timerTag)
    }

    private fun hideLoading() {
        val simple = activity as? SimpleActivity
        simple?.hideLoading()
    }

    /**
     * 创建广告
     */
    private fun createAd() {
        ad = MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", context)
        ad?.setListener(this)
        ad?.setRevenueListener(this)
        // Copied to a local val so the smart cast holds for the loadAd call below.
        val adSafe: MaxInterstitialAd? = ad
        if (adSafe?.isReady == false) {
            reportAdRequest()
            adSafe.loadAd()
        }
    }

    private fun reportAdRequest() {
        requestStartTime = System.currentTimeMillis()
        TDAnalyticsAction.trackAdEvent(adEvent.copy(action = AdAction.ad_request))
    }

    /**
     * The guard stops repeated clicks during one display from inflating the click count.
     */
    private fun reportClickOnce() {
        if (clickReported) return
        val event = adEvent.copy(action = AdAction.ad_click)
        TDAnalyticsAction.trackAdEvent(event)
        clickReported = true
    }

    private fun reportAdRequestFail() {
        requestEndTime = System.currentTimeMillis()
        val event = adEvent.copy(
            action = AdAction.ad_request_fail,
            duration = getRequestDuration()
        )
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportAdRequestSuccess() {
        requestEndTime = System.currentTimeMillis()
        val event = adEvent.copy(
            action = AdAction.ad_request_success,
            duration = getRequestDuration()
        )
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportVideoStart() {
        val event = adEvent.copy(action = AdAction.video_start)
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportVideoFinish() {
        val event = adEvent.copy(action = AdAction.video_finish)
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportAdShowBefore() {
        val event = adEvent.copy(action = AdAction.ad_show_before)
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportAdShow() {
        val event = adEvent.copy(action = AdAction.ad_show)
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun reportAdShowFail() {
        val event = adEvent.copy(action = AdAction.ad_show_fail)
        TDAnalyticsAction.trackAdEvent(event)
    }

    private fun getRequestDuration(): Int {
        // Integer division truncates the value, so a request taking 2500 ms is reported as 2
        // seconds.
        val duration = (requestEndTime - requestStartTime) / 1000
        Logger.wtf("RequestDuration:$duration")
        return duration.toInt()
    }

    /**
     * 开始计时重新请求广告
     */
    private fun scheduleRetry() {
        // By the time this runs, the failure count has already been incremented. The first failure
        // waits 2^1 = 2 s and the second waits 2^2 = 4 s. The third reaches maxLoadRetries and
        // gives up instead.
        val retryAttempt: Int = loadRetryCount
        val delayMillis: Long = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(2, retryAttempt).toDouble()).toLong()
        )
        Logger.wtf("Interstitial:delayMillis:$delayMillis")
        handler.postDelayed(loadAdRunnable, delayMillis)
    }

    /**
     * 重新加载广告
     */
    private fun reloadAd() {
        // Cancels any scheduled retry first, so only one load is in flight from this class.
        handler.removeCallbacks(loadAdRunnable)
        loadRetryCount = 0
        ad?.loadAd()
    }

    private fun giveUpLoading() {
        hideLoading()
        showLoading = false
        loadRetryCount = 0
        handler.removeCallbacks(loadAdRunnable)
        TimerUtils.getInstance().cancel(timerTag)
        // Prefers the failure callback when one was supplied and otherwise treats the give-up as a
        // normal completion.
        onFailed?.invoke() ?: onCompleted?.invoke()
    }

    private fun updateState(
        activity: Activity?,
        adEvent: InterstitialAdEvent?,
        onCompleted: (() -> Unit)?,
        showLoadingState: Boolean
    ) {
        // A null event keeps the previous one, so showAdOrFallback can be called without an event.
        adEvent?.let { this.adEvent = it }
        this.activity = activity
        this.onCompleted = onCompleted
        this.showLoading = showLoadingState
    }

    override fun onAdLoaded(ad: MaxAd) {

        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdLoaded:adEvent:$adEvent:$dateTime")
        reportAdRequestSuccess()
        loadRetryCount = 0
        handler.removeCallbacks(loadAdRunnable)
        // When nobody is waiting, the loaded ad is simply kept for the next show call.
        if (showLoading) {
            hideLoading()
            val adValue = this.ad
            // The ready state is re-checked before showing. If it is not ready, the caller is
            // released rather than left waiting.
            if (adValue != null && adValue.isReady) {
                TimerUtils.getInstance().cancel(timerTag)
                showLoadedAd()
            } else {
                //加载广告回调
                TimerUtils.getInstance().cancel(timerTag)
                onCompleted?.invoke()
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdLoadFailed:${loadRetryCount},showLoading:${showLoading},placement:${adEvent},${dateTime}")
        reportAdRequestFail()
        // Failures from background preloads are reported but never retried. Only a waiting
        // showAdOrFallback call drives the backoff.
        if (showLoading) {
            loadRetryCount++
            if (loadRetryCount == maxLoadRetries) {
                giveUpLoading()
            } else {
                scheduleRetry()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdDisplayed:adEvent:$adEvent:$dateTime")
        reportAdShow()
        reportVideoStart()
        // Clears the flag at the start of each display so the first click of this impression is
        // counted.
        clickReported = false
    }

    override fun onAdHidden(ad: MaxAd) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdHidden:adEvent:$adEvent:$dateTime")
        //广告结束回调
        reportVideoFinish()
        showLoading = false
        // Starts preloading the next ad right away so a later show can be immediate. The caller's
        // continuation then runs.
        reportAdRequest()
        reloadAd()
        TimerUtils.getInstance().cancel(timerTag)
        onCompleted?.invoke()
        clickReported = false
    }

    override fun onAdClicked(ad: MaxAd) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdClicked:adEvent:$adEvent:$dateTime")
        reportClickOnce()
    }

    /**
     * Handled like a close: it reloads, cancels the timeout and continues the caller, so the flow
     * is never left stuck.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onAdDisplayFailed:adEvent:$adEvent:$dateTime")
        showLoading = false
        reportAdShowFail()
        reportAdRequest()
        reloadAd()
        TimerUtils.getInstance().cancel(timerTag)
        onCompleted?.invoke()
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue from MAX is forwarded to Adjust in USD, tagged with the network, ad unit and
        // placement.
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(ad.revenue,"USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName);
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId);
        adjustAdRevenue.setAdRevenuePlacement(ad.placement);

        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Tears down the ad, pending retries and the timer when the process lifecycle reports
     * destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val date = Date()
        val dateTime = TimeUtils.date2String(date)
        Logger.wtf("Interstitial:onDestroy:adEvent:$adEvent:$dateTime")
        destroyAd()
        super.onDestroy(owner)
    }

    companion object {
        /**
         * This is the loading-dialog wait in milliseconds before the caller is released without an
         * ad.
         */
        private const val loadingTimeoutMillis = 20000
        private const val timerTag = "MaxInterstitialManager"
        private const val retryDelayMillis = 2000L
        /**
         * Once the failure count reaches this value while waiting, giveUpLoading runs. That means
         * two retries follow the first failure.
         */
        private const val maxLoadRetries = 3
        private const val logPrefix = "Interstitial"

    }
}
