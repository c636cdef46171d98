/*
 * Runs LoginActivity208 and LoginEmailActivity against the stub server, whose base URL reaches
 * NetManager through a system property before any activity starts. guestLogin is the shared path:
 * it ticks privacy, taps guest and polls until the screen finishes. The gate tests first let
 * LoginLogic build its intent on a host activity and then launch the login screen with that
 * intent, so the login sees what the gate passed. The saved user is cleared before and after each
 * test.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.veldevik.app.R
import com.blankj.utilcode.util.UtilsFileProvider
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.ui.vm.waitUntil
import com.veldevik.app.util.sp.SPUtil
import com.veldevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * A guest login saves the server's user; opened by a login gate, the screen then opens the gated target. An email
 * login with a wrong code leaves no user and the email screen open.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginActivity208Test {

    @Before
    fun setUp() {
        // StubServer.start returns the base URL, which NetManager reads from this property.
        System.setProperty(NetManager.BASE_URL_PROPERTY, StubServer.start())
        // The manifest's provider that initialises utilcode; Robolectric creates no provider by itself.
        val app = RuntimeEnvironment.getApplication()
        // The provider's info is read from the merged manifest so it is created with its declared
        // authority.
        val info = app.packageManager.getProviderInfo(ComponentName(app, UtilsFileProvider::class.java), 0)
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(info)
        LoginLogic.clearUser()
    }

    @After
    fun tearDown() {
        LoginLogic.clearUser()
    }

    private fun guestLogin(intent: Intent): LoginActivity208 {
        val activity = Robolectric.buildActivity(LoginActivity208::class.java, intent).setup().get()
        activity.binding.cbPrivacy.isChecked = true
        activity.binding.guestLoginBtn.performClick()
        // The login is asynchronous against the server, so the helper polls until the screen
        // finishes.
        waitUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun guestLoginSavesTheUserAndReturnsOk() {
        val activity = guestLogin(Intent(RuntimeEnvironment.getApplication(), LoginActivity208::class.java))

        assertTrue(LoginLogic.isLogin())
        // A successful login ends with RESULT_OK for whoever started the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aLoginGateOpensItsTargetAfterTheLogin() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The extra in the bundle must survive the detour through the login.
        LoginLogic.startActivity(host, SimpleActivity::class.java, Bundle().apply { putString("extra_param_key", "tpl") }, true)
        val gate = shadowOf(host).nextStartedActivity

        val activity = guestLogin(gate)

        val target = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, target.component!!.className)
        assertEquals("tpl", target.getStringExtra("extra_param_key"))
        assertTrue(target.getBooleanExtra("jump_direct", false))
        // A positive id shows the server's user was saved.
        assertTrue(LoginLogic.getUserId() > 0)
    }

    @Test
    fun aLoginKeepsItsAccountWhenTheHomeLoads() {
        // Marks the first launch, so the home's first-launch path runs against the account just
        // created.
        SPUtil.getInstance().put("IS_FIRST_LOGIN", true) // as on a fresh install
        guestLogin(Intent(RuntimeEnvironment.getApplication(), LoginActivity208::class.java))
        val id = LoginLogic.getUserId()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabPlay = home.findViewById<View>(R.id.tab_play) // shown once the home's visitor check is over
        waitUntil { tabPlay.visibility == View.VISIBLE }
        // The id is unchanged once the home has loaded, so the home did not replace the account.
        assertEquals(id, LoginLogic.getUserId())
    }

    @Test
    fun aLoginGateForAResultHandsTheTargetsResultToTheCaller() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginLogic.startForResult(host, SimpleActivity::class.java, null, true, 105)

        // The login is launched with the intent from the recorded for-result start, including the
        // 105 request code.
        val activity = guestLogin(shadowOf(host).nextStartedActivityForResult.intent)

        val target = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, target.component!!.className)
        // With FLAG_ACTIVITY_FORWARD_RESULT, Android delivers the target's result to the original
        // caller instead of to the finishing login screen.
        assertTrue(target.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
    }

    /** Types the address and code into the email screen, taps log in and waits for the login's end. */
    private fun emailLogin(email: String, code: String): LoginEmailActivity {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_email).setText(email)
        activity.findViewById<EditText>(R.id.et_password).setText(code)
        activity.findViewById<View>(R.id.tv_login).performClick()
        // Stops waiting on either outcome: the screen finishing on success, or an error posted on
        // failure.
        waitUntil { activity.isFinishing || activity.viewModel.errorLiveData.value != null }
        return activity
    }

    @Test
    fun aWrongEmailCodeKeepsTheScreenOpenWithoutAUser() {
        // The same address succeeds with the right code first, so the later failure can only come
        // from the code.
        assertTrue(emailLogin("me@example.com", "right").isFinishing)
        // The successful login saved a user, which is cleared so the wrong-code attempt starts
        // without one.
        LoginLogic.clearUser()

        val activity = emailLogin("me@example.com", "wrong")

        assertFalse(activity.isFinishing)
        assertFalse(LoginLogic.isLogin())
        // The text in errorLiveData is the message shown for a wrong code.
        assertEquals("Wrong email or password", activity.viewModel.errorLiveData.value)
    }
}
