package com.veldevik.app.ui.vm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.veldevik.app.App
import com.veldevik.app.bean.event.CollectEvent
import com.veldevik.app.bean.event.HomeTemplateParam
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.ui.activity.CommonTemplateListActivity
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
        vm.searchTemplates(true, false, detected.keywords, "en-us")
        val found = vm.getTemplateList().await().listData
        assertTrue(found.isNotEmpty() && found.all { it.name.contains("Wedding") })

        SearchHistoryManager.add("Superhero")
        SearchHistoryManager.add(detected.keywords)
        SearchHistoryManager.add("Superhero")
        assertEquals(listOf("Superhero", "Wedding"), SearchHistoryManager.all())
    }

    @Test
    fun aTextWithoutLettersOrDigitsIsNotSearched() {
        val vm = TemplateSearchViewModel()
        vm.detectLanguageWithDebounce("\uD83D\uDE00 ")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals("No language detected", vm.detectionResult.await().error)
    }

    @Test
    fun aFaceSwapCategoryShowsEachTemplateOnceAfterScrollingToItsEnd() {
        // as the Face swap function opens its list, on the category Trending (id 11), which comes with its templates
        val param = HomeTemplateParam<Any>(HomeTemplateType.SwapTypeSingle, 11, 0, null, null, null, "Face swap")
        val screen = Robolectric.buildActivity(CommonTemplateListActivity::class.java,
            Intent(App.instance, CommonTemplateListActivity::class.java).putExtra("extra_param_key", param)).setup().get()
        var category: CommonTemplateListFragment? = null
        waitUntil {
            category = screen.supportFragmentManager.fragments.filterIsInstance<CommonTemplateListFragment>()
                .firstOrNull { it.requireArguments().getInt("extra_fragment_param") == 11 }
            category != null
        }
        val list = category!!.view as RecyclerView
        list.scrollBy(0, 10 * list.height) // the user scrolls to the end: the page after the given one is asked for
        ViewModelProvider(category!!)[SwapTemplateListViewModel::class.java].listLiveData.await()
        val shown = (list.adapter as CommonTemplateAdapter).items.map { (it as TemplateBean).id }
        assertTrue(shown.isNotEmpty())
        assertEquals(shown.distinct(), shown)
    }

    @Test
    fun aFavouriteAddedOnAPreviewShowsInTheFavourites() {
        AIFilterPreviewViewModel().collect(601)
        val collects = MyCollectViewModel()
        collects.loadCollectTemplates(true)
        val list = collects.collectState.await { it.isSuccess && it.listData.isNotEmpty() }.listData
        assertEquals(listOf(3 to 601), list.map { it.mid to it.id })

        collects.requestMaterialInfo(601)
        assertEquals(601, collects.materialInfo.await { it != null }!!.id)
    }

    @Test
    fun theFavouritesPageFollowsACollectAndTheNextUser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MyCollectFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.viewModel.collectState.await { it.isSuccess && it.isEmpty }

        AIFilterPreviewViewModel().apply { collect(601) }.collectSuccess.await()
        EventBus.getDefault().post(CollectEvent(3, 601, true)) // as the preview posts it
        page.viewModel.collectState.await { it.listData.size == 1 }

        signInAtStubServer()
        EventBus.getDefault().post(LoginSuccessEvent()) // as a login posts it
        page.viewModel.collectState.await { it.isSuccess && it.isEmpty }
    }
}
