package com.veldevik.app.ui.activity

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import com.veldevik.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

/** With no camera on the device, the shutter still gives a photo: the confirm returns its file. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureCameraActivityTest {

    @Test
    fun shotAndConfirmReturnARealPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(PictureCameraActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shutter = activity.findViewById<View>(R.id.shot_btn)
        shutter.performClick()
        // The shot is taken off the main thread; once saved, the shutter gives way to the review.
        val end = System.currentTimeMillis() + 5_000
        while (shutter.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        activity.findViewById<View>(R.id.iv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra(PictureCameraActivity.EXTRA_TAKE_PHOTO_PATH)!!
        assertTrue(File(path).isFile)
        val photo = BitmapFactory.decodeFile(path)
        assertEquals(480, photo.width)
        assertEquals(640, photo.height)
    }
}
