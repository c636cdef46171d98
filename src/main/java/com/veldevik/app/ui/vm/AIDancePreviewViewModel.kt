/*
 * Backs the dance preview screen. It loads a material by id, pages through more materials using
 * the filter state copied from the list screen's event, collects materials, and reports their use.
 * Creating a task runs in one coroutine: the photo is uploaded, the server creates the task, and
 * the task is written to the local database on the IO dispatcher before being posted on
 * taskLiveData. The screen reads results only through the read-only LiveData getters; failures go
 * to errorLiveData.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIDancingTaskExtraData
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.TaskInfo
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.AiDancingPhoto
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.uploadImage
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 照片跳舞预览ViewModel: dance materials (class 55), their collect state, and the dance task made
 * from one of the user's photos.
 */
class AIDancePreviewViewModel : BaseViewModel() {

    private val ossManager: TencentOssManagerKt by lazy { TencentOssManagerKt() }
    private val taskDb: AIDancingTaskDBManager by lazy { AIDancingTaskDBManager() }

    /**
     * Stays null until handlePushEvent is called, and while it is null the saved task's push_make
     * is false.
     */
    private var pushEvent: FirebasePushEvent? = null

    // --- Pagination & Filter State (from the list screen's AIFilterPreviewEvent) ---
    private var linkClass = 55
    /**
     * These keep their defaults (type 0, page 0, page size 0, random 0, no home materials) until
     * handleFilterEvent copies the list screen's values, so loadMore relies on that call coming
     * first.
     */
    private var type = 0
    private var curPage = 0
    private var pageSize = 0
    private var random = 0
    private var homeMaterialData: ArrayList<MaterialBean>? = null

    private val collectLiveData = MutableLiveData<Int>()
    private val materialLiveData = MutableLiveData<MaterialBean>()
    private val materialListLiveData = MutableLiveData<List<MaterialBean>>()
    private val taskLiveData = MutableLiveData<AIDancingTask>()

    /**
     * The mutable LiveData fields stay private; the screen only reads through these getters.
     */
    fun getCollectLiveData(): LiveData<Int> = collectLiveData

    fun getMaterialLiveData(): LiveData<MaterialBean> = materialLiveData

    fun getMaterialListLiveData(): LiveData<List<MaterialBean>> = materialListLiveData

    fun getTaskLiveData(): LiveData<AIDancingTask> = taskLiveData

    /** The push that opened the screen, if any; a task made from it is marked as a push make. */
    fun handlePushEvent(event: FirebasePushEvent?) {
        pushEvent = event
    }

    /** Stores the list screen's paging state, which loadMore continues from. */
    fun handleFilterEvent(event: AIFilterPreviewEvent) {
        linkClass = event.linkClass
        type = event.type
        curPage = event.curPage
        pageSize = event.pageSize
        random = event.random
        // The list reference is kept as given, and its ids are sent with every later page request.
        homeMaterialData = event.mHomeMaterialData
    }

    /** Each response answers one collect click: it posts the material id. */
    fun collect(materialId: Int) {
        launchRequest(
            request = { apiService().collectTemplate(3, materialId) },
            onSuccess = { collectLiveData.value = materialId },
            showLoading = true
        )
    }

    fun loadTemplate(templateId: Int) {
        launchRequest(
            request = { apiService().getMaterialById(templateId) },
            onSuccess = { materialLiveData.value = it },
            showLoading = true,
            loadingText = App.instance.getString(R.string.common_loading)
        )
    }

    /** Loads the next page; a successful load advances curPage, a failure leaves it at the page requested. */
    fun loadMore() {
        // A type of -1 sends no type filter.
        val filterType = if (type == -1) null else type.toString()
        launchRequest(
            request = {
                apiService().getMaterialListPageRandom(
                    linkClass.toString(), filterType, null, curPage, pageSize, random,
                    homeMaterialData?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() }
                )
            },
            onSuccess = {
                curPage++
                materialListLiveData.value = it
            },
            onError = {
                errorLiveData.value = it
            }
        )
    }

    fun reportMaterialUse(id: Int, step: String) {
        val count = MaterialCount()
        count.id = id
        // The table id is fixed at 25 for every report from this view model; only id and step come
        // from the caller.
        count.materialTableId = 25
        count.step = step
        launchRequest(
            request = { uploadEvent(listOf(count)) },
            onSuccess = { }
        )
    }

    /**
     * Uploads the photo, creates the dance task on the server and stores it (state 0) for the
     * query service, then posts it.
     */
    fun createDanceTask(photo: AiDancingPhoto, material: MaterialBean, filterEvent: AIFilterPreviewEvent?) {
        viewModelScope.launch {
            // The dialog is shown before the work starts, and both outcomes below dismiss it.
            loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
            runCatching {
                val uploaded = uploadImage(photo.path, ossManager)
                // An empty upload result is turned into an exception, so it takes the same failure
                // path as a network or server error.
                if (uploaded.isEmpty()) throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                val response = apiService().createDancingTask(
                    uploaded[0].url, null, null, material.proportion, material.id, material.id
                )
                if (!response.isOk()) throw ApiCodeException(response.status, response.msg)
                // The database write runs on the IO dispatcher, and the saved task, carrying its
                // new row id, becomes the value posted on success.
                withContext(Dispatchers.IO) { saveTask(response.result, photo, material, filterEvent) }
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                taskLiveData.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }

    private fun saveTask(
        info: TaskInfo,
        photo: AiDancingPhoto,
        material: MaterialBean,
        filterEvent: AIFilterPreviewEvent?
    ): AIDancingTask {
        val task = AIDancingTask(info.taskid, 0)
        task.intervalTime = info.intervalTime
        task.userId = LoginLogic.getUserId()
        task.createTime = System.currentTimeMillis()
        task.setExtraDataObj(AIDancingTaskExtraData().apply {
            // Values from the list screen's event take priority; with no event, the material's own
            // type id and type name are used.
            typeId = filterEvent?.type ?: material.typefather
            typeName = filterEvent?.typeName ?: material.type_name
            templateId = material.id
            templateCover = material.thumb
            templateName = material.report_name
            templateRealName = material.name
            // The service downloads this template and builds the result with it.
            templateUrl = material.file
            imagePath = photo.path
            addTime = material.add_time
            ratio = material.proportion
            materialId = material.id
            request_id = info.request_id
            estimatedTime = info.avg_finish_time
            // True only when the push that opened the screen carried a material; a push without a
            // materialBean, or no push at all, gives false.
            push_make = pushEvent?.materialBean != null
            pushActionData = pushEvent?.pushActionData
        })
        // The insert's Long row id is narrowed to Int and stored on the returned task.
        task.id = taskDb.insert(task).toInt()
        return task
    }
}
