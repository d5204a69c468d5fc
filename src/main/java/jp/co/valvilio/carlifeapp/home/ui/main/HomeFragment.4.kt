package jp.co.valvilio.carlifeapp.home.ui.main

import Qb.ActionState
import Ra.BackPressHandler
import Ra.GalderaActivity
import Rb.BannerState
import Sa.DriveLog
import Sa.isMyLannoZaStatusBarVisible
import Va.DrivingHelper
import Va.getDriveLog
import Va.openWebBrowser
import Va.removeDriveLog
import Va.saveLocalDrivingStatus
import Va.setDriveLog
import Va.setIfChanged
import Va.showAlertDialog
import Va.uploadDrivingData
import Vd.ErrorLogger
import Ya.AuthManager
import Ya.RemoteLogger
import Ya.getUserName
import Ya.startLogin
import android.animation.AnimatorInflater
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.HomeBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.RatEvents
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusError
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndError
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.RouteIdStatus
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDError
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDResponse
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.ConsecutiveStatusType
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexActivity
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetPage
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.home.HeaderState
import app.home.HomeActionListener
import app.home.HomeAdBannerAdapter
import app.home.HomeBottomAdapter
import app.home.HomeBottomContentsItem
import app.home.LuckyLotteryPresenter
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, BackPressHandler,
    HeaderState, DriveLog {

    companion object {
        private const val FROM_PUSH_REMINDER_NOTIFICATION = "FROM_PUSH_REMINDER_NOTIFICATION"

        fun newInstance(fromPushReminderNotification: Boolean) = HomeFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(FROM_PUSH_REMINDER_NOTIFICATION, fromPushReminderNotification)
            arguments = bundle
        }
    }

    val viewModel: HomeViewModel by viewModels()
    private lateinit var luckyLotteryPresenter: LuckyLotteryPresenter
    private val drivingHelper = DrivingHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created from the activity's inflater rather than the one passed in, and
        // is not attached to the container; the fragment framework adds the returned root itself.
        val binding = HomeBinding.inflate(LayoutInflater.from(activity), container, false)
        binding.viewModel = viewModel
        // Check when event is triggered from push reminder notification
        viewModel.setDrivingFromPushReminderNotification(
            arguments?.getBoolean(
                FROM_PUSH_REMINDER_NOTIFICATION
            ) ?: false
        )
        // The flag is dropped after being copied into the view model, so recreating the view from
        // the same arguments does not replay the push-reminder driving flow.
        arguments?.remove(FROM_PUSH_REMINDER_NOTIFICATION)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.homeActionListener = this
        binding.tabState = this
        binding.cardState = this
        binding.headerState = this
        // The status bar visibility is read from stored settings each time the view is created, so
        // a close made in an earlier session keeps the bar hidden.
        viewModel.myLannoZaStatusBarVisible().setIfChanged(isMyLannoZaStatusBarVisible(requireContext()))

        binding.listState = object : BannerState {
            override fun onCloseButtonTap() {
                // Closing the bar records a fixed version string; the stored value is what the
                // visibility check reads back later.
                GalderaSharedPreferences.MY_CAR_WARI_MEMBER_STATUS_CLOSE_BTN_CLICKED_VERSION
                    .putAsString(requireContext(), "3.2.6")
                viewModel.myLannoZaStatusBarVisible().setIfChanged(false)
            }

            override fun onBodyTap(myLannoZaId: String) {
                // Showing the bottom sheet can throw when the fragment manager is in a state that
                // refuses transactions; the failure is logged and no view event is sent.
                runCatching {
                    val memberStatus = viewModel.memberWariStatus().value
                    val bottomSheet = MyLannoZaBottomSheetDialog.Builder()
                        .setMemberWariStatus(memberStatus?.status)
                        .setPage(MyLannoZaBottomSheetPage.HOME)
                        .build()
                    bottomSheet.show(parentFragmentManager)
                }.onFailure {
                    ErrorLogger.log(it)
                }.onSuccess {
                    // Both analytics calls use the status as read after the sheet is shown; an
                    // unknown or null status returns from onBodyTap without logging either event.
                    viewModel.logViewEvent(
                        ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET,
                        when (viewModel.memberWariStatus().value) {
                            MemberWariStatus.NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
                            MemberWariStatus.PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
                            MemberWariStatus.SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
                            MemberWariStatus.MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER
                            else -> return
                        },
                    )
                    viewModel.sendRatViewEvent(ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET, when (viewModel.memberWariStatus().value) {
                        MemberWariStatus.NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
                        MemberWariStatus.MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER
                        else -> { return }
                    })
                }
            }
        }

        binding.footerState = object : LuckyLotteryPresenter {

            // These live values start with defaults so the footer can render before any membership
            // or user summary result arrives.
            private val _keyState = MutableLiveData("")
            private val _ramenImage = MutableLiveData(R.drawable.lucky_lottery_image)
            private val _ramenImageColor = MutableLiveData(R.color.home_earn_points_ramen_img_button_color)
            // Initial state is built from zero drives, no tickets for today or yesterday, and a
            // non-member status.
            private val _luckyLotteryStatusType = MutableLiveData(HomeLuckyLotteryStatusType.of(UserSummaryStatus(0, false, false), MemberWariStatus.NON_MEMBER))

            override fun luckyLotteryStatusType() = _luckyLotteryStatusType

            override fun onLotteryLotClick(homeLuckyLotteryStatusType: HomeLuckyLotteryStatusType, numberOfTapBtn: Int) {
                // Taps on a lot that is not clickable for the current status are ignored entirely,
                // including analytics.
                if (homeLuckyLotteryStatusType.isClickableLuckyLotteryLot(numberOfTapBtn)) {
                    val lotteryUrl = homeLuckyLotteryStatusType.getLotteryUrl(numberOfTapBtn)

                    // The tap is logged before the URL is checked, so a tap with a missing URL is
                    // still recorded.
                    viewModel.logActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, lotteryUrl)
                    viewModel.sendRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, lotteryUrl, RatEventTypeValues.CLICK)
                    // A null or empty lottery URL shows a data error dialog instead of opening a
                    // browser.
                    if (!lotteryUrl.isNullOrEmpty()) {
                        if (homeLuckyLotteryStatusType.memberShipStatus == MemberWariStatus.MEMBER) {
                            // Which lot of the day was tapped
                            val lotteryLabel = when (numberOfTapBtn) {
                                1 -> ActionEventValues.LOTTERY_1ST.value
                                2 -> ActionEventValues.LOTTERY_2ND.value
                                3 -> ActionEventValues.LOTTERY_3RD.value
                                4 -> ActionEventValues.LOTTERY_LAST.value
                                else -> null
                            }
                            lotteryLabel?.let {
                                viewModel.logActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_TODAY_KUJI_HOME, CustomParams.OPERATION_TYPE, it)
                                viewModel.sendRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_TODAY_KUJI_HOME, CustomParams.OPERATION_TYPE, it, RatEventTypeValues.CLICK)
                            }
                        }

                        requireContext().openWebBrowser(lotteryUrl)

                        // After opening a lot as a member, the lottery panel is collapsed back to
                        // its entry button so returning to the screen shows the closed state.
                        if (homeLuckyLotteryStatusType.memberShipStatus == MemberWariStatus.MEMBER) {
                            // postValue is used, so the opened flag changes after the current
                            // frame while the alpha changes apply at once.
                            viewModel.luckyLotteryOpened().postValue(false)
                            binding.luckyLotteryLayout.luckyLotteryContainer.alpha = 0F
                            viewModel.setLuckyLotteryButtonEnabled(true)
                            binding.luckyLotteryEntry.alpha = 1F
                        }
                    } else {
                        val dialogMessage = getString(R.string.ramen_lot_data_error_msg)
                        val dialogTitle = R.string.ramen_lot_data_error_title
                        showErrorCodeQaDialog(dialogMessage, dialogTitle)
                    }
                }
            }

            override fun statusImage() = _ramenImage
            override fun statusTextColor() = _ramenImageColor
            override fun periodText() = _keyState
            override fun onLotteryRuleClick() {
                viewModel.logActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, "https://guide.example/app/guide/lotteryrule/")
                viewModel.sendRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, "https://guide.example/app/guide/lotteryrule/", RatEventTypeValues.CLICK)
                requireContext().openWebBrowser("https://guide.example/app/guide/lotteryrule/")
            }
        }.also { luckyLotteryPresenter = it }

        // Each request below marks its task in the view model's completed-task list; loading ends
        // and the refresh finishes only once every task is done, after which the list is reset.
        viewModel.consecutiveStatus().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // COMPLETE only reports request completion and does not touch the task list.
                Resource.Status.COMPLETE -> viewModel.onRequestComplete()
                Resource.Status.SUCCESS -> {
                    (resource.data as ConsecutiveStatusResponse?)?.consecutiveStatus?.consecutiveDrivingWeeks?.let { week ->
                        if (!viewModel.isConsecutiveWeekLogged(week.toInt())) {
                            viewModel.setConsecutiveWeekLogged(week.toInt())

                            // Only weeks 1 to 5 send milestone events; other week counts are
                            // recorded but log nothing.
                            when (week.toInt()) {
                                1 -> {
                                    viewModel.logOtherEvent(
                                        OtherEvents.SHOW_IAM_FIRST_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FIRST_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FIRST_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_1ST_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                2 -> {
                                    viewModel.logOtherEvent(
                                        OtherEvents.SHOW_IAM_SECOND_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.SECOND_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_SECOND_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_2ND_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                3 -> {
                                    viewModel.logOtherEvent(
                                        OtherEvents.SHOW_IAM_THIRD_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.THIRD_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_THIRD_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_3RD_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                4 -> {
                                    viewModel.logOtherEvent(
                                        OtherEvents.SHOW_IAM_FOURTH_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FOURTH_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FOURTH_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_4TH_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                5 -> {
                                    viewModel.logOtherEvent(
                                        OtherEvents.SHOW_IAM_FIFTH_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FIFTH_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FIFTH_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_5TH_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                            }
                        }
                    }

                    val consecutiveStatusType = (resource.data as ConsecutiveStatusResponse?)?.consecutiveStatusType
                    // A DEFAULT status type returns before marking the task complete, so the
                    // refresh waits on a later emission for this task.
                    if (consecutiveStatusType == ConsecutiveStatusType.DEFAULT) {
                        return@observe
                    }
                    viewModel.completedTasks().add(HomeCompleteTask.CONSECUTIVE_STATUS)
                    if (viewModel.isAllTasksCompleted()) {
                        viewModel.setCompletedTasks(mutableListOf())
                        viewModel.finishRefresh()
                        viewModel.loading().postValue(false)
                        showDrivingStatusToast()
                    }
                }
                Resource.Status.ERROR -> {
                    val error = resource.errorData
                    // Error text is shown only for a ConsecutiveStatusError; any other error still
                    // counts the task as complete.
                    if (error is ConsecutiveStatusError) {
                        viewModel.consecutiveErrorTitle().postValue(getString(error.title))
                        viewModel.consecutiveErrorMessage().postValue(getString(error.message))
                        viewModel.consecutiveErrorDescriptionVisible().postValue(error.descriptionVisible())
                        viewModel.consecutiveRetryButtonVisible().postValue(error.retryButtonVisible())
                    }
                    viewModel.completedTasks().add(HomeCompleteTask.CONSECUTIVE_STATUS)
                    if (viewModel.isAllTasksCompleted()) {
                        viewModel.setCompletedTasks(mutableListOf())
                        viewModel.finishRefresh()
                        viewModel.loading().postValue(false)
                        // Marking the error as shown also triggers a layout refresh through the
                        // errorShown observer.
                        viewModel.errorShown().postValue(true)
                        showDrivingStatusToast()
                    }
                }
                else -> {}
            }
        }

        viewModel.driveLogUploadResult().observe(viewLifecycleOwner) { event ->
            if (event.status == Resource.Status.SUCCESS) {
                // Any failure while updating the stored drive logs is logged and does not affect
                // the screen.
                try {
                    // On a successful upload the entry for that IMEI is removed from the stored
                    // list and its own log is deleted, so it is not uploaded again.
                    event.data?.let { imei ->
                        val driveLogResponse = requireContext().getDriveLog()
                        driveLogResponse.dataList.remove(imei)
                        requireContext().setDriveLog(driveLogResponse)
                        requireContext().removeDriveLog(imei)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
            }
        }

        binding.recyclerViewFeatures.adapter = viewModel.featureAdapter()
        viewModel.setShopAdapter(HomeBottomAdapter(this))
        viewModel.shopAdapter()?.setItems(
            mutableListOf(
                HomeBottomContentsItem(
                    R.string.oil_shop,
                    R.drawable.ic_gas_station,
                    Page.SHOP_SEARCH,
                    ShopType.GASOLINE
                ),
                HomeBottomContentsItem(
                    R.string.carwash_shop,
                    R.drawable.carwash_shop,
                    Page.SHOP_SEARCH,
                    ShopType.WASH
                ),
                HomeBottomContentsItem(
                    R.string.inspection_shop,
                    R.drawable.ic_car_repair_small,
                    Page.SHOP_SEARCH,
                    ShopType.INSPECTION
                ),
                HomeBottomContentsItem(
                    R.string.new_car,
                    R.drawable.ic_drive,
                    Page.NEW_CAR
                ),
                HomeBottomContentsItem(
                    R.string.sell_car,
                    R.drawable.ic_used_car,
                    Page.SELL_CAR
                ),
                HomeBottomContentsItem(
                    R.string.used_car,
                    R.drawable.ic_car_repair,
                    Page.USED_CAR
                ),
                HomeBottomContentsItem(
                    R.string.replace_tire,
                    R.drawable.ic_tire,
                    Page.REPLACE_TIRE
                ),
                HomeBottomContentsItem(
                    R.string.car_repair,
                    R.drawable.ic_car_repair_shop,
                    Page.CAR_REPAIR
                ),
                HomeBottomContentsItem(
                    R.string.maintenance_management_service,
                    R.drawable.ic_car_manual,
                    Page.MAINTENANCE_MANAGEMENT
                ),
                HomeBottomContentsItem(
                    R.string.restaurant_shop,
                    R.drawable.ic_restaurant,
                    Page.SHOP_SEARCH,
                    ShopType.RESTAURANT
                )
            )
        )
        binding.bottomList.adapter = viewModel.shopAdapter()

        viewModel.setServiceAdapter(HomeBottomAdapter(this))
        viewModel.serviceAdapter()?.setItems(
            mutableListOf(
                HomeBottomContentsItem(
                    R.string.home_drive_history,
                    R.drawable.drivelog,
                    Page.DRIVING_LOG
                ),
                HomeBottomContentsItem(
                    R.string.home_mypage_title,
                    R.drawable.ic_split_home_ic_my_page,
                    Page.MY_PAGE
                ),
                HomeBottomContentsItem(
                    R.string.campaign,
                    R.drawable.ic_note,
                    Page.CAMPAIGN
                ),
                HomeBottomContentsItem(
                    R.string.reward_mission_title,
                    R.drawable.ic_mission_2,
                    Page.POINT_MISSION
                )
            )
        )
        binding.couponList.let { recyclerView ->
            recyclerView.layoutManager = object : GridLayoutManager(requireContext(), 4) {
                override fun canScrollVertically() = false
            }
            recyclerView.adapter = viewModel.serviceAdapter()
        }

        // A failed ad banner load refreshes the layout on the main thread so the empty banner
        // space can be adjusted.
        viewModel.setAdBannerAdapter(HomeAdBannerAdapter(object : HomeAdBannerErrorListener {
            override fun onHomeAdBannerLoadFailed() {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.refreshLayout()
                }
            }
        }) {
            viewModel.logActionEvent(ActionEvents.TAP_CAMPAIGN_HOME_ITEM, CustomParams.URL, it)
            viewModel.setUserProperty(
                FirebaseUserProperties.CT_CAMPAIGN,
                FirebaseUserPropertyValues.HOME_CAMPAIGN.value
            )
            viewModel.sendRatActionEvent(ActionEvents.TAP_CAMPAIGN_HOME_ITEM, CustomParams.URL, it, RatEventTypeValues.CLICK)
        })
        binding.dialogBannerView.adapter = viewModel.adBannerAdapter()

        viewModel.guideClickEvent().observe(viewLifecycleOwner) {
            startActivity(Intent(activity, WebViewActivity::class.java).apply {
                putExtra(
                    IntentParameterTag.WEB_VIEW_URL.toString(),
                    "https://guide.example/app/guide/index.html"
                )
            })
        }

        viewModel.vallaNexClickEvent().observe(viewLifecycleOwner) {
            startActivity(Intent(activity, VallaNexActivity::class.java))
        }

        // Opening the lottery disables the entry button first; if anything in the animation setup
        // throws, the button is enabled again so the user is not left stuck.
        viewModel.luckyLotteryClickEvent().observe(viewLifecycleOwner) {
            runCatching {
                viewModel.luckyLotteryOpened().setIfChanged(true)
                (binding.luckyLotteryLayout.luckyLotteryContainer).apply {
                    viewModel.setLuckyLotteryButtonEnabled(false)
                    visibility = View.VISIBLE

                    // The pivot is set to the container's bottom-right corner before the slide
                    // animations start; closing uses the top-left corner instead.
                    pivotX = measuredWidth.toFloat()
                    pivotY = measuredHeight.toFloat()
                    AnimatorInflater.loadAnimator(
                        requireContext(),
                        R.animator.slide_out_right
                    ).apply {
                        setTarget(binding.luckyLotteryEntry)
                        start()
                    }
                    AnimatorInflater.loadAnimator(
                        requireContext(),
                        R.animator.slide_in_right
                    ).apply {
                        setTarget(binding.luckyLotteryLayout.luckyLotteryContainer)
                        start()
                    }
                    // The view event is sent only when the host is a GalderaActivity; any other
                    // host logs the cast failure and skips analytics.
                    runCatching {
                        requireActivity() as GalderaActivity
                    }.onSuccess { galderaActivity ->
                        galderaActivity.galdeRaViewModel().logViewEvent(
                            ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                            ViewEventValues.DRIVE_NEW_LOTTERY
                        )
                        galderaActivity.galdeRaViewModel().sendRatViewEvent(
                            ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                            ViewEventValues.DRIVE_NEW_LOTTERY
                        )
                    }.onFailure {
                        ErrorLogger.log(it)
                    }
                }
            }.onFailure {
                viewModel.setLuckyLotteryButtonEnabled(true)
                ErrorLogger.log(it)
            }
        }

        binding.luckyLotteryLayout.luckyLotteryCloseButton.setOnClickListener {
            (binding.luckyLotteryLayout.luckyLotteryContainer).apply {
                // Closing re-enables the entry button before the animations swap the panel out and
                // the entry back in.
                viewModel.setLuckyLotteryButtonEnabled(true)

                pivotX = 0F
                pivotY = 0F
                AnimatorInflater.loadAnimator(
                    requireContext(),
                    R.animator.slide_out_right
                ).apply {
                    setTarget(binding.luckyLotteryLayout.luckyLotteryContainer)
                    start()
                }
                AnimatorInflater.loadAnimator(
                    requireContext(),
                    R.animator.slide_in_right
                ).apply {
                    setTarget(binding.luckyLotteryEntry)
                    start()
                }
            }
        }

        viewModel.myLannoZaClickEvent().observe(viewLifecycleOwner) {
            // Nothing opens when the membership status is unknown or has no URL.
            viewModel.memberWariStatus().value?.myLannoZaUrl()?.let { url ->
                requireContext().openWebBrowser(url)
            }
        }

        viewModel.myPageClickEvent().observe(viewLifecycleOwner) {
            startActivity(Intent(activity, MyPageActivity::class.java))
        }

        viewModel.loginClickEvent().observe(viewLifecycleOwner) {
            runCatching {
                // Login is started only from a HomeActivity host; in any other host the cast fails
                // and the tap only logs an error.
                activity as HomeActivity
            }.onSuccess { homeActivity ->
                homeActivity.galdeRaViewModel().logActionEvent(ActionEvents.TAP_LOGIN_BTN)
                homeActivity.galdeRaViewModel().sendRatActionEvent(ActionEvents.TAP_LOGIN_BTN)
                homeActivity.galdeRaViewModel().setLoginIndicatorStatus(GalderaLoginIndicatorStatus.INDICATOR_ON)
                startLogin(homeActivity, homeActivity)
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        // A logged-out state clears the user, membership flag, user data and lottery before the
        // common layout refresh.
        viewModel.loginState().observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    viewModel.userName().setIfChanged(
                        AuthManager.currentSession()
                            ?.idToken()
                            ?.let { token -> getUserName(token) } ?: ""
                    )
                }
                else -> {
                    viewModel.setLoginUser(null)
                    viewModel.userName().setIfChanged("")
                    viewModel.memberShipLoaded().setIfChanged(false)
                    viewModel.clearUserData()
                    viewModel.hideLuckyLottery()
                }
            }
            viewModel.refreshLayout()
        }

        viewModel.errorShown().observe(viewLifecycleOwner) {
            viewModel.refreshLayout()
        }

        viewModel.homeAnnouncement().observe(viewLifecycleOwner) {
            it?.let { item ->
                val isDisplayedAnnouncementPreviously =
                    item.isAnnouncementDisplayed
                viewModel.announcementVisible().postValue(
                    viewModel.shouldShowAnnouncement(
                        isDisplayedAnnouncementPreviously,
                        GalderaSharedPreferences.READ_HOME_ANNOUNCEMENT_VERSION.getAsInt(requireContext(), -1),
                        item.id ?: -1
                    )
                )
            }
        }

        viewModel.serviceListClickEvent().observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                issueRouteIdDataAsync()
            }
        }

        // Empty observers keep these live values active so their sources run and their values stay
        // current for other readers.
        viewModel.drivingStatus().observe(viewLifecycleOwner) { }
        viewModel.currentDrivingInfo().observe(viewLifecycleOwner) { }

        setupAdBanner(binding.homeRunaAdBanner, binding.homeGoogleAdBanner)
        setupAdBanner(binding.homeRunaAdBanner02, binding.homeGoogleAdBanner02)
        setupAdBanner(binding.homeRunaAdBanner03, binding.homeGoogleAdBanner03)

        setFragmentResultListener("CONFIRM_TO_DRIVING_MAP") { _, _ ->
            onConfirmToDrivingMap()
        }

        // When the agree result arrives, the stored dialog choice decides whether the weekly
        // dialog status is upgraded before a route ID is requested.
        setFragmentResultListener("DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK") { _, _ ->
            when (viewModel.weeklyDialogStatus()) {
                HomeWeeklyDialogStatus.SEVEN_DAYS_OFF -> {
                    val date = GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE
                        .getAsString(requireContext(), null)
                    // The stored date is compared with the start of today as a string, so it
                    // matches only when saved the same day in the same format.
                    if (date == DateTime.now().withTimeAtStartOfDay().toString()) {
                        viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.SEVEN_DAYS_ON)
                    }
                }
                HomeWeeklyDialogStatus.NEVER_SHOW_OFF -> {
                    val version =
                        GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.getAsString(
                            requireContext(),
                            null
                        )
                    // Any stored never-show version, whatever its value, switches the status to
                    // NEVER_SHOW_ON.
                    if (version != null) {
                        viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.NEVER_SHOW_ON)
                    }
                }
                else -> {}
            }
            issueRouteIdDataAsync()
        }

        // Cancelling ends the push-reminder flow and resets the driving button without requesting
        // a route ID.
        setFragmentResultListener("DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK") { _, _ ->
            viewModel.setDrivingFromPushReminderNotification(false)
            viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
            viewModel.refreshDrivingButton()
        }

        viewModel.issueRouteIdResult()
            .observe(
                viewLifecycleOwner
            ) { resource: Resource<IssueRouteIDResponse> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        when (val apiStatus = DrivingAppApiStatus.of(resource.data?.status)) {
                            DrivingAppApiStatus.SUCCESS, DrivingAppApiStatus.HAS_VALID_ROUTE_ID -> {
                                val currentDriveData = currentDrivingData()
                                // The start time is applied only when the response carries one.
                                resource.data?.issueRouteIDData?.startTime?.let {
                                    currentDriveData.setDrivingStartTime(it)
                                    viewModel.updateCurrentDrivingData(currentDriveData)
                                }

                                // The route ID is written, then read back and compared below, so a
                                // failed or null write is caught before driving starts.
                                GalderaSharedPreferences.DRIVING_ROUTE_ID
                                    .putAsString(requireContext(), resource.data?.issueRouteIDData?.routeId)
                                requireActivity().saveLocalDrivingStatus(
                                    resource.data?.issueRouteIDData?.routeId,
                                    resource.data?.issueRouteIDData?.startTime,
                                    null,
                                    null,
                                    LocalDrivingStatus.START
                                )

                                val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                                // A route ID that did not persist stops the start flow with an
                                // unknown error.
                                if (routeId == null) {
                                    viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                                    viewModel.refreshDrivingButton()
                                    viewModel.loading().postValue(false)
                                    IssueRouteIDError.UNKNOWN.run { showErrorCodeDialog(errorCode, message) }
                                } else if (routeId == resource.data?.issueRouteIDData?.routeId) {
                                    // The saved route ID matches the issued one, so driving can start
                                    viewModel.startDriving(requireContext(), routeId) {
                                        viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                                    }
                                } else {
                                    // A stored route ID that differs from the issued one is
                                    // removed and treated as an unknown error.
                                    viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                                    viewModel.refreshDrivingButton()
                                    viewModel.loading().postValue(false)
                                    GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
                                    IssueRouteIDError.UNKNOWN.run { showErrorCodeDialog(errorCode, message) }
                                }
                            }
                            else -> {
                                // Statuses without a mapped route ID error still reset the driving
                                // button below, just without a dialog.
                                if (apiStatus.containsIssueRouteIdError()) {
                                    viewModel.loading().postValue(false)
                                    val error = apiStatus.issueRouteIdError()
                                    when (error) {
                                        IssueRouteIDError.ERROR_503 ->
                                            IssueRouteIDError.ERROR_503.run { showErrorCodeDialog(errorCode, message) }
                                        IssueRouteIDError.DRIVING_FINISHED -> {
                                            // When driving was opened from the reminder, the
                                            // limited announcement replaces the finished-driving
                                            // dialog, and the reminder flag is cleared so it shows
                                            // once.
                                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                                viewModel.setDrivingFromPushReminderNotification(false)
                                                viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                                viewModel.logActionEventValue(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_LIMITED_ANNOUNCEMENT)
                                                viewModel.sendRatActionEventValue(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_LIMITED_ANNOUNCEMENT)
                                                showDrivingLimitedAnnouncement()
                                            } else {
                                                runCatching {
                                                    parentFragmentManager.showAlertDialog(
                                                        error.message,
                                                        R.string.driving_finished_error_dialog_message
                                                    )
                                                }.onFailure {
                                                    ErrorLogger.log(it)
                                                }
                                            }
                                        }
                                        else -> error.run {
                                            showErrorCodeQaDialog(errorCode, message)
                                        }
                                    }
                                }
                                viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                                viewModel.refreshDrivingButton()
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        viewModel.loading().postValue(false)
                        viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                        // In the reminder flow the driving button is refreshed only once all tasks
                        // are done; otherwise it is refreshed right away.
                        if (viewModel.isDrivingFromPushReminderNotification()) {
                            viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                            if (viewModel.isAllTasksCompleted()) {
                                viewModel.refreshDrivingButton()
                            }
                        } else {
                            viewModel.refreshDrivingButton()
                        }

                        resource.errorData?.run {
                            // Only IssueRouteIDError values show a dialog; a 503 gets the plain
                            // error-code dialog and all others the version with support guidance.
                            if (this is IssueRouteIDError) {
                                when (this) {
                                    IssueRouteIDError.ERROR_503 -> this.run { showErrorCodeDialog(errorCode, message) }
                                    else -> this.run { showErrorCodeQaDialog(errorCode, message) }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

        viewModel.drivingStartResult().observe(viewLifecycleOwner) { }

        viewModel.drivingEndResult().observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    when (DrivingAppApiStatus.of(it.data?.status)) {
                        // A drive the server reports as already finished is handled the same as a
                        // successful end.
                        DrivingAppApiStatus.SUCCESS, DrivingAppApiStatus.ALREADY_FINISHED -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                viewModel.refreshDrivingButton()
                            }

                            // The start and end times are applied separately, and each updates the
                            // stored data only when the response carries it.
                            val currentDriveData = currentDrivingData()
                            it.data?.drivingEndData?.startTime?.let { startTime ->
                                currentDriveData.setDrivingStartTime(startTime)
                                viewModel.updateCurrentDrivingData(currentDriveData)
                            }

                            it.data?.drivingEndData?.endTime?.let { endTime ->
                                currentDriveData.setDrivingEndTime(endTime)
                                viewModel.updateCurrentDrivingData(currentDriveData)
                            }
                            RemoteLogger.log(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            // An absent route ID is passed as an empty string; the layout
                            // refreshes when the upload callback runs.
                            requireContext().uploadDrivingData(currentDriveData.routeId ?: "") {
                                viewModel.refreshLayout()
                            }
                            onDrivingEnded()
                            // The status and stored route ID are cleared after the end handling so
                            // a later status check does not resume this drive.
                            viewModel.setDrivingStatus(DrivingStatus.NOT_DRIVING)
                            GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
                            RemoteLogger.log(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                            // The reminder flow finishes through its own handler; otherwise the
                            // refresh completes only when all tasks are done.
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                finishPushReminderDriving()
                            } else if (viewModel.isAllTasksCompleted()) {
                                viewModel.setCompletedTasks(mutableListOf())
                                viewModel.finishRefresh()
                                viewModel.refreshDrivingButton()
                                viewModel.loading().setIfChanged(false)
                            }
                            RemoteLogger.log(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            showDrivingStatusToast()
                        }
                        // A missing route ID on an otherwise successful response is shown as a
                        // driving end error; other statuses are ignored.
                        DrivingAppApiStatus.ROUTE_ID_NOT_FOUND -> DrivingEndError.ROUTE_ID_NOT_FOUND.showDrivingEndError()
                        else -> Unit
                    }
                }
                Resource.Status.ERROR -> {
                    // On error this task is marked done, and in the reminder flow the route ID
                    // task too, since no route ID will be issued.
                    viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                    if (viewModel.isDrivingFromPushReminderNotification()) {
                        viewModel.setDrivingFromPushReminderNotification(false)
                        viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                    }

                    viewModel.setDrivingStatusError(true)
                    it.errorData?.run {
                        if (this is DrivingEndError) {
                            when {
                                // A missing route ID and a 503 show the plain error-code dialog;
                                // other driving end errors show the version with support guidance.
                                this == DrivingEndError.ROUTE_ID_NOT_FOUND || this == DrivingEndError.ERROR_503 ->
                                    this.run { showErrorCodeDialog(errorCode, message) }
                                else -> this.run { showErrorCodeQaDialog(errorCode, message) }
                            }
                        }
                    }
                    if (viewModel.isAllTasksCompleted()) {
                        viewModel.refreshDrivingButton()
                        viewModel.loading().setIfChanged(false)
                    }
                }
                else -> {}
            }
        }

        viewModel.drivingStatusResult().observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let { data ->
                        val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)

                        // Having a remind time is treated as a drive that is still in progress.
                        if (data.containsRemindTime()) {
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                viewModel.logActionEventValue(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_RECORDING)
                                viewModel.sendRatActionEventValue(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_RECORDING)
                                val drivingStatus = viewModel.drivingStatus().value
                                // From a reminder, the driving map opens only when a drive is
                                // suspended or running.
                                if (drivingStatus == DrivingStatus.SUSPEND || drivingStatus == DrivingStatus.IN_DRIVING || drivingStatus == DrivingStatus.AISIN_IN_SUSPEND) {
                                    openDrivingMap()
                                }
                                viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                            }
                            viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                            // A drive that needs resuming is resumed with the stored route ID;
                            // with no stored ID nothing is resumed.
                            if (viewModel.drivingStatus().value?.isNeedAisinResume() == true) {
                                routeId?.let {
                                    viewModel.drivingManager().resumeAisinDriving(requireContext(), it) {
                                        // The over-24-hours check runs only after the resume
                                        // finishes.
                                        if (data.isOver24hours()) {
                                            handleDrivingOver24Hours(true)
                                        }
                                    }
                                }
                            } else {
                                viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                                if (viewModel.isAllTasksCompleted()) {
                                    viewModel.loading().postValue(false)
                                    viewModel.refreshDrivingButton()
                                }
                                // A suspended drive reached from a reminder shows a connection
                                // error once and clears the reminder flag.
                                if (viewModel.drivingStatus().value == DrivingStatus.SUSPEND) {
                                    if (viewModel.isDrivingFromPushReminderNotification()) {
                                        viewModel.setDrivingFromPushReminderNotification(false)
                                        showConnectionError(false)
                                    }
                                }
                            }
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                viewModel.setDrivingFromPushReminderNotification(false)
                            }
                        } else {
                            // With no stored route ID there is no drive to check, so only the
                            // tasks are marked done.
                            if (routeId == null) {
                                if (viewModel.isDrivingFromPushReminderNotification()) {
                                    viewModel.setDrivingFromPushReminderNotification(false)
                                    viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                }
                                viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                                if (viewModel.isAllTasksCompleted()) {
                                    viewModel.setCompletedTasks(mutableListOf())
                                    viewModel.loading().postValue(false)
                                    viewModel.finishRefresh()
                                }
                            } else if (data.isOver24hours()) {
                                handleDrivingOver24Hours(true)
                            } else if (RouteIdStatus.of(data.drivingStatusData?.routeIdStatus) == RouteIdStatus.AUTOMATIC_END_OF_DRIVING) {
                                handleAutomaticEndOfDriving()
                            } else if (RouteIdStatus.of(data.drivingStatusData?.routeIdStatus).isEndDriving()) {
                                clearDrivingData()
                                viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)

                                if (viewModel.isDrivingFromPushReminderNotification()) {
                                    finishPushReminderDriving()
                                } else if (viewModel.isAllTasksCompleted()) {
                                    viewModel.setCompletedTasks(mutableListOf())
                                    viewModel.loading().postValue(false)
                                    viewModel.finishRefresh()
                                }
                            } else {
                                resumeDriving()
                            }
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // The cast fails for any error that is not a DrivingStatusError; that failure
                    // is logged and the task handling below still runs.
                    runCatching {
                        (it.errorData as DrivingStatusError).let { drivingStatusError ->
                            when (drivingStatusError) {
                                DrivingStatusError.ROUTE_ID_NOT_FOUND -> {
                                    // A missing route ID clears the local drive data before the
                                    // dialog is shown.
                                    clearDrivingData()
                                    drivingStatusError.showErrorDialog()
                                }
                                DrivingStatusError.UNEXPECTED_ERROR -> {
                                    drivingStatusError.showErrorDialog()
                                    viewModel.setDrivingStatusError(true)
                                    viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                                    viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                    if (viewModel.isAllTasksCompleted()) {
                                        viewModel.loading().postValue(false)
                                    }
                                }
                                else -> {
                                    viewModel.setDrivingStatusError(true)
                                    drivingStatusError.showErrorDialog()
                                }
                            }
                        }
                    }.onFailure {
                        ErrorLogger.log(it)
                    }

                    // Marking tasks as done is a no-op in effect if the branch above already added
                    // them, since completion depends on which tasks are present.
                    viewModel.completedTasks().add(HomeCompleteTask.DRIVING_STATUS)
                    if (viewModel.isDrivingFromPushReminderNotification()) {
                        viewModel.setDrivingFromPushReminderNotification(false)
                        viewModel.completedTasks().add(HomeCompleteTask.ISSUE_ROUTE_ID)
                    }
                    if (viewModel.isAllTasksCompleted()) {
                        viewModel.setCompletedTasks(mutableListOf())
                        viewModel.loading().postValue(false)
                        viewModel.finishRefresh()
                    }
                    showDrivingStatusToast()
                }
                else -> {}
            }
        }

        viewModel.showRouteIdAlert().observe(
            viewLifecycleOwner
        ) {
            if (it) {
                // The drive data is cleared off the main thread.
                lifecycleScope.launch(Dispatchers.Default) {
                    clearDrivingData()
                }
            }
        }

        viewModel.driveDataResult().observe(viewLifecycleOwner) { resource ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (resource.status == Resource.Status.SUCCESS) {
                    viewModel.refreshLayout()
                }
            }
        }

        viewModel.myLannoZaMemberShipResult().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The status string is mapped before logging, so an unrecognised value falls
                    // to the else branch and logs no in-app message attribute.
                    MemberWariStatus.of(it.data?.status).let { memberWariStatus ->
                        when (memberWariStatus) {
                            MemberWariStatus.NON_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.NON_MEMBER)
                            }
                            MemberWariStatus.PRE_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.PRE_MEMBER)
                            }
                            MemberWariStatus.SEMI_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.SEMI_MEMBER)
                            }
                            MemberWariStatus.MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.MEMBER)
                            }
                            else -> {}
                        }
                        viewModel.memberWariStatus().postValue(memberWariStatus)
                        // Image and text colour are posted only when the status defines them.
                        memberWariStatus.homeLuckyLotteryStatusImage?.let { image ->
                            luckyLotteryPresenter.statusImage().postValue(image.toInt())
                        }
                        memberWariStatus.homeLuckyLotteryStatusTextColor?.let { color ->
                            luckyLotteryPresenter.statusTextColor().postValue(color.toInt())
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // A membership error hides the lottery and stores the ERROR status for the
                    // rest of the screen.
                    viewModel.hideLuckyLottery()
                    viewModel.memberWariStatus().postValue(MemberWariStatus.ERROR)
                }
                // COMPLETE marks membership as loaded so login-dependent parts can render.
                Resource.Status.COMPLETE -> {
                    viewModel.memberShipLoaded().setIfChanged(true)
                    viewModel.onRequestComplete()
                }
                else -> {}
            }
        }

        viewModel.memberShipLoaded().observe(viewLifecycleOwner) { }

        viewModel.userSummaryResult().observe(viewLifecycleOwner) {
            runCatching {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        it.data?.let { userSummaryData ->
                            runCatching {
                                requireActivity() as GalderaActivity
                            }.onSuccess { galderaActivity ->
                                val totalDriving = userSummaryData.userSummaryResponseResults?.userSummaryResponseInfo?.totalDriving ?: 0
                                val totalDrivingString = totalDriving.toString()
                                runCatching {
                                    // The count is parsed back from its string form; a parse
                                    // failure is logged and the conversion events still go out.
                                    RakutenInAppMessageParameters.TOTAL_DRIVE_COUNT.logEvent(totalDrivingString.toInt())
                                }.onFailure { e ->
                                    ErrorLogger.log(e)
                                }
                                galderaActivity.galdeRaViewModel().logConversionEvent(
                                    ConversionEvents.TOTAL_DRIVING,
                                    CustomParams.COUNT,
                                    totalDrivingString
                                )
                                galderaActivity.galdeRaViewModel().sendRatConversionEvent(
                                    ConversionEvents.TOTAL_DRIVING,
                                    mapOf("COUNT".lowercase(Locale.ROOT) to totalDrivingString)
                                )
                            }.onFailure { e ->
                                ErrorLogger.log(e)
                            }

                            val dateTime = requireContext().getString(userSummaryData.luckyLotteryPeriodDateTimeResId)
                            luckyLotteryPresenter.periodText().setIfChanged(
                                if (dateTime.isNotEmpty()) " ${userSummaryData.luckyLotteryPeriodDateString} $dateTime" else dateTime
                            )
                            viewModel.userSummaryStatus().postValue(
                                UserSummaryStatus(
                                    userSummaryData.drivingCount(),
                                    userSummaryData.hasDrivingTicketForToDay(),
                                    userSummaryData.hasDrivingTicketForYesterday()
                                )
                            )
                        }
                    }
                    Resource.Status.ERROR -> {
                        viewModel.hideLuckyLottery()
                        // On error the lottery is hidden and the summary resets to its defaults.
                        viewModel.userSummaryStatus().postValue(UserSummaryStatus())
                        luckyLotteryPresenter.periodText().setIfChanged("")
                    }
                    Resource.Status.COMPLETE -> {
                        viewModel.onRequestComplete()
                    }
                    else -> {}
                }
            }.onFailure { e ->
                ErrorLogger.log(e)
            }
        }

        viewModel.luckyLotteryStatus().observe(viewLifecycleOwner) {
            it?.run {
                runCatching {
                    if (!this.isLuckyLotteryVisible) {
                        viewModel.hideLuckyLottery()
                    }

                    this.ticketImageResourceId?.let { id ->
                        viewModel.setTicketImage(id.toInt())
                    }
                    // Missing summary fields default to zero drives and no tickets, and a missing
                    // membership status becomes UNKNOWN.
                    val homeLuckyLotteryStatusType = HomeLuckyLotteryStatusType.of(
                        UserSummaryStatus(
                            this.userSummaryStatus?.drivingCount ?: 0,
                            this.userSummaryStatus?.hasDrivingTicketForToday ?: false,
                            this.userSummaryStatus?.hasDrivingTicketForYesterday ?: false
                        ),
                        this.memberStatus ?: MemberWariStatus.UNKNOWN
                    )
                    // An UNKNOWN lottery type sends no view event and leaves the shown lottery
                    // state unchanged.
                    if (homeLuckyLotteryStatusType != HomeLuckyLotteryStatusType.UNKNOWN) {
                        runCatching {
                            requireActivity() as GalderaActivity
                        }.onSuccess { galderaActivity ->
                            galderaActivity.galdeRaViewModel().logViewEvent(
                                ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                                ViewEventValues.DRIVE_NEW_LOTTERY
                            )
                            galderaActivity.galdeRaViewModel().sendRatViewEvent(
                                ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                                ViewEventValues.DRIVE_NEW_LOTTERY
                            )
                        }.onFailure { e ->
                            ErrorLogger.log(e)
                        }
                        luckyLotteryPresenter.luckyLotteryStatusType().setIfChanged(homeLuckyLotteryStatusType)
                    }
                    // A membership error takes precedence over a user summary error
                    when (this.memberShipError) {
                        null -> {
                            // Summary errors are shown only when no other error has been shown
                            // yet, so a single refresh does not stack dialogs.
                            if (viewModel.errorShown().value == false) {
                                when (this.userSummaryError) {
                                    UserSummaryError.UNEXPECTED_ERROR,
                                    UserSummaryError.UNKNOWN ->
                                        this.userSummaryError?.showErrorDialog()
                                    UserSummaryError.BAD_REQUEST_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.NOT_FOUND_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.SERVICE_UNABLE_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY ->
                                        showErrorWithQaDialog(this.userSummaryError)
                                    else -> {}
                                }
                            }
                        }
                        MemberShipError.BAD_REQUEST_FOR_LUCKY_LOTTERY,
                        MemberShipError.NOT_FOUND_FOR_LUCKY_LOTTERY,
                        MemberShipError.INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY,
                        MemberShipError.SERVICE_UNABLE_FOR_LUCKY_LOTTERY,
                        MemberShipError.GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY ->
                            showErrorWithQaDialog(this.memberShipError)
                        else -> {}
                    }
                }.onFailure { e ->
                    ErrorLogger.log(e)
                }
            }
        }

        return binding.root
    }

}
