/*
 * Builds the navigation drawer shared by the screens that extend this activity. setupSideMenu
 * wires up three things: the toolbar toggle, a listener that logs a view event when the drawer
 * opens, and an expandable list whose group and child taps map SideMenuContents values to
 * activities, in-app browser tabs or the external browser. The list adapter is kept in the
 * activity-scoped view model as drawerModel. Both click listeners read it to resolve the tapped
 * entry, and onStart refreshes it. setupSideMenu must run before any of this works; until then the
 * drawer fields and adapter stay null and the null-safe calls on them do nothing.
 */
package jp.co.valvilio.carlifeapp.galdera

import logging.ErrorLogger
import app.util2.RewardSdkHolder
import app.util2.isFirstMenuRakutenHealthcareCurrent
import app.util2.isFirstMenuRakutenServiceCurrent
import app.util2.isFirstMenuRakutenSonpoCurrent
import app.util2.isFirstMenuUsedCarPurchaseCurrent
import app.deeplink.openShowcaseDriving
import app.deeplink.openUrlInBrowser
import app.deeplink.openUrlInCustomTab
import app.driving.SideMenuAdapter
import app.util3.VersionComparator
import app.util3.login
import app.util3.syncSession

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.navigation.NavigationView

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.carFinder.CarFinderActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.NewCarPageType
import jp.co.valvilio.carlifeapp.common.SideMenuContents
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailActivity
import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormActivity
import jp.co.valvilio.carlifeapp.help.HelpMenuActivity
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity
import jp.co.valvilio.carlifeapp.news.NewsListActivity
import jp.co.valvilio.carlifeapp.other.OtherActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Abstract base activity. A subclass supplies its own layout views by passing them to
 * setupSideMenu, and can override that method or onNavigationItemSelected.
 */
