/*
 * Carries an image, texts and links for the my-car display, each mapped by Moshi from a snake_case
 * JSON key.
 */
package jp.co.valvilio.carlifeapp.data.homeMyCarDisp

import com.squareup.moshi.Json
/**
 * Every field is nullable and read-only, so each text or link needs a null check before use.
 */
data class HomeMyCarDisplayConfig(
    @Json(name = "kaitori_img") val kaitoriImage: String?,
    @Json(name = "kaitori01_text") val kaitoriOneText: String?,
    @Json(name = "kaitori01_link") val kaitoriOneLink: String?,
    @Json(name = "kaitori02_text") val kaitoriTwoText: String?,
    @Json(name = "kaitori02_link") val kaitoriTwoLink: String?,
    @Json(name = "kaitori_txt") val kaitoriText: String?,
    @Json(name = "shaken01_text") val shakenOneText: String?,
    @Json(name = "shaken01_link") val shakenOneLink: String?,
    @Json(name = "hoken01_text") val hokenOneText: String?,
    @Json(name = "hoken01_link") val hokenOneLink: String?
)
