/*
 * Non-cancelable dialog that shows consent HTML in a WebView and reports a
 * RakutenRewardConsentStatus to the callback held in the companion object. ConsentDialogFactory
 * stores the HTML on the instance but the callback in that shared companion field, so creating
 * another dialog replaces the callback for any dialog still open. Agree runs provideConsent and
 * then memberInfo, while cancel finishes at once. Every path ends in finishWithStatus.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import logging.AppLogger
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.databinding.ConsentDialogBinding
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

/**
 * @suppress
 */
class UserConsentDialog : DialogFragment() {
    private lateinit var binding: ConsentDialogBinding

    /**
     * Set by ConsentDialogFactory, saved in onSaveInstanceState and restored in onCreateDialog, so
     * a recreated fragment still has the HTML.
     */
    private var htmlContent = ""

    private fun bindClickListeners() {
        binding.agreeButton.setOnClickListener(::onAgreeClicked)
        binding.cancelButton.setOnClickListener(::onCancelClicked)
    }

    private fun finishWithStatus(status: RakutenRewardConsentStatus) {
        // The callback is cleared after its first call, so a later finish reports no second
        // status; the SDK consent update and the dismissal still run each time.
        completionCallback?.invoke(status)
        completionCallback = null
        RewardSDKModule.updateSDKConsent()
        dialog?.dismiss()
    }

    private fun fetchMemberInfo() {
        // Reached only after consent succeeds: a member info success gives CONSENT_PROVIDED, and a
        // failure still counts as consent given, but with the session restart failed.
        RakutenReward.memberInfo({
            finishWithStatus(RakutenRewardConsentStatus.CONSENT_PROVIDED)
        }, {
            finishWithStatus(RakutenRewardConsentStatus.CONSENT_PROVIDED_RESTART_SESSION_FAILED)
        })
    }

    private fun onAgreeClicked(view: View) {
        AppLogger.log(CAT, "User tapped on agree.")
        SdkModuleApi.sendEvent(EventItem.createItem("acceptConsent"))

        // Disabling both buttons while the requests run keeps a second tap from starting another
        // flow or cancelling partway through.
        binding.progressBar.visibility = View.VISIBLE
        binding.agreeButton.isEnabled = false
        binding.cancelButton.isEnabled = false

        RakutenReward.provideConsent(successCallback = {
            AppLogger.log(CAT, "Consent provided, start session")
            fetchMemberInfo()
        }, failureCallback = {
            finishWithStatus(RakutenRewardConsentStatus.CONSENT_FAILED)
        })
    }

    private fun onCancelClicked(view: View) {
        AppLogger.log(CAT, "User cancel consent.")
        SdkModuleApi.sendEvent(EventItem.createItem("cancelConsent"))
        finishWithStatus(RakutenRewardConsentStatus.CONSENT_NOT_PROVIDED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            htmlContent = it.getString(EXTRA_HTML_CONTENT, "")
        }

        binding = ConsentDialogBinding.inflate(LayoutInflater.from(requireContext()))

        bindClickListeners()

        with(binding.webView) {
            settings.javaScriptEnabled = true
            loadData(htmlContent, "text/html; charset=utf-8", "UTF-8")
            webViewClient = ConsentWebViewClient(this@UserConsentDialog)
        }

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.rootView)

        // With cancel off, back presses and outside taps do not close the dialog, so only the
        // agree and cancel paths end it.
        isCancelable = false
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_HTML_CONTENT, htmlContent)
    }

    /**
     * Adds the dialog through a transaction when it cannot be shown directly.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag).commitAllowingStateLoss()
        }
    }

    object ConsentDialogFactory {
        fun create(completionCallback: ((RakutenRewardConsentStatus) -> Unit)?, htmlContent: String): UserConsentDialog {
            val dialog = UserConsentDialog()
            dialog.htmlContent = htmlContent
            setCallback(completionCallback)
            return dialog
        }
    }

    companion object {
        var completionCallback: ((RakutenRewardConsentStatus) -> Unit)? = null
        fun setCallback(callback: ((RakutenRewardConsentStatus) -> Unit)?) {
            completionCallback = callback
        }
    }
}

private const val EXTRA_HTML_CONTENT = "html-content"

private const val CAT = "UserConsentDialog"
