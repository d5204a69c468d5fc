/*
 * Shows a scrollable permission text in a dialog and enables its agree control only once the user
 * has reached the end of the text. Layout and scroll listeners on the scroll view compare the
 * bottom edge of its last child with the visible area and call the view model's enable and disable
 * methods, which the bound layout observes. Agree, cancel and the back key each dismiss the dialog
 * and report the outcome to the parent through fragment results keyed by the companion constants.
 * Agreeing with the checkbox checked also records an opt-out in shared preferences.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.DrivingPermissionBinding
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import org.joda.time.DateTime

class DrivingWeeklyPermissionDialog : DialogFragment() {

    val viewModel by viewModels<DrivingWeeklyPermissionDialogViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DrivingPermissionBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(binding.root.context)

        binding.viewModel = viewModel
        // Without a lifecycle owner, the bound views would not update when the view model's
        // LiveData changes.
        binding.lifecycleOwner = this

        // Handles text short enough to fit without scrolling, where no scroll event would ever
        // fire.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            onGlobalLayoutChanged(binding, viewModel)
        }

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged(binding, viewModel)
        }

        binding.checkboxText.setOnClickListener {
            onAgreeClicked(binding, viewModel, it)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(viewModel, it)
        }

        // getInt returns 0 for a missing key, so takeIf treats 0 as "no message" and the layout's
        // default checkbox text stays.
        val checkBoxMessage = arguments?.getInt(CHECK_BOX_MESSAGE)?.takeIf { it != 0 }
        checkBoxMessage?.let {
            binding.checkBox.setText(it)
        }
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume because the dialog returned by onCreateDialog exists by then; each key
        // event is checked by onBackKeyPressed.
        dialog?.setOnKeyListener { _, keyCode, event ->
            onBackKeyPressed(viewModel, keyCode, event)
        }
        // The window fills the screen width and wraps its height, centred.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    private fun onAgreeClicked(
        binding: DrivingPermissionBinding,
        viewModel: DrivingWeeklyPermissionDialogViewModel,
        view: View
    ) {
        if (binding.checkBox.isChecked) {
            // First opt-out stores today's date; a later one stores the version to never show again
            if (GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.getAsString(
                    requireContext(),
                    null
                ) == null
            )
                // Stored as the start of the current day in Joda's ISO string form.
                GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.putAsString(
                    requireContext(),
                    DateTime.now().withTimeAtStartOfDay().toString()
                )
            else
                GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.putAsString(
                    requireContext(),
                    "3.2.6"
                )
        }
        // The agree result is sent even when the checkbox is unchecked; the result bundle carries
        // no data.
        dismiss()

        setFragmentResult(DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK, Bundle())
    }

    private fun onGlobalLayoutChanged(
        binding: DrivingPermissionBinding,
        viewModel: DrivingWeeklyPermissionDialogViewModel
    ) {
        // If the last child's bottom equals the viewport height, all content is already visible,
        // e.g. bottom 800 with height 800 enables agree; this path never disables.
        val layoutReach = binding.scrollView.getChildAt(binding.scrollView.childCount - 1)
        if (layoutReach.bottom == binding.scrollView.height) {
            viewModel.enableAgreeButton()
            return
        }
    }

    private fun onScrollChanged(
        binding: DrivingPermissionBinding,
        viewModel: DrivingWeeklyPermissionDialogViewModel
    ) {
        val scrolledView = binding.scrollView.getChildAt(binding.scrollView.childCount - 1)
        // Example: child bottom 1500, viewport height 800, scrollY 700 gives 0 and enables agree;
        // scrollY 600 gives 100 and disables it again.
        val distBetweenScrollDownAndTarget =
            scrolledView.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        if (distBetweenScrollDownAndTarget == 0) {
            viewModel.enableAgreeButton()
            return
        }
        viewModel.disableAgreeButton()
    }

    private fun onCancelClicked(
        viewModel: DrivingWeeklyPermissionDialogViewModel,
        view: View
    ) {
        setFragmentResult(DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK, Bundle())
        dismiss()
    }

    private fun onBackKeyPressed(
        viewModel: DrivingWeeklyPermissionDialogViewModel,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Reacting only to ACTION_UP means one back press reports cancel once, not on both the
        // down and up events.
        if (event.action == KeyEvent.ACTION_UP &&
            keyCode == KeyEvent.KEYCODE_BACK
        ) {
            setFragmentResult(DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK, Bundle())
            dismiss()
        }
        // The event is never marked consumed, so the dialog's own key handling still runs
        // afterwards.
        return false
    }

    companion object {
        /**
         * Argument key for the checkbox text, read in onCreateDialog.
         */
        internal const val CHECK_BOX_MESSAGE = "CHECK_BOX_MESSAGE"
        /**
         * Fragment result keys the parent listens on; both results send an empty bundle.
         */
        internal const val DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK =
            "DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK"
        internal const val DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK =
            "DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK"
    }

    /**
     * Collects arguments in a bundle that build attaches to a new dialog instance.
     */
    class Builder {
        private val arguments = Bundle()

        fun build() = DrivingWeeklyPermissionDialog().apply { arguments = this@Builder.arguments }

        /**
         * message is a string resource id; passing 0 leaves the default text.
         */
        fun setCheckBoxMessage(message: Int) = apply {
            arguments.putInt(CHECK_BOX_MESSAGE, message)
        }
    }
}
