/*
 * Shows a dialog that offers a discounted membership combo in place of an original one. The
 * companion factory packs both combos and an optional purchase event into the arguments, onCreate
 * reads them back, and onViewCreated fills in the title, price, unit-price, percent-off and
 * total-savings texts, then starts an arrow animation. Percent and savings compare full prices
 * when both combos share combo_type_id, and per-day prices otherwise. Continue passes the discount
 * combo to a callback held only in memory and then dismisses, while close only dismisses. Showing
 * the dialog and pressing continue each send an analytics event built from fields of the purchase
 * event.
 */
package com.veldevik.app.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.ComboRestoreBean
import com.veldevik.app.common.ad.AdConstant
import com.veldevik.app.common.ext.formatPrice
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.utils.LanguageUtil
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.databinding.DialogMemberSkuRetentionBinding
import com.veldevik.app.ui.BaseKotlinDialogFragment
import com.veldevik.app.util.NumberUtil
import org.libpag.PAGFile
import kotlin.math.abs

class DialogMemberSkuRetention : BaseKotlinDialogFragment<DialogMemberSkuRetentionBinding>() {

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them
         * back.
         */
        private val originComboKey = "key_origin_combo"
        private val discountComboKey = "key_discount_combo"
        private val buyVipEventKey = "key_buy_vip_event"

