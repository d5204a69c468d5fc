/*
 * Holds a member's point balances, rank, cash and future points as nullable integers, each left
 * null when its JSON key is missing.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfoPointResponse(
    var fixedPoint: Int? = null, // 確定ポイント
    var temporaryPoint: Int? = null, // 仮確定全科ポイント
    var limitedPoint: Int? = null, // 期間限定ポイント
    var rank: Int? = null, //会員ランク
    var cash: Int? = null,
    var futurePoint: Int? = null,
)
