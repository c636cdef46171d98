/*
 * Sells VIP combos through a chain of callbacks. loadCombos fetches the list, selects the first
 * combo and builds an IapConnector with the store ids split into subscriptions and one-time
 * products; prices from the store then update the adapter's rows. Continue stores the chosen combo
 * in buying and asks the server for an order. The order observer starts subscribe or purchase with
 * the order code, and a completed purchase or restored subscription goes to verifyPurchase, whose
 * success message sets RESULT_OK and finishes. Back runs through a dispatcher callback, so the
 * retention dialog can intercept it once.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.limurse.iap.DataWrappers
import com.limurse.iap.IapConnector
import com.limurse.iap.PurchaseServiceListener
import com.limurse.iap.SubscriptionServiceListener
import com.orhanobut.logger.Logger
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.databinding.ActivityMember207Binding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.adapter.MemberCombo207Adapter
import com.veldevik.app.ui.dialog.DialogMemberSkuRetention
import com.veldevik.app.ui.vm.DiscountComboViewModel
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.ui.vm.launchRequest
import com.veldevik.app.util.sp.SPUtil

/**
 * The membership page: the VIP combos from the server (product type 1), one selected; continue
 * orders the selected one and buys it through the billing library. A verified purchase refreshes
 * the user and closes the page with RESULT_OK (for the caller's BuyVipEvent.memberRequestCode);
 * an unpaid one leaves everything as it was. Leaving while the selected combo offers a cheaper
 * restore combo shows DialogMemberSkuRetention once.
 */
class Member207Activity : BaseKotlinVMActivity<DiscountComboViewModel, ActivityMember207Binding>() {

    companion object {
        /**
         * The same key GoldCenterActivity uses for its BuyVipEvent.
         */
        private const val EXTRA_EVENT = "extra_param_key"
        private const val EXTRA_FUNCTION_TYPE = "extra_function_from_key"

        /**
         * start passes function type 0.
         */
        @JvmStatic
        fun start(activity: Activity, event: BuyVipEvent?) {
            launch(activity, event, 0)
        }

        @JvmStatic
        fun startFromFragment(fragment: Fragment, event: BuyVipEvent?, functionType: Int) {
            val context = fragment.context ?: return
            val intent = intent(context, event, functionType)
            // A missing event or a zero request code starts the page without asking for a result.
            val code = event?.memberRequestCode ?: 0
            @Suppress("DEPRECATION")
            if (code != 0) fragment.startActivityForResult(intent, code) else fragment.startActivity(intent)
        }

        @JvmStatic
        fun startFromActivity(activity: FragmentActivity, event: BuyVipEvent?, functionType: Int) {
            launch(activity, event, functionType)
        }

        private fun launch(activity: Activity, event: BuyVipEvent?, functionType: Int) {
            val intent = intent(activity, event, functionType)
            val code = event?.memberRequestCode ?: 0
            @Suppress("DEPRECATION")
            if (code != 0) activity.startActivityForResult(intent, code) else activity.startActivity(intent)
        }

        private fun intent(context: Context, event: BuyVipEvent?, functionType: Int) =
            Intent(context, Member207Activity::class.java)
                .putExtra(EXTRA_EVENT, event)
                .putExtra(EXTRA_FUNCTION_TYPE, functionType)
    }

    private var buyVipEvent: BuyVipEvent? = null
    private val adapter = MemberCombo207Adapter()
    private var iapConnector: IapConnector? = null
    private var buying: ComboBeans.ComboBean? = null
    private var retentionShown = false

    override fun inflateBinding(): ActivityMember207Binding = ActivityMember207Binding.inflate(layoutInflater)

    override fun parseArguments(bundle: Bundle?): Boolean {
        // A missing event is allowed; parsing always succeeds.
        buyVipEvent = getSerializableParam(bundle, EXTRA_EVENT) as BuyVipEvent?
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that buyVipEvent survives re-creation of the activity.
        saveSerializableParam(outState, EXTRA_EVENT, buyVipEvent)
    }

