/*
 * Plays a Lottie splash animation and lets the presenter decide how the screen closes once
 * playback ends. initView sets light system-bar icons, registers the listener and starts playback.
 * The first end event calls onSplashAnimationEnd on the presenter. The presenter answers through
 * onSplashResult and onVipCheck, which either finish after a delay or, for a non-VIP user, open
 * the membership page and finish at once. Back and home key presses are swallowed.
 */
package com.veldevik.app.ui.activity

import android.animation.Animator
import android.view.KeyEvent

import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.databinding.ActivitySplashBinding
import com.veldevik.app.mvp.contract.ReSplashContract
import com.veldevik.app.mvp.presenter.ReSplashPresenter
import com.veldevik.app.ui.BaseMvpKotlinActivity
import com.veldevik.app.ui.LoginLogic

class ReSplashActivity : BaseMvpKotlinActivity<ActivitySplashBinding, ReSplashPresenter>(),
    ReSplashContract.View {


    /**
     * Becomes true on the first animation end and in onDestroy, so onSplashAnimationEnd reaches
     * the presenter at most once.
     */
    var animationFinished = false

    /**
     * Set once onVipCheck delivers a result.
     */
    var resultReceived = false

    var needsLogin = false

    /**
     * Keeps an existing presenter, so repeated calls don't replace it.
     */
    override fun createPresenter() {
        if(this.presenter == null) {
            this.presenter = ReSplashPresenter()
        }
    }

    override fun inflateBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        enableEdgeToEdge()

        // Set status bar appearance
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Control whether system bar icons use dark color (true) or light color (false)
            isAppearanceLightStatusBars = false // Light icons
        }

        // Also control navigation bar appearance
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Control whether navigation bar icons use dark color (true) or light color (false)
            isAppearanceLightNavigationBars = false // Light icons
        }

        setupAnimationListener()

        binding?.animationView?.playAnimation()
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    private fun setupAnimationListener() {
        binding?.animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Lottie animation finished playing; an end reported again (the cancel in onDestroy) is ignored
                if (animationFinished) return
                animationFinished = true
                getPresenter()?.onSplashAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * true: the presenter closes the splash after 1000 ms. false: a user LoginLogic doesn't report
     * as VIP gets the membership page with the ad-video option off, and the splash finishes
     * immediately either way.
     */
    override fun onVipCheck(b: Boolean) {
        resultReceived = true
        if (b) {
            getPresenter()!!.finishDelayed(1000L)
        } else {
            if (!LoginLogic.isVip()) {
                // Not a member, show the membership page
                val bean = BuyVipEvent(
                  "热启动会员弹窗_无_无",
                    "热启动会员弹窗"
                )
                bean.setWatchADVideo(false);
                Member207Activity.start(this,bean)
            }
            finish()
        }
    }

    private fun closeSplash() {
        finishSplash()
    }


    override fun finishSplash() {
        finish()
    }


    /**
     * true leads to the VIP check, whose answer arrives in onVipCheck; false closes the splash
     * after 2000 ms.
     */
    override fun onSplashResult(b: Boolean) {
        if (b) {
            getPresenter()!!.checkVip()
        } else {
            getPresenter()!!.finishDelayed(2000L)
        }
    }

    /**
     * Consumes back and home key-downs so they can't dismiss the splash; every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Must be set before cancelAnimation, because the cancel can report an end that would
        // otherwise notify the presenter.
        animationFinished = true
        try {
            binding?.animationView?.cancelAnimation()
        } catch (e: Exception) {
            // Ignore exception
        }

        super.onDestroy()
    }
}
