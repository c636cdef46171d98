/*
 * Runs a discount-combo purchase in two steps. applyOrder submits an order for the chosen combo
 * and publishes the returned OrderBean; verifyPurchase sends the Google Pay receipt for checking,
 * refreshes the stored user info and then publishes the sku. Each step runs in viewModelScope,
 * makes its network call on Dispatchers.IO and shows the loading dialog first. The dialog is
 * dismissed on both success and failure. A null or not-ok response is thrown as an
 * ApiCodeException so that it goes through the same onFailure path as network errors, ending in
 * errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountComboViewModel : BaseViewModel() {
    val orderLiveData = MutableLiveData<OrderBean>()
    val messageLiveData = MutableLiveData<String>()

    /**
     * Waits one second on IO before requesting. A null or not-ok result is ignored, so the saved
     * user info stays as it was.
     */
    private suspend fun fetchUserInfo() {
        val resultBean = withContext(Dispatchers.IO) {
            delay(1000)
            apiService().getUserInfo()
        }
        if (resultBean?.isOk() == true) {
            resultBean.result?.let {
                LoginLogic.saveUserInfo(it)
            }
        }
    }

    fun applyOrder(combo: ComboBeans.ComboBean, s: String) {
        viewModelScope.launch {
            runCatching {
                // Tracking is inside runCatching, so if it throws, no order is submitted and the
                // error goes to errorLiveData.
                TDAnalyticsAction.trackPayment("vip_click", "首页_会员_优惠弹窗", null, combo)
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_loading))
                val resultBean = withContext(Dispatchers.IO) {
                    apiService().submitOrder(
                        combo.id.toString(),
                        combo.country,
                        combo.currency_identify,
                        combo.gpPrice,
                        "google",
                        s, null, null)
                }
                // Any of these three conditions throws, which lets the !! below run only on a
                // non-null result.
                if (resultBean == null || !resultBean.isOk() || resultBean.result == null) {
                    throw ApiCodeException(resultBean?.status, App.instance.getString(R.string.request_failed) + resultBean?.msg)
                }
                resultBean.result!!
            }.onSuccess { orderBean ->
                loadingChange.dismissDialog.setValue(true)
                orderLiveData.setValue(orderBean)
            }.onFailure { e ->
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(e))
            }
        }
    }

    fun verifyPurchase(sign: String?, receipt: String, sku: String) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.common_loading))
                val resultBean = withContext(Dispatchers.IO) { apiService().verifyGooglePay(sign.toString(), receipt) }
                if (resultBean == null || !resultBean.isOk()) {
                    throw ApiCodeException(resultBean?.status, App.instance.getString(R.string.request_failed) + resultBean?.msg)
                }
                // Success is reported only after this refresh, so messageLiveData fires at least
                // one second after verification.
                fetchUserInfo()
                sku
            }.onSuccess { purchasedSku ->
                loadingChange.dismissDialog.setValue(true)
                // Carries the purchased sku, not a display message.
                messageLiveData.setValue(purchasedSku)
            }.onFailure { e ->
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(e))
            }
        }
    }

}
