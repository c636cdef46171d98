package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.databinding.DialogCloseWatermarkBinding
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * Removing the watermark: unlock it (gold or membership) or watch a reward ad. Either choice
 * closes the dialog and runs its action; the close button only closes it.
 */
class DialogCloseWatermark : SimpleDialogFragment() {

    private var onCloseWatermark: (() -> Unit)? = null
    private var onWatchAdClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCloseWatermarkBinding.inflate(inflater, container, false)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.layoutUnlockVip.setOnClickListener {
            dismissAllowingStateLoss()
            onCloseWatermark?.invoke()
        }
        binding.layoutWatchAd.setOnClickListener {
            dismissAllowingStateLoss()
            onWatchAdClick?.invoke()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(onCloseWatermark: () -> Unit, onWatchAdClick: () -> Unit) = DialogCloseWatermark().also {
            it.onCloseWatermark = onCloseWatermark
            it.onWatchAdClick = onWatchAdClick
        }
    }
}
