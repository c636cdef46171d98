package com.veldevik.app.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.bean.AIDrawTaskResponse
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.db.AIFilterWorksManager
import com.veldevik.app.mvp.contract.AIFilterWorksContract
import com.veldevik.app.mvp.presenter.AIFilterWorksPresenter
import com.veldevik.app.ui.LoginLogic
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The magic-filter works page's job through AIFilterWorksPresenter: a submitted filter is polled
 * until done and its result downloaded. (A filter with a template goes on to compile it; the video
 * SDK's stand-in reads no footage from a template, so that compile ends at its empty timeline.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterWorksJobTest {

    private val exported = MutableLiveData<Pair<AIDrawData, String>>()
    private val failed = MutableLiveData<String>()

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
    fun aSubmittedFilterIsPolledUntilDoneAndItsResultDownloaded() {
        signInAtStubServer()
        val work = runBlocking {
            val filter = apiService().getMaterialListV7("53", "503", null, 1, 100).result[0]
            val upload = com.veldevik.app.net.tencentcos.TencentOssManagerKt().uploadSynV2(picture(face = true)).url
            val task = apiService().putPaintingTask(upload, "，", filter.modelName, null, null, null, null, null, 0f, "5", 0, filter.id).result
            val param = AIDrawParam().apply { init_image = upload; originalPath = picture() }
            AIDrawData().apply {
                taskId = task.task_id
                userId = LoginLogic.getUserId()
                originalPath = param.originalPath
                data = Gson().toJson(param)
                id = AIFilterWorksManager().insertWork(this).toInt()
            }
        }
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
}
