/*
 * Runs the gold purchase as a chain of view-model results. getGoldCombos fills the list, selects
 * the first combo and reconnects the store with every combo's ios_pid. Commit asks applyOrder for
 * an order. The arriving order starts the store purchase of the selected combo under the order
 * code. A purchased product goes to verifyPurchase, and its result runs onPurchased and closes the
 * dialog. Store prices are written back into the combo objects the adapter shows, and orderBean
 * keeps the latest order so that a failed purchase can be logged against it.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldevik.app.R
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.databinding.DialogCoinPurchaseBinding
import com.veldevik.app.ui.BaseKotlinDialogVMFragment
import com.veldevik.app.ui.adapter.DialogCoinPurchaseAdapter
import com.veldevik.app.ui.vm.GoldCenterViewModel
import com.limurse.iap.DataWrappers
import com.limurse.iap.IapConnector
import com.limurse.iap.PurchaseServiceListener

/**
 * Buys gold: the gold combos (GoldCenterViewModel.getGoldCombos), an order for the chosen one, the
 * store purchase under the order's code, then the server's check of the purchase; a purchase that
 * fails is logged (recordPaylog). onPurchased runs once the server has taken the purchase.
 */
class DialogCoinPurchase : BaseKotlinDialogVMFragment<GoldCenterViewModel, DialogCoinPurchaseBinding>() {

    /**
     * Held only in memory, so an instance re-created by the system has no callback.
     */
    private var onPurchased: (() -> Unit)? = null
    private val adapter = DialogCoinPurchaseAdapter()
    private var iapConnector: IapConnector? = null
    /**
     * The latest order from applyOrder. It is null until the first order arrives, and while it is
     * null a buy error is not logged.
     */
    private var orderBean: OrderBean? = null

    companion object {
        fun newInstance(onPurchased: () -> Unit): DialogCoinPurchase =
            DialogCoinPurchase().apply { this.onPurchased = onPurchased }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogCoinPurchaseBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onStart() {
        super.onStart()
        // Places the dialog at the bottom of the screen at full width, once the dialog's window
        // exists.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvCombo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCombo.adapter = adapter
        // A tap only changes the selection; buying waits for the commit button.
        adapter.setOnItemClickListener { _, _, position -> adapter.selectItem(position) }
        binding.tvCommit.setOnClickListener { buy() }
        viewModel.getGoldCombos()
    }

    override fun observeViewModel() {
        viewModel.goldCombos.observe(viewLifecycleOwner) { combos ->
            val list = combos.combos ?: emptyList()
            adapter.submitList(list)
            // Selects the first combo each time a list arrives.
            adapter.selectItem(0)
            // Each new list replaces the store connection, keyed by the combos' ios_pid.
            connectStore(list.map { it.ios_pid })
        }
        viewModel.order.observe(viewLifecycleOwner) { order ->
            orderBean = order
            // The combo bought is whichever one is selected when the order arrives. With no
            // selection, the order is kept but nothing is bought.
            val combo = adapter.selectedBean ?: return@observe
            iapConnector?.purchase(requireActivity(), combo.ios_pid.trim(), null, order.order_code)
        }
        viewModel.purchaseResult.observe(viewLifecycleOwner) {
            onPurchased?.invoke()
            dismissAllowingStateLoss()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it) }
    }

    /** The gold centre opens for a signed-in user only, so the order goes out at once. */
    private fun buy() {
        val combo = adapter.selectedBean ?: return
        viewModel.applyOrder(combo, "金币中心_无_无", "", "")
    }

    private fun connectStore(productIds: List<String>) {
        // Destroys any earlier connector before making a new one, so that only one listener is
        // active.
        iapConnector?.destroy()
        val connector = IapConnector(requireContext(), null, false)
        iapConnector = connector
        connector.addPurchaseListener(object : PurchaseServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                for (combo in adapter.items) {
                    // Prices are matched by ios_pid. A combo without details keeps its current
                    // price and currency.
                    val details = iapKeyPrices[combo.ios_pid]?.firstOrNull() ?: continue
                    combo.currency_identify = details.getPriceCurrencyCode()
                    details.getPriceAmount()?.let { combo.gpPrice = it }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onSinglePricesUpdated(iapKeyPrices: Map<String?, MutableList<DataWrappers.ProductDetails?>>) {
                // Queries the products again, using the ids captured when this connection was
                // made.
                connector.queryProducts(ArrayList(), productIds, ArrayList())
            }

            override fun onProductPurchased(details: DataWrappers.PurchaseInfo) {
                // Without the account's profile id, the purchase is not sent for checking.
                val profileId = details.getAccountIdentifiers()?.getObfuscatedProfileId() ?: return
                viewModel.verifyPurchase(profileId, details.getOriginalJson(), details.getSku())
            }

            override fun onProductBuyError(details: DataWrappers.PurchaseInfo) {
                // A buy error is logged only once an order exists.
                orderBean?.let { viewModel.recordPaylog(details, it) }
            }

            override fun onProductRestored(details: DataWrappers.PurchaseInfo) {}

            override fun onProductStartBuy(details: DataWrappers.PurchaseInfo) {}

            override fun onObtainProductError(responseCode: Int, debugMessage: String?) {
                showToast(debugMessage)
            }
        })
    }

    override fun onDestroy() {
        iapConnector?.destroy()
        iapConnector = null
        super.onDestroy()
    }
}
