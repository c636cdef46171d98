/*
 * Runs two works flows against the StubServer. The first fetches filter materials and creates a
 * filter task on a face picture. It then attaches AIFilterWorksPresenter to a hand-built view and
 * waits up to 30 seconds for onExportSuccess. The second creates an expand task, starts
 * WorksTaskAdvanceService for it and re-reads its database row until the state leaves 0. It then
 * checks that a missing photo is refused without adding a row.
 */
package com.veldevik.app.ui.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.veldevik.app.App
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.mvp.contract.AIFilterWorksContract
import com.veldevik.app.mvp.presenter.AIFilterWorksPresenter
import com.veldevik.app.service.WorksTaskAdvanceService
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The magic filter made on a photo (AIFilterPreviewViewModel) is polled by the works page's
 * AIFilterWorksPresenter until done and its result downloaded; an AI expand made on a photo is
 * advanced by WorksTaskAdvanceService to its downloaded result. (A filter with a template goes on to compile it; the video
 * SDK's stand-in reads no footage from a template, so that compile ends at its empty timeline.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterWorksJobTest {

    /**
     * These two LiveData collect the view's callbacks. Success fills exported with the work and
     * its path, and each failure callback writes failed, so the test can assert that failed is
     * still null.
     */
    private val exported = MutableLiveData<Pair<AIDrawData, String>>()
    private val failed = MutableLiveData<String>()

    /**
     * The view records only what the assertions need. Its loading, works-loaded and draw-submitted
     * callbacks do nothing.
     */
    private val view = object : AIFilterWorksContract.View {
        override fun getContext(): Context = App.instance
        override fun showLoading(res: Int) {}
        override fun hideLoading() {}
        override fun showToast(msg: String?) { failed.value = msg }
        override fun showToast(res: Int, suffix: String?) { failed.value = suffix }
        override fun onWorksLoaded(works: List<AIDrawData>) {}
        override fun onTaskFailed(work: AIDrawData, msg: String) { failed.value = msg }
        override fun onTemplateFailed(work: AIDrawData) { failed.value = "template" }
        override fun onExportSuccess(work: AIDrawData, path: String) { exported.value = work to path }
        override fun onSubmitFailed(msg: String) { failed.value = msg }
        override fun onDrawSubmitted(work: AIDrawData, response: AIDrawTaskResponse) {}
    }

    @Test
    fun aFilterMadeOnAPhotoIsPolledUntilDoneAndItsResultDownloaded() {
        signInAtStubServer()
        // runBlocking runs the suspending API call on the test thread, and the first material
        // returned becomes the filter.
        val filter = runBlocking { apiService().getMaterialListV7("53", "503", null, 1, 100).result[0] }
        val make = AIFilterPreviewViewModel()
        make.createAIFilterTask(filter, AIDrawParam().apply { imagePath = picture(face = true); style = filter.modelName })
        val work = make.drawDataLiveData.await()
        assertEquals(null, make.errorLiveData.value)
        val presenter = AIFilterWorksPresenter()
        presenter.attachView(view)
        presenter.loadWorks()
        val (done, path) = exported.await(30_000)
        assertEquals(null, failed.value)
        assertEquals(work.id, done.id)
        assertEquals(1, done.taskState)
        assertEquals(done.localPath, path)
        assertTrue(File(path).length() > 0 && done.resultUrl.startsWith("http"))
        presenter.onDestroy()
    }

    @Test
    fun anExpandMakeIsAdvancedToItsDownloadedResultAndAMissingPhotoRefused() {
        signInAtStubServer()
        val make = AIImageExpansionViewModel()
        make.createAIFilterTask(AIDrawParam().apply { imagePath = picture(); ratio = "3:4" })
        val work = make.imageLiveData.await()
        // imageType 3 marks an expand work here, and the row lookups below filter on the same
        // type.
        assertEquals(3, work.imageType)
        val service = Robolectric.buildService(WorksTaskAdvanceService::class.java,
            Intent(WorksTaskAdvanceService.ACTION_QUERY_AI_IMAGE_TASK).putExtra(WorksTaskAdvanceService.EXTRA_PARAM_DATA_KEY, work))
        service.create().startCommand(0, 1)
        val row = MutableLiveData(work)
        // The predicate sets row.value itself from a fresh database read, so each time it runs it
        // sees the latest stored row. It passes once taskState leaves 0, and the test then
        // requires that state to be 1.
        val done = row.await(30_000) {
            row.value = AIImageWorksManager().listByUserAndTypes(LoginLogic.getUserId(), intArrayOf(3)).first { it.id == work.id }
            it.taskState != 0
        }
        assertEquals(1, done.taskState)
        assertTrue(File(done.localPath).length() > 0 && done.resultUrl.startsWith("http"))
        service.destroy()

        // A photo that isn't there fails its upload: the error shows and no work is stored.
        make.createAIFilterTask(AIDrawParam().apply { imagePath = "/nowhere/photo.png" })
        assertTrue(make.errorLiveData.await().startsWith("Request failed"))
        // Exactly one type-3 work remains, the finished expand, which shows the failed upload
        // stored nothing.
        assertEquals(1, AIImageWorksManager().listByUserAndTypes(LoginLogic.getUserId(), intArrayOf(3)).size)
    }
}
