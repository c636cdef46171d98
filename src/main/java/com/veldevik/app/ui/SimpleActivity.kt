package com.veldevik.app.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.Serializable

/**
 * The base of every screen: loading dialog, toasts, the window flags, and the launch parameters.
 * A parameter is read from the saved state when it holds the key, else from the launch intent.
 */
open class SimpleActivity : AppCompatActivity() {

    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasToolbar()) supportActionBar?.hide()
        if (isFullScreen()) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    /** True hides the status bar; the content is laid out under it. */
    protected open fun isFullScreen(): Boolean = false

    /** True keeps the action bar (screens with an options menu). */
    protected open fun hasToolbar(): Boolean = false

    /** Whether a swipe from the edge may close the screen; no screen uses the gesture yet. */
    protected open fun isSwipeBackEnabled(): Boolean = true

    @Suppress("DEPRECATION")
    open fun showLoading(msg: String?) {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            loadingDialog = it
        }
        dialog.setMessage(msg ?: "")
        if (!dialog.isShowing) dialog.show()
    }

    open fun showLoading(@StringRes res: Int) {
        showLoading(getString(res))
    }

    open fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Shows the progress (0-100) in the loading dialog's message. */
    @Suppress("DEPRECATION")
    open fun updateProgress(progress: Int) {
        val dialog = loadingDialog ?: return
        if (dialog.isShowing) dialog.setMessage("$progress%")
    }

    open fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    open fun showToast(@StringRes res: Int) {
        showToast(getString(res))
    }

    /** The string of res followed by suffix (such as ":" + an error message). */
    open fun showToast(@StringRes res: Int, suffix: String?) {
        showToast(getString(res) + (suffix ?: ""))
    }

    fun getSerializableParam(bundle: Bundle?, key: String): Serializable? {
        @Suppress("DEPRECATION")
        return if (bundle != null && bundle.containsKey(key)) bundle.getSerializable(key)
        else intent?.getSerializableExtra(key)
    }

    fun getStringParam(bundle: Bundle?, key: String): String? {
        return if (bundle != null && bundle.containsKey(key)) bundle.getString(key)
        else intent?.getStringExtra(key)
    }

    @JvmOverloads
    fun getIntParam(bundle: Bundle?, key: String, defaultValue: Int = 0): Int {
        return if (bundle != null && bundle.containsKey(key)) bundle.getInt(key, defaultValue)
        else intent?.getIntExtra(key, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    fun getBooleanParam(bundle: Bundle?, key: String, defaultValue: Boolean = false): Boolean {
        return if (bundle != null && bundle.containsKey(key)) bundle.getBoolean(key, defaultValue)
        else intent?.getBooleanExtra(key, defaultValue) ?: defaultValue
    }

    fun saveSerializableParam(outState: Bundle, key: String, value: Serializable?) {
        outState.putSerializable(key, value)
    }

    fun saveIntParam(outState: Bundle, key: String, value: Int) {
        outState.putInt(key, value)
    }

    fun saveBooleanParam(outState: Bundle, key: String, value: Boolean) {
        outState.putBoolean(key, value)
    }

    override fun onDestroy() {
        hideLoading()
        loadingDialog = null
        super.onDestroy()
    }
}
