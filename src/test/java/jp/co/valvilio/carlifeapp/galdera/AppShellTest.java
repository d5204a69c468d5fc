/*
 * Exercises the app's navigation entry points under Robolectric. It taps rows of the side drawer's
 * expandable menu on a news list screen and reads the intent each tap starts. It feeds
 * push-notification and deep-link intents to the link dispatcher and checks where that dispatcher
 * forwards them. It also opens the in-app web view to check its loaded URL, back handling, link
 * interception and mixed-content setting. The click helpers click, drain the main looper, then
 * take the next started activity from the host's shadow, so consecutive clicks are read back in
 * order.
 */
package jp.co.valvilio.carlifeapp.galdera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.core.view.GravityCompat;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity;
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity;
import jp.co.valvilio.carlifeapp.carFinder.CarFinderActivity;
import jp.co.valvilio.carlifeapp.domain.ShopType;
import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormActivity;
import jp.co.valvilio.carlifeapp.help.HelpMenuActivity;
import jp.co.valvilio.carlifeapp.help.drivingGuide.DrivingGuideActivity;
import jp.co.valvilio.carlifeapp.home.HomeActivity;
import jp.co.valvilio.carlifeapp.linkDispatcher.LinkDispatcherActivity;
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity;
import jp.co.valvilio.carlifeapp.news.NewsListActivity;
import jp.co.valvilio.carlifeapp.other.OtherActivity;
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity;
import jp.co.valvilio.carlifeapp.webView.WebViewActivity;

