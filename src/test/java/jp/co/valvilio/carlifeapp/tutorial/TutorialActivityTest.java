/*
 * Drives the tutorial screens under Robolectric by clicking their own buttons, then checks which
 * preference each one writes and that each finishes and starts HomeActivity. Clicks, page changes
 * and activity starts are posted to the paused main looper, so every step is followed by idle()
 * before anything is read. assertGoesHome holds the finishing and next-started-activity checks
 * that all three tests share.
 */
package jp.co.valvilio.carlifeapp.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.adjust.sdk.Adjust;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;
import jp.co.valvilio.carlifeapp.home.HomeActivity;
import jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaActivity;
import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the tutorials page through; finishing stores the tutorial's version and goes on to home. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Runs every task queued on the main looper; without it, the page changes, label updates and
     * activity starts posted by a click would not be visible to the asserts yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that the finish() and startActivity posted by the click have run.
     * getNextStartedActivity pops the first intent the activity started, so the home intent must
     * be the first one started.
     */
    private static void assertGoesHome(Activity activity) {
        idle();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tutorialPagesThroughItsThreePagesAndStartEndsIt() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        idle();
        TutorialFragment tutorial = (TutorialFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The adapter holds three pages, so the pages are indexed 0, 1 and 2 and index 2 is the
        // last.
        assertEquals(3, tutorial.viewPager.getAdapter().getItemCount());

        // The first click moves from page 0 to page 1, where the label still reads next. The
        // second click lands on page 2, the last page, where the label turns to the start text.
        tutorial.binding.nextButton.performClick();
        idle();
        assertEquals(1, tutorial.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.tutorial_next_button), tutorial.binding.nextButton.getText().toString());
        tutorial.binding.nextButton.performClick();
        idle();
        assertEquals(2, tutorial.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.tutorial_start_button), tutorial.binding.nextButton.getText().toString());

        // On the last page the same button ends the tutorial instead of paging. The version is
        // read back before any idle with a null default, so the write must happen within the click
        // itself, or the assert fails.
        tutorial.binding.nextButton.performClick();
        assertEquals("3.2.6", GalderaSharedPreferences.TUTORIAL_VERSION.getAsString(activity, null));
        assertGoesHome(activity);
    }

    @Test
    public void pushSettingLaterGoesHome() {
        Context context = RuntimeEnvironment.getApplication();
        // Notifications are disabled before the screen is built. The assert below requires the
        // screen not to finish during setup in that state.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        TutorialPushSettingActivity push = Robolectric.buildActivity(TutorialPushSettingActivity.class).setup().get();
        idle();
        assertTrue(!push.isFinishing());
        // The screen's layout sits as the first child of R.id.container, and findBinding on that
        // child recovers its generated binding. executePendingBindings applies any deferred
        // binding before the click.
        app.databinding.TutorialPushSettingLayoutBinding pushBinding =
                androidx.databinding.DataBindingUtil.findBinding(((android.view.ViewGroup) push.findViewById(R.id.container)).getChildAt(0));
        pushBinding.executePendingBindings();
        // actionTextSecond is the later action: it must both send the user home and store the
        // push-setting version.
        pushBinding.actionTextSecond.performClick();
        assertGoesHome(push);
        assertEquals("3.2.6", GalderaSharedPreferences.TUTORIAL_PUSH_SETTING_VERSION.getAsString(push, null));
    }

    @Test
    public void myLannoZaNotNowGoesHome() {

        TutorialMyLannoZaActivity myLannoZa = Robolectric.buildActivity(TutorialMyLannoZaActivity.class).setup().get();
        idle();
        assertTrue(!myLannoZa.isFinishing());
        // Same lookup as for the push-setting screen, here under R.id.content.
        app.databinding.TutorialMyLannoZaBinding binding =
                androidx.databinding.DataBindingUtil.findBinding(((android.view.ViewGroup) myLannoZa.findViewById(R.id.content)).getChildAt(0));
        binding.executePendingBindings();
        // The subtitle is the not-now path: it must go home, store its own version key and track
        // an event.
        binding.subtitle.performClick();
        assertGoesHome(myLannoZa);
        assertEquals("3.2.6", GalderaSharedPreferences.TUTORIAL_MY_CAR_WARI_VERSION.getAsString(myLannoZa, null));
        // The most recently tracked Adjust event must carry this token. Reading only the last
        // element means events tracked earlier, during setup, do not matter.
        assertEquals("jeaur7", Adjust.getTrackedEvents().get(Adjust.getTrackedEvents().size() - 1).getEventToken());
    }
}
