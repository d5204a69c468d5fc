/*
 * Maps each selectable brand filter to its group and child position in an ExpandableListView.
 * Every entry sits in group 0, with child positions 0 through 7 in declaration order.
 */
package jp.co.valvilio.carlifeapp.domain

import java.io.Serializable

/**
 * ガソリンスタンド　ブランド名
 */
enum class GasStationSearchCondition(
    private val groupPosition: Int,
    val childPosition: Int
) : Serializable {
    /** ENEOS */
    ENEOS(0, 0),

    /** APOLLO */
    APOLLO(0, 1),

    /** COSMO */
    COSMO(0, 2),

    /** KYGNUS */
    KYGNUS(0, 3),

    /** SOLATO */
    SOLATO(0, 4),

    /** 伊藤忠エネクス */
    ITOCHU(0, 5),

    /** 伊藤忠エネクス */
    ITOCHU_ENE(0, 6),

    /** マルベニエナジー */
    MARUBENI(0, 7)
    ;

    companion object {
        /**
         * ExpandableListViewの
         * GroupPositionとChildPositionから該当するGasStationSearchConditionの値を返却します。
         * 適合する値がない場合、IllegalArgumentExceptionが投げられます。
         *
         * @param groupPosition ExpandableListViewのGroupPosition
         * @param childPosition ExpandableListViewのChildPosition
         * @return 該当するGasStationSearchConditionの値
         * @throws IllegalArgumentException 適合する値がないとき
         */
        fun of(groupPosition: Int, childPosition: Int): GasStationSearchCondition {
            // All entries are scanned in turn. For example, of(0, 3) yields KYGNUS, while of(1, 0)
            // or of(0, 8) matches nothing and throws.
            val list = GasStationSearchCondition.values().filter {
                it.groupPosition == groupPosition && it.childPosition == childPosition
            }
            if (list.isEmpty()) {
                throw IllegalArgumentException("GroupPosition: ${groupPosition}, ChildPosition: ${childPosition}に対応する値はありません。")
            }
            // No two entries share a position pair, so first returns the only match.
            return list.first()
        }
    }
}
