/*
 * Drives server-side generation tasks to their end inside a started Android Service.
 * onStartCommand reads an action and a serialized task from the intent and hands the task to the
 * matching inner handler, which launches a coroutine on serviceScope. That coroutine polls the
 * server at POLL_INTERVAL_MS until the task is done or failed. On success the result file is
 * written with saveToFile, the task's state and local path are stored through its lazily created
 * DB manager, and the task object is posted on EventBus. Most failures store taskState -1 and post
 * as well. The top-level functions and small classes below carry the per-kind download steps and
 * adapt callback-based template install and export to suspending calls, and cancelling
 * serviceScope in onDestroy stops every running poll.
 */
package com.veldevik.app.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIDancingTaskExtraData
import com.veldevik.app.bean.AIDancingTaskResult
import com.veldevik.app.bean.AIDancingTemplate
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.AIVideoTaskResult
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.DownloadBean
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.bean.http.AddCoinBean
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.db.AIClothesWorksManager
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.db.AIHairWorksManager
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.veltatix.AIDancingTemplateExport
import com.veldevik.app.util.veltatix.AIFilterTemplateExport
import com.veldevik.app.util.veltatix.FBOTemplateExportVideo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.zeroturnaround.zip.ZipUtil

/**
 * Advances the works tasks that the making screens start: each action polls the server for one task,
 * downloads its result, updates the task's row and posts the task, which the works lists listen for.
 */
class WorksTaskAdvanceService : Service() {

    /**
     * Shared serializer: it turns the photo result lists into task.data and rewrites the video
     * task's extraData JSON on failure.
     */
    val gson = Gson()
    /**
     * The managers are created on first use and are public, so the top-level download and query
     * functions below can reach them through the service instance.
     */
    val photoTaskManager by lazy { AIPhotoTaskDBManager() }
    val imageManager by lazy { AIImageWorksManager() }
    val faceSwapManager by lazy { AIFaceSwapTaskManager() }
    val filterManager by lazy { AIFilterWorksManager() }
    val hairManager by lazy { AIHairWorksManager() }
    val babyManager by lazy { AIBabyPredictionWorksManager() }
    val clothesManager by lazy { AIClothesWorksManager() }
    val videoTaskManager by lazy { AIVideoTaskManager() }
    val dancingManager by lazy { AIDancingTaskDBManager() }