        /**
         * The combos and event go into the arguments bundle, but continueAction is only assigned
         * to this instance. A copy rebuilt by the framework therefore has the callback
         * uninitialized, and onContinueClick checks for that.
         */
        fun newInstance(
            buyVipEvent: BuyVipEvent?,
            originCombo: ComboBeans.ComboBean,
            discountCombo: ComboRestoreBean,
            continueAction: (ComboRestoreBean) -> Unit
        ): DialogMemberSkuRetention {
            val args = Bundle()
            args.putSerializable(buyVipEventKey, buyVipEvent)
            args.putSerializable(originComboKey, originCombo)
            args.putSerializable(discountComboKey, discountCombo)
            return DialogMemberSkuRetention().apply {
                this.continueAction = continueAction
                arguments = args
            }
        }
    }

    /**
     * These three fields are filled in onCreate from the arguments and stay null when an argument
     * is absent.
     */
    private var buyVipEvent: BuyVipEvent? = null
    private var originCombo: ComboBeans.ComboBean? = null
    private var discountCombo: ComboRestoreBean? = null
    private lateinit var continueAction: (ComboRestoreBean) -> Unit


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogMemberSkuRetentionBinding {
        return DialogMemberSkuRetentionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is nullable in the base class, so nothing is bound if it is not available.
        val binding = binding ?: return

        // The show event fires before the combos are checked, so it is reported even when they are
        // missing; its combo-dependent fields come out as null and a price of 0.0.
        trackClick("lowprice_pop_show", null)
        val origin = originCombo
        val discount = discountCombo
        // When either combo is missing, everything below is skipped, including both click
        // listeners.
        if (origin == null || discount == null) {
            return
        }

        // Example for the same type: an origin of 9.99 and a discount of 4.99 give "50%".
        binding.tvOffPercent.text = calcDiscountPercent(origin, discount)

        bindOriginPrice(binding, origin)
        bindDiscountPrice(binding, discount)
        // formatSavings supplies the amount, with a currency symbol, that is placed into the
        // save_in_total string resource.
        binding.tvSaveTitle.text = getString(R.string.save_in_total, formatSavings(origin, discount))


        playArrowAnimation(binding)

        binding.ivClose.singleClick {
            onCloseClick(it)
        }
        binding.btnContinue.singleClick {
            onContinueClick(it)
        }
    }

    /**
     * Puts the currency symbol directly before gpPrice at two decimals, so 4.99 comes out as the
     * symbol followed by "4.99". String.format uses the default locale, so the decimal separator
     * follows the device setting.
     */
    @SuppressLint("DefaultLocale")
    private fun formatDiscountPrice(discountCombo: ComboRestoreBean): String {
        return String.format(
            "%s%.2f",
            LanguageUtil.getCurrencySymbol(discountCombo.currency_identify),
            discountCombo.gpPrice
        )
    }

    /**
     * Same format as formatDiscountPrice, but it reads the origin combo's currency and gpPrice.
     */
    @SuppressLint("DefaultLocale")
    private fun formatOriginPrice(originCombo: ComboBeans.ComboBean): String {
        return String.format(
            "%s%.2f",
            LanguageUtil.getCurrencySymbol(originCombo.currency_identify),
            originCombo.gpPrice
        )
    }

    /**
     * A per-unit price is shown only when cycle_on is 1, pure-ad mode is off, and
     * getOriginUnitPrice returns a positive amount. Otherwise the full gpPrice is shown and the
     * unit label is hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOriginPrice(
        binding: DialogMemberSkuRetentionBinding,
        combo: ComboBeans.ComboBean
    ) {
        binding.tvOriginTitle.text = combo.title
        val currencySymbol = LanguageUtil.getCurrencySymbol(combo.currency_identify)
        if (combo.cycle_on == 1 && !AdConstant.getInstance().isPureAd()) {
            val unitPricePair = getOriginUnitPrice(combo)
            if (unitPricePair.first > 0.0) {
                binding.tvUnitOrigin.visibility = View.VISIBLE
                binding.tvOriginPrice.text =
                    String.format("%s %s", currencySymbol, formatPrice(unitPricePair.first))
                // The leading space keeps the unit apart from the price. For example, a yearly
                // 59.99 with cycle "month" shows formatPrice(4.999…) followed by " / " and the
                // month string.
                binding.tvUnitOrigin.text = " / ${unitPricePair.second}"
            } else {
                binding.tvOriginPrice.text =
                    String.format("%s %s", currencySymbol, formatPrice(combo.gpPrice))
                binding.tvUnitOrigin.visibility = View.GONE
            }
        } else {
            binding.tvOriginPrice.text =
                String.format("%s %s", currencySymbol, formatPrice(combo.gpPrice))
            binding.tvUnitOrigin.visibility = View.GONE
        }
    }

    /**
     * The cycle names the unit to display, and the combo type chooses the divisor, with lifetime
     * counted as 60 years. A combo shorter than the unit, such as a weekly combo in "month",
     * returns (0.0, "") so the caller falls back to the full price. Example: a weekly 7.00 with
     * cycle "day" gives (1.00, day).
     */
    private fun getOriginUnitPrice(combo: ComboBeans.ComboBean): Pair<Double, String> {
        return when (combo.cycle) {
            "day" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(combo.gpPrice / 7, getString(R.string.day))
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 30, getString(R.string.day))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 365, getString(R.string.day))
                    // 365 * 60 is the integer 21900; dividing the Double gpPrice by it keeps the
                    // result fractional.
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (365 * 60), getString(R.string.day))
                    else -> Pair(0.0, "")
                }
            }

            "week" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.week))
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 4, getString(R.string.week))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 52, getString(R.string.week))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (60 * 52), getString(R.string.week))
                    else -> Pair(0.0, "")
                }
            }

            "month" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(0.0, "")
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.month))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 12, getString(R.string.month))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (60 * 12), getString(R.string.month))
                    else -> Pair(0.0, "")
                }
            }

            "year" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(0.0, "")
                    combo.isMonthlyCombo() -> Pair(0.0, "")
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.year))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / 60, getString(R.string.year))
                    else -> Pair(0.0, "")
                }
            }

            else -> {
                // An unknown or absent cycle produces the same (0.0, "") as the inner fallbacks,
                // which sends the caller to the full-price branch.
                return Pair(0.0, "")
            }
        }

    }


    /**
     * Mirrors bindOriginPrice for the discount combo and its own views, so the rules for both
     * price rows should be changed together.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDiscountPrice(
        binding: DialogMemberSkuRetentionBinding,
        combo: ComboRestoreBean
    ) {
        binding.tvDiscountTitle.text = combo.title
        val currencySymbol = LanguageUtil.getCurrencySymbol(combo.currency_identify)

        if (combo.cycle_on == 1 && !AdConstant.getInstance().isPureAd()) {
            val unitPricePair = getDiscountUnitPrice(combo)
            if (unitPricePair.first > 0.0) {
                binding.tvUnitDiscount.visibility = View.VISIBLE
                binding.tvDiscountPrice.text =
                    String.format("%s %s", currencySymbol, formatPrice(unitPricePair.first))
                binding.tvUnitDiscount.text = " / ${unitPricePair.second}"
            } else {
                binding.tvDiscountPrice.text =
                    String.format("%s %s", currencySymbol, formatPrice(combo.gpPrice))
                binding.tvUnitDiscount.visibility = View.GONE
            }
        } else {
            binding.tvDiscountPrice.text =
                String.format("%s %s", currencySymbol, formatPrice(combo.gpPrice))
            binding.tvUnitDiscount.visibility = View.GONE
        }
    }


    /**
     * Uses the same divisor table as getOriginUnitPrice; if the two differ, the two rows would
     * show per-unit prices on different bases.
     */
    private fun getDiscountUnitPrice(combo: ComboRestoreBean): Pair<Double, String> {
        return when (combo.cycle) {
            "day" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(combo.gpPrice / 7, getString(R.string.day))
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 30, getString(R.string.day))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 365, getString(R.string.day))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (365 * 60), getString(R.string.day))
                    else -> Pair(0.0, "")
                }
            }

            "week" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.week))
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 4, getString(R.string.week))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 52, getString(R.string.week))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (60 * 52), getString(R.string.week))
                    else -> Pair(0.0, "")
                }
            }

            "month" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(0.0, "")
                    combo.isMonthlyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.month))
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 12, getString(R.string.month))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / (60 * 12), getString(R.string.month))
                    else -> Pair(0.0, "")
                }
            }

            "year" -> {
                when {
                    combo.isWeeklyCombo() -> Pair(0.0, "")
                    combo.isMonthlyCombo() -> Pair(0.0, "")
                    combo.isYearlyCombo() -> Pair(combo.gpPrice / 1, getString(R.string.year))
                    combo.isLifeTimeCombo() -> Pair(combo.gpPrice / 60, getString(R.string.year))
                    else -> Pair(0.0, "")
                }
            }

            else -> {
                return Pair(0.0, "")
            }
        }

    }

    @SuppressLint("DefaultLocale")
    private fun formatSavings(
        origin: ComboBeans.ComboBean,
        discount: ComboRestoreBean
    ): String {
        // Both branches use the origin combo's currency symbol for the amount.
        return if (origin.combo_type_id == discount.combo_type_id) {
            // With matching types, the savings are the plain difference of gpPrice values, so a
            // discount that costs more than the origin shows a negative amount.
            val savings = origin.gpPrice - discount.gpPrice
            String.format(
                "%s%.2f",
                LanguageUtil.getCurrencySymbol(origin.currency_identify),
                savings
            )
        } else {
            // With different types, each combo is reduced to a per-day price using the same
            // divisors as calcDiscountPercent. An unknown type gives 0.0.
            val originPrice = when {
                origin.isWeeklyCombo() -> origin.gpPrice / 7
                origin.isMonthlyCombo() -> origin.gpPrice / 30
                origin.isYearlyCombo() -> origin.gpPrice / 365
                origin.isLifeTimeCombo() -> origin.gpPrice / (365 * 60)
                else -> 0.0
            }

            val discountPrice = when {
                discount.isWeeklyCombo() -> discount.gpPrice / 7
                discount.isMonthlyCombo() -> discount.gpPrice / 30
                discount.isYearlyCombo() -> discount.gpPrice / 365
                discount.isLifeTimeCombo() -> discount.gpPrice / (365 * 60)
                else -> 0.0
            }

            // The per-day gap is scaled by the discount combo's length in days, and an unknown
            // discount type makes the total 0.
            val daysCount = when {
                discount.isWeeklyCombo() -> 7
                discount.isMonthlyCombo() -> 30
                discount.isYearlyCombo() -> 365
                discount.isLifeTimeCombo() -> 365 * 60
                else -> 0
            }

            // abs keeps the total non-negative. Example: origin monthly 30.00 is 1.00 a day and
            // discount yearly 182.50 is 0.50 a day, so 0.50 × 365 gives 182.50.
            val totalSavings = abs(originPrice - discountPrice) * daysCount
            String.format(
                "%s%.2f",
                LanguageUtil.getCurrencySymbol(origin.currency_identify),
                totalSavings
            )
        }

    }


    /**
     * The window is set up in onStart because the dialog's window exists by then. It is centred,
     * given the scale animation, and stretched to full width; any failure is only printed.
     */
    override fun onStart() {
        super.onStart()
        try {
            val window = dialog?.window ?: return
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_no_anim)
        // The combos are always read from arguments, which are kept across recreation.
        val args =
            arguments
        buyVipEvent = args?.getSerializable(buyVipEventKey) as BuyVipEvent?
        originCombo = args?.getSerializable(originComboKey) as ComboBeans.ComboBean?
        discountCombo = args?.getSerializable(discountComboKey) as ComboRestoreBean?
    }

    /**
     * Loads the arrow animation from assets and plays it on ivPriceArrow. Any failure while
     * loading or playing is swallowed, and the arrow stays empty.
     */
    private fun playArrowAnimation(binding: DialogMemberSkuRetentionBinding) {
        try {
            val compositionDynamic =
                PAGFile.Load(resources.assets, "pag/dialog_member_retention_arrow.pag")
            binding.ivPriceArrow.setComposition(compositionDynamic)
            binding.ivPriceArrow.setScaleMode(1)
            binding.ivPriceArrow.setRepeatCount(-1)
            binding.ivPriceArrow.play()
        } catch (_: Exception) {
        }
    }

    // 套餐类型不同时按日均价比较，永久会员按60年折算
    private fun calcDiscountPercent(
        origin: ComboBeans.ComboBean,
        discount: ComboRestoreBean
    ): String {
        // For the same type, the percent uses full prices and toInt truncates. Example: 9.99
        // against 4.99 is 50.05, shown as "50%". A zero or negative origin price gives "0%" and
        // avoids dividing by zero.
        return if (origin.combo_type_id == discount.combo_type_id) {
            if (origin.gpPrice <= 0) {
                "0%"
            } else {
                val percent =
                    ((origin.gpPrice - discount.gpPrice) / origin.gpPrice * 100).toInt()
                "$percent%"
            }
        } else {
            val originPrice = when {
                origin.isWeeklyCombo() -> origin.gpPrice / 7

                origin.isMonthlyCombo() -> origin.gpPrice / 30

                origin.isYearlyCombo() -> origin.gpPrice / 365

                origin.isLifeTimeCombo() -> origin.gpPrice / (365 * 60)

                else -> 0.0
            }

            val discountPrice = when {
                discount.isWeeklyCombo() -> discount.gpPrice / 7

                discount.isMonthlyCombo() -> discount.gpPrice / 30

                discount.isYearlyCombo() -> discount.gpPrice / 365

                discount.isLifeTimeCombo() -> discount.gpPrice / (365 * 60)

                else -> 0.0
            }

            // originPrice is 0.0 for an unknown origin type, which gives "0%". Example: origin
            // weekly 7.00 is 1.00 a day and discount yearly 73.00 is 0.20 a day, so the result is
            // "80%". A dearer discount per day gives a negative percent.
            if (originPrice <= 0.0) {
                "0%"
            } else {
                val percent = ((originPrice - discountPrice) / originPrice * 100).toInt()
                "$percent%"
            }
        }
    }

    /**
     * This getter and the ones below read from buyVipEvent and return null or 0 when no event was
     * passed in, so trackClick can call them unconditionally.
     */
    private fun getBannerTitle(): String? {
        return buyVipEvent?.getBannerVipEvent()?.homeBannerTitle
    }

    private fun getBannerTag(): String? {
        // The banner tag joins bannerName and bannerId with an underscore.
        return buyVipEvent?.getBannerVipEvent()?.let { it.bannerName + "_" + it.bannerId }
    }

    private fun getFunctionName(): String? {
        return buyVipEvent?.getFunctionName()
    }

    private fun getEntrance(): String? {
        return buyVipEvent?.getEntrance()
    }

    private fun getAddTime(): Int {
        return buyVipEvent?.addTime ?: 0
    }


    /**
     * A pop name is reported only when the entrance equals one specific value; every other case
     * gives null.
     */
    private fun getPopName(): String? {
        if (buyVipEvent != null) {
            if (buyVipEvent!!.getEntrance() != null) {
                if ("首页会员弹窗" == buyVipEvent!!.getEntrance()) {
                    return buyVipEvent!!.getPop_name()
                }
            }
        }
        return null
    }

    /**
     * The type-and-name value is reported only when the function name equals one specific value;
     * otherwise it is null.
     */
    private fun getTypeAndName(): String? {
        var typeName: String? = null
        buyVipEvent?.getFunctionName()?.let {
            if (it == "模版换脸") {
                if (buyVipEvent != null) {
                    typeName = buyVipEvent!!.getTypeAndName()
                }
            }
        }
        return typeName
    }

    /**
     * 获取素材名与素材id
     */
    private fun getMaterialTag(): String? {
        // Joins the material name and id with an underscore, or returns null when there is no
        // event.
        return buyVipEvent?.let {
            buyVipEvent!!.getMaterialName() + "_" + buyVipEvent!!.getMaterialId()
        }
    }

    /**
     * 获取素材id
     */
    private fun getMaterialId(): Int {
        return buyVipEvent?.getMaterialId() ?: 0
    }


    private fun getSource(): String {
        if (buyVipEvent != null) {
            return buyVipEvent!!.getSource()
        }
        // When no event was passed in, this fixed string is reported as the source.
        return "个人中心会员页"
    }

    /**
     * The reported price is trial_price, parsed from text, when gpTrialPrice is positive, and
     * otherwise price rather than gpPrice. A null combo reports 0.0.
     */
    private fun getEffectivePrice(combo: ComboRestoreBean?): Double {
        if (combo == null) {
            return 0.0
        }
        return if (combo.gpTrialPrice > 0) {
            NumberUtil.parseDouble(combo.trial_price)
        } else {
            combo.price
        }
    }


    /**
     * For the same function-name value used by getTypeAndName, mid 0, 1 and 2 map to video,
     * picture and double swap-face tags. Any other mid, or any other function name, gives null.
     */
    private fun getSwapFaceTag(): String? {
        var tag: String? = null
        buyVipEvent?.getFunctionName()?.let {
            if (it == "模版换脸") {
                if (buyVipEvent == null) {
                    return tag
                }
                when (buyVipEvent!!.getMid()) {
                    0 -> {
                        tag = "video_swap_face"
                    }

                    1 -> {
                        tag = "picture_swap_face"
                    }

                    2 -> {
                        tag = "double_swap_face"
                    }
                }
            }
        }
        return tag
    }

    /**
     * Events are sent only while the fragment has a context and is not detached. One particular
     * function name also sends an extra trackMagicFilter event before the trackVipPage event,
     * which is always sent.
     */
    private fun trackClick(event: String, combo: ComboRestoreBean?) {
        if (context != null && !isDetached) {
            if (getFunctionName() == "图生视频") {
                TDAnalyticsAction.trackMagicFilter(
                    event,
                    getTypeAndName(),
                    getMaterialTag(),
                    null,
                    null,
                    getEffectivePrice(combo),
                    getAddTime()
                )
            }
            TDAnalyticsAction.trackVipPage(
                event,
                getSource(),
                getFunctionName(),
                getMaterialTag(),
                getEntrance(),
                getComboTitle(combo),
                getBannerTitle(),
                getBannerTag(),
                getEffectivePrice(combo),
                getAddTime(),
                getSwapFaceTag(),
                getPopName(),
                getTypeAndName()
            )
        }
    }

    /**
     * Gives a fixed label for each known combo type, falls back to combo_type_id as text, and
     * returns null for a null combo.
     */
    private fun getComboTitle(combo: ComboRestoreBean?): String? {
        combo?.let {
            return when (combo.isWeeklyCombo()) {
                true -> "降价周会员"
                else -> when {
                    combo.isMonthlyCombo() -> "降价月会员"
                    combo.isYearlyCombo() -> "降价年会员"
                    combo.isLifeTimeCombo() -> "降价永久会员"
                    else -> combo.combo_type_id.toString()
                }
            }
        }

        return null
    }

    private fun onCloseClick(view: View) {
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun onContinueClick(view: View) {
        // discountCombo is non-null here because the listeners are only attached after
        // onViewCreated's null check. The callback runs only if newInstance set it on this
        // instance.
        if (::continueAction.isInitialized) continueAction.invoke(discountCombo!!)
        dismissAllowingStateLoss()
        // Dismissal is committed asynchronously, so the fragment is still attached when trackClick
        // checks its context.
        trackClick("lowprice_pop_click", discountCombo)
    }
}
