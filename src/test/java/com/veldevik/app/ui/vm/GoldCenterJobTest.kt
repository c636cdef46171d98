/*
 * Exercises the gold features after sign-in at the StubServer. It opens the gold centre from the
 * home screen's profile tab, reads and adds gold, lists combos, places and verifies an order, and
 * reads the gold history. Each view model call is followed by an await on its LiveData, so the
 * steps run in order.
 */
package com.veldevik.app.ui.vm

import android.view.View
import com.veldevik.app.R
import com.veldevik.app.bean.http.OrderBean
import com.veldevik.app.ui.activity.GoldCenterActivity
import com.veldevik.app.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gold centre's and the gold history's jobs through their view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GoldCenterJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun theProfilesGoldButtonShowsAndOpensTheGoldCentre() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val tabProfile = home.findViewById<View>(R.id.tab_profile)
        // The profile tab is awaited before the click, and the gold button only after it, since
        // the button shows once the profile page is open.
        waitUntil { tabProfile.visibility == View.VISIBLE }
        tabProfile.performClick()
        waitUntil { home.findViewById<View>(R.id.iv_gold_btn)?.isShown == true }
        val gold = home.findViewById<View>(R.id.iv_gold_btn)
        assertNotNull(gold.background) // the PAG view draws nothing: its art is the background
        gold.performClick()
        assertEquals(GoldCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun goldRewardAndOrderOfAGoldCombo() {
        val vm = GoldCenterViewModel()
        vm.getCurrentGold()
        val start = vm.currentGoldLiveData.await().gold_num
        vm.getGoldConfig()
        assertTrue(vm.goldConfigs.await().any { it.num > 0 })

        vm.addGold()
        // The reward adds 5 to the gold read first; for example, 100 becomes 105.
        assertEquals(start + 5, vm.addCoin.await().gold_num)

        vm.getGoldCombos()
        val combos = vm.goldCombos.await().combos
        assertTrue(combos.isNotEmpty() && combos.all { it.give_gold > 0 })
        vm.applyOrder(combos[0], "金币中心", "", "")
        val order: OrderBean = vm.order.await()
        assertFalse(order.order_code.isNullOrEmpty())
        // the server refuses an unverified purchase
        vm.verifyPurchase(order.order_code, "{}", combos[0].ios_pid)
        assertFalse(vm.errorLiveData.await().isNullOrEmpty())
    }

    @Test
    fun historyListsTheRewardFirst() {
        val gold = GoldCenterViewModel()
        gold.addGold()
        gold.addCoin.await()
        val vm = GoldDetailViewModel()
        vm.loadGolds(true)
        val state = vm.goldListLiveData.await()
        assertTrue(state.isSuccess && state.isRefresh)
        // The reward just added is the newest entry, so the first item carries 5. After loading
        // page 1, page has moved on to 2.
        assertEquals(5, state.listData.first().gold)
        assertEquals(2, vm.page)
    }
}
