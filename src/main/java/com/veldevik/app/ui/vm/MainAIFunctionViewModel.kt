/*
 * Supplies the home-page function entries and the custom template info to the UI through LiveData,
 * each loaded by BaseViewModel.launchRequest; loadData sends its failures to errorMessage, while
 * loadCustomTemplate uses the inherited errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.bean.http.MainFunctionData

class MainAIFunctionViewModel : BaseViewModel() {
    val functions = MutableLiveData<List<MainFunctionData>>()
    val errorMessage = MutableLiveData<String>()
    val customTemplate = MutableLiveData<CustomTemplateBean>()

    /**
     * Shows a blocking loading dialog. Failures go to the shared errorLiveData, not
     * errorMessage.
     */
    fun loadCustomTemplate() {
        launchRequest(
            request = { apiService().getCustomTemplateInfo() },
            onSuccess = { bean -> customTemplate.value = bean },
            onError = { msg -> errorLiveData.value = msg },
            showLoading = true,
            loadingText = App.instance.getString(R.string.common_loading)
        )
    }
    /**
     * Runs without a loading dialog, and the list and its error go to separate LiveData so
     * observers can handle them apart.
     */
    fun loadData() {
        launchRequest(
            request = { apiService().getHomepageFunctions() },
            onSuccess = { functions.value = it },
            onError = { errorMessage.value = it },
        )
    }
}
