/*
 * Three-state result wrapper. Loading and Error carry only a message and are typed
 * ResultState<Nothing>, so with out T they fit any ResultState<T>; Success carries the data.
 */
package com.veldevik.app.ui.vm

sealed class ResultState<out T> {
    companion object {
        fun <T> success(data: T): ResultState<T> = Success(data)
        fun <T> error(error: String): ResultState<T> = Error(error)
        fun <T> loading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<T>(val data: T) : ResultState<T>()
    data class Error(val error: String) : ResultState<Nothing>()
}
