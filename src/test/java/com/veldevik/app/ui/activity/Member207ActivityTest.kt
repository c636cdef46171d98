/*
 * Exercises the membership page and the gold gate against the stub server. setUp signs in and
 * resets IapConnector so no purchase state carries between tests; tearDown clears the user. Both
 * gold tests first spend the free make and read the gold price from the API, then ask
 * checkGoldAndRun for one more than that, so the gate must refuse. The last test pauses, stops and
 * saves the screen while the check is still running, then brings it back.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.limurse.iap.IapConnector
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.http.GoldConfType
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.ui.vm.signInAtStubServer
import com.veldevik.app.ui.vm.waitUntil
import com.veldevik.app.util.checkGoldAndRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The membership page lists the server's VIP combos; buying one through the billing stand-in ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class Member207ActivityTest {

    @Before
    fun setUp() {
        signInAtStubServer()
        IapConnector.reset()
    }

    @After
    fun tearDown() {
        LoginLogic.clearUser()
    }

    @Test
    fun showsTheCombosAndAPurchaseEndsUnpaid() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Member207Activity::class.java)
            .putExtra("extra_param_key", BuyVipEvent("test"))
        val activity = Robolectric.buildActivity(Member207Activity::class.java, intent).setup().get()
        val combos = activity.binding.memberOrderRecycler
        // Polls until the server's two combos are in the list.
        waitUntil { combos.adapter?.itemCount == 2 }

        activity.binding.memberGoonBtn.performClick()
        // The purchase answer arrives asynchronously and is shown as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("User canceled the purchase", ShadowToast.getTextOfLatestToast())
        // A cancelled purchase leaves the page open and the user not VIP.
        assertFalse(activity.isFinishing)
        assertFalse(LoginLogic.isVip())
    }

    @Test
    fun aMakeBeyondTheGoldOfANonVipStopsAtTheGate() {
        val api = NetManager.getInstance().apiKotlin
        runBlocking { api.getFreePreserve(TargetType.TARGET_AI_FACE_SWAP.value) } // the free make is used
        // gold_num read from the server sets the cost just above what is available.
        val gold = runBlocking { api.goldSuspend(GoldConfType.FACE_SWAP.type) }.result.gold_num
        val activity = Robolectric.buildActivity(SimpleActivity::class.java).setup().get()
        var made = false
        activity.checkGoldAndRun(TargetType.TARGET_AI_FACE_SWAP, GoldConfType.FACE_SWAP, { made = true }, BuyVipEvent("test"), cost = gold + 1)
        // peekNextStartedActivity does not consume the start, so nextStartedActivity below still
        // returns it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(Member207Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(made)
        // For a non-VIP the refusal goes to the membership page, not to a toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVipShortOfGoldWhoLeavesDuringTheCheckSeesTheNotEnoughGoldDialogOnReturn() {
        // The saved user is marked VIP, so the gate takes its not-enough-gold branch instead of
        // the membership page.
        LoginLogic.saveUserInfo(LoginLogic.getUser()!!.apply { is_vip = 1 })
        val api = NetManager.getInstance().apiKotlin
        runBlocking { api.getFreePreserve(TargetType.TARGET_AI_FACE_SWAP.value) } // the free make is used
        val gold = runBlocking { api.goldSuspend(GoldConfType.FACE_SWAP.type) }.result.gold_num
        val screen = Robolectric.buildActivity(SimpleActivity::class.java).setup()
        val crashes = mutableListOf<Throwable>() // what would end the app
        // Robolectric runs the main looper on the test thread, so an exception while the answer is
        // handled lands in this handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            screen.get().checkGoldAndRun(TargetType.TARGET_AI_FACE_SWAP, GoldConfType.FACE_SWAP, {}, BuyVipEvent("test"), cost = gold + 1)
            // Once state is saved, a fragment dialog shown by an ordinary commit throws
            // IllegalStateException; that is the crash this case watches for.
            screen.pause().stop().saveInstanceState(Bundle()) // the user leaves before the answer
            // 100 rounds of 20 ms give the server's answer about two seconds, in both looper and
            // real time, to arrive and be handled.
            repeat(100) { // the answer arrives while the app is in the background
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Clearing the handler brings back the thread's default behaviour for later tests.
            Thread.currentThread().uncaughtExceptionHandler = null
        }

        screen.start().resume()
        // The dialog is looked up by its fragment tag once the screen is resumed.
        waitUntil { screen.get().supportFragmentManager.findFragmentByTag("DialogCoinNotEnough") != null } // the dialog shows on return
    }
}
