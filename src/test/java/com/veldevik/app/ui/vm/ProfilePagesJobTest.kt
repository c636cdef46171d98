/*
 * Calls FeedbackViewModel and UserPortraitViewModel against the server that signInAtStubServer
 * starts, with a new visitor signed in before each test. Each test then reads back what was
 * stored: feedback through the server's message list, and the style guide through MMKV's A/B map
 * and a second portrait load.
 */
package com.veldevik.app.ui.vm

import com.tencent.mmkv.MMKV
import com.veldevik.app.common.utils.MMKVUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The feedback page's and the style guide's jobs through their view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePagesJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun feedbackUploadsItsPicturesAndSendsTheText() {
        val vm = FeedbackViewModel()
        vm.feedback(listOf(picture(), picture(colour = 0x30A040)), "The export stops at 50%")
        vm.resultLiveData.await()
        // The first entry of page 1 is taken as the feedback just sent; images is one comma-joined
        // string, so the two uploads show as two http entries.
        val sent = runBlocking { apiService().msgList(1) }.result[0]
        assertEquals("The export stops at 50%", sent.ask)
        assertEquals(2, sent.images.split(",").count { it.startsWith("http") })
    }

    @Test
    fun styleGuideSavesTheChosenStyleAndTheAbTestItems() {
        MMKV.initialize(RuntimeEnvironment.getApplication()) // as the app's start-up does
        val vm = UserPortraitViewModel()
        vm.loadAbTestItems()
        assertEquals(true, vm.getAbTestLiveData().await())
        // After the A/B items load, the int map that MMKV stores under this key must hold 1 for
        // entry 207.
        assertEquals(1, MMKVUtils.getIntMap("KEY_VERSION_AB_TEST_SOURCE")["207"])
        vm.loadUserPortrait()
        val portrait = vm.getUserPortraitLiveData().await()
        assertTrue(portrait.items.isNotEmpty() && portrait.items.none { it.select })
        vm.saveUserPortrait(portrait.portrait_id, portrait.items[0].sort)
        assertEquals(true, vm.getSaveSuccessLiveData().await())
        vm.loadUserPortrait()
        // The reload is awaited until every item is selected; isNotEmpty is checked too, because
        // all() holds on an empty list.
        assertTrue(vm.getUserPortraitLiveData().await { p -> p.items.all { it.select } }.items.isNotEmpty())
    }
}
