/*
 * Lists coin purchase packages in a dialog with one selection. Selection lives in each ComboBean's
 * isSelected flag. onBindViewHolder mirrors the flag onto the check icon, the price and the
 * container. selectItem moves the flag, and selectedBean reads back the flagged item.
 */
package com.veldevik.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.common.utils.LanguageUtil
import com.veldevik.app.util.glide.loadImage

class DialogCoinPurchaseAdapter : BaseQuickAdapter<ComboBeans.ComboBean, QuickViewHolder>() {
    /**
     * Kept in step only by selectItem, not by changes made to the items directly.
     */
    var selectedIndex = 0

    /**
     * Scans the list on every read and returns the first flagged item, or null if none is flagged.
     */
    val selectedBean: ComboBeans.ComboBean?
        get() = items.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_coin_purchase, parent)
    }

    /**
     * String.format without a locale uses the device default, so 4.99 can appear as 4,99 in
     * locales that use a decimal comma.
     */
    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ComboBeans.ComboBean?) {
        if (item == null)
            return
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected = item.isSelected
        holder.getView<TextView>(R.id.tv_price).isSelected = item.isSelected
        holder.getView<ConstraintLayout>(R.id.combo_layout).isSelected = item.isSelected
        holder.getView<ImageView>(R.id.iv_coin).loadImage(item.cornerimage, FitCenter())
        // The currency symbol for currency_identify is followed by gpPrice to two decimals: "$"
        // and 4.99 give "$4.99".
        holder.setText(R.id.tv_price, String.format("%s%.2f", LanguageUtil.getCurrencySymbol(item.currency_identify), item.gpPrice))
        holder.setText(R.id.tv_title, item.title)
        // The bonus text reads "+N" and is hidden when give_gold is 0 or less.
        holder.setText(R.id.tv_coin, "+" + item.give_gold)
        holder.setGone(R.id.tv_coin, item.give_gold <= 0)
    }

    /**
     * 选择指定位置的数据
     */
    fun selectItem(position: Int) {
        // Out-of-range positions return before any flag is cleared, so the current selection
        // stays.
        if (position >= items.size || position < 0)
            return
        // Every previously flagged row is cleared and rebound, then the new row is flagged and
        // rebound.
        for (i in items.indices) {
            val bean = items[i]
            if (bean.isSelected) {
                bean.isSelected = false
                notifyItemChanged(i)
            }
        }
        items[position].isSelected = true
        notifyItemChanged(position)
        selectedIndex = position
    }
}
