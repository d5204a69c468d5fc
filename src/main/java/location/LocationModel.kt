/*
 * Builds a Gson-serialisable snapshot of an android Location through fromLocation, copying
 * position, accuracy, altitude, time, speed and bearing once. The action flag, parameters and
 * action id stay mutable, so callers can mark a fix as an action after creating it.
 */
package location

import android.location.Location
import com.google.gson.annotations.SerializedName

/**
 * One location fix as a RAT "loc" field; an action fix also carries its action id and parameters.
 */
class LocationModel private constructor(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("long") val longitude: Double,
    @SerializedName("accu") val accuracy: Float,
    @SerializedName("altitude") val altitude: Double,
    @SerializedName("tms") val time: Long,
    @SerializedName("speed") val speed: Float,
    @SerializedName("bearing") val bearing: Float,
    @SerializedName("isaction") private var isAction: Boolean?,
    @SerializedName("action_params") private var params: Map<String, Any?>?
) {
    /**
     * Not a constructor parameter, so it is null until setActionId runs; Gson writes it under
     * action_id and, with default settings, leaves it out while null.
     */
    @SerializedName("action_id")
    private var actionId: String? = null

    fun action(): Boolean? = isAction
    fun actionParams(): Map<String, Any?>? = params

    fun setActionParams(params: Map<String, Any?>?) {
        this.params = params
    }

    fun setActionId(id: String?) {
        actionId = id
    }

    companion object {
        /**
         * The only way to create one, since the constructor is private; time is the fix's
         * milliseconds, and isAction and params may be null.
         */
        fun fromLocation(location: Location, isAction: Boolean?, params: Map<String, Any?>?): LocationModel =
            LocationModel(
                location.latitude, location.longitude, location.accuracy, location.altitude, location.time,
                location.speed, location.bearing, isAction, params
            )
    }
}
