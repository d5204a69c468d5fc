/*
 * Shows a two-image restaurant guide on top of DrivingActivity, keeping the ViewPager and its page
 * index in a PagerViewModel. The index changes only in onPageSelected, which also refreshes the
 * title and logs an analytics view. The back key steps back one page until page 0. Finishing
 * always calls openHomeView first.
 */
package jp.co.valvilio.carlifeapp.help.restaurantGuide

import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.databinding.PagerButtonBase
import app.deeplink.openHomeView
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import ui.PagerViewModel
import ui.adapter.BannerPagerAdapter

open class RestaurantGuideActivity : DrivingActivity() {

    private lateinit var viewModel : PagerViewModel

    /**
     * Runs openHomeView before the normal finish on every finish path.
     */
    open override fun finish() {
        this@RestaurantGuideActivity.openHomeView()
        super.finish()
    }

    open protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var bindingView: PagerButtonBase = DataBindingUtil.setContentView(this, R.layout.activity_restaurant_guide)
        // A new PagerViewModel is built directly on every onCreate rather than obtained from a
        // provider.
        viewModel = PagerViewModel(this)
        // The pager must be set first. Otherwise the getViewPager calls below would yield null and
        // the safe calls would skip both the adapter and the listener.
        viewModel.setViewPager(bindingView.pager)
        viewModel.getViewPager()?.setAdapter(BannerPagerAdapter(
            this,
            R.layout.banner_item,
            listOf(R.drawable.restaurant_guide_1, R.drawable.restaurant_guide_2)
        ))
        viewModel.getViewPager()?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override open fun onPageScrollStateChanged(position: Int) {}
            override open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The page index, title and analytics update once per selected page, not during
            // scrolling.
            override open fun onPageSelected(position: Int) {
                viewModel.setCurrentPage(position)
                viewModel.updateTitle()
                trackPageView(position)
            }
        })
        // Bound only after the pager and listener are wired.
        bindingView.viewModel = viewModel
    }

    open public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps to the previous page while not on the first one
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On page 0 nothing happens here, so control falls through to super and the normal
            // back handling applies.
            if (viewModel.getCurrentPage() == 0) {
            } else {
                viewModel.setCurrentPage(viewModel.getCurrentPage()-1)
                // setCurrentItem fires onPageSelected, so stepping back also logs a page view.
                viewModel.getViewPager()?.setCurrentItem(viewModel.getCurrentPage())
                viewModel.updateTitle()
                // Skipping super means this back press only changes the page.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Position 0 maps to the PAGE1 event and any other position to PAGE2.
     */
    private fun trackPageView(position: Int){
        var event = ViewEventValues.GUIDE_RESTAURANT_PAGE1
        if(position != 0){
            event = ViewEventValues.GUIDE_RESTAURANT_PAGE2
        }
        val contentGroup = ContentGroupViewEventValues.GUIDE

        galdeRaViewModel.logContentGroupView(contentGroup,event)
        galdeRaViewModel.trackContentGroupView(contentGroup,event)
    }

    open protected override fun onResume() {
        super.onResume()
        // Each resume logs whichever page is stored in the view model.
        trackPageView(viewModel.getCurrentPage())
    }
}
