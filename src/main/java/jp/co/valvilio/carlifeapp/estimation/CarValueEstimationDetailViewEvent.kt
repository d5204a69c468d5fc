/*
 * Navigation and action signals for the estimation detail screen; NOTHING means idle.
 */
package jp.co.valvilio.carlifeapp.estimation

enum class CarValueEstimationDetailViewEvent {
    SUBMIT_ESTIMATION_DATA,
    TO_EXTERNAL_ASSESSMENT_SITE,
    TO_SHOP_SEARCH_SHAKEN_PAGE,
    OPEN_CAR_ESTIMATION_FORM,
    NOTHING
}
