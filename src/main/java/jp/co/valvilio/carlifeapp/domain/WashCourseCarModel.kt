/*
 * Defines five car size classes, each labelled in desc with example models, and picks the matching
 * size column from a WashCourse's prices.
 */
package jp.co.valvilio.carlifeapp.domain

import java.io.Serializable

import jp.co.valvilio.carlifeapp.data.firestore.WashCourse

/**
 * 車種
 * @property desc String
 */
enum class WashCourseCarModel(val desc: String) : Serializable {
    SS("SS 例）ワゴンR・ミラ"),
    S("S 例）ノート・N-BOX"),
    M("M 例）プリウス・リーフ"),
    L("L 例）クラウン・フリード"),
    LL("LL 例）エスティマ・ステップワゴン");

    /**
     * 選択し済みコースの価格
     */
    fun getPriceOf(course: WashCourse?): Int {
        // Returns 0 when no course is given (course is null), whatever the size.
        return when (this) {
            SS -> course?.priceSS ?: 0
            S -> course?.priceS ?: 0
            M -> course?.priceM ?: 0
            L -> course?.priceL ?: 0
            LL -> course?.priceLL ?: 0
        }
    }

}
