/*
 * Starts the app the way the launcher would and checks where the splash goes next. setUp creates
 * the app's providers through StartProgram before each test. launch resolves the launcher intent
 * through the package manager, asserts that it points at SplashActivity, builds that activity, and
 * returns what StartProgram.nextStarted reports once the splash has finished. One test follows the
 * route to HomeActivity, and the other turns notifications off first.
 */
package jp.co.valvilio.carlifeapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.StartProgram;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;
import jp.co.valvilio.carlifeapp.home.HomeActivity;
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment;
import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher's splash syncs Remote Config, checks version and root, then opens home or the push tutorial. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The providers the app's start would create are made before any activity is built.
        StartProgram.createProviders(app);
    }

    /** Starts the manifest's launcher activity with the launcher intent and returns what it starts. */
    private Intent launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // found.get(0) throws when no activity answers the launcher intent, so a manifest without
        // a launcher entry fails here.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                main.setClassName(app, found.get(0).activityInfo.name)).setup().get();
        Intent next = StartProgram.nextStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launcherReachesHomeWithItsFragment() throws Exception {
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash counts launches in preferences; the first launch leaves the count at 1, up
        // from the default of 0.
        assertEquals(1, GalderaSharedPreferences.SPLASH_LAUNCH_TIMES.getAsInt(app, 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Building home from the splash's intent and finding HomeFragment in its container shows
        // the route ends on a working screen.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void notificationsOffOpenThePushTutorial() throws Exception {
        // With notifications disabled through the shadow, the splash must route to the push
        // tutorial instead of home.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals(TutorialPushSettingActivity.class.getName(), launch().getComponent().getClassName());
    }
}