    /**
     * SupervisorJob keeps one task's failure from cancelling the other tasks polling in the same
     * scope. The IO dispatcher runs network calls and the blocking stream copy in saveToFile.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returning null makes this a start-only service: work arrives only through startService
     * intents, as advanceWork sends.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The extra must be the type that the action's handler casts it to; a missing or mismatched
     * extra makes the cast throw here. An unknown action, or a null intent, starts nothing.
     * START_NOT_STICKY means the system does not recreate the service after killing it, so polls
     * that were running are not resumed here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = intent?.getSerializableExtra(EXTRA_PARAM_DATA_KEY)
        when (intent?.action) {
            ACTION_QUERY_AI_PHOTO_TASK -> AIPhotoTaskHandler().start(data as AIPhotoTask)
            ACTION_QUERY_AI_VIDEO_TASK -> AIVideoTaskHandler().start(data as AIVideoTask)
            ACTION_QUERY_AI_DANCING_TASK -> AIDancingTaskHandler().start(data as AIDancingTask)
            // Both face-swap actions share one handler. The kind of swap is read later from
            // task.swapType, which chooses the gold type to refund.
            ACTION_QUERY_AI_FACE_SWAP_TASK, ACTION_QUERY_DIY_AI_FACE_SWAP_TASK -> AIFaceSwapTaskHandler().start(data as AIFaceSwapTask)
            ACTION_QUERY_AI_IMAGE_TASK -> AIImageTaskHandler().start(data as AIImageData)
            ACTION_QUERY_AI_BABY_TASK -> AIBabyTaskHandler().start(data as AIBabyData)
            ACTION_QUERY_AI_CLOTHES_TASK -> AIClothesTaskHandler().start(data as AIClothesData)
            ACTION_QUERY_AI_HAIR_TASK -> AIHairTaskHandler().start(data as AIHairData)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope first stops every poll and download. The loops rethrow
        // CancellationException, so this does not mark tasks failed.
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * The copy blocks the calling thread even though the function suspends, which is why callers
     * run on Dispatchers.IO. Any file already at path is overwritten, and both streams are closed
     * by use even when the copy throws.
     */
    suspend fun saveToFile(body: ResponseBody, path: String): File {
        val outputFile = File(path)
        body.byteStream().use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }
        return outputFile
    }

    /**
     * Connection, timeout and unknown-host failures are all IOExceptions.
     */
    fun isNetworkErrorForService(e: Throwable): Boolean = e is IOException

    /**
     * Called from the swap, baby, clothes and hair download failure paths, each with the
     * GoldConfType that matches its work.
     */
    suspend fun addGoldForService(type: Int, taskId: String): BaseResponse<AddCoinBean> {
        // The third argument is always null here, and type and taskId pass through unchanged.
        return apiService().addGoldByTask(type, taskId, null)
    }

    /**
     * Photo flow: start runs processTaskJob, which polls the status and then calls
     * handleCompletedTask. That stores state 1 through processSuccessFor and then downloads
     * through downloadResultsFor, ending in onTaskSuccess or onTaskFailed.
     */
    inner class AIPhotoTaskHandler {

        fun start(task: AIPhotoTask) {
            // No exception handler is attached, because processTaskJob catches its own exceptions,
            // including those thrown by handleCompletedTask.
            serviceScope.launch { processTaskJob(this@AIPhotoTaskHandler, task, this@WorksTaskAdvanceService) }
        }

        /**
         * Stores the result list (state 1), then downloads every result image (state 2).
         */
        suspend fun handleCompletedTask(task: AIPhotoTask) {
            val response = apiService().getRealsInfo(task.taskId.toString())
            val list = response.result
            // Throwing here lands in processTaskJob's catch. A non-IO exception such as this one
            // fails the task at once, while an IOException from getRealsInfo makes processTaskJob
            // poll the status again and retry.
            if (!response.isOk() || list.isNullOrEmpty()) {
                throw Exception(response.msg)
            }
            // State 1 and the result list are stored before any download starts, so the stored row
            // keeps the results even if every download later fails.
            processSuccessFor(task, list, this@WorksTaskAdvanceService)
            downloadResultsFor(this, task, list, this@WorksTaskAdvanceService)
        }

        /**
         * Reached only when saveDownloadedResults returned, that is, when every result file
         * exists.
         */
        fun onTaskSuccess(task: AIPhotoTask) {
            EventBus.getDefault().post(task)
        }

        /**
         * A partial download has already stored its own state; any other failure marks the task failed.
         */
        fun onTaskFailed(task: AIPhotoTask, e: Exception) {
            if (e !is PartialDownloadException) {
                task.taskState = -1
                photoTaskManager.update(task)
            }
            // The post happens in both branches, so listeners also hear of partial downloads,
            // whose state was stored as 1 or -1 by saveDownloadedResults.
            EventBus.getDefault().post(task)
        }

        /**
         * Runs block up to times times, waiting initialDelay, then factor times longer (at most maxDelay)
         * between tries. The last failure is thrown.
         */
        suspend fun <T> retryWithBackoff(
            times: Int,
            initialDelay: Long,
            maxDelay: Long,
            factor: Double,
            block: suspend () -> T
        ): T {
            // Example with times 3, initialDelay 1000, maxDelay 10000 and factor 2.0: try, wait
            // 1000 ms, try, wait 2000 ms, then a final try.
            var currentDelay = initialDelay
            // The last attempt sits outside the loop, so its exception propagates to the caller.
            // With times 1 or less the loop does not run and block is called exactly once.
            repeat(times - 1) {
                try {
                    return block()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
                delay(currentDelay)
                // The delay grows geometrically and is capped: 1000, 2000, 4000, 8000, then 10000
                // ms with the values above.
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            return block()
        }

        /**
         * Declared as an inner class, so it is created through a handler instance, as
         * saveDownloadedResults does. done and total feed the message, for example "Downloaded 3
         * of 4 results".
         */
        inner class PartialDownloadException(val done: Int, val total: Int, val names: List<String>) :
            Exception("Downloaded $done of $total results")
    }

    inner class AIVideoTaskHandler {

        fun start(task: AIVideoTask) {
            // Passing the CoroutineExceptionHandler companion key installs the element as this
            // root coroutine's exception handler. Anything thrown and not caught in the loop
            // therefore goes to reportFailure.
            serviceScope.launch(ProcessTaskExceptionHandler(CoroutineExceptionHandler, this, task)) {
                while (isActive) {
                    val response = pollVideoTaskResponse(task)
                    val result = response.result
                    // A not-ok response, a missing result or taskConduct -1 all fail the task. The
                    // message is taken from the result's remark, then the response's msg, then
                    // "Mission Failed".
                    if (!response.isOk() || result == null || result.taskConduct == -1) {
                        reportFailure(result?.remark ?: response.msg ?: "Mission Failed", task)
                        return@launch
                    }
                    // taskConduct 0 means done. Any other value keeps polling. downloadVideoFile
                    // handles its own failures, so the launch ends in both cases.
                    if (result.taskConduct == 0) {
                        downloadVideoFile(this@WorksTaskAdvanceService, result.result, task, this@AIVideoTaskHandler)
                        return@launch
                    }
                    delay(POLL_INTERVAL_MS)
                }
            }
        }

        fun onTaskCompleted(task: AIVideoTask) {
            EventBus.getDefault().post(task)
        }

        /**
         * The message is stored in the extraData JSON only when getAiVideoData parses it;
         * taskState -1 is stored either way, and only then is the task posted.
         */
        fun reportFailure(msg: String, task: AIVideoTask) {
            task.taskState = -1
            task.getAiVideoData(gson)?.let {
                it.errorMsg = msg
                task.extraData = gson.toJson(it)
            }
            videoTaskManager.update(task)
            EventBus.getDefault().post(task)
        }

        fun handleDownloadFailure(task: AIVideoTask, ex: Exception) {
            reportFailure(ex.message ?: "Download failed", task)
        }
    }

    /**
     * Queries until the task is done (answers its result URL) or failed (null); taskConduct is
     * 1 running, 0 done, -1 failed.
     */
    private suspend fun pollResultUrl(query: suspend () -> Pair<Int, String?>): String? {
        // Example: answers of (1, null), (1, null), then (0, "u") wait 2 × 5000 ms and return "u".
        // A done answer with no URL returns null, which callers treat like a failure. Other
        // conduct values loop until cancellation or until query throws.
        while (true) {
            val (conduct, url) = query()
            if (conduct == 0) return url
            if (conduct == -1) return null
            delay(POLL_INTERVAL_MS)
        }
    }

    /** Runs a work's task to its end: on any failure the work is stored with state -1 and posted. */
    private fun <T : CommonWorkBean> advance(work: T, save: (T) -> Unit, run: suspend () -> Unit) {
        // save receives the same object that run mutated, so a failure overwrites any state the
        // block set before it threw. CancellationException is rethrown, so cancelling the scope
        // does not mark works failed.
        serviceScope.launch {
            try {
                run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                work.taskState = -1
                save(work)
                EventBus.getDefault().post(work)
            }
        }
    }

    /** AI retouch, background, text to image and expand (PDiagram): the result image is downloaded. */
    inner class AIImageTaskHandler {

        /**
         * The result.let pair feeds pollResultUrl its conduct value and the image URL. The file is
         * written before any field is set, so a failed download leaves resultUrl unset and advance
         * stores -1.
         */
        fun start(data: AIImageData) = advance(data, { imageManager.updateWork(it) }) {
            val url = pollResultUrl { apiService().getAiPaintingTask(data.taskId.toString()).result.let { it.taskConduct to it.list?.imageUrl } }
                ?: throw Exception("Mission Failed")
            val path = FileUtil.getImageDir() + File.separator + "jtk_" + System.currentTimeMillis() + ".jpg"
            saveToFile(apiService().downloadFile(url), path)
            data.resultUrl = url
            data.localPath = path
            data.taskState = 1
            imageManager.updateWork(data)
            EventBus.getDefault().post(data)
        }
    }

    inner class AIBabyTaskHandler {

        /**
         * downloadBabyResult refunds the gold and rethrows on failure, and advance then stores
         * state -1 through babyManager.
         */
        fun start(data: AIBabyData) = advance(data, { babyManager.update(it) }) {
            val url = pollResultUrl { apiService().getBabyPredictionTask(data.taskId.toString()).result.let { it.taskConduct to it.list?.imageUrl } }
                ?: throw Exception("Mission Failed")
            data.resultUrl = url
            downloadBabyResult(url, this, data)
        }

        fun callSaveBabyTask(data: AIBabyData) {
            babyManager.update(data)
        }

        fun onSuccess(data: AIBabyData) {
            EventBus.getDefault().post(data)
        }
    }

    inner class AIClothesTaskHandler {

        /**
         * Polls the same getHairTask query as AIHairTaskHandler and takes resultUrl from its
         * result.
         */
        fun start(data: AIClothesData) = advance(data, { clothesManager.update(it) }) {
            val url = pollResultUrl { apiService().getHairTask(data.taskId).result.let { it.taskConduct to it.resultUrl } }
                ?: throw Exception("Mission Failed")
            data.resultUrl = url
            downloadClothesResult(url, this, data)
        }

        fun onTaskSucceeded(data: AIClothesData) {
            EventBus.getDefault().post(data)
        }
    }

    inner class AIHairTaskHandler {

        fun start(data: AIHairData) = advance(data, { hairManager.updateWork(it) }) {
            val url = pollResultUrl { apiService().getHairTask(data.taskId).result.let { it.taskConduct to it.resultUrl } }
                ?: throw Exception("Mission Failed")
            data.resultUrl = url
            // HairResultDownload saves into the cache directory and stores the work through
            // persistHairData.
            HairResultDownload(url, this@WorksTaskAdvanceService, data, this).download()
        }

        fun persistHairData(data: AIHairData) {
            hairManager.updateWork(data)
        }

        fun onTaskSucceeded(data: AIHairData) {
            EventBus.getDefault().post(data)
        }
    }

    inner class AIFaceSwapTaskHandler {

        /**
         * Polls until the server hands out the result URL, then downloads it.
         */
        fun start(task: AIFaceSwapTask) {
            // There is no conduct value here: the poll continues until the status response carries
            // a non-empty URL. A not-ok response, or any exception from the download, goes to
            // onTaskFailed. Cancellation is rethrown and leaves the stored state untouched.
            serviceScope.launch {
                try {
                    while (isActive) {
                        val response = apiService().getFaceSwapStatus(task.taskId)
                        if (!response.isOk()) {
                            throw Exception(response.msg)
                        }
                        val url = response.result?.url
                        if (!url.isNullOrEmpty()) {
                            // SwapResultDownload refunds gold and rethrows when its download
                            // fails, which reaches the catch below.
                            SwapResultDownload(this@WorksTaskAdvanceService, url, task, this@AIFaceSwapTaskHandler).download()
                            return@launch
                        }
                        delay(POLL_INTERVAL_MS)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onTaskFailed(task)
                }
            }
        }

        fun callSaveTask(task: AIFaceSwapTask) {
            faceSwapManager.updateTask(task)
        }

        fun onTaskCompleted(task: AIFaceSwapTask) {
            EventBus.getDefault().post(task)
        }

        private fun onTaskFailed(task: AIFaceSwapTask) {
            task.taskState = -1
            faceSwapManager.updateTask(task)
            EventBus.getDefault().post(task)
        }
    }

    inner class AIDancingTaskHandler {

        fun start(task: AIDancingTask) {
            // Inside this class the name resolves to the nested two-argument
            // ProcessTaskExceptionHandler below. The exceptions thrown by the poll loop and by
            // failed downloads therefore end in onTaskFailed.
            serviceScope.launch(ProcessTaskExceptionHandler(CoroutineExceptionHandler, task)) {
                while (isActive) {
                    val response = pollDancingTaskResponse(task)
                    val result = response.result
                    if (!response.isOk() || result == null || result.taskConduct == -1) {
                        // The message may be null when both remark and msg are null, and
                        // onTaskFailed then stores a null errorMsg.
                        throw Exception(result?.remark ?: response.msg)
                    }
                    val data = result.result
                    // A done answer without data keeps polling rather than failing.
                    if (result.taskConduct == 0 && data != null) {
                        task.resultUrl = data.video_url
                        // A missing music URL becomes "", which skips the audio download. Missing
                        // extra data becomes a default object, which has no template URL here.
                        downloadDancingAssets(data.video_url, data.music_url ?: "", task.getExtraDataObj() ?: AIDancingTaskExtraData(), task)
                        return@launch
                    }
                    delay(POLL_INTERVAL_MS)
                }
            }
        }

        // Downloads all assets in parallel; a downloaded template decides how the task is built.
        private suspend fun downloadDancingAssets(
            dancingPath: String,
            audioPath: String,
            extraData: AIDancingTaskExtraData,
            task: AIDancingTask
        ): Unit = coroutineScope {
            // Each DownloadBean id marks its role (0 video, 1 music, 2 template), and later steps
            // find their files by id. The video download is always added, so id 0 is always
            // present.
            val downloadItems = mutableListOf<Deferred<DownloadBean>>()
            val artifactPath = FileUtil.getDancingVideoDir() + "/" + FileUtil.getFileName(dancingPath, true)

            downloadItems.add(async {
                DownloadBean(0, dancingPath, artifactPath).also { invokeDownload(it) }
            })

            var audioArtifactPath: String? = null
            if (audioPath.isNotEmpty()) {
                audioArtifactPath = FileUtil.getDancingResourceDir() + "/" + FileUtil.getFileName(audioPath, true)
                downloadItems.add(async {
                    DownloadBean(1, audioPath, audioArtifactPath).also { invokeDownload(it) }
                })
            }

            var templateArtifactPath: String? = null
            if (!extraData.templateUrl.isNullOrEmpty()) {
                templateArtifactPath = FileUtil.getDancingResourceDir() +
                        "/" + FileUtil.getFileName(extraData.templateUrl, true)
                downloadItems.add(async {
                    DownloadBean(
                        2, extraData.templateUrl, templateArtifactPath
                    ).also { invokeDownload(it) }
                })
            }

            // A failed download fails the whole coroutineScope before the try below. It cancels
            // its siblings and reaches the launch's exception handler, which calls onTaskFailed.
            val results = downloadItems.awaitAll()
            try {
                // The template branch is taken only when a template URL was given and its file
                // exists after the download.
                if (templateArtifactPath != null && FileUtil.isFileExists(templateArtifactPath)) {
                    val metadata = invokeExtractTemplate(templateArtifactPath)
                        ?: throw RuntimeException("Error reading file")
                    invokeBuildDancingTask(task, results, metadata)
                } else {
                    // The merge export is started on the main thread. The template branch switches
                    // to Main inside invokeBuildDancingTask.
                    withContext(Dispatchers.Main) {
                        invokeProcessDancingTask(task, results)
                    }
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                onTaskFailed(task, ex)
            }
        }

        private suspend fun invokeDownload(bean: DownloadBean) {
            saveToFile(apiService().downloadFile(bean.url), bean.outPath)
        }

        /**
         * Unpacks the template zip next to it and picks its .template and .lic files.
         */
        private fun invokeExtractTemplate(path: String): AIDancingTemplate? {
            // The folder is the zip path without its last extension, for example ".../t.zip"
            // unpacks into ".../t". Deleting it first keeps files from an earlier unpack from
            // being picked.
            val folder = File(path.substringBeforeLast('.'))
            folder.deleteRecursively()
            ZipUtil.unpack(File(path), folder)
            val files = folder.walkTopDown().toList()
            return AIDancingTemplate().apply {
                // The return here leaves invokeExtractTemplate with null when no .template file
                // exists, and the caller turns that into "Error reading file". The .lic file is
                // optional. Both are the first match in walkTopDown order.
                templatePath = files.firstOrNull { it.name.endsWith(".template") }?.path ?: return null
                licPath = files.firstOrNull { it.name.endsWith(".lic") }?.path
            }
        }

        /**
         * Installs the template, then exports it with the dancing video and its music.
         */
        private suspend fun invokeBuildDancingTask(task: AIDancingTask, results: List<DownloadBean>, template: AIDancingTemplate) {
            // first is safe for id 0 because the video download is always queued. The music path
            // stays null when no music was downloaded.
            template.videoPath = results.first { it.id == 0 }.outPath
            template.musicPath = results.firstOrNull { it.id == 1 }?.outPath
            // Two suspensions run in order on Main: the install yields the template id, then the
            // export yields the output path that onTaskDone stores.
            val outPath = withContext(Dispatchers.Main) {
                template.templateId = suspendCancellableCoroutine { continuation ->
                    continuation.invokeOnCancellation(TemplateInstallCancelHandler(continuation))
                    FBOTemplateExportVideo().setListenerAndInstall(template.templatePath, template.licPath, TemplateInstallListener(continuation))
                }
                suspendCancellableCoroutine { continuation ->
                    continuation.invokeOnCancellation(AwaitExportCancel(continuation))
                    AIDancingTemplateExport().startExport(template, AwaitExportListener(continuation))
                }
            }
            onTaskDone(task, outPath)
        }

        /**
         * Without a template the video is merged with the music, when there is music.
         */
        private suspend fun invokeProcessDancingTask(task: AIDancingTask, results: List<DownloadBean>) {
            val videoPath = results.first { it.id == 0 }.outPath
            val audioPath = results.firstOrNull { it.id == 1 }?.outPath
            // Without music the downloaded video itself becomes the result, and no export runs.
            val outPath = if (audioPath == null) videoPath else suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation(AwaitExportCancel(continuation))
                AIDancingTemplateExport().exportMediaClip(videoPath, audioPath, AwaitExportListener(continuation))
            }
            onTaskDone(task, outPath)
        }

        /**
         * The success path passes false to updateResult and the failure path passes true; the task
         * is posted after the row is written.
         */
        private fun onTaskDone(task: AIDancingTask, outPath: String) {
            task.resultPath = outPath
            task.taskState = 1
            dancingManager.updateResult(task, false)
            EventBus.getDefault().post(task)
        }

        private fun onTaskFailed(task: AIDancingTask, ex: Throwable) {
            task.taskState = -1
            // errorMsg is stored only when the extra data parses; state -1 is stored either way.
            task.getExtraDataObj()?.let {
                it.errorMsg = ex.message
                task.setExtraDataObj(it)
            }
            dancingManager.updateResult(task, true)
            EventBus.getDefault().post(task)
        }

        private suspend fun pollDancingTaskResponse(task: AIDancingTask): BaseResponse<AIDancingTaskResult> {
            return apiService().getDancingTask(task.taskId)
        }

        private suspend fun queryTasks(status: String): List<AIDancingTask> {
            return dancingManager.getPendingList(status)
        }


        /**
         * Used as the exception handler of the dancing launch, so any exception not caught in that
         * coroutine marks the task failed and posts it.
         */
        inner class ProcessTaskExceptionHandler(
            key: CoroutineExceptionHandler.Key,
            private val task: AIDancingTask
        ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                onTaskFailed(task, exception)
            }
        }
    }

    companion object {
        /**
         * The one extra key for every action; its value is the serialized task that onStartCommand
         * casts.
         */
        const val EXTRA_PARAM_DATA_KEY = "extra_param_data_key"
        const val ACTION_QUERY_AI_PHOTO_TASK = "com.veldevik.app.service.advance.queryAIPhotoTask"
        const val ACTION_QUERY_AI_VIDEO_TASK = "com.veldevik.app.service.advance.queryAIVideoTask"
        const val ACTION_QUERY_AI_DANCING_TASK = "com.veldevik.app.service.advance.queryAIDancingTask"
        const val ACTION_QUERY_AI_FACE_SWAP_TASK = "com.veldevik.app.service.advance.queryAIFaceSwapTask"
        const val ACTION_QUERY_DIY_AI_FACE_SWAP_TASK = "com.veldevik.app.service.advance.queryDiyAIFaceSwapTask"
        const val ACTION_QUERY_AI_IMAGE_TASK = "com.veldevik.app.service.advance.queryAIImageTask"
        const val ACTION_QUERY_AI_BABY_TASK = "com.veldevik.app.service.advance.queryAIBabyTask"
        const val ACTION_QUERY_AI_CLOTHES_TASK = "com.veldevik.app.service.advance.queryAIClothesTask"
        const val ACTION_QUERY_AI_HAIR_TASK = "com.veldevik.app.service.advance.queryAIHairTask"
        /**
         * The wait between polls in every loop here, including processTaskJob's in-progress
         * branch.
         */
        const val POLL_INTERVAL_MS = 5000L

        /** Starts the service on a work that a make screen created: it polls the task to its end. */
        @JvmStatic
        fun advanceWork(context: Context, action: String, work: Serializable) {
            // work must be the type that the action's handler casts to, for example
            // ACTION_QUERY_AI_HAIR_TASK needs an AIHairData.
            context.startService(Intent(context, WorksTaskAdvanceService::class.java).setAction(action).putExtra(EXTRA_PARAM_DATA_KEY, work))
        }
    }
}

/**
 * Status -1 fails the task, 1 or 2 moves on to the results, and any other value waits and polls
 * again. Only IOExceptions are retried.
 */
internal suspend fun CoroutineScope.processTaskJob(
    handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    task: AIPhotoTask,
    service: WorksTaskAdvanceService
) {
    // The counter is never reset, so it counts network failures over the whole task. Waits grow
    // linearly: 5, 10, 15, 20 and 25 s, and the sixth failure calls onTaskFailed after 75 s of
    // waiting in all.
    var retryCount = 0
    val retryDelayMs = 5000L
    val maxRetries = 5

    while (isActive) {
        try {

            val response = apiService().getRealTaskStatus(task.taskId.toString())


            if (response.isOk()) {

                if (response.result.status == -1) {

                    throw Exception(response.msg)
                } else if (response.result.status == 1 || response.result.status == 2) {


                    // Exceptions from the result and download steps are caught below like poll
                    // errors. A PartialDownloadException is not an IOException, so it ends the
                    // loop through onTaskFailed.
                    handler.handleCompletedTask(task)
                    return
                } else {
                    // 其他状态：处理中
                    delay(WorksTaskAdvanceService.POLL_INTERVAL_MS) // 5秒
                }
            } else {
                throw Exception(response.msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            // Network errors, including ones from getRealsInfo or a download, lead to another
            // status poll. Any other exception fails the task on the first try.
            if (service.isNetworkErrorForService(e)) {
                retryCount++
                if (retryCount > maxRetries) {
                    handler.onTaskFailed(task, e)
                    break
                }
                delay(retryCount * retryDelayMs)
            } else {
                handler.onTaskFailed(task, e)
                break
            }
        }
    }
}

internal suspend fun downloadResultsFor(
    handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    task: AIPhotoTask,
    results: List<AIPhotoTaskQueryResult>,
    service: WorksTaskAdvanceService
) {
    coroutineScope {
        // At most three result images download at once; each job holds a permit for all of its
        // retries.
        val downloadSemaphore = Semaphore(3)
        val downloadJobs = results.mapIndexed { index, result ->
            async(Dispatchers.IO) {

                downloadJob(downloadSemaphore, index, task, handler, service, result)
            }
        }
        // Only files that exist on disk are kept, and saveDownloadedResults compares their count
        // with the result count.
        val files = downloadJobs.awaitAll().filter { FileUtil.isFileExists(it) }
        val resImages = downloadJobs
            .mapIndexed { index, job -> if (job.getCompletionExceptionOrNull() != null) results[index].res_img else null }
            .filterNotNull()

        withContext(Dispatchers.IO) {

            saveDownloadedResults(files, results, task, service, handler, resImages)
        }
    }

    // Reached only when saveDownloadedResults returned instead of throwing.
    handler.onTaskSuccess(task)
}

internal suspend fun downloadJob(
    semaphore: Semaphore,
    index: Int,
    task: AIPhotoTask,
    handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    service: WorksTaskAdvanceService,
    result: AIPhotoTaskQueryResult
): File {
    // The permit is taken before the try, so finally releases only a permit that was actually
    // acquired.
    semaphore.acquire()
    try {
        val stamp = System.currentTimeMillis() + index
        // The name is computed once, so every retry writes to the same path. For example, "t1"
        // at 1000 ms with index 5 gives "t1_1005.jpg".
        val filePath = FileUtil.getDownloadDir() + "/" + task.taskId + "_" + stamp + ".jpg"
        // Three tries with waits of 1000 and 2000 ms in between. The last failure propagates and
        // fails this async.
        return handler.retryWithBackoff(3, 1000L, 10000L, 2.0) { DownloadFileBlock(service, result, filePath).invoke() }
    } finally {
        semaphore.release()
    }
}

/**
 * Downloads one result's res_img to a fixed path.
 */
class DownloadFileBlock(private val service: WorksTaskAdvanceService, private val result: AIPhotoTaskQueryResult, private val path: String) {
    suspend operator fun invoke(): File {
        val body = apiService().downloadFile(result.res_img)
        val file = service.saveToFile(body, path)
        // localPath is set only after the file is fully written.
        result.localPath = path
        return file
    }
}

internal suspend fun saveDownloadedResults(
    files: List<File>,
    results: List<AIPhotoTaskQueryResult>,
    task: AIPhotoTask,
    service: WorksTaskAdvanceService,
    handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    names: List<String>
): Boolean {
    // Pairs files and results by position, writing each file's path onto the result at the same
    // index.
    fun attachFiles(): ArrayList<AIPhotoTaskQueryResult> {
        val list = ArrayList<AIPhotoTaskQueryResult>(files.size)
        files.forEachIndexed { index, file ->
            val result = results[index]
            result.localPath = file.path
            list.add(result)
        }
        return list
    }

    // Example with 4 results: 4 files store state 2 and return true. 3 files store state 1 and
    // throw PartialDownloadException(3, 4, names). 0 files store -1 and throw.
    if (files.size == results.size) {
        task.results = attachFiles()
        task.data = service.gson.toJson(task.results)
        task.taskState = 2
        service.photoTaskManager.update(task)
        return true
    }
    if (files.isNotEmpty()) {
        task.results = attachFiles()
        task.data = service.gson.toJson(task.results)
        task.taskState = 1
        service.photoTaskManager.update(task)
    } else {
        task.taskState = -1
        service.photoTaskManager.update(task)
    }
    // The throw lands in processTaskJob, which calls onTaskFailed. That skips the state update
    // because the state was just stored here.
    throw handler.PartialDownloadException(files.size, results.size, names)
}

internal fun processSuccessFor(
    task: AIPhotoTask,
    list: List<AIPhotoTaskQueryResult>,
    service: WorksTaskAdvanceService
): AIPhotoTask {
    // State 1 records that the result list is known; state 2 is set only after every image is on
    // disk.
    task.taskState = 1
    task.data = service.gson.toJson(list)
    task.results = list
    service.photoTaskManager.update(task)
    return task
}

internal suspend fun queryAIPhotoTasks(
    service: WorksTaskAdvanceService,
    key: String
): MutableList<AIPhotoTask> {
    // Returns the manager's pending photo tasks for key as they are.
    return service.photoTaskManager.queryPendingByUserId(key)
}

/**
 * One request per call; the loop and the delay live in AIVideoTaskHandler.start.
 */
suspend fun pollVideoTaskResponse(task: AIVideoTask): BaseResponse<AIVideoTaskResult> {
    return apiService().getKlingVideoTask(task.taskId)
}

suspend fun downloadVideoFile(
    context: WorksTaskAdvanceService,
    url: String,
    task: AIVideoTask,
    handler: WorksTaskAdvanceService.AIVideoTaskHandler
) {
    // Named by the current millis with an .mp4 suffix in the download directory.
    val localPath = FileUtil.getDownloadDir() + File.separator + System.currentTimeMillis() + ".mp4"
    try {
        context.saveToFile(apiService().downloadFile(url), localPath)
        task.taskState = 1
        task.resultLocalPath = localPath
        context.videoTaskManager.update(task)
        handler.onTaskCompleted(task)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // Download failures are handled here, so they never reach the launch's exception handler;
        // the exception's message becomes the stored errorMsg.
        handler.handleDownloadFailure(task, ex)
    }
}

/**
 * The video handler's exception element: any uncaught exception stores state -1 and posts the
 * task, using "Mission Failed" when the exception has no message.
 */
class ProcessTaskExceptionHandler(key: CoroutineExceptionHandler.Key, private val handler: WorksTaskAdvanceService.AIVideoTaskHandler, private val task: AIVideoTask) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handler.reportFailure(exception.message ?: "Mission Failed", task)
    }
}

suspend fun queryVideoTasks(context: WorksTaskAdvanceService, tag: String): List<AIVideoTask> {
    // Returns the manager's unfinished video tasks for tag as they are.
    return context.videoTaskManager.queryUnfinishedVideoTasks(tag)
}

class SwapResultDownload(
    private val service: WorksTaskAdvanceService,
    private val url: String,
    private val task: AIFaceSwapTask,
    private val handler: WorksTaskAdvanceService.AIFaceSwapTaskHandler
) {
    suspend fun download() {
        val ext = "mp4"
        // Example name: millis 1700 with random 42 gives "1700_42.mp4". Random.nextInt(1000) adds
        // 0 to 999, so two names in the same millisecond rarely collide.
        val fileName = "${System.currentTimeMillis()}_${Random.nextInt(1000)}.$ext"
        val resultPath = FileUtil.getSaveDir() + File.separator + fileName
        
        // A file already at the chosen path is removed before writing.
        if (FileUtil.isFileExists(resultPath)) {
           FileUtil.deleteFile(resultPath)
        }

        try {
            service.saveToFile(apiService().downloadFile(url), resultPath)
            
            task.taskState = 1
            task.resultLocalPath = resultPath
            handler.callSaveTask(task)
            handler.onTaskCompleted(task)
        } catch (e: Exception) {
             // Give back the gold spent on the task when the download fails
             val type = if (task.swapType == 0) GoldConfType.FACE_SWAP else GoldConfType.DIY_SWAP
             service.addGoldForService(type.type, task.taskId.toString())
             // Rethrown so the handler's catch stores state -1 and posts the task.
             throw e
        }
    }
}

class FaceSwapQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    fun query(): List<AIFaceSwapTask> {
        // Returns the manager's pending face-swap tasks for taskId as they are.
        return service.faceSwapManager.getPendingTasks(taskId)
    }
}

