/*
 * Follows the jigsaw flow from a pick to a saved file. FunctionJumpViewModel.jump turns three
 * picked photos into an intent on a plain host activity, and JigsawPuzzleActivity is then built
 * from that recorded intent. The test waits for the puzzle view, checks how its three cells are
 * placed, taps save and decodes the written file to find each photo's colour in its own cell.
 * NATIVE graphics mode makes drawing and decoding produce real pixels.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.veldevik.app.R
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.MatterEvent
import com.veldevik.app.ui.model.FunctionJumpViewModel
import com.veldevik.app.ui.vm.await
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.signInAtStubServer
import com.veldevik.app.view.bean.SubEditVideoObject
import com.veldevik.app.view.puzzle.JigsawPuzzleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JigsawPuzzleActivityTest {

    @Test
    fun threePickedPhotosMakeAJigsawThatIsSavedToTheGallery() {
        signInAtStubServer()
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Three 300 by 400 photos, one strong in red, one in green and one in blue; the pixel
        // checks at the end rely on this.
        val photos = SubEditVideoObject().apply { videoPath = listOf(0xD02020, 0x20D020, 0x2020D0).map { MatterEvent(picture(300, 400, it)) } }
        FunctionJumpViewModel(null).jump(picker, TargetType.TARGET_JIGSAW_PUZZLE.value, photos)
        // The jigsaw screen is built from the intent the jump recorded on the picker, so it gets
        // exactly what the jump passed.
        val activity = Robolectric.buildActivity(JigsawPuzzleActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val puzzleLayout = activity.findViewById<FrameLayout>(R.id.puzzle_layout)
        // The await helper with a predicate polls until the puzzle view has been added to the
        // layout.
        MutableLiveData(true).await { puzzleLayout.childCount == 1 } // the photos are decoded off the main thread
        // two cells side by side over one as wide as the square
        val cells = (puzzleLayout.getChildAt(0) as JigsawPuzzleView).getPictureModelList().map { it.hollowModel }
        // The first two cells both start at the top.
        assertEquals(listOf(0f, 0f), cells.take(2).map { it.hollowY })
        // The second cell starts right of the first. The third lies below them and is as wide as
        // the two together.
        assertTrue(cells[1].hollowX > 0 && cells[2].hollowY > 0 && cells[2].width == cells[0].width + cells[1].width)

        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        val saved = File(activity.viewModel.saveResult.await().outputPath)
        // The file is written to a "Veldevik" folder under the shared Pictures directory.
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Veldevik"), saved.parentFile)
        val picture = BitmapFactory.decodeFile(saved.path)
        val (w, h) = picture.width to picture.height
        // The saved image is exactly as wide as the bottom cell.
        assertEquals(cells[2].width.toInt(), w)
        // each photo shows in its own cell
        assertTrue(Color.red(picture.getPixel(w / 4, h / 4)) > 150)
        assertTrue(Color.green(picture.getPixel(3 * w / 4, h / 4)) > 150)
        assertTrue(Color.blue(picture.getPixel(w / 2, 3 * h / 4)) > 150)
    }
}
