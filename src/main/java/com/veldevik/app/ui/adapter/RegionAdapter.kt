/*
 * Shows Region rows, each with a title and a check icon, where the selected row is the one whose
 * selected flag equals 1. Selection lives in the items themselves, not in a position field.
 * selectPosition clears every flag, sets one and rebinds the whole list, and getSelectedItem reads
 * the choice back by scanning.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.Region

class RegionAdapter() : BaseQuickAdapter<Region, QuickViewHolder>() {
    private var selectedPosition: Int = 0
    private var previousPosition: Int = -1

    init {
        if (selectedPosition in 0 until itemCount) {
            selectPosition(selectedPosition, false)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_region_list, parent)
    }

    fun getSelectedItem(): Region? = items.firstOrNull { it.selected == 1 }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Region?) {
        item ?: return
        holder.setText(R.id.tv_title, item.name)
        // Any selected value other than 1 shows the icon as unselected.
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected = item.selected == 1
    }

    fun selectPosition(position: Int, animate: Boolean = true) {
        // Positions at or past itemCount are ignored, and the current flags stay untouched.
        if (position < itemCount) {
            items.forEach {
                it.selected = 0
            }
            items[position].selected = 1
            // A full rebind is used because any row may have lost its flag; moving from row 3 to
            // row 0 changes both rows.
            notifyDataSetChanged()
        }
    }
}
