/*
 * Numbers the four tabs of the inspection shop detail screen and maps each one to the analytics
 * view event logged when that tab is shown. fromIndex turns a tab position back into its entry.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

enum class InspectionDetailTab(var index: Int) {
    /**
     * 点検整備店舗詳細画面：お店情報タブ
     */
    INFO(0),
    /**
     * 点検整備店舗詳細画面：整備コースタブ
     */
    COURSE(1),
    /**
     * 点検整備店舗詳細画面:割引タブ
     */
    DISCOUNT(2),
    /**
     * 点検整備店舗詳細画面：レビュータブ
     */
    REVIEW(3);
    /**
     * 各タブの表示イベントログを取得
     * @return [ViewEventValues]
     */
    fun viewEventLogData(): ViewEventValues {
        return when (this) {
            INFO -> ViewEventValues.CAR_INSPECTION_SHOP_INFO
            COURSE -> ViewEventValues.CAR_INSPECTION_SHOP_DETAIL_COURSE
            DISCOUNT -> ViewEventValues.CAR_INSPECTION_SHOP_DETAIL_DISCOUNT
            REVIEW -> ViewEventValues.CAR_INSPECTION_SHOP_DETAIL_REVIEW
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException when no tab has the given index, for example -1 or 4.
         */
        fun fromIndex(index: Int): InspectionDetailTab =
            InspectionDetailTab.values().first { it.index == index }
    }
}
