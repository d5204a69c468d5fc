/*
 * Shows a three-page swipeable car inspection guide backed by ShakenGuideViewModel, which holds
 * the current page index, the title and the pager. Page scrolls write the index into the view
 * model and refresh the title. Page selections and each resume send an analytics page event. The
 * back key steps back one page until the first page. Closing, whether by finish or by a
 * GO_BACK_PAGE event, opens the home view first.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShakenGuideBinding
import app.deeplink.openHomeView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.ui.ViewEvent
import ui.adapter.BannerPagerAdapter

@AndroidEntryPoint
open class ShakenGuideActivity : jp.co.valvilio.carlifeapp.help.shakenGuide.Hilt_ShakenGuideActivity() {

    private val viewModel by viewModels<ShakenGuideViewModel>()
    private lateinit var viewDataBinding: ShakenGuideBinding

    /**
     * Every close path passes through here, including the GO_BACK_PAGE event below, so the home
     * view is opened before the activity goes away.
     */
    override fun finish() {
        this.openHomeView()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_shaken_guide)
        viewDataBinding.viewModel = viewModel
        // The pager reference has to be set before the adapter and listener below are attached,
        // because both are reached through viewModel.pager and are skipped if it is null.
        viewModel.pager = viewDataBinding.pager

        val images = listOf(
            R.drawable.shaken_guide_1,
            R.drawable.shaken_guide_2,
            R.drawable.shaken_guide_3
        )
        viewModel.pager?.adapter = BannerPagerAdapter(this, R.layout.banner_item, images)

        viewModel.pager = viewDataBinding.pager
        viewModel.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This callback fires repeatedly during a drag with the leftmost visible page as its
            // position, so pageIndex and the title can change before the swipe settles.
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

        viewModel.events.observe(this) { event ->
            when (event) {
                ViewEvent.GO_BACK_PAGE -> {
                    // Close page
                    finish()
                    // Resetting to NOTHING stops LiveData from redelivering GO_BACK_PAGE to a
                    // later observer.
                    viewModel.resetEvent()
                }
                else -> {}
            }
        }
    }

    /**
     * On back key pressed
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.pageIndex != 0) {
            // Prev page
            viewModel.pageIndex = viewModel.pageIndex - 1
            viewDataBinding.pager.setCurrentItem(viewModel.pageIndex)
            viewModel.updateTitle()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun trackPage(position: Int) {
        // Positions 0 and 1 map to the first two pages, and any other value is logged as page 3.
        val pageName: ViewEventValues = when (position) {
            0 -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE1
            1 -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE2
            else -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE3
        }
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.GUIDE, pageName)
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.GUIDE, pageName)
    }

    override fun onResume() {
        super.onResume()
        // The current page is logged again on every resume, so returning to the screen counts as a
        // fresh view.
        trackPage(viewModel.pageIndex)
    }
}
