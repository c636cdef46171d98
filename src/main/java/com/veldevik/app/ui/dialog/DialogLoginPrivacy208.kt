/*
 * Both buttons request dismissal and then run their callback. The callbacks live only in fields
 * set by newInstance, so an instance re-created by the system runs nothing.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.databinding.DialogLoginPrivacy208Binding
import com.veldevik.app.ui.SimpleDialogFragment
import com.veldevik.app.util.ProtocolUtils

/**
 * Asks to agree to the user agreement and privacy policy before a login. Accept closes it and runs
 * onAgree; cancel closes it and runs onCancel.
 */
class DialogLoginPrivacy208 : SimpleDialogFragment() {

    private var onAgree: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLoginPrivacy208Binding.inflate(inflater, container, false)
        // The agreement text is prepared by ProtocolUtils rather than here.
        ProtocolUtils.setupProtocolText(binding.privacyText)
        binding.acceptText.setOnClickListener {
            dismissAllowingStateLoss()
            onAgree?.invoke()
        }
        binding.cancelText.setOnClickListener {
            dismissAllowingStateLoss()
            // As with accept, dismissal is requested before the callback runs.
            onCancel?.invoke()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(onAgree: () -> Unit, onCancel: () -> Unit) = DialogLoginPrivacy208().also {
            it.onAgree = onAgree
            it.onCancel = onCancel
        }
    }
}
