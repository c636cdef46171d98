/*
 * Signs a user in with email and password and, on the full flow, pulls the server's system
 * configuration and AB test assignments into local storage. loginFlow runs emailLogin,
 * updateConfig and getABTest one after another inside a single runCatching on viewModelScope. Each
 * of those three moves its network work to Dispatchers.IO, and the results come back through
 * userLiveData, plus errorLiveData and loadingChange inherited from BaseViewModel. handleConfig
 * fans the config out to many small save helpers that write SPUtil, MMKV, CacheManager and static
 * Constant/AdConstant fields, and most of them swallow their own exceptions so one bad field does
 * not stop the rest. loginEmail is a lighter path that only logs in and posts the user.
 */
package com.veldevik.app.ui.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.enu.AdjustEvents
import com.veldevik.app.bean.http.DialogAdConfigBean
import com.veldevik.app.bean.http.SystemAuditModeBean
import com.veldevik.app.bean.http.SystemConfig
import com.veldevik.app.bean.http.UserBean
import com.veldevik.app.common.Constant
import com.veldevik.app.common.abtest.ABTestManager
import com.veldevik.app.common.ad.AdConstant
import com.veldevik.app.common.zt.AdjustManagers
import com.veldevik.app.common.utils.DelayInitSDK
import com.veldevik.app.common.utils.EmailCollectLogic
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.TDAnalyticsUtil
import com.veldevik.app.common.zt.AnalyticsUtils
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.ChannelUtil
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.SystemUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.cache.CacheManager
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailLoginViewModel : BaseViewModel() {

    /**
     * Receives the logged-in user on the main thread from both loginEmail and loginFlow; nothing
     * is posted here on failure.
     */
    val userLiveData = MutableLiveData<UserBean>()

    /**
     * On an ok response it registers the user with LoginLogic, stores 2 under "lastLoginType" and
     * tracks the Adjust success event before returning the user; otherwise it throws
     * ApiCodeException, which loginFlow's onFailure turns into an error.
     */
    private suspend fun emailLogin(email: String, password: String): UserBean = withContext(Dispatchers.IO) {
        val map = hashMapOf(
            "login_type" to "email",
            "email" to email,
            "password" to password
        )
        val result = apiService().loginUser(map)
        if (result.isOk) {
            LoginLogic.login(result.result)
            SPUtil.getInstance().put("lastLoginType", 2)

            AdjustManagers.trackEvent(AdjustEvents.hc_login_success.code)

            result.result
        } else throw ApiCodeException(result.status, result.msg)
    }

    /**
     * 保存人脸分类排序配置
     */
    private fun saveFaceClassSort(configInfo: SystemConfig.ConfigInfoBean) {
        // Any exception from the write is ignored, so a missing sort value leaves the previously
        // stored one in place.
        try {
            SPUtil.getInstance().put("face_class_sort", configInfo.face_class_sort)
        } catch (e: Exception) {
        }
    }

    /**
     * A non-ok response throws ApiCodeException and fails the whole loginFlow, even though
     * emailLogin has already registered the user with LoginLogic.
     */
    private suspend fun getABTest() {
        withContext(Dispatchers.IO) {
            val result = apiService().getAbTestItems()
            if (result.isOk) {
                // The cast throws ClassCastException if the result is not a map; that exception
                // propagates out of withContext to loginFlow.
                val abTestMap = result.result as Map<*, *>

                // 分别存储映射关系和特殊数字标记
                val versionMap = mutableMapOf<String, Int>()
                var specialTest1000Map: Map<*, *>? = null

                // 遍历所有键值对
                abTestMap.forEach { (key, value) ->
                    val keyStr = key as String // 类型已确定为String，可以直接强制转换

                    // Branches are tried in order, so a key "1000" with a numeric value lands in
                    // versionMap; entries matching neither branch are dropped.
                    when {
                        // toInt truncates, so a value of 3.7 is stored as 3.
                        value is Number -> {
                            // 版本-映射关系：类型为Int
                            versionMap[keyStr] = value.toInt()
                        }

                        keyStr == "1000" && value is Map<*, *> -> {
                            // 处理特殊key "1000"
                            @Suppress("UNCHECKED_CAST")
                            val innerMap = value as Map<Any, *>  // 允许任意key类型
                            // Every inner value must be a Number, or the cast throws; because
                            // nothing is written until after the loop, such a failure stores
                            // neither map.
                            specialTest1000Map = innerMap.mapValues { (it.value as Number).toInt() }
                        }
                    }
                }

                // 一次性存储所有数据到MMKV
                // 1. 存储版本-映射关系为Map<String, Int>类型
                MMKVUtils.putObject(
                    "KEY_VERSION_AB_TEST_SOURCE",
                    versionMap
                )

                // 2. 存储特殊映射为Map<Any, Int>类型
                specialTest1000Map?.let {
                    // Written only when the "1000" entry came back as a map; otherwise any earlier
                    // stored value is left untouched.
                    MMKVUtils.putObject(
                        "KEY_SPECIAL_AB_TEST_1000",
                        it
                    )
                    // 如果需要具体值，可以这样取出（示例）
                    val subValue = it["1"]
                }
                // These two calls run only after an ok response, once both maps have been written.
                ABTestManager.saveCurrentAbMark()
                ABTestManager.reportSpecialAbTests()
            } else throw ApiCodeException(result.status, result.msg)
        }
    }

    /**
     * The whole config is first cached as JSON under "static_system_config". The per-field steps
     * then run in sequence; helpers with their own try/catch let later steps continue, but an
     * exception from the unguarded lines below skips everything after it and is caught in
     * updateConfig.
     */
    private fun handleConfig(result: SystemConfig) {
        CacheManager.getInstance(App.instance).putString(
            "static_system_config", GsonUtils.toJson(
                result,
                object : TypeToken<SystemConfig>() {}.type
            )
        )
        result.config_info?.let {
            adAudioTask(it)
            saveHairConfig(it)
            saveChannelSource(it)
            applyInterstitialConfig(it)
            saveFaceClassSort(it)
            handleEmailCollect(it)
            saveCustomVideos(it)
            userGuide(it.home_video)

            saveDialogAdConfig(it)
            saveSplashTimeout(it)
            saveContactH5(it)
            saveAdMarkIn(it)

            // Only a parsed value of 1 turns the flag on; 0, 2 or a default result all leave it
            // false.
            Constant.screenCenterPage = NumberUtil.parseInt(it.screen_center_page, 0) == 1
            Constant.splashAdInterval = NumberUtil.parseLong(it.splash_ad_interval)
            Constant.interstitialInterval = it.getInterstitialInterval()
            SPUtil.getInstance().put("app_ipc_code", it.ipcCode)
            saveCartoonStyleVideo(it)
            saveIdPhotoPreview(it)
            saveAiDrawSort(it)
            Constant.aiDrawMode = it.ai_draw_mode > 0
            Constant.showVipTips = it.showVIPTips > 0

            babyColorConfig(it)
            saveCustomTipsOpen(it)
        }
        // Device info is handed to analytics even when config_info is null.
        result.deviceInfo?.let { TDAnalyticsUtil.setDeviceInfo(it) }
    }

    /**
     * An empty preview URL is not written, so the last stored one stays.
     */
    private fun saveIdPhotoPreview(it: SystemConfig.ConfigInfoBean?) {
        if (it != null && !TextUtils.isEmpty(it.idPhotoPreview)) {
            SPUtil.getInstance().put("id_photo_preview_video", it.idPhotoPreview)
        }
    }

    /**
     * 保存广告标记
     */
    private fun saveAdMarkIn(configInfo: SystemConfig.ConfigInfoBean) {
        try {
            Constant.adMarkIn = configInfo.ad_mark_in
        } catch (e: Exception) {
        }
    }

    /**
     * 保存H5联系页面URL
     */
    private fun saveContactH5(configInfo: SystemConfig.ConfigInfoBean) {
        try {
            Constant.contactH5 = configInfo.contact_h5
        } catch (e: Exception) {
        }
    }

    /**
     * 保存开屏广告超时时间配置
     */
    private fun saveSplashTimeout(it: SystemConfig.ConfigInfoBean?) {
        // Zero or negative timeouts keep whatever value Constant already holds.
        if (it != null && it.splash_ad_timed_out > 0) {
            Constant.splashAdTimeout = it.splash_ad_timed_out
        }
    }

    /**
     * 应用插屏广告配置。
     */
    private fun applyInterstitialConfig(configInfo: SystemConfig.ConfigInfoBean) {
        // Both branches end in the same applyConfig call with the config or null; exceptions from
        // the ad manager are ignored.
        try {
            val adConf = configInfo.t3ADConfig
            if (adConf != null) {
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(adConf)
            } else {
                // 未下发配置时置空插屏广告配置
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(null)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns false on a non-ok response without throwing, so loginFlow carries on to getABTest.
     * On ok it returns true even if handleConfig threw, because that exception is caught and
     * printed here.
     */
    private suspend fun updateConfig(): Boolean = withContext(Dispatchers.IO) {
        val params = HashMap<String, String>()

        params["app_version"] = SystemUtil.getVersionName(App.instance)
        params["zt"] = AnalyticsUtils.getDeviceId2()
        // Sent in whole seconds: 1700000000123 ms becomes "1700000000".
        params["time_happen"] = (System.currentTimeMillis() / 1000).toString()
        params["device"] = DeviceUtils.getModel()
        params["android_id"] = DeviceUtils.getAndroidID()
        params["bai_du_imei"] = AnalyticsUtils.getBaiduDeviceId(App.instance)
        // Sent as a string built from LoginLogic's current user, which is why loginFlow calls this
        // after emailLogin.
        params["uid"] = LoginLogic.getUserId().toString()
        params["is_vip"] = if (LoginLogic.isVip()) "1" else "0"
        // Joined with an underscore, e.g. name "13" and code 33 give "13_33".
        params["system_version"] = DeviceUtils.getSDKVersionName() + "_" + DeviceUtils.getSDKVersionCode()
        params["th_platform_id"] = AdjustManagers.getAdid().toString()
        params["th_adid"] = AnalyticsUtils.getGoogleAdid()

        val result = apiService().getSystemConfig(params)
        if (result.isOk) {
            result.result.let {
                try {
                    val configInfo = it.config_info

                    // 读取本地与服务端的AB标记（当前未使用）
                    val localAbMark = SPUtil.getInstance().getInt("ab_test_mark", 1)
                    val netAbMark = configInfo?.ab_test

                    handleConfig(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs outside the try, so SDK init and analytics login happen whether or not the
                // config handling succeeded.
                DelayInitSDK.init()
                TDAnalyticsUtil.login(LoginLogic.getUserId().toString())
            }
            true
        } else false


    }

    /**
     * 保存用户引导配置
     */
    private fun userGuide(homeVideo: SystemConfig.ConfigInfoBean.GuideConfig?) {
        // A null guide config writes nothing and keeps the earlier cached entry.
        homeVideo?.let {
            try {
                CacheManager.getInstance(App.instance).putString("static_user_guide_config", GsonUtils.toJson(it, object : TypeToken<SystemConfig.ConfigInfoBean.GuideConfig>() {}.type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the review flag from is_review > 0 and the other AdConstant flags first. It then parses
     * ad_audit_mode as a JSON list and applies per-channel flags; any exception, such as malformed
     * JSON, stops the remaining steps but keeps flags already set.
     */
    private fun adAudioTask(configInfo: SystemConfig.ConfigInfoBean?) {
        configInfo?.let {
            try {
                //记录审核状态
                AdConstant.getInstance().setReview(it.is_review > 0)

                //强制显示广告
                AdConstant.getInstance().setAdForceShow(it.isAd_force_show)

                //打印信息流广告间隔
                Logger.e("信息流间隔 ：%s", it.videoTemp_feedAd_interval.toString())

                //主页快速广告延迟时间
                AdConstant.getInstance().setMainFastAdDelay(NumberUtil.parseLong(it.main_fastad_delay_mill))
                //主页是否首次展示插屏广告
                AdConstant.getInstance().setMainInsertAdFirstShow(it.isMain_insert_ad_first_show)
                //插屏广告配置
                AdConstant.getInstance().setInterstitialConfig(it.getInterstitial_config())
                val sysModes: List<SystemAuditModeBean>? = GsonUtils.fromJson<MutableList<SystemAuditModeBean>>(
                    it.ad_audit_mode, object : TypeToken<MutableList<SystemAuditModeBean?>?>() {}.type
                )
                // Every entry whose channel matches is applied, so with several matches the last
                // one wins; with none, the three channel flags stay as they were.
                if (sysModes != null) {
                    for (i in sysModes.indices) {
                        val auditModeBean = sysModes.get(i)
                        val channel = auditModeBean.channel
                        // TextUtils.equals treats two nulls as equal, so an entry without a
                        // channel matches when getChannel also returns null.
                        if (TextUtils.equals(channel, ChannelUtil.getChannel())) {
                            //是否展示模板解锁广告
                            AdConstant.getInstance().setNeedShowTemplateUnlockAd(sysModes.get(i).isNeedShowTemplateUnLockAd)
                            //是否纯净版广告
                            AdConstant.getInstance().setPureAd(sysModes.get(i).isPureAd)
                            //是否会员广告
                            AdConstant.getInstance().setMemberAd(sysModes.get(i).isMemberAd)
                        }
                    }
                }

                Logger.wtf("广告审核模式:%s,是否强制显示:%s", AdConstant.getInstance().isReview, AdConstant.getInstance().isAdForceShow)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 保存渠道来源标识
     */
    private fun saveChannelSource(configInfo: SystemConfig.ConfigInfoBean) {
        try {
            MMKVUtils.putString("KEY_ADJUST_CHANNEL_SOURCE", configInfo.channel_source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 保存AI绘图排序 */
    private fun saveAiDrawSort(configInfo: SystemConfig.ConfigInfoBean) {
        // Keys are written in order, so an exception part way leaves the earlier keys updated and
        // the later ones unchanged.
        try {
            SPUtil.getInstance().put("AI_DRAW_SORT", configInfo.aidraw_sort)

            // 保存AI绘图Gy支持
            SPUtil.getInstance().put("ai_draw_gy_support_pic", configInfo.gy_pic)
            SPUtil.getInstance().put("ai_draw_gy_support_keyword", configInfo.gy_keyword)
            SPUtil.getInstance().put("ai_draw_gy_support_txt_clarity", configInfo.gy_txt_clarity)
            SPUtil.getInstance().put("ai_draw_gy_support_radio", configInfo.gy_radio)
        } catch (e: Exception) {

        }
    }

    /**
     * 保存发色配置信息到MMKV
     */
    private fun saveHairConfig(configInfo: SystemConfig.ConfigInfoBean) {
        // Colour and example images are always overwritten, but an empty style collection is
        // skipped so the previously stored styles survive.
        try {
            val hairColour = configInfo.change_hair_colour
            val hairStyle = configInfo.change_hair_img
            val hairExampleImg = configInfo.hair_example_img

            // 存储发色配置
            MMKVUtils.putString("KEY_AI_HAIR_COLOR", hairColour)
            if (!Utils.isEmptyCollection(hairStyle)) {
                MMKVUtils.putObject("KEY_AI_HAIR_STYLE", hairStyle)
            }

            // 存储发型示例图片
            MMKVUtils.putObject("KEY_AI_HAIR_EXAMPLE_IMAGE", hairExampleImg)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存宝宝预览配置信息到Constant类
     */
    private fun babyColorConfig(configInfo: SystemConfig.ConfigInfoBean) {
        // Parses a JSON object of string-to-string pairs; Gson returns null for a null string,
        // which clears the Constant map, while malformed JSON throws and keeps the old map.
        try {
            val babyColorConfig = configInfo.baby_prediction_colour
            val gson = Gson()
            // 需要先定义类型
            val type = object : TypeToken<Map<String, String>>() {}.type

            // 直接调用 fromJson() 方法，传入 type 作为第二个参数
            Constant.babyPredictionColours = gson.fromJson<Map<String, String>>(babyColorConfig, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存自定义视频和图片配置
     */
    private fun saveCustomVideos(configInfo: SystemConfig.ConfigInfoBean) {
        // Writes happen one by one, and an exception is ignored, so a failure part way leaves a
        // mix of new and old values.
        try {
            Constant.customExampleImg = configInfo.custom_example_img
            SPUtil.getInstance().put("custom_bg_video", configInfo.custom_bg_video)
            SPUtil.getInstance().put("member_preview_video2", configInfo.getMemberPreviewVideo())
            SPUtil.getInstance().put("custom_face_banner", configInfo.custom_face_banner)
        } catch (e: Exception) {
        }
    }

    /**
     * 保存卡通风格预览视频地址
     */
    private fun saveCartoonStyleVideo(configInfo: SystemConfig.ConfigInfoBean?) {
        if (configInfo != null && !TextUtils.isEmpty(configInfo.cartoonStyleVideo)) {
            SPUtil.getInstance().put("cartoon_style_preview_video", configInfo.cartoonStyleVideo)
        }
    }

    /**
     * An empty config string skips logging and parsing; a parse failure is ignored and leaves the
     * earlier dialog ad config set.
     */
    private fun saveDialogAdConfig(configInfo: SystemConfig.ConfigInfoBean?) {
        if (configInfo != null && !TextUtils.isEmpty(configInfo.dialog_ad_config)) {
            Logger.e("弹窗广告配置 ：%s", configInfo.dialog_ad_config.toString())
            try {
                AdConstant.getInstance().setDialogAdConfig(GsonUtils.fromJson<DialogAdConfigBean>(configInfo.dialog_ad_config, DialogAdConfigBean::class.java))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 保存自定义页面提示信息开关配置
     */
    private fun saveCustomTipsOpen(configInfo: SystemConfig.ConfigInfoBean) {
        try {
            SPUtil.getInstance().put("custom_tips_open", configInfo.custom_tips_open)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exceptions from EmailCollectLogic are ignored so the remaining handleConfig steps still run.
     */
    private fun handleEmailCollect(configInfo: SystemConfig.ConfigInfoBean) {
        try {
            EmailCollectLogic.applyConfig(configInfo)
        } catch (_: Exception) {
        }
    }

    /**
     * Sends the same login map as emailLogin through launchRequest. It does not store
     * lastLoginType, track the Adjust event, or fetch config or AB data.
     */
    fun loginEmail(email: String, password: String) {
        val map = hashMapOf(
            "login_type" to "email",
            "email" to email,
            "password" to password)
        launchRequest({ apiService().loginUser(map) },
            {
                LoginLogic.login(it)
                userLiveData.setValue(it)
            },
            { errorLiveData.setValue(it) },
            true,
            App.instance.getString(R.string.common_logging_in)
        )
    }

    /**
     * Order matters: login first so updateConfig reports the new user id, then config, then AB
     * tests. Any throw from the three steps lands in onFailure and skips posting the user.
     */
    fun loginFlow(email: String, password: String) {
        viewModelScope.launch {
            runCatching {
                // Shown inside runCatching, and both outcomes dismiss it, so the dialog never
                // stays open after the flow ends.
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_logging_in))
                val user = emailLogin(email, password)
                // The Boolean result is not checked, so a rejected config request does not stop
                // the flow.
                updateConfig()
                getABTest()
                user
            }.onSuccess { user ->
                userLiveData.setValue(user)
                loadingChange.dismissDialog.setValue(true)
            }.onFailure { throwable ->
                loadingChange.dismissDialog.setValue(true)
                // ExceptionHandler converts the throwable, including ApiCodeException from the IO
                // steps, into the value that errorLiveData holds.
                errorLiveData.setValue(ExceptionHandler.handleException(throwable))
            }
        }
    }
}