/**
 * 下载AI宝宝任务结果
 */
@Throws(Exception::class)
internal suspend fun WorksTaskAdvanceService.downloadBabyResult(
    url: String,
    handler: WorksTaskAdvanceService.AIBabyTaskHandler,
    data: AIBabyData,
){
    // A URL that FileUtil recognizes as an image or a video keeps its own extension; any other URL
    // is saved as .jpg.
    val suffix = if (FileUtil.isImageFile(url) || FileUtil.isVideoFile(url)) FileUtil.getExtension(url) else "jpg"
    val saveFilePath = FileUtil.getDownloadDir() + File.separator + "jtk_${System.currentTimeMillis()}.$suffix"
    if (FileUtil.isFileExists(saveFilePath)) {
        FileUtil.deleteFile(saveFilePath)
    }
    // On failure the BABY_PREDICTION gold is refunded and the exception rethrown, and advance then
    // stores state -1.
    try {
        saveToFile(apiService().downloadFile(url), saveFilePath)
        data.apply {
            taskState = 1
            localPath = saveFilePath
        }
        handler.callSaveBabyTask(data)
        handler.onSuccess(data)
    }catch (e: Exception){
        addGoldForService(GoldConfType.BABY_PREDICTION.type, data.taskId.toString())
        throw e
    }
}

