/*
 * Drives sign-in for the UI. It obtains a Google credential through Credential Manager, or takes a
 * visitor or Google account, turns it into a parameter map and sends that map to the login
 * endpoint. loginApi shows a loading dialog and runs the request on the IO dispatcher. It stores
 * the returned user through LoginLogic, then refreshes server configuration and A/B test
 * assignments before publishing the user and posting events. The downloaded configuration is
 * cached, and handleConfig spreads it across many small helpers that write to SPUtil, MMKVUtils,
 * Constant and the ad managers.
 */
package com.veldevik.app.ui.vm

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldevik.app.App
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.R
import com.veldevik.app.bean.enu.AdjustEvents
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.event.RefreshUserInfoEvent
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
import com.veldevik.app.net.exception.LoginDeviceException
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.ChannelUtil
import com.veldevik.app.util.NumberUtil
import com.veldevik.app.util.SystemUtil
import com.veldevik.app.util.Utils
import com.veldevik.app.util.cache.CacheManager
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    fun reset() {}

    /**
     * Receives a UserBean only after a successful login, once the configuration refresh has been
     * attempted. Failures go to errorLiveData instead and leave this value untouched.
     */
    val userLiveData = MutableLiveData<UserBean>()
    /**
     * Builds a Google ID option with auto-select on. filterByAuthorized limits the choice to
     * accounts that already authorized the app. The method then asks Credential Manager for a
     * credential inside viewModelScope. On success this method leaves the loading dialog open;
     * loginApi dismisses it when it finishes. Only a GetCredentialException dismisses the dialog
     * here and reaches handleFailure.
     */
    fun loginWithCredentialManager(
        context: Activity,
        filterByAuthorized: Boolean,
        handleSignIn: (GetCredentialResponse) -> Unit,
        handleFailure: (GetCredentialException) -> Unit
    ) {
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(filterByAuthorized)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setAutoSelectEnabled(true)
            .build()

        // Create the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Launch Credential Manager UI
        viewModelScope.launch {
            try {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_loading))
                val credentialManager = CredentialManager.create(context)
                // getCredential suspends until the user picks an account or the request fails, so
                // the loading dialog stays visible for the whole account picker.
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                loadingChange.dismissDialog.setValue(true)
                handleFailure(e)
            }
        }
    }

    /**
     * openid is the account id, and nickname is the display name. Setting isVisitor to false makes
     * loginApi show the logging-in text rather than the generic loading text.
     */
    fun loginWithGoogleAccount(account: GoogleSignInAccount){
        val map: MutableMap<String, String?> = HashMap()
        map.put("login_type", "gmail")
        map.put("bindtype", "gmail")
        map.put("openid", account.id)
        map.put("email", account.email)
        map.put("nickname", account.displayName)
        isVisitor = false
        loginApi(map)
    }


    /**
     * Unlike loginWithGoogleAccount, openid comes from the sub claim decoded out of the ID token,
     * and the credential's id fills email. If the token cannot be parsed, openid is sent as null.
     */
    fun loginWithGoogleIdToken(account: GoogleIdTokenCredential){
        val map: MutableMap<String, String?> = HashMap()
        map.put("login_type", "gmail")
        map.put("bindtype", "gmail")
        map.put("openid", parseSubjectFromIdToken(account.idToken))
        map.put("email", account.id)
        map.put("nickname", account.displayName)
        isVisitor = false
        loginApi(map)
    }

    /**
     * Uses GetSignInWithGoogleOption, the explicit Sign in with Google flow, with the server
     * client id from the default_web_client_id resource. Its dialog and error handling match
     * loginWithCredentialManager: the dialog is dismissed only when a GetCredentialException
     * occurs.
     */
    fun loginWithGoogleSignIn(
        context: Activity,
        filterByAuthorized: Boolean,
        handleSignIn: (GetCredentialResponse) -> Unit,
        handleFailure: (GetCredentialException) -> Unit
    ) {
        val nonce = Random(1000000000).toString()
        val serverClientId = context.getString(R.string.default_web_client_id)
        val googleWebOption = GetSignInWithGoogleOption.Builder(serverClientId)
            .setNonce(nonce)
            .build()

        val credentialRequest: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleWebOption)
            .build()

        // Launch Credential Manager UI
        viewModelScope.launch {
            try {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_loading))
                val credentialManager = CredentialManager.create(context)

                val result = credentialManager.getCredential(
                    context = context,
                    request = credentialRequest
                )
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                loadingChange.dismissDialog.setValue(true)
                handleFailure(e)
            }
        }
    }

    /**
     * Sends only login_type=visitor, plus appstart_time when loginApi finds one. The visitor
     * argument only chooses the generic loading text over the logging-in text.
     */
    fun loginAsVisitor(visitor: Boolean) {
        isVisitor = visitor
        val parms = HashMap<String, String?>()
        parms["login_type"] = "visitor"
        loginApi(parms)
    }

    /**
     * 登录
     */
    private fun loginApi(parms: MutableMap<String, String?>) {
        // Everything up to the end of withContext runs in one try block. Any Throwable, including
        // the ApiCodeException and LoginDeviceException thrown below, dismisses the dialog and is
        // converted by ExceptionHandler into errorLiveData. It then ends the coroutine before any
        // success event fires.
        viewModelScope.launch {
            val userBean = try {
                loadingChange.showDialog.setValue(
                    if (isVisitor) App.instance.getString(R.string.common_loading) else App.instance
                        .getString(R.string.common_logging_in)
                )
                // appstart_time is added only when a stored activitionAppTime is non-empty. The
                // caller's map is mutated in place.
                val activitionAppTime = SPUtil.getInstance().getString("activitionAppTime", "")
                if (!TextUtils.isEmpty(activitionAppTime)) {
                    parms["appstart_time"] = activitionAppTime
                }
                //登录时初始化第三方
                if (!DelayInitSDK.isInit) {
                    // Runs on the main thread before the network call, and is skipped when
                    // DelayInitSDK.isInit is already true.
                    DelayInitSDK.init()
                }
                withContext(Dispatchers.IO) {
                    // The run block's last expression is the UserBean. It becomes the value of
                    // withContext and therefore of userBean.
                    apiService().loginUser(parms).run {
                        if (this.isOk) {
                            // Nickname and avatar fall back to what the caller sent only when the
                            // server left them empty. No entry point in this class sets
                            // headimgurl, so an empty photourl is replaced with an empty string.
                            val userNickName =
                                if (parms.containsKey("nickname")) parms["nickname"] else ""
                            val userAvatar =
                                if (parms.containsKey("headimgurl")) parms["headimgurl"] else ""
                            if (TextUtils.isEmpty(this.result.nickname)) {
                                this.result.nickname = userNickName
                            }
                            if (TextUtils.isEmpty(this.result.photourl)) {
                                this.result.photourl = userAvatar
                            }
                            // LoginLogic.login must run before updateConfig and fetchABTest,
                            // because both read the user id or VIP state through LoginLogic.
                            LoginLogic.login(this.result)
                            AdjustManagers.trackEvent(AdjustEvents.hc_login_success.code)
                            // 更新配置
                            try {
                                // Failures here are swallowed, so the login still succeeds. If
                                // updateConfig throws, fetchABTest is skipped. If updateConfig
                                // merely returns false, fetchABTest still runs.
                                updateConfig()
                                fetchABTest()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // LoginLogic.isLogin is re-read after the user is stored. If it
                            // reports no login, a -1 ApiCodeException sends the flow down the same
                            // error path as a server failure.
                            if (this.result != null && LoginLogic.isLogin()) {
                                this.result
                            } else {
                                //自己制造个异常 :好处是与外面捕获统一
                                throw ApiCodeException(
                                    "-1",
                                    App.instance.getString(R.string.data_no_exit)
                                )
                            }
                        } else {
                            // Status -3055 becomes a LoginDeviceException that carries the
                            // returned result along with status and message. Every other non-ok
                            // status becomes a plain ApiCodeException.
                            if (this.status == "-3055") {
                                throw LoginDeviceException(
                                    this.status, this.msg, this.result
                                )
                            }
                            throw ApiCodeException(this.status, this.msg)
                        }
                    }
                }
            } catch (t: Throwable) {
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(t))
                return@launch
            }
            // On success the steps run in this order: dismiss the dialog, post LoginSuccessEvent,
            // post RefreshUserInfoEvent, then publish the user. All run on viewModelScope's main
            // dispatcher, which setValue requires.
            loadingChange.dismissDialog.setValue(true)
            postLoginSuccessEvent()
            EventBus.getDefault().post(RefreshUserInfoEvent())
            userLiveData.setValue(userBean)
        }
    }

    /**
     * Sends device and account identifiers to getSystemConfig on the IO dispatcher. It returns
     * true whenever the server answers ok, even if applying the config throws, because that
     * exception is caught and printed. It returns false only for a non-ok status. Network
     * exceptions are not caught here and reach loginApi's inner catch.
     */
    private suspend fun updateConfig():Boolean {
        return withContext(Dispatchers.IO) {
            val params: MutableMap<String, String?> = HashMap()
            params["app_version"] = SystemUtil.getVersionName(App.instance)
            params["zt"] = AnalyticsUtils.getDeviceId2()
            // The time is sent in whole seconds, so 12345678 ms becomes "12345".
            params["time_happen"] = ((System.currentTimeMillis() / 1000).toString())
            params["device"] = DeviceUtils.getModel()
            params["android_id"] = DeviceUtils.getAndroidID()
            params["bai_du_imei"] = AnalyticsUtils.getBaiduDeviceId(App.instance)
            // uid and is_vip reflect the user that LoginLogic.login has just stored.
            params["uid"] = LoginLogic.getUserId().toString()
            params["is_vip"] = if (LoginLogic.isVip()) "1" else "0"
            // Joins the SDK version name and code with an underscore, for example "13_33".
            params["system_version"] = DeviceUtils.getSDKVersionName() + "_" + DeviceUtils.getSDKVersionCode()
            params["th_platform_id"] = "${AdjustManagers.getAdid()}"
            params["th_adid"] = AnalyticsUtils.getGoogleAdid()
            val result = apiService().getSystemConfig(params)
            if (result.isOk) {
                try {
                    val config = result.result.config_info
                    SPUtil.getInstance().getInt("ab_test_mark", 1)
                    config?.ab_test
                    // handleConfig caches and applies the config. DelayInitSDK.initAfterConfig and
                    // TDAnalyticsUtil.login run after it, and are skipped if it throws.
                    handleConfig(result.result)
                    DelayInitSDK.initAfterConfig()
                    TDAnalyticsUtil.login(LoginLogic.getUserId().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Copies contact_h5 into Constant. Any exception is ignored, which leaves the previous value
     * in place.
     */
    private fun applyContactH5(bean: SystemConfig.ConfigInfoBean) {
        try {
            Constant.contactH5 = bean.contact_h5
        } catch (e: Exception) {
        }
    }

    /**
     * 解析 id_token 并提取 sub
     */
    private fun parseSubjectFromIdToken(idToken: String?): String? {
        // A JWT has three dot-separated parts, and the middle part is base64url-encoded JSON
        // claims. A null token, or any other part count, yields null.
        if (idToken == null) return null
        try {
            val parts = idToken.split(".")
            if (parts.size != 3) return null

            val payload = parts[1]
            // URL_SAFE accepts the - and _ alphabet that JWTs use. Malformed base64 or JSON
            // throws, and the catch turns that into null.
            val decoded = Base64.decode(payload, Base64.URL_SAFE)
            val json = String(decoded)
            val jsonObject = JSONObject(json)
            Logger.wtf("parseEmailFromIdToken:"+GsonUtils.toJson(jsonObject))
            // optString returns an empty string rather than null when sub is absent.
            return jsonObject.optString("sub")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 登录成功事件
     */
    private fun postLoginSuccessEvent() {
        // Guarded by LoginLogic.isLogin, so nothing is posted when the stored state reports no
        // login.
        if (LoginLogic.isLogin()) EventBus.getDefault().post(LoginSuccessEvent())
    }

    private fun prepareActivity(activity: Activity) {
    }

    /**
     * Copies ad_mark_in into Constant. Exceptions are ignored.
     */
    private fun applyAdMarkIn(bean: SystemConfig.ConfigInfoBean) {
        try {
            Constant.adMarkIn = bean.ad_mark_in
        } catch (e: Exception) {
        }
    }

    /**
     * The colour string and the example images are always written. The style list is written only
     * when non-empty, so an empty list keeps the styles stored earlier. An exception skips the
     * remaining writes.
     */
    private fun saveHairConfig(config_info: SystemConfig.ConfigInfoBean) {
        try {
            val colors = config_info.change_hair_colour
            val styles = config_info.change_hair_img
            val imageUrls = config_info.hair_example_img
            MMKVUtils.putString("KEY_AI_HAIR_COLOR", colors)
            if (!Utils.isEmptyCollection(styles)) {
                MMKVUtils.putObject(
                    "KEY_AI_HAIR_STYLE",
                    styles
                )
            }
            MMKVUtils.putObject("KEY_AI_HAIR_EXAMPLE_IMAGE", imageUrls)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores channel_source in MMKV. A failure is only printed.
     */
    private fun saveChannelSource(config_info: SystemConfig.ConfigInfoBean) {
        try {
            MMKVUtils.putString("KEY_ADJUST_CHANNEL_SOURCE", config_info.channel_source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes four values in order. An exception partway through leaves the later ones unwritten
     * and is silently ignored.
     */
    private fun saveCustomConfig(config_info: SystemConfig.ConfigInfoBean) {
        try {
            Constant.customExampleImg = config_info.custom_example_img
            SPUtil.getInstance().put("custom_bg_video", config_info.custom_bg_video)
            SPUtil.getInstance().put("member_preview_video2", config_info.memberPreviewVideo)
            SPUtil.getInstance().put("custom_face_banner", config_info.custom_face_banner)
        } catch (e: Exception) {
        }
    }

    /**
     * A null config or an empty video leaves the previously stored preview in place.
     */
    private fun  applyCartoonStyleVideo(config: SystemConfig.ConfigInfoBean?) {
        if (config != null && !TextUtils.isEmpty(config.cartoonStyleVideo)) {
            SPUtil.getInstance().put("cartoon_style_preview_video", config.cartoonStyleVideo)
        }
    }

    /**
     * Sets review mode when is_review is positive. It also sets force-show, the main fast ad delay
     * parsed by NumberUtil.parseLong, the first-show flag and the interstitial config on
     * AdConstant, then applies flags for the current channel.
     */
    private  fun applyAdConfig(config: SystemConfig.ConfigInfoBean?) {
        if (config != null) {
            try {
                val instance = AdConstant.getInstance()
                instance.setReview(config.is_review > 0)
                instance.setAdForceShow(config.isAd_force_show)
                Logger.e("信息流间隔 ：%s", config.videoTemp_feedAd_interval.toString())
                instance.setMainFastAdDelay(NumberUtil.parseLong(config.main_fastad_delay_mill))
                instance.setMainInsertAdFirstShow(config.isMain_insert_ad_first_show)
                instance.setInterstitialConfig(config.interstitial_config)
                // ad_audit_mode is a JSON array of SystemAuditModeBean. Every entry whose channel
                // equals ChannelUtil.getChannel overwrites the three flags, so when several
                // entries match, the last one wins. A null element throws at the non-null
                // assertion, and the catch skips the remaining entries while keeping the settings
                // already applied.
                val auditModeBeans: MutableList<SystemAuditModeBean?>? =
                    GsonUtils.fromJson<MutableList<SystemAuditModeBean?>>(
                        config.ad_audit_mode,
                        object : TypeToken<MutableList<SystemAuditModeBean?>?>() {
                        }.type
                    )
                if (auditModeBeans != null) {
                    for (i in auditModeBeans.indices) {
                        if (TextUtils.equals(auditModeBeans[i]!!.channel, ChannelUtil.getChannel())) {
                            instance.setNeedShowTemplateUnlockAd(auditModeBeans[i]!!.isNeedShowTemplateUnLockAd)
                            instance.setPureAd(auditModeBeans[i]!!.isPureAd)
                            instance.setMemberAd(auditModeBeans[i]!!.isMemberAd)
                        }
                    }
                }
                Logger.wtf(
                    "广告审核模式:%s,是否强制显示:%s",
                    instance.isReview(),
                    instance.isAdForceShow()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A missing t3ADConfig is passed on as null, so GlobalInterstitialAdManager always receives
     * applyConfig.
     */
    private fun applyInterstitialConfig(config_info: SystemConfig.ConfigInfoBean) {
        try {
            val config: SystemConfig.ConfigInfoBean.T3ADConfig? = config_info.t3ADConfig
            if (config != null) {
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(config)
            } else {
                GlobalInterstitialAdManager.getInstance(App.instance).applyConfig(null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores face_class_sort. Exceptions are ignored.
     */
    private fun saveFaceClassSort(config_info: SystemConfig.ConfigInfoBean) {
        try {
            SPUtil.getInstance().put("face_class_sort", config_info.face_class_sort)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Hands the whole config bean to EmailCollectLogic. Exceptions are ignored.
     */
    private fun applyEmailCollect(config_info: SystemConfig.ConfigInfoBean) {
        try {
            EmailCollectLogic.applyConfig(config_info)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Stores custom_tips_open. A failure is only printed.
     */
    private fun saveCustomTipsOpen(config_info: SystemConfig.ConfigInfoBean) {
        try {
            SPUtil.getInstance().put("custom_tips_open", config_info.custom_tips_open)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a non-empty dialog_ad_config string is parsed as a DialogAdConfigBean. A parse error is
     * swallowed, and AdConstant keeps its previous dialog config.
     */
    private fun applyDialogAdConfig(config: SystemConfig.ConfigInfoBean?) {
        if (config != null && !TextUtils.isEmpty(config.dialog_ad_config)) {
            Logger.e("弹窗广告配置 ：%s", config.dialog_ad_config.toString())
            try {
                val bean =
                    GsonUtils.fromJson<DialogAdConfigBean?>(
                        config.dialog_ad_config,
                        DialogAdConfigBean::class.java
                    )
                AdConstant.getInstance().setDialogAdConfig(bean)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * baby_prediction_colour is parsed as a JSON object that maps strings to strings. On a parse
     * error the previous map in Constant is kept.
     */
    private fun saveBabyColorConfig(config_info: SystemConfig.ConfigInfoBean) {
        try {
            val type = object : TypeToken<Map<String, String>>() {
            }.type
            Constant.babyPredictionColours = Gson().fromJson<MutableMap<String?, String?>>(config_info.baby_prediction_colour, type)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A zero or negative timeout is ignored, which keeps the current Constant.splashAdTimeout.
     */
    private fun applySplashAdTimeout(config: SystemConfig.ConfigInfoBean?) {
        if (config != null && config.splash_ad_timed_out > 0L) {
            Constant.splashAdTimeout = config.splash_ad_timed_out
        }
    }

    /**
     * Numeric values at the top level form the version A/B map, truncated by toInt. For example,
     * {"5": 2.0, "1000": {"1": 3.0}} gives map {"5"=2} and map1000 {"1"=3}. Only key "1000"
     * holding a nested map is kept separately, and other non-numeric values are dropped. A non-ok
     * status throws ApiCodeException, which the catch around this call in loginApi swallows.
     */
    private suspend fun fetchABTest(){
        withContext(Dispatchers.IO) {
            val apiResponse = apiService().getAbTestItems()
            if (apiResponse.isOk) {
                val result: MutableMap<String?, Any?>? = apiResponse.result as MutableMap<String?, Any?>?
                val map = LinkedHashMap<String, Int>()
                // fold starts from null and creates the map1000 map only when it reaches the
                // "1000" entry. acc then carries that map through later entries. Nested values are
                // cast to Number, so a non-numeric value throws.
                val map1000: MutableMap<Any?, Int>? = result!!.let {
                    it.entries.fold(null as LinkedHashMap<Any?, Int>?) { acc, entry ->
                        val key = entry.key as String
                        when (val value = entry.value) {
                            is Number -> {
                                map[key] = value.toInt()
                                acc
                            }
                            else -> {
                                if (key == "1000" && value is Map<*, *>) {
                                    acc ?: LinkedHashMap<Any?, Int>()
                                        .also { newMap ->
                                            value.entries.forEach { abTestEntry ->
                                                newMap[abTestEntry.key] = (abTestEntry.value as Number).toInt()
                                            }
                                        }
                                } else acc
                            }
                        }
                    }
                }
                // The version map is stored even when it is empty. map1000 is stored only when
                // present, so an earlier KEY_SPECIAL_AB_TEST_1000 survives when the server omits
                // "1000".
                MMKVUtils.putObject(
                    "KEY_VERSION_AB_TEST_SOURCE", map
                )
                map1000?.let {
                    MMKVUtils.putObject(
                        "KEY_SPECIAL_AB_TEST_1000", it
                    )
                    it["1"] ?: 0
                }
                // Both ABTestManager calls run after the maps are written.
                ABTestManager.saveCurrentAbMark()
                ABTestManager.reportSpecialAbTests()
            } else {
                throw ApiCodeException(apiResponse.status, apiResponse.msg)
            }
        }
    }


    /**
     * Caches the whole SystemConfig as JSON under static_system_config before applying anything.
     * It then applies the config_info fields in a fixed order. Most helpers catch their own
     * exceptions. applyCartoonStyleVideo, saveIdPhotoPreview, applySplashAdTimeout, the SPUtil
     * write of ipcCode and the direct Constant assignments do not. A failure in one of them stops
     * the steps after it and propagates to the catch in updateConfig.
     */
    private fun handleConfig(config: SystemConfig) {
        // 保存配置到缓存
        CacheManager.getInstance(App.instance).putString(
            "static_system_config",
            GsonUtils.toJson(
                config,
                object : TypeToken<SystemConfig?>() {
                }.type
            )
        )

        // 解析并应用配置
        val config_info = config.config_info

        if (config_info != null) {
            applyAdConfig(config_info)
            // 保存头发配置
            saveHairConfig(config_info)


            // 保存渠道来源
            saveChannelSource(config_info)
            applyInterstitialConfig(config_info)

            saveFaceClassSort(config_info)
            // 应用邮箱收集配置
            applyEmailCollect(config_info)

            // 保存自定义配置
            saveCustomConfig(config_info)

            // home_video is the guide config that gets cached separately under
            // static_user_guide_config.
            saveUserGuideConfig(config_info.home_video)
            // 应用弹窗广告配置
            applyDialogAdConfig(config_info)
            // 应用开屏广告超时配置
            applySplashAdTimeout(config_info)

            applyContactH5(config_info)
            // 应用全局 MarkId
            applyAdMarkIn(config_info)

            // 应用屏幕居中页配置
            Constant.screenCenterPage = (NumberUtil.parseInt(config_info.screen_center_page, 0) == 1)

            // 应用开屏广告间隔配置
            Constant.splashAdInterval = NumberUtil.parseLong(config_info.splash_ad_interval)

            // splash_ad_interval above is parsed from a string; interstitialInterval is copied
            // as-is. screen_center_page enables its flag only when it parses to exactly 1, and bad
            // input falls back to 0.
            Constant.interstitialInterval = config_info.interstitialInterval
            SPUtil.getInstance().put("app_ipc_code", config_info.ipcCode)
            applyCartoonStyleVideo(config_info)
            saveIdPhotoPreview(config_info)
            saveAiDrawConfig(config_info)
            // AI 绘画模式
            Constant.aiDrawMode = config_info.ai_draw_mode > 0
            // ai_draw_mode and showVIPTips count as on for any positive value.
            Constant.showVipTips = config_info.showVIPTips > 0

            //萌宝颜色搞一手
            saveBabyColorConfig(config_info)

            saveCustomTipsOpen(config_info)
        }

        // 应用设备信息
        val deviceInfo = config.deviceInfo
        // Device info is applied even when config_info is null.
        if (deviceInfo != null) {
            TDAnalyticsUtil.setDeviceInfo(deviceInfo)
        }
    }


    /**
     * Stores the AI draw sort and four gy support flags. An exception skips the remaining writes
     * silently.
     */
    private fun saveAiDrawConfig(config_info: SystemConfig.ConfigInfoBean){
       try {
           SPUtil.getInstance().put("AI_DRAW_SORT", config_info.aidraw_sort)
           SPUtil.getInstance().put("ai_draw_gy_support_pic", config_info.gy_pic)
           SPUtil.getInstance().put("ai_draw_gy_support_keyword", config_info.gy_keyword)
           SPUtil.getInstance().put("ai_draw_gy_support_txt_clarity", config_info.gy_txt_clarity)
           SPUtil.getInstance().put("ai_draw_gy_support_radio", config_info.gy_radio)
       }catch (e : Exception){

       }
    }

    /**
     * A null bean or an empty idPhotoPreview leaves the stored preview untouched.
     */
    private fun saveIdPhotoPreview(bean: SystemConfig.ConfigInfoBean?) {
        if (bean != null && !TextUtils.isEmpty(bean.idPhotoPreview)) {
            SPUtil.getInstance().put("id_photo_preview_video", bean.idPhotoPreview)
        }
    }

    /**
     * A null guide config leaves the cached static_user_guide_config untouched. A serialization
     * failure is only printed.
     */
    private fun saveUserGuideConfig(config: SystemConfig.ConfigInfoBean.GuideConfig?) {
        if (config != null) {
            try {
                CacheManager.getInstance(App.instance).putString(
                    "static_user_guide_config",
                    GsonUtils.toJson(config, object : TypeToken<SystemConfig.ConfigInfoBean.GuideConfig?>() {
                    }.type)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each entry point that calls loginApi sets this flag first, and loginApi reads it only to
     * choose the dialog text. Both Google paths set it to false.
     */
    private var isVisitor = false
}
