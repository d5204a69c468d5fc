/*
 * Binds one driving log entry to its row layout and shows the arrow only when the row can be
 * opened.
 */
package galdera.drivelog.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarDriveLogListItemBinding
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData

class DriveLogViewHolder(private val binding: CarDriveLogListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(carDriveLogListData: DrivingLogResponseData, isTransitionEnabled: Boolean) {
        binding.setDrivingLogData(carDriveLogListData)
        // INVISIBLE keeps the arrow's space, so rows line up whether or not they can be opened.
        binding.arrowImage.visibility = if (isTransitionEnabled) View.VISIBLE else View.INVISIBLE
        // Runs the bindings now, so the row is complete before it is drawn.
        binding.executePendingBindings()
    }
}
