/*
 * Carries nine nullable properties parsed from JSON by MemberInfoNameResponseJsonAdapter. Each
 * defaults to null, so an absent key and an explicit null give the same value.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfoNameResponse(
    val firstName: String? = null,
    val lastName: String? = null,
    val firstNameKataKana: String? = null,
    val lastNameKataKana: String? = null,
    val gender: Int? = null,
    val birthDay: String? = null,
    val nickName: String? = null,
    val prefectureCode: String? = null,
    val prefectureName: String? = null
)
