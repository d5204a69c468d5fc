/*
 * Draws the shop's check-in area on a Google map as a translucent red circle. The radius is read
 * from a Remote Config parameter chosen by screen type, falling back to 200 m. The extension on
 * GoogleMap lets callers write map.drawCheckInArea(...).
 */
package app.deeplink

import android.content.Context
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import jp.co.valvilio.carlifeapp.data.CheckInScreenType
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams

/** Default check-in radius in metres when Remote Config holds no number. */
private const val DEFAULT_CHECK_IN_DISTANCE = 200.0

/**
 * Draws the circle within which a check-in at the shop is accepted. The radius is the Remote Config
 * distance of the screen the check-in starts from.
 */
fun MapCameraUtils.addCheckInOverlay(
    map: GoogleMap,
    center: LatLng,
    context: Context?,
    screenType: CheckInScreenType
): Circle? {
    // This `when` is an expression over an enum, so it must be exhaustive, and adding a screen
    // type will not compile until it has a branch. A value such as "150" gives 150.0 m; a value
    // that does not parse gives 200.0.
    val distance = when (screenType) {
        CheckInScreenType.SHOP_SEARCH -> RemoteConfigParams.GASOLINE_SHOP_CHECKIN_DISTANCE
        CheckInScreenType.GAS_STATION_DETAIL -> RemoteConfigParams.CHECK_IN_DISTANCE_SHOP_DETAIL
    }.value.toDoubleOrNull() ?: DEFAULT_CHECK_IN_DISTANCE
    // Stroke and fill use the same red, with alpha 160 and 40 of 255, so the map shows through the
    // fill. The Circle is returned so the caller can remove it.
    return map.addCircle(
        CircleOptions().center(center).radius(distance)
            .strokeWidth(2f).strokeColor(Color.argb(160, 191, 0, 0)).fillColor(Color.argb(40, 191, 0, 0))
    )
}

fun GoogleMap.drawCheckInArea(center: LatLng, context: Context?, screenType: CheckInScreenType): Circle? =
    MapCameraUtils.addCheckInOverlay(this, center, context, screenType)
