/*
 * Exercises an AdView through a full banner load against the shared ad server and checks the bid
 * request, the listener callbacks and the tracking. Before each test, startSdk creates
 * RunaTrackDataProvider. showBanner gives the view an adSpotId attribute, calls show and waits
 * until a WebView child appears. It then calls the JavaScript bridge's postMessage with each
 * creative message type, so that the listener records either success or failure. The tests then
 * read the latest bid request, the listener's fields, the server's tracking counts and the rows
 * stored in runa.db.
 */
package com.valvilio.android.ads.runa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valvilio.android.ads.runa.server.RunaAdServerStandIn;
import com.valvilio.android.ads.runa.track.AdEventType;
import com.valvilio.android.ads.runa.track.RunaTrackDataProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import quatevan.runa.RunaDbHelper;

/**
 * An AdView placed in a layout asks the ad server (the stand-in) for a bid for its spot, renders it
 * and reports to its listener; its events go into runa.db and its impression is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RunaBannerTest {

    private static RunaAdServerStandIn server;

    @BeforeClass
    public static void startServer() {
        // The server is a shared instance, so bid requests accumulate across tests. showBanner
        // therefore compares against a count taken just before show, and tests read the last
        // request.
        server = RunaAdServerStandIn.Companion.getShared();
    }

    @Before
    public void startSdk() {
        // as Android does at application start: the SDK's provider is created and initializes it
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(RunaTrackDataProvider.Keys.AUTHORITY, 0);
        // The ProviderInfo carries the authority from the manifest. Calling create(info) attaches
        // the provider and runs its onCreate.
        Robolectric.buildContentProvider(RunaTrackDataProvider.class).create(info);
    }

    /**
     * Keeps the last view passed to onLoadSuccess and the last error state. Both stay null until
     * the matching callback fires.
     */
    static class RecordingListener extends AdStateListener {
        View loaded;
        ErrorState failure;

        @Override
        public void onLoadSuccess(View view) {
            loaded = view;
        }

        @Override
        public void onLoadFailure(View view, ErrorState errorState) {
            failure = errorState;
        }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between checks, and returns on timeout
     * without failing. The final idle runs anything posted by the callback that satisfied the
     * condition.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Places an AdView for [spot] in the activity's layout, shows it and plays the creative's "rendered" message. */
    private AdView showBanner(String spot, RecordingListener listener, String... creativeMessages) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The built attribute set supplies adSpotId as a layout XML would, so the AdView
        // constructor reads the spot from it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSpotId, spot)
                .build();
        AdView adView = new AdView(activity, attrs);
        adView.setAdStateListener(listener);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(adView, new FrameLayout.LayoutParams(320, 50));
        activity.setContentView(layout);

        // Exactly one new bid request is expected per show, which the assertion after the wait
        // checks against this count.
        int before = server.getBidRequests().size();
        adView.show();
        // The ad has arrived once the AdView has a child, the WebView checked below, or once the
        // listener has received a failure.
        await(() -> adView.getChildCount() > 0 || listener.failure != null);
        assertEquals(before + 1, server.getBidRequests().size());
        assertNull(listener.failure);

        // the creative's script reports that it has rendered
        WebView webView = (WebView) adView.getChildAt(0);
        // Robolectric's ShadowWebView keeps each object added with addJavascriptInterface under
        // its name. Calling postMessage on that object reflectively does what the creative's
        // script would.
        Object bridge = shadowOf(webView).getJavascriptInterface("runaSdkInterface");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        for (String type : creativeMessages) {
            // Each message is a JSON object with vendor "runa" and a type. Per the tests,
            // "register" then "expand" ends in onLoadSuccess, while "register" then "unfilled"
            // ends in ErrorState.UNFILLED.
            postMessage.invoke(bridge, "{\"vendor\":\"runa\",\"type\":\"" + type + "\"}");
        }
        await(() -> listener.loaded != null || listener.failure != null);
        return adView;
    }

    @Test
    public void adViewInLayoutLoadsBannerForItsSpotAndReportsIt() throws Exception {
        RecordingListener listener = new RecordingListener();
        AdView adView = showBanner("1234", listener, "register", "expand");

        // This is the last bid request. The spot it asked for is in the first imp's ext.adspot_id.
        JSONObject request = server.getBidRequests().get(server.getBidRequests().size() - 1);
        assertEquals("1234", request.getJSONArray("imp").getJSONObject(0).getJSONObject("ext").getString("adspot_id"));
        assertEquals(adView, listener.loaded);
        assertTrue(adView.isAvailable());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void creativeReportingNoAdIsAnUnfilledFailure() throws Exception {
        // UNFILLED is what the app's listeners answer with their Ad Manager fallback
        RecordingListener listener = new RecordingListener();
        showBanner("4321", listener, "register", "unfilled");

        assertNull(listener.loaded);
        assertEquals(ErrorState.UNFILLED, listener.failure);
    }

    @Test
    public void impressionIsTrackedInRunaDbAndSent() throws Exception {
        RecordingListener listener = new RecordingListener();
        AdView adView = showBanner("5678", listener, "register", "expand");
        assertNotNull(listener.loaded);

        // The impression is sent asynchronously, so the test waits for it first. It then asserts
        // exactly one, which fails if the same impression were sent twice.
        await(() -> server.trackingCount("/track/imp?spot=5678") > 0);
        assertEquals(1, server.trackingCount("/track/imp?spot=5678"));

        // Rows are ordered by _id, so the event names come out in insertion order.
        try (Cursor cursor = RunaDbHelper.Companion.openReadable(adView.getContext()).rawQuery(
                "SELECT track_type FROM adview_tracking WHERE adspot_id = ? ORDER BY _id",
                new String[]{"5678"})) {
            StringBuilder types = new StringBuilder();
            while (cursor.moveToNext()) {
                // Each stored int is turned back into its AdEventType name, and the names are
                // joined with spaces.
                types.append(AdEventType.Companion.from(cursor.getInt(0))).append(' ');
            }
            assertTrue(types.toString(), types.toString().contains("START_LOADING"));
            assertTrue(types.toString(), types.toString().contains("RESPONSE_SUCCESS"));
            // The leading space plus " IMPRESSION " matches only the whole name, so a longer event
            // name that merely contains IMPRESSION does not count.
            assertTrue(types.toString(), (" " + types).contains(" IMPRESSION "));
        }
    }
}
