package com.veldevik.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.veldevik.app.databinding.ReportPopupBinding

/**
 * The "report" popup under a template's menu button; a tap on it closes it and runs onReport.
 */
class ReportPopup(context: Context, onReport: () -> Unit) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        val binding = ReportPopupBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        isOutsideTouchable = true
        isFocusable = true
        binding.tvReport.setOnClickListener {
            dismiss()
            onReport()
        }
    }
}