/**
 * 查询AI宝宝的任务
 */
internal fun WorksTaskAdvanceService.queryBabyTasks(
    outTaskId: String
): List<AIBabyData> {
    // Returns the manager's baby tasks for outTaskId as they are.
    return babyManager.getBabyTasks(outTaskId)
}

/**
 * 下载AI试衣任务结果
 */
@Throws(Exception::class)
internal suspend fun WorksTaskAdvanceService.downloadClothesResult(
    url: String,
    handler: WorksTaskAdvanceService.AIClothesTaskHandler,
    data: AIClothesData,
) {
    // Same suffix rule as downloadBabyResult: a recognized image or video keeps its extension,
    // anything else gets .jpg.
    val suffix = if (FileUtil.isImageFile(url) || FileUtil.isVideoFile(url)) FileUtil.getExtension(url) else "jpg"

    val saveFilePath = FileUtil.getDownloadDir() + File.separator + "jtk_${System.currentTimeMillis()}.$suffix"
    if (File(saveFilePath).exists()) {
        FileUtil.deleteFile(saveFilePath)
    }
    try {
        saveToFile(apiService().downloadFile(url), saveFilePath)
        data.apply {
            taskState = 1
            localPath = saveFilePath
        }
        // Stored through clothesManager directly rather than through a handler method, then posted
        // by the handler.
        clothesManager.update(data)
        handler.onTaskSucceeded(data)
    }catch (e: Exception){
        // The AI_CLOTHES gold is refunded, and the rethrow lets advance store state -1.
        addGoldForService(GoldConfType.AI_CLOTHES.type, data.taskId.toString())
        throw e
    }
}

