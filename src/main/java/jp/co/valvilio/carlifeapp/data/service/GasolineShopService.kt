package jp.co.valvilio.carlifeapp.data.service

import io.reactivex.Observable
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop

/**
 * getShopById reports through a callback with Resource, while getShopListSurrounds returns Observable
 * directly.
 */
interface GasolineShopService {

    fun getShopById(shopId: String, result: (Resource<GasolineShop>) -> Unit)

    fun getShopListSurrounds(lat: Long, lng: Long, radius: Double): Observable<List<GasolineShop>>
}
