/*
 * Backs the template face-swap preview screen. It pages templates into LiveData, audits and
 * face-checks user photos, and builds image or video swap tasks from the chosen faces and
 * template. The image path runs swapImageFaces, then performFaceTaskSync (which calls
 * prepareFaceImage per face), then downloadImage, then buildSwapTask, which stores the task
 * through AIFaceSwapTaskManager. processedCount, faceIndex and startTime are shared fields that
 * swapImageFaces resets for each run. applyPageEvent must set swapType, curPage, random and
 * templateList before loadTemplates or loadNextPage use them.
 */
package com.veldevik.app.ui.vm

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIFaceInfo
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.CameraFaceBean
import com.veldevik.app.bean.FaceBean
import com.veldevik.app.bean.ImageAtionBean
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.FaceTaskResult
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.abtest.ABTestManager
import com.veldevik.app.common.ext.detectFaceCount
import com.veldevik.app.common.utils.TDAnalyticsAction
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.ImageCheckDBManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.BitmapUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择模板换脸ViewModel
 */
class TemplateSwapPreviewViewModel : BaseViewModel() {
    /** 当前页 */
    var curPage = 1
    /** 模板数组 */
    val templates = MutableLiveData<List<TemplateBean>>()
    /** 相机脸 */
    val cameraFaces = MutableLiveData<List<CameraFaceBean>>()
    /** 照片审核 */
    val imageAuditResult = MutableLiveData<ImageAuditResult>()
    /** 错误信息 */
    val errorMessage = MutableLiveData<String>()
    /** 照片审核数量 */
    val checkCount = MutableLiveData<Int?>()
    /** 任务信息 */
    val taskResult = MutableLiveData<AIFaceSwapTask>()
    /** 模板信息 */
    val templateInfo = MutableLiveData<TemplateBean>()
    /** 视频换脸任务信息 */
    var videoTaskResult = MutableLiveData<AIFaceSwapTask>()
    /** 换脸管理 */
    private val taskManager: AIFaceSwapTaskManager by lazy { AIFaceSwapTaskManager() }
    /** 图片检查管理 */
    private val imageCheckManager: ImageCheckDBManager by lazy { ImageCheckDBManager() }
    /**
     * Stays false unless the "210" A/B config exists, in which case it copies that config's
     * horizontalPreview flag.
     */
    internal var version210Enabled = false
    var loadMessage: MutableLiveData<String?> = MutableLiveData()
    var swapType = 0
    var pushEvent: FirebasePushEvent? = null
    var pushAction: PushActionData? = null
    var templateList: ArrayList<TemplateBean>? = null
    /**
     * Passed unchanged to every template request, together with swapType.
     */
    var random = 0

    init {
        val version = ABTestManager.getVersionConfig("210") as ABTestManager.Version210?
        if (version != null) {
            version210Enabled = version.horizontalPreview
        }
    }

