/*
 * Builds the start-loading query and runs it through the injected TrackingDataSource.
 */
package quatevan.runa

import android.content.Context
import android.database.Cursor
import com.valvilio.android.ads.runa.track.AdEventType

class StartLoadingUseCaseImpl(
    private val repository: TrackingDataSource
) : StartLoadingUseCase {

    override fun queryStartLoading(context: Context): Cursor {
        // The subquery counts all rows sharing the outer row's session_id, so each start-loading
        // row carries its session's total event count as count.
        val projection = arrayOf(
                "( SELECT count(*) FROM adview_tracking t1 WHERE t1.session_id = t2.session_id GROUP BY t1.session_id ) count",
                "t2.created_at_time_millis",
                "t2.session_id",
                "t2.adspot_id",
                "t2.track_type")
        // The ? is bound to the START_LOADING event value, as a string.
        val selection = arrayOf("t2.track_type = ?")
        val selectionArgs = arrayOf(AdEventType.START_LOADING.value.toString())
        val sortOrder = "t2.created_at_time_millis, t2.adspot_id ASC"
        return repository.query(context, "adview_tracking t2", projection, selection,
                selectionArgs, null, null, sortOrder)
    }
}
