/*
 * Checks both branches of the LoginLogic gate under Robolectric: with no saved user the start is
 * redirected to the login screen, and with one it goes straight to the target. The saved user
 * lives outside the test instance, so each test sets it up itself and tearDown clears it.
 */
package com.veldevik.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldevik.app.bean.http.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A login gate for a result passes its request code to the login screen; with a saved user the target opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogicTest {

    private static final String LOGIN = "com.veldevik.app.ui.activity.LoginActivity208";

    /**
     * Clearing after every test keeps a user saved by one test from letting the next one past the
     * gate.
     */
    @After
    public void tearDown() {
        LoginLogic.clearUser();
    }

    @Test
    public void forResultWithoutUserPassesTheRequestCodeOn() {
        // Cleared again at the start, so the gate sees no user even if a user was saved before
        // this test ran.
        LoginLogic.clearUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LoginLogic.startForResult(host, SimpleActivity.class, null, true, 105);

        // Robolectric records the for-result start on the host's shadow rather than launching it,
        // so the intent and request code can be read back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LOGIN, started.intent.getComponent().getClassName());
        assertEquals(105, started.requestCode);
        // The request code is also copied into the login intent under "jumpTarget_code", with -1
        // as the fallback if it is missing.
        assertEquals(105, started.intent.getIntExtra("jumpTarget_code", -1));
    }

    @Test
    public void withSavedUserTheTargetOpens() {
        UserBean user = new UserBean();
        user.setId(7);
        // A saved user with id 7 makes the gate open the target directly.
        LoginLogic.saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LoginLogic.startActivity(host, SimpleActivity.class, null, true);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        // getUserId returns a long, hence 7L against the int id that was set.
        assertEquals(7L, LoginLogic.getUserId());
    }
}
