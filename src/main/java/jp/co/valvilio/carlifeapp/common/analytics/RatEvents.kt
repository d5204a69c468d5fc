/*
 * Each constant bundles an event type string with one key/value pair, and createRatEvent hands
 * these to AnalyticsTracker.trackEvent as the type plus a one-entry map.
 */
package jp.co.valvilio.carlifeapp.common.analytics

import app.util3.AnalyticsTracker

enum class RatEvents(val type: String, val key: String, val value: String) {
    SHOW_IAM_FIRST_WEEK_REVIEW_DIALOG("appear", "target_ele", "show_iam_first_week_review_dialog"),
    SHOW_IAM_SECOND_WEEK_REVIEW_DIALOG("appear", "target_ele", "show_iam_second_week_review_dialog"),
    SHOW_IAM_THIRD_WEEK_REVIEW_DIALOG("appear", "target_ele", "show_iam_third_week_review_dialog"),
    SHOW_IAM_FOURTH_WEEK_REVIEW_DIALOG("appear", "target_ele", "show_iam_fourth_week_review_dialog"),
    SHOW_IAM_FIFTH_WEEK_REVIEW_DIALOG("appear", "target_ele", "show_iam_fifth_week_review_dialog"),
    FIREBASE_IAM_REVIEW("click", "target_ele", "firebase_iam_app_review"),
    FIREBASE_IAM_FEEDBACK("click", "target_ele", "firebase_iam_feedback"),
    DISTANCE_LESS_THAN_2KM("async", "target_ele", "distance_less_than_2km"),
    DISTANCE_DIFFERENCE_OVER_50PCT("async", "target_ele", "distance_difference_over50pct");

    /**
     * Builds a fresh map per call, e.g. FIREBASE_IAM_REVIEW sends type "click" with {"target_ele"
     * to "firebase_iam_app_review"}; every constant here uses key target_ele.
     */
    fun createRatEvent() {
        AnalyticsTracker.trackEvent(type, hashMapOf(key to value))
    }
}
