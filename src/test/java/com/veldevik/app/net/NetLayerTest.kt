package com.veldevik.app.net

import com.veldevik.app.bean.UploadFileBean
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.net.tencentcos.TencentOssManager
import com.veldevik.app.net.tencentcos.TencentOssManagerKt
import com.veldevik.app.ui.LoginLogic
import com.veldevik.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Each AI task kind through the net layer against the stand-in server: upload, create, a first query that finds
 * the task running, a second that finds it done, and the download, whose bytes must follow the upload.
 */
@RunWith(RobolectricTestRunner::class)
class NetLayerTest {
    private lateinit var api: ApiKotlin
    private lateinit var uploads: List<String>

    @Before
    fun setUp() = runBlocking {
        System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
        api = NetManager.getInstance().apiKotlin
        val login = api.loginUser(mapOf("login_type" to "visitor", "android_id" to java.util.UUID.randomUUID().toString()))
        LoginLogic.saveUserInfo(login.result)
        // two different pictures with a skin-coloured face in the middle, uploaded as the app does
        uploads = listOf(0x30A020, 0x3060F0).map { colour ->
            val file = File.createTempFile("upload", ".png")
            val img = BufferedImage(32, 40, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until 40) for (x in 0 until 32) img.setRGB(x, y, when {
                (x - 16) * (x - 16) + (y - 20) * (y - 20) < 64 -> 0xDCAA8C
                x < y -> colour
                else -> colour xor 0xFFFFFF
            })
            ImageIO.write(img, "png", file)
            TencentOssManagerKt().uploadFiles(RuntimeEnvironment.getApplication(), listOf(UploadFileBean(0, file.path, true)))[0].url
        }
    }

    /** Runs one kind for each upload and checks that the two results differ. */
    private fun eachUpload(kind: suspend (String) -> String) = runBlocking {
        val results = uploads.map { api.downloadFile(kind(it)).bytes() }
        assertTrue(results[0].isNotEmpty())
        assertFalse("the result follows the upload", results[0].contentEquals(results[1]))
    }

    /** The first query finds the task running (0 for status, 1 for taskConduct), the second has the result. */
    private suspend fun <T> twice(running: Int, query: suspend () -> T, state: (T) -> Int): T {
        assertEquals(running, state(query()))
        return query().also { assertEquals(1 - running, state(it)) }
    }

    @Test
    fun faceSwapVideo() = eachUpload { url ->
        val task = api.createFaceTask(url, "p101", "m101").result
        twice(0, { api.getFaceTaskInfo(task.task_id) }) { it.result.status }
        api.getFaceSwapStatus(task.task_id).result.url
    }

    @Test
    fun faceSwapImage() = eachUpload { url -> api.createImageFaceTask(url, projectId = "p103", modelId = "m103").result.image }

    @Test
    fun portrait() = eachUpload { url ->
        val id = api.createRealsTask(301, url, null, 0).result.reals_id.toString()
        twice(0, { api.getRealTaskStatus(id) }) { it.result.status }
        api.getRealsInfo(id).result[0].res_img
    }

    @Test
    fun filterExpandAndTextToImage() {
        eachUpload { url ->
            val id = api.putPaintingTask(url, "oil", "s", "e", "0.5", "l", "1", "t", 0.5f, "5", 0, 603).result.task_id.toString()
            twice(1, { api.getPaintingTask(id) }) { it.result.taskConduct }.result.list.imageUrl
        }
        eachUpload { url ->
            val id = api.pDiagram(initImageUrl = url, ratioId = "2", targetType = 101, range = "1").result.task_id.toString()
            twice(1, { api.getAiPaintingTask(id) }) { it.result.taskConduct }.result.list.imageUrl
        }
        eachUpload { url ->
            val id = api.pDiagram(prompt = "a cat $url", useTimes = 0, targetType = 102).result.task_id.toString()
            twice(1, { api.getAiPaintingTask(id) }) { it.result.taskConduct }.result.list.imageUrl
        }
    }

    @Test
    fun danceAndImageToVideo() {
        eachUpload { url ->
            val id = api.createDancingTask(url, "m", "p", "9:16", 703, 703).result.taskid
            twice(1, { api.getDancingTask(id) }) { it.result.taskConduct }.result.result.video_url
        }
        eachUpload { url ->
            val id = api.createAIVideoTask(url, "wave", "std", 0).result.taskid
            twice(1, { api.getKlingVideoTask(id) }) { it.result.taskConduct }.result.result
        }
        eachUpload { url ->
            val id = api.createImageToVideoTask(url, "zoom", 0).result.taskid
            twice(1, { api.getKlingVideoTask(id) }) { it.result.taskConduct }.result.result
        }
    }

    @Test
    fun hairTryOnAndBaby() {
        eachUpload { url ->
            val id = api.createHairTask(url, "#B5651D", "bob", 611).result.taskid
            twice(1, { api.getHairTask(id) }) { it.result.taskConduct }.result.resultUrl
        }
        eachUpload { url ->
            val id = api.createDressTask(url, uploads[1], 609).result.taskid
            twice(1, { api.getHairTask(id) }) { it.result.taskConduct }.result.resultUrl
        }
        eachUpload { url ->
            val id = api.babyCreateTask(url, uploads[0], "light", 0).result.taskid
            twice(1, { api.getBabyPredictionTask(id) }) { it.result.taskConduct }.result.list.imageUrl
        }
    }

    @Test
    fun rxApi() {
        val rx = NetManager.getInstance().api
        val results = uploads.map { url ->
            val id = rx.createAiPhotoTask(302, url, null, 0).blockingFirst().result.reals_id.toString()
            assertEquals(0, rx.queryAiPhotoTask(id).blockingFirst().result.status)
            assertEquals(1, rx.queryAiPhotoTask(id).blockingFirst().result.status)
            val image = runBlocking { api.getRealsInfo(id).result[0].res_img }
            rx.downloadFile(image).map { it.bytes() }.blockingFirst()
        }
        assertFalse(results[0].contentEquals(results[1]))
        val uploaded = TencentOssManager().uploadFiles(RuntimeEnvironment.getApplication(), listOf(UploadFileBean(0, File.createTempFile("empty", ".png").path))).blockingFirst()
        val id = rx.putAiDrawTask(uploaded[0].url, "p", "s", "e", "0.5", "l", "1", "t", 0.5f, "5", 0, 0).blockingFirst().result.task_id.toString()
        assertEquals(1, rx.getAiDrawTaskV10(id).blockingFirst().result.taskConduct)
        val done = rx.getAiDrawTaskV10(id).blockingFirst().result
        assertEquals(0, done.taskConduct)
        assertTrue(rx.downloadFile(done.list.imageUrl).map { it.bytes() }.blockingFirst().isNotEmpty())
    }

    @Test
    fun refusedPurchaseReachesExceptionHandler() = runBlocking {
        val reply = api.verifyGooglePay("SO1", "{}")
        assertEquals("0", reply.status)
        assertEquals(reply.msg, ExceptionHandler.handleException(ApiCodeException(reply.status, reply.msg)))
    }
}
