/*
 * Loads page after page of face-swap templates for one of three categories, chosen by loadState,
 * and publishes them through LiveData. Set loadState and page before calling loadTemplateType.
 * That call runs loadData through launchRequest and posts either the list to templates or the
 * message to errorMessage. Which endpoint is used depends on an A/B config read once at
 * construction.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.MainSwapTemplateBean
import com.veldevik.app.common.abtest.ABTestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 模板换脸列表
 */
class TemplateSwapTypeViewModel : BaseViewModel() {
    /**
     * 0 selects the singleFaceType endpoints, 1 the picFaceType endpoints, and any other value the
     * doubleFaceType endpoints.
     */
    var loadState = 0

    var page: Int = 1
    val templates = MutableLiveData<List<MainSwapTemplateBean>>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Set only in init, and stays false when no config is returned.
     */
    private var version210Enabled = false

    init {
        // 获取2.10版本配置
        val config = ABTestManager.getVersionConfig("210") as ABTestManager.Version210?
        if (config != null) {
            version210Enabled = config.horizontalPreview
        }
    }
    /**
     * Each branch asks for page with a size of 100 on the IO dispatcher. For example, loadState 1
     * with the flag on calls picFaceType210(page, 100).
     */
    private suspend fun loadData(): BaseResponse<List<MainSwapTemplateBean>> {
        return withContext(Dispatchers.IO) {
            when (loadState) {
                0 -> {
                    if (version210Enabled) {
                        apiService().singleFaceType210(page, 100)
                    } else {
                        apiService().singleFaceType(page, 100)
                    }
                }

                1 -> {
                    if (version210Enabled) {
                        apiService().picFaceType210(page, 100)
                    } else {
                        apiService().picFaceType(page, 100)
                    }
                }

                else -> {
                    if (version210Enabled) {
                        apiService().doubleFaceType210(page, 100)
                    } else {
                        apiService().doubleFaceType(page, 100)
                    }
                }
            }
        }
    }

    fun loadTemplateType() {
        launchRequest({ loadData() }, { data ->
                this.templates.postValue(data)
            }, {
                errorMessage.postValue(it)
            }
        )
    }
}
