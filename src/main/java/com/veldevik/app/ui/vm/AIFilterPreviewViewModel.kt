/*
 * Drives an AI filter preview screen: it pages material lists, loads one template, reports
 * favourites and usage, and turns a picked image into a server-side drawing task.
 * createAIFilterTask resizes or copies the image, uploads it through ossManager, sends it to one
 * of two endpoints chosen by bean.linkClass == 53, then stores a local work record and posts it to
 * drawDataLiveData or imageDataLiveData. The paging fields are filled by setPageEvent before
 * refreshMaterials reads them, and curPage advances only after a page loads. Loading dialogs and
 * errors go through the inherited loadingChange and errorLiveData.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.db.AIImageWorksManager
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

class AIFilterPreviewViewModel : BaseViewModel() {

    // --- Injected State ---
    var pushEvent: FirebasePushEvent? = null
    /**
     * Sent as the link class when listing materials; 53 is also the value createAIFilterTask tests
     * on bean.linkClass to pick the drawing path over the image path.
     */
    var linkClass: Int = 53

    // --- Pagination & Filter State ---
    var curPage: Int = 0
    /**
     * Stays 0 until setPageEvent copies the event's value, and getData sends it as it is.
     */
    var pageSize: Int = 0
    var type: Int = 0
    /**
     * Its ids become the comma-joined list sent with each page request.
     */
    var homeMaterialData: ArrayList<MaterialBean>? = null
    /**
     * Passed unchanged to getMaterialListPageRandom on every page.
     */
    var random: Int = 0

    // --- UI State ---
    var collectSuccess = MutableLiveData<String>()

    // --- Managers (Lazy) ---
    private val filterWorksManager by lazy { AIFilterWorksManager() }
    private val imageWorksManager by lazy { AIImageWorksManager() }
    /**
     * Used only by processImage to upload the single prepared file.
     */
    var ossManager = TencentOssManagerKt()

    // --- LiveData Output ---
    val selectedMaterial = MutableLiveData<MaterialBean>()
    val materialListLiveData = MutableLiveData<List<MaterialBean>>()
    val drawDataLiveData = MutableLiveData<AIDrawData>()
    val imageDataLiveData = MutableLiveData<AIImageData>()

    /**
     * Success posts an empty string, so observers react to the change itself and not to its
     * content.
     */
    fun collect(materialId: Int) {
        launchRequest(
            request = { apiService().collectTemplate(3, materialId) },
            onSuccess = { collectSuccess.value = "" },
            onError = { errorLiveData.value = it },
            showLoading = true
        )
    }

    /**
     * Looks only at filter works, keyed by the user id as a string; image works are not checked.
     */
    fun hasSavedFilterWorks(): Boolean {
        return filterWorksManager.hasPendingWorks(LoginLogic.getUserId().toString())
    }

    /**
     * Orchestrates the upload and creation task for AI Filter.
     */
    fun createAIFilterTask(bean: MaterialBean?, param: AIDrawParam) {
        // A null material returns before any loading dialog is shown, so the UI gets no callback.
        if (bean == null) return

        viewModelScope.launch {
            // Every throw below (empty upload, bad API status, scaling or database failure) falls
            // into onFailure, which also dismisses the dialog.
            runCatching {
                // 1. Show loading
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)

                // 2. Upload Image
                val file = processImage(param.imagePath, param)
                // An empty upload result is turned into an error with the upload-failed message.
                if (file.isEmpty()) throw RuntimeException(App.instance.getString(R.string.img_upload_fail))

                // 3. Prepare Params
                param.init_image = file[0].url
                // A null or empty description is replaced by a full-width comma, so the API never
                // gets empty text.
                val contentToUse = param.descContent.let { if (TextUtils.isEmpty(it)) "，" else it }

                // 4. API Dispatch
                val response = if (bean.linkClass == 53) {
                    apiService().putPaintingTask(
                        param.init_image, contentToUse, param.style, param.engine,
                        param.relevance, param.local_engine, param.ratio, param.txt,
                        param.iegibility, "5", 0, bean.id
                    )
                } else {
                    apiService().pDiagram(
                        param.init_image, contentToUse, param.style, param.engine,
                        param.relevance, param.local_engine, param.ratio, param.txt,
                        param.iegibility, "5", 0, bean.id
                    )
                }

                if (response.isOk()) {
                    // The local record is saved before returning, so onSuccess receives the stored
                    // work with its database id.
                    handleTaskCreationSuccess(bean, response.result!!, param)
                } else {
                    throw ApiCodeException(response.status, response.msg)
                }
            }.onSuccess { result ->
                loadingChange.dismissDialog.value = true

                // The cast matches the object built in handleTaskCreationSuccess, which tests the
                // same linkClass value.
                if (bean.linkClass == 53) {
                    drawDataLiveData.value = result as AIDrawData
                } else {
                    imageDataLiveData.value = result as AIImageData
                }
            }.onFailure { e ->
                errorLiveData.value = ExceptionHandler.handleException(e)
                loadingChange.dismissDialog.value = true
            }
        }
    }

    /**
     * Must run before refreshMaterials, or paging uses the defaults of 0.
     */
    fun setPageEvent(pageEvent: AIFilterPreviewEvent) {
        type = pageEvent.type
        curPage = pageEvent.curPage
        pageSize = pageEvent.pageSize
        random = pageEvent.random
        homeMaterialData = pageEvent.mHomeMaterialData
    }

    fun loadTemplates(templateId: Int) {
        launchRequest(
            request = { apiService().getMaterialById(templateId) },
            onSuccess = { selectedMaterial.value = it },
            onError = { errorLiveData.value = it },
            showLoading = true,
            loadingText = App.instance.getString(R.string.common_loading)
        )
    }

    fun refreshMaterials() {
        // Since a loaded page increments curPage, repeated calls walk forward page by page.
        getData(type, curPage)
    }

    /**
     * Wraps one MaterialCount with table id 23 in a list and sends it as JSON; no error handler is
     * given, and the result is ignored.
     */
    fun uploadEvent(id: Int, stepEmploy: String) {
        val list = ArrayList<MaterialCount>()
        val materialCount = MaterialCount()
        materialCount.id = id
        materialCount.materialTableId = 23
        materialCount.step = stepEmploy
        list.add(materialCount)

        launchRequest(
            request = { apiService().reportMaterialCount(GsonUtils.toJson(list)) },
            onSuccess = { }
        )
    }

    // --- Private Helpers ---

    private fun getData(type: Int, page: Int) {
        // A type of -1 means no filter, so the type is sent as null.
        val filterType = if (type == -1) null else type.toString()

        // On error curPage is set back to the requested page, so the next refresh asks for the
        // same page again.
        launchRequest(
            request = {
                apiService().getMaterialListPageRandom(
                    linkClass.toString(), filterType, null, page, pageSize, random,
                    getHomeMaterialIds()
                )
            },
            onSuccess = {
                curPage++
                materialListLiveData.value = it
            },
            onError = {
                curPage = page
                errorLiveData.value = it
            }
        )
    }

    private fun getHomeMaterialIds(): String? {
        return try {
            // Materials with ids 4 and 9 give "4,9"; a null or empty list gives null.
            homeMaterialData?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun hasLocalFile(path: String, fileName: String): Boolean {
        val dir = File(path)
        return File(dir, fileName).exists()
    }

    /**
     * The push fields are set on param before Gson serializes it below, so the stored JSON
     * includes them.
     */
    private suspend fun handleTaskCreationSuccess(
        bean: MaterialBean,
        result: AIDrawTaskResponse,
        param: AIDrawParam
    ): CommonWorkBean = withContext(Dispatchers.Default) {
        // True only when the injected push event carried a material.
        param.push_make = (pushEvent?.materialBean != null)
        param.pushActionData = pushEvent?.pushActionData
        param.intervalTime = result.intervalTime

        if (bean.linkClass == 53) {
            // New tasks start with state 0 and no accelerations; the row id returned by insertWork
            // is stored as an Int.
            AIDrawData().apply {
                createTime = System.currentTimeMillis()
                taskState = 0
                estimateTime = result.avg_finish_time
                taskId = result.task_id
                accelTimes = 0
                ratioId = param.ratio
                styleName = param.styleName
                userId = LoginLogic.getUserId()
                data = Gson().toJson(param)
                originalPath = param.originalPath
                id = filterWorksManager.insertWork(this).toInt()
            }
        } else {
            // Same record as the drawing branch, plus imageType 0, stored through the image works
            // manager.
            AIImageData().apply {
                createTime = System.currentTimeMillis()
                taskState = 0
                estimateTime = result.avg_finish_time
                taskId = result.task_id
                accelTimes = 0
                imageType = 0
                ratioId = param.ratio
                styleName = param.styleName
                userId = LoginLogic.getUserId()
                data = Gson().toJson(param)
                originalPath = param.originalPath
                id = imageWorksManager.insertWork(this).toInt()
            }
        }
    }

    private suspend fun processImage(imagePath: String, aIDrawParam: AIDrawParam): List<UploadFileBean> =
        withContext(Dispatchers.Default) {
            val list = ArrayList<UploadFileBean>()
            val bounds = BitmapUtil.getImageSize(imagePath)

            // Cap at 1280x1280 if very large
            if (bounds != null && bounds.height() * bounds.width() > 1638400) {
                val bitmap = BitmapUtil.decodeBitmap(imagePath)
                if (!BitmapUtil.isValid(bitmap)) {
                    throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist))
                }

                // The scaled copy is written under the AI draw directory with a jtk_ timestamp
                // name.
                val newBitmap = BitmapUtil.scaleBitmap(bitmap, 1280, 1280, true)
                val extension = FileUtil.getExtension(imagePath, "jpg")
                val tmpPath = FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + extension
                // Only a png extension keeps PNG; every other extension is saved as JPEG.
                val format = if ("png".equals(extension, ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

                // If saving fails, the original path is uploaded and recorded instead.
                if (BitmapUtil.saveBitmap(newBitmap, tmpPath, format)) {
                    aIDrawParam.originalPath = tmpPath
                    list.add(UploadFileBean(0, tmpPath, true, true))
                } else {
                    aIDrawParam.originalPath = imagePath
                    list.add(UploadFileBean(0, imagePath, true, true))
                }
                BitmapUtil.recycle(newBitmap)
            } else {
                val fileName = FileUtil.getFileName(imagePath)
                val localPath = FileUtil.getAIDrawPath()
                var resultPath = imagePath

                // The image is copied into the AI draw directory only when no file of that name
                // exists there; if one exists, or the copy fails, the original path is used.
                if (!hasLocalFile(localPath, fileName)) {
                    val extension = FileUtil.getExtension(imagePath, "jpg")
                    val tmpPath = FileUtil.getAIDrawPath() + File.separator + "jtk_" + System.currentTimeMillis() + "." + extension
                    if (FileUtil.copyFile(imagePath, tmpPath)) {
                        resultPath = tmpPath
                    }
                }
                list.add(UploadFileBean(0, resultPath, true, true))
                aIDrawParam.originalPath = resultPath
            }
            // The list always holds exactly one file, and the upload result is returned to
            // createAIFilterTask.
            ossManager.uploadFiles(App.instance, list)
        }
}
