package jp.co.valvilio.carlifeapp.home.ui.main

import android.animation.AnimatorInflater
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.android.ads.runa.AdView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomeBinding
import app.driving.BackPressHandler
import app.driving.DrivingActivity
import app.home.HeaderState
import app.home.DrivingPermissionHandler
import app.home.DrivingTermsOfUseLauncher
import app.home.HomeActionListener
import home.HomeDelegate
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndError
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusDataList
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.LaunchResult
import logging.ErrorLogger
import session.syncSession
import state.ActionState
import app.deeplink.ActivityResultQueue
import app.deeplink.DriveLogFileChecker
import utils.createLocationPermissionLauncher
import utils.loadDrivingStatusDataList
import utils.saveDrivingStatusDataList
import utils.setIfChanged

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, BackPressHandler,
    DrivingTermsOfUseLauncher, HeaderState {

    private var homeDelegate: HomeDelegate? = null
    private var drivingPermissionCallback: DrivingPermissionHandler? = null
    val viewModel: HomeViewModel by viewModels()
    private val dialogHelper: ActivityResultQueue = createLocationPermissionLauncher(this)


    fun DrivingStatusError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    fun UserSummaryError.showErrorWithQaDialog() {
        showErrorWithQaDialog(errorCode, message)
    }

    fun UserSummaryError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    fun MemberShipError.showErrorWithQaDialog() {
        showErrorWithQaDialog(errorCode, message)
    }

    private fun onKujiCloseClick(binding: HomeBinding) {
        // The outer block catches failures in the animation and view model steps, so closing the
        // banner never throws out of the click handler.
        runCatching {
            // The inner block keeps a failed cast to DrivingActivity from stopping the animation.
            // Only the analytics events are skipped.
            runCatching {
                requireActivity() as DrivingActivity
            }.onSuccess {
                val events = ActionEvents.TAP_KUJI_NEWDRIVE_CLOSE_HOME
                it.galdeRaViewModel.logActionEvent(events)
                it.galdeRaViewModel.trackActionEvent(events)
            }.onFailure {
                ErrorLogger.logError(it)
            }
            // Shrink the banner toward its bottom-right corner.
            binding.kujiLayout.kujiContainer.apply {
                // The pivot must be set before the animators start, since it fixes the point the
                // scaling moves toward.
                pivotX = measuredWidth.toFloat()
                pivotY = measuredHeight.toFloat()
            }
            AnimatorInflater.loadAnimator(requireContext(), 2130837516).apply {
                setTarget(binding.kujiLayout.kujiContainer)
                start()
            }
            AnimatorInflater.loadAnimator(requireContext(), 2130837504).apply {
                setTarget(binding.kujiBackground)
                start()
            }
            // The closed flag is set before the visibility update is launched, so that update sees
            // the banner as closed.
            viewModel.setKujiNewDriveClosed(true)
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.updateKujiNewDriveVisibility()
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    private fun onDrivingPermissionResult(result: LaunchResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onDrivingPermissionGranted()
        } else {
            // Any result other than RESULT_OK, including the user backing out, clears the start
            // request, resets the button progress and cancels the pending start.
            viewModel.setDrivingStartRequested(false)
            viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
            viewModel.cancelDrivingStart()
        }
    }

    @Suppress("IgnoredReturnValue")
    private fun syncDrivingStatusList() {
        viewModel.setLocalDrivingStatus(loadDrivingStatusDataList(requireContext()))

        // Only routes other than the one being recorded whose drive log file still exists end up
        // here; they are handed to the view model as pending.
        val pendingList = LocalDrivingStatusDataList(mutableMapOf())
        val currentRouteId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "").orEmpty()
        viewModel.localDrivingStatus?.dataList?.let { dataList ->
            for ((routeId, driveStatusData) in dataList) {
                // The route currently being recorded is left out of both lists, so its entry stays
                // in the stored data untouched.
                if (currentRouteId == routeId) continue
                val driveLogFileExists = DriveLogFileChecker.exists(requireContext(), routeId.orEmpty())
                if (driveLogFileExists) {
                    pendingList.dataList[routeId] = driveStatusData
                } else {
                    // An entry whose drive log file is gone is dropped from the local map, so the
                    // save below no longer contains it.
                    viewModel.localDrivingStatus?.dataList?.remove(routeId.orEmpty())
                }
            }
        }
        // When clicks are disabled, the local status is loaded and pruned in memory only. Nothing
        // is saved, no pending list is set and no session sync starts.
        if (viewModel.clickableFlag.value == false) return
        viewModel.localDrivingStatus?.run {
            saveDrivingStatusDataList(requireContext(), this)
        }
        viewModel.setPendingDrivingStatus(pendingList)

        // The session sync runs only after the pruned list is saved and the pending list is set.
        lifecycleScope.launch {
            requireContext().syncSession(SessionDataSyncCallback(this@HomeFragment))
        }
    }


    private fun onTrackHomeAdTap() {
        runCatching {
            // activity can be null when the fragment is detached. Both a null and a
            // non-DrivingActivity host fail the cast and are only logged.
            activity as DrivingActivity
        }.onSuccess { activity ->
            val events = ActionEvents.TAP_AD_HOME
            activity.galdeRaViewModel.logFirebaseActionEvent(events)
            activity.galdeRaViewModel.trackClickEvent(events)
            activity.galdeRaViewModel.setUserProperty(FirebaseUserProperties.CT_AD,FirebaseUserPropertyValues.HOME.value)
        }.onFailure { throwable ->
            ErrorLogger.logError(throwable)
        }
    }

    private fun showAdBanners(
        runaAdBanner: AdView,
        googleAdBanner: AdManagerAdView,
    ) {
        // The listener is attached before show() so it is in place when the Runa banner reports
        // its state. The Google banner is passed along for it to use.
        runaAdBanner.setAdStateListener(BannerAdStateListener(runaAdBanner, this, googleAdBanner))

        runaAdBanner.show()
    }

    private fun DrivingEndError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    private fun onDrivingDiagnosisResponse(drivingDiagnosisStatus: DrivingDiagnosisStatus) {
        try {
            val type = drivingDiagnosisStatus
            when (type) {

                // A successful diagnosis shows no dialog.
                DrivingDiagnosisStatus.RET_OK -> {
                }

                // These three failures show the plain error dialog. Every other status shows the
                // dialog with the Q&A link.
                DrivingDiagnosisStatus.RET_NG,
                DrivingDiagnosisStatus.RET_NG_PERMISSIONS,
                DrivingDiagnosisStatus.RET_NG_UPLOAD_FAILED
                    -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showErrorDialog(type.errorCode, type.messageResource)
                    }
                }
                else -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showErrorWithQaDialog(type.errorCode, type.messageResource)
                    }
                }
            }
        } catch (throwable: Throwable) {
            ErrorLogger.logError(throwable)
        }

    }

    private fun showDrivingWeeklyPermissionDialog() {

        // Returns early while a weekly dialog is already showing, so two are never stacked.
        if (viewModel.weeklyPermissionDialog?.dialog?.isShowing == true) return
        viewModel.setWeeklyPermissionDialog(DrivingWeeklyPermissionDialog.Builder()
            .setCheckBoxMessage(
                if (GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.
                                        getAsString(requireContext(), null) == null) {
                    // With no stored show date, this is the first time the dialog appears, so it
                    // offers the seven-day opt-out. Once a date is stored, it offers the
                    // never-show option.
                    viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.SEVEN_DAYS_OFF)
                    R.string.driving_weekly_permission_dialog_checkbox_for_seven_days_message
                } else {
                    viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.NEVER_SHOW_OFF)
                    R.string.driving_weekly_permission_dialog_checkbox_for_never_show_message
                }
            )
            .build().apply {
            // The dialog cannot be dismissed by back or by an outside tap, so the user must answer
            // through its buttons.
            isCancelable = false
            })
        viewModel.weeklyPermissionDialog?.show(parentFragmentManager,"DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK")
    }

    private fun setupInitialUi() {
        lifecycleScope.launch(Dispatchers.Main) {
            setIfChanged(
                viewModel.drivingDecorationRes,
                R.drawable.driving_rakuten_galdera_background_map
            )
            setIfChanged(viewModel.drivingMessageRes, R.string.driving_auto_detection_is_on)
            // The permission request flag is raised only after the decoration and message
            // resources are set in the same main-thread block.
            viewModel.permissionRequestFlag.value = true
        }
    }
    companion object {
        fun newInstance(fromPushReminderNotification: Boolean) = HomeFragment().apply {
            arguments = Bundle().apply {
                // The flag is stored under this key as a Serializable Boolean, and it must be read
                // back under the same key.
                putSerializable("FROM_PUSH_REMINDER_NOTIFICATION", fromPushReminderNotification)
            }
        }
    }


}
