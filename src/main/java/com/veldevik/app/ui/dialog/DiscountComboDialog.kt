/*
 * Shows a centred discount-offer dialog for one combo, with a stored countdown and Google Play
 * billing for buying it. When the view is created with comboBean set, setupBilling builds an
 * IapConnector whose price callback copies the store currency and price into the combo and fills
 * the price labels. Tapping buy sends an order request through the view model. The order arriving
 * on orderLiveData starts a purchase or subscription that carries its order_code, and a completed
 * purchase goes back to the view model for verification. A value on messageLiveData triggers
 * revenue tracking and closes the dialog.
 */
package com.veldevik.app.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.veldevik.app.ui.BaseKotlinDialogVMFragment
import com.veldevik.app.R
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.DiscountComboBean
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.common.zt.AdjustManagers
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.common.utils.TDAnalyticsUtil
import com.veldevik.app.databinding.DialogDiscountComboBinding
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.LoginActivity208
import com.veldevik.app.ui.vm.DiscountComboViewModel
import com.veldevik.app.util.sp.SPUtil
import com.limurse.iap.BillingClientConnectionListener
import com.limurse.iap.DataWrappers
import com.limurse.iap.IapConnector
import com.limurse.iap.PurchaseServiceListener
import com.limurse.iap.SubscriptionServiceListener
import com.orhanobut.logger.Logger

