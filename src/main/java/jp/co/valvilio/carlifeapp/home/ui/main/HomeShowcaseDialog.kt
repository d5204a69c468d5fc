/*
 * Shows one of two full-screen showcase pages, chosen by converting the "HOME_SHOWCASE_DIALOG"
 * string argument through HomeShowcaseData.of. onCreateView inflates that page's layout and wires
 * its two image taps. onResume reports a content-group view for the same page through the hosting
 * HomeActivity. onStart makes the window transparent and full-screen and blocks cancelling, or
 * dismisses when the argument maps to neither page. Every tap records its action to both Firebase
 * and RAT through the view model and then dismisses; only the second page's taps also send the
 * Adjust showcase-completed event.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentDriveLogListContentsBinding
import app.databinding.ScrollLayoutBinding
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.homeShowcaseDialog.HomeShowcaseData
import jp.co.valvilio.carlifeapp.home.HomeActivity
import logging.ErrorLogger

/**
 * ホーム画面のshow case(紹介ページ)を表示した際に実行されるダイアログ
 */
@AndroidEntryPoint
class HomeShowcaseDialog : Hilt_HomeShowcaseDialog() {
    private val viewModel: HomeShowcaseDialogViewModel by viewModels()
    /**
     * Set in onCreateView and read in onResume; it stays null until the view has been created.
     */
    private var showcaseData: HomeShowcaseData? = null

    // Dialogの生成時に呼ばれる
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 引数をenumに変換して使用できるようにしておく
        showcaseData = HomeShowcaseData.of(arguments?.getString("HOME_SHOWCASE_DIALOG"))
        // Any other result, including null, falls back to the default DialogFragment view, and
        // onStart then dismisses the dialog.
        return when (showcaseData) {
            HomeShowcaseData.HOME_SHOWCASE_01 -> {
                // Page one: imageThird logs CLOSE and imageStatus logs NEXT, and both only
                // dismiss, so this class opens no second page itself.
                FragmentDriveLogListContentsBinding.inflate(layoutInflater, container, false).apply {
                    lifecycleOwner = this@HomeShowcaseDialog
                    imageThird.setOnClickListener { onCloseClicked(it) }
                    imageStatus.setOnClickListener { onNextClicked(it) }
                }.root
            }
            HomeShowcaseData.HOME_SHOWCASE_02 -> {
                // Page two: trailingImage logs CLOSE and badgeImage logs OK, and both also count
                // the showcase as completed.
                ScrollLayoutBinding.inflate(layoutInflater, container, false).apply {
                    lifecycleOwner = this@HomeShowcaseDialog
                    trailingImage.setOnClickListener { onCloseCompleted(it) }
                    badgeImage.setOnClickListener { onOkClicked(it) }
                }.root
            }
            else -> super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    // Dialog表示された後実行
    override fun onResume() {
        super.onResume()
        // The cast fails when the host is not a HomeActivity; the failure is logged and no view
        // event is sent.
        runCatching { activity as HomeActivity }.onSuccess { activity ->
            when (showcaseData) {
                HomeShowcaseData.HOME_SHOWCASE_01 -> {
                    activity.galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.SHOWCASE, ViewEventValues.SHOWCASE_DRIVE_PAGE1)
                    activity.galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.SHOWCASE, ViewEventValues.SHOWCASE_DRIVE_PAGE1)
                }
                HomeShowcaseData.HOME_SHOWCASE_02 -> {
                    activity.galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.SHOWCASE, ViewEventValues.SHOWCASE_DRIVE_PAGE2)
                    activity.galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.SHOWCASE, ViewEventValues.SHOWCASE_DRIVE_PAGE2)
                }
                else -> {
                    // Inside the inline onSuccess lambda, this returns from onResume itself, so an
                    // unknown page sends no view event.
                    return
                }
            }
        }.onFailure {
            ErrorLogger.instance.log(it)
            return
        }
    }

    // onCreateViewが終わった後に呼ばれる
    override fun onStart() {
        super.onStart()

        // Re-reads the argument instead of using the field, so the dismiss decision depends only
        // on the arguments.
        val showcaseData = HomeShowcaseData.of(arguments?.getString("HOME_SHOWCASE_DIALOG"))
        when (showcaseData) {
            HomeShowcaseData.HOME_SHOWCASE_01, HomeShowcaseData.HOME_SHOWCASE_02 -> {
                // Window setup is skipped when there is no dialog or window, but cancelling is
                // still disabled below.
                dialog?.window?.let { window ->
                    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // The back key and outside taps cannot close the dialog, so it closes only through
                // the image taps.
                setCancelable(false)
            }
            else -> {
                // An argument that maps to neither page closes the dialog at once.
                dismiss()
            }
        }
    }

    /**
     * Page one's close: logs CLOSE to both analytics targets and dismisses, without the completed
     * event.
     */
    private fun onCloseClicked(view: View) {
        ActionEventValues.CLOSE.let {
            viewModel.logFirebaseAction(it)
            viewModel.logRatAction(it)
        }
        dismiss()
    }

    /**
     * Logs NEXT to both targets and dismisses.
     */
    private fun onNextClicked(view: View) {
        ActionEventValues.NEXT.let {
            viewModel.logFirebaseAction(it)
            viewModel.logRatAction(it)
        }
        dismiss()
    }

    /**
     * Page two's close also counts as finishing the showcase, so the completed event is sent
     * before dismissing.
     */
    private fun onCloseCompleted(view: View) {
        ActionEventValues.CLOSE.let {
            viewModel.logFirebaseAction(it)
            viewModel.logRatAction(it)
        }
        AdjustEvents.SHOW_CASE_COMPLETED.trackEvent()
        dismiss()
    }

    /**
     * Logs OK, sends the completed event, then dismisses.
     */
    private fun onOkClicked(view: View) {
        ActionEventValues.OK.let {
            viewModel.logFirebaseAction(it)
            viewModel.logRatAction(it)
        }
        AdjustEvents.SHOW_CASE_COMPLETED.trackEvent()
        dismiss()
    }
}
