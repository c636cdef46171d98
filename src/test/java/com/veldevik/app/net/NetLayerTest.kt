/*
 * After signInAtStubServer, runs the app's Rx net layer from end to end. A picture goes up through
 * the storage upload, and its returned URL starts a painting task. The same task is then queried
 * twice, and its result image is downloaded.
 */
package com.veldevik.app.net

import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.net.tencentcos.TencentOssManager
import com.veldevik.app.ui.vm.picture
import com.veldevik.app.ui.vm.signInAtStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Rx net layer (Api and the storage upload) that the presenters use: upload, create, two queries, download. */
@RunWith(RobolectricTestRunner::class)
class NetLayerTest {

    @Test
    fun anUploadedPictureGoesThroughAPaintingTaskToItsDownload() {
        signInAtStubServer()
        val rx = NetManager.getInstance().api
        val uploaded = TencentOssManager().uploadFiles(RuntimeEnvironment.getApplication(),
            listOf(UploadFileBean(0, picture()))).blockingFirst()
        val id = rx.putAiDrawTask(uploaded[0].url, "p", "s", "e", "0.5", "l", "1", "t", 0.5f, "5", 0, 0)
            .blockingFirst().result.task_id.toString()
        // The server is expected to report taskConduct 1 on the first query of an id and 0 on the
        // next one. The second answer's list then carries the image URL.
        assertEquals(1, rx.getAiDrawTaskV10(id).blockingFirst().result.taskConduct)
        val done = rx.getAiDrawTaskV10(id).blockingFirst().result
        assertEquals(0, done.taskConduct)
        // This passes only if the downloaded body has at least one byte.
        assertTrue(rx.downloadFile(done.list.imageUrl).map { it.bytes() }.blockingFirst().isNotEmpty())
    }
}
