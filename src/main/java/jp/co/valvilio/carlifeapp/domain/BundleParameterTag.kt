/*
 * Enumerates keys for inspection-shop and wash-shop values, with each constant naming one distinct
 * entry.
 */
package jp.co.valvilio.carlifeapp.domain

/**
 * Bundleで受け渡すパラメータのタグ
 */
enum class BundleParameterTag {
    INSPECTION_SHOP,

    INSPECTION_SHOP_COURSE,

    INSPECTION_SHOP_COURSE_NAME,

    INSPECTION_SHOP_DISCOUNT,

    INSPECTION_SHOP_REVIEW,

    WASH_SHOP,

    WASH_SHOP_CAR_MODEL,

    WASH_SHOP_COURSE,

    WASH_SHOP_REVIEW,

    WASH_SHOP_GALLERY
}
