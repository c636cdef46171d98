/*
 * Shows strings as search-history rows whose delete icons share one visibility flag for the whole
 * list.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R

class FlexboxAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    private var _isDeleteVisible = false

    /**
     * Setting this redraws every row, so all delete icons follow the new value at once.
     */
    var isDeleteVisible: Boolean
        get() = _isDeleteVisible
        set(value) {
            _isDeleteVisible = value
            notifyDataSetChanged()
        }

    /**
     * Rows already shown keep their old icon state until they are bound again.
     */
    fun setDeleteVisibleSilently(value: Boolean) {
        _isDeleteVisible = value  // 只改标志，不触发刷新
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_history, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        item?.let {
            holder.setText(R.id.tv_words, it)
            holder.setVisible(R.id.iv_delete, _isDeleteVisible)
        }
    }
}
