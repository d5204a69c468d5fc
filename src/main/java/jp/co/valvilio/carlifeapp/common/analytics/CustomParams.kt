/*
 * Maps each custom analytics parameter onto the key string it is sent under. The keys mix
 * snake_case, camelCase and capitalised forms, and each must match the receiving side exactly.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class CustomParams(var param: String) {
    /**
     * Keys are case-sensitive, so SCREEN_NAME ("screen_name") and SCREEN ("Screen") are two
     * different parameters.
     */
    SCREEN_NAME         ("screen_name"),
    SUB_MENU            ("SubMenu"),
    MEMBER_STATUS       ("member_status"),
    POINT_NUM           ("point_num"),
    URL                 ("url"),
    DRIVE_MEASUREMENT_STATUS ("DriveMeasurementStatus"),
    OPERATION_TYPE      ("operation_type"),
    CONTENT_TYPE        ("content_type"),
    DISCLAIMER_TYPE     ("disclaimer_type"),
    DRIVE_JUDGEMENT_STATUS ("drive_judgement_status"),
    DIALOG_ID           ("dialog_id"),
    DIALOG_NAME         ("dialog_name"),
    SCREEN              ("Screen"),
    DISCLAIMER          ("Disclaimer"),
    OPERATION_HOUR      ("operation_hour"),
    LATITUDE            ("latitude"),
    LONGITUDE           ("longitude"),
    DRIVE_TENTATIVE_DISTANCE ("drive_tentative_distance"),
    DRIVING_TIME        ("driving_time"),
    ROUTE_ID            ("route_id"),
    POINT               ("Point"),
    AD                  ("AD"),
    SHOP_NAME           ("shop_name"),
    ID                  ("ID"),
    DISTANCE_RATIO      ("distanceRatio"),
    SHOPID_CARAPP       ("shopid_carapp"),
    BRAND               ("brand"),
    SHOPID_SHAKEN       ("shopid_shaken"),
    SHOPID_CARWASH      ("shopid_carwash"),
    TITLE               ("Title"),

    /**
     * MESSAGE_DIALOG_ID and MESSAGE_DIALOG_NAME send the same keys as DIALOG_ID and DIALOG_NAME,
     * so values set through either pair land in one parameter.
     */
    MESSAGE_DIALOG_ID   ("dialog_id"),
    MESSAGE_DIALOG_NAME ("dialog_name"),

    COUNT               ("count"),

    /**
     * The key of the parameter that carries the previous app version.
     */
    PREVIOUS_APP_VERSION_CUSTOM ("previous_app_version_custom")
}
