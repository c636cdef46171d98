/*
 * Loads the data for an AI tools screen: the current user, a message count, and a tool list split
 * into large-picture and small-picture items. Each loader goes through BaseViewModel.launchRequest
 * and publishes to its own LiveData. loadAllAITools takes the first record whose type is
 * "function", puts the entries with a non-empty linkfile into a ListDataUiState for the
 * large-picture list and the rest into a plain list, and posts the pair to splitData, on failure
 * as well.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.bean.http.UserBean
import com.veldevik.app.common.utils.TDAnalyticsUtil
import com.veldevik.app.ui.LoginLogic

class MainAIToolsViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<UserBean>()
    val msgCount = MutableLiveData<Int>()
    val splitData = MutableLiveData<AIToolsSplitBigSmallData>()

    /**
     * Pairs the paged large-picture state with the small-picture items so that one observer
     * receives both halves of a single response.
     */
    data class AIToolsSplitBigSmallData(
        val bigPicData: ListDataUiState<MainFunctionContent>,
        val smallPicData: List<MainFunctionContent>
    )

    /**
     * Errors are ignored; the VIP property is read after saveUserInfo has stored the fetched user,
     * and userInfo is set last.
     */
    fun fetchUserInfo() {
        launchRequest(
            request = { apiService().getUserInfo() },
            onSuccess = { user ->
                LoginLogic.saveUserInfo(user)
                TDAnalyticsUtil.reportProperty("vip_state", if (LoginLogic.isVip()) 1 else 0)
                userInfo.value = user
            },
            onError = { }
        )
    }
    fun loadAllAITools(isLoadMore: Boolean) {
        launchRequest(
            request = { apiService().mainAiTools() },
            onSuccess = { list ->
                val result = if (list.isNotEmpty()) {
                    // Only the first record of type "function" is used; any other records in the
                    // list are ignored.
                    val record = list.find { it.type == "function" }
                    if (record != null) {
                        // 没有 linkfile 的内容作为小图
                        val smallWH = record.content!!.filter {
                            // Example: a null linkfile gives null ?: false, negated to true, so
                            // the item is small; an empty string also lands small; "x" lands big.
                            !(it.linkfile?.isNotEmpty() ?: false)
                        }
                        // 其余的内容作为大图
                        val bigWH = record.content.minus(smallWH.toSet())
                        // isEmpty checks the whole record content, so a record with only small
                        // items yields isEmpty false with an empty listData.
                        AIToolsSplitBigSmallData(
                            ListDataUiState(
                                isSuccess = true,
                                isLoadMore = isLoadMore,
                                isRefresh = !isLoadMore,
                                isEmpty = record.content.isEmpty(),
                                hasMore = false,
                                listData = bigWH
                            ),
                            smallWH
                        )
                    } else {
                        // A missing function record and an empty response both give an empty
                        // refresh state, with isRefresh true even on load more.
                        AIToolsSplitBigSmallData(
                            ListDataUiState(
                                isSuccess = true,
                                isLoadMore = isLoadMore,
                                isRefresh = true,
                                isEmpty = true,
                                hasMore = false,
                                listData = arrayListOf()
                            ),
                            emptyList()
                        )
                    }
                } else {
                    AIToolsSplitBigSmallData(
                        ListDataUiState(
                            isSuccess = true,
                            isLoadMore = isLoadMore,
                            isRefresh = true,
                            isEmpty = true,
                            hasMore = false,
                            listData = arrayListOf()
                        ),
                        emptyList()
                    )
                }
                splitData.postValue(result)
            },
            onError = {
                splitData.postValue(createErrorData(it, isLoadMore))
            },
        )
    }
    /**
     * Fields not passed here, such as isRefresh and hasMore, take ListDataUiState's own defaults.
     */
    private fun createErrorData(msg: String, isLoadMore: Boolean): AIToolsSplitBigSmallData {
        return AIToolsSplitBigSmallData(
            ListDataUiState(
                isSuccess = false,
                errMessage = msg,
                isLoadMore = isLoadMore,
                listData = arrayListOf()
            ),
            emptyList()
        )
    }
    /**
     * No onError is given, so failures get launchRequest's default handling.
     */
    fun loadMsgCount() {
        launchRequest(
            request = { apiService().getMsgCount() },
            onSuccess = { msgCount.value = it }
        )
    }
}
