/*
 * Shows driving log entries in a RecyclerView and decides, per entry, whether tapping it opens
 * anything. submitLogs stores the target month, drops entries whose status is UNKNOWN and hands
 * the rest to ListAdapter. onBindViewHolder works out from the status and route id whether the
 * entry can be opened, shows the arrow to match and sets a click listener that calls
 * onItemClicked. The month read when a click starts the detail activity is the one from the latest
 * submitLogs call.
 */
package galdera.drivelog.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.CarDriveLogListItemBinding
import app.deeplink.DriveLogFileChecker
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailActivity
import jp.co.valvilio.carlifeapp.data.DriveLogDetailPageOpenSource
import jp.co.valvilio.carlifeapp.data.DriveLogStatus
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData

class DriveLogListAdapter(
    private val onResult: (DrivingLogResponseData) -> Unit,
) : ListAdapter<DrivingLogResponseData, DriveLogViewHolder>(
    object : DiffUtil.ItemCallback<DrivingLogResponseData>() {
        /**
         * Items match only when equal as whole objects, so an entry whose fields changed is
         * treated as removed and inserted.
         */
        override fun areItemsTheSame(oldItem: DrivingLogResponseData, newItem: DrivingLogResponseData) =
            oldItem == newItem

        /**
         * Always false, so every entry kept across submissions is bound again.
         */
        override fun areContentsTheSame(oldItem: DrivingLogResponseData, newItem: DrivingLogResponseData) = false
    }
) {
    // Null until submitLogs is first called; it is passed to the detail screen as an extra.
    private var targetMonth: String? = null

    private fun onItemClicked(data: DrivingLogResponseData, transitionFlg: Boolean?, view: View) {
        // The callback runs on every tap, even when no navigation follows.
        onResult.invoke(data)
        // Both null and false stop here.
        when (transitionFlg != true) {
            true -> return
            else -> {
                val status = DriveLogStatus.of(data.drivingDistancePointStatus)
                when (status) {
                    // These entries open a web page in a custom tab instead of the detail screen.
                    DriveLogStatus.CANT_CONFIRM -> {
                        view.context.openUrlInCustomTab("https://service.example/app/drive/faq/index.html")
                    }

                    else -> {
                        val context = view.context
                        Intent(
                            view.context,
                            CarDriveLogDetailActivity::class.java
                        ).apply {
                            putExtra("DRIVING_LOG_ROUTE_ID", data.routeId)
                            putExtra("DRIVING_LOG_TARGET_MONTH", targetMonth)
                            putExtra(
                                "DRIVING_LOG_DETAIL_OPEN_SOURCE",
                                DriveLogDetailPageOpenSource.OPENED_BY_USER_FROM_LOG_LIST.code
                            )
                        }.also {
                            context.startActivity(it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriveLogViewHolder {
        return DriveLogViewHolder(
            CarDriveLogListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: DriveLogViewHolder, position: Int) {
        val item = getItem(position)
        val status = DriveLogStatus.of(item.drivingDistancePointStatus)
        val transitionFlg = when (status) {
            DriveLogStatus.CONFIRMATION -> {
                // Confirming entries can be opened only when saved driving data exists for the
                // route; a missing route id is replaced by an empty string, and such entries are
                // disabled below anyway.
                with(DriveLogFileChecker) { holder.itemView.context.hasSavedDrivingData(item.routeId ?: "") }
            }

            DriveLogStatus.CANT_CONFIRM -> {
                true
            }

            else -> {
                // This may be null, which the holder and onItemClicked treat as not openable.
                item.logFileExist
            }
        }

        // Items without a route id never open a detail page
        when (item.routeId != null) {
            true -> {
                transitionFlg
            }

            else -> {
                false
            }
        }
            .also { isTransitionEnabled ->
                holder.itemView.setOnClickListener {
                    onItemClicked(item, isTransitionEnabled, it)
                }
                holder.bind(item, isTransitionEnabled ?: false)
            }
    }

    fun submitLogs(targetMonth: String?, list: List<DrivingLogResponseData>?) {
        this.targetMonth = targetMonth
        // A null list becomes empty, which clears the rows.
        val listData = list?.filter { DriveLogStatus.of(it.drivingDistancePointStatus) != DriveLogStatus.UNKNOWN }
            ?: emptyList()
        submitList(listData)
    }
}
