/*
 * Setters store the texts and the confirm action before the view is built, usually inside
 * confirmDialog's block. onCreateView reads them once, and each null text falls back to a string
 * resource. Confirm runs the action first and then dismisses the dialog.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.databinding.DialogConfirmDeleteBinding
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * A cancel / confirm dialog, set up in a builder block (confirmDialog { ... }). Unset texts are the
 * delete confirmation's. Confirm runs onConfirm and closes the dialog; cancel only closes it.
 */
class DialogConfirmCustom : SimpleDialogFragment() {

    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var onConfirm: (() -> Unit)? = null

    fun setTitleText(text: CharSequence?) { titleText = text }

    fun setContentText(text: CharSequence?) { contentText = text }

    fun setCancelText(text: CharSequence?) { cancelText = text }

    fun setConfirmText(text: CharSequence?) { confirmText = text }

    fun onConfirm(action: () -> Unit) { onConfirm = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogConfirmDeleteBinding.inflate(inflater, container, false)
        // Only null falls back to the delete wording; an empty text shows as empty.
        binding.tvTitle.text = titleText ?: getString(R.string.are_you_sure_to_delete)
        binding.tvContent.text = contentText ?: getString(R.string.cannot_be_restored_after_deletion)
        binding.tvCancel.text = cancelText ?: getString(R.string.common_cancel)
        binding.tvSure.text = confirmText ?: getString(R.string.confirm)
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        // The action runs while the dialog is still attached, and dismissal is requested
        // afterwards.
        binding.tvSure.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun confirmDialog(block: DialogConfirmCustom.() -> Unit): DialogConfirmCustom = DialogConfirmCustom().apply(block)
    }
}
