/*
 * Shows each GoldListBean as a ledger row. The amount appears as its absolute value, and its sign
 * picks the text colour and the start drawable. The entry's type is looked up through
 * goldTypeIconAndName to fill the name text and function icon. Every view is rewritten on each
 * bind, so a recycled row never keeps values from an earlier entry.
 */
package com.veldevik.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.GoldListBean
import com.veldevik.app.common.ext.goldTypeIconAndName
import kotlin.math.abs

class GoldDetailAdapter : BaseQuickAdapter<GoldListBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_coin_detail, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: GoldListBean?) {
        bean ?: return
        val tvCoin = holder.getView<AppCompatTextView>(R.id.tv_coin)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val ivFun = holder.getView<AppCompatImageView>(R.id.iv_func)
        // The sign is dropped from the text; gold = -15 shows "15", so the sign appears only
        // through the colour and drawable chosen next.
        tvCoin.text = abs(bean.gold).toString()
        when {
            bean.gold > 0 -> {
                tvCoin.setTextColor(Color.parseColor("#f18832"))
                tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_gold_detai_add,
                    0,
                    R.mipmap.icon_coin_create,
                    0
                )
            }
            else -> {
                tvCoin.setTextColor(Color.parseColor("#ffffff"))
                tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_gold_detail_reduce,
                    0,
                    R.mipmap.icon_coin_create,
                    0
                )
            }
        }
        // An unknown type returns null, so the name and icon are cleared instead of keeping a
        // recycled row's values; the early return skips the assignments below.
        val (icon, name) = goldTypeIconAndName(bean.type) ?: run {
            tvName.text = ""
            ivFun.setImageResource(0)
            return
        }
        tvName.text = name
        ivFun.setImageResource(icon)
    }
}
