/*
 * Runs the driving-reminder setting screen, turning the view model's two button events and the
 * close-confirmation dialog's results into navigation and analytics. The binding gets this
 * fragment as lifecycle owner and the view model, so layout expressions can bind to it while the
 * fragment observes primaryEvent and secondaryEvent. The secondary path may show a
 * FirstTrialDrivingCloseConfirmationDialog, whose confirm and cancel buttons report back through
 * the fragment results registered in onCreateView.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.databinding.FirstTrialDrivingReminderSettingBinding
import app.deeplink.openHome
import app.deeplink.startPageActivity
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFirstTrialVallaNexPromotionEnableShowStatus
import logging.ErrorLogger

@AndroidEntryPoint
class FirstTrialVallaNexSettingFragment :
    RakutenCarNavigationFragment() {
    private val viewModel: FirstTrialVallaNexSettingViewModel by viewModels()

    companion object {
        fun newInstance() = FirstTrialVallaNexSettingFragment()
    }

    /**
     * Opens the DRIVING_REMINDER page on the host activity. Any exception, including
     * requireActivity failing once the fragment is detached, is logged instead of crashing.
     */
    private fun trackVallaNexPage() {
        runCatching {
            requireActivity().startPageActivity(Page.DRIVING_REMINDER)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FirstTrialDrivingReminderSettingBinding.inflate(inflater, container, false)

        // Confirm in the close-confirmation dialog goes home and then opens the reminder page.
        // activity is null-checked because the result may arrive while the fragment is detached.
        setFragmentResultListener("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CONFIRM_BUTTON_CLICK") { _, _ ->
            activity?.let { it.openHome() }
            trackVallaNexPage()
        }

        setFragmentResultListener("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CANCEL_BUTTON_CLICK") { _, _ ->
            activity?.let {
                val intent = Intent(it, HomeActivity::class.java)

                // HomeActivity receives SHOW_DISABLED's value under
                // CLOSE_FIRST_DRIVING_REMINDER_DIALOG. This activity then finishes, so it does not
                // stay on the back stack.
                intent.putExtra(
                    "CLOSE_FIRST_DRIVING_REMINDER_DIALOG",
                    HomeFirstTrialVallaNexPromotionEnableShowStatus.SHOW_DISABLED.value
                )

                it.startActivity(intent)
                it.finish()
            }
        }

        binding.apply {
            lifecycleOwner = this@FirstTrialVallaNexSettingFragment
            viewModel = this@FirstTrialVallaNexSettingFragment.viewModel
        }

        viewModel.primaryEvent.observe(viewLifecycleOwner) {
            rakutenCarNavigationFragmentViewModel.logFirebaseActionName(ActionEvents.TAP_FIRST_CP_REMINDER_TRY)
            rakutenCarNavigationFragmentViewModel.logClickTarget(ActionEvents.TAP_FIRST_CP_REMINDER_TRY)

            // The host is finished before the reminder page opens. finish only marks the activity
            // to close, so requireActivity still succeeds within the same call.
            activity?.finish()
            trackVallaNexPage()
        }

        // The dialog appears only when a stored campaign loads and reports that the promotion can
        // show; otherwise the tap is only logged. Failures anywhere, including while loading the
        // campaign, are logged rather than thrown.
        viewModel.secondaryEvent.observe(viewLifecycleOwner) {
            runCatching {
                rakutenCarNavigationFragmentViewModel.logFirebaseActionName(ActionEvents.TAP_FIRST_CP_REMINDER_NOTNOW)
                rakutenCarNavigationFragmentViewModel.logClickTarget(ActionEvents.TAP_FIRST_CP_REMINDER_NOTNOW)

                val firstDrivingCampaign =
                    DialogHelper.loadCampaign(requireContext())

                if (firstDrivingCampaign != null) {
                    val shouldShowReminderPromotion =
                        firstDrivingCampaign.isFirstTrialVallaNexPromotionCouldShow()

                    if (shouldShowReminderPromotion) {
                        FirstTrialDrivingCloseConfirmationDialog.Factory()
                            .create(FirstTrialDrivingCloseConfirmationDialogMode.DRIVING_REMINDER_SETTING)
                            .show(parentFragmentManager, null)
                    }
                }
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        return binding.root
    }

    /**
     * Runs on every resume, so returning to this screen from another one logs the same view values
     * again through both logging calls.
     */
    override fun onResume() {
        super.onResume()

        val contentGroupViewEventValues = ContentGroupViewEventValues.FIRST_TRIAL_DRIVING
        val viewEventValues = ViewEventValues.FIRST_TRIAL_DRIVING_REMINDER_PROMOTION

        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(contentGroupViewEventValues, viewEventValues)
        rakutenCarNavigationFragmentViewModel.logViewEvent(contentGroupViewEventValues, viewEventValues)
    }
}
