/*
 * Holds a campaign's name, image and link, all optional and null by default.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Campaign(
    var name: String? = null,
    var image: String? = null,
    var link: String? = null
)
