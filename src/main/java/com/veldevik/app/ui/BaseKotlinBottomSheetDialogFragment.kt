/*
 * Bottom sheets build their binding in inflateBinding, and onCreateView hands its root to the
 * fragment framework. Both showToast variants go through the String one, which drops the call when
 * the sheet has no context or the text is null or empty.
 */
package com.veldevik.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a view binding (null outside the view's life).
 */
abstract class BaseKotlinBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    var binding: VB? = null
        private set

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super lets the old view tree be collected while the
        // fragment itself may live on.
        binding = null
    }

    open fun showToast(msg: String?) {
        val context = context ?: return
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    open fun showToast(@StringRes res: Int) {
        showToast(context?.getString(res))
    }
}
