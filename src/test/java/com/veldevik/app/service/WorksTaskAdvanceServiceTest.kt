/*
 * Drives WorksTaskAdvanceService under Robolectric, after signing in before each test, for dance,
 * portrait and face-swap tasks. Most tests create a task through a view model, a database manager
 * or the API. They then start the service with an action and the task as its serializable extra,
 * and poll the task's database row with waitUntil until its state settles. The last test calls the
 * face-swap download directly and compares the gold balance before and after.
 */
package com.veldevik.app.service

import android.content.Intent
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AiDancingPhoto
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.AIDancePreviewViewModel
import com.veldevik.app.ui.vm.AIPhotoTemplatePreviewViewModel
import com.veldevik.app.ui.vm.await
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.signInAtStubServer
import com.veldevik.app.ui.vm.waitUntil
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class WorksTaskAdvanceServiceTest {

    private lateinit var image: String

    @Before
    fun signIn() {
        signInAtStubServer()
        // Built from the net manager's base URL once signInAtStubServer has run.
        image = NetManager.getInstance().baseUrl + "files/face.jpg"
    }

    private fun startService(action: String, task: Serializable): ServiceController<WorksTaskAdvanceService> {
        val intent = Intent(action).putExtra(WorksTaskAdvanceService.EXTRA_PARAM_DATA_KEY, task)
        // create and startCommand(0, 1) run onCreate and then onStartCommand with flags 0 and
        // start id 1, which is how the service receives the intent.
        return Robolectric.buildService(WorksTaskAdvanceService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * A blocking call, so each read returns the server's balance at that moment.
     */
    private fun gold(): Int = runBlocking { apiService().goldSuspend() }.result.gold_num

    @Test
    fun danceMadeFromAPhotoEndsAsAnMp4InItsRow() {
        val material = runBlocking { apiService().getMaterialById(603) }.result
        val vm = AIDancePreviewViewModel()
        vm.createDanceTask(AiDancingPhoto(picture(face = true)), material, null)
        val task = vm.getTaskLiveData().await()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_DANCING_TASK, task)

        // Any state other than 0 ends the wait. The assert then shows errorMsg if the state is
        // anything but 1.
        waitUntil(30_000) { AIDancingTaskDBManager().getById(task.id).taskState != 0 }
        val row = AIDancingTaskDBManager().getById(task.id)
        assertEquals(row.getExtraDataObj()?.errorMsg, 1, row.taskState)
        assertTrue(row.resultPath.endsWith(".mp4") && File(row.resultPath).length() > 0)
    }

    @Test
    fun danceFromAPhotoWithNoFaceEndsFailed() {
        val material = runBlocking { apiService().getMaterialById(603) }.result
        val vm = AIDancePreviewViewModel()
        vm.createDanceTask(AiDancingPhoto(picture()), material, null)
        val task = vm.getTaskLiveData().await()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_DANCING_TASK, task)

        // This photo is made without face = true, and only state -1 ends the wait.
        waitUntil(30_000) { AIDancingTaskDBManager().getById(task.id).taskState == -1 }
        assertEquals("No face in the photo", AIDancingTaskDBManager().getById(task.id).getExtraDataObj()?.errorMsg)
    }

    @Test
    fun portraitStillMakingWhenTheServiceStopsIsNotShownFailed() {
        val vm = AIPhotoTemplatePreviewViewModel()
        vm.getPhotoInfo(301)
        vm.startMakeTask(picture(face = true), vm.templateLiveData.await(), false, false)
        val task = vm.taskLiveData.await()
        val service = startService(WorksTaskAdvanceService.ACTION_QUERY_AI_PHOTO_TASK, task)
        Thread.sleep(1_000) // the first query answers "running"; the service waits 5 s for the next

        service.destroy()
        Thread.sleep(1_000)

        // After the service is destroyed during its wait, the row must still hold 0 rather than
        // -1.
        assertEquals(0, AIPhotoTaskDBManager().queryById(task.id.toLong()).taskState)
    }

    @Test
    fun faceSwapTaskTheServerDoesNotKnowEndsFailed() {
        val manager = AIFaceSwapTaskManager()
        val task = AIFaceSwapTask().apply {
            userId = LoginLogic.getUserId()
            taskId = "no-such-task"
            createTime = System.currentTimeMillis()
        }
        // insertTask returns the row id, which is stored on the task so the wait can find its row.
        task.id = manager.insertTask(task).toInt()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_FACE_SWAP_TASK, task)

        // The wait ends only when the row with this id reaches -1. first throws if no row has that
        // id.
        waitUntil(30_000) { manager.getTasksByUserId(task.userId).first { it.id == task.id }.taskState == -1 }
    }

    @Test
    fun failedSwapDownloadRefundsTheTasksGold() {
        runBlocking { apiService().getFreePreserve(TargetType.TARGET_AI_FACE_SWAP.value) } // the free make is used
        val before = gold()
        val created = runBlocking { apiService().createFaceTask(image, "p101", "m101") }.result
        // The balance must drop when the task is created, so the equality check at the end shows
        // the charge was returned.
        assertTrue(gold() < before)
        val task = AIFaceSwapTask().apply { taskId = created.JobId; swapType = 0 }
        // The service is created but no command is started; only the service instance and its
        // handler are used.
        val service = Robolectric.buildService(WorksTaskAdvanceService::class.java).create().get()
        val missing = NetManager.getInstance().baseUrl + "results/missing.mp4"

        try {
            // Downloading a result URL that doesn't exist must throw, and any exception counts as
            // the expected failure.
            runBlocking { SwapResultDownload(service, missing, task, service.AIFaceSwapTaskHandler()).download() }
            fail("the download should fail")
        } catch (expected: Exception) {
        }

        // The balance must be back to the value read before the task was created.
        assertEquals(before, gold())
    }
}
