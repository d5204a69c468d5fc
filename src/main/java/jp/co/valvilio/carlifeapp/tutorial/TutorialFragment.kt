/*
 * Drives a three-page tutorial pager, updating its buttons through TutorialViewModel and logging
 * each page view and button tap to both the Firebase and RAT repositories. onCreateView inflates
 * the binding and wires the next and skip clicks. onViewCreated then attaches the adapter and page
 * indicator, registers the page-change and back callbacks, and logs the first page. The view
 * model's currentPage is written on every page change and is the shared state that the next, skip
 * and back handlers read. Finishing the tutorial saves a version string and closes the hosting
 * activity.
 */
package jp.co.valvilio.carlifeapp.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TutorialBindingBase
import app.deeplink.finishWithTransition
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import logging.ErrorLogger
import app.tutorial.TutorialPagerAdapter

/**
 * A simple [Fragment] subclass.
 *
 */
@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var viewPager: ViewPager2

    private val viewModel by viewModels<TutorialViewModel>()

    lateinit var binding: TutorialBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.tutorial_fragment, container, false
        )

        viewPager = binding.viewPager
        binding.setViewModel(viewModel)
        // Needed so the layout's bindings to the view model's LiveData refresh as values change.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.nextButton.setOnClickListener { onNextClicked(it) }
        // The title text serves as the skip control.
        binding.titleText.setOnClickListener { onSkipClicked(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each new view stores a fresh adapter on the view model, replacing any earlier one.
        viewModel.adapter = TutorialPagerAdapter(this)
        val indicator = binding.indicator
        viewPager.adapter = viewModel.adapter
        indicator.setViewPager(viewPager)
        val contentGroupViewEventValues: ContentGroupViewEventValues =
            ContentGroupViewEventValues.TUTORIAL

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Recording the page first lets the next, skip and back handlers act on the page
                // now shown.
                viewModel.currentPage = position
                viewModel.updateNextButton(position)
                viewModel.updateSkipButton(position)

                // Any position past 1 is logged as the third page.
                val viewEventValues: ViewEventValues = when (position) {
                    0 -> {
                        ViewEventValues.TUTORIAL_PAGE1
                    }
                    1 -> {
                        ViewEventValues.TUTORIAL_PAGE2
                    }
                    else -> {
                        ViewEventValues.TUTORIAL_PAGE3
                    }
                }
                viewModel.logRatView(contentGroupViewEventValues, viewEventValues)
                viewModel.logViewEvent(contentGroupViewEventValues, viewEventValues)
            }
        })

        // Tied to the view lifecycle and always enabled, so on the first page a back press is
        // consumed without moving; elsewhere it steps back one page, e.g. from 2 to 1.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                if (viewModel.currentPage != 0) {
                    viewPager.currentItem = viewModel.currentPage - 1
                }
            }
        })

        // Logs the first page directly on creation.
        val viewEventValues: ViewEventValues = ViewEventValues.TUTORIAL_PAGE1
        viewModel.logViewEvent(contentGroupViewEventValues, viewEventValues)
        viewModel.logRatView(contentGroupViewEventValues, viewEventValues)
    }

    /**
     * Stores the tutorial version in [GalderaSharedPreferences.TUTORIAL_VERSION] and leaves the tutorial screen.
     */
    private fun completeTutorial() {
        GalderaSharedPreferences.TUTORIAL_VERSION.putAsString(
            requireActivity(),
            "3.2.6"
        )
        // A failed cast or transition is logged instead of escaping the click handler.
        try {
            (activity as AppCompatActivity).finishWithTransition()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    private fun onNextClicked(view: View) {
        val tutorialActionEventValues: ActionEventValues = when (viewModel.currentPage) {
            0 -> {
                ActionEventValues.TUTORIAL_NEXT_P1
            }
            1 -> {
                ActionEventValues.TUTORIAL_NEXT_P2
            }
            else -> {
                ActionEventValues.TUTORIAL_START_P3
            }
        }
        viewModel.logTutorialAction(tutorialActionEventValues)
        viewModel.logRatAction(tutorialActionEventValues)

        // Index 2 is the last page: there a tap completes the tutorial; otherwise it advances,
        // e.g. page 0 goes to 1.
        if (viewModel.currentPage != 2) {
            viewPager.currentItem = viewModel.currentPage + 1
        } else {
            completeTutorial()
        }
    }

    private fun onSkipClicked(view: View) {
        // The tutorial is closed before logging, but currentPage still holds the page that was
        // shown.
        completeTutorial()

        // On the last page no skip event is sent; updateSkipButton also hides skip there.
        val eventValues = when (viewModel.currentPage) {
            0 -> ActionEventValues.TUTORIAL_SKIP_P1
            1 -> ActionEventValues.TUTORIAL_SKIP_P2
            else -> null
        }

        eventValues?.also {
            viewModel.logTutorialAction(it)
            viewModel.logRatAction(it)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         */
        fun create(): TutorialFragment {
            return TutorialFragment()
        }
    }
}
