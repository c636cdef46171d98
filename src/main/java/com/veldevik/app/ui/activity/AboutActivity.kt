/*
 * Shows the app version, opens feedback and signs the user out. The sign-out button is only
 * visible when LoginLogic reports a signed-in user at creation.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veldevik.app.databinding.ActivityAboutBinding
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.util.SystemUtil

/**
 * Settings and about, opened from the profile tab's settings button: the version, feedback
 * (FeedbackActivity) and, for a signed-in user, signing out.
 */
class AboutActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.mVersion.text = SystemUtil.getVersionName(this)
        binding.llFeedbackTv.setOnClickListener {
            LoginLogic.startActivity(this, FeedbackActivity::class.java, null, true)
        }
        // Checked once in onCreate; a login state that changes while the screen is open is not
        // reflected.
        binding.btnOutLogin.visibility = if (LoginLogic.isLogin()) View.VISIBLE else View.GONE
        binding.btnOutLogin.setOnClickListener {
            // The user is cleared before the login screen starts, and this screen finishes so back
            // does not return to it.
            LoginLogic.clearUser()
            startActivity(Intent(this, LoginActivity208::class.java))
            finish()
        }
    }
}
