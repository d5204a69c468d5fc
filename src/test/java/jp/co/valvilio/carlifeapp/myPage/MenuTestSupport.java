/*
 * Holds static helpers that the menu-screen tests call from their setup. startAdSdk creates the ad
 * SDK's content provider the way app start would. signIn empties the process-wide AuthTokenManager
 * and logs a fresh member in through an AuthRig, which the caller owns and closes in its teardown.
 * waitUntil polls a condition while draining the main looper, so results posted by background work
 * get a chance to run.
 */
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

/** What the menu screens' tests share: the app's start of the ad SDK and a signed-in member. */
public final class MenuTestSupport {
    private MenuTestSupport() {}

    /** What the app's start does for the ad SDK: its provider is created and initializes it. */
    public static void startAdSdk() {
        // Called only for its effect of creating the shared instance before the provider is
        // created; the returned value is not used.
        RunaAdServerStandIn.Companion.getShared();
        // The manifest's ProviderInfo for the SDK's authority is handed to create, so the provider
        // is attached with the same info the app's start would give it.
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
        // The field client is private, so it is cleared through reflection; otherwise the
        // singleton would keep the client it made in an earlier test.
        java.lang.reflect.Field client = AuthTokenManager.class.getDeclaredField("client");
        client.setAccessible(true);
        AuthTokenManager tokens = AuthTokenManager.getInstance();
        client.set(tokens, null);
        // The exchange config and every stored token are also set to null, so nothing from a
        // previous test's session is carried into the new login.
        tokens.setExchangeConfig(null);
        tokens.setIdToken(null);
        tokens.setAccessToken(null);
        tokens.setRefreshToken(null);
        AuthRig rig = new AuthRig(500L);
        rig.login();
        return rig;
    }

    /**
     * Polls every 25 ms for up to 30 seconds and idles the main looper each round so that posted
     * callbacks run. The loop exits as soon as the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle and check after the loop lets a condition that became true during the final
        // round still pass; otherwise the test fails with the message timed out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

}
