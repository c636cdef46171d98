/*
 * Runs the login screen, which offers visitor, Google credential and email login, and decides
 * where to go once a login succeeds. parseArguments reads the jump target, request code and splash
 * flag before initView runs. initView hides the brand and content views, plays the PAG logo
 * animation that fades them in, places the last-login badge and binds the buttons. Each login
 * entry sets loginType and then checks the privacy checkbox; if it is unchecked, the dialog's
 * agree callback resumes the same login through onPrivacyAgreed. Users from the view model or from
 * the email screen reach onLoginSuccess, which records lastLoginType and then either clears the
 * task into MainActivity or returns to the caller or jump target.
 */
package com.veldevik.app.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.veldevik.app.R
import com.veldevik.app.bean.http.UserBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.ActivityLogin208Binding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DialogLoginPrivacy208
import com.veldevik.app.ui.vm.LoginViewModel
import com.veldevik.app.util.ProtocolUtils
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGPlayer
import org.libpag.PAGSurface
import org.libpag.PAGView

class LoginActivity208 : BaseKotlinVMActivity<LoginViewModel, ActivityLogin208Binding>() {

    companion object {
        const val REQUEST_CODE_GOOGLE_SIGN_IN = 201
        const val REQUEST_CODE_EMAIL_LOGIN = 202
        /**
         * Key for the Activity class opened after a successful login; it is read with
         * getSerializable and written back in onSaveInstanceState.
         */
        const val JUMP_TARGET_KEY = "jumpTarget"
        const val JUMP_TARGET_CODE_KEY = "jumpTarget_code"
        const val SPLASH_INTO_KEY = "key_splash_into"
    }

    /**
     * Set by each entry point before the privacy check, so onPrivacyAgreed can resume the same
     * login and onLoginSuccess can store it as lastLoginType.
     */
    private var loginType = 0 // 0:游客， 1 Gmail, 2 邮箱
    private var jumpTarget: Class<out Activity>? = null
    /**
     * Forwarded to the jump target as the "request_type" extra.
     */
    private var requestType = 0
    /**
     * The whole argument bundle, copied into the intent that starts the jump target.
     */
    private var launchExtras: Bundle? = null
    /**
     * True when this screen follows the splash: Back becomes a visitor login, a skip button is
     * shown, and success clears the task into MainActivity.
     */
    private var splashInto = false
    /**
     * Kept so onDestroy can cancel the logo animation and the rotation, which repeats forever.
     */
    private var logoAnimator: ValueAnimator? = null
    private var logoRotator: ObjectAnimator? = null

    override fun inflateBinding(): ActivityLogin208Binding {
        return ActivityLogin208Binding.inflate(layoutInflater)
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun parseArguments(bundle: Bundle?): Boolean {
        // The bundle wins; the elvis branch reads the launch intent only when bundle is null,
        // because the let block ends in an assignment and so yields Unit, never null.
        bundle?.let { args ->
            if (args.containsKey(JUMP_TARGET_KEY)) {
                jumpTarget = args.getSerializable(JUMP_TARGET_KEY) as Class<out Activity>?
            }
            if (args.containsKey(JUMP_TARGET_CODE_KEY)) {
                requestType = args.getInt(JUMP_TARGET_CODE_KEY, 0)
            }
            if (args.containsKey(SPLASH_INTO_KEY)) {
                splashInto = args.getBoolean(SPLASH_INTO_KEY, false)
            }
            launchExtras = args
        } ?: intent?.let { incoming ->
            if (incoming.hasExtra(JUMP_TARGET_KEY)) {
                jumpTarget = incoming.getSerializableExtra(JUMP_TARGET_KEY) as Class<out Activity>?
            }
            if (incoming.hasExtra(JUMP_TARGET_CODE_KEY)) {
                requestType = incoming.getIntExtra(JUMP_TARGET_CODE_KEY, 0)
            }
            if (incoming.hasExtra(SPLASH_INTO_KEY)) {
                splashInto = incoming.getBooleanExtra(SPLASH_INTO_KEY, false)
            }
            launchExtras = incoming.extras
        }
        // Parsing never rejects the launch.
        return true
    }

    override fun initView() {
        super.initView()
        binding?.let { vb ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
            // Under edge-to-edge, the title bar gets a top margin equal to the system bar inset so
            // it sits below the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(vb.titleBar) { view, insets ->
                applyTopInset(view, insets)
            }
            vb.rightTvBtn.apply {
                visibility = if (splashInto) View.VISIBLE else View.GONE
            }

            // These starting values match the start values in animateBrandIn and animateContentIn,
            // and playLogoAnimation starts each fade only while alpha is still 0.
            vb.brandLayout.apply {
                alpha = 0f
                scaleX = 0.9f
                scaleY = 0.9f
            }
            vb.contentLayout.apply {
                alpha = 0f
            }

            playLogoAnimation(vb, vb.pagView)
            ProtocolUtils.setupProtocolText(vb.tvProtocol)
            applyLastLoginLayout(vb)
            bindClickListeners(vb)
        }
    }

