/*
 * Shows a two-image guide in a ViewPager whose bottom button is bound to GasolineGuideViewModel.
 * onCreate stores the BannerPagerAdapter in the view model and registers a page listener. That
 * listener copies the visible page into viewModel.currentPage on every scroll callback, which
 * drives the button text, and logs an analytics view on each selection. The back key walks back
 * one page until page 0. Every finish first calls openHomeView.
 */
package jp.co.valvilio.carlifeapp.help.gasolineGuide

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.databinding.GasolineGuideBinding
import app.deeplink.openHomeView
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import ui.adapter.BannerPagerAdapter

@AndroidEntryPoint
open class GasolineGuideActivity : Hilt_GasolineGuideActivity() {

    private var binding: GasolineGuideBinding? = null
    private val viewModel: GasolineGuideViewModel by viewModels()


    /**
     * Every finish call, including the button click, first runs openHomeView and only then the
     * normal finish.
     */
    override fun finish() {
        this@GasolineGuideActivity.openHomeView()
        super.finish()
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_gasoline_guide
        )
        binding?.let {
            it.viewModel = viewModel
        }
        // Setting the lifecycle owner lets the message LiveData in the bound view model update the
        // layout.
        binding?.setLifecycleOwner(this)
        // This adapter has two pages, indices 0 and 1, which the view model's lastPageIndex relies
        // on.
        viewModel.adapter = BannerPagerAdapter(
            this,
            R.layout.banner_item,
            listOf(R.drawable.gasoline_guide_1, R.drawable.gasoline_guide_2)
        )
        binding?.button?.setOnClickListener { finish() }
        binding?.pager?.adapter = viewModel.adapter
        binding?.pager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}
            // Position is the leftmost visible page, so while dragging from page 0 toward 1 it
            // stays 0. It becomes 1 only once page 1 is fully shown, which is when the message
            // switches.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                viewModel.currentPage = position
                viewModel.updateMessage()
            }

            override fun onPageSelected(position: Int) {
                // Analytics run here rather than in onPageScrolled, which fires many times per
                // swipe.
                trackPageView(position)
            }
        })
    }

    override public fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps to the previous page while not on the first one
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.currentPage != 0) {
            // Decrementing before setCurrentItem keeps the stored index and the pager in step. The
            // message is refreshed directly as well.
            viewModel.currentPage--
            binding?.pager?.setCurrentItem(viewModel.currentPage)
            viewModel.updateMessage()
            // Super is not called here, so this back press only steps the page and does not close
            // the activity.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Position 0 maps to the PAGE1 event and any other position to PAGE2.
     */
    private fun trackPageView(position: Int){
        var event = jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues.GUIDE_GAS_STATION_PAGE1
        if(position != 0){
            event = jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues.GUIDE_GAS_STATION_PAGE2
        }
        val contentGroup = jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues.GUIDE

        galdeRaViewModel.logContentGroupView(contentGroup,event)
        galdeRaViewModel.trackContentGroupView(contentGroup,event)
    }

    override protected open fun onResume() {
        super.onResume()
        // Logs the current page on every resume, including page 0 on first start.
        trackPageView(viewModel.currentPage)
    }
}
