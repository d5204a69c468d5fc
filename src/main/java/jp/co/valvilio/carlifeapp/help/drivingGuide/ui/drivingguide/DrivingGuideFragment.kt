/*
 * Shows the driving guide as a swipeable ViewPager2 whose adapter is built from this fragment and
 * stored in the view model. Scrolling writes the current page and the title into the view model.
 * Selecting a page, or resuming, logs a view event to both the Firebase and the RAT repositories.
 * Back either steps one page back or closes the activity. The view model's currentPage is the
 * state that both resume logging and back handling read.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide

import adapter.DrivingGuideAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DrivingGuideBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

@AndroidEntryPoint
class DrivingGuideFragment : Hilt_DrivingGuideFragment() {
    companion object {
        fun newInstance() = DrivingGuideFragment()
    }

    private val viewModel: DrivingGuideViewModel by viewModels()
    lateinit var binding: DrivingGuideBinding

    /**
     * When hosted by DrivingGuideActivity, finishing goes through its finish override, which opens
     * the home view first.
     */
    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun logPageView(pageIndex: Int) {
        // Index 0 maps to page 1, and every other index maps to page 2, so 1 gives
        // GUIDE_DRIVE_PAGE2.
        val viewEventValue = when (pageIndex) {
            0 -> ViewEventValues.GUIDE_DRIVE_PAGE1
            else -> ViewEventValues.GUIDE_DRIVE_PAGE2
        }
        viewModel.logFirebaseViewEvent(ContentGroupViewEventValues.GUIDE, viewEventValue)
        viewModel.logRatViewEvent(ContentGroupViewEventValues.GUIDE, viewEventValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.driving_guide_fragment,
            container,
            false
        )
        binding.viewModel = viewModel
        // Lets bound LiveData, such as the view model's title, update the layout only while this
        // view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // The next button closes the guide rather than advancing the pager.
        binding.nextButton.setOnClickListener {
            onCloseClick(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the remembered page so that returning to the screen records a view again;
        // currentPage lives in the view model and outlasts the view.
        logPageView(viewModel.currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built for each view so that it belongs to this fragment instance,
        // replacing any adapter kept from an earlier view.
        viewModel.drivingGuideAdapter = DrivingGuideAdapter(this)
        val pager = binding.drivingGuideViewPager2
        pager.adapter = viewModel.drivingGuideAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Fires repeatedly during a swipe, and position is the first visible page, so
                // midway from page 0 to page 1 currentPage stays 0 until page 1 is fully shown.
                viewModel.currentPage = position
                viewModel.updateTitle(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Logs once per selection, unlike the scroll callback, which fires many times.
                logPageView(position)
            }
        })
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the first page back closes the guide, otherwise it goes one page back
                    if (viewModel.currentPage == 0) {
                        requireActivity().finish()
                    } else {
                        // setCurrentItem animates the move, and the scroll callback then updates
                        // currentPage and the title.
                        pager.setCurrentItem(viewModel.currentPage - 1)
                    }
                }
            }
        )
    }
}
