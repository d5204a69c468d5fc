/*
 * Shows the help menu inside the side-menu shell and opens whichever guide HelpMenuViewModel
 * posts. onCreate binds the layout, observes pageEvents and turns each Page into an Intent, with
 * extra steps for two pages: the shaken guide stores a first-view version, and the web-view guide
 * logs an FAQ content view and passes a help URL extra. It also stores the menu's first-view
 * version, then hands the toolbar, drawer, navigation view and expandable list to setupSideMenu.
 * Back closes an open drawer instead of leaving, and each resume logs a guide-top view.
 */
package jp.co.valvilio.carlifeapp.help

import app.databinding.ActivityHelpMenuBinding
import app.util2.isFirstMenuHelpCurrent
import app.util2.isFirstShakenTabCurrent
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag

open class HelpMenuActivity : SideMenuActivity() {
    private val viewModel: HelpMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityHelpMenuBinding>(this, R.layout.activity_help_menu)

        val navigateToPage: (Page) -> Unit = { page ->
            val intent = when (page) {
                Page.SHAKEN_GUIDE -> {
                    // The fixed version string is written under FIRST_SHAKEN_TAB_VERSION only
                    // while isFirstShakenTabCurrent() returns true, before the guide is started.
                    if (isFirstShakenTabCurrent()) {
                        GalderaSharedPreferences.FIRST_SHAKEN_TAB_VERSION.putAsString(this, "3.2.6")
                    }
                    Intent(this@HelpMenuActivity, page.page)
                }
                Page.WEB_VIEW_GUIDE ->{
                    // The FAQ view is recorded by both view-model calls with the same group and
                    // value before the web view starts.
                    galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.GUIDE, ViewEventValues.GUIDE_FAQ)
                    galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.GUIDE, ViewEventValues.GUIDE_FAQ)
                    Intent(this@HelpMenuActivity, page.page).apply {
                        putExtra(
                            IntentParameterTag.WEB_VIEW_URL.toString(),
                            "https://help.example/app/help/?scid=wi_cra_help"
                        )
                    }
                }
                else -> Intent(this@HelpMenuActivity, page.page)
            }
            startActivity(intent)
        }
        // Observing with the activity as owner means navigation only fires while the activity is
        // at least started.
        viewModel.pageEvents.observe(this, navigateToPage)

        // Gives the layout's binding expressions access to the view model.
        binding.setViewModel(viewModel)

        // Same pattern as the shaken guide: the menu's version marker is written only when the
        // check returns true.
        if (isFirstMenuHelpCurrent()) {
            GalderaSharedPreferences.FIRST_MENU_HELP_VERSION.putAsString(this, "3.2.6")
        }

        val toolbar = binding.toolbar
        val drawer = binding.drawerLayout
        val nav = binding.navigationView
        val listView = binding.helpMenuExpandableList
        setupSideMenu(toolbar, drawer, nav, listView)
    }

    /**
     * With the start drawer open, back only closes it and skips super, so the activity stays; any
     * other key, or back with the drawer closed, gets default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout?.isDrawerOpen(Gravity.START) == true) {
            drawerLayout?.closeDrawer(Gravity.START)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on every resume, including returning from a guide, so the guide-top view is logged each
     * time.
     */
    override fun onResume() {
        super.onResume()
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.GUIDE,ViewEventValues.GUIDE_TOP)
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.GUIDE,ViewEventValues.GUIDE_TOP)
    }

}
