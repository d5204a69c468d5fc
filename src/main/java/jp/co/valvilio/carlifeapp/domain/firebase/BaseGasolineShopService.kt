/*
 * Finds gas stations stored in Firestore near a point and fetches a single station by ID, keeping
 * only stations whose brand and aggregateGroup GasStationBrand marks as known.
 * getShopListSurrounds runs one geohash range query per bound, waits for all of them, drops hits
 * outside the radius and emits one list sorted by distance. getShopById reports through a callback
 * instead of an Observable.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import app.util2.DistanceCalculator
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.Observable
import com.firebase.geofire.GeoLocation
import com.firebase.geofire.GeoFireUtils
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService
import jp.co.valvilio.carlifeapp.domain.GasStationBrand

/**
 * Fields read from each shop document: geohash orders the range queries, and latitude and
 * longitude feed the exact distance check.
 */
private const val GASOLINE_SHOP_GEOHASH = "geohash"
private const val GASOLINE_SHOP_LATITUDE = "latitude"
private const val GASOLINE_SHOP_LONGITUDE = "longitude"

class BaseGasolineShopService : GasolineShopService {
    override fun getShopListSurrounds(
        lat: Long,
        lng: Long,
        radius: Double
    ): Observable<List<GasolineShop>> {
        return Observable.create { emitter ->
            runCatching {
                // The centre is divided by the same 3600000 as each document's stored coordinates
                // below, so both sides of the distance check share one scale; for example, lat
                // 126000000 becomes 35.0.
                val center = GeoLocation(
                    lat.toDouble() / 3600000.0,
                    lng.toDouble() / 3600000.0
                )

                val tasks = ArrayList<Task<*>>()
                val gasolineShopList = ArrayList<GasolineShop>()

                // Geohash ranges cover an area around the circle rather than the circle itself, so
                // a query can return shops beyond radius; the distance check below removes them.
                val queryBounds =
                    GeoFireUtils.getGeoHashQueryBounds(center, radius)
                for (b in queryBounds) {
                    val query = FirebaseFirestore
                        .getInstance()
                        .collection(FireStoreCollection.GASOLINE_SHOPS.collection)
                        .orderBy(GASOLINE_SHOP_GEOHASH)
                        .startAt(b.startHash)
                        .endAt(b.endHash)
                        .get()
                    tasks.add(query)
                }

                // whenAllComplete waits for every query whether it succeeds or fails, so the
                // listener inspects each task's outcome itself.
                Tasks
                    .whenAllComplete(tasks)
                    // sort all response
                    .addOnCompleteListener {
                        for (task in tasks) {
                            // A failed query reports an error and ends the listener before its
                            // result is read.
                            if (!task.isSuccessful) {
                                emitter.onError(task.exception ?: IllegalStateException())
                                return@addOnCompleteListener
                            }
                            val snap: QuerySnapshot = task.result as QuerySnapshot

                            for (doc in snap.documents) {
                                val lat = doc.getDouble(GASOLINE_SHOP_LATITUDE)
                                // Longitude is read only when latitude exists; a document lacking
                                // either field is skipped without any error.
                                val lng = lat?.let { doc.getDouble(GASOLINE_SHOP_LONGITUDE) }
                                if (lat != null && lng != null) {
                                    val location = GeoLocation(
                                        lat.div(3600000),
                                        lng.div(3600000)
                                    )
                                    val distanceInKm = GeoFireUtils.getDistanceBetween(location, center)

                                    // radius is the same value given to getGeoHashQueryBounds, so
                                    // the query ranges and this check use one limit; a shop
                                    // exactly at radius is kept.
                                    if (distanceInKm <= radius) {
                                        runCatching {
                                            val shop = doc.toObject(GasolineShop::class.java)
                                            // A document that maps to null is skipped silently,
                                            // unlike one whose mapping throws.
                                            if (shop != null) {
                                                gasolineShopList.add(shop)
                                            }
                                        }.onFailure {
                                            // A document that fails to map reports an error and
                                            // ends the listener, so no list follows.
                                            emitter.onError(it)
                                            return@addOnCompleteListener
                                        }
                                    }
                                }
                            }
                        }

                        // Only known-brand shops are emitted, nearest first; when nothing matches,
                        // an empty list is still emitted.
                        emitter.onNext(gasolineShopList
                            .filter { shop ->
                                GasStationBrand
                                    .of(shop.brand, shop.aggregateGroup)
                                    .isKnownShop
                            }
                            .sortedBy {
                                // A shop missing latitude or longitude is measured with 0 for that
                                // value; the reference point here is the raw lat and lng
                                // parameters, not the divided centre.
                                DistanceCalculator.distanceKilometersFromE6(
                                    it.latitude ?: 0,
                                    it.longitude ?: 0,
                                    lat,
                                    lng,
                                )
                            })
                    }
            }.onFailure {
                // This catch only sees failures raised while building the queries; the listener
                // runs later and reports its own errors through the branches above.
                ErrorLogger.log(it)
                emitter.onError(it)
            }
        }
    }

    /**
     * Every outcome reports through result; a missing document reports an error.
     */
    override fun getShopById(shopId: String, result: (Resource<GasolineShop>) -> Unit) {
        // Only failures while starting the request reach the outer onFailure and are logged; the
        // listeners report later outcomes without logging.
        kotlin.runCatching {
            FirebaseFirestore.getInstance()
                .collection(FireStoreCollection.GASOLINE_SHOPS.collection)
                .document(shopId)
                .get()
                .addOnSuccessListener { d ->
                    runCatching { d.toObject(GasolineShop::class.java) }
                        .onSuccess { shop -> shop?.let {
                            val isKnownShop = GasStationBrand
                                .of(shop.brand, shop.aggregateGroup)
                                .isKnownShop
                            if (isKnownShop) {
                                result(Resource.success(it))
                            } else {
                                // A shop of an unknown brand is reported with the same
                                // NullPointerException as a missing document, so callers cannot
                                // tell the two apart.
                                result(Resource.error(NullPointerException()))
                            }
                        } ?: result(Resource.error(NullPointerException()))
                    }.onFailure { error ->
                        result(Resource.error(error))
                    }
                }
                .addOnFailureListener { e1 ->
                    result(Resource.error(e1))
                }
        }.onFailure { error ->
            ErrorLogger.log(error)
            result(Resource.error(error))
        }
    }
}
