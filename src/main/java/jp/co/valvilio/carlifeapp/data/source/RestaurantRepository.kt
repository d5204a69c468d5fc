/*
 * Reads restaurant data from Firestore and exposes it as RxJava Observables. A nearby search runs
 * one GeoFirestore radius query per collection, converts each entering document to its restaurant
 * type, and fills in its distance from the map center and from the user. It then emits the
 * gathered list once the query reports ready. The Gurunavi and Syberia queries are zipped into one
 * list, while the genre and brand lookups hand whole-collection reads to the base class.
 */
package jp.co.valvilio.carlifeapp.data.source

import app.util2.DistanceCalculator
import app.util2.ExceptionReporter

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import io.reactivex.Observable
import jp.co.valvilio.carlifeapp.data.AbstractRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaBrand
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop

import kotlin.reflect.KClass

import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener

import com.google.firebase.firestore.GeoPoint
import org.imperiumlabs.geofirestore.GeoFirestore
/**
 * Radius of every nearby query around the map center, in kilometres.
 */
private const val SEARCH_RADIUS_KM = 5.0

class RestaurantRepository : BaseRepository() {
    /**
     * lat and lng are integer map-center coordinates: they are scaled for the query but passed
     * unscaled to the distance-from-center calculation. userLat and userLon are already doubles.
     * The Observable emits one list when the query is ready and never completes on its own.
     */
    private fun <T : AbstractRestaurant> getRestaurantListSurroundsForType(
        lat: Long,
        lng: Long,
        userLat: Double,
        userLon: Double,
        collectionName: String,
        type: KClass<T>
    ): Observable<List<T>> {
        return Observable.create<List<T>> { emitter ->
            val firestore = FirebaseFirestore.getInstance()
            val collectionRef = firestore.collection(collectionName)
            val geoCollection = GeoFirestore(collectionRef)
            // Scale the stored integer coordinates down to degrees
            val centerLat = lat.toDouble() / 3600000
            // For example, a lat of 126000000 becomes 126000000 / 3600000 = 35.0.
            val centerLng = lng.toDouble() / 3600000
            val restaurantQueryByLocation = geoCollection.queryAtLocation(GeoPoint(centerLat, centerLng), SEARCH_RADIUS_KM)
            // Shared by all listener callbacks below; documents are appended as they enter, and
            // this same list instance is what gets emitted.
            val restaurantList: MutableList<T> = arrayListOf()
            restaurantQueryByLocation.addGeoQueryDataEventListener(object : GeoQueryDataEventListener {
                override fun onDocumentEntered(
                    documentSnapshot: DocumentSnapshot,
                    location: GeoPoint
                ) {
                    // A document that cannot be mapped to the requested type fails the stream
                    // through tryOnError, which signals only if the subscriber has not yet
                    // disposed; a null mapping result is skipped.
                    runCatching {
                        documentSnapshot.toObject(type.java)
                    }.onSuccess { restaurant ->
                        restaurant?.let {
                            // Missing coordinates fall back to 0, and a null distance becomes 0.0
                            // km, so such a restaurant still appears in the list.
                            restaurant.distanceFromMapCenterKms = DistanceCalculator.distanceKilometersFromE6(
                                restaurant.latitude ?: 0,
                                restaurant.longitude ?: 0,
                                lat,
                                lng
                            ) ?: 0.0
                            // Uses the corrected coordinates against the user's position, with 0.0
                            // substituted for any missing coordinate.
                            restaurant.distanceFromCurrentLocationKms = DistanceCalculator.formatDistanceKm(
                                restaurant.correctedLat ?: 0.0,
                                restaurant.correctedLng ?: 0.0,
                                userLat,
                                userLon
                            )
                            restaurantList.add(restaurant)
                        }
                    }.onFailure {
                        ExceptionReporter.report(it)
                        emitter.tryOnError(it)
                    }
                }

                // Exits, moves and content changes are ignored, so entries already in the list are
                // never removed or updated.
                override fun onDocumentExited(documentSnapshot: DocumentSnapshot) {
                    // Do nothing
                }

                override fun onDocumentMoved(
                    documentSnapshot: DocumentSnapshot,
                    location: GeoPoint
                ) {
                    // Do nothing
                }

                override fun onDocumentChanged(
                    documentSnapshot: DocumentSnapshot,
                    location: GeoPoint
                ) {
                    // Do nothing
                }

                // Fires after the initial set of entered documents; this is the only place a value
                // is emitted.
                override fun onGeoQueryReady() {
                    emitter.onNext(restaurantList)
                }

                override fun onGeoQueryError(exception: Exception) {
                    ExceptionReporter.report(exception)
                    emitter.onError(exception)
                }
            })

            // Detaches the listeners when the subscriber disposes, so the geo query stops
            // delivering events into the list.
            emitter.setCancellable { restaurantQueryByLocation.removeAllListeners() }
        }
    }

    /**
     * Reads the whole GurunaviGenres collection with no location filter.
     */
    fun getGurunaviGenres(): Observable<List<RestaurantGenre>> {
        val collectionRef = FirebaseFirestore.getInstance().collection("GurunaviGenres")
        return getCollection(collectionRef, RestaurantGenre::class)
    }

    /**
     * Both collections use the same center and user position, so distances in the merged list can
     * be compared directly.
     */
    fun getRestaurantListSurrounds(
        lat: Long,
        lng: Long,
        userLat: Double,
        userLon: Double
    ): Observable<List<AbstractRestaurant>> {
        val gurunaviShops = getRestaurantListSurroundsForType(
            lat,
            lng,
            userLat,
            userLon,
            "GurunaviShops",
            GurunaviRestaurant::class
        )
        val syberiaShops = getRestaurantListSurroundsForType(
            lat,
            lng,
            userLat,
            userLon,
            "SyberiaShops",
            SyberiaShop::class
        )

        // The result is emitted only after both collections report ready, with Syberia shops listed
        // before Gurunavi shops; an error in either fails the combined stream.
        return Observable.zip(gurunaviShops, syberiaShops) { gurunaviList, syberiaList -> syberiaList + gurunaviList }
    }

    /**
     * Reads the whole SyberiaBrands collection with no location filter.
     */
    fun getSyberiaBrands(): Observable<List<SyberiaBrand>> {
        val collectionRef = FirebaseFirestore.getInstance().collection("SyberiaBrands")
        return getCollection(collectionRef, SyberiaBrand::class)
    }
}