    override fun observeViewModel() {
        // Visitor and Google logins finish here, because the view model posts the logged-in user.
        viewModel.userLiveData.observe(this) { user ->
            onLoginSuccess(user)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LoginEmailActivity has saved the user; this screen then leaves as after its own logins.
        if (requestCode == REQUEST_CODE_EMAIL_LOGIN && resultCode == RESULT_OK) {
            loginType = 2
            LoginLogic.getUser()?.let { onLoginSuccess(it) }
        }
        // Result path for the GoogleSignIn account API; an ApiException shows a failure toast with
        // its message and does not log in.
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN && data != null && resultCode == RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                viewModel.loginWithGoogleAccount(account!!)
            } catch (e: ApiException) {
                e.printStackTrace()
                showToast(R.string.login_failed, e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge before the layout is built.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Both animators hold the binding's views, so they are stopped before the activity goes
        // away, and the PAG cache is freed.
        logoAnimator?.cancel()
        logoRotator?.cancel()
        binding?.pagView?.freeCache()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On the splash path, Back and Home are consumed and turned into a visitor login behind
        // the privacy check, so the user cannot leave without logging in.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (splashInto) {
                loginType = 0
                if (!checkPrivacyAgreed(binding!!)) return true
                viewModel.loginAsVisitor(splashInto)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        jumpTarget?.let { saveSerializableParam(outState, JUMP_TARGET_KEY, it) }
        saveIntParam(outState, JUMP_TARGET_CODE_KEY, requestType)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns false and opens the privacy dialog when the box is unchecked, and the caller then
     * stops; agreeing in the dialog continues through onPrivacyAgreed.
     */
    private fun checkPrivacyAgreed(binding: ActivityLogin208Binding): Boolean {
        if (!binding.cbPrivacy.isChecked) {
            showPrivacyDialog()
            return false
        }
        return true
    }

    /**
     * Renders the logo composition offscreen on an IO coroutine at progress 1.0 and delivers the
     * final frame as a bitmap on the main thread.
     */
    private fun getLastFrameBitmap(onBitmapReady: (Bitmap) -> Unit) {
        // 在后台线程执行解码和绘制
        CoroutineScope(Dispatchers.IO).launch {
            val composition = PAGFile.Load(resources.assets, "pag/login_logo.pag")
            val player = PAGPlayer()
            player.setComposition(composition)
            val surface = PAGSurface.MakeOffscreen(composition.width(), composition.height())
            player.setSurface(surface)

            // 设置进度到最后一帧 (1.0 = 100%)
            player.setProgress(1.0)
            // The flush draws the frame at the new progress into the surface, so copyPixelsTo
            // reads the last frame rather than an empty surface.
            player.flush() // 触发渲染

            // 获取图片并转换为 Bitmap
            val bitmap = Bitmap.createBitmap(
                composition.width(),
                composition.height(),
                Bitmap.Config.ARGB_8888
            )
            // The bitmap has the composition's own width and height, so the copy matches the
            // surface size.
            surface.copyPixelsTo(bitmap) // 将像素数据复制到位图

            // 释放资源
            surface.release()
            player.release()

            // 切换回主线程通知 UI
            withContext(Dispatchers.Main) {
                onBitmapReady(bitmap)
            }
        }
    }

    /**
     * Both callbacks run this activity's handlers; filterAuthorized defaults to true.
     */
    private fun startCredentialLogin(filterAuthorized: Boolean = true) {
        viewModel.loginWithCredentialManager(
            this,
            filterAuthorized,
            { handleCredentialResponse(it) },
            { handleCredentialFailure(it) }
        )
    }

    private fun onLoginSuccess(user: UserBean) {
        // Written before navigation so the next launch of this screen puts the badge next to the
        // same method.
        SPUtil.getInstance().put("lastLoginType", loginType)
        if (splashInto) {
            // Splash entry: MainActivity starts in a new, cleared task, so nothing earlier remains
            // behind it.
            LoginLogic.startActivity(
                this,
                MainActivity::class.java,
                null,
                true,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        } else {
            showToast(R.string.login_success)
            // With no jump target, the caller gets RESULT_OK with the original intent. Otherwise
            // the target is started with the launch extras plus request_type and jump_direct, and
            // its result goes to this screen's caller.
            if (jumpTarget == null) {
                setResult(RESULT_OK, intent)
            } else {
                val result = Intent()
                // launchExtras still carries this screen's own keys, such as jumpTarget, next to
                // the two extras added below.
                launchExtras?.let { result.putExtras(it) }
                result.putExtra("request_type", requestType)
                result.putExtra("jump_direct", true)
                result.setClass(this, jumpTarget!!)
                // FORWARD_RESULT passes the target's result to whoever started this screen, which
                // finishes straight afterwards.
                result.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(result)
            }
            finish()
        }
    }

    private fun handleCredentialFailure(e: GetCredentialException) {
        Logger.wtf("handleFailure:${e.errorMessage},${e.type}")
    }

    private fun handleCredentialResponse(response: GetCredentialResponse) {
        // Only a CustomCredential of the Google ID token type starts a login; passkey and password
        // credentials are only logged.
        when (val credential = response.credential) {
            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
                Logger.wtf("PublicKeyCredential:$responseJson")
            }

            is PasswordCredential -> {
                val username = credential.id
                Logger.wtf("PasswordCredential:$username,***")
            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        viewModel.loginWithGoogleIdToken(googleIdTokenCredential)
                        Logger.e(
                            "CustomCredential:${googleIdTokenCredential.displayName}," +
                                    "${googleIdTokenCredential.familyName}," +
                                    "${googleIdTokenCredential.id}," +
                                    "***," +
                                    "${googleIdTokenCredential.givenName}," +
                                    "${googleIdTokenCredential.phoneNumber}," +
                                    "${googleIdTokenCredential.profilePictureUri}"
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        // A token that cannot be parsed is logged and no login starts.
                        Logger.e("Received an invalid google id token response", e)
                    }
                } else {
                    Logger.e("Unexpected type of credential")
                }
            }

            else -> {
                Logger.e("Unexpected type of credential")
            }
        }
    }

    private fun bindClickListeners(binding: ActivityLogin208Binding) {
        binding.backBtn.singleClick {
            if (splashInto) {
                loginType = 0
                if (!checkPrivacyAgreed(binding)) return@singleClick
                viewModel.loginAsVisitor(splashInto)
            } else {
                onBackPressed()
            }
        }
        binding.rightTvBtn.singleClick {
            loginType = 0
            if (!checkPrivacyAgreed(binding)) return@singleClick
            viewModel.loginAsVisitor(splashInto)
        }
        binding.ivLoginGmail.singleClick {
            loginType = 1
            if (!checkPrivacyAgreed(binding)) return@singleClick
            startCredentialLogin()
        }
        binding.guestLoginBtn.singleClick {
            loginType = 0
            if (!checkPrivacyAgreed(binding)) return@singleClick
            viewModel.loginAsVisitor(splashInto)
        }
        binding.emailLoginBtn.singleClick {
            LoginLogic.startForResult(this, LoginEmailActivity::class.java, null, false, REQUEST_CODE_EMAIL_LOGIN)
        }
    }

    private fun applyLastLoginLayout(binding: ActivityLogin208Binding) {
        // When nothing is stored, the default is the current loginType, which is still 0 here, so
        // the badge goes to the guest button.
        val lastLoginType = SPUtil.getInstance().getInt("lastLoginType", loginType)
        binding.tvLastLogin.layoutParams = binding.tvLastLogin.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            // endToEnd is cleared first so an unknown type leaves no end anchor; each case then
            // sets its own anchors.
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            when (lastLoginType) {
                0 -> {
                    bottomToTop = R.id.guest_login_btn
                    endToEnd = R.id.guest_login_btn
                    // The negative margin, 13 dp, pulls the badge down over the top edge of the
                    // button.
                    bottomMargin = (-13).dp
                }

                1 -> {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    // Gmail: the badge drops its bottom anchor and aligns its top and end to the
                    // Gmail icon.
                    endToEnd = R.id.iv_login_gmail
                    topToTop = R.id.iv_login_gmail
                }

                2 -> {
                    bottomToTop = R.id.guest_login_btn
                    // Email: vertical placement as for guest, but with the end aligned to the
                    // email button.
                    endToEnd = R.id.email_login_btn
                    bottomMargin = (-13).dp
                }
            }
        }
    }

    private fun playLogoAnimation(binding: ActivityLogin208Binding, pagView: PAGView) {
        try {
            val composition = PAGFile.Load(resources.assets, "pag/login_logo.pag")
            pagView.setComposition(composition)
            val logoDuration = composition.duration()

            // Logo 动画时长（毫秒）
            val durationMs = 2000L
            // Per the existing comment, the animated value counts microseconds: 2,000,000 over
            // 2000 ms. Dividing it by the composition duration gives PAG progress; with a
            // 1,500,000 duration, the value 1,000,000 at 1000 ms gives a progress of about 0.667.
            val maxProgress = 2000000 // ValueAnimator 的整数进度（0 到 2000000）

            val animator = ValueAnimator.ofInt(0, maxProgress).apply {
                this.duration = durationMs
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Int // 当前时间（微秒）
                    val elapsedMs = progress / 1000 // 当前时间（毫秒）
                    val animProgress = progress.toDouble() / logoDuration
                    pagView.setProgress(animProgress)

                    // 品牌渐入（1100 到 1400 毫秒）
                    if (elapsedMs in 1100..1400 && binding.brandLayout.alpha == 0f) {
                        animateBrandIn(binding)
                    }

                    // 内容显示（1200 到 1600 毫秒）
                    if (elapsedMs in 1200..1600 && binding.contentLayout.alpha == 0f) {
                        animateContentIn(binding)
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        startLogoRotation(binding)
                        // Makes the content visible at the end even if no frame landed inside its
                        // window.
                        binding.contentLayout.alpha = 1f
                    }
                })
            }
            logoAnimator = animator
            animator.start()
        } catch (_: Exception) {
            // If the composition fails to load or play, the content is shown at once.
            binding.contentLayout.alpha = 1f
        }
    }

    private fun startLogoRotation(binding: ActivityLogin208Binding) {
        // One full turn every 25 s; it runs until onDestroy cancels it.
        val rotator = ObjectAnimator.ofFloat(binding.pagView, "rotation", 0f, 360f).apply {
            duration = 25000L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
        rotator.start()
        logoRotator = rotator
    }

    private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val cons = v.layoutParams as ConstraintLayout.LayoutParams
        cons.topMargin = topInset
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }

    private fun showPrivacyDialog() {
        // The dismiss callback does nothing, so closing the dialog starts no login.
        DialogLoginPrivacy208.newInstance({ onPrivacyAgreed() }, {})
            .show(supportFragmentManager, "DialogLoginPrivacy208")
    }

    private fun onPrivacyAgreed() {
        // Checking the box means later attempts skip the dialog.
        binding?.cbPrivacy?.isChecked = true
        SPUtil.getInstance().put("lastLoginType", loginType)
        // Repeats the login that loginType records, as chosen before the dialog.
        when (loginType) {
            0 -> viewModel.loginAsVisitor(splashInto)
            1 -> startCredentialLogin()
            2 -> LoginLogic.startForResult(this, LoginEmailActivity::class.java, null, false, REQUEST_CODE_EMAIL_LOGIN)
        }
    }

    private fun animateContentIn(binding: ActivityLogin208Binding) {
        val animatorSet = AnimatorSet().apply {
            // The content fades in while rising from 20 dp below its place, over 400 ms.
            playTogether(
                ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.contentLayout, "translationY", 20.dp.toFloat(), 0f)
            )
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.start()
    }

    private fun animateBrandIn(binding: ActivityLogin208Binding) {
        val animatorSet = AnimatorSet().apply {
            // The brand fades in while growing from 90% to full size, over 300 ms.
            playTogether(
                ObjectAnimator.ofFloat(binding.brandLayout, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.brandLayout, "scaleX", 0.9f, 1f),
                ObjectAnimator.ofFloat(binding.brandLayout, "scaleY", 0.9f, 1f)
            )
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.start()
    }
}