/**
 * 查询AI试衣的任务
 */
internal fun WorksTaskAdvanceService.queryClothesTasks(outTaskId: String): List<AIClothesData> {
    return clothesManager.getPendingList(outTaskId)
}

class HairResultDownload(
    private val source: String,
    private val service: WorksTaskAdvanceService,
    private val data: AIHairData,
    private val handler: WorksTaskAdvanceService.AIHairTaskHandler
) {
    suspend fun download() {
        var file: java.io.File? = null

        // Here the extension is kept only for remote or content URLs as FileUtil judges them;
        // other sources get jpg. The file goes to the cache directory, not the download directory.
        val ext = if (FileUtil.isRemoteUrl(source) || FileUtil.isContentUrl(source)) {
            FileUtil.getExtension(source)
        } else {
            "jpg"
        }

        val resultPath = FileUtil.getCacheDir() + File.separator + "jtk_" + System.currentTimeMillis() + "." + ext
        file = File(resultPath)
        if (file.exists()) {
            file.delete()
        }
        
        try {
            service.saveToFile(apiService().downloadFile(source), resultPath)
            
            data.taskState = 1
            data.localPath = resultPath
            
            handler.persistHairData(data)
            handler.onTaskSucceeded(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
             // Gold is refunded only for IOExceptions; other download failures are rethrown
             // without a refund.
             if (service.isNetworkErrorForService(e)) {
                 service.addGoldForService(GoldConfType.AI_HAIR.type, data.taskId.toString())
             }
             // The wrapped exception carries the original message. The original is also attached
             // as suppressed only for network errors, and advance stores state -1 whatever the
             // type.
             val error = Exception("Download failed: ${e.message}")
             if (service.isNetworkErrorForService(e)) {
                 error.addSuppressed(e)
             }
             throw error
        }
    }
}

/**
 * Returns the manager's pending hair works for query; the scope argument is not used.
 */
class HairQueryTasksBlock(private val service: WorksTaskAdvanceService, private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope): List<AIHairData> {
        return service.hairManager.getPendingWorks(query)
    }
}

