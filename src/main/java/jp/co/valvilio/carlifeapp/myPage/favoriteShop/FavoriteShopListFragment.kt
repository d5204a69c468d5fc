package jp.co.valvilio.carlifeapp.myPage.favoriteShop

import adapter.FavoriteShopAdapter
import adapter.FavoriteShopListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.databinding.ActivityFavoriteShopListBinding
import app.deeplink.showDialog
import dialogs.showErrorDialog
import dialogs.showWithLog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.ShopType
import logging.ErrorLogger
import session.getMenuTokenRefresh
import app.util2.ExceptionReporter
import utils.isFirstTimeLaunch

/**
 * Shows the saved favourite shops. It also serves as the adapter's listener and as a dialog click
 * listener that closes the activity.
 */
class FavoriteShopListFragment : Hilt_FavoriteShopListFragment(), DialogInterface.OnClickListener,
    FavoriteShopListener {
    val viewModel by viewModels<FavoriteShopViewModel>()

    companion object {
        fun newInstance(): FavoriteShopListFragment = FavoriteShopListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityFavoriteShopListBinding.inflate(layoutInflater, container, false)

        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = this.viewModel
        binding.recyclerView.adapter = FavoriteShopAdapter(this@FavoriteShopListFragment)
        binding.recyclerView.setHasFixedSize(true)

        // The sync result arrives in the accessTokenSessionDataSync callbacks, which branch on the
        // current apiStatus.
        viewModel.sessionSyncEvent().observe(viewLifecycleOwner) {
            sessionDataAsync()
        }

        viewModel.errorEvent().observe(viewLifecycleOwner) {
            this.showErrorDialog()
        }

        try {
            if (requireContext().isFirstTimeLaunch()) {
                GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        try {
            if (requireContext().isFirstTimeLaunch()) {
                GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        // A handled event is cleared so that a recreated view does not replay it. Unknown events
        // return early and are left uncleared.
        viewModel.viewEvent().observe(viewLifecycleOwner) { event ->
            when (event) {
                FavoriteShopViewEvent.ERROR_DIALOG -> {
                    try {
                        // This dialog cannot be cancelled, so pressing OK and finishing the
                        // activity is the only way out.
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.galdera_common_db_error)
                            .setCancelable(false)
                            .setPositiveButton(R.string.galdera_common_ok) { _, _ ->
                                activity?.finish()
                            }.showWithLog()
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    }
                }
                // This delete path goes through a session sync before deleting. The adapter's
                // delete path calls the data source directly.
                FavoriteShopViewEvent.CONFIRM_DELETE_FAVORITE_SHOP -> {
                    try {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.dialog_fav_spot_delete_message)
                            .setCancelable(true)
                            .setNegativeButton(R.string.galdera_common_cancel, null)
                            .setPositiveButton(R.string.galdera_common_ok) { _, _ ->
                                viewModel.showProgress()
                                // The deletion itself runs once the session data sync has succeeded
                                viewModel.setApiStatus(FavoriteShopListApiStatus.DELETE_FAVORITE)
                                viewModel.sessionSyncEvent().call()
                            }.showWithLog()
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    }
                }
                else -> return@observe
            }
            viewModel.clearViewEvent()
        }

        // Progress shows as soon as the view is built and stays until the view model hides it.
        viewModel.showProgress()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only when the view is first created.
        getMenuTokenRefresh(this, this)

        val contentGroupName = ContentGroupViewEventValues.FAVORITE
        val pageName = ViewEventValues.FAVORITE
        // Every resume sends both a screen view and a view event.
        rakutenCarNavigationFragmentViewModel.logViewEvent(contentGroupName, pageName)
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            contentGroupName,
            pageName
        )
    }

    override fun toDetail(shop: FavoriteShop) {
        try {
            // Service types other than these three do nothing. The shop's details come from the
            // view model's cached list, matched by id, so an id that is not cached passes null.
            when (ApiServiceType.of(shop.type)) {
                ApiServiceType.SS -> {
                    startActivity(
                        ShopType.GASOLINE.getShopDetailIntent(
                            requireContext(),
                            viewModel.gasolineShops().firstOrNull { it?.id == shop.id })
                    )
                }
                ApiServiceType.INSPECTION -> {
                    startActivity(
                        ShopType.INSPECTION.getShopDetailIntent(
                            requireContext(),
                            viewModel.inspectionShops().firstOrNull { it?.id == shop.id })
                    )
                }
                ApiServiceType.WASH -> {
                    startActivity(
                        ShopType.WASH.getShopDetailIntent(
                            requireContext(),
                            viewModel.washShops().firstOrNull { it?.id == shop.id })
                    )
                }
                else -> {
                }
            }
        } catch (t: Throwable) {
            // Failures are both reported and logged, and the screen stays open.
            ExceptionReporter.report(t)
            ErrorLogger.log(t)
        }

    }

    override fun deleteFavoriteShop(shop: FavoriteShop) {
        try {
            AlertDialog.Builder(requireActivity())
                .setMessage(R.string.dialog_fav_spot_delete_message)
                .setCancelable(true)
                .setNegativeButton(R.string.galdera_common_cancel, null)
                .setPositiveButton(R.string.galdera_common_ok) { _, _ ->
                    viewModel.showProgress()
                    // UpdateCallback reloads the list and hides progress once the response
                    // arrives.
                    viewModel.dataSource().deleteFavoriteShop(shop.seq, UpdateCallback(this))
                }.showWithLog()
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

    }

    /**
     * This is the listener passed in when the list sync fails, so dismissing that dialog closes
     * the screen.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity?.finish()
    }

    override fun idSDKErrorProcess() {
        // Only a failure while loading the list closes the screen.
        when (viewModel.apiStatus()) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> {
                activity?.finish()
            }
            else -> Unit
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)
        this.showIDSDKErrorDialogIfNeeded(IDSDKErrorCodes.mapToIDSDKError(exception))
    }

    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        showDialog(
            when (viewModel.apiStatus()) {
                // If the list cannot load, OK finishes the activity. A delete failure passes null,
                // so the screen stays open.
                FavoriteShopListApiStatus.FAVORITE_LIST -> this
                FavoriteShopListApiStatus.DELETE_FAVORITE -> null
            }
        )
    }

    override fun accessTokenSessionDataSyncSuccess() {
        super.accessTokenSessionDataSyncSuccess()

        when (viewModel.apiStatus()) {
            FavoriteShopListApiStatus.FAVORITE_LIST -> {
                viewModel.loadFavoriteShops()
            }
            FavoriteShopListApiStatus.DELETE_FAVORITE -> {
                viewModel.deleteFavorite()
            }
        }
    }
}
