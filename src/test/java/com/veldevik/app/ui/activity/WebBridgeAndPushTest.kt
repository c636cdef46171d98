/*
 * Runs the web screens and the push relay screen against a StubServer, and checks which activity
 * each one starts next. setUp points NetManager at the server through a system property, creates
 * the UtilsFileProvider from its manifest entry and clears the signed-in user, so each test starts
 * signed out. The web tests load the server's whats_new.html, either from the backend's host or
 * from localhost. The push tests give MiddlePushActivity a JSON message whose linktype it can't
 * open.
 */
package com.veldevik.app.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.UtilsFileProvider
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A web page's bridge call (run by ShadowPageWebView) opens the native screen, and only the backend's page reaches the bridge; a push the app can't dispatch opens the home screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebBridgeAndPushTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // StubServer.start() returns the base URL. Setting it as a property before any activity is
        // built lets the tests read it back to build their page URLs.
        System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
        val info = app.packageManager.getProviderInfo(ComponentName(app, UtilsFileProvider::class.java), 0)
        // The provider is created with the ProviderInfo read from the package manager, so its
        // authority is the registered one.
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(info)
        LoginLogic.clearUser()
    }

    @Test
    fun aPageJumpThroughTheBridgeOpensTheNativeScreen() {
        // The stand-in server's page asks the app, through the bridge, for client function 998 (membership).
        val url = System.getProperty(NetManager.BASE_URL_PROPERTY) + "files/whats_new.html"
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra(WebActivity.EXTRA_PARAM_KEY, url)).setup().get()
        // In PAUSED looper mode, the page load and its bridge call run only when the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Member207Activity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPageOfAnotherOriginCantReachTheBridge() {
        // The same page from another host than the backend's (localhost, not 127.0.0.1): its bridge call opens nothing.
        val url = System.getProperty(NetManager.BASE_URL_PROPERTY).replace("127.0.0.1", "localhost") + "files/whats_new.html"
        // Both web screens get the same URL under the same extra key. The screen's simple name
        // labels the assertion if it fails.
        for (screen in listOf(WebActivity::class.java, WebTencentActivity::class.java)) {
            val web = Robolectric.buildActivity(screen, Intent(app, screen).putExtra(WebActivity.EXTRA_PARAM_KEY, url)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(screen.simpleName, shadowOf(web).nextStartedActivity)
        }
    }

    @Test
    fun aPushOfUnknownTypeFallsBackToTheHomeScreen() {
        val push = Robolectric.buildActivity(MiddlePushActivity::class.java,
            Intent(app, MiddlePushActivity::class.java).putExtra(MiddlePushActivity.KEY_PUSH_MSG, "{\"linktype\":12345}")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(push).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDynamicPhotoPushWithNoListToOpenFallsBackToTheHomeScreen() {
        val push = Robolectric.buildActivity(MiddlePushActivity::class.java,
            Intent(app, MiddlePushActivity::class.java).putExtra(MiddlePushActivity.KEY_PUSH_MSG, "{\"linktype\":91}")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The ?. chain turns a missing next activity into a plain assertEquals mismatch instead of
        // a thrown exception.
        assertEquals(MainActivity::class.java.name, shadowOf(push).nextStartedActivity?.component?.className)
    }
}
