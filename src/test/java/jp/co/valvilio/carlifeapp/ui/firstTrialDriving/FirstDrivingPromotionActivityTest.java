/*
 * Exercises the first-trial-driving promotion screen, with FirebaseRemoteConfig fed separately for
 * each test. A test that sets a campaign runs setFetchedValues, then fetchAndActivate, then
 * RemoteConfigParams.Companion.syncWith, all before the activity is built. One test supplies a
 * valid campaign whose image is a temporary PNG, and follows the try button to the start screen.
 * Two tests supply broken JSON and drive the not-now close-confirmation dialog, directly and
 * across a recreate. The last test reads the logged FirebaseAnalytics events for the dialog's
 * screen view and button tap.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues;
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 7: the first-trial-driving promotion shows the campaign of Remote Config FIRST_DRIVING_CAMPAIGN, records
 * when it was first shown, and "try" opens the start screen. Nothing in the build starts it (only the
 * other-version SplashFragment did), so the screen is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstDrivingPromotionActivityTest {

    /**
     * Remote Config is a process-wide singleton, so an empty map is activated after every test.
     * syncWith runs again so RemoteConfigParams also sees the empty values and no test inherits
     * another test's campaign.
     */
    @After
    public void backToTheShippedConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setFetchedValues(Collections.emptyMap());
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);
    }

    @Test
    public void showsTheCampaignAndTryOpensTheStartScreen() throws Exception {
        // A real 40x20 PNG on disk gives the campaign loader a file URI it can decode, which is
        // what lets campaignImageReady turn true.
        File image = File.createTempFile("campaign", ".png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
        // Only cp_txt and the image are asserted below; the remaining fields only complete the
        // JSON.
        String campaign = "{\"cp_disp\":true,\"cp_img\":\"" + image.toURI() + "\",\"cp_txt\":\"初回走行で100ポイント\","
                + "\"pt_img\":\"\",\"pt_url\":\"https://point.example/\",\"pt_re_img\":\"\",\"pt_disp_prd\":7}";
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The value is stored under FIRST_DRIVING_CAMPAIGN. The three steps must run in this
        // order, or the activity would read stale parameters.
        config.setFetchedValues(Collections.singletonMap("FIRST_DRIVING_CAMPAIGN", campaign));
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);

        FirstDrivingPromotionActivity activity = Robolectric.buildActivity(FirstDrivingPromotionActivity.class).setup().get();
        FirstDrivingPromotionFragment promotion =
                (FirstDrivingPromotionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The image is not ready after a single idle. Each round idles the looper and sleeps 50
        // ms, for up to 60 rounds, about 3 seconds. The loop stops early once campaignImageReady
        // is TRUE. If it times out, the assertion two lines down fails.
        for (int i = 0; i < 60 && !Boolean.TRUE.equals(promotion.getViewModel().getCampaignImageReady().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        FirstTrialDrivingConfig shown = promotion.getViewModel().getConfigData().getValue();
        assertEquals("初回走行で100ポイント", shown.getCampaignText());
        assertEquals(Boolean.TRUE, promotion.getViewModel().getCampaignImageReady().getValue());
        assertNotNull(promotion.getBinding().campaignImageView.getDrawable());
        // Showing the campaign also records the first-shown time, which loadCampaign reads back
        // through the activity.
        assertTrue(DialogHelper.INSTANCE.loadCampaign(activity).isSetShowFirstPromotionDateTime());

        promotion.getBinding().tryButton.performClick();
        // The try click must queue FirstDrivingStartActivity. Building that activity from the same
        // intent checks that its start fragment is placed in start_container.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstDrivingStartActivity.class.getName(), start.getComponent().getClassName());
        FirstDrivingStartActivity startScreen = Robolectric.buildActivity(FirstDrivingStartActivity.class, start).setup().get();
        assertTrue(startScreen.getSupportFragmentManager().findFragmentById(R.id.start_container) instanceof FirstDrivingStartFragment);
        assertNotNull(startScreen.findViewById(R.id.start_container));
    }

    @Test
    public void withoutACampaignNothingLoadsAndNotNowWithDontShowAgainClosesAndRemembersIt() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Unparseable JSON gives the no-campaign state checked below: configData is null and
        // loading is FALSE.
        config.setFetchedValues(Collections.singletonMap("FIRST_DRIVING_CAMPAIGN", "{broken"));
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);

        FirstDrivingPromotionActivity activity = Robolectric.buildActivity(FirstDrivingPromotionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FirstDrivingPromotionFragment promotion =
                (FirstDrivingPromotionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(null, promotion.getViewModel().getConfigData().getValue());
        assertEquals(Boolean.FALSE, promotion.getViewModel().getLoading().getValue());

        promotion.getBinding().notNowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by scanning every fragment. If the click showed no dialog, dialog
        // stays null and the next use throws.
        FirstTrialDrivingCloseConfirmationDialog dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstTrialDrivingCloseConfirmationDialog) {
                dialog = (FirstTrialDrivingCloseConfirmationDialog) f;
            }
        }
        ((android.widget.CheckBox) dialog.getDialog().findViewById(R.id.not_show_next_check_box)).setChecked(true);
        // Checking the don't-show-again box before cancel makes cancel finish the activity and
        // store the value that getDrivingRefuseCheck returns.
        dialog.getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("3.6.0", DialogHelper.INSTANCE.loadCampaign(activity).getDrivingRefuseCheck());
    }

    @Test
    public void theCloseConfirmationOutlivesARotationAndStillRemembersDontShowAgain() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setFetchedValues(Collections.singletonMap("FIRST_DRIVING_CAMPAIGN", "{broken"));
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);

        // The controller is kept so that recreate can rebuild the activity under the same
        // controller.
        ActivityController<FirstDrivingPromotionActivity> screen = Robolectric.buildActivity(FirstDrivingPromotionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((FirstDrivingPromotionFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container))
                .getBinding().notNowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The device turns while the dialog shows: the system recreates the activity and its fragments.
        screen.recreate();
        // After recreate, screen.get() returns the new activity, so the dialog is looked up in
        // that activity's fragment manager. It must have been restored there for the checkbox and
        // cancel steps to work.
        shadowOf(Looper.getMainLooper()).idle();
        FirstDrivingPromotionActivity activity = screen.get();
        FirstTrialDrivingCloseConfirmationDialog dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstTrialDrivingCloseConfirmationDialog) {
                dialog = (FirstTrialDrivingCloseConfirmationDialog) f;
            }
        }
        ((android.widget.CheckBox) dialog.getDialog().findViewById(R.id.not_show_next_check_box)).setChecked(true);
        dialog.getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("3.6.0", DialogHelper.INSTANCE.loadCampaign(activity).getDrivingRefuseCheck());
    }

    @Test
    public void theCloseConfirmationLogsItsViewAndTheTappedButton() {
        // No campaign is fed here; the test checks only the dialog's analytics.
        FirstDrivingPromotionActivity activity = Robolectric.buildActivity(FirstDrivingPromotionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FirstDrivingPromotionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .getBinding().notNowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(activity).getEvents();
        // The dialog's screen_view must be the last event logged after the not-now click, with the
        // close-confirm screen name.
        FirebaseAnalytics.LoggedEvent shown = events.get(events.size() - 1);
        assertEquals("screen_view", shown.getName());
        assertEquals(ViewEventValues.FIRST_TRIAL_DRIVING_DRIVING_CLOSE_CONFIRM.getValue(), shown.getParams().getString("screen_name"));

        // Cancel is clicked on every close-confirmation dialog found.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstTrialDrivingCloseConfirmationDialog) {
                ((FirstTrialDrivingCloseConfirmationDialog) f).getDialog().findViewById(R.id.cancel_button).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the cancel tap, the newest event must be the tap event under its own name.
        assertEquals("tap_first_cp_drive_close_confirm", events.get(events.size() - 1).getName());
    }
}
