package jp.co.valvilio.carlifeapp.data.source

/**
 * Default mileage bounds, held as strings rather than numbers.
 */
private const val DEFAULT_MIN_MILEAGE = "5000"
private const val DEFAULT_MAX_MILEAGE = "70000"
