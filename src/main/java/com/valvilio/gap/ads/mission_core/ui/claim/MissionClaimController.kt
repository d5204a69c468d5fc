/*
 * Shows the reward claim UI either as a retained dialog fragment, when the host is a
 * FragmentActivity, or as a full-screen view added over any other Activity's content. Creation
 * holds the Espresso idling resource busy and blocks dismissal until startClaim marks the flow
 * ready, allows closing and releases the resource. Status updates and teardown go through
 * findClaimView, which prefers the dialog's view over the content view. Closing reports the final
 * status to the flow listener. A user dismissal also sends the closeClaimView event and the
 * DismissByUser callback.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import androidx.core.content.ContextCompat

/**  Reward Claim controller (Dialog UI, Activity Content view UI) */
class MissionClaimController(private val activity: Activity,
                             private val missionAchievementData: MissionAchievementData,
                             private val closeCallback: ((MissionClaimViewEvent) -> Unit)?)
{
    private var flowListener: MissionClaimFlowListener? = null
    private var claimView:MissionClaimView? = null
    internal var active: Boolean = false
    private var ready:Boolean = false
    /**
     * Cleared by finishClaim before it dismisses the dialog, so ClaimClosedAction then skips
     * onUserDismiss and a close from code is not reported as a user dismissal.
     */
    private var autoCloseEnabled = true

    init {
        // Balanced by the decrement in startClaim, so tests stay blocked as busy until the claim
        // is started.
        EspressoIdlingResource.increment()
        if (activity is FragmentActivity) {
            MissionClaimDialog.MissionClaimDialogFactory.create(closeCallback, ClaimClosedAction()).apply {
                show((this@MissionClaimController.activity as FragmentActivity).supportFragmentManager, "MissionClaim")
                // Not cancelable until startClaim, so the dialog's close button and touch handlers
                // ignore taps until then.
                isCancelable = false
            }
        } else {
            claimView = MissionClaimView(activity).apply {
                activity.addContentView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                binding.root.setBackgroundColor(ContextCompat.getColor(activity, R.color.dialog_background))
                binding.root.setOnClickListener {
                    onBackgroundClick(it)
                }
                binding.claimClose.setOnClickListener {
                    onCloseClick(it)
                }
                eventCallback = closeCallback
            }
        }
        active = true
    }

    /**
     * Both content-view taps dismiss the same way: report a user dismissal, then call finishClaim,
     * which only acts once startClaim has set ready.
     */
    private fun onBackgroundClick(view: View) {
        active = false
        onUserDismiss()
        finishClaim()
    }

    private fun onCloseClick(view: View) {
        active = false
        onUserDismiss()
        finishClaim()
    }

    /**
     * Start ready the claim ui display
     */
    fun startClaim() {
        ready = true
        (activity as? FragmentActivity)?.let {
            (it.supportFragmentManager.findFragmentByTag("MissionClaim") as? MissionClaimDialog)?.let { dialogFragment ->
                dialogFragment.isCancelable = true
            }
        }
        findClaimView()?.showCloseButton()
        findClaimView()?.setTouchBlocked(false)
        EspressoIdlingResource.decrement()
    }

    fun updateStatus(status: RakutenRewardClaimStatus) {
        findClaimView()?.status = status
    }

    // - flow listener setup
    fun setFlowListener(listener: MissionClaimFlowListener?) {
        flowListener = listener
    }

    fun removeClaimView() {
        // Claim view can be inside in the dialog. No need to follow on this.
        findClaimView()?.destroy()

        // Only the content-view path has a view to detach here; the dialog's view stays inside its
        // dialog.
        val view = claimView ?: return
        if (view.parent != null && view.parent is ViewGroup) {
            active = false
            (view.parent as ViewGroup).removeView(view)
        }
    }

    fun finishClaim() {
        // Before startClaim nothing is dismissed or reported. The listener is notified here only
        // for the content view; the dialog path reports from ClaimClosedAction.
        if (ready) {
            ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MissionClaim") as? MissionClaimDialog)?.let {
                it.dialog?.let { dialog ->
                    // Cancel from listening to fragment dismiss callback.
                    autoCloseEnabled = false
                    dialog.dismiss()
                }
            }
            claimView?.let {
                flowListener?.missionClaimClosed(missionAchievementData, it.status)
            }
        }
    }

    // The dialog might already alive and we must retrieve it
    private fun findClaimView(): MissionClaimView? = ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MissionClaim") as? MissionClaimDialog)?.claimView ?: claimView

    // Send close claim view event
    private fun onUserDismiss() {
        SdkModuleApi.sendEvent(EventItem.createItem("closeClaimView"))
        closeCallback?.invoke(DismissByUser)
    }

    // Called when the dialog fragment is dismissed
    private inner class ClaimClosedAction: () -> Unit {
        /**
         * Runs from the dialog's onDismiss. If no view is found, the status falls back to NOTYET.
         */
        override fun invoke() {
            active = false
            flowListener?.let {
                val view = findClaimView()
                val status = view?.status ?: RakutenRewardClaimStatus.NOTYET
                it.missionClaimClosed(missionAchievementData, status)
            }
            if (autoCloseEnabled) {
                onUserDismiss()
            }
        }
    }
}
