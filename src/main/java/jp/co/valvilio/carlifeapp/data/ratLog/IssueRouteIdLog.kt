/*
 * Holds log type labels; the single entry marks a blocked repeated issue route id API call.
 */
package jp.co.valvilio.carlifeapp.data.ratLog

enum class IssueRouteIdLog(var type: String) {
    BLOCK_TWICE_ISSUE_ROUTE_ID_CALL("block twice issue route id api call")
}
