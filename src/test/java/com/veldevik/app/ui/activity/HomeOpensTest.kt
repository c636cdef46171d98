/*
 * Opens the home's entry points under Robolectric and checks where each one leads. It covers a
 * category list with a real template list, MainFunctionJumpDispatcher's link types, the face check
 * in the custom swap preview, the forced-update dialog, and a home started while the server is
 * down. Each test first signs in at the stub server. Screens are built from intents that carry the
 * data their entry point would pass. Results are read from the shadow's recorded starts, toasts
 * and dialogs.
 */
package com.veldevik.app.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.bean.event.AIFilterPreviewEvent
import com.veldevik.app.bean.event.ChannelDialogConfigData
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.R
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.bean.http.MainFunctionContent
import com.veldevik.app.bean.http.VersionBean
import com.veldevik.app.ui.BaseActivity
import com.veldevik.app.ui.fragment.SwapTemplateListFragment
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher
import com.veldevik.app.ui.vm.HomeSwapViewModel
import com.veldevik.app.ui.vm.await
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.signInAtStubServer
import com.veldevik.app.ui.vm.waitUntil
import com.veldevik.stubserver.StubServer
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home's lists and functions open the template or tool that was tapped. */
@RunWith(RobolectricTestRunner::class)
class HomeOpensTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun aCategoryListOpensThePreviewOnTheTappedTemplate() {
        // The templates come from the server through the view model and are awaited before the
        // screen is built.
        val vm = HomeSwapViewModel()
        vm.loadTemplates(HomeTemplateType.SwapTypeSingle)
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateSwapTypeActivity::class.java)
            .putExtra("extra_data", ArrayList(vm.swapTemplates.await()))
        // visible() attaches the window so the fragment's RecyclerView gets laid out and has view
        // holders to click.
        val screen = Robolectric.buildActivity(TemplateSwapTypeActivity::class.java, intent).setup().visible().get()
        // Idling the main looper lets the fragment finish attaching before its view is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<SwapTemplateListFragment>().first().requireView() as RecyclerView
        // Taps the second template, position 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(TemplateSwapHorizontalPreviewActivity::class.java.name, preview.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(1, (preview.getSerializableExtra("extra_param_key") as AIFilterPreviewEvent).index)
    }

    @Test
    fun eachHomeFunctionOpensItsScreen() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dispatcher = MainFunctionJumpDispatcher(host)
        // Each link type maps to the screen it must open; several types share a screen.
        val screens = mapOf(
            85 to ImageSelectActivity::class.java, 101 to ImageSelectActivity::class.java, 103 to ImageSelectActivity::class.java,
            86 to CommonTemplateListActivity::class.java, 92 to CommonTemplateListActivity::class.java,
            93 to CommonTemplateListActivity::class.java, 94 to CommonTemplateListActivity::class.java,
            5 to TemplateSwapPreviewActivity::class.java, 96 to BannerActivity::class.java,
        )
        for ((type, screen) in screens) {
            // linkid "2" arrives as the string form of the id; type 96 must pass it on as the int
            // banner id 2.
            dispatcher.dispatch(host, MainFunctionContent().apply { linktype = "$type"; linkid = "2" })
            // nextStartedActivity removes the start it returns, so each round sees only its own
            // dispatch.
            val started = shadowOf(host).nextStartedActivity
            // The message names the link type, so a failure points at the failing entry.
            assertEquals("link type $type", screen.name, started?.component?.className)
            if (type == 96) assertEquals(2, started.getIntExtra(BannerActivity.EXTRA_BANNER_ID, 0))
            // Type 103 passes its own number on as "request_type".
            if (type == 103) assertEquals(103, started.getIntExtra("request_type", 0))
        }
    }

    @Test
    fun theDiySwapSaysWhyAPhotoWithoutAFaceIsRefused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomSwapPreviewActivity::class.java)
            .putExtra("extra_param_key", CustomTemplateBean(status = 1))
        val screen = Robolectric.buildActivity(CustomSwapPreviewActivity::class.java, intent).setup().get()
        // A generated photo without face=true must fail the face check.
        screen.viewModel.checkHasFace(picture(), 2)
        screen.viewModel.errorLiveData.await()

        // The refusal is shown as the face_detection_failed string in a toast.
        assertEquals(screen.getString(R.string.face_detection_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aForcedUpdateOpensTheStorePageAndLeavesTheHome() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // is_renew = 1 marks the update as forced.
        home.onChannelDialog(ChannelDialogConfigData().apply { versionBean = VersionBean().apply { is_renew = 1 } })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence keeps taking recorded starts until none is left, so the store intent is
        // found even if the home started other screens first.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.dataString }.toList()
        // The store page is the market details URI for the app's own package.
        assertTrue(started.contains("market://details?id=" + home.packageName))
        assertTrue(home.isFinishing)
    }

    @Test
    fun theHomeOpensWithoutCrashingWhenTheServerIsUnreachable() {
        val crashes = mutableListOf<Throwable>() // what RxJava's global handler would end the app with
        // Errors that reach RxJava's global handler are collected here instead of being rethrown.
        RxJavaPlugins.setErrorHandler { crashes += it }
        StubServer.stop()
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil { home.binding.tabPlay.root.isVisible } // the home has loaded and asks for its pop-ups
            // 50 rounds of 20 ms advance about one second of both looper time and real time, so
            // failing background calls can finish and report.
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            // Comparing with an empty list prints any collected errors when the assertion fails.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Resetting restores RxJava's default handlers so later tests are unaffected.
            RxJavaPlugins.reset()
            StubServer.start()
        }
    }
}
