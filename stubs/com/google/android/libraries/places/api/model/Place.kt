// Stands in for the Google Places SDK's Place (com.google.android.libraries.places:places, not served by
// the Maven registry): a place picked in the autocomplete field, with its name and position.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val name: String?, val latLng: LatLng?) {
    enum class Field { NAME, LAT_LNG }
}
