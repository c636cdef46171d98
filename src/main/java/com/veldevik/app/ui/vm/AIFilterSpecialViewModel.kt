/*
 * Creates AI filter drawing tasks and loads the data the screen around them needs, through the
 * shared API service and LiveData. startTask runs one coroutine through an optional image upload,
 * task creation and an optional free-use call, then posts the result to successLiveData or an
 * error to errorLiveData. The loading dialog wraps that whole chain. The other requests push their
 * state into their own LiveData. A local works database is opened lazily by two methods, and
 * onCleared closes it.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.DiscountComboBean
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIFilterSpecialViewModel : BaseViewModel() {
    val materialsLiveData = MutableLiveData<ResultState<List<MaterialBean>>?>()
    val taskStateLiveData = MutableLiveData<ResultState<Any>?>()
    val comboLiveData = MutableLiveData<ResultState<List<DiscountComboBean>>?>()
    val successLiveData = MutableLiveData<AIFilterTaskSuccess>()
    var ossManager: TencentOssManagerKt = TencentOssManagerKt()
    /**
     * Stays null until ensureWorksAccess or saveWorkRecord creates it; onCleared closes it and
     * resets it to null.
     */
    var worksManager: AIFilterWorksManager? = null

    fun startTask(
        paramBean: MaterialBean?,
        param: AIDrawParam,
        isHighQuality: Boolean,
        isUse: Boolean
    ) {
        // The dialog is dismissed on both success and failure, so it cannot stay on screen after
        // the chain ends.
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                // A local image without a remote URL has to be uploaded before the task is created
                if (TextUtils.isEmpty(param.imagePath) || !TextUtils.isEmpty(param.init_image)) {
                    createTask(paramBean, param, isHighQuality, isUse)
                } else {
                    uploadImage(paramBean, param, isHighQuality, isUse)
                }
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                // The posted value carries the request param, with init_image filled when an
                // upload happened, together with the server's task response.
                successLiveData.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                // Failures from any step land here, including the upload error and
                // ApiCodeException, and are converted before posting.
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }

    private suspend fun uploadImage(
        paramBean: MaterialBean?,
        aiFilterParam: AIDrawParam,
        isHighQuality: Boolean,
        isUse: Boolean
    ): AIFilterTaskSuccess = withContext(Dispatchers.IO) {
        val imageUrlPath = aiFilterParam.imagePath
        val fileList = mutableListOf<UploadFileBean>()
        val imageRect = BitmapUtil.getImageSize(imageUrlPath)
        // Images larger than one megapixel are scaled down before uploading
        if (imageRect != null && imageRect.height() * imageRect.width() > 1000 * 1000) {
            val bitmap = BitmapUtil.decodeBitmap(imageUrlPath, 1000, 1000)
            val ext = FileUtil.getExtension(imageUrlPath, "jpg")
            // The timestamp in the name keeps repeated uploads from overwriting one temp file.
            val imagePath = FileUtil.getTempDir() + File.separator + "jtk_" + System.currentTimeMillis() + "." + ext
            // PNG input stays PNG and anything else is saved as JPEG; if saving fails, the
            // unscaled original is uploaded instead.
            if (BitmapUtil.saveBitmap(bitmap, imagePath, if ("png".equals(ext, true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)) {
                fileList.add(UploadFileBean(0, imagePath, true, true))
            } else {
                fileList.add(UploadFileBean(0, imageUrlPath, true, true))
            }
            // The scaled bitmap is recycled whether or not saving succeeded.
            BitmapUtil.recycle(bitmap)
        } else {
            fileList.add(UploadFileBean(0, imageUrlPath, true, true))
        }
        val urlBeans = ossManager.uploadFiles(App.instance, fileList)
        // An empty result means nothing was uploaded, so the task is aborted through startTask's
        // failure path.
        if (urlBeans.isEmpty()) {
            throw RuntimeException("upload fail")
        }
        // Only the first URL is used. It is written into the caller's param object, so the
        // returned success value carries it too.
        aiFilterParam.init_image = urlBeans[0].url
        createTask(paramBean, aiFilterParam, isHighQuality, isUse)
    }

    private suspend fun createTask(
        paramBean: MaterialBean?,
        aiFilterParam: AIDrawParam,
        isHighQuality: Boolean,
        isUse: Boolean
    ): AIFilterTaskSuccess {
        val descContent = aiFilterParam.descContent
        val response = apiService().putPaintingTask(
            aiFilterParam.init_image,
            if (TextUtils.isEmpty(descContent)) "，" else descContent,
            aiFilterParam.style,
            aiFilterParam.engine,
            aiFilterParam.relevance,
            aiFilterParam.local_engine,
            aiFilterParam.ratio,
            aiFilterParam.txt,
            aiFilterParam.iegibility,
            "5",
            if (isHighQuality) 1 else 0,
            paramBean?.id ?: 0
        )
        // A non-ok status or a missing result is turned into an exception carrying the server's
        // status and message.
        if (!response.isOk || response.result == null) {
            throw ApiCodeException(response.status, response.msg)
        }
        // With isUse false the task result is returned at once; with isUse true an extra
        // getFreePreserve call runs first.
        if (!isUse) {
            return AIFilterTaskSuccess(aiFilterParam, response.result!!)
        }
        return useTypeFreeTimes(aiFilterParam, response.result!!)
    }

    private suspend fun useTypeFreeTimes(
        aiFilterParam: AIDrawParam,
        response: AIDrawTaskResponse
    ): AIFilterTaskSuccess = withContext(Dispatchers.IO) {
        val resultModel = apiService().getFreePreserve(TargetType.TARGET_AI_FILTER.value)
        // Both branches build the same value, so a non-ok response here does not fail the task,
        // though an exception thrown by the call still would.
        if (resultModel.isOk) {
            AIFilterTaskSuccess(aiFilterParam, response)
        } else {
            AIFilterTaskSuccess(aiFilterParam, response)
        }
    }

    fun uploadEvent(workId: Int, step: String) {
        // The report is a one-element list serialized to JSON; its request state goes to
        // taskStateLiveData.
        val counts: MutableList<MaterialCount?> = ArrayList()
        val count = MaterialCount()
        count.id = workId
        count.materialTableId = 23
        count.step = step
        counts.add(count)
        requestWithState({
            apiService().reportMaterialCount(GsonUtils.toJson(counts))
        }, taskStateLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        // Closing here releases the database when the ViewModel is destroyed, and nulling lets a
        // later call recreate it.
        if (this.worksManager != null) {
            worksManager?.closeDatabase()
            worksManager = null
        }
    }

    fun getAIFilter(categoryId: Int) {
        requestWithState({
            // Requests page 1 with at most 100 items, so a category with more items is cut at 100.
            apiService().getMaterialListV7("53", categoryId.toString(), null, 1, 100)
        }, materialsLiveData, true, App.instance.getString(R.string.common_loading))
    }

    /**
     * Opens the works database if needed and reports whether the current user, looked up by id as
     * a string, has pending works.
     */
    fun ensureWorksAccess(): Boolean {
        if (worksManager == null) {
            worksManager = AIFilterWorksManager()
        }
        return worksManager?.hasPendingWorks(LoginLogic.getUserId().toString()) ?: false
    }

    fun loadFunctionCombo() {
        requestWithState({ apiService().getVipPopupCombos(6) }, comboLiveData, true)
    }

    fun saveWorkRecord(work: AIDrawData?): Long {
        if (worksManager == null) {
            worksManager = AIFilterWorksManager()
        }
        // Creates the manager if needed and returns the Long produced by insertWork.
        return worksManager!!.insertWork(work)
    }

    /**
     * Pairs the request param with the server response so observers get both in one value.
     */
    data class AIFilterTaskSuccess(
        val param: AIDrawParam,
        val result: AIDrawTaskResponse
    )
}
