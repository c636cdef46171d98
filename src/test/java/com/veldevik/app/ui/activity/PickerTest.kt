/*
 * Fills the device media store through DeviceMediaStore with two images, an older 64 by 48 blue
 * one and a newer 48 by 64 green one, whose last arguments 1000 and 2000 give their order.
 * RxJava's io scheduler is swapped for trampoline so media loads run inline on the test thread.
 * The tests drive ImageSelectActivity for a single pick, and SelectActivity, configured through
 * SelectConfig, for multi picks, the maximum, the folder chooser and its restoration after
 * recreate. Each RecyclerView is measured and laid out by hand at 1080 by 1920, because view
 * holders exist only after layout.
 */
package com.veldevik.app.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.R
import com.veldevik.app.bean.SelectConfig
import com.veldevik.app.media.DeviceMediaStore
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.view.bean.SubEditVideoObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The pickers list the device's images, newest first, and hand back what was picked. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PickerTest {

    /**
     * Read through a getter because Robolectric creates a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var older: File
    private lateinit var newer: File

    @Before
    fun fillMediaStore() {
        // Trampoline runs io work at once on the calling thread, so idling the main looper is
        // enough to see loaded results.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Grants both the newer per-media read permissions and the older storage one, plus the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        DeviceMediaStore.install()
        val dir = File(app.getExternalFilesDir(null), "DCIM/Camera")
        // addImage returns the written file, whose path is what the pickers hand back.
        older = DeviceMediaStore.addImage(app, dir, "older.png", 64, 48, Color.BLUE, 1_000L)
        newer = DeviceMediaStore.addImage(app, dir, "newer.png", 48, 64, Color.GREEN, 2_000L)
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun singlePickReturnsTheTappedImage() {
        val controller = Robolectric.buildActivity(ImageSelectActivity::class.java,
            Intent(app, ImageSelectActivity::class.java)).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.image_select_list)!!
        val adapter = list.adapter!!
        // Exactly the two seeded images are listed.
        assertEquals(2, adapter.itemCount)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Newest first: the second tile is the older photo.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The single pick comes back as a CursorData under "result_media".
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<CursorData>("result_media")!!
        assertEquals(older.absolutePath, picked.path)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun multiPickReturnsThePickedImagesInOrder() {
        val activity = pickInSelectActivity(maxCount = 2)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getSerializableExtra(SelectActivity.RESULT_ASSETS_KEY) as SubEditVideoObject
        // The result keeps tap order, newer then older, not list order.
        assertEquals(listOf(newer.absolutePath, older.absolutePath), picked.videoPath.map { it.path })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPickPastTheMaximumIsRefused() {
        // With a maximum of 1, the second tap must be refused.
        val activity = pickInSelectActivity(maxCount = 1)

        // The refusal toast is the select_clip_material_count string filled with the maximum, 1.
        assertEquals(app.getString(R.string.select_clip_material_count, 1), ShadowToast.getTextOfLatestToast())
        val picked = shadowOf(activity).resultIntent.getSerializableExtra(SelectActivity.RESULT_ASSETS_KEY) as SubEditVideoObject
        // Only the first tap, the newer photo, is kept.
        assertEquals(listOf(newer.absolutePath), picked.videoPath.map { it.path })
    }

    @Test
    fun theFolderChooserShowsTheChosenFolder() {
        // A third image in its own "Saved" folder; choosing that folder must show only it.
        val saved = DeviceMediaStore.addImage(app, File(app.getExternalFilesDir(null), "Pictures/Saved"), "saved.png",
            32, 32, Color.RED, 3_000L)
        val activity = openSelectActivity(maxCount = 2)
        activity.findViewById<android.view.View>(R.id.btn_choose_dir)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (activity.supportFragmentManager.findFragmentByTag("dialog_choose_res") as com.veldevik.app.ui.dialog.DirChooseDialog)
            .requireView().findViewById<RecyclerView>(R.id.mDirRlv)!!
        rows.measure(1080, 1920)
        rows.layout(0, 0, 1080, 1920)
        (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView }
            .first { it.text.startsWith("Saved") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The folder button now shows the chosen folder's name.
        assertEquals("Saved", activity.findViewById<android.widget.TextView>(R.id.btn_local_media)!!.text.toString())
        assertEquals(listOf(saved.absolutePath), tiles(activity).second)
    }

    @Test
    fun theOpenFolderChooserIsRestoredWhenTheScreenTurns() {
        val screen = selectScreen(maxCount = 2)
        screen.get().findViewById<android.view.View>(R.id.btn_choose_dir)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity as a rotation would; the FragmentManager
        // must bring the dialog back under its tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("dialog_choose_res") is com.veldevik.app.ui.dialog.DirChooseDialog)
    }

    private fun selectScreen(maxCount: Int): ActivityController<SelectActivity> {
        // mode(1) with at least 1 and at most maxCount picks.
        val config = SelectConfig.Builder().mode(1).minCount(1).maxCount(maxCount).build()
        return Robolectric.buildActivity(SelectActivity::class.java,
            Intent(app, SelectActivity::class.java).putExtra(SelectActivity.CONFIG_KEY, config)).setup()
    }

    private fun openSelectActivity(maxCount: Int): SelectActivity {
        val activity = selectScreen(maxCount).get()
        // Idling lets the trampolined media load post its results to the list.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The local tab's grid, laid out, and the paths of its tiles. */
    private fun tiles(activity: SelectActivity): Pair<RecyclerView, List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The tile paths come from the adapter's items, so positions can be found by path.
        return list to (list.adapter as com.veldevik.app.ui.adapter.VideoEditMaterialAdapter).items.map { it.originPath }
    }

    /** Opens the multi picker, taps the newer photo, then the older one, and confirms. */
    private fun pickInSelectActivity(maxCount: Int): SelectActivity {
        val activity = openSelectActivity(maxCount)
        val (list, tiles) = tiles(activity)
        // Positions are looked up by path, so the taps do not depend on the grid's order.
        for (position in listOf(tiles.indexOf(newer.absolutePath), tiles.indexOf(older.absolutePath))) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.mCoverIv)!!.performClick()
            // idleFor moves the looper's clock on by a second, so delayed work posted by the tap
            // runs before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(150) // the tiles take one tap per 100 ms
        }
        // The completed-count button confirms the picks and sets the result.
        activity.findViewById<android.view.View>(R.id.mCompletedCountTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
