/*
 * Shows the user's favorite shops and handles opening a shop and removing it from favorites. The
 * layout and the FavoriteShopAdapter are bound to FavoriteShopViewModel, and the adapter reports
 * clicks back to this activity as a FavoriteShopHandler. A shop tap looks the shop up by id in the
 * view model's list for its type and opens that shop type's detail screen. Each successEvent
 * starts a session sync, and the sync callbacks use favoriteShopListApiStatus to decide what runs
 * next. The view model's viewEvent drives the confirm, back and error dialogs, and each handled
 * event is reset.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

import logging.ErrorLogger
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityFavoriteShopListBinding
import dialogs.serverErrorHandle
import app.deeplink.showDialog
import app.deeplink.showOkDialog
import app.util2.ExceptionReporter
import app.util2.isFirstMenuFavoriteCurrent
import app.util3.syncSession
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import shoplist.FavoriteShopAdapter
import shoplist.FavoriteShopHandler

class FavoriteShopListActivity : FavoriteShopActivityBase(), DialogInterface.OnClickListener,
    FavoriteShopHandler {

    private val viewModel by viewModels<FavoriteShopViewModel>()

    /**
     * When the list is loading, this activity is the OK dialog's listener, so onClick closes the
     * screen. When a delete is pending, the listener is null and the screen stays open.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        showOkDialog(
            listener = when (viewModel.favoriteShopListApiStatus) {
                FavoriteShopListApiStatus.FAVORITE_LIST -> this
                FavoriteShopListApiStatus.DELETE_FAVORITE -> null
            }
        )
    }

    /**
     * The sync succeeded, so the pending operation runs: a list reload for FAVORITE_LIST, or
     * deleteShop for DELETE_FAVORITE.
     */
    override fun accessTokenSessionDataSyncSuccess() {
        super.accessTokenSessionDataSyncSuccess()
        when (viewModel.favoriteShopListApiStatus) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> viewModel.loadFavoriteShops()
            FavoriteShopListApiStatus.DELETE_FAVORITE -> viewModel.deleteShop()
        }
    }

    /**
     * The shop's type picks which view model list is searched by id, and the result goes to the
     * matching ShopType detail intent. Other types do nothing, and any throwable is reported and
     * logged instead of propagating.
     */
    override fun onShopClick(shop: FavoriteShop) {
        try {
            when (ApiServiceType.of(shop.type)) {
                ApiServiceType.WASH -> viewModel.washShops
                    .find {
                        it?.id == shop.id
                    }.let {
                        startActivity(
                            ShopType.WASH.getShopDetailIntent(
                                context = this,
                                shop = it
                            )
                        )
                    }
                ApiServiceType.SS -> viewModel.gasolineShops
                    .find {
                        it?.id == shop.id
                    }.let {
                        startActivity(
                            ShopType.GASOLINE.getShopDetailIntent(
                                context = this,
                                shop = it
                            )
                        )
                    }
                ApiServiceType.INSPECTION -> viewModel.inspectionShops
                    .find {
                        it?.id == shop.id
                    }.let {
                        startActivity(
                            ShopType.INSPECTION.getShopDetailIntent(
                                context = this,
                                shop = it
                            )
                        )
                    }
                else -> Unit
            }
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
            ErrorLogger.instance.logError(e)
        }
    }

    /**
     * After the user confirms, this calls the repository directly with the shop's seq. It does not
     * use the view model's deleteShop and status path.
     */
    override fun onDeleteClick(shop: FavoriteShop) {
        AlertDialog.Builder(this).setMessage(R.string.favorite_shop_delete_favorite_dialog_title)
            .setCancelable(true).setNegativeButton(R.string.text_cancel, null)
            .setPositiveButton(R.string.text_ok) { _, _ ->
                ProgressDialogController.showProgressCancelable()
                viewModel.favoriteShopRepository.deleteFavoriteShop(
                    shop.seq,
                    object : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                        override fun onUpdated(result: FavoriteApiResponse) {
                            // The list reloads only when the status is 0; the progress indicator
                            // is hidden in either case.
                            if (result?.status == 0) {
                                viewModel.loadFavoriteShops()
                            }
                            ProgressDialogController.hideProgress()
                        }

                        // On failure the list is not reloaded; the progress indicator is hidden
                        // and a failure message is shown.
                        override fun onUpdatedFailed(t: Throwable) {
                            ErrorLogger.instance.logError(t)
                            ProgressDialogController.hideProgress()
                            AlertDialog.Builder(this@FavoriteShopListActivity)
                                .setMessage(R.string.text_delete_shop_failed_title)
                                .setPositiveButton(R.string.text_ok, null)
                                .show()
                        }
                    })
            }
            .showDialog()
    }

    /**
     * The screen closes only when the pending operation is the list load; during a delete it stays
     * open.
     */
    override fun finishActivity() {
        when (viewModel.favoriteShopListApiStatus) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> finish()
            else -> Unit
        }
    }

    /**
     * Login sync errors are mapped to an IDSDKErrorCodes value and passed to handleIdSdkError.
     */
    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)
        handleIdSdkError(IDSDKErrorCodes.fromException(exception))
    }

    /**
     * Any button on a dialog that uses this listener closes the activity.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityFavoriteShopListBinding>(this, R.layout.activity_favorite_shop_list).apply {
                lifecycleOwner = this@FavoriteShopListActivity
                viewModel = this@FavoriteShopListActivity.viewModel
                // The adapter receives this activity as its handler, so taps arrive in onShopClick
                // and onDeleteClick.
                shopList.adapter = FavoriteShopAdapter(this@FavoriteShopListActivity)
                shopList.setHasFixedSize(true)
            }

        // Registers this activity with the progress controller that the confirm and delete paths
        // show and hide.
        ProgressDialogController.registerForActivity(this)

        // Each success event starts syncSession with this activity; the sync callbacks above then
        // act on favoriteShopListApiStatus.
        viewModel.successEvent.observe(this) {
            syncSession(this, this)
        }

        viewModel.errorEvent.observe(this) {
            serverErrorHandle()
        }

        // Stores a fixed version string under FIRST_MENU_FAVORITE_VERSION only when
        // isFirstMenuFavoriteCurrent returns true.
        if (isFirstMenuFavoriteCurrent()) {
            GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.putAsString(this, "3.2.6")
        }

        viewModel.viewEvent.observe(this) { event ->
            when (event) {
                FavoriteShopViewEvent.CONFIRM_DELETE_FAVORITE_SHOP -> AlertDialog.Builder(this)
                    .setMessage(R.string.favorite_shop_delete_favorite_dialog_title)
                    .setCancelable(true)
                    .setNegativeButton(R.string.text_cancel, null)
                    .setPositiveButton(R.string.text_ok) { _, _ ->
                        ProgressDialogController.showProgressCancelable()
                        // The status must be DELETE_FAVORITE before the next sync completes, so
                        // that accessTokenSessionDataSyncSuccess calls deleteShop rather than
                        // loadFavoriteShops.
                        viewModel.favoriteShopListApiStatus = FavoriteShopListApiStatus.DELETE_FAVORITE
                        viewModel.successEvent.clearValue()
                    }
                    .showDialog()
                FavoriteShopViewEvent.GO_BACK_PAGE -> finish()
                FavoriteShopViewEvent.ERROR_DIALOG -> AlertDialog.Builder(this)
                    .setMessage(R.string.error_system)
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_ok) { _, _ ->
                        finish()
                    }
                    .showDialog()
                else -> return@observe
            }
            // NOTHING and other unhandled events return early and skip this line. Handled events
            // are reset so LiveData does not replay them to a new observer, for example after the
            // activity is recreated.
            viewModel.resetViewEvent()
        }
    }

    override fun onResume() {
        // If galdeRaViewModel reports the indicator as visible, the controller is registered again
        // and the progress is shown again before super.onResume.
        if (galdeRaViewModel.isIndicatorVisible) {
            ProgressDialogController.registerForActivity(this)
            ProgressDialogController.showProgressCancelable()
        }
        super.onResume()
        // Analytics calls are wrapped so that any failure is only logged and resuming still
        // completes.
        try {
            galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.FAVORITE, ViewEventValues.FAVORITE)
            galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.FAVORITE, ViewEventValues.FAVORITE)
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }
    }
}
