package com.veldevik.app.ui.vm

import android.os.Looper
import androidx.lifecycle.LiveData
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO

/** The stand-in server with a new visitor signed in, as the app signs one in. */
fun signInAtStubServer() = runBlocking {
    System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
    val login = NetManager.getInstance().apiKotlin.loginUser(mapOf("login_type" to "visitor", "android_id" to UUID.randomUUID().toString()))
    LoginLogic.saveUserInfo(login.result)
}

/** Runs the main looper, its clock going with the time, until [done] holds; fails the test when it doesn't within the time (10 s unless told). */
@JvmOverloads
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("not in time")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** Runs the main looper until the live data holds a value that passes [accept] (10 s unless told). */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000, accept: (T) -> Boolean = { true }): T {
    waitUntil(timeoutMs) { value?.let(accept) == true }
    return value!!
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
