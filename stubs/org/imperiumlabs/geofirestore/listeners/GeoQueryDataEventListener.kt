// Stands in for GeoFirestore's query listener (org.imperiumlabs:geofirestore-android, not served).
package org.imperiumlabs.geofirestore.listeners

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.GeoPoint

interface GeoQueryDataEventListener {
    fun onDocumentEntered(documentSnapshot: DocumentSnapshot, location: GeoPoint)
    fun onDocumentExited(documentSnapshot: DocumentSnapshot)
    fun onDocumentMoved(documentSnapshot: DocumentSnapshot, location: GeoPoint)
    fun onDocumentChanged(documentSnapshot: DocumentSnapshot, location: GeoPoint)
    fun onGeoQueryReady()
    fun onGeoQueryError(exception: Exception)
}
