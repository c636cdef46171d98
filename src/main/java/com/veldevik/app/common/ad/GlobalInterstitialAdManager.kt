/*
 * Decides when to show a global interstitial ad, using two triggers: a count of template previews
 * and time spent on a fixed set of browsing screens. A lifecycle callback registered on the
 * Application counts started activities, starts or stops the view timer for each resumed screen,
 * and marks the app as backgrounded when the count returns to zero. The view timer is a repeating
 * main-thread Runnable, and preview counting is a stored counter; both end in tryShowAd, which
 * checks the showing flag, foreground state, minimum interval and daily limits before handing the
 * held activity to the app's interstitial manager. Counters, dates and the last show time live in
 * the GlobalAdPrefs SharedPreferences.
 */
package com.veldevik.app.common.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.veldevik.app.App
import com.veldevik.app.bean.event.AdAction
import com.veldevik.app.bean.event.AdScene
import com.veldevik.app.bean.event.InterstitialAdEvent
import com.veldevik.app.bean.http.SystemConfig
import com.veldevik.app.common.utils.EmailCollectLogic
import com.veldevik.app.ui.activity.AIDanceHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIFilterHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIPhotoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIVideoHorizontalPreviewActivity
import com.veldevik.app.ui.activity.BannerActivity
import com.veldevik.app.ui.activity.CommonTemplateListActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.activity.TemplateSearchActivity
import com.veldevik.app.ui.activity.TemplateSwapHorizontalPreviewActivity
import com.veldevik.app.ui.activity.TemplateSwapTypeActivity
import com.veldevik.app.ui.fragment.home.MainProfileFragment
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Single instance per process, created through getInstance; its init registers the lifecycle
 * callbacks, so creating the instance starts the tracking.
 */
class GlobalInterstitialAdManager private constructor(context: Context) {

	/**
	 * Activity used to show the ad; only setActivity writes it. The weak reference lets a
	 * destroyed activity be collected, after which tryShowAd and recordTemplatePreview find null
	 * and skip their work.
	 */
	var activityRef: WeakReference<AppCompatActivity>? = null
	/**
	 * Incremented in onActivityStarted and decremented in onActivityStopped; tryShowAd treats a
	 * value of zero or less as the app being in the background.
	 */
	private var activityCount: Int = 0
	// Set when the last activity stops; the next resume is the app coming back to the foreground.
	private var inBackground: Boolean = false

	/**
	 * Registered once in init on the Application, so it sees every activity of the app; only the
	 * started, resumed and stopped callbacks do any work.
	 */
	private val appLifecycleObserver = object : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {

		}

		override fun onActivityStarted(activity: Activity) {
			activityCount++
		}

