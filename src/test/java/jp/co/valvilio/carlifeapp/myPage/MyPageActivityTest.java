/*
 * Runs My Page against a backend server and a push server that setUp starts, with the ad SDK
 * started and a member signed in through MenuTestSupport. The test first waits for the points and
 * name to arrive. It then checks that the favourites row starts FavoriteShopListActivity and that
 * logging out through the confirmation dialog clears the id token and finishes the page. Finally a
 * second My Page opened while signed out must leave the push server with no registration. The
 * servers and the sign-in rig are made per test and released in tearDown.
 */
package jp.co.valvilio.carlifeapp.myPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.MyPageBinding;
import app.util3.AuthTokenManager;
import backend.CarLifeBackend;
import com.valvilio.tech.mobile.push.PushInitContentProvider;
import com.valvilio.tech.mobile.stub.PushAnalyticsServer;
import com.valvilio.android.ads.runa.track.RunaTrackDataProvider;
import com.valvilio.android.ads.runa.server.RunaAdServerStandIn;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListActivity;
import r10.one.auth.AuthRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 16: signed in (sign-in stand-in), My Page shows the member's name and the points the
 * member-information service (backend stand-in) holds, opens the favourite list, and logs out;
 * signed out, the device the session registered for push leaves the push server (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {
    /**
     * Started in setUp and stopped in tearDown; its request log is what shows the points were
     * fetched from it.
     */
    private CarLifeBackend backend;
    private AuthRig rig;
    private PushAnalyticsServer push;

    @Before
    public void setUp() throws Exception {
        // The backend is given LocalDateTime::now as its clock.
        backend = new CarLifeBackend(java.time.LocalDateTime::now).start();
        // The fixed points are 1200 and the limited points 34; the test expects their sum, 1234,
        // shown as 1,234 in the point text.
        Map<String, Object> points = new HashMap<>();
        points.put("fixedPoint", 1200);
        points.put("limitedPoint", 34);
        points.put("rank", 1);
        backend.setMemberPoints(points);
        push = PushAnalyticsServer.Companion.start();
        // The push server's host properties are copied into System properties so clients find its
        // address; tearDown clears the same keys.
        push.hostProperties().forEach(System::setProperty);
        // the token FCM hands the app, and the push SDK's provider as the app's start creates it
        Context app = RuntimeEnvironment.getApplication();
        // The token is written to the preferences file the push SDK reads, so the registration the
        // test later waits for is keyed by fcm-token-16.
        app.getSharedPreferences(app.getPackageName() + ".push", Context.MODE_PRIVATE)
                .edit().putString("fcm.current_token", "fcm-token-16").commit();
        Robolectric.setupContentProvider(PushInitContentProvider.class, "jp.co.valvilio.carlifeapp.pushinitprovider");
        MenuTestSupport.startAdSdk();
        rig = MenuTestSupport.signIn();
    }

    @After
    public void tearDown() {
        // The rig is closed before the servers stop. The System properties set in setUp are
        // cleared so that a later test class does not see this push server's address.
        rig.close();
        push.hostProperties().keySet().forEach(System::clearProperty);
        push.stop();
        backend.stop();
    }

    @Test
    public void showsMemberAndPointsOpensFavouritesAndLogsOut() throws Exception {
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class)).setup().get();
        // Points and name load asynchronously, so each is waited for instead of asserted right
        // after setup; the point text is 1200 + 34 = 1234 with a grouping comma, followed by the
        // unit string.
        MenuTestSupport.waitUntil(() -> ("1,234" + page.getString(R.string.point_unit)).equals(page.getViewModel().getPointText().getValue()));
        MenuTestSupport.waitUntil(() -> ("Yamada Taro" + page.getString(R.string.name_suffix)).equals(page.getViewModel().getNameText().getValue()));
        // The backend's request log shows the points came from the GetPoint endpoint.
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.endsWith("/MemberInformation/GetPoint/20160519")));

        ViewGroup content = page.findViewById(android.R.id.content);
        MyPageBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // sectionLayout is the row that opens the favourite list; only the started intent is
        // checked, not the list screen itself.
        binding.sectionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavoriteShopListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the signed-in session registered the device for push
        MenuTestSupport.waitUntil(() -> push.getRegistrations().containsKey("fcm-token-16"));
        // Clicking rowSubtitle starts the logout, and the positive button of the confirmation
        // dialog it shows confirms it.
        binding.rowSubtitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The page finishes asynchronously after logout, and by then the token manager holds no id
        // token.
        MenuTestSupport.waitUntil(page::isFinishing);
        assertNull(AuthTokenManager.getInstance().getIdToken());

        // back on My Page, signed out: the session sync fails and the device leaves the push server
        Robolectric.buildActivity(MyPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class)).setup();
        // Opening My Page again with no session must end with the push server holding no
        // registrations at all.
        MenuTestSupport.waitUntil(() -> push.getRegistrations().isEmpty());
    }
}