    override fun initView() {
        initBinding(binding)
        // Routed through the dispatcher so the on-screen back button takes the same retention path
        // as the system back.
        binding.memberBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.memberOrderRecycler.layoutManager = LinearLayoutManager(this)
        binding.memberOrderRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> adapter.selectItem(position) }
        // With no selected item getItem gives null and buy returns at once.
        binding.memberGoonBtn.setOnClickListener { buy(adapter.getItem(adapter.getSelectedPosition())) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishes unless the retention dialog opened; once it has been shown, the next
                // back finishes.
                if (!showRetention()) finish()
            }
        })
        loadCombos()
    }

    override fun observeViewModel() {
        // Acts only when a combo is waiting in buying; an order that arrives without one is
        // ignored.
        viewModel.orderLiveData.observe(this) { order ->
            val combo = buying ?: return@observe
            // The trimmed ios_pid is the store product id.
            val sku = combo.ios_pid.trim()
            // Auto-charge combos are bought as subscriptions and all others as one-time purchases,
            // the same split setupBilling uses.
            if (combo.isAutoChargeCombo) {
                iapConnector?.subscribe(this, sku, null, order.order_code)
            } else {
                iapConnector?.purchase(this, sku, null, order.order_code)
            }
        }
        viewModel.messageLiveData.observe(this) {
            // Every emission of this message ends the page with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    override fun onDestroy() {
        // The connector is released and the field nulled before the activity goes.
        iapConnector?.destroy()
        iapConnector = null
        super.onDestroy()
    }

    private fun loadCombos() {
        // Defaults to 1 when no mark is stored.
        val abTestMark = SPUtil.getInstance().getInt("ab_test_mark", 1)
        // On success the first combo is selected, so continue has a target right away; an empty
        // list leaves nothing selected. Billing is set up only after the combos arrive, because
        // the store ids come from them, and each successful load builds a new connector.
        viewModel.launchRequest(
            request = { apiService().getComboBeans(1, abTestMark, null) },
            onSuccess = { beans ->
                val combos = beans.combos ?: emptyList()
                adapter.submitList(combos)
                if (combos.isNotEmpty()) adapter.selectItem(0)
                setupBilling(combos)
            },
        )
    }

    private fun setupBilling(combos: List<ComboBeans.ComboBean>) {
        val subscriptionIds = combos.filter { it.isAutoChargeCombo }.map { it.ios_pid }
        val productIds = combos.filterNot { it.isAutoChargeCombo }.map { it.ios_pid }
        val connector = IapConnector(this, null, false)
        iapConnector = connector
        connector.addPurchaseListener(object : PurchaseServiceListener {
            // When single prices arrive, all products and subscriptions are queried again; their
            // prices land in onPricesUpdated below.
            override fun onSinglePricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                connector.queryProducts(ArrayList(), productIds, subscriptionIds)
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                // Store details are matched to rows by the untrimmed ios_pid; a row without
                // details keeps its server price.
                adapter.items.forEachIndexed { index, combo ->
                    val details = iapKeyPrices[combo.ios_pid]?.firstOrNull() ?: return@forEachIndexed
                    combo.currency_identify = details.getPriceCurrencyCode()
                    // A null amount leaves gpPrice unchanged, but the currency above is still
                    // overwritten.
                    details.getPriceAmount()?.let { combo.gpPrice = it }
                    adapter.notifyItemChanged(index)
                }
            }

            override fun onProductStartBuy(details: DataWrappers.PurchaseInfo) {}

            override fun onProductBuyError(details: DataWrappers.PurchaseInfo) {
                Logger.w("onProductBuyError:$details")
                showToast(details.getMessage())
            }

            override fun onProductPurchased(details: DataWrappers.PurchaseInfo) {
                verifyPurchase(details)
            }

            override fun onProductRestored(details: DataWrappers.PurchaseInfo) {}

            override fun onObtainProductError(responseCode: Int, debugMessage: String?) {
                showToast(debugMessage)
            }
        })
        connector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {}

            override fun onSubscriptionPurchased(details: DataWrappers.PurchaseInfo) {
                verifyPurchase(details)
            }

            // A restored subscription is verified like a new one; a restored one-time product does
            // nothing.
            override fun onSubscriptionRestored(details: DataWrappers.PurchaseInfo) {
                verifyPurchase(details)
            }

            override fun onObtainProductError(code: Int, msg: String?) {
                Logger.e("Sub onObtainProductError code:$code msg:$msg")
            }
        })
    }

    /** Without a user the login page opens first; otherwise the server orders the combo. */
    private fun buy(combo: ComboBeans.ComboBean?) {
        combo ?: return
        // When the user is not logged in, the login page opens and no combo is remembered, so
        // continue has to be pressed again after login.
        if (!LoginLogic.isLogin()) {
            startActivity(Intent(this, LoginActivity208::class.java))
            return
        }
        buying = combo
        // When the event or its source is null, a fixed source label is sent instead.
        viewModel.applyOrder(combo, buyVipEvent?.source ?: "会员中心")
    }

    private fun verifyPurchase(details: DataWrappers.PurchaseInfo) {
        val profileId = details.getAccountIdentifiers()?.getObfuscatedProfileId()
        if (profileId.isNullOrEmpty()) return
        viewModel.verifyPurchase(profileId, details.getOriginalJson(), details.getSku())
    }

    /** True when the retention dialog opened (once, for a selected combo with a restore combo). */
    private fun showRetention(): Boolean {
        val position = adapter.getSelectedPosition()
        val combo = adapter.getItem(position) ?: return false
        val restore = combo.combo_restore ?: return false
        // This check comes after the combo checks, so a back press on a combo without a restore
        // combo does not use up the single showing.
        if (retentionShown) return false
        retentionShown = true
        DialogMemberSkuRetention.newInstance(buyVipEvent, combo, restore) {
            // The dialog's choice replaces the row at the same position and is bought right away.
            adapter.updateItemFromRestore(position, it)
            buy(adapter.getItem(position))
        }.show(supportFragmentManager, "DialogMemberSkuRetention")
        return true
    }
}
