/*
 * Turns incoming intents into activity launches. handleIntent is the entry point. It sends
 * push-notification intents to handlePushTab and intents without data to the DeepLinkHandler
 * through handleDeepLink. Feedback and review links on the app scheme open in a custom tab, and
 * everything else goes to routeUrlType. routeUrlType classifies the intent's data string as a
 * UrlType and starts the matching screen, falling back to handleDeepLink. Several paths read
 * App.instance's activity count to decide whether Home must be started so the task is not left
 * empty, and the helpers wrapped in try log every Throwable instead of rethrowing it.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.links.DeepLinkHandler
import logging.ErrorLogger
import app.util2.ExceptionReporter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.analytics.RatEvents
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.UrlType
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.PushTab
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Finishes the current activity and, when no other activity of the app
 * is open or the app instance is missing, launches [transitionClass] first.
 */
fun AppCompatActivity.finishWithTransition(transitionClass: Class<*> = HomeActivity::class.java) {
    // The work runs on the main dispatcher inside lifecycleScope, so it is cancelled if the
    // activity's lifecycle is destroyed first; any exception is only logged.
    lifecycleScope.launch(Dispatchers.Main) {
        try {
            val app = App.instance
            // An activityCount of 1 means this is the only counted activity, so finishing it alone
            // would leave nothing open; a null App instance is handled the same way.
            if (app == null || app.activityCount == 1) {
                startActivity(Intent(this@finishWithTransition, transitionClass))
            }
            // finish() comes after startActivity, so the destination is already requested when
            // this screen closes.
            finish()
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
    }
}

/**
 * Expression-bodied try that yields Unit either way; a launch failure, for example an unresolvable
 * activity class, is only logged.
 */
fun Activity.startPageActivity(page: jp.co.valvilio.carlifeapp.common.Page): Unit = try {
    startActivity(Intent(this, page.page))
} catch (t: Throwable) {
    ErrorLogger.logException(t)
}

fun Activity.handleDeepLink(intent: Intent) {
    // A new handler is built per call. The two try blocks are separate so the disposable is still
    // disposed when processIntent throws.
    val handler = DeepLinkHandler(this)

    try {
        handler.processIntent(intent)
    } catch (t: Throwable) {
        // A processing failure is both reported and logged as an invalid URI, and execution
        // continues to the disposal step.
        ExceptionReporter.report(t)
        ErrorLogger.logError("Deep links", "Invalid URI", t)
    }

    try {
        handler.getDisposable()?.dispose()
    } catch (t: Throwable) {
        ErrorLogger.logException(t)
    }
}

fun Activity.routeUrlType(intent: Intent) {

    // UrlType.of gets the raw data string, which may be null; types not listed below, including
    // whatever of returns for null, fall to the else branch and handleDeepLink.
    when (UrlType.of(intent.dataString)) {
        UrlType.DEEP_LINK -> openHome()
        UrlType.DEEP_LINK_NEWS -> {
            val newsIntent = Intent(this, NewsDetailActivity::class.java)
            newsIntent.putExtra(
                "NEWS_ID",
                intent.dataString?.let {
                    with(GalderaUrls) { it.makeNewsIdFromUrl() }
                }
            )
            startActivity(newsIntent)
        }
        UrlType.DEEP_LINK_CAR_VALUE_ESTIMATION -> {
            startPageActivity(jp.co.valvilio.carlifeapp.common.Page.CAR_VALUE_ESTIMATION)
        }
        UrlType.DEEP_LINK_DRIVING_LOG -> {
            startPageActivity(jp.co.valvilio.carlifeapp.common.Page.DRIVING_LOG)
        }
        UrlType.DEEP_LINK_DRIVING_REMINDER -> {
            startPageActivity(jp.co.valvilio.carlifeapp.common.Page.DRIVING_REMINDER)
        }
        UrlType.DEEP_LINK_CAMPAIGN_LIST -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.CAMPAIGN)
        UrlType.DEEP_LINK_MY_PAGE -> {
            startPageActivity(jp.co.valvilio.carlifeapp.common.Page.MY_PAGE)
        }
        // The four map links share one shop search screen and differ only in the ShopType passed
        // as SHOP_SEARCH_TAG.
        UrlType.DEEP_LINK_MAP_GASOLINE -> openShopSearch(ShopType.GASOLINE)
        UrlType.DEEP_LINK_MAP_CAR_WASH -> openShopSearch(ShopType.WASH)
        UrlType.DEEP_LINK_MAP_INSPECTION -> openShopSearch(ShopType.INSPECTION)
        UrlType.DEEP_LINK_MAP_RESTAURANT -> openShopSearch(ShopType.RESTAURANT)
        UrlType.DEEP_LINK_GUIDE_DRIVING -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.DRIVING_GUIDE)
        UrlType.DEEP_LINK_GUIDE_GASOLINE -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.GASOLINE_GUIDE)
        UrlType.DEEP_LINK_GUIDE_CAR_WASH -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.WASH_GUIDE)
        UrlType.DEEP_LINK_GUIDE_INSPECTION -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.SHAKEN_GUIDE)
        UrlType.DEEP_LINK_GUIDE_RESTAURANT -> startPageActivity(jp.co.valvilio.carlifeapp.common.Page.RESTAURANT_GUIDE)
        UrlType.DEEP_LINK_GUIDE_FAQ -> {
            // The FAQ link ignores the incoming URL and always opens the guide web view with a
            // fixed help address.
            val faqIntent = Intent(
                this,
                jp.co.valvilio.carlifeapp.common.Page.WEB_VIEW_GUIDE.page
            ).apply {
                putExtra(
                    IntentParameterTag.WEB_VIEW_URL.toString(),
                    "https://help.example/app/help/?scid=wi_cra_help"
                )
            }
            startActivity(faqIntent)
        }
        // Each showcase link opens the home view with its tags set as true boolean extras; the
        // list lets one launch carry several flags.
        UrlType.DEEP_LINK_SHOWCASE_DRIVE_START -> openShowcaseDriving(
            listOf(
                IntentParameterTag.SHOWCASE_DRIVING_START,
            )
        )
        UrlType.DEEP_LINK_SHOWCASE_DRIVE_REMINDER -> openShowcaseDriving(
            listOf(
                IntentParameterTag.SHOWCASE_DRIVING_REMINDER
            )
        )
        // The incoming intent itself is forwarded, so its other extras travel to the web view.
        UrlType.DEEP_LINK_OPEN_URL -> {
            openWebViewUrl(intent)
        }

        UrlType.PUSH_NOTIFICATION_SETTING -> {
            // Open the app's notification settings in System Settings
            val pushNotificationIntent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            startActivity(pushNotificationIntent)
        }

        else -> {
            handleDeepLink(intent)
        }
    }
}

