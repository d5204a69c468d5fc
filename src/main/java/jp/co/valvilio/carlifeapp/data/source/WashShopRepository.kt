/*
 * Reads car wash shop data from the Firestore "CarWashShops" collection and exposes it as RxJava
 * Observables or coroutine Deferreds. Course, image and review lists come from per-shop
 * subcollections through the inherited getCollection. A single shop is streamed live from a
 * snapshot listener, several shops are each fetched once, and nearby shops come from a
 * GeoFirestore radius query sorted by distance. The two Observables built here remove their
 * Firestore listener when the subscription is cancelled, and most failures go to ExceptionReporter
 * before being passed downstream.
 */
package jp.co.valvilio.carlifeapp.data.source

import kotlinx.coroutines.Deferred
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import app.deeplink.TaskDeferredHelper.asDeferredPairWith
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse
import jp.co.valvilio.carlifeapp.data.firestore.WashImage
import jp.co.valvilio.carlifeapp.data.firestore.WashReview
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import org.imperiumlabs.geofirestore.GeoFirestore
import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener
import io.reactivex.Observable
import app.util2.DistanceCalculator
import app.util2.ExceptionReporter

/**
 * Radius in kilometres of the GeoFirestore query centred on the caller's position in
 * getWashShopListSurrounds.
 */
private const val SEARCH_RADIUS_KM = 30.0

class WashShopRepository : BaseRepository() {

    /**
     * Courses, Images and Reviews all live under CarWashShops/{shopId}; only the subcollection
     * name and model class differ between these three methods.
     */
    fun getCourseList(shopId: String): Observable<List<WashCourse>> {
        val courseRef = FirebaseFirestore.getInstance()
            .collection("CarWashShops")
            .document(shopId)
            .collection("Courses")
        return getCollection(courseRef, WashCourse::class)
    }

    fun getImageList(shopId: String): Observable<List<WashImage>> {
        val courseRef = FirebaseFirestore.getInstance()
            .collection("CarWashShops")
            .document(shopId)
            .collection("Images")
        return getCollection(courseRef, WashImage::class)
    }

    fun getReviewList(shopId: String): Observable<List<WashReview>> {
        val courseRef = FirebaseFirestore.getInstance()
            .collection("CarWashShops")
            .document(shopId)
            .collection("Reviews")
        return getCollection(courseRef, WashReview::class)
    }

    fun getShopById(shopId: String): Observable<WashShop> {
        // The listener stays attached after the first value, so every later change to the shop
        // document emits again until an error or disposal.
        return Observable.create { emitter ->
            val listener = FirebaseFirestore.getInstance()
                .collection("CarWashShops")
                .document(shopId)
                .addSnapshotListener { documentSnapshot, firebaseException ->
                    if (documentSnapshot != null) try {
                        // A missing document, or one that maps to null, ends the stream with an
                        // error instead of emitting.
                        documentSnapshot.toObject(WashShop::class.java)?.let {
                            emitter.onNext(it)
                        } ?: emitter.onError(Throwable("WashShop cast failed."))
                    } catch (e: Exception) {
                        ExceptionReporter.report(e)
                        emitter.onError(e)
                    } else firebaseException?.let {
                        // Reached only when no snapshot arrived; if the exception is also null,
                        // the callback emits nothing.
                        ExceptionReporter.report(it)
                        emitter.onError(it)
                    }
                }
            // Disposing the subscriber detaches the Firestore listener; without this it would keep
            // receiving updates.
            emitter.setCancellable { listener.remove() }
        }
    }

    fun getShopsByIds(shopIds: List<String>): List<Deferred<Pair<DocumentSnapshot?, ApiServiceType?>>> {
        // Starts one get() per id immediately, without awaiting; the returned list keeps the input
        // order, and an empty input yields an empty list. Each task is wrapped by
        // asDeferredPairWith together with ApiServiceType.WASH.
        return shopIds.map { shopId ->
            val task = FirebaseFirestore.getInstance()
                .collection("CarWashShops")
                .document(shopId)
                .get()
            task.asDeferredPairWith(ApiServiceType.WASH)
        }
    }

    fun getWashShopListSurrounds(
        lat: Long,
        lng: Long
    ): Observable<List<WashShop>> {
        return Observable.create { emitter ->
            val firestore = GeoFirestore(
                FirebaseFirestore.getInstance()
                    .collection("CarWashShops")
            )
            // Coordinates arrive in milliseconds of arc
            val latitude = lat / 3.6E6
            // Example: 126,000,000 / 3.6E6 = 35.0 degrees; the raw lat and lng are still passed
            // unconverted to the distance sort below.
            val longitude = lng / 3.6E6
            val geoQuery = firestore.queryAtLocation(GeoPoint(latitude, longitude), SEARCH_RADIUS_KM)
            // Accumulates every shop entering the radius; because exit, move and change events are
            // ignored, entries are never removed or updated.
            val shops: MutableList<WashShop> = ArrayList()
            geoQuery.addGeoQueryDataEventListener(object : GeoQueryDataEventListener {
                override fun onDocumentEntered(documentSnapshot: DocumentSnapshot, geoPoint: GeoPoint) {
                    // Documents that map to null are skipped silently, while a mapping exception
                    // errors the stream; tryOnError avoids an undeliverable-error crash if the
                    // emitter is already terminated.
                    runCatching { documentSnapshot.toObject(WashShop::class.java) }
                        .onSuccess { it?.let(shops::add) }
                        .onFailure { it?.let {
                            ExceptionReporter.report(it)
                            emitter.tryOnError(it)
                        } }
                }

                override fun onDocumentExited(documentSnapshot: DocumentSnapshot) {
                }

                override fun onDocumentMoved(documentSnapshot: DocumentSnapshot, geoPoint: GeoPoint) {
                }

                override fun onDocumentChanged(documentSnapshot: DocumentSnapshot, geoPoint: GeoPoint) {
                }

                override fun onGeoQueryReady() {
                    // Emits a freshly sorted copy, nearest first, of the shops collected so far;
                    // shops entering after this point only appear if ready fires again.
                    emitter.onNext(shops.sortedBy {shop ->
                        DistanceCalculator.distanceKilometersFromE6(
                            lat,
                            lng,
                            shop.latitude,
                            shop.longitude
                        )
                    })
                }

                override fun onGeoQueryError(exception: Exception) {
                    ExceptionReporter.report(exception)
                    emitter.onError(exception)
                }
            })
            // Disposal removes all listeners from the geo query so it stops delivering events.
            emitter.setCancellable { geoQuery.removeAllListeners() }
        }
    }
}
