/*
 * Three task kinds; ISSUE_ROUTE_ID has the same name as a HomeApiEvent constant.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeCompleteTask {
    CONSECUTIVE_STATUS,
    DRIVING_STATUS,
    ISSUE_ROUTE_ID
}
