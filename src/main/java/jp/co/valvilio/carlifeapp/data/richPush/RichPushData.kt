/*
 * Moshi maps the JSON keys tab, url and channel onto these nullable fields.
 */
package jp.co.valvilio.carlifeapp.data.richPush

import com.squareup.moshi.Json

data class RichPushData (
    @Json(name = "tab") var tab: String?,
    @Json(name = "url") var url: String?,
    @Json(name = "channel") var channel: String?,
)
