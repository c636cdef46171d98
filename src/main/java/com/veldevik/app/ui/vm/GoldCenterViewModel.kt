/*
 * Backs a gold purchase screen. It fetches the current gold balance, purchasable combos and gold
 * configs, submits orders, verifies Google Play purchases and logs billing results, and publishes
 * each outcome to its own MutableLiveData. Requests run in viewModelScope, either through the
 * inherited launchRequest helper or through runCatching blocks that show and then dismiss the
 * shared loading dialog. Most failures go to the inherited errorLiveData. recordPaylog needs an
 * OrderBean such as the one applyOrder publishes to order.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.AddCoinBean
import com.veldevik.app.bean.http.ComboBeans
import com.veldevik.app.bean.http.CurrentGoldBean
import com.veldevik.app.bean.http.GoldConfBean
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.common.utils.LanguageUtil
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.sp.SPUtil
import com.limurse.iap.DataWrappers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoldCenterViewModel : BaseViewModel() {

    val currentGoldLiveData = MutableLiveData<CurrentGoldBean>()
    /**
     * Filled by getCurrentGoldAfterBuy from the same request as currentGoldLiveData, so observers
     * can handle the post-purchase refresh apart from the first load.
     */
    val currentGoldAfterBuyLiveData = MutableLiveData<CurrentGoldBean>()
    val goldCombos = MutableLiveData<ComboBeans>()
    val addCoin = MutableLiveData<AddCoinBean>()
    val goldConfigs = MutableLiveData<List<GoldConfBean>>()
    val order = MutableLiveData<OrderBean>()
    /**
     * Receives the sku of a purchase that the server accepted in verifyPurchase.
     */
    val purchaseResult = MutableLiveData<String>()


    fun getCurrentGold() {
        launchRequest(
            request = {
                apiService().goldSuspend(1)
            },
            onSuccess = {
                currentGoldLiveData.setValue(it)
            },
            onError = {
                errorLiveData.setValue(it)
            }
        )
    }

    fun getCurrentGoldAfterBuy() {
        launchRequest(
            request = {
                apiService().goldSuspend(1)
            },
            onSuccess = {
                currentGoldAfterBuyLiveData.setValue(it)
            },
            onError = {
                errorLiveData.setValue(it)
            }
        )
    }


    fun getGoldCombos(currency:String?="USD") {
        // The mark is read from shared preferences on each call, defaulting to 1 when none is
        // stored, and is sent with the fixed type 2 and the currency.
        val abTestMark = SPUtil.getInstance().getInt("ab_test_mark", 1)
        launchRequest(
            request = {
                apiService().getComboBeans(2, abTestMark,currency)
            },
            onSuccess = {
                goldCombos.setValue(it)
            },
            onError = {
                errorLiveData.setValue(it)
            },
        )
    }

    fun getGoldConfig() {
        launchRequest(
            request = {
                apiService().getGoldConfigs()
            },
            onSuccess = {
                goldConfigs.setValue(it)
            },
            onError = {
                errorLiveData.setValue(it)
            }
        )
    }

    /**
     * Sends the billing library's result code and message for the given order's code; the success
     * callback ignores the reply and no error handler is passed.
     */
    fun recordPaylog(
        purchaseInfo: DataWrappers.PurchaseInfo,
        orderBean: OrderBean
    ) {

        launchRequest(
            request = {
                apiService().recordPayLog(
                    orderBean.order_code,
                    "${purchaseInfo.getCode()}",
                    purchaseInfo.getMessage()
                )
            },
            onSuccess = {
            }
        )
    }

    /**
     * payload goes through toString, so a null payload is sent as the text "null".
     */
    fun verifyPurchase(
        payload: String?, receipt: String, sku: String
    ) {
        viewModelScope.launch {
            kotlin.runCatching {
                loadingChange.showDialog.setValue(
                    App.instance.getString(
                        R.string.common_loading
                    )
                )
                val response = withContext(Dispatchers.IO) {
                    apiService()
                        .verifyGooglePay(
                            payload.toString(),
                            receipt
                        )
                }
                // Only an OK response counts as success; a null or non-OK response throws an
                // ApiCodeException carrying the server status and msg, which ends in onFailure.
                if (response?.isOk() == true) {

                    // The profile refresh finishes before the sku is returned, so purchaseResult
                    // fires after LoginLogic has saved fresh user info when that refresh succeeds;
                    // an exception thrown there also fails verification.
                    fetchUserInfo()
                    sku
                } else {
                    throw ApiCodeException(
                        response?.status,
                        App.instance.getString(R.string.request_failed) + response?.msg
                    )
                }
            }.onSuccess {
                // Both branches dismiss the dialog shown at the start, so it does not stay open
                // after either outcome.
                loadingChange.dismissDialog.setValue(true)
                purchaseResult.setValue(it)
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(it))
            }
        }
    }

    /**
     * Waits one second, then reloads the user profile; it is saved only when the response is OK
     * and has a result, otherwise nothing happens.
     */
    private suspend fun fetchUserInfo() {
        val response = withContext(Dispatchers.IO) {
            // Runs the one second wait and the request on the Dispatchers.IO context.
            delay(1000)
            apiService().getUserInfo()
        }
        if (response?.isOk() == true) {
            response.result?.let { LoginLogic.saveUserInfo(it) }
        }
    }


    fun addGold() {
        launchRequest(
            request = {
                apiService().addGold(1)
            },
            onSuccess = {
                addCoin.setValue(it)
            },
            onError = {
                errorLiveData.setValue(it)
            },
            showLoading = true,
        )
    }

    /**
     * Submits an order for the combo using the current language, the combo's currency and gpPrice,
     * and the channel "google", sending s after it has been reformatted.
     */
    fun applyOrder(combo:ComboBeans.ComboBean,s:String,materialTableId:String,materialId:String) {
        viewModelScope.launch {

            kotlin.runCatching {
                loadingChange.showDialog.setValue(
                    App.instance.getString(
                        R.string.common_loading
                    )
                )
                // s is rebuilt into three underscore-separated fields; trailing empty pieces are
                // not counted.
                val strArray = s.split("_")
                //获取有效长度的字符串
                val result = strArray.dropLastWhile { it.isEmpty() }
                val sb = StringBuilder()
                // With more than three pieces, the first three are joined with underscores and the
                // rest are appended with dots, e.g. "a_b_c_d_e" becomes "a_b_c.d.e".
                if (result.size>3){
                    for (i in result.indices){
                        if (i==0){
                            sb.append(result[i]).append("_")
                        }else if (i==1){
                            sb.append(result[i]).append("_")
                        }else if (i==2){
                            sb.append(result[i])
                        }else{
                            sb.append(".").append(result[i])
                        }
                    }
                }else if (result.size==1){
                    // A single piece is padded with two filler fields, e.g. "a" becomes "a_无_无".
                    sb.append(result[0]).append("_无").append("_无")

                }else if (result.size==2){
                    // With two pieces, the original s gets one filler field, e.g. "a_b" becomes
                    // "a_b_无".
                    sb.append(s).append("_无")
                }else{
                    // Exactly three pieces, or none when s is empty, send s unchanged.
                    sb.append(s)
                }
                val response = withContext(Dispatchers.IO) {
                    apiService().submitOrder(
                        combo.id.toString(),
                        LanguageUtil.getLanguage(),
                        combo.currency_identify,
                        combo.gpPrice,
                        "google",
                        sb.toString(),
                        materialTableId,
                        materialId
                    )
                }
                // An OK response with a null result also counts as failure, so order is only set
                // with a non-null OrderBean.
                if (response != null && response.isOk() && response.result!=null) {
                    response.result
                } else {
                    throw ApiCodeException(
                        response?.status,
                        App.instance.getString(R.string.request_failed) + response?.msg
                    )
                }
            }.onSuccess {
                loadingChange.dismissDialog.setValue(true)
                order.setValue(it)
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorLiveData.setValue(ExceptionHandler.handleException(it))
            }
        }
    }
}
