package jp.co.valvilio.carlifeapp.help.gasolineGuide

import databinding.FragmentGasolineGuideBinding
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
import tabs.TabConfig

class GasolineGuideFragment : RakutenCarNavigationFragment() {

    private var binding: FragmentGasolineGuideBinding? = null

    private val viewModel: GasolineGuideViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentGasolineGuideBinding.inflate(layoutInflater, container, false).apply {
                setViewModel(viewModel)
                // Data binding needs a lifecycle owner to observe LiveData values from the
                // ViewModel.
                setLifecycleOwner(this@GasolineGuideFragment)

                // A failure here is logged and view creation continues, so the screen still opens
                // even if the tabs could not be set up.
                runCatching {
                    viewModel.setupTabs(
                        TabConfig(
                            requireContext(),
                            R.layout.tabview,
                            listOf(R.string.icontext_store, R.string.icontext_mapower),
                        ),
                    )
                }.onFailure {
                    ErrorLogger.logError(it)
                }

                // A failure here is only logged; the back button then has no click listener, but
                // the screen still opens.
                runCatching {
                    backBtn.setOnClickListener { view ->
                        finishActivity(view)
                    }
                }.onFailure {
                    ErrorLogger.logError(it)
                }

                viewPager.apply {
                    adapter = viewModel.pagerAdapter()
                    c(
                        object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int,
                            ) {
                                // Runs on every scroll frame, and position is the page at the left
                                // edge, so the tracked page follows a drag before onPageSelected
                                // fires.
                                viewModel.updateCurrentPage(position)
                                viewModel.refreshPage()
                            }

                            override fun onPageSelected(position: Int) {
                                // Page 0 logs as PAGE1 and every other position as PAGE2, which
                                // matches the two tabs configured above.
                                val currentItemAnalytics = if (position == 0) {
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

                            override fun onPageScrollStateChanged(state: Int) {}
                        },
                    )
                }

                runCatching {
                    // Back goes to the previous page; on the first page it closes the screen
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // The ViewModel's page is stepped back first and the pager is then
                            // moved to it, so both agree before refreshPage runs.
                            if (viewModel.currentPage() != 0) {
                                viewModel.updateCurrentPage(viewModel.currentPage() - 1)
                                binding?.viewPager?.setCurrentItem(viewModel.currentPage())
                                viewModel.refreshPage()
                            } else {
                                activity?.finish()
                            }
                        }
                    })
                }.onFailure {
                    ErrorLogger.logError(it)
                }

            }

        // binding was assigned just above in this method, so it is non-null here.
        return binding!!.root
    }

    /**
     * The view argument is unused; the listener only needs to close the hosting activity.
     */
    private fun finishActivity(view: View) {
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()

        // Uses the same page-to-event mapping as onPageSelected, so returning to this screen logs
        // a view for whichever page is showing.
        val currentItemAnalytics = if (viewModel.currentPage() == 0) {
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
