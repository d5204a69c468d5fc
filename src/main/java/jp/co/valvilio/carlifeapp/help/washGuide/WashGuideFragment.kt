/*
 * Shows the wash guide as a pager of three banner images with one button that moves to the next
 * page or, on the last page, finishes the host activity. The view model's pageIndex is the shared
 * state: the page-change listener writes it, while the button, the back handler and onResume read
 * it. Page views are logged on each selection and again on each resume. onCreateView must store
 * the binding before onViewCreated wires the adapter and listeners.
 */
package jp.co.valvilio.carlifeapp.help.washGuide

import logging.ErrorLogger
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonPagerBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import ui.adapter.BannerPagerAdapter

/**
 * A Wash Guide screen.
 */
@AndroidEntryPoint
class WashGuideFragment : Hilt_WashGuideFragment() {

    /**
     * Scoped to this fragment, so pageIndex outlives a configuration change while the pager view
     * is rebuilt.
     */
    private val viewModel: WashGuideViewModel by viewModels()

    private var binding: ButtonPagerBinding? = null

    private fun closeOnBack(fragment: WashGuideFragment, view: View) {
        fragment.activity?.finish()
    }

    private fun trackPage(pageIndex: Int) {
        // Indexes 0 and 1 get their own events; any other index, including 2 or a negative one,
        // falls to the third-page event.
        val eventValue = when (pageIndex) {
            0 -> ViewEventValues.GUIDE_WASH_PAGE1
            1 -> ViewEventValues.GUIDE_WASH_PAGE2
            else -> ViewEventValues.GUIDE_WASH_PAGE3
        }
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(ContentGroupViewEventValues.GUIDE, eventValue)
        rakutenCarNavigationFragmentViewModel.logViewEvent(ContentGroupViewEventValues.GUIDE, eventValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ButtonPagerBinding = DataBindingUtil.inflate(inflater, R.layout.activity_wash_guide, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the current page each time the screen returns to the foreground, not only when the
        // page changes.
        trackPage(viewModel.pageIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If setup throws, for example requireContext on a detached fragment, the error is logged
        // and the pager is left without an adapter.
        runCatching {
            binding?.pager?.adapter = BannerPagerAdapter(
                requireContext(),
                R.layout.banner_item,
                listOf(
                    R.drawable.guide_wash_vol1,
                    R.drawable.guide_wash_vol2,
                    R.drawable.guide_wash_vol3
                )
            )
        }.onFailure {
            ErrorLogger.instance.logError(it)
        }
        binding?.button?.setOnClickListener {
            // With no adapter the count is 0, so 0 < -1 fails and a click finishes the activity;
            // with three pages, indexes 0 and 1 advance and 2 closes.
            val pageCount = binding?.pager?.adapter?.count ?: 0
            if (viewModel.pageIndex < pageCount - 1) {
                binding?.pager?.setCurrentItem(viewModel.pageIndex + 1)
            } else {
                closeOnBack(this, it)
            }
        }
        binding?.pager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(page: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // NO-OP
            }

            override fun onPageSelected(page: Int) {
                // pageIndex changes only here, so it follows swipes as well as button moves.
                viewModel.pageIndex = page
                viewModel.updateMessage()
                trackPage(page)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // NO-OP
            }
        })

        runCatching {
            // Tied to the view lifecycle, so the callback is dropped when the view is destroyed
            // and handles back presses only while it exists.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (viewModel.pageIndex <= 0) {
                            activity?.finish()
                        }
                        binding?.pager?.setCurrentItem(viewModel.pageIndex - 1)
                    }
                }
            )
        }.onFailure { ErrorLogger.instance.logError(it) }
    }
}
