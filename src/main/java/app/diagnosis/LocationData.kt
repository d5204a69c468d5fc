package app.diagnosis

/** One position the diagnosis engine reports: epoch time (ms), degrees, metres, m/s. */
data class LocationData(
    val time: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val bearing: Double?,
    val accuracy: Double?,
    val speed: Double?
)
