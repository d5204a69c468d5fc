/*
 * Shows a full-screen review prompt whose text, analytics and fragment results follow a status
 * held in PromoteReviewViewModel. onCreateView binds the view model to the layout and observes two
 * LiveData values: status drives the title, description, button comment, view analytics and a
 * "PROMOTE_REVIEW_DIALOG" result carrying the status name, while rating maps a star value to a tap
 * event. The three buttons read the current status at click time, so what a tap does depends on
 * which prompt is showing. Every analytics call reaches the host activity's galdeRaViewModel
 * through a cast wrapped so that a failure is only logged.
 */
package jp.co.valvilio.carlifeapp.common.promoteReview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.PromoteReviewBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import logging.ErrorLogger
import app.deeplink.openUrlInCustomTab

/**
 * Dialog that walks through the INITIAL, POSITIVE and NEGATIVE review prompts. It assumes its host
 * activity is a GalderaActivity; where that cast fails, the failure is logged and analytics are
 * skipped rather than crashing the dialog.
 */
class PromoteReviewDialog : DialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so status and rating survive configuration changes
     * while the dialog's view is rebuilt.
     */
    private val viewModel: PromoteReviewViewModel by viewModels()
    /**
     * Assigned in onCreateView; the click listeners and the returned root read it afterwards, and
     * any access before inflation would throw.
     */
    private lateinit var binding: PromoteReviewBinding

    companion object {
        fun newInstance() = PromoteReviewDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment places the returned root in its own
        // window.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_promote_review, container, false)
        // Without a lifecycle owner the layout's LiveData bindings, such as title and description,
        // would not refresh when the view model changes them.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.promoteReviewHandler = viewModel

        // LiveData hands its latest value to a newly attached observer, so after the view is
        // recreated the analytics and fragment result for the current status are sent again.
        viewModel.status.observe(viewLifecycleOwner) { promoteReviewStatus ->
            // dynamic title
            runCatching {
                // Kept in its own runCatching so a title lookup failure still lets the status
                // branch below run; promoteReviewStatus.title is a string resource id.
                viewModel.setTitle(requireContext().getString(promoteReviewStatus.title))
            }.onFailure {
                ErrorLogger.log(it)
            }

            when (promoteReviewStatus) {
                PromoteReviewStatus.INITIAL -> {
                    // A failed cast aborts the whole block, skipping the description, comment and
                    // result for this status as well, not only the analytics.
                    runCatching {
                        (requireActivity() as GaldeRaActivity).galdeRaViewModel.apply {
                            logContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_PRE_CONFIRM
                            )
                            trackContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_PRE_CONFIRM
                            )
                        }

                        viewModel.setDescription(requireContext().getString(R.string.dialog_promoteReview_desc))
                        // The initial prompt shows no comment text.
                        viewModel.setComment("")
                        setFragmentResult("PROMOTE_REVIEW_DIALOG", bundleOf("PROMOTE_REVIEW_DIALOG_PROMOTE_REVIEW_STATUS" to "INITIAL"))

                    }.onFailure {
                        ErrorLogger.log(it)
                    }
                }

                PromoteReviewStatus.POSITIVE -> {
                    runCatching {
                        (requireActivity() as GaldeRaActivity).galdeRaViewModel.apply {
                            logContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_POSITIVE
                            )
                            trackContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_POSITIVE
                            )
                        }

                        // Remote config text wins; when the value is empty the bundled string is
                        // used, and the same rule applies to the button text below.
                        viewModel.setDescription(RemoteConfigParams.LEAD_TEXT_STORE_REVIEW_MODAL.value.ifEmpty {
                            requireContext().getString(R.string.dialog_promoteReview_desc_good)
                        })
                        viewModel.setComment(
                            RemoteConfigParams.BUTTON_TEXT_STORE_REVIEW_MODAL.value.ifEmpty {
                                requireContext().getString(R.string.dialog_promoteReview_comment_good)
                            }
                        )
                        // setFragmentResult sits inside the same runCatching as the analytics
                        // cast. If the host is not a GalderaActivity, the result is never sent for
                        // this status.
                        setFragmentResult("PROMOTE_REVIEW_DIALOG", bundleOf("PROMOTE_REVIEW_DIALOG_PROMOTE_REVIEW_STATUS" to "POSITIVE"))

                    }.onFailure {
                        ErrorLogger.log(it)
                    }
                }

                PromoteReviewStatus.NEGATIVE -> {
                    runCatching {
                        (requireActivity() as GaldeRaActivity).galdeRaViewModel.apply {
                            logContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_NEGATIVE
                            )
                            trackContentGroupView(
                                ContentGroupViewEventValues.PROMOTION_MODAL,
                                ViewEventValues.STORE_OFFICIAL_REVIEW_NEGATIVE
                            )
                        }

                        viewModel.setDescription(requireContext().getString(R.string.dialog_promoteReview_desc_no))
                        viewModel.setComment(requireContext().getString(R.string.dialog_promoteReview_comment_no))
                        setFragmentResult("PROMOTE_REVIEW_DIALOG", bundleOf("PROMOTE_REVIEW_DIALOG_PROMOTE_REVIEW_STATUS" to "NEGATIVE"))

                    }.onFailure {
                        ErrorLogger.log(it)
                    }
                }
            }
        }

        // Only ratings 1 to 5 map to an event value; anything else, such as 0, yields null and
        // nothing is logged.
        viewModel.rating.observe(viewLifecycleOwner) { rating ->
            (runCatching { requireActivity() as GaldeRaActivity }.onFailure { ErrorLogger.log(it) }.getOrNull())?.let { activity ->
                val event = ActionEvents.TAP_STORE_REVIEW_PRE_STAR

                when (rating) {
                    1 -> ActionEventValues.STAR_1
                    2 -> ActionEventValues.STAR_2
                    3 -> ActionEventValues.STAR_3
                    4 -> ActionEventValues.STAR_4
                    5 -> ActionEventValues.STAR_5
                    else -> null
                }?.let { actionEventValue ->
                    activity.galdeRaViewModel.apply {
                        logActionEventWithValue(event, actionEventValue.value)
                        trackActionContentEvent(event, actionEventValue.value)
                    }
                }
            }
        }

        binding.actionButton.setOnClickListener {
            onPositiveClick(it)
        }
        binding.notNowButton.setOnClickListener {
            onNotNowClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        return binding.root
    }

    /**
     * Maps the status shown when a close or not-now tap happens to its close event; a null status
     * gives null, so trackClose logs nothing.
     */
    private fun resolveCloseEvent(): ActionEvents? {
        return when (viewModel.status.value) {
            PromoteReviewStatus.POSITIVE -> ActionEvents.TAP_STORE_REVIEW_POSI_CLOSE
            PromoteReviewStatus.NEGATIVE -> ActionEvents.TAP_STORE_REVIEW_NEGA_CLOSE
            PromoteReviewStatus.INITIAL -> ActionEvents.TAP_STORE_REVIEW_PRE_CLOSE
            else -> null
        }
    }

    /**
     * Handles the main action button; the INITIAL or null status falls to the empty else branch
     * and the tap does nothing here.
     */
    private fun onPositiveClick(view: View) {
        when (viewModel.status.value) {
            PromoteReviewStatus.POSITIVE -> {
                (runCatching { requireActivity() as GaldeRaActivity }.onFailure { ErrorLogger.log(it) }.getOrNull())?.let { dc ->
                    viewModel.comment.value?.let {
                        dc.galdeRaViewModel.apply {
                            logActionEventWithValue(
                                ActionEvents.TAP_STORE_REVIEW_POSI_MOVE_STORE,
                                it
                            )
                            trackActionContentEvent(ActionEvents.TAP_STORE_REVIEW_POSI_MOVE_STORE, it)
                        }
                    }
                }
                // Sent outside the runCatching, so the host gets this result even when the cast
                // failed and no analytics were logged; the dialog itself is not dismissed on this
                // path.
                setFragmentResult("PROMOTE_REVIEW_DIALOG_ON_POSITIVE_BUTTON_TAPED", Bundle())
            }

            PromoteReviewStatus.NEGATIVE -> {
                (runCatching { requireActivity() as GaldeRaActivity }.onFailure { ErrorLogger.log(it) }.getOrNull())?.let { dc ->
                    viewModel.comment.value?.let {
                        dc.galdeRaViewModel.apply {
                            logActionEventWithValue(
                                ActionEvents.TAP_STORE_REVIEW_NEGA_POST_OPINION,
                                it
                            )
                            trackActionContentEvent(ActionEvents.TAP_STORE_REVIEW_NEGA_POST_OPINION, it)
                        }
                    }
                }

                // dismiss runs only after the survey page opened, so a failure to open it leaves
                // the dialog showing and just logs the error.
                runCatching {
                    requireContext().openUrlInCustomTab("https://survey.example/open/review-form")
                    dismiss()
                }
                    .onFailure { ErrorLogger.log(it) }
            }

            else -> {}
        }
    }

    private fun onNotNowClick(view: View) {
        // The value passed tells the two dismiss buttons apart in analytics, while the close event
        // itself comes from the current status.
        trackClose(ActionEventValues.NOT_CURRENTLY_DONE.value)
        // Runs after trackClose so the event is resolved while the status is still current; the
        // dialog closes even when tracking was skipped.
        dismiss()
    }

    private fun onCloseClick(view: View) {
        trackClose(ActionEventValues.CLOSE.value)
        dismiss()
    }

    /**
     * Both log and track receive the same event and value, and both are skipped together when the
     * cast or the status lookup gives null.
     */
    private fun trackClose(closeType: String) {
        (runCatching { requireActivity() as GaldeRaActivity }.onFailure { ErrorLogger.log(it) }.getOrNull())?.let { dc ->
            resolveCloseEvent()?.let { promoteReviewModalCloseEvent ->
                dc.galdeRaViewModel.apply {
                    logActionEventWithValue(promoteReviewModalCloseEvent, closeType)
                    trackActionContentEvent(promoteReviewModalCloseEvent, closeType)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog or its window may be null, in which case nothing is changed; onStart is used
        // because the window exists by then.
        dialog?.window?.apply {
            // A null background drops the default dialog frame so the layout's own background
            // shows.
            setBackgroundDrawable(null)
            // Stretches the window to fill the screen in both directions instead of the default
            // wrapped dialog size.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
