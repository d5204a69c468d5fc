/*
 * Holds the state of the inspection shop detail screen: the shop, its favourite seq, the star icon
 * and a loading flag bound to the view. Loading, registering and deleting the favourite all go
 * through FavoriteShopRepository, and each first posts SHOW_PROGRESS_DIALOG through
 * shopActionEvent. shop should be set before loadFavoriteState or registerFavorite, since both
 * read its id. The logging methods pass straight through to the Firebase and RAT repositories.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import app.util3.SingleEventLiveData
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * 点検整備店舗詳細ViewModel
 */
class InspectionDetailViewModel(
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
    private val favoriteShopRepository: FavoriteShopRepository
) : ViewModel() {
    /**
     * Carries requests to show or dismiss the progress dialog to the view. Values are set on the
     * main thread by dispatchShopAction.
     */
    val shopActionEvent = MutableLiveData<ShopAction>()

    /**
     * viewmodel内の状態に基づきロード画面が必要化の場合はtrueに設定
     */
    val loading: ObservableBoolean = ObservableBoolean()

    /**
     * 点検整備店舗データ
     */
    var shop: InspectionShop? = null

    /**
     * お気に入りアイコン表示用
     */
    val favoriteIcon: ObservableField<Int?> = ObservableField()

    /**
     * お気に入りSEQ
     * Null の場合は登録されていない
     */
    var favoriteSeq: Int? = null

    /**
     * イベント受け取り用
     */
    val eventFlow = SingleEventLiveData<Any>()

    init {
        // プログレスをリセット
        loading.set(false)
        // 初期化のみ（loadFavoriteState実行後に変更する）
        favoriteIcon.set(R.drawable.ic_star)
    }

    fun logActionEvent(eventName: ActionEvents, customParam: CustomParams, eventValue: ActionEventValues) =
        firebaseEventRepository.actionEventLog(eventName, customParam, eventValue.value)

    /**
     * Deletes the entry identified by favoriteSeq, which loadFavoriteState fills. The callback
     * goes to the repository unchanged, and this method does not reset loading or dismiss the
     * dialog itself.
     */
    fun deleteFavorite(callback: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack) {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        loading.set(true)
        favoriteShopRepository.deleteFavoriteShop(favoriteSeq, callback)
    }

    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) =
        firebaseEventRepository.propertyEventLog(userProperty, value)

    /**
     * RATイベントを記録
     * @param eventName [ActionEvents]
     * @param customParam [CustomParams]
     * @param eventValue [ActionEventValues]
     * @param actionType [RatEventTypeValues]
     */
    fun logRatEvent(eventName: ActionEvents, customParam: CustomParams, eventValue: ActionEventValues, actionType: RatEventTypeValues) =
        ratEventRepository.actionEvent(eventName, customParam, eventValue, actionType)

    /**
     * お気に入りを登録
     * @param callback UpdateFavoriteShopDataCallBack
     */
    fun registerFavorite(callback: FavoriteShopDataSource.UpdateFavoriteShopDataCallBack) {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        loading.set(true)
        // Registers under the INSPECTION service type with shop's id, which is null when shop is
        // unset. As with deleteFavorite, the callback is handed over unchanged.
        favoriteShopRepository.registerFavoriteShop(
            ApiServiceType.INSPECTION,
            shop?.id,
            callback
        )
    }

    /**
     * お気に入りの取得
     */
    fun loadFavoriteState() {
        dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        favoriteShopRepository.getFavoriteShopList(object : FavoriteShopDataSource.GetFavoriteShopDataCallBack {
            override fun onFavoriteShopLoaded(shopList: ObservableArrayList<FavoriteShop>) {
                dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                if (shopList != null) {
                    for (item in shopList) {
                        // An entry matches only when its id equals the shop's id and its type maps
                        // to INSPECTION, so the same id under another service type is ignored. The
                        // first match sets the filled star and its seq, then returns early.
                        if (item.id == shop?.id &&
                            ApiServiceType.of(item.type) == ApiServiceType.INSPECTION
                        ) {
                            favoriteIcon.set(R.drawable.ic_star_filled)
                            favoriteSeq = item.seq
                            loading.set(false)
                            return
                        }
                    }
                }
                // Reached when no entry matched or the list was empty. It clears favoriteSeq and
                // shows the empty star.
                favoriteSeq = null
                favoriteIcon.set(R.drawable.ic_star)
                loading.set(false)
            }

            // On failure, favoriteIcon and favoriteSeq keep their previous values. Only the dialog
            // and the loading flag are reset, and the error is logged.
            override fun onFavoriteShopLoadedFailed(throwable: Throwable) {
                dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                loading.set(false)
                ErrorLogger.logError(throwable)
            }
        })
    }

    /**
     * Launches on the main dispatcher because LiveData values must be set on the main thread. This
     * makes the method callable from repository callbacks on any thread.
     */
    fun dispatchShopAction(action: ShopAction): Job =
        viewModelScope.launch(Dispatchers.Main) {
            shopActionEvent.value = action
        }
}