import com.valvilio.gap.ads.mission_core.RakutenReward;
import com.valvilio.gap.ads.mission_core.RewardSdkSession;
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus;
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity;
import java.time.Duration;
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest;
import jp.co.valvilio.carlifeapp.myPage.MenuTestSupport;
import r10.one.auth.AuthRig;
import r10.one.auth.FakeAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the side drawer opens every menu screen; links and push tabs reach their screens; the in-app web view. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /** The device's Android key store, where the ID SDK keeps its key when a screen syncs the session. */
    @Before
    public void setUp() {
        // Runs before each test, so every screen built in this class finds the fake key store
        // already in place.
        FakeAndroidKeyStore.INSTANCE.install();
    }

    /**
     * The packed group position is turned into a flat list position, which counts group rows plus
     * the child rows of expanded groups. With all groups collapsed, group n sits at flat position
     * n. If only group 4 is expanded with seven children, those children take positions 5 to 11
     * and group 6 sits at 13.
     */
    private static Intent clickGroup(Activity host, ExpandableListView menu, int group) {
        menu.performItemClick(new View(host), menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        // Drains work posted by the click, so any activity it starts has been recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest intent not yet read, so successive calls return one started intent
        // each, in order.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Same as clickGroup, but for a child row; the click's id argument is the child index.
     */
    private static Intent clickChild(Activity host, ExpandableListView menu, int group, int child) {
        menu.performItemClick(new View(host), menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // An implicit intent has no component, so the sell-car and wash intents are checked by
        // action and data instead of through this.
        return intent.getComponent().getClassName();
    }

    @Test
    public void theDrawerOpensEveryMenuScreen() {
        // The drawer and its expList menu are read from a news list screen built through setup.
        NewsListActivity host = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        host.getDrawerLayout().openDrawer(GravityCompat.START);
        ExpandableListView menu = host.findViewById(R.id.expList);

        // Groups are clicked while all are collapsed, so each group's flat position equals its
        // index.
        assertEquals(HomeActivity.class.getName(), target(clickGroup(host, menu, 0)));
        assertEquals(MyPageActivity.class.getName(), target(clickGroup(host, menu, 1)));
        assertEquals(CarDriveLogListActivity.class.getName(), target(clickGroup(host, menu, 2)));
        assertEquals(CampaignSearchWebViewActivity.class.getName(), target(clickGroup(host, menu, 6)));
        assertEquals(NewsListActivity.class.getName(), target(clickGroup(host, menu, 7)));
        // The service row opens the in-app web view, and the page to show travels in the
        // WEB_VIEW_URL extra.
        Intent service = clickGroup(host, menu, 8);
        assertEquals(WebViewActivity.class.getName(), target(service));
        assertEquals("https://www.shop-portal.example/sitemap/sp/", service.getStringExtra("WEB_VIEW_URL"));
        assertEquals(HelpMenuActivity.class.getName(), target(clickGroup(host, menu, 9)));
        assertEquals(OtherActivity.class.getName(), target(clickGroup(host, menu, 10)));

        // Child rows only exist in the list once group 4 is expanded, so every clickChild call
        // below depends on this.
        menu.expandGroup(4);
        Intent gas = clickChild(host, menu, 4, 0);
        assertEquals(ShopSearchActivity.class.getName(), target(gas));
        // Children 0 to 3 all open the shop search and differ only in the ShopType passed as a
        // Serializable extra.
        assertEquals(ShopType.GASOLINE, gas.getSerializableExtra("SHOP_SEARCH_TAG"));
        assertEquals(ShopType.RESTAURANT, clickChild(host, menu, 4, 1).getSerializableExtra("SHOP_SEARCH_TAG"));
        assertEquals(ShopType.WASH, clickChild(host, menu, 4, 2).getSerializableExtra("SHOP_SEARCH_TAG"));
        assertEquals(ShopType.INSPECTION, clickChild(host, menu, 4, 3).getSerializableExtra("SHOP_SEARCH_TAG"));
        assertEquals(CarFinderActivity.class.getName(), target(clickChild(host, menu, 4, 4)));
        assertEquals(CarValueEstimationFormActivity.class.getName(), target(clickChild(host, menu, 4, 5)));
        Intent sellCar = clickChild(host, menu, 4, 6);
        // Selling a car leaves the app through an implicit view intent, so only its action and URL
        // prefix are checked.
        assertEquals(Intent.ACTION_VIEW, sellCar.getAction());
        assertTrue(sellCar.getDataString().startsWith("https://sell.car.shop-portal.example/"));
    }

    @Test
    public void pointMissionOpensTheRewardPortal() throws Exception {
        // The sign-in rig and the reward session are both closed in the finally block, even when
        // an assertion fails.
        AuthRig rig = MenuTestSupport.signIn();
        RewardSdkSession session = new RewardSdkSession();
        try {
            NewsListActivity host = Robolectric.buildActivity(NewsListActivity.class).setup().get();
            // the screen's resume starts the reward session
            MenuTestSupport.waitUntil(() -> RakutenReward.INSTANCE.getStatus() == RakutenRewardSDKStatus.ONLINE);
            // Opening without animation shows the drawer at once, with no animation frames to run.
            host.getDrawerLayout().openDrawer(GravityCompat.START, false);
            // Lays out the opened drawer so the menu has row views to tap.
            shadowOf(Looper.getMainLooper()).idle();
            ExpandableListView menu = host.findViewById(R.id.expList);
            // getChildAt indexes only the row views on screen, so the flat position minus the
            // first visible position gives the view index. For example, group 3 with the first
            // visible row at 0 is child view 3. The row is tapped as a view, not through
            // performItemClick.
            RecordDriveTest.tap(menu.getChildAt(menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3)) - menu.getFirstVisiblePosition()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row's press, then its click
            // once the session is synced, the mission screen opens
            MenuTestSupport.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
            // peek confirmed an intent is waiting, so this get consumes that same intent.
            assertEquals(RakutenRewardSDKPortalActivity.class.getName(), target(shadowOf(host).getNextStartedActivity()));
        } finally {
            session.close();
            rig.close();
        }
    }

    /** The notification intent GalderaPushService builds, as LinkDispatcherActivity receives it. */
    private static Intent pushNotification(String url, String tab) {
        // An empty CHANNEL keeps routing on the tab; pushRoutingRules shows the drivingapp channel
        // overriding the tab.
        return new Intent(RuntimeEnvironment.getApplication(), LinkDispatcherActivity.class)
                .putExtra("WEB_VIEW_URL", url).putExtra("PUSH_TAB", tab).putExtra("CHANNEL", "");
    }

    private static Intent dispatch(Intent intent) {
        // setup runs the dispatcher's whole start, during which it forwards the intent and
        // finishes itself.
        LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A finished dispatcher with a started intent means it forwarded the link rather than
        // showing a screen of its own.
        assertTrue(dispatcher.isFinishing());
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pushTabsAndLinksRouteToTheirScreens() {
        // An empty page URL with the shaken tab forwards straight to the shop search, filtered to
        // inspection.
        Intent shaken = dispatch(pushNotification("", "shaken"));
        assertEquals(ShopSearchActivity.class.getName(), target(shaken));
        assertEquals(ShopType.INSPECTION, shaken.getSerializableExtra("SHOP_SEARCH_TAG"));

        Intent guide = dispatch(new Intent(Intent.ACTION_VIEW, Uri.parse("galdera://guide/drive"))
                .setClass(RuntimeEnvironment.getApplication(), LinkDispatcherActivity.class));
        assertEquals(DrivingGuideActivity.class.getName(), target(guide));

        // A push with a page: the in-app web view shows it, and closing goes on to the push's tab.
        Intent page = dispatch(pushNotification("https://news.example/campaign/1", "campaign"));
        assertEquals(WebViewActivity.class.getName(), target(page));
        // The forwarded intent is used as-is, so the web view gets exactly the extras the
        // dispatcher passed on.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals("https://news.example/campaign/1", shadowOf(webView).getLastLoadedUrl());
        // Goes through the back dispatcher, so any back callback the web view screen registers
        // runs.
        web.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(web.isFinishing());
        // After closing, the push's campaign tab is opened as the next screen.
        assertEquals(CampaignSearchWebViewActivity.class.getName(), target(shadowOf(web).getNextStartedActivity()));
    }

    /** The in-app web view showing a page, as the drawer's and banners' links open it. */
    private static WebViewActivity openPage(String url) {
        // Uses the same WEB_VIEW_URL extra the drawer's service row and pushes use.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("WEB_VIEW_URL", url);
        return Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
    }

    private static android.webkit.WebResourceRequest linkTo(String url) {
        // A main-frame GET made by a user gesture, with no headers and no redirect, as a tapped
        // link on the page would be.
        return new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    @Test
    public void aPagesIntentLinkOpensTheAppAsABrowsableLink() {
        WebViewActivity web = openPage("https://news.example/campaign/1");
        WebView webView = findWebView(web.getWindow().getDecorView());
        // A true return means the web view does not load the intent: URI itself. The client turns
        // it into a view intent for the app's own scheme and starts it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                linkTo("intent://feedback#Intent;scheme=carlifeapp;package=jp.co.valvilio.carlifeapp;end")));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals("carlifeapp://feedback", opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Resolving through the package manager confirms the manifest's filters send this
        // browsable link to the dispatcher.
        assertEquals(LinkDispatcherActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void aSecurePageLoadsNoPlainHttpResources() {
        WebView webView = findWebView(openPage("https://news.example/campaign/1").getWindow().getDecorView());
        // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading any resource over plain HTTP.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void pushRoutingRules() {
        // The driving channel goes to the drive log, whatever the tab.
        Intent drive = pushNotification("", "invalid");
        // With the driving channel set, the unknown tab no longer matters.
        drive.putExtra("CHANNEL", "drivingapp");
        assertEquals(CarDriveLogListActivity.class.getName(), target(dispatch(drive)));

        // A custom deep-link tab routes its URL like a link: the news link opens that article.
        Intent news = dispatch(pushNotification("galdera://news/2", "Custom Deeplink"));
        assertEquals(jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity.class.getName(), target(news));
        // The article id comes from the link's last path segment; -1 would mean no NEWS_ID extra
        // was passed.
        assertEquals(2, news.getIntExtra("NEWS_ID", -1));

        // An unknown tab with no screen of the app open starts home.
        assertEquals(HomeActivity.class.getName(), target(dispatch(pushNotification("", "invalid"))));

        // The in-app-message scheme's feedback link resolves to the dispatcher, opens the survey and is logged.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("carlifeapp://feedback")).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ActivityInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo;
        assertEquals(LinkDispatcherActivity.class.getName(), resolved.name);
        // The class found above is set on the intent, so the dispatcher is built as the system
        // would launch it.
        Intent feedback = dispatch(link.setClassName(resolved.packageName, resolved.name));
        assertEquals("https://survey.example/open/feedback", feedback.getDataString());
        java.util.List<com.google.firebase.analytics.FirebaseAnalytics.LoggedEvent> events =
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents();
        // Only the most recently logged event is checked, so events logged by earlier steps do not
        // matter.
        assertEquals("tap_firebase_iam_feedback", events.get(events.size() - 1).getName());
    }

    @Test
    public void drawerBranchesOnStoredEstimateAndRemoteConfigLinks() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // All four estimate codes are stored, which makes the stored estimate complete; the drawer
        // then opens its result.
        jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(context, "TOYOTA");
        jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(context, "PRIUS");
        jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(context, "2020");
        jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(context, "30000");
        // The value is padded with spaces, and the wash intent below carries the URL without them,
        // so the drawer trims it.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setFetchedValues(
                java.util.Collections.singletonMap("ANDROID_WASH_SERVICE_LIST", " https://wash.example/list "));
        try {
            NewsListActivity host = Robolectric.buildActivity(NewsListActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle(); // the screen's Remote Config sync
            ExpandableListView menu = host.findViewById(R.id.expList);
            // Expanded so that the shop and estimate children have flat positions.
            menu.expandGroup(4);
            // A complete stored estimate opens its result instead of the form.
            assertEquals(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailActivity.class.getName(),
                    target(clickChild(host, menu, 4, 5)));
            // A web link configured for car wash opens that page instead of the shop map.
            Intent wash = clickChild(host, menu, 4, 2);
            assertEquals(Intent.ACTION_VIEW, wash.getAction());
            assertEquals("https://wash.example/list", wash.getDataString());
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
            // Clears the fetched values, then activates and syncs them into RemoteConfigParams, so
            // later tests do not see the wash link.
            config.setFetchedValues(java.util.Collections.emptyMap());
            config.fetchAndActivate();
            jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams.Companion.syncWith(config);
        }
    }
}
