/*
 * Lists membership plans with title, price, bonus coins and a discount tag, and highlights one
 * selected plan. The selection lives in each ComboBean's isSelected flag. select() clears every
 * set flag, sets the chosen one, refreshes only the rows that changed and records
 * selectedPosition. Binding reads the flag into the selected state of the row's views. It also
 * shows the discount tag only on the selected row.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.common.utils.LanguageUtil

class MemberComboAdapter(data: List<ComboBeans.ComboBean>) : BaseQuickAdapter<ComboBeans.ComboBean, QuickViewHolder>(data) {

    /**
     * Changed only by select(); it starts at 0 whatever flags the data carries.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder = QuickViewHolder(R.layout.item_member_combo, parent)

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: ComboBeans.ComboBean?) {
        item ?: return

        helper.setGone(R.id.iv_svip, !item.isLifeTimeCombo)
        // A give_gold of 0 or less hides both the coin count and its icon.
        helper.setGone(R.id.tv_gold_num,item.give_gold <= 0)
        helper.setGone(R.id.iv_gold,item.give_gold <= 0)
        helper.setText(R.id.combo_title,item.title)
        helper.setText(R.id.tv_gold_num,item.give_gold.toString())
        val tv_gold_num = helper.getView<TextView>(R.id.tv_gold_num)
        // Weekly, yearly and lifetime plans replace the plain number with a formatted string and
        // pick their discount image, checked in that order; other plans keep the bare number.
        if (item.isWeeklyCombo){
            tv_gold_num.text = context.getString(R.string.coins_weekly,item.give_gold.toString())
            helper.setImageResource(R.id.iv_tuijian,R.mipmap.icon_member_15_off)
        }else if (item.isYearlyCombo){
            tv_gold_num.text = context.getString(R.string.coins_yearly,item.give_gold.toString())
            helper.setImageResource(R.id.iv_tuijian,R.mipmap.icon_member_30_off)
        }else if (item.isLifeTimeCombo){
            tv_gold_num.text = context.getString(R.string.coins,item.give_gold.toString())
            helper.setImageResource(R.id.iv_tuijian,R.mipmap.icon_member_50_off)
        }

        // A positive trial price wins over the regular one, for example a trial price of 0.99
        // shows as 0.99 and a trial price of 0 with a regular price of 9.5 shows as 9.50. The %.2f
        // format follows the default locale's decimal separator.
        val price = LanguageUtil.getCurrencySymbol(item.currency_identify)+ String.format("%.2f",if (item.gpTrialPrice>0.0) item.gpTrialPrice else item.gpPrice)
        helper.setText(R.id.combo_price_tv, price)
        helper.getView<View>(R.id.item_content_layout).isSelected = item.isSelected
        helper.getView<View>(R.id.iv_select).isSelected = item.isSelected
        helper.getView<View>(R.id.combo_price_tv).isSelected = item.isSelected
        helper.getView<View>(R.id.combo_title).isSelected = item.isSelected
        helper.getView<View>(R.id.tv_gold_num).isSelected = item.isSelected
        helper.getView<View>(R.id.iv_tuijian).visibility = if (!item.isSelected) View.GONE else View.VISIBLE
    }

    //单选
    fun select(position: Int) {
        // An out-of-range position leaves every flag and selectedPosition unchanged.
        if (position >= items.size || position < 0) {
            return
        }
        // Clears all set flags, so exactly one plan is selected afterwards even if the data marked
        // several.
        for (i in items.indices) {
            if (items[i].isSelected) {
                items[i].isSelected = false
                notifyItemChanged(i)
            }
        }
        items[position].isSelected = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
