/*
 * Shows a three-page car inspection guide in a ViewPager of drawable banners. It keeps the view
 * model's page index and title in step with the visible page, and logs a view event for that page
 * each time it is shown. onCreateView sets up the binding, which onViewCreated, onResume and the
 * back handler all read later, so they depend on it being set first. Back moves one page left, and
 * on the first page it finishes the host activity, as the action button does.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import ui.adapter.BannerPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShakenGuideBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import logging.ErrorLogger

@AndroidEntryPoint
class ShakenGuideFragment : Hilt_ShakenGuideFragment() {

    /**
     * Factory of [ShakenGuideFragment].
     */
    companion object {

        /**
         * Creates an instance of [ShakenGuideFragment].
         */
        fun create(): ShakenGuideFragment {
            return ShakenGuideFragment()
        }
    }

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ShakenGuideBinding
    /**
     * Scoped to this fragment. It holds pageIndex and the title that the layout binds to.
     */
    private val viewModel by viewModels<ShakenGuideViewModel>()

    /**
     * Finishes the host activity. If that fails, for example because no activity is attached, the
     * error is logged instead of thrown.
     */
    private fun onBackClicked(v: View) {
        runCatching {
            requireActivity().finish()
        }.onFailure { e ->
            ErrorLogger.instance.log(e)
        }
    }

    /**
     * Maps the pager's current item to a page event: 0 to page 1, 1 to page 2, and any other
     * index, including 2, to page 3. It then sends that event to both event loggers under the
     * guide content group.
     */
    private fun trackGuidePage() {
        val viewEventValues =
            when (binding.pager.currentItem) {
                0 -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE1
                1 -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE2
                else -> ViewEventValues.GUIDE_CAR_INSPECTION_PAGE3
            }
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.GUIDE,
            viewEventValues
        )
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.GUIDE,
            viewEventValues
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_shaken_guide, container, false)
        binding.viewModel = viewModel
        // The view's lifecycle owner lets bound LiveData stop updating once the fragment's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the visible page on every resume, so returning to this screen is counted as a new
        // view of the current page.
        trackGuidePage()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.pager.apply {
            runCatching {
                // These three drawables are the pager's only pages and match the three events
                // chosen in trackGuidePage.
                adapter = BannerPagerAdapter(
                    requireContext(),
                    R.layout.banner_item,
                    listOf(
                        R.drawable.shaken_guide_1,
                        R.drawable.shaken_guide_2,
                        R.drawable.shaken_guide_3
                    )
                )
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) = Unit
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) = Unit
    
                    // Stores the new index before refreshing the title, then logs the newly
                    // selected page.
                    override fun onPageSelected(position: Int) {
                        viewModel.pageIndex = position
                        viewModel.updateTitle()
                        trackGuidePage()
                    }
                })
            }.onFailure { e ->
                ErrorLogger.instance.log(e)
            }
        }

        binding.actionButton.setOnClickListener { onBackClicked(it) }
        runCatching {
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            // While enabled, it replaces the default back action.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.pager.currentItem == 0) {
                        requireActivity().finish()
                    } else {
                        // For example, on index 2, back moves the pager to index 1 and stores 1 as
                        // the page index.
                        binding.pager.currentItem -= 1
                        viewModel.pageIndex = binding.pager.currentItem
                    }
                }
            })
        }.onFailure { e ->
            ErrorLogger.instance.log(e)
        }
    }
}
