/*
 * Follows one AI portrait from template fetch to downloaded result. The view model loads template
 * 301 and refuses a faceless picture without writing a task row. It accepts a face picture and
 * stores a row in state 0. WorksTaskAdvanceService is then started for that task, and the test
 * waits up to 30 seconds for the row to reach state 2 with two non-empty result files.
 */
package com.veldevik.app.ui.vm

import android.content.Intent
import com.veldevik.app.db.AIPhotoTaskDBManager
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.LoginLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The one-person AI portrait: face check, upload, task, the task row, and the service that brings its images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIPortraitJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun aSelfieWithAFaceMakesAPortraitAndOneWithoutIsRefused() {
        val vm = AIPhotoTemplatePreviewViewModel()
        vm.getPhotoInfo(301)
        val template = vm.templateLiveData.await()
        val rows = AIPhotoTaskDBManager()

        vm.startMakeTask(picture(), template, false, false)
        assertEquals(true, vm.imageCheckFailedLiveData.await())
        // The refusal is also checked in the database: no task row exists for the signed-in user
        // after the failed check.
        assertTrue(rows.queryByUserId(LoginLogic.getUserId()).isEmpty())

        vm.startMakeTask(picture(face = true), template, false, false)
        val task = vm.taskLiveData.await()
        assertEquals(0, rows.queryById(task.id.toLong()).taskState)

        val intent = Intent(WorksTaskAdvanceService.ACTION_QUERY_AI_PHOTO_TASK).putExtra(WorksTaskAdvanceService.EXTRA_PARAM_DATA_KEY, task)
        // startCommand(0, 1) delivers the intent built above with flags 0 and start id 1.
        Robolectric.buildService(WorksTaskAdvanceService::class.java, intent).create().startCommand(0, 1)
        waitUntil(30_000) { rows.queryById(task.id.toLong()).taskState == 2 }
        val row = rows.queryById(task.id.toLong())
        assertEquals(2, row.resultList.size)
        row.resultList.forEach { assertTrue(File(it.localPath).length() > 0) }
    }
}
