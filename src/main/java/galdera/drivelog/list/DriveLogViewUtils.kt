package galdera.drivelog.list

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.DateUtils
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData
import logging.ErrorLogger
import org.joda.time.DateTime

object DriveLogViewUtils {
    /**
     * Passes [list] for [targetDate] to the [DriveLogListAdapter] of this list; failures are ignored.
     * */
    @JvmStatic
    fun RecyclerView.updateDriveLogs(targetDate: String, list: List<DrivingLogResponseData>?) {
        // Any failure, such as a missing adapter or one of another type, is swallowed without
        // logging.
        runCatching {
            (adapter as DriveLogListAdapter).submitLogs(targetDate, list)
        }
    }

    /**
     * Shows [time] as text when it is set; failures are logged.
     * */
    @JvmStatic
    fun AppCompatTextView.setDateText(time: DateTime?) {
        runCatching {
            time?.let {
                // A null time leaves the existing text unchanged.
                val dataText = DateUtils.formatYearMonth(it, context)
                text = dataText
            }
        }.getOrElse {
            // Formatting failures are logged and the text stays as it was.
            ErrorLogger.log(it)
        }
    }
}
