/*
 * Drives the camera screen end to end under Robolectric with a paused looper. It grants the camera
 * permission, builds the activity and presses the shutter. It then waits for the shutter to hide,
 * presses confirm and waits for the activity to finish. Last, it checks that the result is
 * RESULT_OK and that the returned path decodes as a bitmap.
 */
package com.veldevik.app.ui.activity

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.view.View
import com.veldevik.app.R
import com.veldevik.app.ui.vm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The shutter takes a photo and the confirm returns its file. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureCameraActivityTest {

    @Test
    fun shotAndConfirmReturnAPhoto() {
        // The permission is granted before the activity is built, so it is already held when setup
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(PictureCameraActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.shot_btn)
        // With the looper paused, work posted during setup runs only when the main looper is
        // idled, so this flushes it before the click.
        ShadowLooper.idleMainLooper()
        shutter.performClick()
        // The shot is taken off the main thread; once saved, the shutter gives way to the review.
        waitUntil { shutter.visibility != View.VISIBLE }
        activity.findViewById<View>(R.id.iv_confirm).performClick()
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! fails the test here if the path extra is missing. decodeFile returns null for a
        // file that is not an image, and the next assertion rejects that null.
        val path = shadowOf(activity).resultIntent.getStringExtra(PictureCameraActivity.EXTRA_TAKE_PHOTO_PATH)!!
        assertNotNull(BitmapFactory.decodeFile(path))
    }
}
