/*
 * Drives the app under Robolectric, with a paused main looper, against the server that
 * StubServer.start returns, whose address goes into the app.baseUrl system property. Each test
 * builds screens through open, which loads the class named by an intent's component and runs it
 * through setup, and through next, which polls an activity's shadow until it records a started
 * intent. The tests check where each step leads: launcher to login, guest login through the
 * privacy dialog to home, return to the foreground to ReSplashActivity, and the warm start to
 * Member207Activity with nothing started after it. filledList decides when the home has loaded.
 */
package com.veldevik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.veldevik.app.ui.vm.StubJobsKt.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.bean.http.UserBean;
import com.veldevik.app.common.ad.GlobalInterstitialAdManager;
import com.veldevik.app.ui.LoginLogic;
import com.veldevik.app.ui.activity.LoginActivity208;
import com.veldevik.app.ui.activity.MainActivity;
import com.veldevik.app.ui.activity.Member207Activity;
import com.veldevik.app.ui.activity.ReSplashActivity;
import com.veldevik.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The app's start against the stand-in server: the cold start through the launcher, and the warm
 * start when the app comes back to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    @Before
    public void firstRunAgainstStandInServer() throws Exception {
        // Runs before every test, so the server is started and the property set before any app
        // code reads the address.
        System.setProperty("app.baseUrl", StubServer.start());
        // The process outlives each test here: drop the user and the ad manager that an earlier test's app kept.
        LoginLogic.clearUser();
        // Reflection clears the static instance field, so the earlier test's manager is not handed
        // back to this test's Application.
        Field manager = GlobalInterstitialAdManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        GlobalInterstitialAdManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunOpensLoginThenGuestLoginOpensHomeWithTemplates() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The splash is the first activity that the manifest declares for MAIN with the LAUNCHER
        // category, as a launcher's cold start opens.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        ActivityController<?> splash = open(new Intent(main).setClassName(app, launchers.get(0).activityInfo.name));

        Intent toLogin = next(splash.get());
        assertEquals(LoginActivity208.class.getName(), toLogin.getComponent().getClassName());
        // The extra must be true, showing that login was reached from the splash and not from
        // another screen.
        assertTrue(toLogin.getBooleanExtra(LoginActivity208.SPLASH_INTO_KEY, false));

        ActivityController<?> login = open(toLogin);
        login.get().findViewById(R.id.guest_login_btn).performClick();
        // The privacy terms are agreed to in the dialog that the click opens.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.FragmentActivity) login.get()).getSupportFragmentManager()
                .findFragmentByTag("DialogLoginPrivacy208").requireView().findViewById(R.id.tv_accept).performClick();
        Intent toMain = next(login.get());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        ActivityController<?> home = open(toMain);
        // The home counts as loaded once a shown RecyclerView anywhere in its window has an
        // adapter with at least one item; waitUntil keeps polling until the server's data fills
        // it.
        waitUntil(() -> filledList(home.get().getWindow().getDecorView()) != null);
    }

    @Test
    public void returnToForegroundOpensWarmStartSplash() throws Exception {
        ActivityController<?> home = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Pausing and stopping, then starting and resuming, takes the home to the background and
        // back.
        home.pause().stop();
        home.start().resume();
        Intent warm = next(home.get());
        assertEquals(ReSplashActivity.class.getName(), warm.getComponent().getClassName());
    }

    @Test
    public void returnToForegroundAfterAPermissionDialogOpensWarmStartSplash() throws Exception {
        ActivityController<?> home = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.pause().resume(); // a permission dialog over the home, which doesn't stop it
        // Only this pause with a stop is a real leave; the earlier pause without a stop must not
        // keep the warm start from opening.
        home.pause().stop();
        home.start().resume();
        Intent warm = next(home.get());
        assertEquals(ReSplashActivity.class.getName(), warm.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the animation plays only where it is drawn
    public void theWarmStartOpensOneOffer() throws Exception {
        UserBean user = new UserBean(); // signed in, not a member
        user.setId(5);
        LoginLogic.saveUserInfo(user);
        ActivityController<?> warm = Robolectric.buildActivity(ReSplashActivity.class).setup().visible();
        assertEquals(Member207Activity.class.getName(), next(warm.get()).getComponent().getClassName());

        // Tearing the warm screen down and running the looper's pending tasks must start no second
        // activity, so the offer opens once.
        warm.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(warm.get()).getNextStartedActivity());
    }

    private static ActivityController<?> open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume; the intent needs an explicit component, since
        // getComponent is read above.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static Intent next(Activity from) {
        // A one-slot array lets the lambda store the intent; getNextStartedActivity removes what
        // it returns, so this is the only reference to it.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private static RecyclerView filledList(View v) {
        // isShown is true only if the view and every ancestor are visible and attached; the search
        // is depth-first and returns the first match in child order.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
