/*
 * Full-screen tips dialog that slides in from the bottom and has a single next button. newInstance
 * stores the caller's callback in a field, since the arguments Bundle stays empty. Tapping next
 * dismisses the dialog and then runs that callback.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.DialogAiPhotoTipsBinding
import com.veldevik.app.ui.BaseKotlinDialogFragment
import android.view.WindowManager

class DialogAiPhotoTips : BaseKotlinDialogFragment<DialogAiPhotoTipsBinding>() {
    /**
     * Null unless set through newInstance; read only by the tvNext click handler.
     */
    private var onNextClick: (()->Unit)?=null
    companion object {
        fun newInstance(onNextClick: ()->Unit): DialogAiPhotoTips {
            val args = Bundle()
            val fragment = DialogAiPhotoTips()
            fragment.setOnNextClick(onNextClick)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setOnNextClick(click: (() -> Unit)?) {
        this.onNextClick=click
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenHasTitleDialog)
    }

    /**
     * Window settings go in onStart because the dialog's window exists by then. The attributes
     * object is assigned back so that the MATCH_PARENT width and height take effect.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            //重新设置dialog的进入退出动画
            dialog!!.window!!.setGravity( Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_bottom_inout_anim)
            val params = dialog!!.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = params
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // dismiss() comes before the callback, so whatever the callback opens starts while
            // this dialog is already closing.
            it.tvNext.singleClick {
                dismiss()
                onNextClick?.invoke()
            }
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): DialogAiPhotoTipsBinding {
        return DialogAiPhotoTipsBinding.inflate(inflater, container, false)
    }


}
