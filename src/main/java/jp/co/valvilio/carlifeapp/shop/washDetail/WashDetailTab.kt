/*
 * Names the four detail tabs by their pager positions and the analytics view event each one logs.
 * fromIndex maps a position back to its tab and turns any unknown value, such as 7 or -1, into
 * INFO.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

enum class WashDetailTab(var index: Int) {
    INFO(0),
    COURSE(1),
    REVIEW(2),
    PHOTO(3);

    fun viewEventLogData(): ViewEventValues = when (this) {
        INFO -> ViewEventValues.WASH_SHOP_DETAIL_SHOP_INFO
        COURSE -> ViewEventValues.WASH_SHOP_DETAIL_COURSE
        REVIEW -> ViewEventValues.WASH_SHOP_DETAIL_REVIEW
        PHOTO -> ViewEventValues.WASH_SHOP_DETAIL_PHOTO
    }

    companion object {
        fun fromIndex(index: Int) = when (index) {
            INFO.index -> INFO
            COURSE.index -> COURSE
            REVIEW.index -> REVIEW
            PHOTO.index -> PHOTO
            else -> INFO
        }
    }
}
