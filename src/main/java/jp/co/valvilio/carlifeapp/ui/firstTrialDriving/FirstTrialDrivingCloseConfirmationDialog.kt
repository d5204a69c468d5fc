/*
 * Shows a confirmation dialog that the user cannot cancel by back key or outside touch, in one of
 * two modes, before the first-trial-driving flow or its reminder setting is closed. The mode, read
 * from arguments, decides which analytics events are sent and which campaign field is written.
 * Each button press runs the same sequence: optionally save the "do not show next" choice, post a
 * fragment result whose key tells confirm from cancel, log the tap to both analytics back ends,
 * then dismiss. Storage and analytics failures go to ErrorLogger, so the dialog still closes.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import logging.ErrorLogger
import app.databinding.DialogCloseConfirmationBinding
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.FirstDrivingCampaign

/**
 * Mode is kept in the arguments bundle, so a fragment recreated by the system through its no-arg
 * constructor gets it back.
 */
class FirstTrialDrivingCloseConfirmationDialog : DialogFragment() {

    /**
     * Read again from arguments on every access. A dialog built without the Factory has no
     * arguments, so requireArguments throws. A bundle without the key gives null, which the
     * non-null cast rejects with an exception.
     */
    val mode: FirstTrialDrivingCloseConfirmationDialogMode
        get() = requireArguments().getSerializable("MODE") as FirstTrialDrivingCloseConfirmationDialogMode

    // Built by the host activity's factory, which knows the view model's repositories; the dialog's
    // own default factory cannot build it.
    private val viewModelLazy = viewModels<FirstTrialDrivingCloseConfirmationDialogViewModel>(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Resolved lazily on first use, which must come after the fragment is attached because the
     * factory producer calls requireActivity.
     */
    private val viewModel get() = viewModelLazy.value

    /**
     * The factory attaches a bundle that carries the mode, so arguments is non-null and the mode
     * outlives recreation.
     */
    class Factory {
        private val arguments: Bundle = Bundle()

        /**
         * Stores the mode under the same key the mode getter reads and attaches the bundle before
         * the dialog is shown.
         */
        fun create(mode: FirstTrialDrivingCloseConfirmationDialogMode): FirstTrialDrivingCloseConfirmationDialog {
            val dialog = FirstTrialDrivingCloseConfirmationDialog()
            arguments.putSerializable("MODE", mode)
            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * Builds the AlertDialog around an inflated data-binding layout instead of builder buttons, so
     * the layout's own confirm button, cancel button and checkbox decide every outcome.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val binding = DialogCloseConfirmationBinding.inflate(layoutInflater)
        val builder =
            AlertDialog.Builder(binding.root.context)

        // Lets data binding observe LiveData in the layout against the fragment's lifecycle. The
        // mode is then handed to the layout as a binding variable.
        binding.lifecycleOwner = this
        binding.mode = mode

        binding.confirmButton.setOnClickListener { onConfirmClick(binding, this, it) }

        binding.cancelButton.setOnClickListener { onCancelClick(binding, this, it) }

        builder.setView(binding.root)
        return builder.create()
    }

    /**
     * Confirm path, in order: save the checkbox choice, post the result, log the tap, dismiss. The
     * catches inside keep a failing save or a failing log from stopping the later steps.
     */
    private fun onConfirmClick(binding: DialogCloseConfirmationBinding, dialog: DialogFragment, view: View) {
        if (binding.notShowNextCheckBox.isChecked) {
            saveCampaignAndLogNotShowNext()
        }

        // The result bundle is empty, so a listener learns only from this key that confirm was
        // pressed.
        setFragmentResult("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CONFIRM_BUTTON_CLICK", Bundle())

        // Wrapped so an analytics exception is recorded by ErrorLogger instead of skipping the
        // dismiss below. For example, in FIRST_TRIAL_DRIVING mode both back ends get
        // TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM with the TRY_DRIVE value.
        runCatching {
            when (mode) {
                FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING -> {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_TRY_DRIVE.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_TRY_DRIVE.value
                    )
                }
                FirstTrialDrivingCloseConfirmationDialogMode.DRIVING_REMINDER_SETTING -> {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_SET_REMINDER.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_SET_REMINDER.value
                    )
                }
            }
        }.onFailure {
            ErrorLogger.instance.log(it)
        }

        dialog.dismiss()
    }

