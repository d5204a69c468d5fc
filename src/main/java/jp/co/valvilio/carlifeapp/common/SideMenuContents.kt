/*
 * Lists the entries a side menu can show and maps each one to the resources and analytics value it
 * needs. The companion functions take a nullable entry, so a caller holding no entry still gets a
 * drawable and a string; null falls to the same branches as UNKNOWN. actionEventValue works on the
 * instance and returns null where no analytics value is mapped, so callers must handle that case
 * before logging. The three mappings are separate when-expressions, so a new entry has to be added
 * to each one by hand or it drops to their else branches.
 */
package jp.co.valvilio.carlifeapp.common

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues

/**
 * Entry order sets each ordinal and the order that values() returns.
 */
enum class SideMenuContents {

    /**
     * ホーム画面
     */
    HOME,

    /**
     * マイページ
     */
    MY_PAGE,

    DRIVING_HISTORY,

    /**
     * ポイントサービス
     */
    POINT_SERVICE,

    GAS_STATION,

    RESTAURANT,

    /**
     * 車検
     */
    CAR_INSPECTION,

    CLEAN,

    REPAIR,

    MANAGEMENT_MAINTENANCE,

    TIRE_REPLACE,

    /**
     * 車の買取
     */
    SELL_CAR,

    NEW_CAR,

    CAR_PARTS_PURCHASE,

    MY_CAR_WARI,

    RAKUTEN_PASHA,

    CAR_CATALOG,

    USED_CAR_PURCHASE,

    NEW_CAR_TEST_DRIVE,

    RECOMMENDED_POINT_ACTIVITY,

    RAKUTEN_HEALTHCARE,

    /**
     * ポイントミッション
     */
    POINT_MISSION,

    CAMPAIGN,

    USEFUL_FUNCTION,

    CAR_FINDER,

    CAR_VALUE_ESTIMATION,

    CAR_MAGAZINE,

    /**
     * ニュース
     */
    NEWS,

    HELP,

    RAKUTEN_SERVICE,

    OTHER,

    RAKUTEN_SONPO,

    /**
     * Fallback entry with no branch of its own in any of the three mappings, so it gets the
     * category icon, the unknown title and a null action event value.
     */
    UNKNOWN;

    companion object {

        /**
         * Picks between two drawables by listing the sixteen entries that take
         * ic_side_menu_non_category; every other entry, UNKNOWN and null take
         * ic_side_menu_category, e.g. CAR_CATALOG gives the non-category icon while HOME gives the
         * category one.
         */
        fun getIconResId(contents: SideMenuContents?): Int {
            return when (contents) {
                GAS_STATION,
                CLEAN,
                CAR_INSPECTION,
                REPAIR,
                MANAGEMENT_MAINTENANCE,
                TIRE_REPLACE,
                SELL_CAR,
                NEW_CAR_TEST_DRIVE,
                USED_CAR_PURCHASE,
                CAR_PARTS_PURCHASE,
                MY_CAR_WARI,
                RESTAURANT,
                CAR_FINDER,
                CAR_VALUE_ESTIMATION,
                CAR_CATALOG,
                CAR_MAGAZINE -> R.drawable.ic_side_menu_non_category
                else -> R.drawable.ic_side_menu_category
            }
        }

        /**
         * Returns the title string through a one-to-one when; null, UNKNOWN and any entry without
         * its own branch resolve to side_menu_title_unknown.
         */
        fun getTitleResId(contents: SideMenuContents?): Int {
            return when (contents) {
                GAS_STATION -> R.string.side_menu_title_gas_station
                CLEAN -> R.string.side_menu_title_clean
                CAR_INSPECTION -> R.string.side_menu_title_car_inspection
                REPAIR -> R.string.side_menu_title_repair
                MANAGEMENT_MAINTENANCE -> R.string.side_menu_title_management_maintenance
                TIRE_REPLACE -> R.string.side_menu_title_tire_replace
                SELL_CAR -> R.string.side_menu_title_sell_car
                NEW_CAR_TEST_DRIVE -> R.string.side_menu_title_new_car_test_drive
                USED_CAR_PURCHASE -> R.string.side_menu_title_used_car_purchase
                CAR_PARTS_PURCHASE -> R.string.side_menu_title_car_parts_purchase
                MY_CAR_WARI -> R.string.side_menu_title_my_car_wari
                RESTAURANT -> R.string.side_menu_title_restaurant
                CAR_FINDER -> R.string.side_menu_title_car_finder
                CAR_VALUE_ESTIMATION -> R.string.side_menu_title_car_value_estimation
                CAR_CATALOG -> R.string.side_menu_title_car_catalog
                CAR_MAGAZINE -> R.string.side_menu_title_car_magazine
                RAKUTEN_SONPO -> R.string.side_menu_title_rakuten_sonpo
                RAKUTEN_HEALTHCARE -> R.string.side_menu_title_rakuten_health_care
                RAKUTEN_PASHA -> R.string.side_menu_title_rakuten_pasha
                HOME -> R.string.side_menu_title_home
                MY_PAGE -> R.string.side_menu_title_my_page
                DRIVING_HISTORY -> R.string.side_menu_title_driving_history
                POINT_SERVICE -> R.string.side_menu_title_point_service
                RECOMMENDED_POINT_ACTIVITY -> R.string.side_menu_title_recommended_point_activity
                POINT_MISSION -> R.string.side_menu_title_point_mission
                CAMPAIGN -> R.string.side_menu_title_campaign
                USEFUL_FUNCTION -> R.string.side_menu_title_useful_function
                NEWS -> R.string.side_menu_title_news
                HELP -> R.string.side_menu_title_help
                RAKUTEN_SERVICE -> R.string.side_menu_title_rakuten_service
                OTHER -> R.string.side_menu_title_other
                else -> R.string.side_menu_title_unknown
            }
        }
    }