abstract class SideMenuActivity : GaldeRaActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stored by setupSideMenu. Stays null until that call, and is also null when the caller passes
     * null.
     */
    var toolbar: Toolbar? = null
    /**
     * Also set by setupSideMenu. Every closeDrawer call in this class goes through this nullable
     * reference, so with no drawer the taps still navigate but nothing closes.
     */
    var drawerLayout: DrawerLayout? = null
    /**
     * Holds drawerModel, the SideMenuAdapter created in setupSideMenu. Both click listeners and
     * onStart reach the adapter only through this view model.
     */
    private val viewModel: RakutenCarDrawerViewModel by viewModels()

    /**
     * Closes the drawer and returns true, which tells NavigationView the item was handled.
     * Navigation itself is left to the expandable list listeners below.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout?.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment back
     * stack. Any exception from the fragment manager is logged rather than rethrown, so the caller
     * carries on.
     */
    fun clearFragmentBackStack() {
        runCatching {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Call this once the views exist. Calling it again sets a new adapter and adds another pair of
     * drawer listeners, so open events would then be logged once per call.
     */
    open fun setupSideMenu(toolbar: Toolbar?, drawerLayout: DrawerLayout?, navigationView: NavigationView?, expandableListView: ExpandableListView) {
        this.toolbar = toolbar
        this.drawerLayout = drawerLayout
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The two string resources describe the open and close actions to accessibility services.
        // The toggle draws the indicator in the toolbar and opens or closes the drawer when it is
        // tapped.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // The toggle must also listen to the drawer so its indicator follows swipes as well as
        // taps.
        drawerLayout?.addDrawerListener(toggle)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }

            // Each time the drawer finishes opening, the same content group and view pair is sent
            // to both the log and the tracking methods of galdeRaViewModel.
            override fun onDrawerOpened(drawerView: View) {
                Pair(ContentGroupViewEventValues.SIDE_MENU, ViewEventValues.SIDE_MENU).run {
                    this@SideMenuActivity.galdeRaViewModel.logContentGroupView(first, second)
                    this@SideMenuActivity.galdeRaViewModel.trackContentGroupView(first, second)
                }
            }

            override fun onDrawerClosed(drawerView: View) { }

            override fun onDrawerStateChanged(newState: Int) { }
        })
        // Run after the listeners are attached, so the indicator matches the drawer's current open
        // or closed state.
        toggle.syncState()

        // A null tint list leaves the menu icons in their own colors instead of a single tint.
        navigationView?.itemIconTintList = null

        viewModel.drawerModel = SideMenuAdapter(this)
        expandableListView.setAdapter(viewModel.drawerModel)
        // A color resource is loaded as a drawable here, so both dividers are drawn as plain gray.
        expandableListView.setChildDivider(ContextCompat.getDrawable(this, R.color.v2_mi_gray))
        expandableListView.setDivider(ContextCompat.getDrawable(this, R.color.v2_mi_gray))
        // Returning false from this listener lets ExpandableListView apply its default handling,
        // which expands or collapses the tapped group.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            val position = viewModel.drawerModel?.getGroup(groupPosition)
            // Tracking happens before the child check, so taps on expandable groups are counted
            // too. Nothing is sent when the entry yields no action value.
            position?.actionEventValue()?.let {
                viewModel.trackSideMenuAction(it)
                this.galdeRaViewModel.trackSideMenuAction(it)
            }
            // A group with children only expands, and the drawer stays open. With a null
            // drawerModel, null != 0 is true, so the tap also returns here and nothing navigates.
            if (viewModel.drawerModel?.getChildrenCount(groupPosition) != 0) return@setOnGroupClickListener false // 子がある場合はこれ以上処理しない
            drawerLayout?.closeDrawer(GravityCompat.START)
            when (position) {
                SideMenuContents.RAKUTEN_SERVICE -> {
                    // When the helper returns true, a fixed version string is written to this
                    // menu's preference before the web view opens.
                    if (isFirstMenuRakutenServiceCurrent()) {
                        GalderaSharedPreferences.FIRST_MENU_RAKUTEN_SERVICE_VERSION.putAsString(this, "3.2.6")
                    }
                    val intent = Intent(this, WebViewActivity::class.java).apply {
                        putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), "https://www.shop-portal.example/sitemap/sp/")
                    }
                    startActivity(intent)
                }
                SideMenuContents.CAMPAIGN -> {
                    val intent = Intent(this, CampaignSearchWebViewActivity::class.java)
                    startActivity(intent)
                }
                SideMenuContents.DRIVING_HISTORY -> {
                    startActivity(Intent(this, CarDriveLogListActivity::class.java))
                }
                SideMenuContents.HELP -> {
                    startActivity(Intent(this, HelpMenuActivity::class.java))
                }
                SideMenuContents.HOME -> {
                    // Opens the driving showcase and passes the two tags for push notification and
                    // review dialog prompts.
                    openShowcaseDriving(listOf(
                        IntentParameterTag.PROMOTE_OS_PUSH_NOTIFICATION,
                        IntentParameterTag.PROMOTE_REVIEW_DIALOG
                    ))
                }
                SideMenuContents.OTHER -> {
                    startActivity(Intent(this, OtherActivity::class.java))
                }
                SideMenuContents.MY_PAGE -> {
                    startActivity(Intent(this, MyPageActivity::class.java))
                }
                SideMenuContents.POINT_MISSION -> {
                    // The session is synced first. Success opens the mission screen, and failure
                    // falls back to login.
                    syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
                        override fun loginSessionDataSyncSuccess() {
                            // The result arrives through a callback, so the UI work is moved onto
                            // the main dispatcher. lifecycleScope also cancels it if the activity
                            // is destroyed first.
                            lifecycleScope.launch(Dispatchers.Main) {
                                runCatching {
                                    // With rewards enabled the SDK portal (the mission screen)
                                    // opens; without them the back stack is cleared.
                                    if (RewardSdkHolder.getReward() == null) {
                                        clearFragmentBackStack()
                                    } else {
                                        RewardSdkHolder.openSdkPortal()
                                    }
                                }.onFailure {
                                    ErrorLogger.logError(it)
                                }
                            }
                        }

                        override fun loginSessionDataSyncFailed(exception: Exception) {
                            // Any exception thrown while starting login is logged instead of
                            // crashing the tap handler.
                            runCatching {
                                login(this@SideMenuActivity, this@SideMenuActivity)
                            }.onFailure {
                                ErrorLogger.logError(it)
                            }
                        }
                    })
                }
                SideMenuContents.NEWS -> {
                    startActivity(Intent(this, NewsListActivity::class.java))
                }
                else -> { /* no-op */ }
            }
            // Leaf groups also return false, letting the list carry on with its default handling
            // after navigation has started.
            false
        }
        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            parent.getExpandableListPosition(groupPosition)
            // Unlike group taps, a child tap always closes the drawer before anything else runs.
            drawerLayout?.closeDrawer(GravityCompat.START)
            val child = viewModel.drawerModel?.getChild(groupPosition, childPosition)
            // Tracks the child the same way group taps are tracked, in both view models and only
            // when an action value exists.
            child?.actionEventValue()?.let {
                viewModel.trackSideMenuAction(it)
                this.galdeRaViewModel.trackSideMenuAction(it)
            }
            // resolveTransition reads the remote config value and calls back with a type and a
            // URL. LINK opens the URL in a custom tab and then runs h. DEFAULT runs i. Any other
            // type does nothing. If anything throws, the error is logged and i runs as the
            // fallback.
            fun openLinkOrFallback(params: RemoteConfigParams, h: () -> Unit, i: () -> Unit) {
                runCatching {
                    ABTestTransitionType.resolveTransition(params.value) { type, url ->
                        when (type) {
                            ABTestTransitionType.LINK -> {
                                openUrlInCustomTab(url)
                                h()
                            }
                            ABTestTransitionType.DEFAULT -> {
                                i()
                            }
                            else -> { /* no-op */ }
                        }
                    }
                }.onFailure {
                    ErrorLogger.logError(it)
                    i()
                }
            }
            // True only when all four stored estimation codes are non-blank, checked in order and
            // stopping at the first blank one. For example, if maker and model are stored but year
            // is empty, it returns false at the year check.
            fun hasCarEstimationData(): Boolean {
                val makerCode = GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.getAsString(this@SideMenuActivity, "")
                if (makerCode.isNullOrBlank()) return false
                val modelCode = GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.getAsString(this@SideMenuActivity, "")
                if (modelCode.isNullOrBlank()) return false
                val year = GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.getAsString(this@SideMenuActivity, "")
                if (year.isNullOrBlank()) return false
                val mileage = GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.getAsString(this@SideMenuActivity, "")
                if (mileage.isNullOrBlank()) return false
                return true
            }
            when (child) {
                // ShopSearchActivity reads SHOP_SEARCH_TAG to decide which shop type to search.
                // Only the ShopType differs between these branches.
                SideMenuContents.GAS_STATION -> {
                    val intent = Intent(this, ShopSearchActivity::class.java).apply {
                        putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)
                    }
                    startActivity(intent)
                }
                SideMenuContents.RESTAURANT -> {
                    val intent = Intent(this, ShopSearchActivity::class.java).apply {
                        putExtra("SHOP_SEARCH_TAG", ShopType.RESTAURANT)
                    }
                    startActivity(intent)
                }
                SideMenuContents.CLEAN -> {
                    // h logs the web car-wash event. i logs the native one and opens the wash shop
                    // search, whether as the DEFAULT choice or after a failure.
                    openLinkOrFallback(RemoteConfigParams.ANDROID_WASH_SERVICE_LIST, {
                        galdeRaViewModel.logActionEvent(ActionEvents.TAP_SIDEMENU_WEB_CARWASH)
                        galdeRaViewModel.trackActionEvent(ActionEvents.TAP_SIDEMENU_WEB_CARWASH)
                    }, {
                        galdeRaViewModel.logActionEvent(ActionEvents.TAP_SIDEMENU_NATIVE_CARWASH)
                        galdeRaViewModel.trackActionEvent(ActionEvents.TAP_SIDEMENU_NATIVE_CARWASH)
                        val intent = Intent(this, ShopSearchActivity::class.java).apply {
                            putExtra("SHOP_SEARCH_TAG", ShopType.WASH)
                        }
                        startActivity(intent)
                    })
                }
                SideMenuContents.CAR_INSPECTION -> {
                    // Same pattern for inspection: the web event only after a LINK, and the native
                    // event plus the inspection shop search otherwise.
                    openLinkOrFallback(RemoteConfigParams.ANDROID_INSPECTION_SERVICE_LIST, {
                        galdeRaViewModel.logActionEvent(ActionEvents.TAP_SIDEMENU_WEB_SHAKEN)
                        galdeRaViewModel.trackActionEvent(ActionEvents.TAP_SIDEMENU_WEB_SHAKEN)
                    }, {
                        galdeRaViewModel.logActionEvent(ActionEvents.TAP_SIDEMENU_NATIVE_SHAKEN)
                        galdeRaViewModel.trackActionEvent(ActionEvents.TAP_SIDEMENU_NATIVE_SHAKEN)
                        val intent = Intent(this, ShopSearchActivity::class.java).apply {
                            putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
                        }
                        startActivity(intent)
                    })
                }
                SideMenuContents.USED_CAR_PURCHASE -> {
                    // Writes the fixed version string to this menu's preference when the helper
                    // returns true, then opens the page whatever the result.
                    if (isFirstMenuUsedCarPurchaseCurrent()) {
                        GalderaSharedPreferences.FIRST_MENU_USED_CAR_PURCHASE_VERSION.putAsString(this@SideMenuActivity, "3.2.6")
                    }
                    openUrlInCustomTab("https://car.shop-portal.example/sales/usedcar/?scid=car_app_menu_usedcar")
                }
                SideMenuContents.CAR_VALUE_ESTIMATION -> {
                    // With all four estimation codes stored, the detail screen opens; if any one
                    // is missing, the entry form opens instead.
                    val intent = Intent(this, when (hasCarEstimationData()) {
                        true -> CarValueEstimationDetailActivity::class.java
                        false -> CarValueEstimationFormActivity::class.java
                    })
                    startActivity(intent)
                }
                SideMenuContents.SELL_CAR -> {
                    openUrlInCustomTab(
                        "https://sell.car.shop-portal.example/?utm_source=portal&utm_medium=app&utm_content=&utm_campaign=car_app_menu&scid=wi_car_app_menu_kaitori#argument=HfHr9EiA&ai=10"
                    )
                }
                SideMenuContents.NEW_CAR -> {
                    openUrlInCustomTab("https://car.shop-portal.example/newcar/?scid=wi_car_app_menu_newcar")
                }
                SideMenuContents.NEW_CAR_TEST_DRIVE -> {
                    // Any exception thrown while opening the new car page is logged, so the tap
                    // cannot crash the activity.
                    runCatching {
                        openNewCarPage(NewCarPageType.MAP_MENU)
                    }.onFailure {
                        ErrorLogger.logError(it)
                    }
                }
                SideMenuContents.CAR_CATALOG -> {
                    openUrlInCustomTab("https://car.shop-portal.example/maker/?scid=wi_car_app_menu_catalog")
                }
                SideMenuContents.CAR_MAGAZINE -> {
                    // A missing preference is passed to the comparator as an empty string. When
                    // the comparator returns true for "2.0.0" against the stored value, the stored
                    // value is overwritten with the fixed version string.
                    val storedVersion = GalderaSharedPreferences.FIRST_MENU_CAR_MAGAZINE_VERSION.getAsString(this@SideMenuActivity, "")
                    if (VersionComparator.isCurrentOrAfter("2.0.0", storedVersion ?: "")) {
                        GalderaSharedPreferences.FIRST_MENU_CAR_MAGAZINE_VERSION.putAsString(this@SideMenuActivity, "3.2.6")
                    }
                    openUrlInCustomTab("https://car.shop-portal.example/magazine/?scid=wi_car_app_menu_magazine")
                }
                SideMenuContents.TIRE_REPLACE -> {
                    openUrlInCustomTab("https://event.shop-portal.example/autogoods/tireservice/?scid=wi_car_app_menu_tire")
                }
                SideMenuContents.MANAGEMENT_MAINTENANCE -> {
                    openUrlInCustomTab("https://car.shop-portal.example/maint/guide/?scid=wi_car_app_menu_maintenance")
                }
                SideMenuContents.REPAIR -> {
                    openUrlInCustomTab("https://car.shop-portal.example/repair/?scid=wi_car_app_menu_repair")
                }
                SideMenuContents.CAR_PARTS_PURCHASE -> {
                    openUrlInCustomTab("https://www.shop-portal.example/category/autogoods/?scid=wi_car_app_menu_parts")
                }
                SideMenuContents.RAKUTEN_PASHA -> {
                    // Unlike most entries, this one goes through openUrlInBrowser instead of a
                    // custom tab, and so do the two entries below.
                    openUrlInBrowser("https://receipts.shop-portal.example/today?ref=240101_carapp_navi_rcr001&scid=wi_rcr_240101carapp_navi001&l-id=carapp_navi_240101rcrwi_001")
                }
                SideMenuContents.MY_CAR_WARI -> {
                    openUrlInCustomTab("https://event.shop-portal.example/auto/mycar/program/?scid=wi_car_app_menu_mycar")
                }
                SideMenuContents.CAR_FINDER -> {
                    startActivity(Intent(this, CarFinderActivity::class.java))
                }
                SideMenuContents.RAKUTEN_HEALTHCARE -> {
                    // Same pattern as the other menu flags: the preference is written only when
                    // the helper returns true, and the link opens either way.
                    if (isFirstMenuRakutenHealthcareCurrent()) {
                        GalderaSharedPreferences.FIRST_MENU_RAKUTEN_HEALTHCARE_VERSION.putAsString(this@SideMenuActivity, "3.2.6")
                    }
                    openUrlInBrowser("https://app.adjust.com/97kbcw6?campaign=Nonpaid&adgroup=Car&creative=Osusume_direct_202307")
                }
                SideMenuContents.RAKUTEN_SONPO -> {
                    if (isFirstMenuRakutenSonpoCurrent()) {
                        GalderaSharedPreferences.FIRST_MENU_RAKUTEN_SONPO_VERSION.putAsString(this@SideMenuActivity, "3.2.6")
                    }
                    openUrlInBrowser("https://www.insurance-partner.example/family/tabid/1100/Default.aspx?agency_code=icb58&argument=bdhoDoBc&dmai=a6538b7a6bdf6c")
                }
                else -> { /* no-op */ }
            }
            // Returning false leaves the click unconsumed, so the list's default handling also
            // runs.
            false
        }
    }

    /**
     * The adapter is refreshed each time the activity becomes visible again, including on return
     * from screens these listeners opened. Before setupSideMenu has run, drawerModel is null and
     * nothing is refreshed.
     */
    override fun onStart() {
        super.onStart()
        viewModel.drawerModel?.notifyDataSetChanged()
    }
}
