/*
 * Runs the AI photo template preview screen: it turns a chosen photo and template into a
 * server-side generation task, polls task status, and pages through template lists. In
 * startMakeTask a photo goes through a face check, then downscaling, then upload, then task
 * creation, and finally a database insert in buildTask. startMakeTaskNoCheck skips the first two
 * of those steps. Results reach the UI only through the LiveData fields; failures go to
 * errorLiveData, and some also set a flag. The paging fields must be filled by initPageEvent
 * before reloadData, since getData reads them as they stand.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoExtraInfo
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskResult
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.common.ext.detectFaceCount
import com.veldevik.app.common.ext.uploadImage
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.db.FaceAuditDBManager
import com.veldevik.app.db.ImageCheckDBManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.SaveLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The database managers and the upload manager are lazy, so none is built until a method that uses
 * it first runs.
 */
class AIPhotoTemplatePreviewViewModel : BaseViewModel() {
    private val ossManager: TencentOssManagerKt by lazy { TencentOssManagerKt() }
    private val imageCheckDb: ImageCheckDBManager by lazy { ImageCheckDBManager() }
    private val faceAuditDb: FaceAuditDBManager by lazy { FaceAuditDBManager() }
    private val aiPhotoTaskDb: AIPhotoTaskDBManager by lazy { AIPhotoTaskDBManager() }

    /**
     * Paging state read by getData. These stay at 0 or null until initPageEvent copies them from
     * the page event.
     */
    var type = 0
    var page = 0
    var pageSize = 0
    var random = 0
    var homePhotoData: ArrayList<IDPhotoTemplateType>? = null
    /**
     * When set, buildTask records whether this push carried a photo template and stores its action
     * data in the task's extra JSON.
     */
    var pushEvent: FirebasePushEvent? = null

    // LiveData

    val taskLiveData = MutableLiveData<AIPhotoTask>()
    val checkResultLiveData = MutableLiveData<Boolean>()
    val templateLiveData = MutableLiveData<IDPhotoTemplateType>()
    val imageCheckFailedLiveData = MutableLiveData<Boolean>()
    val uploadingLiveData = MutableLiveData<Boolean>()
    val templateListLiveData = MutableLiveData<List<IDPhotoTemplateType>>()
    var messageLiveData: MutableLiveData<String> = MutableLiveData()

    // ==================== Helper函数 ====================

    /**
     * 处理图片：压缩到720px以内
     * @return 处理后的图片路径
     */
    private suspend fun processImage(path: String): String =
        withContext(Dispatchers.IO) {
            // The size is read without any resizing, so images already within bounds skip decoding
            // entirely. For example, 700x500 returns the original path, while 1080x720 is resized.
            val size = BitmapUtil.getImageSize(path)
            val w = size.width()
            val h = size.height()

            if (w <= MAX_IMAGE_SIZE && h <= MAX_IMAGE_SIZE) {
                return@withContext path
            }

            val ext = FileUtil.getExtension(path, "jpg")
            val resizedBmp = BitmapUtil.decodeBitmap(
                path,
                MAX_IMAGE_SIZE,
                MAX_IMAGE_SIZE
            )
            val fileName = FileUtil.getFileName(path, false)
            // The copy is named ai_<original name>.<ext> in the app image directory. Processing a
            // second file with the same name overwrites the earlier copy.
            val rePath = "${FileUtil.getImageDir()}${File.separator}ai_$fileName.$ext"

            // Only a png extension keeps PNG; every other extension, including the jpg default, is
            // written as JPEG.
            val fmt = if (ext.equals("png", ignoreCase = true)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }

            // If saving fails, the original path is returned, so the caller uploads the full-size
            // file rather than failing.
            val result =
                if (BitmapUtil.saveBitmap(resizedBmp, rePath, fmt)) rePath else path
            // The scaled bitmap is recycled whether or not the save succeeded, because only the
            // file path leaves this function.
            BitmapUtil.recycle(resizedBmp)
            result
        }

    /**
     * 创建单张照片任务
     */
    private suspend fun createSinglePhotoTask(
        orgPath: String,
        imageUrl: String,
        type: IDPhotoTemplateType,
        onlyFace: Boolean,
        isFree: Boolean
    ): AIPhotoTask = withContext(Dispatchers.IO) {
        // onlyFace is sent as 1 or 0. The second-to-last argument is always null here.
        val createRsp = apiService().createRealsTask(
            type.id,
            imageUrl,
            null,
            if (onlyFace) 1 else 0
        )

        // uploadingLiveData is false for a rejected create and true for an accepted one. It is
        // posted before the throw or the database insert, so observers hear about it first.
        if (!createRsp.isOk) {
            uploadingLiveData.postValue(false)
            throw ApiCodeException(createRsp.status, createRsp.msg)
        }

        uploadingLiveData.postValue(true)
        val task = buildTask(createRsp, orgPath, type)
        // isFree only decides whether useTypeFreeTimes is called; the same task object is returned
        // either way.
        if (isFree) { //免费的情况需要消耗掉次数
            useTypeFreeTimes(task)
        } else {
            task
        }
    }

