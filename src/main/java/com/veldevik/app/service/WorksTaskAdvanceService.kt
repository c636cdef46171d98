package com.veldevik.app.service

import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIDancingTaskExtraData
import com.veldevik.app.bean.AIDancingTaskResult
import com.veldevik.app.bean.DownloadBean
import com.veldevik.app.bean.http.BaseResponse
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.FileUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class WorksTaskAdvanceService {

    inner class AIDancingTaskHandler {

        // Downloads all assets in parallel; a downloaded template decides how the task is built.
        private suspend fun downloadDancingAssets(
            dancingPath: String,
            audioPath: String,
            extraData: AIDancingTaskExtraData,
            task: AIDancingTask
        ): Unit = coroutineScope {
            val downloadItems = mutableListOf<Deferred<DownloadBean>>()
            val artifactPath = FileUtil.getDancingVideoDir() + "/" + FileUtil.getFileName(dancingPath, true)

            downloadItems.add(async {
                // Ids tell the results apart: 0 is the dancing video, 1 the audio, 2 the template.
                // List positions shift when audio or template is absent.
                DownloadBean(0, dancingPath, artifactPath).also { invokeDownload(it) }
            })

            var audioArtifactPath: String? = null
            if (audioPath.isNotEmpty()) {
                audioArtifactPath = FileUtil.getDancingResourceDir() + "/" + FileUtil.getFileName(audioPath, true)
                downloadItems.add(async {
                    DownloadBean(1, audioPath, audioArtifactPath).also { invokeDownload(it) }
                })
            }

            var artifactPath1: String? = null
            if (!extraData.templateUrl.isNullOrEmpty()) {
                artifactPath1 = FileUtil.getDancingResourceDir() +
                        "/" + FileUtil.getFileName(extraData.templateUrl, true)
                downloadItems.add(async {
                    DownloadBean(
                        2, extraData.templateUrl, artifactPath1
                    ).also { invokeDownload(it) }
                })
            }

            // awaitAll returns results in the order they were added and rethrows the first
            // download failure; this call sits outside the try, so that failure leaves the
            // function rather than reaching onTaskFailed.
            val results = downloadItems.awaitAll()
            try {
                // The template must also exist as a valid path on disk. Otherwise the task takes
                // the plain processing path.
                if (artifactPath1 != null && FileUtil.isFileExists(artifactPath1)) {
                    val metadata = invokeExtractTemplate(artifactPath1)
                        ?: throw RuntimeException("Error reading file")
                    invokeBuildDancingTask(task, results, metadata)
                } else {
                    // Plain processing runs on the Main dispatcher.
                    withContext(Dispatchers.Main) {
                        invokeProcessDancingTask(task, results)
                    }
                }
            } catch (ex: Exception) {
                onTaskFailed(task, ex)
            }
        }


        private suspend fun pollDancingTaskResponse(task: AIDancingTask): BaseResponse<AIDancingTaskResult> {
            return apiService().getDancingTask(task.taskId)
        }

        private suspend fun queryTasks(status: String): List<AIDancingTask> {
            return dancingManager.getTasks(status)
        }


        /**
         * Reports uncaught exceptions from a task's coroutine as that task's failure.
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

}
