package com.veldevik.app.ui.vm

import com.veldevik.app.util.SearchHistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
    fun aFavouriteAddedOnAPreviewShowsInTheFavourites() {
        AIFilterPreviewViewModel().collect(601)
        val collects = MyCollectViewModel()
        collects.loadCollectTemplates(true)
        val list = collects.collectState.await { it.isSuccess && it.listData.isNotEmpty() }.listData
        assertEquals(listOf(3 to 601), list.map { it.mid to it.id })

        collects.requestMaterialInfo(601)
        assertEquals(601, collects.materialInfo.await { it != null }!!.id)
    }
}
