/*
 * Renders the row of swap category tabs and tracks one selected tab. Styling comes from each
 * bean's isSelect flag. selectPosition keeps that flag and the selectedPosition index in step and
 * redraws only the two affected rows.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MainSwapTemplateBean

/**
 * 首页换装类型
 */
class HomeSwapTypeAdapter : BaseQuickAdapter<MainSwapTemplateBean, QuickViewHolder>() {

    /**
     * -1 means no tab has been selected through selectPosition.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_swap_type, parent)
    }

    fun getSelectedPosition(): Int = selectedPosition
    /**
     * Changes the index only; isSelect flags and drawn rows are left as they are.
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
    }
    /**
     * Reads the flags rather than the index, so it returns the first item marked selected.
     */
    fun getSelectedItem(): MainSwapTemplateBean? = items.firstOrNull { it.isSelect }
    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        bean: MainSwapTemplateBean?,
    ) {
        if (bean == null) return
        helper.setText(R.id.tv_title, bean.name)
        helper.getView<TextView>(R.id.tv_title)
            .setTypeface(if (bean.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        helper.setTextColor(
            R.id.tv_title,
            Color.parseColor(if (bean.isSelect) "#ffffff" else "#666666")
        )
        helper.getView<TextView>(R.id.tv_title)
            .setBackgroundResource(if (bean.isSelect) R.drawable.shape_2f2e33_corner32 else 0)
    }

    fun selectPosition(position: Int) {
        // Out-of-range positions and reselecting the current tab do nothing, so calling
        // selectPosition(2) twice redraws once.
        if (position < 0 || position >= items.size) return
        if (position == selectedPosition) return
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        if (oldSelectedPosition != -1) {
            items.getOrNull(oldSelectedPosition)?.isSelect = false
            notifyItemChanged(oldSelectedPosition)
        }
        items.getOrNull(selectedPosition)?.isSelect = true
        notifyItemChanged(selectedPosition)
    }


}
