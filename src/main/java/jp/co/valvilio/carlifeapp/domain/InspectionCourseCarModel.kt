/*
 * Car size classes with display descriptions; getPriceOf reads the matching price field of an
 * inspection course.
 */
package jp.co.valvilio.carlifeapp.domain

import java.io.Serializable

import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse

/**
 * 車種
 */
enum class InspectionCourseCarModel(val desc: String): Serializable {
    K("軽自動車"),
    S("小型乗用車（～1.0t） 例：ヴィッツ・フィット・マーチ"),
    M("中型乗用車（～1.5t） 例：カローラ・シビック・レガシィ"),
    L("大型乗用車（～2.0t） 例：クラウン・スカイライン・マークＸ")
    ;

    /**
     * 点検コースモデルからこの車種の料金を返す
     * @param course 点検コースモデル
     */
    fun getPriceOf(course: InspectionCourse?): Int {
        // Returns 0 when course or its field is null, e.g. M with a null course gives 0; this
        // exhaustive when needs a branch for any added class.
        return when (this) {
            K -> course?.priceK ?: 0
            S -> course?.priceS ?: 0
            M -> course?.priceM ?: 0
            L -> course?.priceL ?: 0
        }
    }
}
