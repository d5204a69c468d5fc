// Stands in for GeoFirestore (org.imperiumlabs:geofirestore-android, not served): radius queries
// over a collection of the in-memory Firestore whose documents keep their location in "l"
// ([latitude, longitude]).
package org.imperiumlabs.geofirestore

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.GeoPoint
import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeoFirestore(val collectionReference: CollectionReference) {

    /** A query for the documents within [radius] kilometres of [center]. */
    fun queryAtLocation(center: GeoPoint, radius: Double): GeoQuery = GeoQuery(this, center, radius)

    companion object {
        /** The stored location of a document: field "l" as [latitude, longitude] or a GeoPoint. */
        @JvmStatic
        fun getLocationValue(snapshot: DocumentSnapshot): GeoPoint? = when (val l = snapshot.get("l")) {
            is GeoPoint -> l
            is List<*> -> (l.getOrNull(0) as? Number)?.let { lat ->
                (l.getOrNull(1) as? Number)?.let { lng -> GeoPoint(lat.toDouble(), lng.toDouble()) }
            }
            is Map<*, *> -> GeoPoint((l["latitude"] as Number).toDouble(), (l["longitude"] as Number).toDouble())
            else -> null
        }

        /** Great-circle distance in kilometres. */
        @JvmStatic
        fun distanceKm(a: GeoPoint, b: GeoPoint): Double {
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(h))
        }
    }
}

class GeoQuery internal constructor(
    private val geoFirestore: GeoFirestore,
    val center: GeoPoint,
    val radius: Double
) {
    private val listeners = mutableListOf<GeoQueryDataEventListener>()

    /** Reports every document inside the radius as entered, then that the query is ready. */
    fun addGeoQueryDataEventListener(listener: GeoQueryDataEventListener) {
        listeners.add(listener)
        // Reads the whole collection once and filters it by distance, whereas GeoFirestore runs
        // geohash range queries with live listeners. Here documents are only reported as entered,
        // never as exited, moved or changed, and later writes are not seen.
        geoFirestore.collectionReference.get().addOnCompleteListener { task ->
            if (listener !in listeners) return@addOnCompleteListener
            val error = task.exception
            if (error != null) {
                listener.onGeoQueryError(error)
                return@addOnCompleteListener
            }
            for (doc in task.result.documents) {
                val location = GeoFirestore.getLocationValue(doc) ?: continue
                if (GeoFirestore.distanceKm(center, location) <= radius) listener.onDocumentEntered(doc, location)
            }
            listener.onGeoQueryReady()
        }
    }

    fun removeAllListeners() {
        listeners.clear()
    }
}
