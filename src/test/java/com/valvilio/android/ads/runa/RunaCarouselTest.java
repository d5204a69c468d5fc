/*
 * Drives CarouselAdView under Robolectric against the shared ad server object, which records each
 * bid request it receives. Before each test, the SDK's tracking content provider is created with
 * the provider info that the package manager resolves for its authority. A test adds AdViews with
 * spot ids, shows the carousel, and pumps the main looper with await until every AdView holds its
 * WebView. It then posts an "expand" message through each WebView's JavaScript bridge so that the
 * listener's onAllLoadsFinished fires. Finally it checks the RecyclerView inside the carousel for
 * its items, how rows are rebound and how wide the ads are.
 */
package com.valvilio.android.ads.runa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.android.ads.runa.server.RunaAdServerStandIn;
import com.valvilio.android.ads.runa.track.RunaTrackDataProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quatevan.ads.CarouselRendererFallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A carousel asks for all its ads in one bid request and, once each ad has rendered, shows them in
 * its horizontal list.
 */
@RunWith(RobolectricTestRunner.class)
public class RunaCarouselTest {

    /**
     * The server object is shared across tests, so bid requests from earlier tests remain in its
     * list; tests count from its size before showing.
     */
    private final RunaAdServerStandIn server = RunaAdServerStandIn.Companion.getShared();

    @Before
    public void startSdk() {
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(RunaTrackDataProvider.Keys.AUTHORITY, 0);
        // Creating the provider with the resolved info gives it the authority declared in the
        // manifest.
        Robolectric.buildContentProvider(RunaTrackDataProvider.class).create(info);
    }

    /**
     * Polls for up to 10 s of wall-clock time, idling the main looper every 20 ms. The final idle
     * runs tasks posted during the last check. On timeout it returns without failing, and the
     * caller's assertions report the failure.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first RecyclerView found under view, or null if there
     * is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shows a carousel of the given spots and waits until each ad has rendered. */
    private RecyclerView showCarousel(Activity activity, Consumer<CarouselAdView> setup, AdView... adViews) throws Exception {
        // A one-element array lets the anonymous listener set a flag this method reads, because
        // captured locals must be effectively final.
        boolean[] finished = {false};
        CarouselAdView carousel = new CarouselAdView(activity);
        // The setup callback runs before add and show, so any sizes it sets reach the builder when
        // show copies them.
        setup.accept(carousel);
        carousel.add(adViews);
        carousel.setCarouselAdStateListener(new CarouselAdStateListener() {
            @Override
            public void onAllLoadsFinished() {
                finished[0] = true;
            }
        });
        FrameLayout layout = new FrameLayout(activity);
        // A fixed width of 720 px is the value that the item widths in the tests are derived from.
        layout.addView(carousel, new FrameLayout.LayoutParams(720, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);

        carousel.show();
        await(() -> {
            // An AdView gains its first child once its creative's WebView is attached; the wait
            // ends only when all of them have one.
            for (AdView adView : adViews) if (adView.getChildCount() == 0) return false;
            return true;
        });
        for (AdView adView : adViews) {
            WebView webView = (WebView) adView.getChildAt(0);
            // Fetches the object registered on the WebView under "runaSdkInterface" and calls its
            // postMessage through reflection, as the creative's script would.
            Object bridge = shadowOf(webView).getJavascriptInterface("runaSdkInterface");
            Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
            postMessage.invoke(bridge, "{\"vendor\":\"runa\",\"type\":\"expand\"}");
        }
        await(() -> finished[0]);
        // Fails if onAllLoadsFinished did not arrive within await's 10 s.
        assertTrue(finished[0]);
        return findRecycler(carousel);
    }

    @Test
    public void carouselShowsItsAdsAfterOneBidRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView first = new AdView(activity);
        first.setAdSpotId("2001");
        AdView second = new AdView(activity);
        second.setAdSpotId("2002");

        boolean[] finished = {false};
        CarouselAdView carousel = new CarouselAdView(activity);
        carousel.add(first, second);
        carousel.setCarouselAdStateListener(new CarouselAdStateListener() {
            @Override
            public void onAllLoadsFinished() {
                finished[0] = true;
            }
        });
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(carousel, new FrameLayout.LayoutParams(720, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);

        // Taken before show, so the check below counts only this carousel's request.
        int before = server.getBidRequests().size();
        carousel.show();
        await(() -> first.getChildCount() > 0 && second.getChildCount() > 0);

        assertEquals(before + 1, server.getBidRequests().size());
        // The single request must carry one imp entry for each AdView, two here.
        JSONArray imps = server.getBidRequests().get(before).getJSONArray("imp");
        assertEquals(2, imps.length());

        // each ad's creative reports that it has rendered
        for (AdView adView : new AdView[]{first, second}) {
            WebView webView = (WebView) adView.getChildAt(0);
            Object bridge = shadowOf(webView).getJavascriptInterface("runaSdkInterface");
            Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
            postMessage.invoke(bridge, "{\"vendor\":\"runa\",\"type\":\"expand\"}");
        }
        await(() -> finished[0]);
        assertTrue(finished[0]);

        // The width is measured at exactly 720 px and the height left unbounded, as in its layout.
        // The item count is only bounded below because the adapter can hold rows of other view
        // types; the next test filters for VIEW_TYPE_ITEM.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RecyclerView list = findRecycler(carousel);
        assertNotNull(list);
        assertNotNull(list.getAdapter());
        assertTrue("items: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void aRowReboundWhileScrollingShowsOnlyItsNewAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView first = new AdView(activity);
        first.setAdSpotId("2001");
        AdView second = new AdView(activity);
        second.setAdSpotId("2002");
        RecyclerView list = showCarousel(activity, carousel -> { }, first, second);
        assertNotNull(list);
        RecyclerView.Adapter adapter = list.getAdapter();

        // RecyclerView reuses the row of the first ad for the second, as it does while scrolling
        List<Integer> adRows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Keeps only the positions of ad rows, which must number two, one per AdView.
            if (adapter.getItemViewType(i) == CarouselRendererFallback.RecyclerItem.VIEW_TYPE_ITEM) adRows.add(i);
        }
        assertEquals(2, adRows.size());
        // Creates a holder outside the list's own recycling, then binds it first to the first ad's
        // position and then to the second's.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, CarouselRendererFallback.RecyclerItem.VIEW_TYPE_ITEM);
        adapter.bindViewHolder(row, adRows.get(0));
        adapter.bindViewHolder(row, adRows.get(1));

        ViewGroup rowView = (ViewGroup) row.itemView;
        // After the rebind, the row must hold exactly one child, the second AdView, so binding has
        // detached the first ad.
        assertEquals(1, rowView.getChildCount());
        assertEquals(second, rowView.getChildAt(0));
    }

    @Test
    public void overhangWidthLeavesRoomForTheNextAdToPeek() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView first = new AdView(activity);
        first.setAdSpotId("2001");
        AdView second = new AdView(activity);
        second.setAdSpotId("2002");
        // The lambda runs before show, so ASPECT_FIT and an overhang of 40 are in place when the
        // builder is built.
        RecyclerView list = showCarousel(activity, carousel -> {
            carousel.setNestedAdsSize(AdSize.ASPECT_FIT);
            carousel.setOverhangWidth(40);
        }, first, second);
        ((View) list.getParent().getParent()).measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // each ad is the row less the overhang, so the next one shows at the edge
        assertEquals(720 - 40, first.getLayoutParams().width);
        // 720 - 40 = 680 px, the row's width less the overhang, for each ad.
        assertEquals(720 - 40, second.getLayoutParams().width);
    }
}
