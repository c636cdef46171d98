package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.net.exception.ExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs request in the view model's scope. A response whose isOk() holds gives its result to
 * onSuccess; any other response gives its msg to onError, and a thrown error its message from
 * ExceptionHandler. With showLoading, loadingChange shows loadingText until the request ends.
 */
fun <T> BaseViewModel.launchRequest(
    request: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (String) -> Unit = { errorLiveData.value = it },
    showLoading: Boolean = false,
    loadingText: String = ""
): Job = viewModelScope.launch {
    if (showLoading) loadingChange.showDialog.value = loadingText
    val response = try {
        request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (showLoading) loadingChange.dismissDialog.value = true
        onError(ExceptionHandler.handleException(e))
        return@launch
    }
    if (showLoading) loadingChange.dismissDialog.value = true
    if (response.isOk()) onSuccess(response.result) else onError(response.msg ?: "")
}

/** launchRequest that posts its outcome to liveData as a ResultState. */
fun <T> BaseViewModel.requestWithState(
    request: suspend () -> BaseResponse<T>,
    liveData: MutableLiveData<ResultState<T>?>,
    showLoading: Boolean = false,
    loadingText: String = ""
): Job = launchRequest(
    request,
    { liveData.value = ResultState.success(it) },
    { liveData.value = ResultState.error(it) },
    showLoading,
    loadingText
)
