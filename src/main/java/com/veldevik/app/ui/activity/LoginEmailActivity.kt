package com.veldevik.app.ui.activity

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.EmailLoginViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Login with an email address and a password (EmailLoginViewModel.loginFlow: the login, then the
 * app's config and AB test). A login posts LoginSuccessEvent and closes the screen with RESULT_OK;
 * a refused one shows the server's message.
 */
class LoginEmailActivity : BaseKotlinVMActivity<EmailLoginViewModel, ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_login_email, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        val email = ViewCompat.requireViewById<EditText>(root, R.id.et_email)
        val password = ViewCompat.requireViewById<EditText>(root, R.id.et_password)
        ViewCompat.requireViewById<View>(root, R.id.tv_login).setOnClickListener {
            viewModel.loginFlow(email.text.toString().trim(), password.text.toString())
        }
    }

    override fun observeViewModel() {
        viewModel.userLiveData.observe(this) {
            EventBus.getDefault().post(LoginSuccessEvent())
            showToast(R.string.login_success)
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }
}
