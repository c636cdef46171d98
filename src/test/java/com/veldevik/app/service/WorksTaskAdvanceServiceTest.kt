package com.veldevik.app.service

import android.content.Intent
import android.os.Looper
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.http.AiDancingPhoto
import com.veldevik.app.db.AIDancingTaskDBManager
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.AIDancePreviewViewModel
import com.veldevik.app.ui.vm.await
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.apiService
import com.veldevik.stubserver.StubServer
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorksTaskAdvanceServiceTest {

    private lateinit var image: String

    @Before
    fun signIn() {
        System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
        image = NetManager.getInstance().baseUrl + "files/face.jpg"
        val user = runBlocking { apiService().loginUser(mapOf("login_type" to "visitor")) }.result
        LoginLogic.saveUserInfo(user)
    }

    private fun startService(action: String, task: Serializable) {
        val intent = Intent(action).putExtra(WorksTaskAdvanceService.EXTRA_PARAM_DATA_KEY, task)
        Robolectric.buildService(WorksTaskAdvanceService::class.java, intent).create().startCommand(0, 1)
    }

    /** Reads until done holds for the value, for at most 30 s. */
    private fun <T> await(read: () -> T?, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.takeIf(done)?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    private fun gold(): Int = runBlocking { apiService().goldSuspend() }.result.gold_num

    @Test
    fun photoTaskEndsDoneWithItsResultsOnDisk() {
        val created = runBlocking { apiService().createRealsTask(1, image, null, 0) }.result
        val manager = AIPhotoTaskDBManager()
        val task = AIPhotoTask().apply {
            userId = LoginLogic.getUserId()
            taskId = created.reals_id
            createTime = System.currentTimeMillis()
        }
        task.id = manager.insert(task).toInt()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_PHOTO_TASK, task)

        val row = await({ manager.queryById(task.id.toLong()) }) { it.taskState == 2 }
        assertEquals(2, row.resultList.size)
        row.resultList.forEach { assertTrue(File(it.localPath).length() > 0) }
    }

    @Test
    fun danceMadeFromAPhotoEndsAsAnMp4InItsRow() {
        val material = runBlocking { apiService().getMaterialById(603) }.result
        val vm = AIDancePreviewViewModel()
        vm.createDanceTask(AiDancingPhoto(picture(face = true)), material, null)
        val task = vm.getTaskLiveData().await()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_DANCING_TASK, task)

        val row = await({ AIDancingTaskDBManager().getById(task.id) }) { it.taskState != 0 }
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

        val row = await({ AIDancingTaskDBManager().getById(task.id) }) { it.taskState == -1 }
        assertEquals("No face in the photo", row.getExtraDataObj()?.errorMsg)
    }

    @Test
    fun faceSwapTaskTheServerDoesNotKnowEndsFailed() {
        val manager = AIFaceSwapTaskManager()
        val task = AIFaceSwapTask().apply {
            userId = LoginLogic.getUserId()
            taskId = "no-such-task"
            createTime = System.currentTimeMillis()
        }
        task.id = manager.insertTask(task).toInt()

        startService(WorksTaskAdvanceService.ACTION_QUERY_AI_FACE_SWAP_TASK, task)

        await({ manager.getTasksByUserId(task.userId).firstOrNull { it.id == task.id } }) { it.taskState == -1 }
    }

    @Test
    fun failedSwapDownloadRefundsTheTasksGold() {
        val before = gold()
        val created = runBlocking { apiService().createFaceTask(image, "p", "m") }.result
        assertTrue(gold() < before)
        val task = AIFaceSwapTask().apply { taskId = created.JobId; swapType = 0 }
        val service = Robolectric.buildService(WorksTaskAdvanceService::class.java).create().get()
        val missing = NetManager.getInstance().baseUrl + "results/missing.mp4"

        try {
            runBlocking { SwapResultDownload(service, missing, task, service.AIFaceSwapTaskHandler()).download() }
            fail("the download should fail")
        } catch (expected: Exception) {
        }

        assertEquals(before, gold())
    }
}
