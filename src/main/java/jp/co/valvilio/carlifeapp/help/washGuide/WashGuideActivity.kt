/*
 * Shows a three-page swipeable wash guide on top of DrivingActivity, using a WashGuideViewModel
 * that is created directly in onCreate. The pager is stored on the view model and gets a banner
 * adapter plus a listener that keeps pageIndex and the title in step with scrolling and logs each
 * selected page. The back key moves back one page until the first page. Finish opens the home view
 * before closing.
 */
package jp.co.valvilio.carlifeapp.help.washGuide

import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.databinding.ButtonPagerBinding
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.help.washGuide.WashGuideViewModel
import ui.adapter.BannerPagerAdapter
import app.deeplink.openHomeView
open class WashGuideActivity : DrivingActivity() {

    private lateinit var viewModel: WashGuideViewModel

    override fun finish() {
        this.openHomeView()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ButtonPagerBinding = DataBindingUtil.setContentView(this, R.layout.activity_wash_guide)
        // Because the view model is built here, it is not kept across configuration changes, so
        // pageIndex restarts at 0 whenever the activity is recreated.
        viewModel = WashGuideViewModel(this)
        viewModel.pager = binding.pager

        val images = listOf(
                R.drawable.wash_guide_1,
                R.drawable.wash_guide_2,
                R.drawable.wash_guide_3
        )

        viewModel.pager?.run {
            adapter = BannerPagerAdapter(this@WashGuideActivity, R.layout.banner_item, images)
        }

        viewModel.pager?.run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Set title
                    viewModel.pageIndex = position
                    viewModel.updateTitle()
                }

                override fun onPageSelected(position: Int) {
                    trackPage(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        binding.viewModel = viewModel
    }

    /**
     * On back key pressed
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.pageIndex != 0) {
            // Prev page
            viewModel.pageIndex = viewModel.pageIndex - 1
            viewModel.pager?.run {
                setCurrentItem(viewModel.pageIndex)
            }
            viewModel.updateTitle()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun trackPage(position: Int) {
        // Any position above 1 is logged as page 3.
        val pageName: ViewEventValues = when (position) {
            0 -> ViewEventValues.GUIDE_WASH_PAGE1
            1 -> ViewEventValues.GUIDE_WASH_PAGE2
            else -> ViewEventValues.GUIDE_WASH_PAGE3
        }
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.GUIDE, pageName)
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.GUIDE, pageName)
    }

    override fun onResume() {
        super.onResume()
        // The current page is logged again on every resume, including the first one after
        // onCreate, when pageIndex is still 0.
        trackPage(viewModel.pageIndex)
    }
}
