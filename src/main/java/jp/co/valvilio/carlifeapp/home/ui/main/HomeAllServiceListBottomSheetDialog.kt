/*
 * Shows a bottom sheet that lists services in five groups, each a RecyclerView with its own
 * HomeAllServiceAdapter holding a fixed list of label, page and URL entries. Each group's tap
 * handler logs the tapped page through the view model, first with logFirebaseTap and then with
 * logRatTap, and then closes the sheet. Only the car-sales adapter gets a working new-car
 * callback, which needs the host to be a DrivingActivity. onCreateView also changes how the sheet
 * expands, and onResume reports a screen view through the host HomeActivity. Failed casts and
 * dialog calls are caught with runCatching and passed to ErrorLogger instead of being thrown.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.ShopResultBinding
import app.driving.DrivingActivity
import app.home.HomeAllServiceAdapter
import logging.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.NewCarPageType
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogData
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogPage
import jp.co.valvilio.carlifeapp.home.HomeActivity

/**
 * 全サービス一覧を表示するためのBottomSheetDialog
 */
@AndroidEntryPoint
class HomeAllServiceListBottomSheetDialog : Hilt_HomeAllServiceListBottomSheetDialog() {
    /**
     * The viewModels() delegate scopes this view model to the dialog fragment and creates it
     * lazily, the first time a tap handler uses it.
     */
    val viewModel: HomeAllServiceListBottomSheetDialogViewModel by viewModels()

