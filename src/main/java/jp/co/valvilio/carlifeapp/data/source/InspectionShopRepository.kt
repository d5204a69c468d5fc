/*
 * Reads inspection shop data from the Firestore "InspectionShops" collection and exposes it as
 * RxJava streams or coroutine Deferreds. A single shop is watched live through a snapshot
 * listener. A batch of shops is fetched once per id. Nearby shops come from a GeoFirestore radius
 * query, and the results are sorted by distance. Reviews, courses and discounts live in
 * subcollections under a shop document and are read through the inherited getCollection. Each
 * Observable removes its Firestore or geo listener when the subscriber disposes, so listeners live
 * only as long as a subscription.
 */
package jp.co.valvilio.carlifeapp.data.source

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Deferred
import io.reactivex.Observable
import com.google.firebase.firestore.GeoPoint
import org.imperiumlabs.geofirestore.GeoFirestore
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener
import app.deeplink.TaskDeferredHelper.asDeferredPairWith
import app.util2.DistanceCalculator
import app.util2.ExceptionReporter

private const val SEARCH_RADIUS_IN_KM = 30.0

open class InspectionShopRepository : BaseRepository() {
    open fun getShopById(shopId: String): Observable<InspectionShop> {
        // Emits the shop once now and again on every document change; the stream never completes
        // on its own, only errors or is disposed.
        return Observable.create<InspectionShop> { flow ->
            val registration =
                FirebaseFirestore.getInstance().collection("InspectionShops")
                    .document(shopId)
                    .addSnapshotListener(EventListener { snapshot, error ->
                        snapshot?.let {
                            // A non-null snapshot takes priority, so the listener's error is
                            // examined only when no snapshot arrived.
                            try {
                                val item =
                                    snapshot.toObject(InspectionShop::class.java)
                                item?.let {
                                    flow.onNext(item)
                                } ?: run {
                                    // A document that does not exist maps to null and ends the
                                    // stream with an error instead of emitting nothing.
                                    flow.onError(Throwable("InspectionShop cast failed."))
                                }
                            } catch (e: Exception) {
                                ExceptionReporter.report(e)
                                flow.onError(e)
                            }
                        } ?: error?.let {
                            // Reached only when the snapshot is null; if the error is also null,
                            // nothing is emitted.
                            ExceptionReporter.report(it)
                            flow.onError(it)
                        }
                    })

            // Removing the registration on dispose stops Firestore from delivering further
            // snapshots to a finished emitter.
            flow.setCancellable {
                registration.remove()
            }
        }
    }

    /**
     * Starts one get() per id immediately, keeping the order of shopIds. An empty list returns an
     * empty result and performs no reads.
     */
    open fun getShopsByIds(shopIds: List<String>): List<Deferred<Pair<DocumentSnapshot?, ApiServiceType?>>> {
        val promises = ArrayList<Deferred<Pair<DocumentSnapshot?, ApiServiceType?>>>(shopIds.size)
        shopIds.forEach { id ->
            val transaction = FirebaseFirestore.getInstance()
                .collection("InspectionShops")
                .document(id)
                .get()
            promises.add(
                transaction.asDeferredPairWith(
                    ApiServiceType.INSPECTION
                )
            )
        }

        return promises
    }

    /**
     * lat and lng are scaled integers. For example, lat 126000000 divided by 3600000 gives a query
     * centre at 35.0 degrees. The unscaled values are reused for the distance sort.
     */
    open fun getShopListSurrounds(lat: Long, lng: Long): Observable<List<InspectionShop>> {
        return Observable.create<List<InspectionShop>> { flow ->
            val ref = FirebaseFirestore.getInstance().collection("InspectionShops")
            val geoFirestore = GeoFirestore(ref)
            // Stored coordinates are integers scaled by 3,600,000 per degree
            val geoQuery = geoFirestore.queryAtLocation(
                GeoPoint(
                    lat.toDouble() / 3600000,
                    lng.toDouble() / 3600000
                ), SEARCH_RADIUS_IN_KM
            )

            // Collects every shop that entered the radius; the list is emitted only once the query
            // reports ready.
            val documentArray = ArrayList<InspectionShop>()
            geoQuery.addGeoQueryDataEventListener(object : GeoQueryDataEventListener {
                // Change, exit and move events are ignored, so the list reflects entries only.
                override fun onDocumentChanged(documentSnapshot: DocumentSnapshot, location: GeoPoint) {}

                override fun onDocumentEntered(documentSnapshot: DocumentSnapshot, location: GeoPoint) {
                    try {
                        val item = documentSnapshot.toObject(InspectionShop::class.java)
                        item?.let {
                            documentArray.add(item)
                        }
                    } catch (throwable: Throwable) {
                        ExceptionReporter.report(throwable)
                        // tryOnError does not throw into RxJava's global error handler if the
                        // emitter has already terminated, for example after an earlier failed
                        // entry.
                        flow.tryOnError(throwable)
                    }
                }

                override fun onDocumentExited(documentSnapshot: DocumentSnapshot) {}

                override fun onDocumentMoved(documentSnapshot: DocumentSnapshot, location: GeoPoint) {}

                override fun onGeoQueryError(exception: Exception) {
                    ExceptionReporter.report(exception)
                    flow.onError(exception)
                }

                override fun onGeoQueryReady() {
                    // A shop with a null latitude or longitude is measured from 0,0. It is still
                    // kept and sorted by that distance.
                    flow.onNext(documentArray.sortedBy {
                        DistanceCalculator.distanceKilometersFromE6(
                            it.latitude ?: 0L,
                            it.longitude ?: 0L,
                            lat,
                            lng
                        )
                    })
                }
            })

            // Detaches the geo query from Firestore when the subscriber disposes.
            flow.setCancellable {
                geoQuery.removeAllListeners()
            }
        }
    }

    open fun getReviewList(shopId: String): Observable<List<InspectionReview>> {
        val collection =
            FirebaseFirestore.getInstance().collection("InspectionShops")
                .document(shopId)
                .collection("Reviews")
        // Courses and discounts below follow the same pattern: a named subcollection of the shop
        // document, mapped with the given model class.
        return getCollection(collection, InspectionReview::class)
    }

    open fun getCourseList(shopId: String): Observable<List<InspectionCourse>> {
        val collection =
            FirebaseFirestore.getInstance().collection("InspectionShops")
                .document(shopId)
                .collection("Courses")
        return getCollection(collection, InspectionCourse::class)
    }

    open fun getDiscountList(shopId: String): Observable<List<InspectionDiscount>> {
        val collection =
            FirebaseFirestore.getInstance().collection("InspectionShops")
                .document(shopId)
                .collection("Discounts")
        return getCollection(collection, InspectionDiscount::class)
    }

}
