/*
 * Shows a dialog that hands a destination to a route app or copies its address, and records each
 * choice as both a Firebase and a RAT action event. The tapped item index is mapped through
 * RouteType to a branch. Google Maps goes through GoogleMapHelper, Yahoo Car Navi gets a
 * custom-scheme URI, and Navicon first fetches a launch URL from its repository. That fetch
 * completes through NaviconResponseHandler. When an app is missing, the user is sent to its store
 * listing or asked to install it.
 */
package jp.co.valvilio.carlifeapp.common.map

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.NaviconDataRepository
import jp.co.valvilio.carlifeapp.data.source.NaviconDataSource
import jp.co.valvilio.carlifeapp.domain.entity.NaviconApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import ui.ToastHelper
import app.deeplink.showDialog
import util.AppUtils

class RouteMapHelper(
    private val naviconDataRepository: NaviconDataRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) {

    /**
     * Records a TAP_OTHER_APP event with the chosen action as the content-type value. Every dialog
     * action calls this together with logRatActionEvent, so both analytics stores get the same
     * event.
     */
    private fun logFirebaseActionEvent(actionEventValues: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_OTHER_APP,
            CustomParams.CONTENT_TYPE,
            actionEventValues.value
        )
    }

    /**
     * Sends the same event as the Firebase log to the RAT repository, tagged as a click.
     */
    private fun logRatActionEvent(actionEventValues: ActionEventValues) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_OTHER_APP,
            CustomParams.CONTENT_TYPE,
            actionEventValues.value,
            RatEventTypeValues.CLICK
        )
    }

    enum class Screen {
        GASOLINE,
        SHAKEN,
        CARWASH,
        SHAKEN_BOOKING
    }

    /**
     * The list items come from R.array.route_choices, and their positions must match the RouteType
     * numbers because the tapped index is converted with RouteType.fromType. Closing the dialog
     * logs CANCEL. Errors while building or showing the dialog are logged instead of thrown.
     */
    fun showRouteDialog(
        context: Context,
        name: String?,
        address: String?,
        destLat: Double?,
        destLon: Double?,
        screen: Screen
    ) {
        runCatching {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.route_title_text))
                .setPositiveButton(
                    context.getString(R.string.common_close)
                ) { _, _ ->
                    logFirebaseActionEvent(ActionEventValues.CANCEL)
                    logRatActionEvent(ActionEventValues.CANCEL)
                }
                .setItems(R.array.route_choices) { _, which ->
                    when (RouteType.fromType(which)) {
                        // The analytics events at the end of each branch are sent whether the
                        // target app was opened or the user was sent to install it.
                        RouteType.MAP -> {
                            // Navigation is attempted only when Google Maps is installed;
                            // otherwise the user is asked whether to install it.
                            if (AppUtils.isApplicationInstalled(context, "com.google.android.apps.maps")) {
                                runCatching {
                                    GoogleMapHelper.openNavigation(
                                        destLat,
                                        destLon,
                                        name,
                                        GoogleMapHelper.NavigationMode.DRIVE,
                                        context
                                    )
                                }.onFailure {
                                    showInstallGoogleMapDialog(context)
                                }
                            } else {
                                showInstallGoogleMapDialog(context)
                            }

                            logFirebaseActionEvent(ActionEventValues.TRANSFER_GOOGLE_MAP)
                            logRatActionEvent(ActionEventValues.TRANSFER_GOOGLE_MAP)
                        }

                        RouteType.NAVICON -> {
                            if (AppUtils.isApplicationInstalled(context, "jp.co.denso.navicon.view")) {
                                // Navicon is not launched directly. Its launch URL must be fetched
                                // first, and the result arrives later in NaviconResponseHandler.
                                requestNaviconRoute(name, destLat, destLon, context)
                            } else {
                                // When the app is missing, its Play Store listing opens. A failure
                                // there is only logged, so this branch still records its events.
                                runCatching {
                                    AppUtils.installAppFromMarket(
                                        Uri.parse("market://details?id=jp.co.denso.navicon.view&hl=ja"),
                                        context
                                    )
                                }.onFailure { ErrorLogger.logError(it) }
                            }

                            logFirebaseActionEvent(ActionEventValues.TRANSFER_NAVICON)
                            logRatActionEvent(ActionEventValues.TRANSFER_NAVICON)
                        }

                        RouteType.YAHOO_CAR_NAVI -> {
                            if (AppUtils.isApplicationInstalled(context, "jp.co.yahoo.android.apps.navi")) {
                                // The destination coordinates and the URI-encoded name are passed
                                // as query parameters of the app's custom-scheme selection URI.
                                val uri =
                                    "yjcarnavi://navi/select?lat=$destLat&lon=$destLon&name=${Uri.encode(name)}".toUri()
                                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } else {
                                runCatching {
                                    AppUtils.installAppFromMarket(
                                        Uri.parse("market://details?id=jp.co.yahoo.android.apps.navi&hl=ja"),
                                        context
                                    )
                                }.onFailure { ErrorLogger.logError(it) }
                            }

                            logFirebaseActionEvent(ActionEventValues.TRANSFER_YAHOO_CAR_NAVI)
                            logRatActionEvent(ActionEventValues.TRANSFER_YAHOO_CAR_NAVI)
                        }

                        RouteType.CLIPBOARD -> {
                            // Puts the address on the system clipboard as plain text labelled
                            // copied_text, then shows a toast confirming the copy.
                            ClipData.newPlainText("copied_text", address).also {
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    it
                                )
                                ToastHelper.showToast(context, R.string.route_copy_address_toast)
                            }

                            logFirebaseActionEvent(ActionEventValues.COPY_ADDRESS_TO_CLIPBOARD)
                            logRatActionEvent(ActionEventValues.COPY_ADDRESS_TO_CLIPBOARD)
                        }
                    }
                }.show()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * Passes the client credentials from string resources, the fixed API version 2.0, the name
     * (empty when null) and the destination as a lat,lon pair, such as 35.68,139.76. The result
     * goes to a new NaviconResponseHandler bound to the same context.
     */
    private fun requestNaviconRoute(
        addressName: String?,
        destLat: Double?,
        destLon: Double?,
        context: Context
    ) {
        naviconDataRepository.getNaviconResponse(
            context.getString(R.string.navicon_client_id),
            context.getString(R.string.navicon_token),
            "2.0",
            addressName.orEmpty(),
            "$destLat,$destLon",
            NaviconResponseHandler(context)
        )
    }

    /**
     * Asks the user whether to install Google Maps and, on yes, opens its store page through a
     * market URI.
     */
    private fun showInstallGoogleMapDialog(
        context: Context,
    ) {
        AlertDialog.Builder(context)
            .setMessage(R.string.google_map_dont_exist_message)
            .setPositiveButton(R.string.common_yes) { _, _ ->
                AppUtils.installAppFromMarket(
                    Uri.parse("market://launch?id=com.google.android.apps.maps"),
                    context
                )
            }.showDialog()
    }

    /**
     * Opens the route URL returned by Navicon, or shows an error dialog on the main thread.
     */
    class NaviconResponseHandler(
        private val context: Context
    ) : NaviconDataSource.GetNaviconResponse {
        /**
         * Treats the response as usable only when it exists, its ret code is 0 and it carries a
         * urlSchema. Anything else shows the same error dialog as a failed request.
         */
        override fun onNaviconDataLoaded(apiResponse: NaviconApiResponse?) {
            if (apiResponse == null || apiResponse.ret != 0 || apiResponse.urlSchema == null) {
                // The dialog is posted to the main dispatcher so it is built on the UI thread,
                // whatever thread delivers this callback.
                CoroutineScope(Dispatchers.Main).launch {
                    runCatching {
                        AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.navicon_error_message))
                            .setPositiveButton(context.getString(R.string.common_yes), null)
                            .showDialog()
                    }.onFailure { ErrorLogger.logError(it) }
                }
                return
            }

            // urlSchema was checked to be non-null above, so this view intent opens the URL that
            // Navicon returned.
            val launchIntent = Intent(Intent.ACTION_VIEW, apiResponse.urlSchema?.toUri())
            context.startActivity(launchIntent)
        }

        /**
         * A failed request shows the generic Navicon error dialog; the error text is neither shown
         * nor logged.
         */
        override fun onNaviconDataLoadedFailed(error: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                runCatching {
                    AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.navicon_error_message))
                        .setPositiveButton(context.getString(R.string.common_yes), null)
                        .showDialog()
                }.onFailure { ErrorLogger.logError(it) }
            }
        }
    }

    /**
     * Each constant's number is the position of its item in the dialog list.
     */
    enum class RouteType(var type: Int) {
        MAP(0),
        NAVICON(1),
        YAHOO_CAR_NAVI(2),
        CLIPBOARD(3);

        companion object {
            /**
             * Returns the constant whose number equals the given index, or throws
             * IllegalArgumentException when none does. For example, 2 gives YAHOO_CAR_NAVI and 4
             * throws.
             */
            fun fromType(type: Int) = RouteType.values()
                .filter { type == it.type }.run {
                    if (firstOrNull() != null) {
                        first()
                    } else {
                        throw IllegalArgumentException("Value:${type}に対応する値はありません。")
                    }
                }
        }
    }
}