    /**
     * DialogFragment reads this style when it builds the dialog, so the sheet gets the rounded
     * bottom-sheet theme.
     */
    override fun getTheme() = R.style.Theme_Home_BottomSheetDialogRounded

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false, so the inflated layout is not added to container here and
        // binding.root is what gets returned.
        val binding = ShopResultBinding.inflate(inflater, container, false)
        // The five tap handlers in this method are identical but defined separately, so a change
        // to tap logging or dismissal has to be repeated in each one.
        val onCarSalesItemClickBlock: (HomeAllServiceBottomSheetDialogPage) -> Unit = { page ->
            viewModel.logFirebaseTap(page)
            viewModel.logRatTap(page)
            dismissDialog()
        }
        // This is the only adapter given a non-empty dispatcherNewCarEvent, so
        // dispatcherNewCarEvent() can be reached only from the car-sales group.
        val carSalesAdapter = HomeAllServiceAdapter(
            onCarSalesItemClickBlock,
            dispatcherNewCarEvent = {
                dispatcherNewCarEvent()
            }
        )
        // Each entry pairs a label string resource with the page value the tap handler receives
        // and a URL. The list order is the order in which the rows appear.
        carSalesAdapter.submitList(
            listOf(
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_car_sales_view_all_used_car,
                    HomeAllServiceBottomSheetDialogPage.OLD_CAR,
                    "https://motor.example/sales/usedcar/?scid=car_app_bottom_usedcar",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_car_sales_view_new_car,
                    HomeAllServiceBottomSheetDialogPage.NEW_CAR,
                    "",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_car_sales_view_sell_car,
                    HomeAllServiceBottomSheetDialogPage.SELL_CAR,
                    "https://sell.motor.example/?utm_source=partner&utm_medium=app&utm_content=&utm_campaign=car_app_home&scid=wi_car_app_bottom_kaitori#argument=HfHr9EiA&ai=9",
                ),
            )
        )
        // The binding's view names do not match the groups, so these assignments alone decide
        // which RecyclerView shows which group.
        binding.recyclerList.adapter = carSalesAdapter

        val onMaintenanceItemClickBlock: (HomeAllServiceBottomSheetDialogPage) -> Unit = { page ->
            viewModel.logFirebaseTap(page)
            viewModel.logRatTap(page)
            dismissDialog()
        }
        // This group and the ones after it pass an empty new-car callback, so nothing runs if the
        // adapter invokes it.
        val maintenanceAdapter = HomeAllServiceAdapter(
            onMaintenanceItemClickBlock,
            dispatcherNewCarEvent = {}
        )
        maintenanceAdapter.submitList(
            listOf(
                HomeAllServiceBottomSheetDialogData(
                    R.string.car_inspection_title,
                    HomeAllServiceBottomSheetDialogPage.CAR_INSPECTION,
                    "",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_repair_title,
                    HomeAllServiceBottomSheetDialogPage.REPAIR,
                    "https://motor.example/repair/?scid=wi_car_app_bottom_repair",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_wash_title,
                    HomeAllServiceBottomSheetDialogPage.WASH,
                    "",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_maintenance_title,
                    HomeAllServiceBottomSheetDialogPage.MAINTENANCE,
                    "https://motor.example/maint/guide/?scid=wi_car_app_bottom_maintenance",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_gasoline_title,
                    HomeAllServiceBottomSheetDialogPage.GASOLINE,
                    "",
                ),
            )
        )
        // The maintenance group is shown in recyclerHistory.
        binding.recyclerHistory.adapter = maintenanceAdapter

        val onTireItemClickBlock: (HomeAllServiceBottomSheetDialogPage) -> Unit = { page ->
            viewModel.logFirebaseTap(page)
            viewModel.logRatTap(page)
            dismissDialog()
        }
        val tireAdapter = HomeAllServiceAdapter(
            onTireItemClickBlock,
            dispatcherNewCarEvent = {}
        )
        tireAdapter.submitList(
            listOf(
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_tire_parts_purchase_title,
                    HomeAllServiceBottomSheetDialogPage.TIRE_PARTS_PURCHASE,
                    "https://www.market.example/category/autogoods/?scid=wi_car_app_bottom_parts",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_tire_replace_title,
                    HomeAllServiceBottomSheetDialogPage.TIRE_REPLACE,
                    "https://event.market.example/autogoods/tireservice/?scid=wi_car_app_bottom_tire",
                ),
            )
        )
        // The tire group is shown in recyclerNearby.
        binding.recyclerNearby.adapter = tireAdapter

        val onMagazineItemClickBlock: (HomeAllServiceBottomSheetDialogPage) -> Unit = { page ->
            viewModel.logFirebaseTap(page)
            viewModel.logRatTap(page)
            dismissDialog()
        }
        val magazineAdapter = HomeAllServiceAdapter(
            onMagazineItemClickBlock,
            dispatcherNewCarEvent = {}
        )
        magazineAdapter.submitList(
            listOf(
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_tire_car_magazine,
                    HomeAllServiceBottomSheetDialogPage.CAR_MAGAZINE,
                    "https://motor.example/magazine/?scid=wi_car_app_bottom_magazine",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_car_catalog,
                    HomeAllServiceBottomSheetDialogPage.CAR_CATALOG,
                    "https://motor.example/maker/?scid=wi_car_app_bottom_catalog",
                ),
            )
        )
        // The magazine and catalog group is shown in recyclerFavorite.
        binding.recyclerFavorite.adapter = magazineAdapter

        val onCampaignItemClickBlock: (HomeAllServiceBottomSheetDialogPage) -> Unit = { page ->
            viewModel.logFirebaseTap(page)
            viewModel.logRatTap(page)
            dismissDialog()
        }
        val campaignAdapter = HomeAllServiceAdapter(
            onCampaignItemClickBlock,
            dispatcherNewCarEvent = {}
        )
        campaignAdapter.submitList(
            listOf(
                HomeAllServiceBottomSheetDialogData(
                    R.string.new_car_view_campaign,
                    HomeAllServiceBottomSheetDialogPage.CAMPAIGN,
                    "",
                ),
                HomeAllServiceBottomSheetDialogData(
                    R.string.home_my_car_wari_title,
                    HomeAllServiceBottomSheetDialogPage.MY_CAR_WARI,
                    "https://event.market.example/auto/mycar/program/?scid=wi_car_app_bottom_mycar",
                ),
            )
        )
        // The campaign group is shown in recyclerExtra.
        binding.recyclerExtra.adapter = campaignAdapter
        // If dialog is null or is not a BottomSheetDialog, the cast throws. The exception is
        // logged, and the sheet keeps its default behavior while the view is still returned.
        runCatching {
            (dialog as BottomSheetDialog).behavior.apply {
                // The sheet opens expanded (state 3), 150 px below the top, at full height rather
                // than fitted to its contents.
                isFitToContents = false
                expandedOffset = 150
                state = 3
            }
        }.onFailure { ErrorLogger.log(it) }

        // The binding is not kept in a field, so after this point the views are reached only
        // through the adapters set above.
        return binding.root
    }

    /**
     * スクリーンイベントを送信します。
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the sheet sends the screen event again. If
        // the host is not a HomeActivity, the cast fails, no event is sent, and the exception is
        // logged.
        runCatching { activity as HomeActivity }
            .onSuccess {
                val contentGroup = ContentGroupViewEventValues.SERVICE_LIST_BOTTOM_SHEET
                val viewEvent = ViewEventValues.SERVICE_LIST
                // The same content-group and view-event pair is passed to both calls, so both
                // reports carry identical values.
                it.galdeRaViewModel.logContentGroupView(
                    contentGroup,
                    viewEvent,
                )
                it.galdeRaViewModel.trackContentGroupView(
                    contentGroup, viewEvent
                )
            }.onFailure {
                ErrorLogger.log(it)
            }
    }

    /**
     * The safe call does nothing when no dialog is attached. Any exception from dismiss is logged,
     * and the Result that is returned is not used by the callers.
     */
    private fun dismissDialog() = runCatching {
        dialog?.dismiss()
    }.onFailure { ErrorLogger.log(it) }

    /**
     * The host must be a DrivingActivity. For any other host the cast throws, and the exception is
     * logged instead of the page being opened.
     */
    private fun dispatcherNewCarEvent() = runCatching {
        activity as DrivingActivity
    }.onSuccess {
        // MAP_BOTTOM is the page type given to openNewCarPage from this sheet.
        it.openNewCarPage(NewCarPageType.MAP_BOTTOM)
    }.onFailure { ErrorLogger.log(it) }
}
