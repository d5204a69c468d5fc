/*
 * Shows a full-screen dialog that cannot be cancelled, with a modal image loaded by
 * HomeModalViewModel and two buttons. Confirm sets the fragment result
 * "PROMOTE_OS_PUSH_NOTIFICATION_DIALOG" with the confirmed flag true and then dismisses. Close
 * only dismisses, so listeners receive no result. Taps and every resume are logged through the
 * host activity's galdeRaViewModel inside try/catch. A failure, including a host that is not a
 * GaldeRaActivity, is logged and never blocks the dialog.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.WariStatusBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import logging.ErrorLogger
import app.home.HomeModalViewModel

class PromoteOsPushNotificationDialog : DialogFragment() {

    /**
     * This ViewModel is scoped to this fragment, so it lives only as long as the dialog.
     */
    private val viewModel by viewModels<HomeModalViewModel>()

    private lateinit var binding: WariStatusBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_promote_os_push_notification, container, false)
        // The binding observes LiveData through the activity's lifecycle, not the fragment view's.
        binding.lifecycleOwner = requireActivity()
        binding.setViewModel(viewModel)

        binding.confirmButton.setOnClickListener {
            // Analytics errors, including a failed cast when the host is not GalderaActivity, are
            // logged and do not block the result or dismissal.
            try {
                val galderaViewModel = (requireActivity() as GaldeRaActivity).galdeRaViewModel
                galderaViewModel.apply {
                    logFirebaseActionEvent(ActionEvents.TAP_PN_PROMOTION_MODAL_ON)
                    trackClickEvent(ActionEvents.TAP_PN_PROMOTION_MODAL_ON)
                }
            } catch (tr: Throwable) {
                ErrorLogger.log(tr)
            }
            // The result is set before dismissing, so a listener registered on the parent
            // FragmentManager receives it.
            this@PromoteOsPushNotificationDialog.setFragmentResult(
                "PROMOTE_OS_PUSH_NOTIFICATION_DIALOG",
                bundleOf("PROMOTE_OS_PUSH_NOTIFICATION_DIALOG_CONFIRMED" to true)
            )
            this@PromoteOsPushNotificationDialog.dismiss()
        }

        // Close sets no fragment result. Listeners can therefore tell confirm and close apart by
        // whether a result arrives at all.
        binding.closeButton.setOnClickListener {
            try {
                val galderaViewModel = (requireActivity() as GaldeRaActivity).galdeRaViewModel
                galderaViewModel.apply {
                    logFirebaseActionEvent(ActionEvents.TAP_PN_PROMOTION_MODAL_CLOSE)
                    trackClickEvent(ActionEvents.TAP_PN_PROMOTION_MODAL_CLOSE)
                }
            } catch (tr: Throwable) {
                ErrorLogger.log(tr)
            }
            this@PromoteOsPushNotificationDialog.dismiss()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two buttons can.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A null background removes the default dialog frame, and MATCH_PARENT on both axes
            // makes the window full-screen.
            setBackgroundDrawable(null)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The modal image is reloaded on every start, including when the dialog returns to the
        // foreground.
        viewModel.loadModalImage(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the view event is logged again after each return to the
        // foreground.
        try {
            val galderaViewModel = (requireActivity() as GaldeRaActivity).galdeRaViewModel
            galderaViewModel.apply {
                logContentGroupView(
                    ContentGroupViewEventValues.PROMOTION_MODAL,
                    ViewEventValues.OS_PUSH_NOTIFICATION_PERMIT_PROMOTION
                )
                trackContentGroupView(
                    ContentGroupViewEventValues.PROMOTION_MODAL,
                    ViewEventValues.OS_PUSH_NOTIFICATION_PERMIT_PROMOTION
                )
            }
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
        }
    }
}
