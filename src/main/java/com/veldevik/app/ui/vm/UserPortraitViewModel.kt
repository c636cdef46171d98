/*
 * Runs three network requests through launchRequest and sends each result to a private success or
 * error handler, which sets a LiveData that the UI observes through the getters. AB test config is
 * split into flat numeric entries and the "1000" sub-map, and both are written to MMKV before
 * abTestLiveData turns true. A failed portrait load posts an empty bean, so observers still get a
 * value. A save only posts true, and save errors go to errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.UserPortraitBean
import com.veldevik.app.common.utils.MMKVUtils

/**
 * @Description: 用户画像 ViewModel
 */
class UserPortraitViewModel : BaseViewModel() {

    private val userPortraitLiveData = MutableLiveData<UserPortraitBean>()
    private val saveSuccessLiveData = MutableLiveData<Boolean>()
    // 标记 AB 测试配置是否拉取成功
    private val abTestLiveData = MutableLiveData<Boolean>()

    private fun onSaveSuccess(it: UserPortraitBean) {
        saveSuccessLiveData.value = true
    }

    private fun onSaveError(it: String) {
        errorLiveData.value  = it
    }

    private fun onAbTestLoaded(allItems: Map<String, Any?>) {
        val versionVasSource = mutableMapOf<String, Int>()
        var specialNode: Map<String, Int>? = null

        // For {"a": 2.0, "1000": {"1": 3}, "b": "x"}, versionVasSource becomes {a=2} and
        // specialNode becomes {1=3}, while the string value under "b" is dropped.
        for ((k, value) in allItems) {
            when (value) {
                is Number -> versionVasSource[k] = value.toInt()
                is Map<*, *> -> {
                    // 仅 k == "1000" 的子 map 转为 Int 值保存
                    if (k == "1000") {
                        specialNode = (value as Map<String, Number>).mapValues { it.value.toInt() }
                    }
                }
            }
        }

        // ① 存进 MMKV：KEY_VERSION_AB_TEST_SOURCE
        MMKVUtils.putObject("KEY_VERSION_AB_TEST_SOURCE", versionVasSource)

        // ② 存进 MMKV：KEY_SPECIAL_AB_TEST_1000
        specialNode?.let { sub ->
            MMKVUtils.putObject("KEY_SPECIAL_AB_TEST_1000", sub)
            val field1 = sub["1"]
        }

        // This is set only after both MMKV writes, so an observer reacting to true can read the
        // stored values.
        abTestLiveData.value = true
    }

    private fun onAbTestError(it: String) {
        abTestLiveData.value = false
    }

    // 拉到画像后，把 VM 暴露的 liveData 设值
    private fun onPortraitLoaded(it: UserPortraitBean) {
        userPortraitLiveData.value = it
    }

    // 拉取画像失败时下发空画像
    private fun onPortraitError(it: String) {
        // An empty list with 0 gives observers a value to render on failure, so they are not left
        // waiting.
        userPortraitLiveData.value = UserPortraitBean(emptyList(), 0)
    }


    /** 拉取 AB 测试配置 */
    fun loadAbTestItems() {
        launchRequest(
            { apiService().getAbTestItems() },
            { onAbTestLoaded(it) },
            { onAbTestError(it) }
        )
    }

    fun getAbTestLiveData(): MutableLiveData<Boolean> {
        return abTestLiveData
    }

    fun getSaveSuccessLiveData(): MutableLiveData<Boolean> {
        return saveSuccessLiveData
    }

    /** 拉取用户画像列表 */
    fun loadUserPortrait() {
        launchRequest(
            { apiService().getUserPortraits() },
            { onPortraitLoaded(it) },
            { onPortraitError(it) },
            false
        )
    }

    fun getUserPortraitLiveData(): MutableLiveData<UserPortraitBean> = userPortraitLiveData

    /**
     * The bean returned on success is not used; only saveSuccessLiveData is set to true.
     */
    fun saveUserPortrait(type: Int,choice: String) {
        launchRequest(
            { apiService().saveUserChoice(type,choice) },
            { onSaveSuccess(it) },
            { onSaveError(it) },
            true
        )
    }

}
