/*
 * Enumerates three location permission cases: all, precise only, or none.
 */
package jp.co.valvilio.carlifeapp.data

enum class LocationPermissionRequirement {
    GET_ALL_LOCATION_PERMISSION,
    ONLY_PRECISE_LOCATION_PERMISSION,
    NO_ANY_LOCATION_PERMISSION
}
