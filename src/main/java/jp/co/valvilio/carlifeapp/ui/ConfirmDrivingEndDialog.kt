/*
 * Shows a confirmation dialog with confirm and cancel buttons. Each button publishes a fixed
 * fragment-result key and then dismisses. show logs framework failures instead of throwing them.
 * onDismiss clears the showing flag and then calls the optional listener. onResume installs
 * back-key dismissal and sizes the window to full width, centered, and at least 280dp tall.
 */
package jp.co.valvilio.carlifeapp.ui

import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.databinding.PageGuidelineBindingBase
import logging.ErrorLogger

class ConfirmDrivingEndDialog : DialogFragment() {
    private var dismissListener: OnDismissListener? = null
    private var showing = false

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // Back presses are still handled separately by onKeyBack, which is installed in onResume.
        dialogBuilder.setCancelable(false)
        val layout = PageGuidelineBindingBase.inflate(layoutInflater, null, false)
        layout.lifecycleOwner = this
        layout.confirmButton.setOnClickListener(::onConfirmClicked)
        layout.cancelButton.setOnClickListener(::onCancelClicked)
        dialogBuilder.setView(layout.root)
        return dialogBuilder.create()
    }

    /**
     * Show dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        runCatching {
            super.show(manager, tag)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    /**
     * Dismiss on key event listener
     */
    private fun onKeyBack(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        return false
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener(::onKeyBack)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        // keep the dialog at least 280dp tall
        runCatching {
            // The decor view is measured at no more than the screen width and with unbounded
            // height, to get its natural content height. For example, at density 2.0, 280dp is
            // 560px. Content measuring 400px gets a 560px window, while content measuring 700px
            // stays WRAP_CONTENT.
            val widthPixels = resources.displayMetrics.widthPixels
            val minHeight = resources.displayMetrics.run {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, this).toInt()
            }
            dialog?.window?.apply {
                decorView.measure(
                    View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val contentHeight = decorView.measuredHeight
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (contentHeight < minHeight) minHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
        }.onFailure {
            // A failure while measuring or sizing is logged, and the earlier full-width layout
            // stays in place.
            ErrorLogger.log(it)
        }
    }

    private fun onConfirmClicked(view: View) {
        // A parent listener must register exactly this string to receive the confirmation.
        setFragmentResult("DRIVING_MAP_COMPLETE_BUTTON_CLICK", Bundle())
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // The cancel key is distinct from the confirm key, so a listener can tell the two outcomes
        // apart.
        setFragmentResult("DRIVING_MAP_COMPLETE_CANCEL_BUTTON_CLICK", Bundle())
        dismiss()
    }
}
