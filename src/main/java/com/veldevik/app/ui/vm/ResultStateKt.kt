/*
 * Extensions that wrap outcomes in ResultState and publish them with postValue, so they can be
 * called from any thread. Failures become an Error that holds a message string.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData

import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.net.exception.ExceptionHandler

fun <T> MutableLiveData<ResultState<T>>.postSuccess(data: T) {
    postValue(ResultState.success(data))
}

/**
 * The message comes from ExceptionHandler.handleException for the thrown input.
 */
fun <T> MutableLiveData<ResultState<T>>.postError(input: Throwable) {
    postValue(ResultState.error(ExceptionHandler.handleException(input)))
}

/**
 * Posts Success with results.result when isOk() is true, and otherwise posts Error with
 * results.msg.
 */
fun <T> MutableLiveData<ResultState<T>>.postResult(results: BaseResponse<T>) {
    postValue(
        when (results.isOk()) {
            true -> {
                ResultState.success(results.result)
            }
            else -> {
                ResultState.error(results.msg)
            }
        }
    )
}