fun Activity.openHome() {
    val intent = Intent(this, HomeActivity::class.java)
    startActivity(intent)
}

/**
 * Each tag's enum name, not its toString, becomes the extra key.
 */
fun Activity.openShowcaseDriving(intentParameterTag: List<IntentParameterTag>) = try {
    val intent = Intent(
        this,
        jp.co.valvilio.carlifeapp.common.Page.HOME_VIEW.page
    )
    intentParameterTag.map { tag ->
        intent.putExtra(tag.name, true)
    }
    startActivity(intent)
} catch (t: Throwable) {
    ErrorLogger.logException(t)
}

fun Activity.handlePushTab(intent: Intent) {
    // A CHANNEL extra of drivingapp retargets the incoming intent to the drive log list, so all of
    // its extras are kept.
    if (intent.getStringExtra("CHANNEL") == "drivingapp") {
        intent.setClass(this, CarDriveLogListActivity::class.java)
        startActivity(intent)
        return
    }

    // A WEB_VIEW_URL extra containing http takes precedence over the PUSH_TAB value. CLEAR_TOP
    // with SINGLE_TOP reuses a web view already in the task instead of stacking another one.
    if (intent.getStringExtra(IntentParameterTag.WEB_VIEW_URL.toString())?.contains("http") == true) {
        try {
            intent.setClass(this, jp.co.valvilio.carlifeapp.common.Page.WEB_VIEW_OPEN_URL.page)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
        return
    }

    val targetTabIdentifier =
        intent.getStringExtra(IntentParameterTag.PUSH_TAB.toString())
    // PushTab.of may receive null when the extra is not a string; values not matched below reach
    // the else branch.
    when (PushTab.of(targetTabIdentifier)) {
        PushTab.GASOLINE -> startActivity(Intent(this, ShopSearchActivity::class.java))
        PushTab.CAMPAIGN -> startActivity(Intent(this, CampaignSearchWebViewActivity::class.java))
        PushTab.SHAKEN -> {
            val shakenIntent = Intent(this, ShopSearchActivity::class.java)
            // Uses the same key and value type as openShopSearch.
            shakenIntent.putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
            startActivity(shakenIntent)
        }
        PushTab.CUSTOM_DEEPLINK -> {
            // The WEB_VIEW_URL extra becomes the intent's data, and routeUrlType re-dispatches it
            // like an external link.
            intent.data = Uri.parse(
                intent.getStringExtra(
                    IntentParameterTag.WEB_VIEW_URL.toString()
                )
            )
            routeUrlType(intent)
        }
        else ->
            // With no activity open, start Home; otherwise bring the current activity back
            if (App.instance?.activityCount == 0) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                val homeIntent = Intent().apply {
                    setClassName(
                        this@handlePushTab.packageName,
                        App.instance?.currentActivityName ?: HomeActivity::class.java.name
                    )
                    // SINGLE_TOP lets the activity already on top receive the intent instead of
                    // being duplicated.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(homeIntent)
            }
    }
}

fun Activity.handleIntent(intent: Intent) {
    // The order of checks matters: a PUSH_TAB extra wins even when data is set, and only intents
    // carrying data reach the scheme check.
    if (intent.hasExtra(IntentParameterTag.PUSH_TAB.toString())) {
        handlePushTab(intent)
    } else if (intent.data == null) {
        handleDeepLink(intent)
    } else if (intent?.data?.scheme == getString(R.string.url_scheme)) {
        when (intent.data?.host) {
            "feedback" -> {
                // Each tap is logged twice, once under the lowercased event name and once as a
                // RatEvents event, before the link opens.
                FirebaseEventRepository(this).logEvent(
                    "TAP_FIREBASE_IAM_FEEDBACK".lowercase()
                )
                RatEvents.FIREBASE_IAM_FEEDBACK.createRatEvent()
                this.openUrlInCustomTab(
                    "https://survey.example/open/feedback"
                )
            }
            "review" -> {
                FirebaseEventRepository(this).logEvent(
                    "TAP_FIREBASE_IAM_APP_REVIEW".lowercase()
                )
                RatEvents.FIREBASE_IAM_REVIEW.createRatEvent()
                this.openUrlInCustomTab(
                    "market://details?id=com.example.carlifeapp"
                )
            }
        }
    } else {
        // Data on any other scheme is classified by routeUrlType.
        routeUrlType(intent)
    }
}

fun Activity.openShopSearch(shopType: ShopType) = try {
    val intent =
        Intent(this, jp.co.valvilio.carlifeapp.common.Page.SHOP_SEARCH.page).apply {
            putExtra(
                "SHOP_SEARCH_TAG",
                shopType
            )
        }
    startActivity(intent)
} catch (t: Throwable) {
    ErrorLogger.logException(t)
}

fun Activity.openWebViewUrl(intent: Intent) {
    try {
        val galderaUrl = intent.data.toString()
        val httpsUrl: String = galderaUrl.replace("galdera://", "https://")
        intent.setClass(
            this,
            jp.co.valvilio.carlifeapp.common.Page.WEB_VIEW_OPEN_URL.page
        )
        intent.putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), httpsUrl)
        // The original intent is retargeted, so its data and extras reach the web view alongside
        // WEB_VIEW_URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    } catch (t: Throwable) {
        ErrorLogger.logException(t)
    }
}

fun Activity.openHomeView() {
    try {
        val app = App.instance

        // Home is started only when the App instance exists and exactly one activity is counted;
        // unlike finishWithTransition, this helper does not finish the caller.
        if (app != null && app.activityCount == 1) {
            startActivity(
                Intent(
                    this,
                    jp.co.valvilio.carlifeapp.common.Page.HOME_VIEW.page
                )
            )
        }
    } catch (t: Throwable) {
        ErrorLogger.logException(t)
    }
}
