/*
 * Tests template search, paging, category lists and favourites against the server that
 * signInAtStubServer starts before each test. Some tests call view models directly and read their
 * live data with await. Others build TemplateSearchActivity, CommonTemplateListActivity or
 * MyCollectFragment, drive them with scrolls, drag gestures and EventBus posts, and wait for views
 * or live data to settle. SearchHistoryManager is shared between tests, so the paging test removes
 * the query it added.
 */
package com.veldevik.app.ui.vm

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.HomeTemplateParam
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.ui.activity.CommonTemplateListActivity
import com.veldevik.app.ui.activity.TemplateSearchActivity
import com.veldevik.app.ui.adapter.CommonTemplateAdapter
import com.veldevik.app.ui.fragment.CommonTemplateListFragment
import com.veldevik.app.ui.fragment.MyCollectFragment
import com.veldevik.app.util.SearchHistoryManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Finding templates: search with its history, and favourites, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TemplatesJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun searchFindsATemplateByItsNameAndKeepsTheQuery() {
        val vm = TemplateSearchViewModel()
        vm.detectLanguageWithDebounce("Wedding")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the detection waits out its debounce
        val detected = vm.detectionResult.await()
        assertEquals("en", detected.languageTag)
        // The search is given the keywords that detection produced rather than the raw text,
        // together with a locale string.
        vm.searchTemplates(true, false, detected.keywords, "en-us")
        val found = vm.getTemplateList().await().listData
        // isNotEmpty guards the check, because all() holds on an empty list.
        assertTrue(found.isNotEmpty() && found.all { it.name.contains("Wedding") })

        SearchHistoryManager.add("Superhero")
        SearchHistoryManager.add(detected.keywords)
        // Adding Superhero a second time moves it ahead of Wedding instead of adding a copy, so
        // the history lists each query once, newest first.
        SearchHistoryManager.add("Superhero")
        assertEquals(listOf("Superhero", "Wedding"), SearchHistoryManager.all())
    }

    @Test
    fun aSearchPagesToItsEndByDraggingUpAndTheFooterSaysSo() {
        val screen = Robolectric.buildActivity(TemplateSearchActivity::class.java).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        // onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search key
        // would.
        screen.findViewById<EditText>(R.id.et_input).apply { setText("e") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        SearchHistoryManager.remove("e") // the search's history stays as the other cases expect it
        repeat(3) { // the stand-in server pages 8 at a time and "e" matches 22: the third load-more answers an empty page
            // Scrolling far past the end first puts the list at its bottom before the upward drag.
            list.scrollBy(0, 100_000)
            drag(refresh, -600f)
            // The layout's state returns to None after a load-more ends, so each round waits for
            // its page before the next drag.
            waitUntil { refresh.state == RefreshState.None }
        }
        // The first load and two load-mores bring 8 + 8 + 6 = 22 items; the third load-more adds
        // none.
        assertEquals(22, list.adapter!!.itemCount)
        // The footer's title is found by the id used by the SmartRefreshLayout library's classic
        // footer.
        val footerText = refresh.refreshFooter!!.view.findViewById<TextView>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title)
        assertEquals("No More Data", footerText.text.toString())
    }

    /** A finger's drag down the view by dy pixels (up when negative). */
    private fun drag(view: View, dy: Float) {
        // All events share the down time t. The 30 moves come 10 ms apart, each dy/30 further, and
        // the up comes at t + 400 at the full dy; dy = -600 gives 20-pixel steps up from the
        // view's centre.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        for (i in 1..30) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x, view.height / 2f + dy * i / 30, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, view.height / 2f + dy, 0))
    }

    @Test
    fun aTextWithoutLettersOrDigitsIsNotSearched() {
        val vm = TemplateSearchViewModel()
        vm.detectLanguageWithDebounce("\uD83D\uDE00 ")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The input has neither letters nor digits, so detection reports this error text instead
        // of keywords.
        assertEquals("No language detected", vm.detectionResult.await().error)
    }

    @Test
    fun aFaceSwapCategoryShowsEachTemplateOnceAfterScrollingToItsEnd() {
        // as the Face swap function opens its list, on the category Trending (id 11), which comes with its templates
        val param = HomeTemplateParam<Any>(HomeTemplateType.SwapTypeSingle, 11, 0, null, null, null, "Face swap")
        val screen = Robolectric.buildActivity(CommonTemplateListActivity::class.java,
            Intent(App.instance, CommonTemplateListActivity::class.java).putExtra("extra_param_key", param)).setup().get()
        var category: CommonTemplateListFragment? = null
        // waitUntil keeps searching the fragment manager until a fragment whose
        // extra_fragment_param is 11 has been added.
        waitUntil {
            category = screen.supportFragmentManager.fragments.filterIsInstance<CommonTemplateListFragment>()
                .firstOrNull { it.requireArguments().getInt("extra_fragment_param") == 11 }
            category != null
        }
        // The fragment's root view is the RecyclerView itself; the cast fails the test if it is
        // not.
        val list = category!!.view as RecyclerView
        list.scrollBy(0, 10 * list.height) // the user scrolls to the end: the page after the given one is asked for
        // ViewModelProvider on the same fragment returns that fragment's
        // SwapTemplateListViewModel, so this is the live data that the scroll's page load feeds.
        ViewModelProvider(category!!)[SwapTemplateListViewModel::class.java].listLiveData.await()
        val shown = (list.adapter as CommonTemplateAdapter).items.map { (it as TemplateBean).id }
        assertTrue(shown.isNotEmpty())
        // distinct() keeps the order, so the lists are equal only when no id appears twice.
        assertEquals(shown.distinct(), shown)
    }

    @Test
    fun aFavouriteAddedOnAPreviewShowsInTheFavourites() {
        // The collect call's result is not awaited here; the favourites await below waits for a
        // successful, non-empty state.
        AIFilterPreviewViewModel().collect(601)
        val collects = MyCollectViewModel()
        collects.loadCollectTemplates(true)
        val list = collects.collectState.await { it.isSuccess && it.listData.isNotEmpty() }.listData
        // The list must hold exactly one favourite, with mid 3 and id 601.
        assertEquals(listOf(3 to 601), list.map { it.mid to it.id })

        collects.requestMaterialInfo(601)
        // materialInfo may first hold null, so the await waits for a loaded value.
        assertEquals(601, collects.materialInfo.await { it != null }!!.id)
    }

    @Test
    fun theFavouritesPageFollowsACollectAndTheNextUser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MyCollectFragment.newInstance()
        // commitNow attaches the fragment at once, so its viewModel exists for the await that
        // follows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // A newly signed-in visitor starts with no favourites.
        page.viewModel.collectState.await { it.isSuccess && it.isEmpty }

        // Waiting for collectSuccess makes sure the server holds the favourite before the
        // CollectEvent is posted.
        AIFilterPreviewViewModel().apply { collect(601) }.collectSuccess.await()
        EventBus.getDefault().post(CollectEvent(3, 601, true)) // as the preview posts it
        page.viewModel.collectState.await { it.listData.size == 1 }

        // A second sign-in replaces the user with a new visitor who has no favourites, so after
        // the LoginSuccessEvent the page must come back empty.
        signInAtStubServer()
        EventBus.getDefault().post(LoginSuccessEvent()) // as a login posts it
        page.viewModel.collectState.await { it.isSuccess && it.isEmpty }
    }
}
