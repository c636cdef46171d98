/*
 * Shows a row of rating stars whose selected state lives on each RateStarBean. selectUpTo marks a
 * prefix of stars as selected and redraws them all, and countSelected reads the resulting score
 * back.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.RateStarBean

class GoodReviewStarAdapter : BaseQuickAdapter<RateStarBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_review_star, parent)
    }

    fun countSelected() = items.count { it.isSelect }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: RateStarBean?) {
        bean ?: return
        holder.setImageResource(R.id.iv_star, if (bean.isSelect) R.mipmap.icon_review_star_yellow else R.mipmap.icon_review_star_gray)
    }

    fun selectUpTo(index: Int) {
        // Clamps the index to the list: a negative index still selects the first star, and one
        // past the end selects all. With 5 stars, index 2 selects stars 0 to 2 and countSelected
        // then returns 3.
        val end = if (index < 0) 0 else minOf(index, items.size - 1)
        for (i in items.indices) {
            val star = items[i]
            star.isSelect = i <= end // 包含自身
        }
        notifyDataSetChanged()
    }
}
