/*
 * Callback-based contract for loading, deleting and registering favorite shops; results and
 * failures come back through the two nested listener interfaces.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.databinding.ObservableArrayList
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse

interface FavoriteShopDataSource {
    fun getFavoriteShopList(callBack: GetFavoriteShopDataCallBack)

    fun deleteFavoriteShop(seq: Int?, callBack: UpdateFavoriteShopDataCallBack)

    fun registerFavoriteShop(
        service: ApiServiceType,
        id: Int?,
        callBack: UpdateFavoriteShopDataCallBack
    )

    /**
     * Receives either the loaded list or the error that stopped the load.
     */
    interface GetFavoriteShopDataCallBack {
        fun onFavoriteShopLoaded(favoriteShopList: ObservableArrayList<FavoriteShop>)

        fun onFavoriteShopLoadedFailed(throwable: Throwable)
    }

    /**
     * Shared by delete and register to report the API response or the failure.
     */
    interface UpdateFavoriteShopDataCallBack {
        fun onUpdated(response: FavoriteApiResponse)

        fun onUpdatedFailed(throwable: Throwable)
    }
}
