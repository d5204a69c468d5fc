/*
 * Sets up the push server, the push SDK's provider, the ad SDK and a signed-in member, then walks
 * from the Other menu to the push settings screen. The push server records deny-type strings, and
 * tag() parses the first one into name and value pairs. The test waits for campaign to read 1,
 * switches the campaign toggle off, and waits for campaign to read 0 while pointNotification stays
 * 1. A second settings screen built from the same intent then checks that the off state is read
 * back from preferences.
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.OtherViewBinding;
import com.valvilio.tech.mobile.push.PushInitContentProvider;
import com.valvilio.tech.mobile.stub.PushAnalyticsServer;
import java.util.HashMap;
import java.util.Map;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;
import jp.co.valvilio.carlifeapp.myPage.MenuTestSupport;
import jp.co.valvilio.carlifeapp.other.OtherActivity;
import r10.one.auth.AuthRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 18: from the Other menu the push settings open; a switch turned off stays off in preferences and
 * reaches the push server (stand-in) as a denied tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingActivityTest {
    private PushAnalyticsServer server;
    private AuthRig rig;

    @Before
    public void setUp() throws Exception {
        // The server's host properties become System properties until tearDown clears them.
        server = PushAnalyticsServer.Companion.start();
        server.hostProperties().forEach(System::setProperty);
        Context app = RuntimeEnvironment.getApplication();
        // the token FCM hands the app, and the push SDK's provider as the app's start creates it
        app.getSharedPreferences(app.getPackageName() + ".push", Context.MODE_PRIVATE)
                .edit().putString("fcm.current_token", "fcm-token-18").commit();
        Robolectric.setupContentProvider(PushInitContentProvider.class, "jp.co.valvilio.carlifeapp.pushinitprovider");
        MenuTestSupport.startAdSdk();
        rig = MenuTestSupport.signIn();
    }

    @After
    public void tearDown() {
        rig.close();
        server.hostProperties().keySet().forEach(System::clearProperty);
        server.stop();
    }

    /**
     * Parses a query-style string, for example campaign=1&pointNotification=0, into {campaign=1,
     * pointNotification=0}. Pairs without = are skipped, and the split limit of 2 keeps any
     * further = inside the value.
     */
    private static Map<String, String> tags(String pushType) {
        Map<String, String> tags = new HashMap<>();
        for (String pair : pushType.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) tags.put(kv[0], kv[1]);
        }
        return tags;
    }

    private String tag(String name) {
        // Reads the first recorded deny-type string. It returns null when nothing is recorded yet
        // or the name is absent, which keeps waitUntil polling.
        return server.getDenyTypes().values().stream().findFirst().map(t -> tags(t).get(name)).orElse(null);
    }

    @Test
    public void switchTurnedOffStaysOffAndReachesThePushServer() throws Exception {
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class)).setup().get();
        ViewGroup otherContent = other.findViewById(android.R.id.content);
        OtherViewBinding otherBinding = DataBindingUtil.getBinding(otherContent.getChildAt(0));
        // settingsLayout is the Other menu's row for the push settings.
        otherBinding.settingsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(other).getNextStartedActivity();
        while (open != null && open.getComponent() == null) open = shadowOf(other).getNextStartedActivity();
        assertEquals(PushNotificationSettingActivity.class.getName(), open.getComponent().getClassName());

        PushNotificationSettingActivity settings = Robolectric.buildActivity(PushNotificationSettingActivity.class, open).setup().get();
        // Waiting for campaign to read 1 first separates the screen's opening state from the
        // change, so the 0 seen next comes from the switch.
        MenuTestSupport.waitUntil(() -> "1".equals(tag("campaign")));
        ((CompoundButton) settings.findViewById(R.id.campaignSwitch)).setChecked(false);
        MenuTestSupport.waitUntil(() -> "0".equals(tag("campaign")));
        // Only the toggled tag changes; pointNotification keeps its 1.
        assertEquals("1", tag("pointNotification"));
        // The default passed is true, so this assert only passes if false was actually stored.
        assertFalse(GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(settings, true));

        // A new screen built from the same intent must read the switch state back from the stored
        // preference.
        PushNotificationSettingActivity again = Robolectric.buildActivity(PushNotificationSettingActivity.class, open).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.campaignSwitch)).isChecked());
    }
}
