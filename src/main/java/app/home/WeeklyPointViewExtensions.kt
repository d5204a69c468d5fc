/*
 * Data-binding style setters pass highlight state and consecutive status to a RecyclerView's
 * adapter. If the adapter is not a ConsecutiveStatusAdapter, or no adapter is set, both calls do
 * nothing.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView

import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatus

object WeeklyPointViewExtensions {
    @JvmStatic
    fun RecyclerView.setPointDetailsVisible(visible: Boolean) {
        if (adapter is ConsecutiveStatusAdapter) (adapter as ConsecutiveStatusAdapter).setHighlighted(visible)
    }

    @JvmStatic
    fun RecyclerView.setConsecutiveStatus(status: ConsecutiveStatus) {
        if (adapter is ConsecutiveStatusAdapter) (adapter as ConsecutiveStatusAdapter).submitStatus(status)
    }
}
