/*
 * Shows a full-width dialog pinned to the bottom of the screen and drawn edge to edge, whose
 * button dismisses it and then calls a callback given to newInstance. onCreate picks the style
 * before the dialog is built. onStart sizes and positions the window and sets how system bars
 * behave. onViewCreated pads the content by the system insets and wires the button.
 */
package com.veldevik.app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.veldevik.app.R
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.DialogFeedbackSuccessBinding
import com.veldevik.app.ui.BaseKotlinBottomSheetDialogFragment

/**
 * Bottom-anchored dialog whose only action, goItText, closes it and then runs onDismiss.
 */
class DialogFeedbackSuccess : BaseKotlinBottomSheetDialogFragment<DialogFeedbackSuccessBinding>() {
    /**
     * Kept only in memory, because newInstance puts nothing into the arguments. A fragment
     * recreated from saved state has this as null, so the button then just closes the dialog.
     */
    var onDismiss: (() -> Unit)? = null

    companion object {
        fun newInstance(onDismiss: () -> Unit): DialogFeedbackSuccess {
            val args = Bundle()
            val fragment = DialogFeedbackSuccess().apply {
                this.onDismiss = onDismiss
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): DialogFeedbackSuccessBinding {
        return DialogFeedbackSuccessBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the dialog is created from this style afterwards, and a later
        // setStyle would not reach it.
        setStyle(STYLE_NO_TITLE, R.style.EdgeToEdgeDialog)
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.apply {
                // The transparent background lets the layout's own background show instead of the
                // window's default frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)

                // API 30 and later use WindowInsetsController; older releases fall back to the
                // deprecated flags, which lay the content out behind the status and navigation
                // bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController?.apply {
                        // 滑动时临时显示系统栏
                        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCancelable(true)  // 允许通过返回键取消
            setCanceledOnTouchOutside(false)  // 不允许点击外部取消
        }

        // Top and side padding come from the system bars, but the bottom padding uses only the
        // navigation bar inset; for example, a 48 px navigation bar gives 48 px of bottom padding.
        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val navigationBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            )
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).let {
                view.setPadding(it.left, it.top, it.right, navigationBarsInsets.bottom)
            }
            insets
        }

        binding?.apply {
            goItText.singleClick {
                // Dismissing with state loss allowed avoids a throw if state was already saved.
                // The callback runs after the dismiss call.
                this@DialogFeedbackSuccess.dismissAllowingStateLoss()
                onDismiss?.invoke()
            }
        }
    }


}
