/*
 * Shows one ConsecutiveStatus as five rows in a RecyclerView, one row per challenge step.
 * submitStatus wraps the single status in a five-element list, and the view holder derives each
 * row's date, label, week, icon and colors from its position and the adapter's highlighted flag.
 * The companion's binding adapters forward data-binding values to whichever
 * ConsecutiveStatusAdapter is attached to the RecyclerView. The highlighted flag is read only when
 * a row binds, so it must be set before a status is submitted for the new value to appear.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ConsecutiveStatusBinding
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatus

class ConsecutiveStatusAdapter : ListAdapter<ConsecutiveStatus, ConsecutiveStatusAdapter.ConsecutiveStatusViewHolder>(object : DiffUtil.ItemCallback<ConsecutiveStatus>() {
    override fun areItemsTheSame(oldItem: ConsecutiveStatus, newItem: ConsecutiveStatus): Boolean = oldItem == newItem
    /**
     * Always false, so every row that matches an old row is reported as changed and rebound on
     * each submit, which also picks up a changed highlighted flag.
     */
    override fun areContentsTheSame(oldItem: ConsecutiveStatus, newItem: ConsecutiveStatus): Boolean = false
}) {
    // Read only in onBindViewHolder; changing it does not rebind existing rows by itself.
    private var highlighted = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsecutiveStatusViewHolder {
        return ConsecutiveStatusViewHolder(ConsecutiveStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ConsecutiveStatusViewHolder, position: Int) {
        holder.bind(position, highlighted, getItem(position))
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    // The same status is shown once per challenge week, five rows in total.
    fun submitStatus(item: ConsecutiveStatus?) {
        // A null status is ignored, and the previously submitted rows stay on screen.
        item?.apply {
            submitList(listOf(this, this, this, this, this))
        }
    }

    companion object {
        /** Binding adapter of the home screen's stamp list: shows the given status. */
        @JvmStatic
        fun setConsecutiveStatus(view: RecyclerView, status: ConsecutiveStatus?) {
            (view.adapter as? ConsecutiveStatusAdapter)?.submitStatus(status)
        }

        /** Binding adapter of the home screen's stamp list: rows are highlighted for a logged-in user. */
        @JvmStatic
        fun setHighlighted(view: RecyclerView, highlighted: Boolean) {
            (view.adapter as? ConsecutiveStatusAdapter)?.setHighlighted(highlighted)
        }
    }

    class ConsecutiveStatusViewHolder(private val binding: ConsecutiveStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, highlighted: Boolean, item: ConsecutiveStatus) {
            // Row 0 shows the challenge start date. Rows 1 to 4 show the point text of their step;
            // for example, row 1 shows SECOND.point, which is "1". Positions outside 0 to 4 get an
            // empty string.
            binding.dateText = when(position) {
                0 -> item.displayChallengeStartDate()
                1 -> ChallengeStep.SECOND.point
                2 -> ChallengeStep.THIRD.point
                3 -> ChallengeStep.FOURTH.point
                4 -> ChallengeStep.FIFTH.point
                else -> ""
            }

            binding.labelText = when(position) {
                0 -> binding.root.context.getString(R.string.challenge_text1)
                1 -> binding.root.context.getString(R.string.challenge_text2)
                2 -> binding.root.context.getString(R.string.challenge_text2)
                3 -> binding.root.context.getString(R.string.challenge_text2)
                4 -> binding.root.context.getString(R.string.challenge_text2)
                else -> ""
            }

            binding.weekText = when(position) {
                // For example, row 2 gives THIRD.week "3" followed by the challenge_week string.
                0 -> ChallengeStep.FIRST.week + binding.root.context.getString(R.string.challenge_week)
                1 -> ChallengeStep.SECOND.week + binding.root.context.getString(R.string.challenge_week)
                2 -> ChallengeStep.THIRD.week + binding.root.context.getString(R.string.challenge_week)
                3 -> ChallengeStep.FOURTH.week + binding.root.context.getString(R.string.challenge_week)
                4 -> ChallengeStep.FIFTH.week + binding.root.context.getString(R.string.challenge_week)
                else -> ""
            }

            // Completion takes precedence over confirming. Confirming needs both the judgement
            // position and the confirming display state, and any other highlighted row shows the
            // waiting icon. Rows that are not highlighted are always grey.
            binding.iconRes = if (highlighted) {
                if (item.isDrivingStatusComplete(position)) {
                    R.drawable.ic_driving_gold
                } else if (item.isJudgementPosition(position) && item.isDisplayAsConfirming()) {
                    R.drawable.ic_driving_confirming
                } else {
                    R.drawable.ic_driving_watting
                }
            } else {
                R.drawable.ic_driving_grey
            }

            binding.isComplete = highlighted && item.isDrivingStatusComplete(position)

            binding.dateColorRes = if (highlighted) {
                if (item.isDrivingStatusComplete(position)) {
                    android.R.color.white
                } else if (item.isJudgementPosition(position) && item.isDisplayAsConfirming()) {
                    R.color.yellow_FFD600
                } else {
                    R.color.blue_133195
                }
            } else {
                android.R.color.black
            }

            // Follows the same cases as the date color, except that a highlighted row which is
            // neither complete nor confirming uses black instead of blue.
            binding.labelColorRes = if (highlighted) {
                if (item.isDrivingStatusComplete(position)) {
                    android.R.color.white
                } else if (item.isJudgementPosition(position) && item.isDisplayAsConfirming()) {
                    R.color.yellow_FFD600
                } else {
                    android.R.color.black
                }
            } else {
                android.R.color.black
            }

            // Unlike isComplete, this does not depend on the highlighted flag.
            binding.isConfirming = item.isJudgementPosition(position) && item.isDisplayAsConfirming()

            // Applies the bound values at once, so a recycled row does not briefly show what it
            // held before.
            binding.executePendingBindings()
        }
    }
}