    /**
     * Calls getFreePreserve for the AI photo target and returns the given task unchanged.
     */
    private suspend fun useTypeFreeTimes(task: AIPhotoTask): AIPhotoTask {
        val response = apiService().getFreePreserve(TargetType.TARGET_AI_PHOTO.value)
        return task
    }

    /**
     * 构建AIPhotoTask并写入DB
     */
    private fun buildTask(
        createRsp: BaseResponse<AIPhotoTaskResult>,
        orgPath: String,
        type: IDPhotoTemplateType
    ): AIPhotoTask {
        val body = createRsp.result
        val task = AIPhotoTask()

        // Template naming, timing hints from the create response and push-origin data are packed
        // into one JSON string on the task.
        task.extra = GsonUtils.toJson(
            AIPhotoExtraInfo(
                type.name,
                type.add_time,
                body.intervalTime,
                body.avg_finish_time,
                type.type_name,
                type.typeClass,
                "",
                pushEvent?.photoTemplate != null,
                pushEvent?.pushActionData
            )
        )
        task.taskId = body.reals_id
        task.orgPath = orgPath
        task.typeId = type.id
        task.coverPath = type.real_img
        task.createTime = System.currentTimeMillis()
        task.userId = LoginLogic.getUserId()
        task.gender = type.gender
        task.name = type.report_name
        // The row id returned by the insert is narrowed to Int and stored on the task, so the
        // posted task refers to its database row.
        task.id = aiPhotoTaskDb.insert(task).toInt()

        return task
    }

    // ==================== 公开方法 ====================

    /**
     * 开始制作任务
     */
    fun startMakeTask(
        path: String,
        curTemplate: IDPhotoTemplateType,
        onlyFace: Boolean,
        isFreeType: Boolean
    ) {
        viewModelScope.launch {
            runCatching {
                // 1. 验证
                val faceCount = detectFaceCount(App.instance, path)
                // A face count of zero or less means the image check rejected the image. Code -2 is
                // what onFailure tests to raise imageCheckFailedLiveData.
                if (faceCount <= 0) {
                    // The message comes from a resource string. The code -2 is what the failure
                    // branch checks.
                    throw ApiCodeException(-2, App.instance.getString(R.string.wsbdrn))
                }
                // 4. 处理图片
                val filePath = processImage(path)
                // 5. 上传
                val uploadFile = uploadImage(filePath, ossManager)
                if (uploadFile.isEmpty()) {
                    // An empty upload result counts as a failure with code -3. When uploads
                    // succeed, only the first entry's URL is used.
                    throw ApiCodeException(-3, App.instance.getString(R.string.img_upload_fail))
                }
                // 6. 创建任务
                // The task records the caller's original path, not the scaled copy. The scaled
                // copy is only what gets uploaded.
                createSinglePhotoTask(path, uploadFile[0].url, curTemplate, onlyFace, isFreeType)
            }.onSuccess {
                taskLiveData.postValue(it)
            }.onFailure { error ->
                if (error is ApiCodeException && error.code == -2) {
                    imageCheckFailedLiveData.postValue(true)
                }
                errorLiveData.postValue(ExceptionHandler.handleException(error))
            }
        }
    }

    /** 无需检查 */
    fun startMakeTaskNoCheck(
        path: String,
        curTemplate: IDPhotoTemplateType,
        onlyFace: Boolean,
        isFreeType: Boolean
    ) {
        viewModelScope.launch {
            runCatching {
                // 3. 上传
                val uploadFile = uploadImage(path, ossManager)
                if (uploadFile.isEmpty()) {
                    throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }
                createSinglePhotoTask(path, uploadFile[0].url, curTemplate, onlyFace, isFreeType)
            }.onSuccess {
                taskLiveData.postValue(it)
            }.onFailure { error ->
                errorLiveData.postValue(ExceptionHandler.handleException(error))
            }
        }
    }

    /** Clears the upload state of the task that was just handed on. */
    fun resetTaskState() {
        // Uses setValue, so it has to be called on the main thread.
        uploadingLiveData.value = null
    }

    /**
     * Runs the query on the calling thread and returns the current user's first task with
     * taskState 0, or null if there is none.
     */
    fun findPendingTask(): AIPhotoTask? =
        aiPhotoTaskDb.queryByUserId(LoginLogic.getUserId()).find { it.taskState == 0 }