internal suspend fun queryAITxt2ImageTasks(
    service: WorksTaskAdvanceService,
    userId: String
): MutableList<AIImageData> {
    // Delegates to imageManager and returns its list for userId unchanged.
    return service.imageManager.listPendingType2(userId)
}

class ExpandImageQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    fun query(): List<AIImageData> {
        // Returns the manager's type-3 pending image list for taskId as it is.
        return service.imageManager.listPendingType3(taskId)
    }
}

/**
 * Reads the same listPendingType1 list as queryBackgroundTasks.
 */
class PChartQueryTasksBlock(private val service: WorksTaskAdvanceService, private val query: String) {
    suspend operator fun invoke(scope: CoroutineScope): List<AIImageData> {
        // Suspends on imageManager for this query; its exceptions reach the
        // caller unchanged.
        return service.imageManager.listPendingType1(query)
    }
}

/**
 * 查询AI背景的任务
 */
internal fun WorksTaskAdvanceService.queryBackgroundTasks(outTaskId: String): List<AIImageData> {
    // Returns imageManager's type-1 pending list for outTaskId as it is.
    return imageManager.listPendingType1(outTaskId)
}

class FilterQueryTask(
    private val service: WorksTaskAdvanceService,
    private val taskId: String
) {
    fun query(): List<AIDrawData> {
        // Returns the manager's pending filter works for taskId as they are.
        return service.filterManager.getPendingWorks(taskId)
    }
}