    /**
     * アクションイベントに利用する値を取得します。対応するアクションイベントが存在しない場合は null を返します。
     *
     * @return 対応するアクションイベントの値
     */
    fun actionEventValue(): ActionEventValues? {
        // The mapping is not always name for name: CLEAN reports CAR_WASH, CAR_PARTS_PURCHASE
        // reports CAR_PARTS and USED_CAR_PURCHASE reports USED_CAR.
        return when (this) {
            HOME -> ActionEventValues.HOME
            MY_PAGE -> ActionEventValues.MY_PAGE
            DRIVING_HISTORY -> ActionEventValues.DRIVING_HISTORY
            GAS_STATION -> ActionEventValues.GAS_STATION
            RESTAURANT -> ActionEventValues.RESTAURANT
            CAR_INSPECTION -> ActionEventValues.CAR_INSPECTION
            CLEAN -> ActionEventValues.CAR_WASH
            REPAIR -> ActionEventValues.REPAIR
            MANAGEMENT_MAINTENANCE -> ActionEventValues.MANAGEMENT_MAINTENANCE
            TIRE_REPLACE -> ActionEventValues.TIRE_REPLACE
            SELL_CAR -> ActionEventValues.SELL_CAR
            NEW_CAR -> ActionEventValues.NEW_CAR
            CAR_PARTS_PURCHASE -> ActionEventValues.CAR_PARTS
            MY_CAR_WARI -> ActionEventValues.MY_CAR_WARI
            RAKUTEN_PASHA -> ActionEventValues.RAKUTEN_PASHA
            CAR_CATALOG -> ActionEventValues.CAR_CATALOG
            USED_CAR_PURCHASE -> ActionEventValues.USED_CAR
            // NEW_CAR_TEST_DRIVE shares ActionEventValues.NEW_CAR with NEW_CAR, so events from
            // these two entries carry the same value.
            NEW_CAR_TEST_DRIVE -> ActionEventValues.NEW_CAR
            RAKUTEN_HEALTHCARE -> ActionEventValues.RAKUTEN_HEALTHCARE
            POINT_MISSION -> ActionEventValues.POINT_MISSION
            CAMPAIGN -> ActionEventValues.CAMPAIGN
            CAR_FINDER -> ActionEventValues.CAR_FINDER
            CAR_VALUE_ESTIMATION -> ActionEventValues.CAR_VALUE_ESTIMATION
            CAR_MAGAZINE -> ActionEventValues.CAR_MAGAZINE
            NEWS -> ActionEventValues.NEWS
            HELP -> ActionEventValues.HELP
            RAKUTEN_SERVICE -> ActionEventValues.RAKUTEN_SERVICE
            OTHER -> ActionEventValues.OTHER
            // POINT_SERVICE, RECOMMENDED_POINT_ACTIVITY, USEFUL_FUNCTION and UNKNOWN have no
            // branch here, so they reach else and return null.
            RAKUTEN_SONPO -> ActionEventValues.RAKUTEN_SONPO
            else -> null
        }
    }

}
