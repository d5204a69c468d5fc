/*
 * Checks the campaign list screen under Robolectric: it loads its page from the URL in the system
 * property carlife.host.campaign-site. A tap on a link inside that page is handed to
 * WebViewActivity instead of being loaded in place. Each test sets the property before building
 * the activity, and clearHost removes it afterwards, so one test's host does not carry into the
 * next. tap builds the WebResourceRequest that a user's tap on a main-frame link would give the
 * web view client.
 */
package jp.co.valvilio.carlifeapp.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Map;

import app.databinding.CampaignSearchWebViewBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.webView.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: the campaign list loads its page from the configured host; a tapped campaign opens in the in-app web view. */
@RunWith(RobolectricTestRunner.class)
public class CampaignSearchWebViewActivityTest {

    private static final String PAGE = "http://127.0.0.1:8089/app/campaign/index.html";

    @After
    public void clearHost() {
        System.clearProperty("carlife.host.campaign-site");
    }

    private static WebResourceRequest tap(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            // A main-frame request with a gesture makes the request look like a user's own tap on
            // a top-level link, not a script redirect or a subframe load.
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsTheCampaignPageAndOpensATappedCampaign() {
        System.setProperty("carlife.host.campaign-site", PAGE);
        CampaignSearchWebViewActivity activity = Robolectric.buildActivity(CampaignSearchWebViewActivity.class).setup().get();
        // Runs work posted during setup, such as the page load, before the last loaded URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // findBinding looks from the toolbar up to the root of its data-bound layout to reach the
        // binding.
        CampaignSearchWebViewBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.toolbar));
        WebView webView = binding.webView;
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Counting events first lets the test read the event this tap logs by index, whatever the
        // app logged earlier.
        int before = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents().size();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, tap("https://campaign.example/cp/123"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped URL reaches the opened screen unchanged, in the WEB_VIEW_URL extra.
        assertEquals("https://campaign.example/cp/123", opened.getStringExtra("WEB_VIEW_URL"));
        FirebaseAnalytics.LoggedEvent logged = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents().get(before);
        assertEquals("tap_campaign_list_item", logged.getName());
    }

    @Test
    public void aTappedCampaignDoesNotAlsoReplaceTheList() {
        System.setProperty("carlife.host.campaign-site", PAGE);
        CampaignSearchWebViewActivity activity = Robolectric.buildActivity(CampaignSearchWebViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((CampaignSearchWebViewBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.toolbar))).webView;
        // true: the web view leaves the link to the opened screen and keeps showing the list
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, tap("https://campaign.example/cp/123")));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
