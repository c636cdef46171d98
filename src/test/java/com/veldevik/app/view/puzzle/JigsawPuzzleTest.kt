/*
 * Builds a two-cell template from JSON, fits two bitmaps into a 1000 x 500 view, then sends
 * touches through JigsawPuzzleView to check that dragging the shared edge moves both cells and
 * rescales the left picture to keep covering its cell.
 */
package com.veldevik.app.view.puzzle

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.app.Activity
import org.robolectric.Robolectric
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JigsawPuzzleTest {

    /**
     * Down time and event time are both now, with meta state 0.
     */
    private fun event(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun draggingTheSharedSideResizesBothCellsAndThePicturesStillCoverThem() {
        // Vertices are fractions of the view, so each half becomes a 500 x 500 cell; the one
        // control pairs left-cell entry 2 with right-cell entry 0.
        val template = Gson().fromJson("""{"width":2,"height":1,
            "hollows":[{"vertexs":[{"x":0,"y":0},{"x":0.5,"y":0},{"x":0.5,"y":1},{"x":0,"y":1}]},
                       {"vertexs":[{"x":0.5,"y":0},{"x":1,"y":0},{"x":1,"y":1},{"x":0.5,"y":1}]}],
            "controls":[[{"p":0,"l":2},{"p":1,"l":0}]]}""", PuzzleTemplate::class.java)
        val bitmaps = listOf(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888))
        val models = TemplateInfoProvider(template).getPictureModelList(bitmaps, 1000, 500)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = JigsawPuzzleView(activity, true)
        activity.setContentView(view)
        view.initPictureModelList(models)
        val (left, right) = models
        assertEquals(listOf(2), left.canDragList)
        assertEquals(1.25f, left.scaleX, 1e-4f) // 400 px picture covering a 500 x 500 cell
        // select the left picture, then drag the middle line 100 px to the right
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 250f, 250f))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 250f, 250f))
        // The first tap selects the left picture; this press at x = 500 lands on the shared edge
        // and must mark it touched before any move.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 500f, 250f))
        assertTrue(left.isTouchHollow)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 600f, 250f))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 600f, 250f))
        // Runs work posted to the main looper before the models are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(600f, left.hollowModel.width, 0f)
        assertEquals(600f, right.hollowModel.hollowX, 0f)
        // 1000 - 600 = 400.
        assertEquals(400f, right.hollowModel.width, 0f)
        assertEquals(1.5f, left.scaleX, 1e-4f) // 400 px now covering 600 px
        // Scaled by 500/300, the 300 x 600 bitmap is 500 x 1000, which already covers the 400 x
        // 500 cell.
        assertEquals(500f / 300f, right.scaleX, 1e-4f) // still covers the narrower cell: unchanged
    }
}
