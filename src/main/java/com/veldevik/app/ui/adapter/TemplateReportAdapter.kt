/*
 * Lists report reasons, each with an icon, title, subtitle and a check mark that mirrors the
 * bean's isSelect flag. selectedPosition remembers the last chosen row, so selectPosition can
 * clear just that row and mark the new one, refreshing only those two rows. getSelectedItem finds
 * the choice by scanning the flags.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.TemplateReportBean

class TemplateReportAdapter : BaseQuickAdapter<TemplateReportBean, QuickViewHolder>() {
    /**
     * -1 means nothing is selected yet, so the first selectPosition has no previous row to clear.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_template_report, parent)
    }

    fun getSelectedItem(): TemplateReportBean? = items.firstOrNull { it.isSelect }

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, bean: TemplateReportBean?) {
        bean?.let {
            helper.getView<AppCompatImageView>(R.id.iv_title).setImageResource(it.iconRes)
            helper.setText(R.id.tv_title, it.title)
            helper.setText(R.id.tv_sub_title, it.subTitle)
            helper.getView<AppCompatImageView>(R.id.iv_select).isSelected = it.isSelect
        }
    }

    /**
     * Choosing the same row twice clears it and then sets it again, so it stays selected. Passing
     * -1 clears the selection and marks nothing.
     */
    fun selectPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Only a real previous row is unflagged and refreshed, which keeps a single row selected.
        if (previous >= 0) {
            getItem(previous)?.isSelect = false
            notifyItemChanged(previous)
        }
        if (position >= 0) {
            getItem(position)?.isSelect = true
            notifyItemChanged(position)
        }
    }
}
