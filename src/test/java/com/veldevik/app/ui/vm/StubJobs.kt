package com.veldevik.app.ui.vm

import androidx.lifecycle.LiveData
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO

/** The stand-in server with a new visitor signed in, as the app signs one in. */
fun signInAtStubServer() = runBlocking {
    System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
    val login = NetManager.getInstance().apiKotlin.loginUser(mapOf("login_type" to "visitor", "android_id" to UUID.randomUUID().toString()))
    LoginLogic.saveUserInfo(login.result)
}

/** Runs the main looper until the live data holds a value that passes [accept] (10 s unless told). */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000, accept: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        value?.let { if (accept(it)) return it }
        Thread.sleep(10)
    }
    fail("no value in time; last: $value")
    throw AssertionError()
}

/** A PNG of the given size: one colour with, when face is set, a skin-coloured disc in the middle. */
fun picture(width: Int = 64, height: Int = 64, colour: Int = 0x2050D0, face: Boolean = false): String {
    val img = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until height) for (x in 0 until width) {
        val dx = x - width / 2.0
        val dy = y - height / 2.0
        val inFace = face && dx * dx + dy * dy < (width / 4.0) * (width / 4.0)
        img.setRGB(x, y, if (inFace) 0xDCAA8C else colour)
    }
    val file = File.createTempFile("picture", ".png")
    ImageIO.write(img, "png", file)
    return file.path
}
