/*
 * Binds membership plan entries into list rows, tracks which row is selected, and replays price
 * and badge changes as animations. updateItemFromRestore and copyComboToItem overwrite an existing
 * item in place and store its index in pendingPosition. The next bind of that index reads the
 * three flags set by prepareChangeFlags to choose between animated and direct updates, then clears
 * them. Every other bind takes the static path. bindPrice and bindSubscript reset all the view
 * state they touch, because rows are recycled between items.
 */
package com.veldevik.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.ComboRestoreBean
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.ext.formatPrice
import com.veldevik.app.common.utils.LanguageUtil
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 会员套餐列表适配器
 */
class MemberCombo207Adapter : BaseQuickAdapter<ComboBeans.ComboBean, QuickViewHolder>() {

    /**
     * Written by selectItem and setSelectedPosition. The second writes only this field, so it can
     * differ from the items' isSelected flags.
     */
    private var selectedPosition: Int = 0

    /**
     * -1 means nothing is pending. Only onBindViewHolder consumes and resets it, on the first bind
     * of the stored index.
     */
    private var pendingPosition = -1  // 待更新的位置

    // 记录变化类型（用于 PAG + 渐变）
    private var normalCycleUnchanged = false    // 正常周期字段未变
    /**
     * These flags are set only by prepareChangeFlags and read only while binding pendingPosition.
     * All three are cleared after that bind whether or not they were used.
     */
    private var cycleOnUnchanged = false        // cycle_on 字段未变
    /**
     * With the two flags above, this decides whether price, per-unit price and badge animate or
     * are set directly.
     */
    private var subscriptChanged = false        // 角标字段变化了

