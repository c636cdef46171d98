/*
 * Pages through the user's messages and marks single messages read, posting results to two
 * LiveData fields. page is the cursor: a first load resets it, and only a delivered page advances
 * it.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.MessageItemBean

class MessageViewModel : BaseViewModel() {

    /**
     * The next page to request. A first load resets it to 1.
     */
    var page = 1
    val messageListLiveData = MutableLiveData<ListDataUiState<MessageItemBean>>()

    /** The message that the server marked read. */
    val readLiveData = MutableLiveData<MessageItemBean>()

    fun loadMessages(first: Boolean = false) {
        if (first) {
            page = 1
        }
        // A failed request leaves page unchanged, so the next call asks for the same page; an
        // empty page reports hasMore false.
        launchRequest({ apiService().msgList(page) }, { messages ->
            page++
            messageListLiveData.value = ListDataUiState(
                isSuccess = true,
                isRefresh = first,
                isEmpty = messages.isEmpty(),
                hasMore = messages.isNotEmpty(),
                isFirstEmpty = first && messages.isEmpty(),
                listData = messages
            )
        }, {
            messageListLiveData.value = ListDataUiState(isSuccess = false, errMessage = it, isRefresh = first)
        })
    }

    fun readMessage(message: MessageItemBean) {
        launchRequest({ apiService().markMessageRead(message.id) }, {
            // Status 1 is set on the caller's own object only after the server accepts, and that
            // same object is then posted.
            message.status = 1
            readLiveData.value = message
        })
    }
}
