/*
 * Declares five enum constants that name events for the estimation form view.
 */
package jp.co.valvilio.carlifeapp.estimation

enum class CarValueEstimationFormViewEvent {
    RETRIEVE_MASTER_DATA_AND_POPULATE_SPINNERS,
    CLEAR_SELECTIONS,
    SAVE_AND_SUBMIT_ESTIMATION_DATA,
    UPDATE_BUTTON_STATUS,
    NOTHING
}
