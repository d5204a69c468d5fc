/*
 * Looks up gasoline shops, delegating single and nearby lookups to a GasolineShopService and
 * reading several shops directly from Firestore by document id.
 */
package jp.co.valvilio.carlifeapp.data.source

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Deferred

import app.deeplink.TaskDeferredHelper.asDeferredPairWith

import com.google.firebase.firestore.FirebaseFirestore

import io.reactivex.Observable
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.firebase.FireStoreCollection

/**
 * Default radius for nearby searches, in meters, so 30 km.
 */
private const val SEARCH_RADIUS_IN_METER = 30000.0

open class GasolineShopRepository() {
    /**
     * Must be assigned before getShopById or getShopListSurrounds is called; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    open lateinit var gasolineShopService: GasolineShopService

    open fun getShopById(shopId: String, result: (Resource<GasolineShop>) -> Unit) {
        gasolineShopService.getShopById(shopId, result)
    }

    open fun getShopListSurrounds(lat: Long, lng: Long, radius: Double = SEARCH_RADIUS_IN_METER): Observable<List<GasolineShop>> {
        return gasolineShopService.getShopListSurrounds(lat, lng, radius)
    }

    /**
     * Starts one Firestore get per id right away and returns their deferred results in the same
     * order, each tagged with ApiServiceType.SS; an empty id list starts nothing.
     */
    open fun getShopsByIds(shopIds: List<String>): List<Deferred<Pair<DocumentSnapshot?, ApiServiceType?>>> {
        return shopIds.map { id ->
            val task = FirebaseFirestore.getInstance()
                    .collection(FireStoreCollection.GASOLINE_SHOPS.collection)
                    .document(id)
                    .get()
            task.asDeferredPairWith(ApiServiceType.SS)
        }
    }
}
