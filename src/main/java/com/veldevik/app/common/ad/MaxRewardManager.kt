/*
 * Wraps one MAX rewarded ad unit for a FragmentActivity. It starts loading at construction, shows
 * the ad on request, reports each stage of the ad's life to analytics and forwards paid revenue to
 * Adjust. requestAndShow either shows a ready ad at once or shows a loading view, arms a 20-second
 * timer and loads. The SDK listener calls then show the ad, retry with growing delays, or give up
 * and run the fail callback. The awaitingAd, adShowing and rewarded flags carry state between
 * those calls, and onDestroy of the observed activity tears everything down.
 */
package com.veldevik.app.common.ad

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.RewardAdEvent
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.util.TimerUtils
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardManager(
    context: FragmentActivity,
    event: RewardAdEvent = RewardAdEvent(
        AdAction.ad_request,
        AdScene.save
    )
) : DefaultLifecycleObserver, MaxRewardedAdListener, MaxAdRevenueListener {

    private var rewardedAd: MaxRewardedAd? = null
    private var rewardCallback: (() -> Unit)? = null
    private var failCallback: (() -> Unit)? = null
    private var retryCount = 0
    private val activity = context
    /**
     * True only while a requestAndShow call waits for a load. onAdLoaded shows the ad and
     * onAdLoadFailed retries only when it is set, so background loads just refill the cache.
     */
    private var awaitingAd = false
    /**
     * Set by onUserRewarded and reset before each show. It decides whether onAdHidden runs the
     * reward callback and whether a display failure runs the fail callback.
     */
    private var rewarded = false
    /**
     * While set, load failures are tracked but not retried.
     */
    private var adShowing = false
    /**
     * Wall-clock start and end of the latest load, used to report the request duration in whole
     * seconds.
     */
    private var requestStartTime = 0L
    private var requestEndTime = 0L
    var adEvent = event
    /**
     * Lets trackClick report only the first click per display. It is reset when an ad is displayed
     * or hidden.
     */
    private var clickTracked = false
    private var placement = ""

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks can cancel a pending retry.
     */
    private val retryRunnable = Runnable { retryLoad() }

    init {
        // Registers for onDestroy. The load starts here, so a cached ad can be ready before the
        // first show.
        activity.lifecycle.addObserver(this)
        createAd()
    }

    private fun showRewardedAd() {
        // Set before calling the SDK so that load failures reported during the display are
        // ignored.
        adShowing = true
        rewardedAd?.showAd(placement, activity)
    }

    // Shows the ad if it is already loaded; otherwise the reward callback runs right away.
    fun showIfReady(
        onReward: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        event: RewardAdEvent
    ) {
        // awaiting is false, so when no ad is ready this call starts neither a load nor a timeout.
        // The given event replaces adEvent.
        setCallbacks(event, onReward, onFail, awaiting = false)
        rewarded = false

        if (rewardedAd?.isReady == true) {
            showRewardedAd()
        } else {
            // The reward is granted without any ad, and rewarded stays false.
            rewardCallback?.invoke()
        }
    }

    fun requestAndShow(
        onReward: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        event: RewardAdEvent? = null
    ) {
        setCallbacks(event, onReward, onFail, awaiting = true)
        trackShowBefore()
        rewarded = false
        retryCount = 0
        if (rewardedAd?.isReady == true) {
            showRewardedAd()
            return
        }

        // The timer starts before the load, so a load that never reports back still ends in
        // onTimeout after 20 seconds.
        showLoading()
        startTimeout()
        trackRequest()
        reloadAd()
    }

    private fun showLoading() {
        if (activity is SimpleActivity) {
            activity.showLoading(App.instance.getString(R.string.common_loading))
        }
    }

    private fun destroyAd() {
        // Cancels the pending retry and the timeout before destroying, so neither fires against a
        // destroyed ad.
        handler.removeCallbacks(retryRunnable)
        rewardedAd?.destroy()
        rewardedAd = null
        TimerUtils.getInstance().cancel(timerKey)
    }

    private fun clearCallbacks() {
        rewardCallback = null
        failCallback = null
    }

    private fun getRequestDuration(): Int {
        // Integer division truncates; for example, 2,999 ms reports 2 seconds.
        val duration = (requestEndTime - requestStartTime) / 1000
        Logger.wtf("RequestDuration:$duration")
        return duration.toInt()
    }

    /**
     * Reached after maxRetries consecutive failed loads while awaiting. It resets the state so the
     * next requestAndShow starts fresh.
     */
    private fun handleLoadFailure() {
        hideLoading()
        awaitingAd = false
        retryCount = 0
        handler.removeCallbacks(retryRunnable)
        TimerUtils.getInstance().cancel(timerKey)
        failCallback?.invoke()
    }

    private fun hideLoading() {
        if (activity is SimpleActivity) {
            activity.hideLoading()
        }
    }

    private fun createAd() {
        rewardedAd = MaxRewardedAd.getInstance(
            "YOUR_MAX_REWARDED_AD_UNIT_ID",
            activity
        ).apply {
            setListener(this@MaxRewardManager)
            setRevenueListener(this@MaxRewardManager)
            // Loads only when the SDK instance is not already ready. awaitingAd is still false, so
            // this preload neither shows nor retries.
            if (!isReady) {
                trackRequest()
                loadAd()
            }
        }
    }

    private fun trackClick() {
        if (!clickTracked) {
            TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.ad_click))
            clickTracked = true
        }
    }

    private fun trackRequest() {
        requestStartTime = System.currentTimeMillis()
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.ad_request))
    }

    private fun trackRequestFail() {
        requestEndTime = System.currentTimeMillis()
        TDAnalyticsAction.trackAdEvent(
            adEvent.copy(
                AdAction.ad_request_fail,
                duration = getRequestDuration()
            )
        )
    }

    private fun trackRequestSuccess() {
        requestEndTime = System.currentTimeMillis()
        TDAnalyticsAction.trackAdEvent(
            adEvent.copy(
                AdAction.ad_request_success,
                duration = getRequestDuration()
            )
        )
    }

    private fun trackShow() {
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.ad_show))
    }

    private fun trackShowBefore() {
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.ad_show_before))
    }

    private fun trackShowFail() {
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.ad_show_fail))
    }

    private fun trackVideoFinish() {
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.video_finish))
    }

    private fun trackVideoStart() {
        TDAnalyticsAction.trackAdEvent(adEvent.copy(AdAction.video_start))
    }

    private fun reloadAd() {
        handler.removeCallbacks(retryRunnable)
        // A fresh request restarts the count. retryLoad skips this reset so onAdLoadFailed can
        // keep counting.
        retryCount = 0
        rewardedAd?.loadAd()
    }

    private fun retryLoad() {
        rewardedAd?.loadAd()
    }

    // Exponential backoff: 1s, 2s, then capped at 4s.
    private fun scheduleRetry() {
        // retryCount has already been incremented: 1 gives 2^1 = 2 s and 2 gives 4 s. At 3,
        // onAdLoadFailed gives up instead, and min(2, ...) caps the delay at 4 s.
        val delayFactor = 2.0.pow(min(2, retryCount)).toLong()
        val delayMillis = TimeUnit.SECONDS.toMillis(delayFactor)
        Logger.wtf("${logTag}:delayMillis:$delayMillis")
        handler.postDelayed(retryRunnable, delayMillis)
    }

    private fun setCallbacks(
        event: RewardAdEvent?,
        onReward: (() -> Unit)?,
        onFail: (() -> Unit)?,
        awaiting: Boolean
    ) {
        // A null event keeps the previous adEvent, so analytics stay on the last scene.
        event?.let { adEvent = it }
        rewardCallback = onReward
        failCallback = onFail
        awaitingAd = awaiting
    }

    private fun startTimeout() {
        TimerUtils.getInstance().start(
            timerKey,
            loadTimeoutMillis.toLong(),
            { onTimeout() },
            false
        )
    }

    /**
     * Stops waiting but leaves the load running. Since awaitingAd is now false, a later onAdLoaded
     * only caches the ad instead of showing it.
     */
    private fun onTimeout() {
        hideLoading()
        TimerUtils.getInstance().cancel(timerKey)
        awaitingAd = false
        handler.removeCallbacks(retryRunnable)
        failCallback?.invoke()
    }

    override fun onAdClicked(ad: MaxAd) {
        trackClick()
        Logger.wtf("$logTag:onAdClicked")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Logger.wtf("$logTag:onAdDisplayFailed:$error")
        awaitingAd = false
        adShowing = false
        trackShowFail()
        // Starts a fresh tracked load in the background. awaitingAd was cleared first, so this
        // load will not show itself.
        trackRequest()
        reloadAd()
        TimerUtils.getInstance().cancel(timerKey)
        // The fail callback runs only if no reward was earned. Both callbacks are then dropped so
        // a later hide cannot run them.
        if (!rewarded) {
            failCallback?.invoke()
        }
        clearCallbacks()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Logger.wtf("$logTag:onAdDisplayed")
        trackShow()
        trackVideoStart()
        // Resets click tracking so that the first click in this display is counted.
        clickTracked = false
    }

    override fun onAdHidden(ad: MaxAd) {
        Logger.wtf("$logTag:onAdHidden")
        trackVideoFinish()
        awaitingAd = false
        adShowing = false
        // Refills the cache for the next show without showing it automatically, since awaitingAd
        // is now false.
        trackRequest()
        reloadAd()
        // Without a reward, neither callback runs, and both are kept until the next show replaces
        // them.
        if (rewarded) {
            TimerUtils.getInstance().cancel(timerKey)
            rewardCallback?.invoke()
            clearCallbacks()
        }
        clickTracked = false
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Logger.wtf("$logTag:onAdLoadFailed")
        trackRequestFail()
        // Failures of background loads, or of loads during a display, are tracked but not retried.
        if (adShowing || !awaitingAd) return

        // For example, three failures in a row while awaiting give retries after 2 s and 4 s, then
        // handleLoadFailure on the third.
        retryCount++
        if (retryCount == maxRetries) {
            handleLoadFailure()
        } else {
            scheduleRetry()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        Logger.wtf("$logTag:onAdLoaded")
        trackRequestSuccess()
        // Any success ends the retry sequence, whichever path asked for the load.
        retryCount = 0
        handler.removeCallbacks(retryRunnable)

        // Background loads stop here and leave the ad cached for showIfReady or the next
        // requestAndShow.
        if (!awaitingAd) return

        hideLoading()
        // If the ad is reported loaded but is not ready, the waiting caller gets the fail callback
        // unless an ad is already on screen.
        if (rewardedAd?.isReady == true) {
            TimerUtils.getInstance().cancel(timerKey)
            showRewardedAd()
        } else {
            TimerUtils.getInstance().cancel(timerKey)
            if (!adShowing) {
                failCallback?.invoke()
            }
        }
    }

    /**
     * Sends each paid impression to Adjust, with revenue in USD and the network, ad unit and
     * placement taken from the MaxAd.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val adRevenue = AdjustAdRevenue("applovin_max_sdk").apply {
            setRevenue(ad.revenue, "USD")
            setAdRevenueNetwork(ad.networkName)
            setAdRevenueUnit(ad.adUnitId)
            setAdRevenuePlacement(ad.placement)
        }
        Adjust.trackAdRevenue(adRevenue)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAd()
        Logger.wtf("${logTag}:onDestroy")
        super.onDestroy(owner)
    }

    /**
     * Only records the reward. The callback waits for onAdHidden, so it runs after the ad closes.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        Logger.wtf("$logTag:onUserRewarded")
        rewarded = true
    }

    companion object {
        private const val logTag = "RewardAd"
        /**
         * The number of load failures while awaiting before giving up, counted since the last
         * requestAndShow or success.
         */
        private const val maxRetries = 3
        private const val retryDelayMillis = 2000L

        /**
         * The upper bound on how long requestAndShow waits with the loading view shown.
         */
        private const val loadTimeoutMillis = 20_000
        private const val timerKey = "MaxRewardManager"
    }
}
