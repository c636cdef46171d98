/*
 * Backs the AI video template preview screen: most actions start a request or coroutine in the
 * view model's scope and report through one of five LiveData fields, or through the base class's
 * errorLiveData and loading dialog. Paging needs loadFilterTemplates first, because loadMore does
 * nothing until it has stored the paging event, which it then advances after each successful page.
 * makeVideo uploads the chosen photos in order and creates the backend task. saveTask then stores
 * that task locally, recording the push event given earlier through setPushEvent.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIVideoData
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.MaterialCount
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.http.AiVideoPhoto
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.common.ext.downloadFile
import com.veldevik.app.common.ext.uploadImage
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.FileUtil
import kotlinx.coroutines.launch
import java.io.File

/**
 * AI video template preview: template and page loading, collecting, the template's mix image and
 * making a video from the selected photos.
 */
class AIVideoPreview209ViewModel : BaseViewModel() {

    /**
     * Only saveTask reads this: push_make becomes true when the event carries a material, and its
     * push action data is copied as is.
     */
    private var pushEvent: FirebasePushEvent? = null
    /**
     * Shared paging state of loadFilterTemplates and loadMore; curPage is changed on this same
     * object, so the caller's event sees the advance too.
     */
    private var pageEvent: AIFilterPreviewEvent? = null

    /**
     * Receives the id that was passed to collect, not the response, once the collect request
     * succeeds.
     */
    private val collectLiveData = MutableLiveData<Int>()
    private val templateLiveData = MutableLiveData<MaterialBean>()
    private val templateListLiveData = MutableLiveData<List<MaterialBean>>()
    // (local path of the template's mix image, whether the waiting photo result needs it now)
    private val mixImageLiveData = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Receives the task saved by makeVideo, with the row id from the local insert already set.
     */
    private val taskLiveData = MutableLiveData<AIVideoTask>()

    /**
     * Created on the first upload; makeVideo hands it to uploadImage for every photo.
     */
    private val ossManager by lazy { TencentOssManagerKt() }
    private val taskManager by lazy { AIVideoTaskManager() }

    fun getCollectLiveData(): LiveData<Int> = collectLiveData
    fun getTemplateLiveData(): LiveData<MaterialBean> = templateLiveData
    fun getTemplateListLiveData(): LiveData<List<MaterialBean>> = templateListLiveData
    fun getMixImageLiveData(): LiveData<Pair<String, Boolean>> = mixImageLiveData
    fun getTaskLiveData(): LiveData<AIVideoTask> = taskLiveData

    fun setPushEvent(event: FirebasePushEvent?) {
        pushEvent = event
    }

    fun collect(materialId: Int) {
        // Failures fall to launchRequest's default onError, which sets errorLiveData; the loading
        // dialog shows no message because no loadingText is given.
        launchRequest({ apiService().collectTemplate(3, materialId) }, { collectLiveData.value = materialId }, showLoading = true)
    }

    fun loadTemplate(templateId: Int) {
        launchRequest(
            { apiService().getMaterialById(templateId) },
            { templateLiveData.value = it },
            showLoading = true,
            loadingText = App.instance.getString(R.string.common_loading)
        )
    }

    /** Keeps the list screen's paging state and loads its next page. */
    fun loadFilterTemplates(event: AIFilterPreviewEvent) {
        pageEvent = event
        loadMore()
    }

