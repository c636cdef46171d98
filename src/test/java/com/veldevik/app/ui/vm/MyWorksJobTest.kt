/*
 * Drives the works and result features end to end under Robolectric. SaveImageResultViewModel
 * saves a picture into a folder named Veldevik. AIImageWorksManager inserts and deletes works that
 * MyWorksViewModel then reports, and MainActivity's profile tab shows the works list and its
 * footer. AIFilterResultNewActivity hides its watermark once the dialog's watch-ad layout is
 * clicked. Each test makes its own files with picture(), signs a new visitor in with
 * signInAtStubServer where the server is used, and reads view-model results through await, which
 * runs the main looper until the live data holds a matching value.
 */
package com.veldevik.app.ui.vm

import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.bean.http.SystemConfig
import com.veldevik.app.common.ad.GlobalInterstitialAdManager
import com.veldevik.app.ui.activity.AIFilterResultNewActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.dialog.DialogCloseWatermark
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.util.sp.SPUtil
import com.veldevik.app.util.vnn.SaveImageResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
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
        // Both flags are true here. The second call passes both false, and the asserts below tie
        // that pair to isShare false and to a byte-for-byte copy of the source.
        viewModel.save(true, true, source)
        val marked = viewModel.saveResult.await()
        assertTrue(marked.isShare)
        val markedFile = File(marked.outputPath)
        // Only the parent folder's name is checked, so the assert holds whatever root folder the
        // save writes under.
        assertEquals("Veldevik", markedFile.parentFile!!.name)
        assertTrue(markedFile.length() > 0)

        viewModel.save(false, false, source)
        // saveResult still holds the first result after the second save, so the predicate waits
        // for a value with a new output path instead of returning the old one at once.
        val plain = viewModel.saveResult.await { it.outputPath != marked.outputPath }
        assertFalse(plain.isShare)
        // Without the watermark the gallery file is the result itself.
        assertTrue(File(source).readBytes().contentEquals(File(plain.outputPath).readBytes()))
        // A size that differs from the source's shows that the first save wrote a changed picture
        // rather than a copy.
        assertNotEquals(File(source).length(), markedFile.length())
    }

    @Test
    fun aDeletedWorkLeavesTheListWithItsFile() {
        signInAtStubServer()
        val manager = AIImageWorksManager()
        // userId ties the work to the visitor that signInAtStubServer just signed in.
        val work = AIImageData().apply {
            userId = LoginLogic.getUserId()
            imageType = 3
            taskState = 3
            createTime = System.currentTimeMillis()
            localPath = picture()
        }
        // insertWork returns the new row's id as a Long; it is narrowed to Int and set on the work
        // before the work is handed to deleteWork.
        work.id = manager.insertWork(work).toInt()
        val viewModel = MyWorksViewModel()
        viewModel.loadTypeData()
        assertTrue(viewModel.typeDataLiveData.await().hasExpandImg)

        assertTrue(manager.deleteWork(work))
        assertFalse(File(work.localPath).exists())
        viewModel.loadTypeData()
        // The predicate skips any value that still has hasAll set, so hasExpandImg is read from
        // the reloaded data rather than the earlier value.
        assertFalse(viewModel.typeDataLiveData.await { !it.hasAll }.hasExpandImg)

        // With no works left, the profile's My Works shows its create button on screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // waitUntil runs the main looper until the profile tab is on screen, so the click below
        // reaches a shown view.
        waitUntil { main.findViewById<View>(R.id.tab_profile).isShown }
        main.findViewById<View>(R.id.tab_profile).performClick()
        // getGlobalVisibleRect returns true only when part of tv_create lies inside the visible
        // window, which is stricter than its visibility flag.
        waitUntil { main.findViewById<View>(R.id.tv_create)?.getGlobalVisibleRect(Rect()) == true }
    }

    @Test
    fun theWorksListEndsOnItsNoMoreFooter() {
        signInAtStubServer()
        SPUtil.getInstance().put("IS_FIRST_LOGIN", false) // signed in: no visitor login on start
        AIImageWorksManager().insertWork(AIImageData().apply {
            userId = LoginLogic.getUserId(); imageType = 3; taskState = 1; createTime = System.currentTimeMillis(); localPath = picture()
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitUntil { main.findViewById<View>(R.id.tab_profile).isShown }
        main.findViewById<View>(R.id.tab_profile).performClick()
        // One query brings every work: the footer says there are no more, and offers none to load.
        waitUntil { main.findViewById<View>(R.id.load_end_view)?.isShown == true }
        assertFalse(main.findViewById<View>(R.id.load_more_view).isShown)
    }

    @Test
    fun aRewardAdRemovesTheWatermarkOfAResult() {
        signInAtStubServer()
        // The ad plan of the stand-in server's config, which offers the ad for the watermark.
        GlobalInterstitialAdManager.getInstance(App.instance)!!.applyConfig(
            Gson().fromJson("""{"preview":"0","second":"30","times":"3"}""", SystemConfig.ConfigInfoBean.T3ADConfig::class.java))
        val work = AIImageData().apply { imageType = 2; localPath = picture(128, 128) }
        val intent = Intent(App.instance, AIFilterResultNewActivity::class.java).putExtra("extra_param_key", work)
        val activity = Robolectric.buildActivity(AIFilterResultNewActivity::class.java, intent).setup().get()
        // Idling runs what the activity's start posted to the main looper, so the watermark's
        // visibility is settled before it is read.
        ShadowLooper.idleMainLooper()
        val watermark = activity.findViewById<View>(R.id.ai_watermark_im)
        assertEquals(View.VISIBLE, watermark.visibility)

        watermark.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is looked up by its tag; the cast fails the test if no DialogCloseWatermark
        // was shown under that tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogCloseWatermark") as DialogCloseWatermark
        // The click on the watch-ad layout is followed by another idle, so its callbacks run
        // before the watermark is checked.
        dialog.requireView().findViewById<View>(R.id.layout_watch_ad).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, watermark.visibility)
    }
}
