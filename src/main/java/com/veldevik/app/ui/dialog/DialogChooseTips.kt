package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.databinding.DialogChooseTipsBinding
import com.veldevik.app.ui.SimpleDialogFragment

/**
 * The first-time tips on choosing a good photo. "I know" closes it and runs the config's confirm
 * action (the pick or the make that was waiting); the close button only closes it.
 */
class DialogChooseTips : SimpleDialogFragment() {

    class Config {
        internal var onConfirm: (() -> Unit)? = null

        fun setOnConfirmListener(action: () -> Unit) {
            onConfirm = action
        }
    }

    private var config = Config()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogChooseTipsBinding.inflate(inflater, container, false)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvIKnow.setOnClickListener {
            dismissAllowingStateLoss()
            config.onConfirm?.invoke()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun createConfig() = Config()

        @JvmStatic
        fun newInstance(config: Config) = DialogChooseTips().also { it.config = config }
    }
}
