/*
 * Centered dialog that stretches to the full screen width and scales in and out. Its only
 * interaction is tapping tvScore, which closes it without reporting anything to the caller.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.veldevik.app.R
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.DialogBadReviewBinding
import com.veldevik.app.ui.BaseKotlinDialogFragment

class DialogBadReview : BaseKotlinDialogFragment<DialogBadReviewBinding>() {
    companion object {
        fun newInstance(): DialogBadReview {
            val args = Bundle()
            val fragment = DialogBadReview()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onStart() {
        super.onStart()
        // Copying dialog into a local lets the null check hold without !!. The window calls are
        // null-safe, so a missing window or missing attributes skips those steps.
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val params = dialog.window?.attributes
            // Only the width is forced; the height stays whatever the window attributes already
            // hold.
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            tvScore.singleClick {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, unlike dismiss().
                dismissAllowingStateLoss()
            }
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): DialogBadReviewBinding {
        return DialogBadReviewBinding.inflate(inflater, container, false)
    }


}
