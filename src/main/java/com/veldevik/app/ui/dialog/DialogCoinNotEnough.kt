/*
 * A no-title dialog whose title, content and button texts are fixed. The BuyVipEvent given to
 * newInstance travels in the arguments, so it survives re-creation. It is read back only when the
 * button is tapped and is handed to GoldCenterActivity.start.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.databinding.DialogCoinNotEnoughBinding
import com.veldevik.app.ui.BaseKotlinDialogFragment
import com.veldevik.app.ui.activity.GoldCenterActivity

/**
 * Tells the user that the gold does not cover a make; its button opens the gold centre for a
 * result under the make's BuyVipEvent.
 */
class DialogCoinNotEnough : BaseKotlinDialogFragment<DialogCoinNotEnoughBinding>() {

    companion object {
        fun newInstance(vipEvent: BuyVipEvent?): DialogCoinNotEnough = DialogCoinNotEnough().apply {
            // A null event is stored as well, and the tap then passes null on.
            arguments = Bundle().apply { putSerializable("extra_param_key", vipEvent) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogCoinNotEnoughBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, no text or click handler is set up.
        val binding = binding ?: return
        binding.tvTitle.setText(R.string.gold_not_enough)
        binding.tvContent.setText(R.string.gold_not_enough_content)
        binding.tvJump.setText(R.string.gold_get)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvJump.setOnClickListener {
            @Suppress("DEPRECATION")
            val vipEvent = arguments?.getSerializable("extra_param_key") as? BuyVipEvent
            // The gold centre is started from the host activity before the dialog is closed.
            GoldCenterActivity.start(requireActivity(), vipEvent)
            dismissAllowingStateLoss()
        }
    }
}
