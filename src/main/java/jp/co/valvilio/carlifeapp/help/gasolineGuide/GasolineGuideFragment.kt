/*
 * Shows a two-page swipeable gasoline guide and logs an analytics view event for the page on
 * screen. onCreateView inflates the layout, binds the view model and fills the pager from a banner
 * adapter stored on that view model. It also wires a close button and registers a Back handler.
 * The page index is kept in viewModel.currentPage, which is written by the scroll listener and the
 * Back handler and read by onResume. The scroll listener and the Back handler call updateMessage
 * after every change to that index.
 */
package jp.co.valvilio.carlifeapp.help.gasolineGuide

import androidx.databinding.DataBindingUtil
import app.databinding.GasolineGuideBinding
import logging.ErrorLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import ui.adapter.BannerPagerAdapter

class GasolineGuideFragment : RakutenCarNavigationFragment() {

    /**
     * Assigned in onCreateView. It is dereferenced with !! there and read with safe calls from the
     * Back callback.
     */
    private var binding: GasolineGuideBinding? = null

    /**
     * Scoped to this fragment, so currentPage and adapter outlive view recreation on configuration
     * changes.
     */
    private val viewModel: GasolineGuideViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate<GasolineGuideBinding>(layoutInflater, R.layout.activity_gasoline_guide, container, false).apply {
                setViewModel(viewModel)
                setLifecycleOwner(this@GasolineGuideFragment)

                // A failure here is only logged, so pager.adapter then receives whatever
                // viewModel.adapter already held.
                runCatching {
                    viewModel.adapter =
                        BannerPagerAdapter(
                            requireContext(),
                            R.layout.banner_item,
                            listOf(R.drawable.gasoline_guide_1, R.drawable.gasoline_guide_2),
                        )
                }.onFailure {
                    ErrorLogger.logError(it)
                }

                runCatching {
                    // Closes the whole host activity, not just this fragment.
                    button.setOnClickListener { view ->
                        finishActivity(view)
                    }
                }.onFailure {
                    ErrorLogger.logError(it)
                }

                pager.apply {
                    // Must run after the adapter block above, which is what puts a fresh adapter
                    // on the view model.
                    adapter = viewModel.adapter
                    addOnPageChangeListener(
                        object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int,
                            ) {
                                // ViewPager reports the left-most visible page while dragging, so
                                // swiping from page 1 toward 0 already sets currentPage to 0
                                // mid-gesture. This runs on every scroll frame.
                                viewModel.currentPage = position
                                viewModel.updateMessage()
                            }

                            override fun onPageSelected(position: Int) {
                                // The adapter holds exactly two images, so any position other than
                                // 0 is logged as page two.
                                val currentItemAnalytics = if (position == 0) {
                                    ViewEventValues.GUIDE_GAS_STATION_PAGE1
                                } else {
                                    ViewEventValues.GUIDE_GAS_STATION_PAGE2
                                }
                                // Each page view is sent to both event loggers with the same group
                                // and value.
                                rakutenCarNavigationFragmentViewModel.run {
                                    logFirebaseViewEvent(
                                        ContentGroupViewEventValues.GUIDE,
                                        currentItemAnalytics,
                                    )
                                    logViewEvent(
                                        ContentGroupViewEventValues.GUIDE,
                                        currentItemAnalytics,
                                    )
                                }
                            }

                            override fun onPageScrollStateChanged(state: Int) {}
                        },
                    )
                }

                runCatching {
                    // Back goes to the previous page; on the first page it closes the screen
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // Example: on page 1, Back sets currentPage to 0, moves the pager and
                            // refreshes the message; a second Back finishes the activity.
                            if (viewModel.currentPage != 0) {
                                viewModel.currentPage--
                                binding?.pager?.setCurrentItem(viewModel.currentPage)
                                viewModel.updateMessage()
                            } else {
                                activity?.finish()
                            }
                        }
                    })
                }.onFailure {
                    ErrorLogger.logError(it)
                }

            }

        // Safe only because binding was assigned just above.
        return binding!!.root
    }

    private fun finishActivity(view: View) {
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()

        // Logs the page held in the view model on every resume, so returning to the screen records
        // the page shown. onPageSelected covers page changes only.
        val currentItemAnalytics = if (viewModel.currentPage == 0) {
            ViewEventValues.GUIDE_GAS_STATION_PAGE1
        } else {
            ViewEventValues.GUIDE_GAS_STATION_PAGE2
        }
        rakutenCarNavigationFragmentViewModel.run {
            logFirebaseViewEvent(
                ContentGroupViewEventValues.GUIDE,
                currentItemAnalytics,
            )
            logViewEvent(
                ContentGroupViewEventValues.GUIDE,
                currentItemAnalytics,
            )
        }
    }
}
