/*
 * Shows one month's page of the drive log list, keeps its reward button and error panel in step
 * with that month's load result, and runs the flow that grants reward points. Loading starts in
 * dataAsync on every resume: it syncs the login session and then asks the view model to load the
 * log, whose per-offset results drive the list, flags and texts. Reward granting is a chain of
 * observers. A routeLoader emission syncs the session and loads the membership. Only a MEMBER
 * status syncs again and requests the grant, and the grant result shows a point or error dialog
 * and then reloads the list.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import galdera.drivelog.list.DriveLogListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DriveLogListContentsBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetDialog
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsParams
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsValue
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DriveLogStatus
import jp.co.valvilio.carlifeapp.data.LoginStatus
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsError
import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsResponse
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogError
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponse
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.myLannoZa.MyLannoZaMemberShip
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.driving.BackPressHandler
import logging.ErrorLogger
import app.util3.login
import app.util3.syncSession
import app.deeplink.openUrlInCustomTab
import app.deeplink.setIfChanged
import app.deeplink.showCommonDrivingDialog
import app.deeplink.showFrequentQaDialog

/**
 * 運転ログ一覧 一覧を表示するためのフラグメントクラスです。
 */
@AndroidEntryPoint
class CarDriveLogListContentsFragment : Hilt_CarDriveLogListContentsFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it and its monthOffset outlive view recreation
     * while the binding does not.
     */
    val viewModel: DriveLogListContentsViewModel by viewModels()

    /**
     * Assigned in onCreateView and read with !! afterwards, so it may only be used while a view
     * exists.
     */
    private var binding: DriveLogListContentsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DriveLogListContentsBinding.inflate(LayoutInflater.from(context), container, false)

        // getInt falls back to -1 when the key is absent, so -1 means "no position given". A
        // fragment built with newInstance(-1) therefore leaves the view model's own monthOffset
        // unchanged.
        val position = arguments?.getInt("DRIVING_LOG_POSITION", -1)
        if (position != null && position != -1) {
            viewModel.monthOffset = position
        }
        // The key is removed after its first use. When the view is created again, the monthOffset
        // held in the view model stays as it is and is not reset from the arguments.
        arguments?.remove("DRIVING_LOG_POSITION")

        // ViewModel とバインディング
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Bound into the layout as driveLogItem; its retryApiConnect reruns dataAsync, the same
        // load that onResume starts.
        binding!!.driveLogItem = object : BackPressHandler {
            override fun retryApiConnect() {
                dataAsync()
            }
        }
        // Set before any load is started from this fragment, so the view model has the app's files
        // directory before dataAsync or onResume run.
        viewModel.cacheFile = requireContext().filesDir
        binding!!.viewModel = viewModel
        // The adapter's item callback only logs analytics; both the Firebase and the Rat logger
        // get the same event and value. Statuses outside the four handled ones log nothing.
        viewModel.dialogState =
            DriveLogListAdapter { drivingLogResponseData: DrivingLogResponseData ->
                val status: DriveLogStatus =
                    DriveLogStatus.of(drivingLogResponseData.drivingDistancePointStatus)
                when (status) {
                    // The nested when maps each of the three statuses to its own ActionEventValues
                    // entry. Its else arm can only be WILL_BE_GRANTED here.
                    DriveLogStatus.CANT_CONFIRM, DriveLogStatus.CONFIRMATION, DriveLogStatus.WILL_BE_GRANTED -> {
                        val value = when (status) {
                            DriveLogStatus.CANT_CONFIRM -> ActionEventValues.CANT_CONFIRM
                            DriveLogStatus.CONFIRMATION -> ActionEventValues.CONFIRMATION
                            else -> ActionEventValues.WILL_BE_GRANTED
                        }
                        viewModel.logFirebaseActionEvent(
                            ActionEvents.TAP_DRIVE_HISTORY_ITEM,
                            CustomParams.DRIVE_JUDGEMENT_STATUS,
                            value,
                        )
                        viewModel.logRatActionEvent(
                            ActionEvents.TAP_DRIVE_HISTORY_ITEM,
                            CustomParams.DRIVE_JUDGEMENT_STATUS,
                            value,
                        )
                    }

                    // zeroPoint must be exactly true to log GRANTED_ZERO_POINT; false or null both
                    // log GRANTED.
                    DriveLogStatus.GRANTED -> {
                        viewModel.logFirebaseActionEvent(
                            ActionEvents.TAP_DRIVE_HISTORY_ITEM,
                            CustomParams.DRIVE_JUDGEMENT_STATUS,
                            if (drivingLogResponseData.zeroPoint == true)
                                ActionEventValues.GRANTED_ZERO_POINT
                            else ActionEventValues.GRANTED,
                        )
                        viewModel.logRatActionEvent(
                            ActionEvents.TAP_DRIVE_HISTORY_ITEM,
                            CustomParams.DRIVE_JUDGEMENT_STATUS,
                            if (drivingLogResponseData.zeroPoint == true)
                                ActionEventValues.GRANTED_ZERO_POINT
                            else ActionEventValues.GRANTED,
                        )
                    }

                    else -> {}
                }
            }
        // The same adapter object stored in viewModel.dialogState is the one the recycler shows.
        binding!!.driveLogRecycler.adapter = viewModel.dialogState
        // Each emission shows the rewardCount view and starts the reward chain: session sync, then
        // loadMemberShipData, whose result arrives in the observer below.
        viewModel.routeLoader.observe(viewLifecycleOwner) {
            viewModel.rewardCount.setIfChanged(View.VISIBLE)
            syncSessionDataWithRetry()
        }
        viewModel.myLannoZaMemberShip.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // The launch hiding rewardCount is queued before the cast. If errorData is null or
                // not a MemberShipError, the cast throws and the catch shows UNEXPECTED_ERROR
                // instead.
                Resource.Status.ERROR -> {
                    try {
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.rewardCount.setIfChanged(View.GONE,
                            )
                        }
                        val memberShipError =
                            resource.errorData as MemberShipError

                        memberShipError.showErrorDialog()
                    } catch (t: Throwable) {
                        MemberShipError.UNEXPECTED_ERROR.showErrorDialog()
                    }
                }

                // MemberWariStatus.of receives null when data is missing or has no status. Any
                // status other than the four named ones skips the dialogs and returns from the
                // observer before logging anything.
                Resource.Status.SUCCESS -> {
                    val status = MemberWariStatus.of(
                        (resource.data as MyLannoZaMemberShip?)?.status
                    )
                    when(status) {
                        // Only a full member goes on to request the grant, through syncSessionData
                        // and then requestDrivingGrantRewards.
                        MemberWariStatus.MEMBER -> {
                            syncSessionData()
                        }
                        MemberWariStatus.NON_MEMBER,
                        MemberWariStatus.PRE_MEMBER,
                        MemberWariStatus.SEMI_MEMBER -> {
                            // Non, pre and semi members get the membership bottom sheet for the
                            // DRIVING_LOG page instead of a grant. Any failure while showing or
                            // logging it is only logged.
                            try {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    viewModel.rewardCount.setIfChanged(View.GONE,
                                    )
                                }

                                val myLannoZaBottomSheetDialog =
                                    MyLannoZaBottomSheetDialog.MyLannoZaBottomSheetDialogBuilder()
                                        .setStatus(status.status)
                                        .setPage(MyLannoZaBottomSheetPage.DRIVING_LOG)
                                        .build()
                                myLannoZaBottomSheetDialog.show(
                                    parentFragmentManager
                                )
                                val events = ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET
                                val parameters = when(status) {
                                    MemberWariStatus.NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
                                    MemberWariStatus.PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
                                    MemberWariStatus.SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
                                    else -> null
                                }

                                // Within this branch, status is always one of the three mapped
                                // values, so the null guard does not skip logging for them.
                                if (parameters != null) {
                                    viewModel.logFirebaseViewEvent(events, parameters)
                                    viewModel.logRatViewEvent(events, parameters)
                                }
                            } catch (t: Throwable) {
                                ErrorLogger.log(t)
                            }
                            // Placed outside the try, so the reward button is reactivated even
                            // when showing the sheet failed.
                            viewModel.setRewardButtonActive(true)
                        }
                        else -> {}
                    }

                    // The member status is logged twice. First it goes out as an "other" event
                    // keyed by OtherEventsParams.MEMBER_STATUS, and then as a reward-button action
                    // event. Each goes to both loggers.
                    val statEvent = when(status) {
                        MemberWariStatus.NON_MEMBER -> OtherEvents.NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> OtherEvents.PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> OtherEvents.SEMI_MEMBER
                        MemberWariStatus.MEMBER -> OtherEvents.MEMBER
                        else -> return@observe
                    }
                    viewModel.logFirebaseOtherEvent(statEvent, OtherEventsParams.MEMBER_STATUS, when(status) {
                        MemberWariStatus.NON_MEMBER -> OtherEventsValue.NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> OtherEventsValue.PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> OtherEventsValue.SEMI_MEMBER
                        MemberWariStatus.MEMBER -> OtherEventsValue.MEMBER
                        else -> return@observe
                    })
                    viewModel.logRatOtherEvent(statEvent, OtherEventsParams.MEMBER_STATUS, when(status) {
                        MemberWariStatus.NON_MEMBER -> OtherEventsValue.NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> OtherEventsValue.PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> OtherEventsValue.SEMI_MEMBER
                        MemberWariStatus.MEMBER -> OtherEventsValue.MEMBER
                        else -> return@observe
                    })

                    val actionEvent = ActionEvents.TAP_DRIVE_MYCARWARI_REWARD_POINT_BTN
                    viewModel.logFirebaseActionEvent(actionEvent, CustomParams.MEMBER_STATUS, when(status) {
                        MemberWariStatus.NON_MEMBER -> ActionEventValues.NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> ActionEventValues.PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> ActionEventValues.SEMI_MEMBER
                        MemberWariStatus.MEMBER -> ActionEventValues.MEMBER
                        else -> return@observe
                    })
                    viewModel.logRatActionEvent(actionEvent, CustomParams.MEMBER_STATUS, when(status) {
                        MemberWariStatus.NON_MEMBER -> ActionEventValues.NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> ActionEventValues.PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> ActionEventValues.SEMI_MEMBER
                        MemberWariStatus.MEMBER -> ActionEventValues.MEMBER
                        else -> return@observe
                    })
                }

                else -> {}
            }
        }
        // Carries the result of requestDrivingGrantRewards, which is only requested from
        // syncSessionData.
        viewModel.drivingGrantRewardsResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.ERROR -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.rewardCount.setIfChanged(View.GONE,
                        )
                    }

                    // errorData is shown as its own DrivingGrantRewardsError when it has that
                    // type. A null value or any other type falls back to UNKNOWN.
                    resource.errorData?.let {
                        if (it is DrivingGrantRewardsError) {
                            it.showErrorDialog()
                        } else {
                            DrivingGrantRewardsError.UNKNOWN.showErrorDialog()
                        }
                    } ?: kotlin.run {
                        DrivingGrantRewardsError.UNKNOWN.showErrorDialog()
                    }

                    viewModel.setRewardButtonActive(true)
                }

                Resource.Status.SUCCESS -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.rewardCount.setIfChanged(View.GONE,
                        )
                    }

                    val data =
                        resource.data as DrivingGrantRewardsResponse?
                    val rewardData = data?.grantRewardsDataResult
                    // A point dialog needs an acquired total above zero. A missing response, a
                    // missing result or a zero total all show the UNKNOWN error and reactivate the
                    // button.
                    if (rewardData?.isAcquiredRewardPointTotalOverZero() == true) {
                        (resource.data as DrivingGrantRewardsResponse).grantRewardsDataResult?.let { rewards ->
                            val rewardPoint = rewards.convertAcquiredRewardPoint()
                            showPointGetDialog(rewardPoint)
                        }
                    } else {
                        DrivingGrantRewardsError.UNKNOWN.showErrorDialog()
                        viewModel.setRewardButtonActive(true)
                    }

                    // Runs on both paths, so the list and the button state are reloaded after
                    // every grant attempt. The reload then sets the button again at the
                    // setRewardButtonActive call in the SUCCESS branch below.
                    lifecycleScope.launch {
                        dataAsync()
                    }
                }

                else -> {}
            }
        }
        // Registered on parentFragmentManager, which is the same manager the dialogs here use. It
        // is removed with the view lifecycle. The null check on context skips opening the page
        // when the fragment is detached.
        parentFragmentManager.setFragmentResultListener(
            "DRIVING_FREQUENT_QA_BUTTON_CLICK",
            viewLifecycleOwner
        ) { _, _ ->
            context?.let { safeContext ->
                safeContext.openUrlInCustomTab("https://help.example/app/drive/faq/index.html")
            }
        }

        // The map holds results per month offset. Only this page's entry is read, so results for
        // other offsets change nothing here, and a missing entry falls to the empty else.
        viewModel.drivingLogResponse
            .observe(viewLifecycleOwner) { resultMap ->
                when (resultMap[viewModel.monthOffset]?.status) {

                    // While loading, rewardCount is shown, the reward button is disabled, and the
                    // loading and progress flags are cleared.
                    Resource.Status.LOADING -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.rewardCount.setIfChanged(View.VISIBLE)
                            viewModel.rewardButtonEnabled.setIfChanged(false)
                            viewModel.rewardLoadingFlag.setIfChanged(false)
                            viewModel.rewardProgressFlag.setIfChanged(false)
                        }
                    }


                    Resource.Status.SUCCESS -> {
                        // The payload is the DrivingLogResponse (DrivingLogRepository), or a Pair of
                        // the month ("yyyyMM") and it. The month goes with the rows to the detail
                        // screen, which loads that month's log; without one it is this page's month,
                        // as loadDrivingLog computes it.
                        val payload = resultMap[viewModel.monthOffset]?.data
                        // With no month in the payload, monthOffset counts back from 12. Offset 12
                        // gives the current month and offset 10 gives two months ago. Because of
                        // abs, offset 14 also gives two months ago.
                        val string = (payload as? Pair<*, *>)?.first as String?
                            ?: DateTime.now().minusMonths(Math.abs(12 - viewModel.monthOffset)).toString("yyyyMM")

                        viewModel.rewardMessage.setIfChanged(string)

                        // The rows come from the second item of the Pair, or from the payload
                        // itself when it is a bare DrivingLogResponse. Any other payload type
                        // yields null.
                        val drivingLogResponseResults =
                            ((payload as? Pair<*, *>)?.second as DrivingLogResponse? ?: payload as? DrivingLogResponse)
                                ?.drivingLogResponseResults

                        viewModel.rewardCount.setIfChanged(View.GONE)

                        // Non-empty rows enable the button and clear rewardLoadingFlag; empty or
                        // null rows disable the button and set rewardLoadingFlag.
                        if (
                            !drivingLogResponseResults?.drivingLogResponseData.isNullOrEmpty()
                        ) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                viewModel.rewardButtonEnabled.setIfChanged(true)
                                viewModel.rewardLoadingFlag.setIfChanged(false)
                                // When the results are null, return@launch leaves
                                // drivingLogResults at its previous value while the flags above
                                // still change.
                                viewModel.drivingLogResults.setIfChanged(drivingLogResponseResults ?: return@launch
                                )
                            }

                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                viewModel.rewardButtonEnabled.setIfChanged(false)
                                viewModel.rewardLoadingFlag.setIfChanged(true)
                                viewModel.drivingLogResults.setIfChanged(drivingLogResponseResults ?: return@launch
                                )
                            }
                        }
                        // Both the completed flag and the active state come from
                        // isRewardAcquirableButtonVisible, with false when there are no results.
                        // The button text becomes an empty string in that case.
                        viewModel.rewardCompletedFlag.setIfChanged(drivingLogResponseResults?.isRewardAcquirableButtonVisible() ?: false)

                        viewModel.setRewardButtonActive(drivingLogResponseResults?.isRewardAcquirableButtonVisible() ?: false)
                        //ボタンテキスト合計表示pt取得
                        viewModel.rewardText.setIfChanged(drivingLogResponseResults?.displayTotalAcquirableRewardPoints() ?: "")
                    }

                    // Error state: the button is disabled, rewardProgressFlag is set, and the
                    // completed flag is cleared.
                    Resource.Status.ERROR -> {
                        val errorData =
                            resultMap[viewModel.monthOffset]?.errorData
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.rewardCount.setIfChanged(View.GONE)
                            viewModel.rewardButtonEnabled.setIfChanged(false)
                            viewModel.rewardLoadingFlag.setIfChanged(false)
                            viewModel.rewardProgressFlag.setIfChanged(true)
                            viewModel.rewardCompletedFlag.setIfChanged(false)
                            viewModel.setRewardButtonActive(false)

                            // If errorData is null or of another type, the cast fails and is only
                            // logged. The title, description and retry-button values then keep
                            // whatever they held before.
                            runCatching {
                                errorData as DrivingLogError
                            }.onSuccess { drivingLogError ->
                                viewModel.rewardVisibleFlag.setIfChanged(drivingLogError.descriptionVisible
                                )
                                // title and message are string resource ids, resolved here with
                                // getString.
                                viewModel.rewardTitle.setIfChanged(getString(drivingLogError.title)
                                )
                                viewModel.rewardDescription.setIfChanged(getString(drivingLogError.message)
                                )
                                viewModel.retryButtonVisible.setIfChanged(drivingLogError.isRetryButton
                                )
                            }.onFailure {
                                ErrorLogger.log(it)
                            }
                        }
                    }

                    else -> {}
                }
            }

        val activity = activity
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not pile up across view recreations.
        activity?.let {
            val dispatcher = it.onBackPressedDispatcher
            dispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            // In mode 1, HomeActivity is started before the host is finished. In
                            // any other mode, or when App.instance is null, back only finishes the
                            // host activity.
                            if (App.instance?.mode == 1) {
                                startActivity(Intent(requireContext(), HomeActivity::class.java))
                            }
                            this@CarDriveLogListContentsFragment.activity?.finish()
                        } catch (t: Throwable) {
                            ErrorLogger.log(t)
                        }
                    }
                },
            )
        }
        // binding was set at the top of this method, so !! holds here.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Reloads the current month each time the fragment resumes, for example after returning
        // from login or another screen.
        dataAsync()
    }

    /**
     * このフラグメントに紐づくアクティビティと同期して非同期処理を実行します。
     */
    fun dataAsync() {
        // If the host is not a CarDriveLogListActivity, the cast throws and is only logged, and
        // the sync below still runs. A failed cast therefore does not block loading.
        try {
            // ログイン待ち状態の場合は何もしない
            if ((activity as CarDriveLogListActivity).viewModel.loginStatus.isWaitingForLogin) {
                return
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        // requireContext throws if the fragment is detached, and that exception is not caught
        // here.
        val context = requireContext()

        syncSession(
            context,
            object : IDSDKDataSource.SessionResultCallBack {
                // On a successful sync, the log for the current monthOffset is loaded, and its
                // result reaches the drivingLogResponse observer.
                override fun loginSessionDataSyncSuccess() {
                    lifecycleScope.launch {
                        viewModel.loadDrivingLog()
                    }
                }

                // Sets the host's loginStatus, the same field the early return above reads, to
                // WAITING_LOGIN_RESULT before starting login. A failure here is only logged.
                override fun loginSessionDataSyncFailed(exception: Exception) {
                    try {
                        val activity = activity as CarDriveLogListActivity
                        activity.viewModel.loginStatus = LoginStatus.WAITING_LOGIN_RESULT
                        login(activity, activity)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    }
                }
            }
        )
    }

    /**
     * Logs the dialog event first, then picks the dialog. ERROR_503, ERROR_200_1 and ERROR_200_2
     * get the common driving dialog titled with their own title. Every other error gets the FAQ
     * dialog with the shared title. In both cases the title is followed by "(errorCode)".
     */
    fun DrivingGrantRewardsError.showErrorDialog() {
        logDialogEvent(this@showErrorDialog)
        when (this) {
            DrivingGrantRewardsError.ERROR_503,
            DrivingGrantRewardsError.ERROR_200_1,
            DrivingGrantRewardsError.ERROR_200_2-> {
                parentFragmentManager.showCommonDrivingDialog(
                    "${requireContext().getString(this.title)}(${this.errorCode})",
                    this.message,
                )
            }
            else -> {
                parentFragmentManager.showFrequentQaDialog(
                    "${requireContext().getString(R.string.common_dialog_non_speed_limit_title)}" +
                            "(${this.errorCode})",
                    this.message,
                )
            }
        }
    }

    /**
     * Always the FAQ dialog with the shared title plus "(errorCode)". Failures such as a detached
     * fragment in requireContext are only logged.
     */
    fun MemberShipError.showErrorDialog() {
        try {

            parentFragmentManager.showFrequentQaDialog(
                "${requireContext().getString
                (R.string.common_dialog_non_speed_limit_title)}" +
                        "(${this.errorCode})",
                this.message,
            )
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }

    /**
     * On a sync failure, the host is cast to GaldeRaActivity to start login. Unlike dataAsync,
     * this cast is not wrapped in try.
     */
    private fun syncSessionData() {
        // Runs the sync inside lifecycleScope, and success starts requestDrivingGrantRewards in a
        // further launch. Both are tied to the fragment's lifecycle, so they stop with it.
        lifecycleScope.launch {
            syncSession(requireContext(), object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    lifecycleScope.launch {
                        viewModel.requestDrivingGrantRewards()
                    }

                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    ErrorLogger.log(exception)
                    val activity = activity as GaldeRaActivity
                    login(activity, activity)
                }
            })
        }
    }

    /**
     * Second link of the reward chain: on a successful sync it calls loadMemberShipData. A failed
     * sync is logged and login is started, with the host cast to GaldeRaActivity and no try around
     * it.
     */
    private fun syncSessionDataWithRetry() {
        lifecycleScope.launch {
            syncSession(requireContext(), object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    lifecycleScope.launch {
                        viewModel.loadMemberShipData()
                    }
                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    ErrorLogger.log(exception)
                    val activity = activity as GaldeRaActivity
                    login(activity, activity)
                }
            })
        }
    }

    /**
     * The same map goes to both loggers: the error code under DIALOG_ID and the resolved title
     * string under DIALOG_NAME.
     */
    private fun logDialogEvent(drivingGrantRewardsError: DrivingGrantRewardsError) {
        val type = MessageEvents.MS_DIALOG
        val params = mapOf(
            CustomParams.DIALOG_ID.param to drivingGrantRewardsError.errorCode,
            CustomParams.DIALOG_NAME.param to requireContext().getString(drivingGrantRewardsError.title),
        )

        viewModel.logFirebaseMessageEvent(type, params)

        viewModel.logRatMessageEvent(type, params)
    }

    /**
     * pt is the converted acquired reward total from the grant result. The dialog is shown without
     * a tag, and failures are only logged.
     */
    private fun showPointGetDialog(pt: Int) {
        try {
            // ポイントゲットダイアログを表示
            val dialog = CarDriveLogListPointGetDialog.newInstance(pt)
            dialog.show(
                parentFragmentManager,
                null
            )
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }


    companion object {
        /**
         * Stores position under the key that onCreateView reads once into monthOffset and then
         * removes.
         */
        fun newInstance(position: Int): CarDriveLogListContentsFragment {
            val fragment =
                CarDriveLogListContentsFragment()
            val args = Bundle()
            args.putInt("DRIVING_LOG_POSITION", position)
            fragment.arguments = args
            return fragment
        }
    }
}
