/*
 * Drives AIVideoPuzzleCutoutActivity against the stub server with two generated photos. The view
 * model's cutoutResult must arrive before the make button is tapped. savedPath then gives the
 * composed file, which is decoded and read pixel by pixel. In the second case the server is
 * stopped, so the view model reports through errorLiveData and leaves cutoutResult unset. NATIVE
 * graphics mode gives the bitmaps real pixels, so getPixel returns the drawn colours.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.veldevik.app.R
import com.veldevik.app.bean.event.MatterEvent
import com.veldevik.app.ui.vm.await
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.signInAtStubServer
import com.veldevik.app.view.bean.SubEditVideoObject
import com.veldevik.stubserver.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The cutout screen lays the person of the second photo, cut from its backdrop, over the first photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIVideoPuzzleCutoutActivityTest {

    @Test
    fun makesTheCutPersonOverTheOtherPhotoAndKeepsBothPhotos() {
        signInAtStubServer()
        // The first photo is a plain 0x30A040 backdrop and the second has a face, so the two can
        // be told apart in the result.
        val photos = listOf(picture(colour = 0x30A040), picture(face = true))
        val activity = open(photos)
        // Waits for the cutout so the make runs on a finished cut.
        activity.viewModel.cutoutResult.await()
        activity.findViewById<View>(R.id.tv_make).performClick()

        val made = BitmapFactory.decodeFile(activity.viewModel.savedPath.await())
        // The smaller side sets the probe offset: for a 1000 by 800 result, side is 800 and the
        // second probe lies 160 px right of centre.
        val side = minOf(made.width, made.height)
        // The person's face in the middle; beside it, inside the person's square, the other photo shows through.
        assertEquals(0xDCAA8C, made.getPixel(made.width / 2, made.height / 2) and 0xFFFFFF)
        assertEquals(0x30A040, made.getPixel(made.width / 2 + side / 5, made.height / 2) and 0xFFFFFF)
        // Both source photos must still exist on disk after the make.
        assertTrue(photos.all { File(it).exists() })
    }

    @Test
    fun aCutoutThatFailsIsReportedNotShownAsTheUncutPhoto() {
        signInAtStubServer()
        StubServer.stop() // the upload and the segmentation fail
        try {
            val activity = open(listOf(picture(colour = 0x30A040), picture(face = true)))
            activity.viewModel.errorLiveData.await()
            assertNull(activity.viewModel.cutoutResult.value)
        } finally {
            // Restarted in finally so later tests in the same run still find the server up.
            StubServer.start()
        }
    }

    private fun open(photos: List<String>): AIVideoPuzzleCutoutActivity {
        // Each path becomes a MatterEvent in list order, so the first photo stays the backdrop.
        val video = SubEditVideoObject().apply { videoPath = photos.map { MatterEvent(it) }.toMutableList() }
        val intent = Intent(RuntimeEnvironment.getApplication(), AIVideoPuzzleCutoutActivity::class.java)
            .putExtra("extra_param_key", video)
        return Robolectric.buildActivity(AIVideoPuzzleCutoutActivity::class.java, intent).setup().get()
    }
}
