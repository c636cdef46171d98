package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.util.FileUtil

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

class DownloadJobTask(
    private val semaphore: Semaphore,
    private val delayMillis: Int,
    private val task: AIPhotoTask,
    private val handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    private val service: WorksTaskAdvanceService,
    private val result: AIPhotoTaskQueryResult
) {
    suspend operator fun invoke(scope: CoroutineScope): File {
        // The permit is held through every retry and backoff wait. This limits how many downloads
        // run at once.
        semaphore.acquire()
        try {
            val delay = System.currentTimeMillis() + delayMillis
            // The name is computed once, so every retry writes to the same path. For example, "t1"
            // at 1000 ms with delayMillis 5 gives "t1_1005.jpg".
            val filePath = FileUtil.getDownloadDir() + "/" + task.taskId + "_" + delay + ".jpg"
            return handler.retryWithBackoff(3, 1000L, 10000L, 2.0) { DownloadFileBlock(service, result, filePath).invoke() }
        } finally {
            // Released in finally, so a download that fails after its retries still frees its
            // permit.
            semaphore.release()
        }
    }
}
