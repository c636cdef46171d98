package com.veldevik.app.service

import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult

import java.io.File

import kotlinx.coroutines.CoroutineScope

class DownloadResultsCheckBlock(
    private val files: List<File>,
    private val results: List<AIPhotoTaskQueryResult>,
    private val task: AIPhotoTask,
    private val service: WorksTaskAdvanceService,
    private val handler: WorksTaskAdvanceService.AIPhotoTaskHandler,
    private val names: List<String>
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // All results downloaded: state 2, and the only path that returns true.
        if (files.size == results.size) {
            task.results = attachFiles()
            task.data = service.gson.toJson(task.results)
            task.taskState = 2
            service.photoTaskManagerForService.updateTask(task)
            return true
        }
        // Partial download: save what arrived as state 1, then still throw. For example, 3 files
        // of 5 results gives state 1 and PartialDownloadException(3, 5, names).
        if (files.isNotEmpty()) {
            task.results = attachFiles()
            task.data = service.gson.toJson(task.results)
            task.taskState = 1
            service.photoTaskManagerForService.updateTask(task)
        } else {
            // No files at all: state -1, and results and data stay as they were.
            task.taskState = -1
            service.photoTaskManagerForService.updateTask(task)
        }
        throw handler.PartialDownloadException(files.size, results.size, names)
    }

    private fun attachFiles(): ArrayList<AIPhotoTaskQueryResult> {
        // Pairs files with results by index, so files must follow the order of results and be no
        // more than them.
        val list = ArrayList<AIPhotoTaskQueryResult>(files.size)
        files.forEachIndexed { index, file ->
            val result = results[index]
            result.localPath = file.path
            list.add(result)
        }
        return list
    }
}