/**
 * 导出监听：协程挂起，等待导出完成；并非阻塞当前线程
 */
internal class AwaitExportListener(
    private val continuation: CancellableContinuation<String>
) : AIDancingTemplateExport.OnExportListener {
    override fun onSuccess(path: String?) {
        if (path != null) {
            continuation.resumeWith(Result.success(path))
        } else {
            continuation.resumeWith(Result.failure(NullPointerException("Path is null")))
        }
    }

    override fun onError(
        code: Int,
        message: String?
    ) {
        // Example message: an error with message "busy" and code 3 reads "Export failed: busy
        // (code 3)".
        continuation.resumeWith(Result.failure(Exception("Export failed: $message (code $code)")))
    }
}

/**
 * 协程取消时，以 CancellationException 结束等待
 */
internal class AwaitExportCancel(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cancelExport()
    }

    private fun cancelExport() {
        continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
    }
}

/**
 * Resumes the install wait in invokeBuildDancingTask; the id it passes becomes the template's
 * templateId before the export runs.
 */
class TemplateInstallListener(
    private val continuation: CancellableContinuation<String>
) : FBOTemplateExportVideo.OnExportVideoListener {

    override fun onExportFinished(templateId: String) {
        continuation.resumeWith(Result.success(templateId))
    }

    override fun onError(code: Int, err: String) {
        // An install error fails the wait, and the exception reaches downloadDancingAssets' catch,
        // which marks the task failed.
        continuation.resumeWithException(Exception("Template install failed: $err (code $code)"))
    }
}

