/*
 * Shows the user's favorite shops in a list and lets them open a shop's detail screen or delete
 * it. The layout is bound to FavoriteShopViewModel, whose successEvent starts a session data sync.
 * When the access token sync succeeds, favoriteShopListApiStatus decides whether the list is
 * loaded or a delete runs, so that status must be set before the sync is triggered. The view
 * model's viewEvent drives the error and delete-confirmation dialogs, and row taps arrive through
 * the FavoriteShopHandler callbacks from the adapter. A failed sync either closes the activity or
 * only shows a dialog, again depending on the status.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

import shoplist.FavoriteShopAdapter
import shoplist.FavoriteShopHandler
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityFavoriteShopListBinding
import app.deeplink.showDialog
import app.deeplink.showOkDialog
import app.driving.DrivingActivity
import app.util2.isFirstMenuFavoriteCurrent
import app.util3.syncAccessToken
import dialogs.serverErrorHandle
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.ShopType
import logging.ErrorLogger
import app.util2.ExceptionReporter

/**
 * Acts as the adapter's row handler and as the OK listener of the sync-failure dialog, so both row
 * taps and that dialog come back to this class.
 */
class FavoriteShopListFragment : Hilt_FavoriteShopListFragment(), DialogInterface.OnClickListener,
    FavoriteShopHandler {
    /**
     * Scoped to this fragment by viewModels(), so it outlives a recreated view but not removal of
     * the fragment.
     */
    val viewModel by viewModels<FavoriteShopViewModel>()

    companion object {
        fun newInstance(): FavoriteShopListFragment = FavoriteShopListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ActivityFavoriteShopListBinding>(layoutInflater, R.layout.activity_favorite_shop_list, container, false)

        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = this.viewModel
        // The fragment itself is the FavoriteShopHandler, so onShopClick and onDeleteClick receive
        // the row taps.
        binding.shopList.adapter = FavoriteShopAdapter(this@FavoriteShopListFragment)
        binding.shopList.setHasFixedSize(true)

        // Each success event starts a session data sync, and its outcome is handled in the
        // accessTokenSessionDataSync callbacks below.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            sessionDataAsync()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            requireActivity().serverErrorHandle()
        }

        // A failed preference write is logged so that it cannot stop the view from being created.
        try {
            if (requireContext().isFirstMenuFavoriteCurrent()) {
                GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        try {
            if (requireContext().isFirstMenuFavoriteCurrent()) {
                GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        // Only ERROR_DIALOG and CONFIRM_DELETE_FAVORITE_SHOP are acted on; any other event returns
        // early and is not reset.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                FavoriteShopViewEvent.ERROR_DIALOG -> {
                    try {
                        // The dialog cannot be dismissed without pressing OK, and OK closes the
                        // host activity.
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.error_system)
                            .setCancelable(false)
                            .setPositiveButton(R.string.text_ok) { _, _ ->
                                activity?.finish()
                            }.showDialog()
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    }
                }
                FavoriteShopViewEvent.CONFIRM_DELETE_FAVORITE_SHOP -> {
                    try {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.favorite_shop_delete_favorite_dialog_title)
                            .setCancelable(true)
                            .setNegativeButton(R.string.text_cancel, null)
                            .setPositiveButton(R.string.text_ok) { _, _ ->
                                ProgressDialogController.showProgressCancelable()
                                // The deletion itself runs once the session data sync has succeeded
                                viewModel.favoriteShopListApiStatus = FavoriteShopListApiStatus.DELETE_FAVORITE
                                // The status is set first so that, once the sync succeeds,
                                // accessTokenSessionDataSyncSuccess runs deleteShop rather than
                                // loadFavoriteShops.
                                viewModel.successEvent.clearValue()
                            }.showDialog()
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    }
                }
                else -> return@observe
            }
            // Reached only after a dialog event was handled, because the early return above skips
            // it.
            viewModel.resetViewEvent()
        }

        // Progress is shown as soon as the view is built, before any list data has arrived.
        ProgressDialogController.showProgressCancelable()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The host activity must be a DrivingActivity, or this cast throws ClassCastException.
        syncAccessToken(requireActivity() as DrivingActivity, this)

        // A page view is logged on every resume, not only when the screen is first shown.
        val contentGroupName = ContentGroupViewEventValues.FAVORITE
        val pageName = ViewEventValues.FAVORITE
        rakutenCarNavigationFragmentViewModel.logViewEvent(contentGroupName, pageName)
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            contentGroupName,
            pageName
        )
    }

    override fun onShopClick(shop: FavoriteShop) {
        try {
            // The shop's type picks which view-model list is searched; any type other than these
            // three reaches the empty else, and nothing opens.
            when (ApiServiceType.of(shop.type)) {
                ApiServiceType.SS -> {
                    requireActivity().startActivity(
                        ShopType.GASOLINE.getShopDetailIntent(
                            requireContext(),
                            viewModel.gasolineShops.firstOrNull { it?.id == shop.id })
                    )
                }
                ApiServiceType.INSPECTION -> {
                    requireActivity().startActivity(
                        ShopType.INSPECTION.getShopDetailIntent(
                            requireContext(),
                            viewModel.inspectionShops.firstOrNull { it?.id == shop.id })
                    )
                }
                ApiServiceType.WASH -> {
                    requireActivity().startActivity(
                        ShopType.WASH.getShopDetailIntent(
                            requireContext(),
                            viewModel.washShops.firstOrNull { it?.id == shop.id })
                    )
                }
                else -> {
                }
            }
        } catch (t: Throwable) {
            // These failures are both reported and logged, while the other handlers here only log.
            ExceptionReporter.report(t)
            ErrorLogger.log(t)
        }

    }

    override fun onDeleteClick(shop: FavoriteShop) {
        try {
            AlertDialog.Builder(requireActivity())
                .setMessage(R.string.favorite_shop_delete_favorite_dialog_title)
                .setCancelable(true)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_ok) { _, _ ->
                    ProgressDialogController.showProgressCancelable()
                    // This delete calls the repository directly, keyed by seq rather than id,
                    // without the session sync that the view-model delete uses; UpdateCallback
                    // then reloads the list and hides the progress.
                    viewModel.favoriteShopRepository.deleteFavoriteShop(shop.seq, UpdateCallback(this))
                }.showDialog()
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

    }

    /**
     * Serves as the OK listener of the sync-failure dialog while the list is loading, so
     * confirming that dialog closes the screen.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity?.finish()
    }

    /**
     * Only a failure during list loading closes the screen; during a delete the screen stays open.
     */
    override fun idSDKErrorProcess() {
        when (viewModel.favoriteShopListApiStatus) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> {
                activity?.finish()
            }
            else -> Unit
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)
        // The exception is turned into an error code, and showIDSDKErrorDialogIfNeeded decides
        // whether a dialog appears.
        this.showIDSDKErrorDialogIfNeeded(IDSDKErrorCodes.fromException(exception))
    }

    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        (requireActivity() as AppCompatActivity).showOkDialog(
            when (viewModel.favoriteShopListApiStatus) {
                // While the list is loading, this fragment is the listener, so OK finishes the
                // activity through onClick; a failed delete passes no listener from here.
                FavoriteShopListApiStatus.FAVORITE_LIST -> this
                FavoriteShopListApiStatus.DELETE_FAVORITE -> null
            }
        )
    }

    override fun accessTokenSessionDataSyncSuccess() {
        super.accessTokenSessionDataSyncSuccess()

        // The stored status picks the follow-up: a fresh load after the screen opens, or the
        // pending delete after the user confirmed it.
        when (viewModel.favoriteShopListApiStatus) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> {
                viewModel.loadFavoriteShops()
            }
            FavoriteShopListApiStatus.DELETE_FAVORITE -> {
                viewModel.deleteShop()
            }
        }
    }
}
