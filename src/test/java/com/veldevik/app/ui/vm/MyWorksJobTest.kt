package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A result is saved to the gallery under the app's name (with its watermark unless removed), and
 * a work of the user's works list is deleted with its file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyWorksJobTest {

    @Test
    fun aResultIsSavedToTheGalleryWithOrWithoutItsWatermark() {
        val source = picture(400, 400)
        val viewModel = SaveImageResultViewModel()
        viewModel.save(true, true, source)
        val marked = viewModel.saveResult.await()
        assertTrue(marked.isShare)
        val markedFile = File(marked.outputPath)
        assertEquals("Veldevik", markedFile.parentFile!!.name)
        assertTrue(markedFile.length() > 0)

        viewModel.save(false, false, source)
        val plain = viewModel.saveResult.await { it.outputPath != marked.outputPath }
        assertFalse(plain.isShare)
        // Without the watermark the gallery file is the result itself.
        assertTrue(File(source).readBytes().contentEquals(File(plain.outputPath).readBytes()))
        assertNotEquals(File(source).length(), markedFile.length())
    }

    @Test
    fun aDeletedWorkLeavesTheListWithItsFile() {
        signInAtStubServer()
        val manager = AIImageWorksManager()
        val work = AIImageData().apply {
            userId = LoginLogic.getUserId()
            imageType = 3
            taskState = 3
            createTime = System.currentTimeMillis()
            localPath = picture()
        }
        work.id = manager.insertWork(work).toInt()
        val viewModel = MyWorksViewModel()
        viewModel.loadTypeData()
        assertTrue(viewModel.typeDataLiveData.await().hasExpandImg)

        assertTrue(manager.deleteWork(work))
        assertFalse(File(work.localPath).exists())
        viewModel.loadTypeData()
        assertFalse(viewModel.typeDataLiveData.await { !it.hasAll }.hasExpandImg)
    }
}
