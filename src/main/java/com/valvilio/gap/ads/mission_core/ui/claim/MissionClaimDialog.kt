/*
 * Hosts the claim view in a dialog fragment with no title and a transparent window, whose instance
 * is retained across configuration changes. The factory sets the event callback and a dismiss
 * callback before show. onCreateDialog builds a fresh view and, after recreation, restores a
 * SUCCESS or FAIL status saved by onSaveInstanceState. The user can dismiss through the close
 * button or, in portrait, a tap on the root, but only while isCancelable is true. onDismiss runs
 * the dismiss callback only when the dismissal is not part of saving state, and savingState is
 * cleared again on resume.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus

// Reward Claim dialog
class MissionClaimDialog : DialogFragment() {

    lateinit var claimView: MissionClaimView
    private var eventCallback: ((MissionClaimViewEvent) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Set in onSaveInstanceState and cleared in onResume. While it is true, onDismiss keeps the
     * callbacks, because the dialog is being torn down for recreation rather than closed.
     */
    private var savingState: Boolean = false

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    private fun assignEventCallback(callback: ((MissionClaimViewEvent) -> Unit)?) {
        eventCallback = callback
    }

    internal fun onCancelClick(view: View) {
        if (isCancelable) {
            dialog?.dismiss()
        }
    }

    internal fun onTouchDismiss(view: View, event: MotionEvent):Boolean {
        return when (event.action) {
            // Dismisses on finger lift and reports the event as handled; every other action
            // returns false.
            MotionEvent.ACTION_UP -> {
                if (isCancelable) {
                    dialog?.dismiss()
                }
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make sure not release the instance
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        claimView = MissionClaimView(requireContext())
        claimView.eventCallback = eventCallback
        claimView.binding.claimClose.setOnClickListener {
            onCancelClick(it)
        }
        // Tap-to-dismiss on the background is set up only in portrait; in landscape only the close
        // button closes the dialog.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            claimView.binding.root.setOnTouchListener { v, event ->
                onTouchDismiss(v, event)
            }
        }
        // Restore saved state
        savedInstanceState?.let { bundle ->
            isCancelable = true
            val text: String = bundle.getString("claimStatus") ?: return@let
            // Defaults to true when the key is absent. The ad web view is reloaded only for a
            // SUCCESS state with ads enabled.
            val enableAd: Boolean = bundle.getBoolean("enableAd", true)
            when (RakutenRewardClaimStatus.valueOf(text)) {
                RakutenRewardClaimStatus.SUCCESS -> {
                    claimView.status = RakutenRewardClaimStatus.SUCCESS
                    claimView.showPointCompleted()
                    claimView.showCloseButton()
                    claimView.enableAd = enableAd
                    claimView.unblockTouches()
                    if (enableAd) {
                        claimView.loadAdWebView()
                    }
                }

                RakutenRewardClaimStatus.FAIL -> {
                    claimView.status = RakutenRewardClaimStatus.FAIL
                    claimView.showPointFailed()
                    claimView.showCloseButton()
                }

                else -> {
                    // Nothing to restore for other states.
                }
            }
        }
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(claimView)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleanup closed recources
        if (!savingState) {
            eventCallback = null
            dismissCallback?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        savingState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateDialog when the dialog is recreated.
        outState.putString("claimStatus", claimView.status.name)
        outState.putBoolean("enableAd", claimView.enableAd)
        savingState = true
    }

    // Falls back to adding the fragment through a transaction when show fails
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    /********************************** factory ************************************/

    abstract class MissionClaimDialogFactory {
        companion object {
            fun create(callback: ((MissionClaimViewEvent) -> Unit)?,
                       closedCallback: (() -> Unit)): MissionClaimDialog {
                val dialog = MissionClaimDialog()
                dialog.setDismissCallback(closedCallback)
                dialog.assignEventCallback(callback)
                return dialog
            }
        }
    }
}
