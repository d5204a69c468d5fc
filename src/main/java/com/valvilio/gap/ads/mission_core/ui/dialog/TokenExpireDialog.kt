/*
 * Builds a dialog that Back and outside touches cannot dismiss, with its title, message and button
 * label read from the fragment's arguments, which newInstance fills. Pressing the button calls the
 * close callback on the listener held in the field. If that field is null, for example after the
 * system recreates the fragment, which keeps the arguments but not the field, the callback goes to
 * the host activity if it implements the listener interface. Otherwise the press only closes the
 * dialog.
 */
package com.valvilio.gap.ads.mission_core.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * One-button notice that the session expired; the button tells the listener, or the host activity
 * when the fragment was recreated without one.
 */
@Suppress("DEPRECATION")
class TokenExpireDialog : DialogFragment() {

    private var listener: RakutenRewardSimpleConfirmationDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        isCancelable = false
        return AlertDialog.Builder(activity)
            .setTitle(args?.getString(ARG_TITLE))
            .setMessage(args?.getString(ARG_MESSAGE))
            .setPositiveButton(args?.getString(ARG_BUTTON)) { _, _ -> (listener ?: activity as? RakutenRewardSimpleConfirmationDialogListener)?.closeRakutenRewardConfirmationDialog() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUTTON = "button"

        fun newInstance(
            title: String,
            message: String,
            button: String,
            listener: RakutenRewardSimpleConfirmationDialogListener,
        ): TokenExpireDialog = TokenExpireDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_BUTTON, button)
            }
            this.listener = listener
        }
    }
}
