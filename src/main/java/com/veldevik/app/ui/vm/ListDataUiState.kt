/*
 * Holds the result of loading a list page for the UI: success or error text, refresh or load-more,
 * emptiness flags and the items. Only listData can be reassigned, and toString prints most of the
 * fields.
 */
package com.veldevik.app.ui.vm

data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    var listData: List<T> = ArrayList(),
    /** The state answers a load of a further page (MainAIToolsViewModel.loadAllAITools). */
    val isLoadMore: Boolean = false,
) {
    override fun toString(): String {
        return "ListDataUiState(isSuccess=" + this.isSuccess + ", errMessage=" + this.errMessage + ", isRefresh=" + this.isRefresh + ", isEmpty=" + this.isEmpty + ", hasMore=" + this.hasMore + ", isFirstEmpty=" + this.isFirstEmpty + ", listData=" + this.listData + ")"
    }
}
