/*
 * Checks that the home tab view models load non-empty data from the StubServer after sign-in. Each
 * test triggers a load and awaits the LiveData it fills, so only the loaded results and a few
 * flags are asserted.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.event.HomeTemplateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tabs' jobs through their view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun homeSwapListsTheFaceSwapTemplatesAndTheCategoriesOfTheOtherKinds() {
        val vm = HomeSwapViewModel()
        // One view model serves every template type but fills a different LiveData per type: swap
        // templates, matter types or portrait types.
        vm.loadTemplates(HomeTemplateType.SwapTypeSingle)
        val types = vm.swapTemplates.await()
        assertTrue(types.isNotEmpty() && types.any { it.list.isNotEmpty() })
        vm.loadTemplates(HomeTemplateType.AIVideoType)
        assertTrue(vm.matterTypes.await().isNotEmpty())
        vm.loadTemplates(HomeTemplateType.PhotoType)
        assertTrue(vm.portraitTypes.await().isNotEmpty())
    }

    @Test
    fun aiToolsSplitsTheToolsByPreviewClip() {
        val vm = MainAIToolsViewModel()
        vm.loadAllAITools(false)
        val split = vm.splitData.await()
        assertTrue(split.bigPicData.isSuccess)
        // Tools with a preview clip (a non-empty linkfile) go to bigPicData, and the rest go to
        // smallPicData.
        assertTrue(split.bigPicData.listData.all { !it.linkfile.isNullOrEmpty() })
        assertTrue(split.smallPicData.isNotEmpty() && split.smallPicData.all { it.linkfile.isNullOrEmpty() })
        vm.fetchUserInfo()
        assertTrue(vm.userInfo.await().id > 0)
    }

    @Test
    fun aiFunctionsListsTheHomeRows() {
        val vm = MainAIFunctionViewModel()
        vm.loadData()
        assertTrue(vm.functions.await().isNotEmpty())
    }

    @Test
    fun templateTabsListTheAIVideoAndPortraitCategories() {
        val video = AIVideoTemplateViewModel()
        video.loadMatterTypes()
        assertTrue(video.matterTypes.await().isNotEmpty())
        assertEquals(true, video.canSubmitTask())
        val photo = AIPhotoTemplateViewModel()
        photo.loadType()
        assertTrue(photo.portraitTypes.await().isNotEmpty())
        // A fresh sign-in is expected to have no saved portrait task.
        assertEquals(false, photo.hasSavedTask())
    }
}
