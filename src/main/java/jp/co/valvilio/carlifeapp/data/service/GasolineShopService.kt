package jp.co.valvilio.carlifeapp.data.service

import ga.p_2
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop

/**
 * getShopById reports through a callback with Resource, while getShopListSurrounds returns p_2
 * directly.
 */
interface GasolineShopService {

    fun getShopById(shopId: String, result: (Resource<GasolineShop>) -> Unit)

    fun getShopListSurrounds(lat: Long, lng: Long, radius: Double): p_2
}