/**
 * Registered before the template install starts, so cancellation ends the install wait.
 */
class TemplateInstallCancelHandler(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        continuation.resumeWithException(CancellationException("Export cancelled"))
    }
}

/**
 * Same resume rules as TemplateInstallListener: the id on success, an Exception with message and
 * code on error.
 */
class TemplateExportListener(private val continuation: CancellableContinuation<String>) : FBOTemplateExportVideo.OnExportVideoListener {
        override fun onExportFinished(templateId: String) {
            continuation.resumeWith(Result.success(templateId))
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            continuation.resumeWith(Result.failure(Exception("Template install failed: $errorMsg (code $errorCode)")))
        }
    }

/**
 * Ends a wait with a CancellationException when its coroutine is cancelled.
 */
class TemplateExportCancelCallback(private val continuation: CancellableContinuation<String>) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
        }
    }

/**
 * Adapter for AIFilterTemplateExport: a non-null path resumes with the path and a null path fails
 * with NullPointerException.
 */
class ExportListener(private val continuation: CancellableContinuation<String>) : AIFilterTemplateExport.OnExportListener {
    override fun onSuccess(path: String?) {
        if (path != null) {
            continuation.resumeWith(Result.success(path))
        } else {
            continuation.resumeWithException(NullPointerException())
        }
    }

    override fun onError(error: Int, message: String?) {
        // Resume with an empty path on error
        continuation.resumeWith(Result.success(""))
    }
}

/**
 * Ends a filter export wait with a CancellationException.
 */
class ExportCancelHandler(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        continuation.resumeWithException(CancellationException("Export cancelled"))
    }
}

/**
 * Same resume rules as ExportListener, for AIFilterTemplateExport's callback.
 */
class FilterExportListener(private val continuation: CancellableContinuation<String>) : AIFilterTemplateExport.OnExportListener {
            override fun onSuccess(outPath: String?) {
                // A null path fails with NullPointerException, so success always carries a non-null
                // path.
                if (outPath != null) {
                    continuation.resumeWith(Result.success(outPath))
                } else {
                    continuation.resumeWith(Result.failure(NullPointerException()))
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Errors resume normally with an empty path, so callers must check for "".
                continuation.resumeWith(Result.success(""))
            }
        }

/**
 * Ends a filter export wait with a CancellationException when its coroutine is cancelled.
 */
class FilterExportCancelCallback(private val continuation: CancellableContinuation<String>) : (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                continuation.resumeWith(Result.failure(CancellationException("Export cancelled")))
            }
        }
