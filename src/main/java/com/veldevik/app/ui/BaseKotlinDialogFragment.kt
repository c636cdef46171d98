/*
 * Dialogs build their binding in inflateBinding and return its root from onCreateView. Loading
 * calls are passed to the host when it is a SimpleActivity and are otherwise dropped. Every toast
 * variant ends in showToast(String), which needs an attached context and a non-empty text; the
 * suffix form also stops early when the context is gone.
 */
package com.veldevik.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog with a view binding (null outside the view's life). The loading dialog is the host
 * activity's.
 */
abstract class BaseKotlinDialogFragment<VB : ViewBinding> : DialogFragment() {

    var binding: VB? = null
        private set

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    open fun showLoading(msg: String?) {
        (activity as? SimpleActivity)?.showLoading(msg)
    }

    open fun showLoading(@StringRes res: Int) {
        // With no context the text is null, and the host's showLoading receives null.
        showLoading(context?.getString(res))
    }

    open fun hideLoading() {
        (activity as? SimpleActivity)?.hideLoading()
    }

    open fun showToast(msg: String?) {
        val context = context ?: return
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    open fun showToast(@StringRes res: Int) {
        showToast(context?.getString(res))
    }

    /** The string of res followed by suffix (such as ":" + an error message). */
    open fun showToast(@StringRes res: Int, suffix: String?) {
        val text = context?.getString(res) ?: return
        // Example: res holding "Upload failed" with suffix ": timeout" shows "Upload failed:
        // timeout"; a null suffix shows the string alone.
        showToast(text + (suffix ?: ""))
    }
}
