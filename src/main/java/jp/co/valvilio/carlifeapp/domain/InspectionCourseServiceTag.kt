/*
 * Service tags on inspection courses, each with a code string and an icon. Tags arrive as code
 * strings: of resolves a code to its entry, in checks membership, and getImageResList turns a tag
 * list into distinct icons in enum order, not tag order; e.g. ["C006","C002","C001"] gives car
 * then day.
 */
package jp.co.valvilio.carlifeapp.domain

import jp.co.valvilio.carlifeapp.R

enum class InspectionCourseServiceTag(val value: String) {
    CAR_FREE("C001"),
    CAR_PAID("C002"),
    RECEIVE_FREE("C003"),
    RECEIVE_PAID("C004"),
    WEEKEND("C005"),
    DAY("C006"),
    MAINTENANCE("C007");

    /**
     * Free and paid variants share one icon, which is why getImageResList deduplicates.
     */
    fun getResourceId(): Int {
        return when (this) {
            CAR_FREE -> R.drawable.ic_stat_car
            CAR_PAID -> R.drawable.ic_stat_car
            RECEIVE_FREE -> R.drawable.ic_stat_receive
            RECEIVE_PAID -> R.drawable.ic_stat_receive
            WEEKEND -> R.drawable.ic_stat_weekend
            DAY -> R.drawable.ic_stat_day
            MAINTENANCE -> R.drawable.ic_stat_maintenance
        }
    }

    /**
     * 対象のタグが含まれているか
     */
    fun `in`(tags: List<String>): Boolean {
        // Unknown codes resolve to null and never match; duplicates in tags are harmless.
        return tags.any { of(it) == this }
    }

    companion object {
        fun of(value: String): InspectionCourseServiceTag? {
            return values().firstOrNull { it.value == value }
        }

        /**
         * 対象のタグリストから画像リソースのリストを作って返す。
         */
        fun getImageResList(tags: List<String>): MutableList<Int> {
            // タグがついてきてないものを除外し、重複するresourceIdを1つに集約する
            return values()
                .asSequence()
                .filter { it.`in`(tags) }
                .map { it.getResourceId() }
                .distinct().toMutableList()
        }
    }
}
