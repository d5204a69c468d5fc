/*
 * Adds, removes and lists favorite shops through FavoriteService, each call running in a new
 * coroutine on Dispatchers.Default and answering through a callback rather than a return value, so
 * callbacks arrive on a background thread. Because isNotFlavorCheck is always true, every method
 * first replaces favoriteService with an instance built from the current access token, so the
 * service passed to the constructor is overwritten before any request uses it. Register and delete
 * show a non-cancelable progress dialog and hide it on every exit path; listing shows none.
 */
package jp.co.valvilio.carlifeapp.data.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.ErrorLogger

import app.util2.ExceptionReporter
import app.util3.AuthTokenManager

import androidx.databinding.ObservableArrayList

import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.client.RAERetrofit
import jp.co.valvilio.carlifeapp.data.service.FavoriteService
import jp.co.valvilio.carlifeapp.domain.ApiServiceType

open class FavoriteShopRepository(
        private var favoriteService: FavoriteService
) : FavoriteShopDataSource {

    /**
     * Always true, so the token refresh block runs in all three methods; setting it to false would
     * leave the constructor's service in use.
     */
    private val isNotFlavorCheck = true
    override fun registerFavoriteShop(
            service: ApiServiceType,
            id: Int?,
            callBack: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack
    ) {
        // Here the dialog is shown inside the coroutine, after the token is fetched, whereas
        // deleteFavoriteShop shows it before launching.
        CoroutineScope(Dispatchers.Default).launch {
            if (isNotFlavorCheck) {
                val token = AuthTokenManager.getAccessToken()
                // A null token passes null to getApiCatalogService; the new service is written to
                // the shared field, so concurrent calls on one repository all overwrite it.
                favoriteService = RAERetrofit.getApiCatalogService(token?.value).create(FavoriteService::class.java)
            }
            ProgressDialogController.showProgressCancelable(false)
            runCatching {
                val serviceName = service.value
                if (id == null) {
                    // A null id hides the dialog, reports failure and returns from launch, so
                    // neither onSuccess nor onFailure runs.
                    ProgressDialogController.hideProgress()
                    callBack.onUpdatedFailed(Throwable("invalid id: $id"))
                    return@launch
                }
                favoriteService.registerFavoriteShop(2, "register", serviceName, id)
            }.onSuccess { response ->
                ProgressDialogController.hideProgress()
                callBack.onUpdated(response)
            }.onFailure { e ->
                ExceptionReporter.report(e)
                ErrorLogger.logError(e)
                ProgressDialogController.hideProgress()
                callBack.onUpdatedFailed(e)
            }
        }
    }

    override fun deleteFavoriteShop(seq: Int?, callBack: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack) {
        // Shown on the calling thread before the coroutine starts, so the dialog is already
        // visible while the token is fetched.
        ProgressDialogController.showProgressCancelable(false)
        CoroutineScope(Dispatchers.Default).launch {
            if (isNotFlavorCheck) {
                val token = AuthTokenManager.getAccessToken()
                favoriteService = RAERetrofit.getApiCatalogService(token?.value).create(FavoriteService::class.java)
            }
            runCatching {
                if (seq == null) {
                    // The dialog opened above is hidden before returning from launch here.
                    ProgressDialogController.hideProgress()
                    callBack.onUpdatedFailed(Throwable("invalid id: $seq"))
                    return@launch
                }
                // Both the success and the failure path close the dialog.
                favoriteService.unregisterFavoriteShop(2, "delete", seq)
            }.onSuccess { response ->
                ProgressDialogController.hideProgress()
                callBack.onUpdated(response)
            }.onFailure { e ->
                ExceptionReporter.report(e)
                ErrorLogger.logError(e)
                ProgressDialogController.hideProgress()
                callBack.onUpdatedFailed(e)
            }
        }
    }

    override fun getFavoriteShopList(callBack: FavoriteShopDataSource.GetFavoriteShopDataCallBack) {
        CoroutineScope(Dispatchers.Default).launch {
            if (isNotFlavorCheck) {
                val token = AuthTokenManager.getAccessToken()
                favoriteService = RAERetrofit.getApiCatalogService(token?.value).create(FavoriteService::class.java)
            }
            runCatching {
                favoriteService.getFavoriteShopList()
            }.onSuccess { response ->
                val favoriteShopDataList = ObservableArrayList<FavoriteShop>()
                response.shopList?.let {
                    favoriteShopDataList.addAll(it)
                }
                callBack.onFavoriteShopLoaded(favoriteShopDataList)
            }.onFailure { e ->
                ExceptionReporter.report(e)
                callBack.onFavoriteShopLoadedFailed(e)
            }
        }
    }
}
