/*
 * Holds the car-wash search filters (hand wash, coating, car size) and derives from them a course
 * type and whether any filter narrows the results. Both wash flags on and size SS are the defaults
 * and count as no refinement. WashSearchStatusJsonAdapter builds it for Moshi, starting from these
 * defaults and overwriting only the keys it reads.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class WashSearchStatus : Serializable {
    /**
     * 手洗いの有り無し
     */
    var isHandWash: Boolean = true

    /**
     * コーティングの有り無し
     */
    var isCoating: Boolean = true

    /**
     * 車種選択
     */
    var carModel: WashCourseCarModel = WashCourseCarModel.SS

    /**
     * 洗浄タイプ
     */
    val courseType: CourseType
        get() = if (isHandWash == isCoating) {
            // Equal flags, both true or both false, give BOTH.
            CourseType.BOTH
        } else if (isHandWash) {
            CourseType.HAND_WASH
        } else {
            CourseType.COATING
        }

    /**
     * 絞り込み済み？
     *
     * ※ ユーザー切り替え前のデフォルトを絞り込み無しにしているため
     * - 洗浄タイプは両方選択時も絞り込み無しとみなす
     * - 車種はSS選択の場合も絞り込み無しとみなす
     *
     * @return Boolean
     */
    val isRefineSearch
        get() = !(
            isHandWash && isCoating // 両方選択 and 車種SS選択=全コース表示 →  絞り込み無しとする
                ) || carModel != WashCourseCarModel.SS

    enum class CourseType {
        BOTH, // 両方
        HAND_WASH, // 手洗いのみ, [isCoating]=false
        COATING; // コーティングのみ, [isHandWash]=false
    }
}