class DiscountComboDialog :
    BaseKotlinDialogVMFragment<DiscountComboViewModel, DialogDiscountComboBinding>() {

    /**
     * Read in onViewCreated, so it must be set before the view exists for billing to be set up.
     * When it is null there, the buy button only shows a toast. The purchase price callback
     * overwrites its currency_identify and gpPrice.
     */
    var comboBean: ComboBeans.ComboBean? = null
    /**
     * Supplies the countdown length, the describe text and the id that keys the stored start time.
     * When it is null the id falls back to 0 and popup_close_time to 0, so no countdown runs.
     */
    var discountComboBean: DiscountComboBean? = null
    /**
     * Cancelled and cleared in onDestroy, so the countdown stops together with the dialog.
     */
    var countDownTimer: CountDownTimer? = null
    private var iapConnector: IapConnector? = null
    /**
     * Set by onPricesUpdated to the first details of the last key it iterates. It stays null if
     * that map is empty, which the callback reports with a toast.
     */
    private var productDetails: DataWrappers.ProductDetails? = null
    /**
     * Kept from the latest order so the messageLiveData observer can pass it to purchase tracking.
     * While it is null that tracking is skipped.
     */
    var orderBean: OrderBean? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): DialogDiscountComboBinding = DialogDiscountComboBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    /**
     * Runs once the dialog window exists, to centre it, apply the scale animation and stretch it
     * to full width.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val lp = dialog!!.window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comboBean?.let {
            TDAnalyticsAction.trackEvent("pop_show", "new_pop")
            setupBilling(it)
        }

        binding?.dialogClose?.setOnClickListener {
            TDAnalyticsAction.trackEvent("pop_close", "new_pop")
            dismissAllowingStateLoss()
        }

        // The toast appears only when comboBean is null. With a combo the handler returns after
        // ordering, and purchaseCombo sends a logged-out user to login instead.
        binding?.tvBuy?.setOnClickListener {
            comboBean?.let {
                purchaseCombo(it)
                comboBean?.let {
                    TDAnalyticsAction.trackEvent("pop_click", "new_pop")
                }
                return@setOnClickListener
            }
            showToast(R.string.no_membership_package)
        }

        // 1. 计算倒计时
        val id = discountComboBean?.id ?: 0
        // The start time is stored per user and per discount id, so reopening the dialog continues
        // the same countdown instead of restarting it. For example, user 42 and id 7 give the key
        // 42DISCOUNT_COMBO_START_TIME_7.
        val userKey = LoginLogic.getUserId()
        val prefKey = "${userKey}DISCOUNT_COMBO_START_TIME_$id"
        var startTime = SPUtil.getInstance().getLong(prefKey, 0L)
        // A stored 0 means nothing was recorded yet, so the first showing records the current time
        // as the start.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
            SPUtil.getInstance().put(prefKey, startTime)
        }
        val popupCloseTime = discountComboBean?.popup_close_time ?: 0
        if (popupCloseTime > 0) {
            startCountdown(startTime, popupCloseTime)
        }

        // 2. 绑定文案
        binding?.comboDescTv?.text = discountComboBean?.describe ?: ""
        if (comboBean != null) {
            binding?.comboTitle?.text = comboBean?.title ?: ""
        }

        // 划线价
        binding?.comboOriginalPriceTv?.paint?.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * closeHours is the offer length counted from startTime. For example, 24 hours gives
     * 86,400,000 ms, and a start 23h59m30s ago leaves 30,000 ms. That is under the one-minute
     * floor, so the dialog closes at once instead of counting down.
     */
    private fun startCountdown(startTime: Long, closeHours: Int) {
        binding?.countdownLayout?.visibility = android.view.View.VISIBLE
        val totalMs = closeHours * 3600L * 1000L
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = totalMs - elapsed
        if (remaining < 60000L) {
            dismissAllowingStateLoss()
            return
        }
        // Ticks every second over the remaining time, and onFinish closes the dialog when it
        // reaches zero.
        countDownTimer = object : CountDownTimer(remaining, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Each unit is split into tens and units digits. For example, 3,725,000 ms gives
                // hours 1, minutes 125,000/60,000 = 2 and seconds 5,000/1,000 = 5, shown as
                // 01:02:05.
                val hours = millisUntilFinished / 3600L / 1000L
                binding?.countdownHourTenTv?.text = (hours / 10).toString()
                binding?.countdownHourTv?.text = (hours % 10).toString()
                val minutes = millisUntilFinished % (3600L * 1000L) / 60000L
                binding?.countdownMineTenTv?.text = (minutes / 10).toString()
                binding?.countdownMineTv?.text = (minutes % 10).toString()
                val seconds = millisUntilFinished % (60 * 1000L) / 1000
                binding?.countdownSecondTenTv?.text = (seconds / 10).toString()
                binding?.countdownSecondTv?.text = (seconds % 10).toString()
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.apply { start() }
    }

    override fun observeViewModel() {
        // Each new order is kept for tracking and immediately starts the store flow.
        viewModel.orderLiveData.observe(this) {
            orderBean = it
            startPurchase(it!!)
        }
        viewModel.messageLiveData.observe(this) {
            // Inside this let, it is the combo and not the message, so the order and the combo go
            // to purchase tracking. Tracking is skipped when either is missing, but the dialog
            // still closes.
            comboBean?.let {
                val order = orderBean ?: return@let
                AdjustManagers.trackPurchase(order, it)
                TDAnalyticsUtil.trackRevenue(comboBean?.price?.toDoubleOrNull())
                TDAnalyticsAction.trackPayment(
                    "vip_payment_success",
                    "\u9996\u9875_\u4f1a\u5458_\u4f18\u60e0\u5f39\u7a97",
                    null,
                    comboBean
                )
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Releases the billing connection made in setupBilling and stops the countdown, clearing both
     * references.
     */
    override fun onDestroy() {
        iapConnector?.destroy()
        iapConnector = null
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun purchaseCombo(comboBean: ComboBeans.ComboBean?) {
        // Not logged in, or with no combo, the user is sent to login instead of ordering. Currency
        // and price are stored before the order request. They hold the store values once onPricesUpdated has
        // filled them in.
        if (LoginLogic.isLogin() && comboBean != null) {
            SPUtil.getInstance().put("CURRENCY_IDENTIFY", comboBean.currency_identify)
            SPUtil.getInstance().put("COMBO_PRICE", comboBean.gpPrice.toFloat())
            viewModel.applyOrder(
                comboBean,
                "\u9996\u9875\u4f1a\u5458\u5f39\u7a97_\u65e0_\u65e0"
            )
        } else {
            LoginLogic.startActivity(this, LoginActivity208::class.java)
        }
    }

    /**
     * Returns quietly when comboBean is null. Otherwise it needs setupBilling to have created
     * iapConnector first, and passes the server order_code along with the product id.
     */
    private fun startPurchase(orderBean: OrderBean) {
        val combo = comboBean ?: return
        iapConnector!!.let {
            // trim with c <= ' ' strips leading and trailing spaces and control characters, so "
            // sku_1\n" becomes "sku_1".
            val appKey = combo.ios_pid.trim { c -> c <= ' ' }
            // Auto-charge combos take the subscribe path and others the purchase path, mirroring how setupBilling
            // files the id.
            if (combo.isAutoChargeCombo) {
                it.subscribe(
                    requireActivity(),
                    appKey,
                    null,
                    orderBean.order_code
                )
            } else {
                it.purchase(
                    requireActivity(),
                    appKey,
                    null,
                    orderBean.order_code
                )
            }
        }

    }

    /**
     * The combo's ios_pid goes into exactly one of the two id lists: subscriptions for auto-charge
     * combos, products otherwise. The same lists are reused by the later product query.
     */
    private fun setupBilling(comboBean: ComboBeans.ComboBean) {
        val mSubscriptionIds: MutableList<String> = ArrayList()
        val mProductIds: MutableList<String> = ArrayList()
        if (comboBean.isAutoChargeCombo) {
            mSubscriptionIds.add(comboBean.ios_pid)
        } else {
            mProductIds.add(comboBean.ios_pid)
        }

        iapConnector = IapConnector(requireContext(), null, false)
        // A failed connection only shows a toast. The dialog stays open and the buy button still
        // routes through iapConnector.
        iapConnector?.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            override fun onConnected(isOk: Boolean, responseCode: Int) {
                if (!isOk) {
                    showToast(R.string.google_server_no_supper)
                }
            }
        })

        iapConnector?.addPurchaseListener(object : PurchaseServiceListener {
            @SuppressLint("DefaultLocale")
            override fun onPricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                // Each key's first details overwrite the previous ones, so with several keys the
                // last one iterated wins. Indexing [0] after !! expects a non-empty list for every
                // key.
                for (sku in iapKeyPrices.keys) {
                    if (sku == sku) {
                        val skuDetails = iapKeyPrices[sku]
                        val it = skuDetails!!
                        productDetails = it[0]
                        this@DiscountComboDialog.comboBean?.currency_identify =
                            productDetails!!.getPriceCurrencyCode()
                        val gpPrice = productDetails?.getPriceAmount()
                        if (gpPrice != null) {
                            this@DiscountComboDialog.comboBean?.gpPrice = gpPrice.toDouble()
                        }
                    }
                }
                if (productDetails == null) {
                    showToast(R.string.no_product_matches_found)
                    return
                }

                // A missing or zero store price closes the dialog instead of showing an offer with
                // no price.
                if ((this@DiscountComboDialog.comboBean?.gpPrice ?: 0.0) == 0.0) {
                    dismissAllowingStateLoss()
                    return
                }

                binding?.comboPriceTv?.let {
                    // Prints the currency code directly before the price with two decimals. For
                    // example, USD and 4.99 give USD4.99.
                    it.text = String.format(
                        "%s%.2f",
                        this@DiscountComboDialog.comboBean?.currency_identify ?: "",
                        this@DiscountComboDialog.comboBean?.gpPrice
                    )
                }
                binding?.comboOriginalPriceTv?.let {
                    // The crossed-out original price is twice the store price, so gpPrice 4.99
                    // shows here as USD9.98.
                    it.text = String.format(
                        "%s%.2f",
                        this@DiscountComboDialog.comboBean?.currency_identify ?: "",
                        this@DiscountComboDialog.comboBean!!.gpPrice * 2f
                    )
                }
            }

            override fun onProductBuyError(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onProductBuyError:$details")
            }

            override fun onSinglePricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                Logger.wtf("onSinglePricesUpdated:$iapKeyPrices")
                // The id lists built above are passed back on every onSinglePricesUpdated callback.
                iapConnector?.queryProducts(ArrayList(), mProductIds, mSubscriptionIds)
            }

            // Completed one-time purchases are sent on for verification, while restored products
            // and purchase starts are only logged.
            override fun onProductPurchased(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onProductPurchased:$details")
                verifyPurchase(details, false)
            }

            override fun onProductRestored(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onProductRestored:$details")
            }

            override fun onProductStartBuy(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onProductStartBuy:$details")
            }

            override fun onObtainProductError(responseCode: Int, debugMessage: String?) {
                if (!TextUtils.isEmpty(debugMessage)) {
                    showToast(R.string.common_empty, debugMessage)
                }
            }
        })


        iapConnector?.addSubscriptionListener(object : SubscriptionServiceListener {
            // Empty, so gpPrice and the price labels are set only by the purchase listener's
            // onPricesUpdated.
            override fun onPricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {

            }

            override fun onSubscriptionPurchased(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onSubscriptionPurchased:$details")
                verifyPurchase(details, false)
            }

            override fun onSubscriptionRestored(details: DataWrappers.PurchaseInfo) {
                Logger.wtf("onSubscriptionRestored:$details")
                // Restored subscriptions are verified too, passing true as isResto, unlike new
                // purchases.
                verifyPurchase(details, true)
            }

            override fun onObtainProductError(code: Int, msg: String?) {
                Logger.e("Sub onObtainProductError  code:$code msg:$msg")
            }
        })
    }

    private fun verifyPurchase(details: DataWrappers.PurchaseInfo?, isResto: Boolean) {
        if (details == null) return
        // Nothing is sent unless details.getAccountIdentifiers() is non-null and has a non-empty
        // getObfuscatedProfileId(). The !! below relies on this check.
        details.getAccountIdentifiers()?.let {
            if (TextUtils.isEmpty(it.getObfuscatedProfileId())) return
        } ?: return
        Logger.w("verifyPurchase step2：${details.getOriginalJson()}")
        // Sends the profile id, the raw purchase JSON and the SKU to the view model.
        viewModel.verifyPurchase(
            details.getAccountIdentifiers()!!.getObfuscatedProfileId(),
            details.getOriginalJson(),
            details.getSku()
        )
    }
}
