package jp.co.valvilio.carlifeapp.myPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.MyPageBinding;
import app.util3.AuthTokenManager;
import backend.CarLifeBackend;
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
 * member-information service (backend stand-in) holds, opens the favourite list, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {
    private CarLifeBackend backend;
    private AuthRig rig;

    /** What the app's start does for the ad SDK: its provider is created and initializes it. */
    public static void startAdSdk() {
        RunaAdServerStandIn.Companion.getShared();
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(RunaTrackDataProvider.Keys.AUTHORITY, 0);
        Robolectric.buildContentProvider(RunaTrackDataProvider.class).create(info);
    }

    /**
     * Signs the member in on the sign-in stand-in as the app's login would. The app's token holder lives
     * as long as the process, so its client (bound to an earlier test's server) is dropped first.
     * The refresh token lives under the 10 minutes within which the app's session sync refreshes it at
     * once: with a longer one the sync starts a background refresh beside its exchange-token request,
     * and when the refresh reaches the server first the request's (rotated) token is refused and the
     * stored session wiped; which one wins depends on timing (e.g. after other tests warmed the JVM).
     */
    public static AuthRig signIn() throws Exception {
        java.lang.reflect.Field client = AuthTokenManager.class.getDeclaredField("client");
        client.setAccessible(true);
        AuthTokenManager tokens = AuthTokenManager.getInstance();
        client.set(tokens, null);
        tokens.setExchangeConfig(null);
        tokens.setIdToken(null);
        tokens.setAccessToken(null);
        tokens.setRefreshToken(null);
        AuthRig rig = new AuthRig(500L);
        rig.login();
        return rig;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        backend = new CarLifeBackend(java.time.LocalDateTime::now).start();
        Map<String, Object> points = new HashMap<>();
        points.put("fixedPoint", 1200);
        points.put("limitedPoint", 34);
        points.put("rank", 1);
        backend.setMemberPoints(points);
        startAdSdk();
        rig = signIn();
    }

    @After
    public void tearDown() {
        rig.close();
        backend.stop();
    }

    @Test
    public void showsMemberAndPointsOpensFavouritesAndLogsOut() throws Exception {
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class)).setup().get();
        waitUntil(() -> ("1,234" + page.getString(R.string.point_unit)).equals(page.getViewModel().getPointText().getValue()));
        waitUntil(() -> ("Yamada Taro" + page.getString(R.string.name_suffix)).equals(page.getViewModel().getNameText().getValue()));
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.endsWith("/MemberInformation/GetPoint/20160519")));

        ViewGroup content = page.findViewById(android.R.id.content);
        MyPageBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.sectionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavoriteShopListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        binding.rowSubtitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(page::isFinishing);
        assertNull(AuthTokenManager.getInstance().getIdToken());
    }
}