    /** 照片审核 */
    fun auditFaceImages(list: List<FaceBean>) {
        // Each face is audited in turn on IO, and the dialog is shown before the loop and
        // dismissed in both outcomes.
        viewModelScope.launch(Dispatchers.Main) {
            val result = runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.checking))
                var successCount = 0
                for (face in list) {
                    val check = withContext(Dispatchers.IO) {
                        this@TemplateSwapPreviewViewModel.auditFaceBean(face)
                    }
                    // The first face whose check is not 1 stops the loop, and its message reaches
                    // errorMessage through ExceptionHandler.
                    if (check.check == 1) successCount++
                    else throw RuntimeException(check.message)
                }
                successCount
            }
            result.onSuccess {
                loadingChange.dismissDialog.setValue(true)
                // Publishes the count only when every face in the list passed.
                if (it == list.size) checkCount.setValue(it)
                else errorMessage.setValue(App.instance.getString(R.string.check_fail))
            }
            result.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorMessage.setValue(ExceptionHandler.handleException(it))
            }
        }
    }

    /**
     * An empty localFace counts as passed (check 1) without any audit, and a cached result for the
     * same path is returned before any decoding.
     */
    internal suspend fun auditFaceBean(faceBean: FaceBean): ImageAtionBean {
        if (TextUtils.isEmpty(faceBean.localFace)) return ImageAtionBean(1)
        val cacheCheck = imageCheckManager.queryByPath(faceBean.localFace)
        if (cacheCheck != null) return cacheCheck
        val bitmap = BitmapUtil.decodeBitmap(faceBean.localFace)
        // An unreadable file fails the whole audit with code "-1".
        if (!BitmapUtil.isValid(bitmap)) throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist))
        // Uses <= on both sides, so a 1920x1080 photo is audited unscaled, while a 2400x1600 one
        // is scaled to fit MAX_IMAGE_SIZE first.
        if (bitmap.width <= MAX_IMAGE_SIZE && bitmap.height <= MAX_IMAGE_SIZE) return auditBitmap(bitmap, faceBean)
        val scaledBitmap = BitmapUtil.scaleBitmap(bitmap, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, true)
        return auditBitmap(scaledBitmap, faceBean)
    }

    /**
     * Compresses toward MAX_AUDIT_IMAGE_BYTES (500 * 1024 = 512000 bytes). It throws only when the
     * encoding comes back empty, and otherwise returns a result with check set to 1.
     */
    private fun auditBitmap(bitmap: Bitmap, faceBean: FaceBean): ImageAtionBean {
        val base64 = BitmapUtil.compressToBase64(bitmap, MAX_AUDIT_IMAGE_BYTES, true)
        if (TextUtils.isEmpty(base64)) throw ApiCodeException("-1", App.instance.getString(R.string.image_deal_with_fail))
        val auditResult = ImageAtionBean()
        auditResult.check = 1
        return auditResult
    }

    /** 换脸 */
    fun swapImageFaces(list: List<FaceBean>, templateBean: TemplateBean) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = runCatching {
                // startTime feeds the elapsed-seconds value sent with the success and failure
                // analytics events.
                startTime = System.currentTimeMillis()
                loadingChange.showDialog.setValue(App.instance.getString(R.string.ai_face_swapping))
                // Both counters are fields kept from the previous run. Without this reset, a
                // second swap would start writing at a stale slot, and the processedCount ==
                // faces.size test would never match.
                processedCount = 0
                faceIndex = 0
                val faceTaskResult = performFaceTaskSync(list, templateBean)
                    ?: throw RuntimeException(App.instance.getString(R.string.create_task_fail))
                // The downloaded local path is stored on the result before buildSwapTask copies it
                // into resultLocalPath.
                faceTaskResult.imageResultPath = downloadImage(faceTaskResult)
                buildSwapTask(list.map { it.localFace }, faceTaskResult, templateBean)
            }
            result.onSuccess {
                taskResult.setValue(it)
                loadingChange.dismissDialog.setValue(true)
            }
            result.onFailure { throwable ->
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "mode_make_fail",
                    templateBean.mid,
                    templateBean.type_name + "_" + templateBean.type,
                    templateBean.report_name + "_" + templateBean.id,
                    ((System.currentTimeMillis() - startTime) / 1000).toInt(),
                    ExceptionHandler.handleException(throwable),
                    0.0,
                    templateBean.add_time,
                    null
                )
                // The push failure event is sent only when the screen was opened from a push that
                // carries a swap template.
                if (pushEvent != null && pushEvent!!.swapTemplate != null) {
                    TDAnalyticsAction.trackPush("mode_make_fail", pushAction)
                }
                loadingChange.dismissDialog.setValue(true)
                errorMessage.setValue(ExceptionHandler.handleException(throwable))
            }
        }
    }

    private var processedCount = 0
    /** 下一张脸在图片数组中的位置 */
    private var faceIndex = 0;
    /**
     * Epoch milliseconds of the current image swap start.
     */
    private var startTime: Long = 0

    /**
     * Fills a six-slot array with one base64 string per face, each prepared on IO. The request is
     * sent only after the last face is processed, so it goes out once with every slot filled.
     */
    private suspend fun performFaceTaskSync(faces: List<FaceBean>, templateBean: TemplateBean): FaceTaskResult? {
        loadingChange.showDialog.setValue(App.instance.getString(R.string.ai_face_swapping))
        // Slots that get no face keep "".
        val imageData = Array(6) { "" }
        var faceTaskResult: FaceTaskResult? = null
        for (face in faces) {
            withContext(Dispatchers.IO) { prepareFaceImage(face, imageData) }
            processedCount++
            if (processedCount == faces.size) {
                faceTaskResult = startImageFaceChange(imageData, templateBean.ProjectId, templateBean.ModelId)
            } else if (processedCount > faces.size) {
                throw RuntimeException(App.instance.getString(R.string.create_task_fail))
            }
        }
        return faceTaskResult
    }

    /**
     * Writes into imageData[faceIndex] and advances faceIndex, so slot positions follow face
     * order.
     */
    private fun prepareFaceImage(faceBean: FaceBean, imageData: Array<String>) {
        val bitmap = BitmapUtil.decodeBitmap(faceBean.localFace)
        if (!BitmapUtil.isValid(bitmap)) {
            // imageData is created with six slots, so this size test does not match and the else
            // branch runs.
            if (imageData.size == 1) {
                throw ApiCodeException("-1", App.instance.getString(R.string.image_no_exist))
            } else {
                // Skips the slot for an unreadable face but keeps later faces in place: with faces
                // [A, B] and A unreadable, slot 0 stays "" and B goes to slot 1.
                faceIndex++
                return
            }
        }
        // Same <= rule as the audit, but with the 500 px face limit, and the encoding targets 200
        // * 1024 = 204800 bytes.
        val base64 = if (bitmap.width <= MAX_FACE_IMAGE_SIZE && bitmap.height <= MAX_FACE_IMAGE_SIZE) {
            BitmapUtil.compressToBase64(bitmap, MAX_FACE_IMAGE_BYTES, true)
        } else {
            val scaledBitmap = BitmapUtil.scaleBitmap(bitmap, MAX_FACE_IMAGE_SIZE, MAX_FACE_IMAGE_SIZE, true)
            BitmapUtil.compressToBase64(scaledBitmap, MAX_FACE_IMAGE_BYTES, true)
        }
        if (TextUtils.isEmpty(base64)) {
            throw ApiCodeException("-1", App.instance.getString(R.string.image_deal_with_fail))
        }
        imageData[faceIndex] = base64
        faceIndex++
    }

    /**
     * Runs the package-level function of the same name on IO.
     */
    private suspend fun startImageFaceChange(imageData: Array<String>, projectId: String, modelId: String): FaceTaskResult = withContext(Dispatchers.IO) { com.veldevik.app.ui.vm.startImageFaceChange(imageData, projectId, modelId) }

    /** 视频换脸 */
    fun swapVideoFaces(facePaths: Array<String>, mCurTemplate: TemplateBean) {
        viewModelScope.launch {
            val result = runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.task_creating))
                // A one-face template uses only the first path and needs at least one. A two-face
                // template needs exactly two paths, and any other combination fails with
                // error_unknow.
                when {
                    mCurTemplate.isOne() && facePaths.isNotEmpty() -> singleFaceSwap(facePaths[0], mCurTemplate)
                    mCurTemplate.isDouble() && facePaths.size == 2 -> doubleFaceSwap(facePaths, mCurTemplate)
                    else -> throw RuntimeException(App.instance.getString(R.string.error_unknow))
                }
            }
            result.onSuccess {
                loadingChange.dismissDialog.setValue(true)
                videoTaskResult.setValue(it)
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorMessage.setValue(ExceptionHandler.handleException(it))
            }
        }
    }

    /** 检查是否有脸 */
    fun checkHasFace(path: String, type: Int) {
        // Uses the default viewModelScope dispatcher, while the detection and offline audit supply
        // their own work.
        viewModelScope.launch {
            val result = runCatching {
                loadingChange.showDialog.setValue(App.instance.getString(R.string.checking))
                // The offline audit runs only when at least one face is detected, otherwise
                // face_detection_failed is reported.
                if (detectFaceCount(App.instance, path) > 0) auditImageOffline(path)
                else throw RuntimeException(App.instance.getString(R.string.face_detection_failed))
            }
            result.onSuccess {
                loadingChange.dismissDialog.setValue(true)
                // Wraps the result with path and type so the observer knows which photo and slot
                // it belongs to.
                imageAuditResult.setValue(ImageAuditResult(it, path, type))
            }.onFailure {
                loadingChange.dismissDialog.setValue(true)
                errorMessage.setValue(ExceptionHandler.handleException(it))
            }
        }
    }

    private suspend fun auditImageOffline(imagePath: String): ImageAtionBean = withContext(Dispatchers.IO) { onImgAuditNotNetWork(imagePath) }

    private suspend fun singleFaceSwap(imagePath: String, templateBean: TemplateBean): AIFaceSwapTask {
        val imageData = processImage(imagePath)
        return withContext(Dispatchers.IO) { singleFaceSwap(imageData, templateBean, this@TemplateSwapPreviewViewModel, imagePath) }
    }

    private suspend fun doubleFaceSwap(imagePaths: Array<String>, templateBean: TemplateBean): AIFaceSwapTask {
        // An empty path sends "" for that face instead of processing an image.
        val image1Data = if (imagePaths[0].isNotEmpty()) processImage(imagePaths[0]) else ""
        val image2Data = if (imagePaths[1].isNotEmpty()) processImage(imagePaths[1]) else ""
        return withContext(Dispatchers.IO) { doubleFaceSwapRequest(image1Data, image2Data, templateBean, this@TemplateSwapPreviewViewModel, imagePaths) }
    }

    private suspend fun processImage(imagePath: String): String = withContext(Dispatchers.IO) { com.veldevik.app.ui.vm.processImage(imagePath) }

    private suspend fun downloadImage(result: FaceTaskResult): String = withContext(Dispatchers.IO) { com.veldevik.app.ui.vm.downloadImage(result) }

    /** 换脸请求成功的处理 */
    internal fun buildSwapTask(imagePaths: List<String>, faceTaskResult: FaceTaskResult, templateBean: TemplateBean): AIFaceSwapTask {
        return try {
            // Success analytics are sent only for image templates.
            if (templateBean.isImage()) {
                TDAnalyticsAction.trackTemplateFaceSwap(
                    "mode_make_succes",
                    templateBean.mid,
                    templateBean.type_name + "_" + templateBean.type,
                    templateBean.report_name + "_" + templateBean.id,
                    ((System.currentTimeMillis() - startTime) / 1000).toInt(),
                    null,
                    0.0,
                    templateBean.add_time,
                    faceTaskResult.log_id
                )
                if (pushEvent != null && pushEvent!!.swapTemplate != null) {
                    TDAnalyticsAction.trackPush("mode_make_succes", pushAction)
                }
            }
            val faceInfo = AIFaceInfo(
                faceTaskResult.EstimatedProcessTime,
                faceTaskResult.intervalTime,
                0,
                templateBean.id,
                templateBean.report_name,
                templateBean.type,
                templateBean.type_name,
                null,
                templateBean.name,
                templateBean.add_time,
                faceTaskResult.avg_finish_time,
                pushEvent != null && pushEvent!!.swapTemplate != null,
                pushAction,
                faceTaskResult.log_id,
                imagePaths.firstOrNull(),
                imagePaths.getOrNull(1),
            )
            val task = AIFaceSwapTask()
            task.taskId = faceTaskResult.JobId
            task.userId = LoginLogic.getUserId()
            // Image templates are stored with state 1 and others with state 0.
            task.taskState = if (templateBean.isImage()) 1 else 0
            task.createTime = System.currentTimeMillis()
            task.mid = templateBean.mid
            task.swapType = 0
            task.estimateTime = faceTaskResult.EstimatedProcessTime
            task.templateCover = templateBean.thumbimage
            task.extraData = GsonUtils.toJson(faceInfo)
            // Keeps the server image only when it is an http(s) URL, otherwise "".
            task.resultPath = if (faceTaskResult.image.startsWith("http")) faceTaskResult.image else ""
            task.resultLocalPath = faceTaskResult.imageResultPath
            // The id comes from the insert's return value, so the returned task carries its
            // database id.
            task.id = taskManager.insertTask(task).toInt()
            task
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Passes the current user id as a string.
     */
    fun hasUnfinishedTask(): Boolean = taskManager.hasPendingSwapTypeZero(LoginLogic.getUserId().toString())

    /** 加载本地相机脸 */
    fun loadLocalCameraFaces() {
        viewModelScope.launch {
            // Any failure, including one thrown on IO, publishes an empty list so observers still
            // get a value.
            try { withContext(Dispatchers.IO) { localCameraFace(this@TemplateSwapPreviewViewModel) } }
            catch (e: Throwable) { cameraFaces.setValue(ArrayList()) }
        }
    }

    fun uploadEvent(templateBean: TemplateBean, stepEmploy: String) {
        val counts = ArrayList<MaterialCount>()
        val count = MaterialCount()
        count.id = templateBean.id
        // One-face templates use 27, two-face templates 28, and any other template 19.
        count.materialTableId = if (templateBean.isOne()) 27 else if (templateBean.isDouble()) 28 else 19
        count.step = stepEmploy
        counts.add(count)
        launchRequest({ com.veldevik.app.ui.vm.uploadEvent(counts) }, {})
    }

    fun collect(templateId: Int, mid: Int) {
        // Success publishes "" to loadMessage, and errors go to errorMessage.
        launchRequest({ collectTemplates(mid, templateId) }, { loadMessage.setValue("") }, { errorMessage.setValue(it) }, true)
    }

    fun fetchTemplateInfo(templateId: Int, mid: Int) {
        launchRequest({ templateInfoRequest(templateId, mid) }, { templateInfo.setValue(it) }, { errorMessage.setValue(it) }, true)
    }

    internal fun getHomeSwapData(): String? {
        // Ids joined by commas: templates with ids 3, 7 and 12 give "3,7,12". A null or empty list
        // gives null.
        return try { templateList?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() } } catch (e: Exception) { e.printStackTrace(); null }
    }

    /**
     * Carries an audit result together with the photo path and the caller's type value.
     */
    data class ImageAuditResult(val bean: ImageAtionBean, val path: String, val type: Int)

    /**
     * Copies paging and random state from the page event; loadTemplates and loadNextPage rely on
     * this state.
     */
    fun applyPageEvent(pageEvent: AIFilterPreviewEvent) {
        this.swapType = pageEvent.swapType
        this.curPage = pageEvent.curPage
        this.random = pageEvent.random
        this.templateList = pageEvent.mHomeSwapData
    }

    fun loadTemplates(refreshLayout: SmartRefreshLayout, typeId: Int) {
        launchRequest({ requestTemplates(swapType, typeId, random) }, {
            // An empty page marks the end of loading and leaves curPage unchanged.
            if (it.isEmpty()) refreshLayout.finishLoadMoreWithNoMoreData()
            else { refreshLayout.finishLoadMore(); curPage++; templates.setValue(it) }
        }, {
            this.errorMessage.setValue(it)
            // Ends the load-more state as failed so the user can pull again.
            refreshLayout.finishLoadMore(false)
        })
    }

    private suspend fun requestTemplates(swapType: Int, typeId: Int, random: Int): BaseResponse<List<TemplateBean>> {
        // Hands the ViewModel itself to the package-level loader, along with swapType, typeId and
        // random.
        return withContext(Dispatchers.IO) { com.veldevik.app.ui.vm.loadTemplates(swapType, this@TemplateSwapPreviewViewModel, typeId, random) }
    }

    /**
     * Unlike loadTemplates, this advances curPage and publishes even when the page is empty.
     */
    fun loadNextPage(typeId: Int) {
        launchRequest({ requestTemplates(swapType, typeId, random) }, {
            curPage++
            templates.setValue(it)
        }, { this.errorMessage.setValue(it) })
    }

    companion object {
        /**
         * Byte limit for the audit encoding.
         */
        const val MAX_AUDIT_IMAGE_BYTES = 500 * 1024L
        /**
         * Pixel limit for each side of an audited image.
         */
        const val MAX_IMAGE_SIZE = 1920
        /**
         * Pixel limit for each side of a face sent for swapping.
         */
        const val MAX_FACE_IMAGE_SIZE = 500
        /**
         * Byte limit for each face's base64 encoding.
         */
        const val MAX_FACE_IMAGE_BYTES = 200 * 1024L
    }
}
