package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun downloadResultsFor(
    takeService: WorksTaskAdvanceService.AIPhotoTaskHandler,
    task: AIPhotoTask,
    results: List<AIPhotoTaskQueryResult>,
    service: WorksTaskAdvanceService
) {
    coroutineScope {
        // One semaphore with three permits, shared by every job, caps how many downloads run at
        // once.
        val downloadSemaphore = Semaphore(3)
        val downloadJobs = results.mapIndexed { index, result ->
            async(Dispatchers.IO) {

                downloadJob(downloadSemaphore, index, task, takeService, service, result)
            }
        }
        // awaitAll waits for every job and rethrows the first failure, so a failure exits the
        // scope before saving.
        val files = downloadJobs.awaitAll().filter { FileUtil.isFileExists(it as? File) }.map { it as File }
        val resImages = downloadJobs
            .mapIndexed { index, job -> if (job.getCompletionExceptionOrNull() != null) results[index].res_img else null }
            .filterNotNull()

        withContext(Dispatchers.IO) {

            saveDownloadedResults(files, results, task, service, takeService, resImages)
        }
    }

    // Runs only after all downloads and the save have returned without throwing.
    takeService.onTaskSuccess(task)
}