    /**
     * Follows the same order as onConfirmClick, but uses the cancel result key and the CLOSE event
     * values, and then dismisses the fragment's Dialog if one exists.
     */
    private fun onCancelClick(binding: DialogCloseConfirmationBinding, dialog: DialogFragment, view: View) {
        if (binding.notShowNextCheckBox.isChecked) {
            saveCampaignAndLogNotShowNext()
        }

        // The key differs from the confirm key, and both bundles are empty, so the key alone tells
        // a listener which button was pressed.
        setFragmentResult("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CANCEL_BUTTON_CLICK", Bundle())

        runCatching {
            when (mode) {
                FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING -> {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_CLOSE.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_CLOSE.value
                    )
                }
                FirstTrialDrivingCloseConfirmationDialogMode.DRIVING_REMINDER_SETTING -> {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_CLOSE.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_CLOSE.value
                    )
                }
            }
        }.onFailure {
            ErrorLogger.instance.log(it)
        }

        this.dialog?.dismiss()
    }

    // Stores the "do not show again" choice in the campaign and logs it
    private fun saveCampaignAndLogNotShowNext() {
        // Each mode writes only its own field of the stored FirstDrivingCampaign and keeps the
        // loaded campaign's other fields. It then logs a NOT_SHOW_NEXT tap for that mode.
        when (mode) {
            FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING -> {
                runCatching {
                    // If a campaign is stored, it is copied with drivingRefuseCheck replaced. When
                    // loadCampaign returns null, a new FirstDrivingCampaign with only this field
                    // set is saved. Storage errors are logged and swallowed, so the logging below
                    // still runs.
                    DialogHelper.loadCampaign(requireContext())?.let {
                        DialogHelper.saveCampaign(
                            requireContext(),
                            it.copy(drivingRefuseCheck = "3.6.0")
                        )
                    } ?: DialogHelper.saveCampaign(
                        requireContext(),
                        FirstDrivingCampaign(drivingRefuseCheck = "3.6.0")
                    )
                }.onFailure {
                    ErrorLogger.instance.log(it)
                }

                // A failure here is logged, and the click handler goes on to post its result.
                try {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_NOT_SHOW_NEXT.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_DRIVE_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_DRIVE_CLOSE_CONFIRMATION_NOT_SHOW_NEXT.value
                    )
                } catch (throwable: Throwable) {
                    ErrorLogger.instance.log(throwable)
                }
            }
            FirstTrialDrivingCloseConfirmationDialogMode.DRIVING_REMINDER_SETTING -> {
                runCatching {
                    // The same load-or-create step as the driving branch, but it writes
                    // reminderRefuseCheck, so a loaded drivingRefuseCheck is kept by the copy.
                    DialogHelper.loadCampaign(requireContext())?.let {
                        DialogHelper.saveCampaign(
                            requireContext(),
                            it.copy(reminderRefuseCheck = "3.6.0")
                        )
                    } ?: DialogHelper.saveCampaign(
                        requireContext(),
                        FirstDrivingCampaign(reminderRefuseCheck = "3.6.0")
                    )
                }.onFailure {
                    ErrorLogger.instance.log(it)
                }

                try {
                    viewModel.logActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_NOT_SHOW_NEXT.value
                    )
                    viewModel.logRatActionEvent(
                        ActionEvents.TAP_FIRST_CP_REMINDER_CLOSE_CONFIRM,
                        ActionEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRMATION_NOT_SHOW_NEXT.value
                    )
                } catch (throwable: Throwable) {
                    ErrorLogger.instance.log(throwable)
                }
            }
        }
    }

    /**
     * Runs on every resume, so the view event is logged each time the dialog returns to the
     * foreground, not only when it is first shown.
     */
    override fun onResume() {
        super.onResume()
        // Turns off cancel by back key and by outside touch, so the dialog is closed through the
        // two buttons, each of which posts a result.
        this.dialog?.setCancelable(false)
        this.dialog?.window?.setGravity(Gravity.CENTER)

        when (mode) {
            FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING -> {
                try {
                    viewModel.logViewEvent(
                        ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
                        ViewEventValues.FIRST_TRIAL_DRIVING_DRIVING_CLOSE_CONFIRM
                    )
                    viewModel.logRatViewEvent(
                        ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
                        ViewEventValues.FIRST_TRIAL_DRIVING_DRIVING_CLOSE_CONFIRM
                    )
                } catch (throwable: Throwable) {
                    ErrorLogger.instance.log(throwable)
                }
            }
            FirstTrialDrivingCloseConfirmationDialogMode.DRIVING_REMINDER_SETTING -> {
                try {
                    viewModel.logViewEvent(
                        ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
                        ViewEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRM
                    )
                    viewModel.logRatViewEvent(
                        ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
                        ViewEventValues.FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRM
                    )
                } catch (throwable: Throwable) {
                    ErrorLogger.instance.log(throwable)
                }
            }
        }
    }
}
