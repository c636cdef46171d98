/*
 * Runs the make flows of five pages against the StubServer after sign-in: baby prediction, hair
 * style, custom video, text to image and special filter. Each test makes its input picture, calls
 * the view model and awaits its LiveData. It then checks the created work through the matching
 * database manager. The video test also starts WorksTaskAdvanceService and waits up to 30 seconds
 * for the task to finish as an mp4 file.
 */
package com.veldevik.app.ui.vm

import android.content.Intent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.db.AIBabyPredictionWorksManager
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.db.AIVideoTaskManager
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.LoginLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The make pages' jobs through their view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakePagesJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun babyPredictionChecksEachParentForOneFaceThenCreatesTheTask() {
        val vm = BabyPredictionViewModel()
        // A faceless picture is expected to report makeError with first set to false. A face
        // picture passed with true comes back in pictureCheckResult marked as the mother.
        vm.checkPicture(picture(), false)
        assertEquals(false, vm.makeError.await().first)
        vm.checkPicture(picture(face = true), true)
        val (isMother, mother) = vm.pictureCheckResult.await()
        assertTrue(isMother)
        // A different colour makes the father's picture differ from the mother's.
        val father = picture(colour = 0x30A040, face = true)
        vm.startMake(father, mother, "light", AIDrawParam().apply { fatherPath = father; motherPath = mother }, MaterialBean(), null)
        val work = vm.resultData.await()
        assertTrue(work.id > 0 && work.taskId > 0)
        assertTrue(AIBabyPredictionWorksManager().hasWorks(LoginLogic.getUserId()))
    }

    @Test
    fun hairStyleListsTheStylesThenUploadsThePortraitAndCreatesTheTask() {
        val vm = AIHairViewModel()
        // Only the target and the gold type are given; the other eight arguments are null.
        vm.queryGoldTwoBtnLogic(TargetType.TARGET_AI_HAIR, GoldConfType.AI_HAIR, null, null, null, null, null, null, null, null)
        val styles = vm.m207HairStylesListData.await()
        assertTrue(styles.isNotEmpty())
        vm.startMake(picture(face = true), "#B5651D", styles[0].name, AIDrawParam().apply { styleName = styles[0].name }, styles[0])
        val work = vm.m207HairStylesData.await()
        assertTrue(work.id > 0 && work.taskId.isNotEmpty())
        assertTrue(vm.hasHairWorks())
    }

    @Test
    fun customVideoReadsTheGoldThenCreatesTheVideoTaskThatEndsAsAnMp4() {
        val vm = AIVideoDiyViewModel()
        vm.queryGold(TargetType.TARGET_DIY_AI_VIDEO, "normal")
        val gold = vm.goldLiveData.await()!!
        assertTrue(gold.currentGoldBean.gold_num > 0)
        vm.createAIVideoTask("the subject waves", "normal", picture(face = true), null)
        val task = vm.taskLiveData.await()!!
        assertTrue(task.id > 0)
        assertEquals(1, task.videoType)
        val start = Intent(WorksTaskAdvanceService.ACTION_QUERY_AI_VIDEO_TASK).putExtra(WorksTaskAdvanceService.EXTRA_PARAM_DATA_KEY, task)
        Robolectric.buildService(WorksTaskAdvanceService::class.java, start).create().startCommand(0, 1)
        // row re-reads the task from the database on every call, so each check below sees the
        // current state.
        val row = { AIVideoTaskManager().queryByUserId(task.userId).first { it.id == task.id } }
        waitUntil(30_000) { row().taskState != 0 }
        // Once the state leaves 0 it must be 1, with a non-empty .mp4 file at the result path.
        assertEquals(1, row().taskState)
        assertTrue(row().resultLocalPath.endsWith(".mp4") && File(row().resultLocalPath).length() > 0)
    }

    @Test
    fun textToImageShowsExamplesAndRecordsTheTask() {
        val vm = AITxt2ImageViewModel()
        vm.loadExampleImages()
        assertTrue(vm.materials.await().isNotEmpty())
        vm.createAIFilterTask(AIDrawParam().apply { prompt = "a red fox" })
        val work = vm.imageData.await()
        assertTrue(work.id > 0)
        // The newest pending row that getLatestPendingType2 finds for the user must be the task
        // just created.
        assertEquals(work.taskId, AIImageWorksManager().getLatestPendingType2(LoginLogic.getUserId().toString()).taskId)
    }

    @Test
    fun specialFilterUploadsThePhotoAndSubmitsTheFilter() {
        val vm = AIFilterSpecialViewModel()
        vm.getAIFilter(503)
        // The LiveData holds Loading first. The await skips it, and the cast fails the test if the
        // result is not Success.
        val filters = (vm.materialsLiveData.await { it !is ResultState.Loading } as ResultState.Success).data
        assertTrue(filters.isNotEmpty())
        val param = AIDrawParam().apply { imagePath = picture(); style = filters[0].modelName }
        vm.startTask(filters[0], param, false, true)
        val done = vm.successLiveData.await()
        assertTrue(done.param.init_image.startsWith("http"))
        // The record is built from the submitted task's id and the signed-in user. saveWorkRecord
        // returns the new row id, which must be above 0.
        val id = vm.saveWorkRecord(AIDrawData().apply { taskId = done.result.task_id; userId = LoginLogic.getUserId() })
        assertTrue(id > 0 && vm.ensureWorksAccess())
        vm.loadFunctionCombo()
        assertNotEquals(0, (vm.comboLiveData.await { it !is ResultState.Loading } as ResultState.Success).data.size)
    }
}