    /**
     * 检查任务状态
     */
    fun checkTaskState(task: AIPhotoTask) {
        viewModelScope.launch {
            // The loading dialog is dismissed in both the success and failure branches, so it
            // never stays open after the check.
            loadingChange.showDialog.postValue(App.instance.getString(R.string.getting_results))
            runCatching {
                val res = withContext(Dispatchers.IO) {
                    apiService().getRealTaskStatus(task.taskId.toString())
                }
                // The check reports true only when the response is OK and the status equals 1. Any
                // other status gives false, not an error.
                res.isOk && res.result.status == 1
            }.onSuccess {
                loadingChange.dismissDialog.postValue(true)
                checkResultLiveData.postValue(it)
            }.onFailure { error ->
                loadingChange.dismissDialog.postValue(true)
                errorLiveData.postValue(ExceptionHandler.handleException(error))
            }
        }
    }

    /**
     * On success an empty string is posted to messageLiveData, which acts as a completion signal
     * rather than text.
     */
    fun collect(id: Int) {
        launchRequest(
            { apiService().collectTemplate(4, id) },
            { messageLiveData.postValue("") },
            {
                errorLiveData.postValue(it)
            },
            true
        )
    }

    fun getPhotoInfo(photoId: Int) {
        launchRequest(
            { apiService().portraitInfo(photoId) },
            { templateLiveData.postValue(it) },
            {
                // Null is posted on failure, so observers of templateLiveData also hear that the
                // load ended.
                templateLiveData.postValue(null)
                errorLiveData.postValue(it)
            },
            true, App.instance.getString(R.string.common_loading)
        )
    }

    /**
     * Must be called before reloadData, because getData reads type, page, pageSize, random and
     * homePhotoData from these fields.
     */
    fun initPageEvent(pageEvent: AIFilterPreviewEvent) {
        type = pageEvent.type
        page = pageEvent.curPage
        pageSize = pageEvent.pageSize
        random = pageEvent.random
        homePhotoData = pageEvent.mHomePhotoData
    }

    fun reloadData() {
        getData(type, page)
    }

    private fun getData(type: Int, page: Int) {
        // A type of -1 sends no type filter at all. Any other value is sent as its decimal string.
        val topType = if (type == -1) null else type.toString()
        launchRequest(
            {
                apiService().getIDPhotoTemplatesRealRandom(
                    1,
                    topType,
                    page,
                    pageSize,
                    random.toString(),
                    homePhotoData.joinTemplateIds()
                )
            },
            {
                // page moves on after each successful load, so the next reloadData fetches the
                // following page. A failure leaves it at the page that was requested.
                this.page++
                templateListLiveData.postValue(it)
            },
            {
                // Puts back the page that was requested, which is the value getData was called
                // with.
                this.page = page
                errorLiveData.postValue(it)
            }
        )
    }
    /**
     * Returns null for a null or empty list. Otherwise it joins the template ids with commas, so
     * templates with ids 3 and 7 give "3,7".
     */
    private fun ArrayList<IDPhotoTemplateType>?.joinTemplateIds(): String? {
        return try {
            val data = this
            if (data?.isEmpty() == true) return null
            data?.joinToString(",") { it.id.toString() }
        }catch (ep: Exception){
            ep.printStackTrace()
            null
        }

    }

    fun notifyFreeTime(){
        // Nothing is sent for VIP users or when no save is pending.
        if (LoginLogic.isVip() || SaveLogic.pendingSave == 0){
            return
        }
        val type = TargetType.TARGET_AI_DRAW_COVER_SAVE.functionType
        viewModelScope.launch {
            kotlin.runCatching {
                // Save type 1 calls getFreePreserve and 3 calls predictPreserve. Any other type
                // makes no request, yet it still succeeds and clears pendingSave.
                when (SaveLogic.saveType){
                    1-> apiService().getFreePreserve(type)
                    3-> apiService().predictPreserve(type)
                    else -> Unit
                }
            }.onSuccess {
                // pendingSave is cleared only on success, so a failed request leaves it set for
                // the next notifyFreeTime call.
                SaveLogic.pendingSave = 0
            }
        }

    }

    /**
     * Reports one template and step as a one-element JSON list. The success callback is empty, so
     * the UI receives nothing.
     */
    fun uploadEvent(templateBean: IDPhotoTemplateType, stepEmploy: String) {
        val list = ArrayList<MaterialCount>()
        val count = MaterialCount()
        count.id = templateBean.id
        count.materialTableId = 20
        count.step = stepEmploy
        list.add(count)
        launchRequest(
            { apiService().reportMaterialCount(GsonUtils.toJson(list)) },
            {}
        )
    }

    companion object {
        /**
         * MAX_IMAGE_SIZE is the pixel bound for both width and height used by processImage.
         */
        const val MAX_IMAGE_SIZE = 720
        const val MAX_UPLOAD_BYTES: Int = 500 * 1024
    }
}
