/*
 * Hosts the campaign list screen, binds its layout and view model, and sets up the side menu
 * drawer. It keeps in-app message display tied to the foreground state: it registers in onResume
 * and unregisters in onPause, catching and logging any throwable so a messaging failure cannot
 * break the lifecycle. Each resume also sends a screen-launch message event and logs the campaign
 * content-group view.
 */
package jp.co.valvilio.carlifeapp.campaign

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationView
import app.databinding.CampaignSearchWebViewBinding
import app.deeplink.openHomeView
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import logging.ErrorLogger
import app.util2.isCampaignReadCurrent

class CampaignSearchWebViewActivity : CampaignSearchWebViewActivityBase() {

	/**
	 * Every finish, including one from the back key, opens the home view first and only then
	 * finishes this activity.
	 */
	override fun finish() {
		openHomeView()

		super.finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// When isCampaignReadCurrent returns true, a fixed read-version string is stored under
		// CAMPAIGN_READ_VERSION.
		if (isCampaignReadCurrent()) GalderaSharedPreferences.CAMPAIGN_READ_VERSION.putAsString(this, "3.2.6")

		val binding = DataBindingUtil.setContentView<CampaignSearchWebViewBinding>(this, R.layout.activity_campaign_list)

		binding.setViewModel(ViewModelProvider(this).get(CampaignSearchWebViewViewModel::class.java))

		// Side menu.
		val toolbar: Toolbar = binding.toolbar
		val drawerLayout: DrawerLayout = binding.drawerLayout
		val navigationView: NavigationView = binding.navigationView
		val campaignListExpandableList: ExpandableListView = binding.menuList

		// setupSideMenu receives the bound views, and onKeyDown later reads the drawerLayout
		// property.
		this.setupSideMenu(toolbar, drawerLayout, navigationView, campaignListExpandableList)
	}

	/**
	 * When the back key is pressed while the start drawer is open, it only closes the drawer and
	 * returns before super runs, so that press gets no default back handling. Otherwise the key
	 * goes to super.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			val dl = this.drawerLayout
			if (dl != null && dl.isDrawerOpen(GravityCompat.START)) {
				this.drawerLayout?.closeDrawer(GravityCompat.START)
				return false
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onPause() {
		super.onPause()
		try {
			InAppMessaging.instance().unregisterMessageDisplayActivity()
		} catch (t: Throwable) {
			ErrorLogger.log(t)
		}
	}

	override fun onResume() {
		super.onResume()
		try {
			InAppMessaging.instance().registerMessageDisplayActivity(this)
			// Send a screen launch event.
			RakutenInAppMessageParameters.SCREEN_LAUNCH.logEvent(RakutenInAppMessageAttributeValue.CAMPAIGN_LIST)
		} catch (t: Throwable) {
			ErrorLogger.log(t)
		}

		// This runs outside the try block, so the analytics views are still logged when the
		// messaging calls throw.
		galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.CAMPAIGN, ViewEventValues.CAMPAIGN)
		galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.CAMPAIGN, ViewEventValues.CAMPAIGN)
	}
}