		// Resuming is where timing is switched: listed browsing screens start it and every other
		// screen stops it. For MainActivity the first visible fragment decides, so timing stops
		// while MainProfileFragment is visible and starts when no fragment is visible.
		override fun onActivityResumed(activity: Activity) {
			try {
				Logger.wtf("GlobalInterstitialAdManager,onActivityResumed:${activity::class.simpleName}")
				// Counts starts minus stops. Reaching zero in onActivityStopped is treated as the
				// app going to the background.
				if (inBackground) {
					inBackground = false
					// Runs only on the first resume after the app went to the background, because
					// inBackground is cleared just before.
					App.instance.onForeground(activity)
				}
				//只监听主页/预览，查看其他界面不记录查看时长
				if (activity is MainActivity
					|| activity is CommonTemplateListActivity
					|| activity is AIVideoHorizontalPreviewActivity
					|| activity is AIDanceHorizontalPreviewActivity
					|| activity is AIPhotoHorizontalPreviewActivity
					|| activity is AIFilterHorizontalPreviewActivity
					|| activity is TemplateSwapHorizontalPreviewActivity
					|| activity is TemplateSwapTypeActivity
					|| activity is TemplateSearchActivity
					|| activity is BannerActivity
				) {
					Logger.wtf("GlobalInterstitialAdManager,开始浏览计时:${activity::class.simpleName}")
					//监听主页，处于“我的”，不记录查看时长
					(activity as? MainActivity)?.let { mainActivity ->
						val visibleFragment =
							mainActivity.supportFragmentManager.fragments.firstOrNull { it.isVisible }
						if (visibleFragment != null) {
							if ((visibleFragment as? MainProfileFragment) != null) {
								stopViewTiming()
							} else {
								startViewTiming()
							}
						} else {
							startViewTiming()
						}
					} ?: startViewTiming()
				} else {
					Logger.wtf("GlobalInterstitialAdManager,暂停浏览计时:${activity::class.simpleName}")
					stopViewTiming()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		override fun onActivityPaused(activity: Activity) {

		}

		override fun onActivityStopped(activity: Activity) {
			try {
				Logger.wtf("GlobalInterstitialAdManager,onActivityStopped:${activity::class.simpleName}")
				// When the count drops to zero no activity is started, so timing stops and the
				// next resume calls App.instance.onForeground.
				activityCount--
				if (activityCount == 0) {
					// 应用进入后台
					inBackground = true
					stopViewTiming()
					logConfig()
					Logger.wtf("GlobalInterstitialAdManager,应用进入后台:${activity::class.simpleName}")
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {

		}

		override fun onActivityDestroyed(activity: Activity) {

		}
	}

	// 配置类
	data class AdConfig(
		val previewTriggerCount: Int = AdConstant.getInstance().getInterstitialConfig(), // 预览触发统计次数 N
		val viewTimeTriggerSeconds: Int = 0, // 累计浏览时长触发秒数 M
		val dailyMaxPreviewShows: Int = Int.MAX_VALUE, // 每日预览类广告最大展示N次
		val dailyMaxViewTimeShows: Int = 0, // 每日浏览类广告最大展示M次
		val minIntervalBetweenAds: Long = 30L, // 触发广告之间的间隔时间,秒
		val checkInterval: Long = 10L, // 检测累计浏览时长检测间隔
		val accelerateMake: Boolean = false, //加速制作特权
		val saveReward: Boolean = false, //去水印特权（保存无水印）
		val watermarkReward: Boolean = false //无水印特权（去水印按钮）
	)

	/**
	 * Replaced as a whole by applyConfig and read live by tryShowAd and checkViewTimeTrigger.
	 */
	private var adConfig: AdConfig

	fun getConfig(): AdConfig {
		return adConfig
	}

	// 状态监控
	private var viewTiming: Boolean = false
	private var viewTimeStartMillis: Long = 0
	private var viewTimeRunnable: Runnable? = null
	/**
	 * True from just before the asynchronous show until either callback clears it; while it is
	 * true, tryShowAd returns at once.
	 */
	private var adShowing: Boolean = false

	// SharedPreferences
	private val prefs: SharedPreferences

	// 主线程Handler
	private val handler: Handler = Handler(Looper.getMainLooper())

	init {
		(context.applicationContext as Application).registerActivityLifecycleCallbacks(
			appLifecycleObserver
		)
		prefs = context.getSharedPreferences("GlobalAdPrefs", Context.MODE_PRIVATE)
		// With the defaults, dailyMaxViewTimeShows is 0, so startViewTiming meets its limit (0 >=
		// 0) and returns until applyConfig sets a positive value.
		adConfig = AdConfig()
	}

	companion object {
		private const val TAG = "GlobalInterstitialAdManager"

		@SuppressLint("StaticFieldLeak")
		@Volatile
		private var instance: GlobalInterstitialAdManager? = null

		@JvmStatic
		fun getInstance(context: Context): GlobalInterstitialAdManager {
			// Double-checked locking: the volatile read skips the lock once the instance exists,
			// and the second check inside synchronized keeps two threads from building two
			// instances. Only the application context is passed in.
			return instance ?: synchronized(this) {
				instance ?: GlobalInterstitialAdManager(
					context.applicationContext
				)
					.also { instance = it }
			}
		}
	}

	/**
	 * 检查累计浏览时长触发
	 */
	private fun checkViewTimeTrigger() {
		// Elapsed is whole seconds since the last start or reset. Example: with a target of 60 and
		// a 5 s check interval, the check at 60 s calls tryShowAd and moves the start to now, so
		// the next trigger needs another 60 s. The reset happens even when tryShowAd skips, and a
		// target of 0 fires on the first, immediate run.
		if (!viewTiming) return

		val currentTime = System.currentTimeMillis()
		val elapsed = (currentTime - viewTimeStartMillis) / 1000
		val targetSeconds = adConfig.viewTimeTriggerSeconds

		if (elapsed >= targetSeconds) {
			tryShowAd("global_view_trigger", true)
			viewTimeStartMillis = currentTime // 重置计时器
		}
	}

	/**
	 * 尝试展示广告
	 */
	private fun tryShowAd(trigger: String, viewTime: Boolean) {
		logConfig()
		// 检查全局展示状态
		if (adShowing) {
			Logger.wtf("GlobalInterstitialAdManager,广告正在展示中，跳过新请求")
			return
		}

		// 检查应用前台状态
		if (activityCount <= 0) {
			Logger.wtf("GlobalInterstitialAdManager,应用在后台，不展示广告")
			return
		}

		val curTime = System.currentTimeMillis()
		// Days since the Unix epoch by integer division, so the daily limits roll over at midnight
		// UTC.
		val today = curTime / TimeUnit.DAYS.toMillis(1)

		// 检查广告间隔
		val lastShowTime = prefs.getLong("last_ad_show_time", 0)
		val intervalMs = adConfig.minIntervalBetweenAds * 1000
		// Measured from the last successful show, which is stored in prefs so it survives
		// restarts; a stored 0 passes. Example: a 30 s minimum and a last show 12 s ago gives
		// 12000 < 30000, so the request is dropped.
		if (curTime - lastShowTime < intervalMs) {
			val remaining = (curTime - lastShowTime) / 1000
			Logger.wtf("GlobalInterstitialAdManager,广告展示间隔不足: ${remaining}s < ${adConfig.minIntervalBetweenAds}s")
			return
		}

		// 检查每日展示限制
		val key = if (viewTime) "viewtime" else "preview"
		// Preview and view-time ads keep separate counters and dates, e.g. viewtime_shows_t3 and
		// last_show_date_viewtime, and startViewTiming and logConfig read these keys by name.
		val lastShowDateKey = "last_show_date_${key}"
		val countKey = "${key}_shows_t3"
		val lastShowDate = prefs.getLong(lastShowDateKey, 0)

		// 重置每日计数
		val needReset = lastShowDate != today
		val maxShows =
			if (viewTime) adConfig.dailyMaxViewTimeShows else adConfig.dailyMaxPreviewShows
		// A stored date other than today counts as zero shows, and nothing is written yet.
		// Example: a date of yesterday with a count of 3 gives shows 0, and a successful show then
		// stores today with a count of 1.
		val shows = if (needReset) 0 else prefs.getInt(countKey, 0)
		if (shows >= maxShows) {
			// Hitting the view-time limit also stops the timer. Checks stay off until a later
			// resume calls startViewTiming, which tests the same limit again.
			if (viewTime) {
				// 关闭查看时长计数
				stopViewTiming()
				Logger.wtf("GlobalInterstitialAdManager,今日 $trigger 广告展示已达上限:停止计时")
			}
			Logger.wtf("GlobalInterstitialAdManager,今日 $trigger 广告展示已达上限: $shows/$maxShows")
			return
		}

		// 获取当前Activity
		val currentActivity: AppCompatActivity? = activityRef?.get()
		if (currentActivity == null) {
			Logger.w("没有有效的Activity展示广告")
			return
		}

		// Set before the asynchronous show, so repeated triggers are dropped. adSuccess and
		// action are the only places that clear it.
		adShowing = true
		Logger.wtf("GlobalInterstitialAdManager,尝试展示广告，触发类型: $trigger")
		val intervalValue = if (trigger == "preview_trigger") {
			adConfig.previewTriggerCount
		} else {
			adConfig.viewTimeTriggerSeconds * adConfig.dailyMaxViewTimeShows
		}
		// Counts and the last show time are written only in the success branch, so failed shows
		// leave the limits and the interval untouched.
		App.instance.maxInterstitialManager?.tryShowAd(
			currentActivity,
			InterstitialAdEvent(
				AdAction.ad_request,
				if (trigger == "preview_trigger") AdScene.preview_template else AdScene.cumulative_duration
			),
			adSuccess = { showSuccess ->
				if (showSuccess) {
					logConfig()
					Logger.wtf("GlobalInterstitialAdManager,$trigger,广告展示成功")
					//更新计数器
					prefs.edit().apply {
						if (needReset) {
							putLong(lastShowDateKey, today)
						}
						putInt(countKey, shows + 1)
						putLong("last_ad_show_time", System.currentTimeMillis())
						apply()
					}
					adShowing = false
				} else {
					adShowing = false
					Logger.wtf("GlobalInterstitialAdManager,$trigger, 广告展示失败")
				}
			},
			action = {
				adShowing = false
			})

	}

	/**
	 * 获取当前配置状态
	 */
	fun logConfig() {
		// Counts are printed as stored, without the date check that tryShowAd makes.
		val now = System.currentTimeMillis()
		Logger.d(
			"""
        当前广告配置:
        预览触发次数: ${adConfig.previewTriggerCount}
        浏览触发时长: ${adConfig.viewTimeTriggerSeconds}s
        每日预览最大展示: ${adConfig.dailyMaxPreviewShows}
        每日浏览最大展示: ${adConfig.dailyMaxViewTimeShows}
        广告最小间隔: ${adConfig.minIntervalBetweenAds}s
        最后广告展示: ${
				if (prefs.getLong("last_ad_show_time", 0) == 0L) "从未"
				else "${(now - prefs.getLong("last_ad_show_time", 0)) / 1000}秒前"
			}
        今日预览广告展示: ${prefs.getInt("preview_shows_t3", 0)}/${adConfig.dailyMaxPreviewShows}
        今日浏览广告展示: ${prefs.getInt("viewtime_shows_t3", 0)}/${adConfig.dailyMaxViewTimeShows}
    """.trimIndent()
		)
	}

	/**
	 * 记录模板预览事件
	 */
	fun recordTemplatePreview() {
		// The email-collection counter is bumped on every call while an activity is held,
		// independent of ad eligibility.
		activityRef?.get()?.apply {
			val currentCount = prefs.getInt("preview_count_email",0)+1
			prefs.edit().apply {
				putInt("preview_count_email", currentCount)
				apply()
			}
			EmailCollectLogic.onTemplatePreview(this, currentCount)
		}
		/**
		 * 审核模式或（会员用户）不展示广告
		 */
		if (!AdConstant.getInstance().canShowAd()) {
			Logger.wtf("GlobalInterstitialAdManager, recordTemplatePreview 审核模式或（会员用户）不展示广告")
			return
		}
		// A trigger count of 0 or less turns preview ads off. Example with 3: the first two calls
		// store 1 and 2; the third stores 3, resets the counter to 0 and calls tryShowAd, and the
		// reset holds even if tryShowAd then skips.
		if (adConfig.previewTriggerCount > 0) {
			val currentCount = prefs.getInt("preview_count_t3", 0) + 1

			prefs.edit().apply {
				putInt("preview_count_t3", currentCount)
				apply()
			}
			if (currentCount >= adConfig.previewTriggerCount) {
				prefs.edit().apply {
					putInt("preview_count_t3", 0)
					apply()
				}
				tryShowAd("preview_trigger", false)
			}
		}
	}

	/**
	 * 清除所有计数
	 */
	fun clearPrefs() {
		// Clears every key in GlobalAdPrefs, including the email preview count, daily dates and
		// last show time, so all limits and the interval start over.
		prefs.edit().apply {
			clear()
			apply()
		}
	}

	fun setActivity(activity: AppCompatActivity) {
		activityRef = WeakReference(activity)
	}

	/**
	 * 开始浏览计时
	 */
	fun startViewTiming() {
		Logger.wtf("GlobalInterstitialAdManager,调用开始计时")
		/**
		 * 审核模式或（会员用户）不展示广告
		 */
		if (!AdConstant.getInstance().canShowAd()) {
			Logger.wtf("GlobalInterstitialAdManager, startGlobalViewing 审核模式或（会员用户）不展示广告")
			return
		}
		// Same daily check as the view-time branch of tryShowAd, made before starting so no timer
		// runs once today's limit is met.
		val today = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)
		val lastShowDate = prefs.getLong("last_show_date_viewtime", 0)

		// 重置每日计数
		val shows = if (lastShowDate != today) 0 else prefs.getInt("viewtime_shows_t3", 0)
		if (shows >= adConfig.dailyMaxViewTimeShows) {
			Logger.wtf("GlobalInterstitialAdManager,今日浏览广告展示已达上限: $shows/${adConfig.dailyMaxViewTimeShows}")
			return
		}
		// Returning here means repeated resumes of listed screens do not reset the start time.
		if (viewTiming) {
			Logger.wtf("GlobalInterstitialAdManager,已经开始过浏览计时了")
			return
		}
		viewTiming = true
		viewTimeStartMillis = System.currentTimeMillis()
		if (adConfig.viewTimeTriggerSeconds < 0) {
			return
		}
		// 移除已存在的任务
		viewTimeRunnable?.let { handler.removeCallbacks(it) }
		val config = adConfig
		viewTimeRunnable = object : Runnable {
			override fun run() {
				checkViewTimeTrigger()
				// The identity check ends the loop once stopViewTiming has nulled the field or a
				// newer Runnable has replaced it. checkViewTimeTrigger can itself stop timing
				// through tryShowAd when the daily limit is hit.
				if (viewTimeRunnable !== this) return

				// 设置下一个检查任务
				val interval = config.checkInterval * 1000
				handler.postDelayed(this, interval)
			}
		}

		// 立即执行一次
		handler.post(viewTimeRunnable!!)
	}

	/**
	 * 停止浏览计时
	 */
	fun stopViewTiming() {
		Logger.wtf("GlobalInterstitialAdManager,调用停止计时")
		if (!viewTiming) {
			Logger.wtf("GlobalInterstitialAdManager,还没有开始，不用停止计时")
			return
		}
		viewTiming = false
		// Removing pending posts and clearing the field means a Runnable already running sees the
		// mismatch and does not repost.
		viewTimeRunnable?.let { handler.removeCallbacks(it) }
		viewTimeRunnable = null
	}

	/**
	 * 应用服务器配置
	 */
	fun applyConfig(config: SystemConfig.ConfigInfoBean.T3ADConfig?) {
		try {
			logConfig()
			if (config != null) {
				// A non-null preview means server values: preview, second and times are parsed as
				// the trigger count, trigger seconds and daily view-time limit. The check interval
				// becomes 5 s and all three privileges are turned on. Without preview, only
				// previewTriggerCount is refreshed and the rest is kept.
				config.preview?.let {
					// 转换字符串为数值
					val previewCount = it.toInt()
					val viewTimeSeconds = config.second.toInt()
					val maxViewTimeShows = config.times.toInt()
					adConfig = AdConfig(
						previewCount,
						viewTimeSeconds,
						dailyMaxPreviewShows = Int.MAX_VALUE,
						maxViewTimeShows,
						checkInterval = 5L,
						accelerateMake = true,
						saveReward = true,
						watermarkReward = true
					)
					Logger.wtf("GlobalInterstitialAdManager,t3广告配置: $adConfig")
					return
				}
				adConfig = adConfig.copy(
					previewTriggerCount = AdConstant.getInstance().getInterstitialConfig()
				)
				Logger.wtf("GlobalInterstitialAdManager,非t3广告配置: $adConfig")
				return
			}
			adConfig = adConfig.copy(
				previewTriggerCount = AdConstant.getInstance().getInterstitialConfig()
			)
			Logger.wtf("GlobalInterstitialAdManager,非t3广告配置1: $adConfig")
		} catch (e: Exception) {
			// A parse failure, e.g. a non-numeric times string, ends here and sets zero triggers
			// and limits. That turns preview ads off and keeps view timing from starting.
			adConfig = AdConfig(
				0,
				0,
				0,
				0,
				30L,
				10L,
				accelerateMake = false,
				saveReward = false,
				watermarkReward = false,
			)
		}
	}
}