    fun loadMore() {
        // Returns silently when no paging event has been stored yet.
        val event = pageEvent ?: return
        // A type of -1 sends no type filter; the ids already shown on the list screen are left out.
        val type = if (event.type == -1) null else event.type.toString()
        // Null when the list is null or empty, otherwise the ids joined by commas: ids 4, 9 and 12
        // give "4,9,12".
        val shownIds = event.mHomeMaterialData?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() }
        launchRequest(
            { apiService().getMaterialListPageRandom(event.linkClass.toString(), type, null, event.curPage, event.pageSize, event.random, shownIds) },
            {
                // The page moves on only after an OK response, so a failed page is asked for again
                // on the next loadMore.
                event.curPage++
                templateListLiveData.value = it
            }
        )
    }

    fun reportMaterialAction(materialId: Int, step: String) {
        val count = MaterialCount()
        count.id = materialId
        count.materialTableId = 26
        count.step = step
        // Both callbacks are empty, so a failed report, thrown or returned, is dropped without any
        // message.
        launchRequest({ uploadEvent(listOf(count)) }, {}, {})
    }

    /** Fetches the template's second picture (linkfile2) into the download folder. */
    fun loadMixImage(material: MaterialBean, need: Boolean = false) {
        viewModelScope.launch {
            val url = material.linkfile2
            // The name is keyed by template id: for id 42 and a .png url this is mix_42.png, so a
            // later call for the same template reuses the file instead of downloading it again.
            val path = FileUtil.getDownloadDir() + File.separator + "mix_" + material.id + "." + FileUtil.getExtension(url, "jpg")
            // A null result from downloadFile counts as a failed download.
            val local = if (FileUtil.isFileExists(path)) path else downloadFile(url, path)
            if (local != null) {
                mixImageLiveData.value = Pair(local, need)
            } else if (need) {
                errorLiveData.value = App.instance.getString(R.string.common_download_error)
            }
        }
    }

    /** Uploads the selected photos, creates the video task for the template and stores it. */
    fun makeVideo(material: MaterialBean, photos: List<AiVideoPhoto>) {
        // The list order fixes the roles: the first photo becomes the main image and the second,
        // if any, image_ext.
        val paths = photos.map { it.path }
        viewModelScope.launch {
            runCatching {
                // Shown before uploading; both onSuccess and onFailure dismiss it, so every way
                // out closes the dialog.
                loadingChange.showDialog.value = App.instance.getString(R.string.task_creating)
                // Uploads one by one in order; the first photo that yields no url throws, skips
                // the remaining uploads and ends in onFailure.
                val urls = paths.map { path ->
                    uploadImage(path, ossManager).firstOrNull()?.url
                        ?: throw RuntimeException(App.instance.getString(R.string.img_upload_fail))
                }
                // An empty photo list uploads nothing and gets the please-select message here
                // instead of an index error on urls[0].
                if (urls.isEmpty()) throw RuntimeException(App.instance.getString(R.string.please_select_reference_pic))
                // A second photo (two-image templates) goes as image_ext.
                val response = apiService().createAIVideoTask(urls[0], material.content, null, material.id, null, urls.getOrNull(1))
                // Turning a non-OK response into an exception lets onFailure format it through
                // ExceptionHandler like any other error.
                if (!response.isOk) throw ApiCodeException(response.status, response.msg)
                // Runs inside runCatching, so a failing local insert also ends in onFailure and no
                // task is posted.
                saveTask(response.result, material, paths)
            }.onSuccess {
                loadingChange.dismissDialog.value = true
                taskLiveData.value = it
            }.onFailure {
                loadingChange.dismissDialog.value = true
                errorLiveData.value = ExceptionHandler.handleException(it)
            }
        }
    }

    /**
     * Packs the server's timing data and the template's details into JSON extra data, inserts the
     * task row and sets the returned row id, narrowed to Int, on the task it returns.
     */
    private fun saveTask(info: com.veldevik.app.bean.TaskInfo, material: MaterialBean, paths: List<String>): AIVideoTask {
        val data = AIVideoData(
            estimatedTime = info.avg_finish_time,
            intervalTime = info.intervalTime,
            nextTime = info.nextTime,
            prompt = material.content,
            imagePath = paths.getOrNull(0),
            imagePath2 = paths.getOrNull(1),
            materialId = material.id,
            materialName = material.report_name,
            typeName = material.typeName,
            goldType = info.gold_type,
            materialRealName = material.name,
            addTime = material.add_time,
            push_make = pushEvent?.materialBean != null,
            pushActionData = pushEvent?.pushActionData,
            request_id = info.request_id
        )
        val task = AIVideoTask().apply {
            userId = LoginLogic.getUserId()
            taskId = info.taskid
            // Fixed values given to every task made here.
            videoType = 1
            taskState = 0
            estimateTime = info.avg_finish_time
            // Wall-clock milliseconds at the time the task is saved, not the server's creation
            // time.
            createTime = System.currentTimeMillis()
            templateCover = material.thumb
            extraData = GsonUtils.toJson(data)
        }
        task.id = taskManager.insert(task).toInt()
        return task
    }
}
