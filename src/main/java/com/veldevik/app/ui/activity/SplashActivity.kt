package com.veldevik.app.ui.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.DeviceUtils
import com.veldevik.app.common.utils.DelayInitSDK
import com.veldevik.app.common.zt.AdjustManagers
import com.veldevik.app.common.zt.AnalyticsUtils
import com.veldevik.app.databinding.ActivitySplashBinding
import com.veldevik.app.mvp.contract.SplashContract
import com.veldevik.app.mvp.presenter.SplashPresenter
import com.veldevik.app.ui.BaseMvpKotlinActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.SystemUtil

/**
 * The launcher (cold start). It records the activation, asks for the check mode and then the
 * system config. A logged-in user goes on to the main screen. In check mode a visitor is logged
 * in first; otherwise the login screen opens, marked as coming from the splash.
 */
class SplashActivity : BaseMvpKotlinActivity<ActivitySplashBinding, SplashPresenter>(),
    SplashContract.View {

    private var checkMode = false

    override fun createPresenter() {
        if (presenter == null) {
            presenter = SplashPresenter()
        }
    }

    override fun inflateBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.animationView.playAnimation()
        getPresenter().recordAppActivation()
        getPresenter().fetchCheckMode()
    }

    override fun getContext(): Context = this

    override fun onCheckModeResult(checkMode: Boolean) {
        this.checkMode = checkMode
        getPresenter().requestLogin(configParams())
    }

    /**
     * Attribution starts once the config has arrived. A failed config request does not hold the
     * user back; the cached config stays in use.
     */
    override fun onSystemConfigResult(success: Boolean) {
        if (success) DelayInitSDK.initAfterConfig()
        when {
            LoginLogic.isLogin() -> openMain()
            checkMode -> getPresenter().loginVisitor()
            else -> openLogin()
        }
    }

    override fun onVisitorLoginResult(success: Boolean) {
        if (LoginLogic.isLogin()) openMain() else openLogin()
    }

    private fun configParams(): Map<String, String> = hashMapOf(
        "app_version" to SystemUtil.getVersionName(this),
        "zt" to AnalyticsUtils.getDeviceId2(),
        "time_happen" to (System.currentTimeMillis() / 1000).toString(),
        "device" to DeviceUtils.getModel(),
        "android_id" to DeviceUtils.getAndroidID(),
        "uid" to LoginLogic.getUserId().toString(),
        "is_vip" to if (LoginLogic.isVip()) "1" else "0",
        "system_version" to DeviceUtils.getSDKVersionName() + "_" + DeviceUtils.getSDKVersionCode(),
        "th_platform_id" to "${AdjustManagers.getAdid()}",
        "th_adid" to AnalyticsUtils.getGoogleAdid(),
    )

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun openLogin() {
        startActivity(
            Intent(this, LoginActivity208::class.java)
                .putExtra(LoginActivity208.SPLASH_INTO_KEY, true)
        )
        finish()
    }
}
