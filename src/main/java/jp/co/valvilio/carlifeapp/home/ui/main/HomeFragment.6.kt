package jp.co.valvilio.carlifeapp.home.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.deeplink.openUrlInCustomTab
import app.util2.DriveLog
import app.driving.BackPressHandler
import app.driving.GalderaActivity
import app.home.HeaderState
import app.home.HomeActionListener
import app.logging.ErrorLogger
import app.session.loginDriveSession
import app.session.syncSession
import app.state.ActionState
import jp.co.valvilio.carlifeapp.common.NewCarPageType
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.ShopType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The home screen fragment: navigation to the next page from the home screen
// and the fragment factory.
// Members used here that are declared elsewhere in the class:
//   val viewModel: HomeViewModel
//   fun startActivity(intent: Intent)
//   fun checkRewardPortal()
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, BackPressHandler, HeaderState, DriveLog {
    companion object {

        /**
         * The flag is stored under the FROM_PUSH_REMINDER_NOTIFICATION argument key, so the
         * fragment can tell whether it was opened from a push reminder notification.
         */
        fun newInstance(
            fromNotification: Boolean
        ) = HomeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("FROM_PUSH_REMINDER_NOTIFICATION", fromNotification)
            }
        }

    }

    /**
     * Every failure inside this dispatch, including a missing context from requireContext() or a
     * failed startActivity, is caught and passed to ErrorLogger, so a tap never crashes the home
     * screen; it only does nothing.
     */
    override fun toNextPage(page: Page, shopType: ShopType) {
        // Banner pages (driving log, campaign, my page, point mission) log bannerActionEvent; the
        // service-list pages log actionEvent. Both go out with the CONTENT_TYPE parameter.
        runCatching {
            val actionEvent = ActionEvents.TAP_SERVICELIST_HOME
            val bannerActionEvent = ActionEvents.TAP_CONVENIENTLIST_HOME
            val customParams = CustomParams.CONTENT_TYPE
            when (page) {
                Page.USED_CAR -> {
                    val actionEventValues = ActionEventValues.USED_CAR
                    // Each branch logs the same event twice, once through each of the view model's
                    // two logging calls, before it navigates.
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    // External pages open in a Custom Tab; the scid query value tags the home
                    // screen as the source of the visit.
                    openUrlInCustomTab(
                        requireContext(),
                        "https://car.example/sales/usedcar/?scid=car_app_home_usedcar"
                    )
                }

                Page.MAINTENANCE_MANAGEMENT -> {
                    val actionEventValues = ActionEventValues.MANAGEMENT_MAINTENANCE
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    openUrlInCustomTab(
                        requireContext(),
                        "https://car.example/maint/guide/?scid=wi_car_app_home_maintenance"
                    )
                }

                Page.SELL_CAR -> {
                    val actionEventValues = ActionEventValues.SELL_CAR
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    openUrlInCustomTab(
                        requireContext(),
                        "https://sell.car.example/?utm_source=partner&utm_medium=app&utm_content=&utm_campaign=car_app_home&scid=wi_car_app_home_kaitori#argument=HfHr9EiA&ai=8"
                    )
                }

                Page.SHOP_SEARCH -> {
                    // The event value comes from the tapped shop type, so each kind of shop search
                    // is logged separately.
                    val actionEventValues = shopType.serviceToActionEventValues()
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    // The shop type is passed as an extra so the target activity knows which
                    // search to show.
                    intent.putExtra("SHOP_SEARCH_TAG", shopType)
                    startActivity(intent)
                }

                Page.DRIVING_LOG -> {
                    val actionEventValues = ActionEventValues.DRIVING_HISTORY
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                Page.REPLACE_TIRE -> {
                    val actionEventValues = ActionEventValues.TIRE_REPLACE
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    openUrlInCustomTab(
                        requireContext(),
                        "https://event.example/autogoods/tireservice/?scid=wi_car_app_home_tire"
                    )
                }

                Page.CAMPAIGN -> {
                    val actionEventValues = ActionEventValues.CAMPAIGN
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                Page.MY_PAGE -> {
                    val actionEventValues = ActionEventValues.MY_PAGE
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                Page.POINT_MISSION -> {
                    val actionEventValues = ActionEventValues.POINT_MISSION
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    // Point mission opens only after the login session is synced; on success the
                    // reward portal check runs, and on failure the user is sent into the drive
                    // login flow instead.
                    requireContext().syncSession(object :
                        IDSDKDataSource.SessionResultCallBack {
                        override fun loginSessionDataSyncSuccess() {
                            // The success callback may arrive off the main thread, so the check is
                            // posted to Dispatchers.Main; using lifecycleScope drops it if the
                            // fragment is destroyed first.
                            lifecycleScope.launch(Dispatchers.Main) {
                                checkRewardPortal()
                            }
                        }

                        override fun loginSessionDataSyncFailed(exception: Exception) {
                            // The cast fails if the host activity is not a GalderaActivity; the
                            // failure is caught and logged, so a failed sync then ends without a
                            // login prompt.
                            runCatching {
                                val galderaActivity = activity as GalderaActivity
                                loginDriveSession(galderaActivity, galderaActivity)
                                galderaActivity
                            }.onFailure({ ErrorLogger.logError(it) })
                        }

                    })
                }

                Page.CAR_REPAIR -> {
                    val actionEventValues = ActionEventValues.REPAIR
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    openUrlInCustomTab(
                        requireContext(),
                        "https://car.example/repair/?scid=wi_car_app_home_repair"
                    )
                }

                Page.NEW_CAR -> {
                    // This has its own runCatching so that a failed cast to GalderaActivity skips
                    // both the analytics events and the navigation, rather than logging a tap that
                    // opened nothing.
                    runCatching {
                        val galderaActivity = (activity as GalderaActivity)
                        val actionEventValues = ActionEventValues.NEW_CAR
                        viewModel.logActionEventValuesLog(
                            actionEvent,
                            customParams,
                            actionEventValues
                        )
                        viewModel.logRatActionEventValues(
                            actionEvent,
                            customParams,
                            actionEventValues
                        )
                        galderaActivity.openNewCarPage(NewCarPageType.MAP_SERVICE_LIST)
                    }.onFailure({ ErrorLogger.logError(it) })
                }

                else -> startActivity(Intent(activity, page.page))
            }
        }.onFailure({ ErrorLogger.logError(it) })
    }

}
