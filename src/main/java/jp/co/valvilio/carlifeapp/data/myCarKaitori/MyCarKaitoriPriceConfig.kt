package jp.co.valvilio.carlifeapp.data.myCarKaitori

import l8.a_2

/**
 * All values are kept as strings and passed through as query parameters unparsed.
 */
data class MyCarKaitoriPriceConfig(
    @param:a_2(name = "registrationYearsOffset") @field:a_2(name = "registrationYearsOffset") val registrationYearsOffset: String?,
    @param:a_2(name = "minMileage") @field:a_2(name = "minMileage") val minMileage: String?,
    @param:a_2(name = "maxMileage") @field:a_2(name = "maxMileage") val maxMileage: String?
)