    // 选中项
    fun selectItem(position: Int) {
        // An out-of-range index is ignored: no item changes and selectedPosition keeps its old
        // value.
        if (position < items.size && position >= 0) {
            // 取消之前选中的项
            items.forEachIndexed { index, item ->
                if (item.isSelected) {
                    item.isSelected = false
                    // Every item still marked is cleared and rebound, so more than one stale
                    // selection is undone. Those rebinds take the static path unless one of them
                    // is pendingPosition.
                    notifyItemChanged(index)
                }
            }
            // 选中新项
            items[position].isSelected = true
            // If this index was already selected, it is notified twice, once cleared and once set.
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    // 获取选中位置
    fun getSelectedPosition(): Int {
        // Returns the last recorded value; it is not looked up from the items' isSelected flags.
        return selectedPosition
    }

    // 设置选中位置
    fun setSelectedPosition(position: Int) {
        // Does not touch the items or notify, so the list does not redraw.
        this.selectedPosition = position
    }

    /*
    * 套餐更新部分
    */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_member_combo_207, parent)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ComboBeans.ComboBean?) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) return

        // Copies the item's selection onto the container so the row's selected state follows the
        // data.
        holder.getView<ConstraintLayout>(R.id.container_layout).isSelected = item.isSelected
        holder.setText(R.id.tv_title, item.title)

        val pag = holder.getView<PAGView>(R.id.pag_member_item_btn)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvPriceNew = holder.getView<TextView>(R.id.tv_price_new)

        val currencyIdentify = LanguageUtil.getCurrencySymbol(item.currency_identify)

        // The trial price wins whenever it is above zero. For example, gpTrialPrice 4.99, gpPrice
        // 9.99 and symbol "$" give "$ 4.99". The default locale decides the decimal separator.
        val newPriceText = String.format("%s %.2f", currencyIdentify,
            if (item.gpTrialPrice > 0) item.gpTrialPrice else item.gpPrice)

        // Only the first bind of the pending index can animate. Rebinds of other rows always draw
        // directly.
        if (position == pendingPosition) {
            // The price flies in only when both the old and new plans are non-cycle. Otherwise
            // tvPrice is overwritten at once.
            if (normalCycleUnchanged) {
                tvPriceNew.text = newPriceText
                // The new text is staged in tvPriceNew. animatePriceChange moves it into tvPrice
                // when it ends.
                animatePriceChange(tvPrice, tvPriceNew, pag)  // PAG + 渐变价格
            } else {
                tvPrice.text = newPriceText
            }

            if (cycleOnUnchanged) {
                // true animates the per-unit price that bindPrice computes, as long as it comes
                // out above zero.
                bindPrice(holder, item, true)  // PAG + 渐变 cycle_on
            } else {
                bindPrice(holder, item, false)
            }

            if (subscriptChanged) {
                bindSubscript(item, holder, true)
            } else {
                bindSubscript(item, holder, false)
            }

            // PAG 动画（normalCycleUnchanged 或 cycle_on 或 subscript 变化时显示）
            if (normalCycleUnchanged) {
                // The three branches play the same file, so at most one playback is scheduled per
                // bind.
                playPagAnimation(pag, "pag/member_sku.pag")
            } else if (cycleOnUnchanged) {
                playPagAnimation(pag, "pag/member_sku.pag")
            } else if (subscriptChanged) {
                playPagAnimation(pag, "pag/member_sku.pag")  // 角标变化也显示 PAG
            }
            // Reset so that scrolling back to this row later binds it statically.
            pendingPosition = -1
            normalCycleUnchanged = false
            cycleOnUnchanged = false
            subscriptChanged = false
        } else {
            // The static path still runs both helpers with useTransition false, so recycled views
            // get their visibility and layout reset.
            tvPrice.text = newPriceText
            bindPrice(holder, item, false)
            bindSubscript(item, holder, false)
        }
    }

    /**
     * cycle_on 1 shows a small price under a per-unit average; any other value shows one large
     * centred price. Each branch rewrites size, colour, typeface and constraints, so a recycled
     * row never keeps the other branch's look.
     */
    private fun bindPrice(holder: QuickViewHolder, item: ComboBeans.ComboBean, useTransition: Boolean) {
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvPriceConversion = holder.getView<TextView>(R.id.tv_price_conversion)
        val tvPriceConversionNew = holder.getView<TextView>(R.id.tv_price_conversion_new)
        val tvUnit = holder.getView<TextView>(R.id.tv_unit)
        val pag = holder.getView<PAGView>(R.id.pag_member_item_btn)

        val currencyIdentify = LanguageUtil.getCurrencySymbol(item.currency_identify)

        if (item.cycle_on == 1) {
            tvPriceConversion.visibility = View.VISIBLE
            tvUnit.visibility = View.VISIBLE

            // 10sp、半透明白色、常规字体
            tvPrice.textSize = 10f
            tvPrice.setTextColor(android.graphics.Color.parseColor("#b3FFFFFF"))
            tvPrice.typeface = Typeface.DEFAULT
            // 修改 tv_price 的约束参数：放到 tv_unit 下方并与其末端对齐
            val priceLayoutParams = tvPrice.layoutParams as ConstraintLayout.LayoutParams
            // The vertical constraints set by the other branch must be cleared first. Otherwise
            // the view would have conflicting vertical anchors.
            priceLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            priceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            priceLayoutParams.endToEnd = R.id.tv_unit
            priceLayoutParams.topToBottom = R.id.tv_unit
            priceLayoutParams.topMargin = 2.dp
            priceLayoutParams.marginEnd = 0.dp
            // Assigning the params back is what requests a new layout; changing the fields alone
            // does not.
            tvPrice.layoutParams = priceLayoutParams

            // Divides gpPrice (never the trial price) by the number of cycle units in the plan's
            // period. For example, a yearly plan at 59.99 with cycle "week" gives 59.99 / 52 ≈
            // 1.15 per week. A plan shorter than the unit, or an unknown cycle, yields 0.0 and is
            // hidden below.
            val (averagePrice, unit) = when (item.cycle) {
                "day" -> when {
                    item.isWeeklyCombo() -> Pair(item.gpPrice / 7, holder.itemView.context.getString(R.string.day))
                    item.isMonthlyCombo() -> Pair(item.gpPrice / 30, holder.itemView.context.getString(R.string.day))
                    item.isYearlyCombo() -> Pair(item.gpPrice / 365, holder.itemView.context.getString(R.string.day))
                    item.isLifeTimeCombo() -> Pair(item.gpPrice / 21900, holder.itemView.context.getString(R.string.day))
                    else -> Pair(0.0, "")
                }
                "week" -> when {
                    item.isWeeklyCombo() -> Pair(item.gpPrice / 1, holder.itemView.context.getString(R.string.week))
                    item.isMonthlyCombo() -> Pair(item.gpPrice / 4, holder.itemView.context.getString(R.string.week))
                    item.isYearlyCombo() -> Pair(item.gpPrice / 52, holder.itemView.context.getString(R.string.week))
                    item.isLifeTimeCombo() -> Pair(item.gpPrice / 3120, holder.itemView.context.getString(R.string.week))
                    else -> Pair(0.0, "")
                }
                "month" -> when {
                    item.isWeeklyCombo() -> Pair(0.0, "")
                    item.isMonthlyCombo() -> Pair(item.gpPrice / 1, holder.itemView.context.getString(R.string.month))
                    item.isYearlyCombo() -> Pair(item.gpPrice / 12, holder.itemView.context.getString(R.string.month))
                    item.isLifeTimeCombo() -> Pair(item.gpPrice / 720, holder.itemView.context.getString(R.string.month))
                    else -> Pair(0.0, "")
                }
                "year" -> when {
                    item.isWeeklyCombo() -> Pair(0.0, "")
                    item.isMonthlyCombo() -> Pair(0.0, "")
                    item.isYearlyCombo() -> Pair(item.gpPrice / 1, holder.itemView.context.getString(R.string.year))
                    item.isLifeTimeCombo() -> Pair(item.gpPrice / 60, holder.itemView.context.getString(R.string.year))
                    else -> Pair(0.0, "")
                }
                else -> Pair(0.0, "")
            }

            // Zero or negative averages hide the conversion and unit, including plans whose
            // gpPrice is 0.
            if (averagePrice > 0) {
                val priceText = String.format("%s %s", currencyIdentify, formatPrice(averagePrice))
                if (useTransition) {
                    tvPriceConversionNew.text = priceText
                    // The unit text changes at once; only the amount is animated.
                    tvUnit.text = " / $unit"
                    animatePriceChange(tvPriceConversion, tvPriceConversionNew, pag)
                } else {
                    tvPriceConversion.text = priceText
                    tvUnit.text = " / $unit"
                }
            } else {
                // tvPrice keeps its small styling and stays anchored under tv_unit, even though
                // tv_unit is now GONE.
                tvPriceConversion.visibility = View.GONE
                tvUnit.visibility = View.GONE
            }
        } else {
            // Reached for any cycle_on other than 1.
            tvPriceConversion.visibility = View.GONE
            tvUnit.visibility = View.GONE

            // 18sp、白色、加粗
            tvPrice.textSize = 18f
            tvPrice.setTextColor(android.graphics.Color.parseColor("#ffffffff"))
            tvPrice.typeface = Typeface.DEFAULT_BOLD
            // 修改 tv_price 的约束参数：在父布局中垂直居中并靠末端
            val priceLayoutParams = tvPrice.layoutParams as ConstraintLayout.LayoutParams
            // Clears the anchor to tv_unit left by the cycle_on branch, so the parent constraints
            // take effect.
            priceLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            priceLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            priceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            priceLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            priceLayoutParams.marginEnd = 18.dp
            priceLayoutParams.topMargin = 0.dp
            tvPrice.layoutParams = priceLayoutParams
        }
    }

    /**
     * Precondition: tvPriceNew already holds the new text. The old view fades and shrinks while
     * moving 50 px right and down over 250 ms, then the new view reverses that over 250 ms. At the
     * end the new text is copied into tvPrice and the overlay is hidden.
     */
    private fun animatePriceChange(tvPrice: TextView, tvPriceNew: TextView, pag: PAGView) {
        // 新价格初始隐藏
        tvPriceNew.alpha = 0f
        tvPriceNew.scaleX = 0.5f
        tvPriceNew.scaleY = 0.5f
        tvPriceNew.translationX = 50f
        tvPriceNew.translationY = 50f
        // Made visible only while fully transparent, so nothing flashes before the sequence
        // starts.
        tvPriceNew.visibility = View.VISIBLE

        // 动画1：旧价格飞出右下角
        val hideOld = android.animation.AnimatorSet().apply {
            playTogether(
                android.animation.ObjectAnimator.ofFloat(tvPrice, "alpha", 1f, 0f),
                android.animation.ObjectAnimator.ofFloat(tvPrice, "scaleX", 1f, 0.5f),
                android.animation.ObjectAnimator.ofFloat(tvPrice, "scaleY", 1f, 0.5f),
                android.animation.ObjectAnimator.ofFloat(tvPrice, "translationX", 0f, 50f),
                android.animation.ObjectAnimator.ofFloat(tvPrice, "translationY", 0f, 50f)
            )
            duration = 250
        }

        // 动画2：新价格从右下角飞入
        val showNew = android.animation.AnimatorSet().apply {
            playTogether(
                android.animation.ObjectAnimator.ofFloat(tvPriceNew, "alpha", 0f, 1f),
                android.animation.ObjectAnimator.ofFloat(tvPriceNew, "scaleX", 0.5f, 1f),
                android.animation.ObjectAnimator.ofFloat(tvPriceNew, "scaleY", 0.5f, 1f),
                android.animation.ObjectAnimator.ofFloat(tvPriceNew, "translationX", 50f, 0f),
                android.animation.ObjectAnimator.ofFloat(tvPriceNew, "translationY", 50f, 0f)
            )
            duration = 250
        }

        // 组合动画
        val animatorSet = android.animation.AnimatorSet().apply {
            // Sequential play means the new value appears only once the old one is fully gone, 500
            // ms in total.
            playSequentially(hideOld, showNew)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                        // 替换内容并重置
                    tvPrice.text = tvPriceNew.text
                    tvPrice.alpha = 1f
                    tvPrice.scaleX = 1f
                    tvPrice.scaleY = 1f
                    tvPrice.translationX = 0f
                    tvPrice.translationY = 0f
                    tvPriceNew.alpha = 0f
                    // The overlay is hidden again, so only tvPrice shows the value afterwards.
                    tvPriceNew.visibility = View.GONE
                }
            })
        }
        animatorSet.start()
    }

    /**
     * 绑定角标
     * @param item 套餐数据
     * @param holder ViewHolder
     * @param useTransition 是否使用切换动画
     */
    private fun bindSubscript(item: ComboBeans.ComboBean, holder: QuickViewHolder, useTransition: Boolean) {
        val offBg = holder.getView<ConstraintLayout>(R.id.off_bg)
        val offBgNew = holder.getView<ConstraintLayout>(R.id.off_bg_new)
        val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
        val tvDiscountNew = holder.getView<TextView>(R.id.tv_discount_new)

        // An empty subscript hides both badge containers, whatever the flags say.
        if (item.subscript.isNotEmpty()) {
            // Lifetime plans get their own background. Both old and new containers use the same
            // one.
            val bgResId = if (item.isLifeTimeCombo()) {
                R.mipmap.icon_member_new_discount_select_lifetime
            } else {
                R.mipmap.icon_member_new_discount_bg_nomal
            }

            if (useTransition) {
                // 动画模式：新旧角标同时可见
                tvDiscountNew.text = item.subscript
                // The fly-out shows oldSubscript. When that is empty, the current text is used, so
                // the same text flies out and back in.
                tvDiscount.text = if (TextUtils.isEmpty(item.oldSubscript)) item.subscript else item.oldSubscript

                // 先设置新角标内容（隐藏状态）
                offBgNew.setBackgroundResource(bgResId)
                // 再显示旧角标
                offBg.visibility = View.VISIBLE
                offBg.setBackgroundResource(bgResId)
                // The swap starts 500 ms after binding and lasts 500 ms. Meanwhile the PAG
                // playback scheduled at 800 ms begins.
                offBg.postDelayed({
                    animateSubscriptChange(offBg, offBgNew, tvDiscount, tvDiscountNew)
                }, 500)
            } else {
                // 静态模式：只显示当前角标
                offBg.visibility = View.VISIBLE
                tvDiscount.text = item.subscript
                offBg.setBackgroundResource(bgResId)
                // Hides an overlay that an interrupted transition on a recycled row could have
                // left visible.
                offBgNew.visibility = View.GONE
            }
        } else {
            // 无角标时隐藏
            offBg.visibility = View.GONE
            offBgNew.visibility = View.GONE
        }
    }

    /**
     * Uses the same 250 ms fly-out and fly-in as animatePriceChange, applied to the badge
     * containers. At the end offBg takes over both the new text and the new background.
     */
    private fun animateSubscriptChange(offBg: ConstraintLayout, offBgNew: ConstraintLayout, tvDiscount: TextView, tvDiscountNew: TextView) {
        // 新角标初始隐藏
        offBgNew.alpha = 0f
        offBgNew.scaleX = 0.5f
        offBgNew.scaleY = 0.5f
        offBgNew.translationX = 50f
        offBgNew.translationY = 50f
        offBgNew.visibility = View.VISIBLE

        // 动画1：旧角标飞出右下角
        val hideOld = android.animation.AnimatorSet().apply {
            playTogether(
                android.animation.ObjectAnimator.ofFloat(offBg, "alpha", 1f, 0f),
                android.animation.ObjectAnimator.ofFloat(offBg, "scaleX", 1f, 0.5f),
                android.animation.ObjectAnimator.ofFloat(offBg, "scaleY", 1f, 0.5f),
                android.animation.ObjectAnimator.ofFloat(offBg, "translationX", 0f, 50f),
                android.animation.ObjectAnimator.ofFloat(offBg, "translationY", 0f, 50f)
            )
            duration = 250
        }

        // 动画2：新角标从右下角飞入
        val showNew = android.animation.AnimatorSet().apply {
            playTogether(
                android.animation.ObjectAnimator.ofFloat(offBgNew, "alpha", 0f, 1f),
                android.animation.ObjectAnimator.ofFloat(offBgNew, "scaleX", 0.5f, 1f),
                android.animation.ObjectAnimator.ofFloat(offBgNew, "scaleY", 0.5f, 1f),
                android.animation.ObjectAnimator.ofFloat(offBgNew, "translationX", 50f, 0f),
                android.animation.ObjectAnimator.ofFloat(offBgNew, "translationY", 50f, 0f)
            )
            duration = 250
        }

        // 组合动画
        val animatorSet = android.animation.AnimatorSet().apply {
            playSequentially(hideOld, showNew)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 替换内容并重置
                    tvDiscount.text = tvDiscountNew.text
                    // offBg takes the Drawable object held by offBgNew, which bindSubscript set to
                    // the same bgResId.
                    offBg.background = offBgNew.background  // 替换背景
                    offBg.alpha = 1f
                    offBg.scaleX = 1f
                    offBg.scaleY = 1f
                    offBg.translationX = 0f
                    offBg.translationY = 0f
                    offBgNew.alpha = 0f
                    offBgNew.visibility = View.GONE
                }
            })
        }
        // Nothing cancels this set when the row is rebound; it runs to its end listener.
        animatorSet.start()
    }

    /**
     * 播放 PAG 动画
     * @param pagView PAGView 实例
     * @param pagFilePath PAG 文件路径（如 "pag/member_sku.pag"）
     */
    private fun playPagAnimation(pagView: PAGView, pagFilePath: String) {
        try {
            // 延迟 800ms 后加载并播放 PAG 文件
            pagView.postDelayed({
                // Runs 800 ms after binding. It loads the asset through the adapter's context each
                // time the animation is requested.
                val pagFile: PAGFile = PAGFile.Load(context.resources.assets, pagFilePath)

                // 绑定 PAGFile 到 PAGView
                pagView.composition = pagFile

                // 设置缩放模式
                pagView.setScaleMode(1)

                // 设置动画播放一次
                pagView.setRepeatCount(1)

                // 开始播放动画
                pagView.play()
            }, 800)
        } catch (e: Exception) {
            // PAG 播放失败时不显示，不影响正常功能
        }
    }

    /**
     * 找到当前列表中的终身会员套餐
     */
    fun findLifeTimeCombo(): ComboBeans.ComboBean? {
        // Returns the first lifetime plan in list order, or null when there is none or the list is
        // empty.
        return items.firstOrNull { it.isLifeTimeCombo() }
    }

    // 准备状态变化标志
    fun prepareChangeFlags(comboRestore: ComboRestoreBean, item: ComboBeans.ComboBean) {
        // Compares the incoming restore data with the current item. Only matching states animate:
        // both cycle_on 0 animates the price, and both 1 animates the per-unit price. For example,
        // restore cycle_on 1 against item cycle_on 0 leaves both false. This must run before
        // updateItemFromRestore on the same item, because afterwards the item's cycle_on and
        // subscript equal the restore's.
        normalCycleUnchanged = comboRestore.cycle_on == 0 && item.cycle_on == 0
        cycleOnUnchanged = comboRestore.cycle_on == 1 && item.cycle_on == 1
        subscriptChanged = comboRestore.subscript.isNotEmpty() && item.subscript.isNotEmpty()
    }

    /**
     * 从 ComboRestoreBean 更新单个位置的 item
     * @param position 要更新的位置
     * @param comboRestore 触发弹窗的 ComboRestoreBean 数据
     */
    fun updateItemFromRestore(position: Int, comboRestore: ComboRestoreBean) {
        // An unknown index returns without setting pendingPosition or changing selection.
        val item = getItem(position) ?: return

        // 保存旧角标到 oldSubscript（用于动画对比）
        val oldSubscript = item.subscript

        // 更新所有字段
        item.id = comboRestore.id
        // The list's own object is mutated, so any other holder of this reference sees the new
        // values.
        item.title = comboRestore.title
        item.sub_title = comboRestore.sub_title
        item.ios_pid = comboRestore.ios_pid
        // The restore's price is stored in string form on the item.
        item.price = comboRestore.price.toString()
        item.trial_price = comboRestore.trial_price
        item.m_price = comboRestore.m_price
        item.gpPrice = comboRestore.gpPrice
        item.gpTrialPrice = comboRestore.gpTrialPrice
        item.cornerimage = comboRestore.cornerimage
        item.hint1 = comboRestore.hint1
        item.hint2 = comboRestore.hint2
        item.hint3 = comboRestore.hint3
        item.hint4 = comboRestore.hint4
        item.hint5 = comboRestore.hint5
        item.description = comboRestore.description
        item.combo_type_id = comboRestore.combo_type_id
        item.sort = comboRestore.sort
        // Marked here and again by selectItem below, which also clears every other selected row.
        item.isSelected = true
        item.trial_deduction_time = comboRestore.trial_deduction_time.toLong()
        item.is_sub = comboRestore.is_sub
        item.first_discount_buy = comboRestore.first_discount_buy
        item.currency_identify = comboRestore.currency_identify
        item.country = comboRestore.country
        item.product_type_id = comboRestore.product_type_id
        item.give_gold = comboRestore.give_gold
        item.vip_expire = comboRestore.vip_expire
        // The restore's countdown becomes the item's endTime, converted to Long.
        item.endTime = comboRestore.countdown.toLong()  // countdown -> endTime
        item.subscript = comboRestore.subscript
        item.cycle_on = comboRestore.cycle_on
        // The steps that follow keep the previous subscript for bindSubscript's fly-out text. They
        // also set pendingPosition before selectItem notifies, so the rebind it triggers takes the
        // animated path.
        item.cycle = comboRestore.cycle

        // 保存旧角标用于动画对比
        item.oldSubscript = oldSubscript

        // 标记待更新位置（notifyItemChanged 会在 selectItem 中调用）
        pendingPosition = position

        // 选中这个位置
        selectItem(position)
    }

    /**
     * 将另一个 ComboBean 的数据复制到指定位置的 ComboBean
     * @param position 要更新的位置
     * @param origin 来源数据
     */
    fun copyComboToItem(position: Int, origin: ComboBeans.ComboBean) {
        // An unknown index returns without marking anything pending.
        val item = getItem(position) ?: return

        // 更新所有字段
        item.id = origin.id
        item.title = origin.title
        item.sub_title = origin.sub_title
        item.ios_pid = origin.ios_pid
        // The source's price is stored in string form here too.
        item.price = origin.price.toString()
        item.trial_price = origin.trial_price
        item.m_price = origin.m_price
        item.gpPrice = origin.gpPrice
        item.gpTrialPrice = origin.gpTrialPrice
        item.cornerimage = origin.cornerimage
        item.hint1 = origin.hint1
        item.hint2 = origin.hint2
        item.hint3 = origin.hint3
        item.hint4 = origin.hint4
        item.hint5 = origin.hint5
        item.description = origin.description
        item.combo_type_id = origin.combo_type_id
        item.sort = origin.sort
        // Copied as is, unlike the restore path, which converts with toLong.
        item.trial_deduction_time = origin.trial_deduction_time
        item.is_sub = origin.is_sub
        item.first_discount_buy = origin.first_discount_buy
        item.currency_identify = origin.currency_identify
        item.country = origin.country
        item.product_type_id = origin.product_type_id
        item.give_gold = origin.give_gold
        item.vip_expire = origin.vip_expire
        item.endTime = origin.endTime
        item.subscript = origin.subscript
        item.cycle_on = origin.cycle_on
        item.cycle = origin.cycle

        // 设置待更新位置并刷新
        pendingPosition = position
        // Selection and oldSubscript are left unchanged. The animation flags are whatever
        // prepareChangeFlags last set, which is all false after any pending bind.
        notifyItemChanged(position)
    }
}
