/*
 * Holds the state of the wash-shop detail screen: the loaded shop, its favorite entry, and a
 * progress flag and favorite icon that the layout can observe. loadShop fills shop, and the
 * favorite calls read its id or the favoriteShopId found by checkFavoriteShopStatus, so the shop
 * has to be set before them. One-off UI actions such as the progress and error dialogs go out
 * through shopActionEvent, posted on the main dispatcher. The logging methods only pass their
 * arguments on to the Firebase or RAT event repository.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.shop.ShopAction

class WashDetailViewModel(
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
    private val favoriteShopRepository: FavoriteShopRepository
) : ViewModel() {
    /**
     * Sequence number of the matching favorite entry, set by checkFavoriteShopStatus and null when
     * the shop isn't a favorite. deleteFavoriteShop passes it on as it is.
     */
    var favoriteShopId: Int? = null
    var shop: WashShop? = null

    val shopActionEvent = MutableLiveData<ShopAction>()
    val progressVisible = ObservableBoolean().apply { set(false) }
    /**
     * Starts as the off icon until checkFavoriteShopStatus finds a match.
     */
    val iconResId = ObservableField<Int>().apply { set(R.drawable.p06_wash_favorite_off) }


    fun logActionEvent(actionEvent: ActionEvents, customParam: CustomParams, actionEventValues: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            actionEvent, customParam, actionEventValues.value
        )
    }

    /**
     * Shows the dialog and sets the progress flag, but nothing in this method clears them. The
     * outcome goes to the caller's callback.
     */
    fun deleteFavoriteShop(callback: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack) {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        progressVisible.set(true)
        favoriteShopRepository.deleteFavoriteShop(favoriteShopId, callback)
    }

    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    fun logClickEvent(eventName: ActionEvents, customParam: CustomParams, eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(eventName, customParam, eventValue, RatEventTypeValues.CLICK)
    }

    fun registerFavoriteShop(callback: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack) {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        progressVisible.set(true)
        // Registers the shop under the WASH service type with the shop's id, or with null if no
        // shop is set.
        favoriteShopRepository.registerFavoriteShop(ApiServiceType.WASH, shop?.id, callback)
    }

    /**
     * Unlike the register and delete calls, this shows the dialog but leaves progressVisible as it
     * is. It clears both once the list arrives or the load fails.
     */
    fun checkFavoriteShopStatus() {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        favoriteShopRepository.getFavoriteShopList(object : FavoriteShopDataSource.GetFavoriteShopDataCallBack {

            override fun onFavoriteShopLoaded(list: ObservableArrayList<FavoriteShop>) {
                var isFavorite = false
                if (list != null) {
                    for (favorite in list) {
                        // An entry matches only when both the id and the WASH type agree, so a
                        // shop of another service with the same id doesn't count. The first match
                        // wins.
                        if (favorite.id == shop?.id && ApiServiceType.of(favorite.type) == ApiServiceType.WASH) {
                            isFavorite = true
                            iconResId.set(R.drawable.p06_wash_favorite_on)
                            favoriteShopId = favorite.seq
                            viewModelScope.launch(Dispatchers.Main) {
                                progressVisible.set(false)
                                dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                            }
                            break
                        }
                    }
                }
                // When there is no match, including when the list is null, this resets the id and
                // turns the icon off.
                if (!isFavorite) {
                    favoriteShopId = null
                    viewModelScope.launch(Dispatchers.Main) {
                        iconResId.set(R.drawable.p06_wash_favorite_off)
                        progressVisible.set(false)
                        dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    }
                }
            }

            // On failure, the icon and favoriteShopId keep their previous values.
            override fun onFavoriteShopLoadedFailed(throwable: Throwable) {
                ErrorLogger.logError(throwable)
                progressVisible.set(false)
                dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
            }
        })
    }

    /**
     * LiveData keeps only its latest value, so an observer that isn't active sees just the last
     * action dispatched.
     */
    fun dispatchShopAction(action: ShopAction) = viewModelScope.launch(Dispatchers.Main) {
        shopActionEvent.postValue(action)
    }

    private val shopData = MutableLiveData<WashShop?>()
    private var shopSubscription: Disposable? = null

    /** The shop that loadShop fetched, for the fragment version of this screen. */
    fun shop(): LiveData<WashShop?> = shopData

    /**
     * Exposes the loadShop subscription so the owner can dispose of it. It is null before loadShop
     * runs and is replaced by each call.
     */
    fun disposable(): Disposable? = shopSubscription

    /**
     * Loads the shop by id and publishes it through shop(); a failed load shows the error dialog.
     */
    fun loadShop(shopId: Int, repository: WashShopRepository) {
        // postValue lets the success path run off the main thread. That path also sets shop, which
        // the favorite calls read, while a failure leaves both shop and shopData unchanged.
        shopSubscription = repository.getShopById(shopId.toString()).subscribe({
            shop = it
            shopData.postValue(it)
        }, {
            ErrorLogger.logError(it)
            dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
        })
    }
}
