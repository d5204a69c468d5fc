/*
 * Extensions that set a map marker's icon from a drawable resource and move it to a Location's
 * latitude and longitude.
 */
package app.deeplink

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal fun Marker.setMarkerFromResource(context: Context, resourceId: Int) {
  // If the resource yields no drawable, the marker keeps its current icon.
  ContextCompat.getDrawable(context, resourceId)?.toBitmap()?.let {
    setIcon(BitmapDescriptorFactory.fromBitmap(it))
  }
}

internal fun Marker.moveToLocation(location: Location) {
  setPosition(LatLng(location.latitude, location.longitude))
}
