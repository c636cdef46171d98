/*
 * Tests the face swap view models against the StubServer after sign-in. The main test fetches
 * image template 107 and repeats the swap for two skin colours. For each colour it makes a face
 * picture, runs the face check and the swap, and waits for a task whose extraData names that
 * picture. It then matches the stored task ids to the two results and requires the two result
 * files to differ. The other tests cover a faceless picture and listing a face copied into the
 * camera face directory.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.FaceBean
import com.veldevik.app.db.AIFaceSwapTaskManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.TemplateSwapPreviewActivity
import com.veldevik.app.util.FileUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Face swap from an image template: the face check, then the swap against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceSwapJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun aFaceIsSwappedIntoAnImageTemplateAndKeptAsATask() {
        val vm = TemplateSwapPreviewViewModel()
        vm.fetchTemplateInfo(1, 107) // the screen passes its SingleParam: mid, then the template's id
        val template = vm.templateInfo.await()
        assertTrue(template.isImage())

        // The first colour equals the one recolour looks for, so that picture stays unchanged. The
        // second colour repaints the face disc, which gives the two swaps different inputs and so
        // different result bytes.
        val results = listOf(0xDCAA8C, 0xC88264).map { skin ->
            val face = picture(96, 128, face = true).also { recolour(it, skin) }
            vm.checkHasFace(face, TemplateSwapPreviewActivity.MODE_ONE_FACE)
            assertEquals(1, vm.imageAuditResult.await { it.path == face }.bean.check)
            vm.swapImageFaces(listOf(FaceBean("A", face, face, true)), template)
            // Requiring extraData to contain this pass's picture path keeps the second pass from
            // accepting the first pass's result.
            vm.taskResult.await { it.resultLocalPath != null && vm.taskResult.value?.extraData?.contains(face) == true }
        }
        val rows = AIFaceSwapTaskManager().getTasksByUserId(LoginLogic.getUserId())
        assertEquals(results.map { it.id }.toSet(), rows.map { it.id }.toSet())
        val files = results.map { File(it.resultLocalPath).readBytes() }
        assertTrue(files.all { it.isNotEmpty() })
        assertFalse(files[0].contentEquals(files[1]))
    }

    @Test
    fun aPhotoWithNoFaceIsRefused() {
        val vm = TemplateSwapPreviewViewModel()
        vm.checkHasFace(picture(), TemplateSwapPreviewActivity.MODE_ONE_FACE)
        assertEquals(App.instance.getString(R.string.face_detection_failed), vm.errorMessage.await())
        assertEquals(null, vm.imageAuditResult.value)
    }

    @Test
    fun aSavedCameraFaceIsListedForTheDiySwap() {
        val face = File(FileUtil.getCameraFaceDir(), "face.png")
        File(picture(face = true)).copyTo(face, overwrite = true)
        val vm = CustomSwapPreviewViewModel()
        vm.loadLocalCameraFaces()
        assertEquals(listOf(face.path), vm.cameraFaces.await().map { it.path })
    }

    /** Paints the face disc of a picture in another skin colour. */
    private fun recolour(path: String, skin: Int) {
        val img = javax.imageio.ImageIO.read(File(path))
        for (y in 0 until img.height) for (x in 0 until img.width) {
            // The mask drops the alpha byte, so only the RGB value is compared with the face
            // colour.
            if (img.getRGB(x, y) and 0xFFFFFF == 0xDCAA8C) img.setRGB(x, y, skin)
        }
        javax.imageio.ImageIO.write(img, "png", File(path))
    }
}
