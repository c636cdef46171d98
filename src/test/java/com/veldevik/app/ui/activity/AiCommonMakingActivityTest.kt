/*
 * Feeds AIVideoTask events to AiCommonMakingActivity through the default EventBus and checks that
 * it reacts only to the task id it was opened with, and only once taskState is 1. Under PAUSED
 * looper mode, posted work runs only when the main looper is idled, so each batch of posts is
 * followed by idle() before asserting.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.veldevik.app.bean.AIVideoTask
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The making screen waits for its own task and opens the result once the service reports it finished. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AiCommonMakingActivityTest {

    /**
     * Builds a task event; taskState 0 is treated as still running and 1 as finished in the
     * assertions below.
     */
    private fun task(id: String, state: Int) = AIVideoTask().apply {
        taskId = id
        taskState = state
    }

    @Test
    fun opensTheResultWhenItsTaskEnds() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AiCommonMakingActivity::class.java)
            .putExtra("extra_param_key", task("42", 0))
        val controller = Robolectric.buildActivity(AiCommonMakingActivity::class.java, intent).setup()
        val activity = controller.get()

        // Another task finishing, or this one still running, changes nothing.
        EventBus.getDefault().post(task("7", 1))
        // The right id with state 0 must not open anything either.
        EventBus.getDefault().post(task("42", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        EventBus.getDefault().post(task("42", 1))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.veldevik.app.ui.activity.SingleVideoResultActivity", started.component?.className)
        // The result screen receives the finished task itself under "extra_param_key".
        assertEquals("42", (started.getSerializableExtra("extra_param_key") as AIVideoTask).taskId)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // Ends the activity's lifecycle so it does not stay resumed after the test.
        controller.destroy()
    }
}
