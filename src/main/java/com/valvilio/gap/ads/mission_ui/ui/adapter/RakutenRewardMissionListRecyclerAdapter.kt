/*
 * Shows mission rows in a RecyclerView from submitted MissionData lists, which ListAdapter diffs
 * with MissionDiffCallback to decide which rows to rebind. MissionViewHolder binds each row: it
 * fills the texts, the formatted points and the progress bar, switches between the completed and
 * in-progress views, shows optional note lines and requests an icon load through ImageRepository.
 * The shown note lines are also gathered into one string, which the row's click handler passes to
 * the listener together with the name and instruction.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import com.valvilio.gap.ads.mission_core.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiMissionListRowBinding
import com.valvilio.gap.ads.mission_ui.helper.UiHelper
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardMissionFragment
import com.valvilio.gap.ads.mission_ui.ui.utils.ImageRepository
import com.valvilio.gap.ads.mission_ui.ui.utils.TextViewUtils.Companion.setTextOrEmpty
import androidx.core.content.ContextCompat

class RakutenRewardMissionListRecyclerAdapter(listener: RakutenRewardMissionFragment.MissionListener) :
    ListAdapter<MissionData, RecyclerView.ViewHolder>(MissionDiffCallback()) {
  /**
   * Holds the fragment's MissionListener, which therefore must implement OnItemClickListener; it
   * is handed to every bind call.
   */
  private val listener: OnItemClickListener

  interface OnItemClickListener {
    fun showMissionDetails(title: String, description: String, conditions: String)
  }

  init {
    this.listener = listener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemBinding = RakutenrewardUiMissionListRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    return MissionViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder returns a MissionViewHolder for every view type.
    val viewHolder = holder as MissionViewHolder
    val data = getItem(position)
    viewHolder.bind(data, listener)
  }

  internal inner class MissionViewHolder(val binding: RakutenrewardUiMissionListRowBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MissionData, listener: OnItemClickListener) {
      val context = binding.root.context
      // Collects each visible note line followed by a newline; this row's click handler captures
      // it, so the details text reflects the data of this bind.
      val builder = StringBuilder()
      setTextOrEmpty(binding.rakutenrewardMissionCaption, data.name)
      setTextOrEmpty(binding.rakutenrewardMissionDescription, data.instruction)
      // Groups digits by the default locale, e.g. 12345 becomes "12,345" in English.
      binding.rakutenrewardPoint.text = String.format("%,d", data.point)
      UiHelper.setPointsLabel(context.resources, binding.rakutenrewardPointLabel, data.point)
      val qualifiedIconUrl = data.iconurl
      // An icon load is requested only for a non-null, non-empty URL.
      if (qualifiedIconUrl != null && !qualifiedIconUrl.isEmpty()) {
        loadIcon(
            this@RakutenRewardMissionListRecyclerAdapter,
            qualifiedIconUrl,
            binding.rakutenrewardMissionIcon,
            context)
      }
      if (!data.reachedCap) {
        binding.rakutenrewardMissionProgressTimes.text = data.progress.toString()
      }
      // Max is set before progress, since the bar clamps progress to its current max (100, or the
      // times of the mission this row showed before); a capped mission later forces progress to
      // times.
      binding.rakutenrewardMissionProgress.max = data.times
      binding.rakutenrewardMissionProgress.progress = data.progress
      binding.rakutenrewardMissionProgressTimes.text = data.times.toString()
      // A capped mission shows the completed marker, hides the try label and the counter, and sets
      // the bar's progress to times.
      if (data.reachedCap) {
        binding.rakutenrewardMissionIsCompleted.visibility = View.VISIBLE
        binding.rakutenrewardMissionIsTry.visibility = View.GONE
        binding.rakutenrewardMissionProgressTimes.visibility = View.GONE
        binding.rakutenrewardMissionProgressComplete.setImageDrawable(ContextCompat.getDrawable(context,
            R.drawable.missionProgressComplete))
        binding.rakutenrewardMissionProgress.progress = data.times
      } else {
        binding.rakutenrewardMissionIsCompleted.visibility = View.GONE
        binding.rakutenrewardMissionIsTry.visibility = View.VISIBLE
        binding.rakutenrewardMissionProgressTimes.visibility = View.VISIBLE
        binding.rakutenrewardMissionProgressComplete.setImageDrawable(ContextCompat.getDrawable(context,
            R.drawable.missionProgressIncomplete))
      }

      // Each note is shown through the missionNote format with the value as argument; a null or
      // empty value hides its view and adds nothing to the details text. E.g. with only condition
      // set, the details text is that one formatted line plus one newline.
      if (data.condition != null && !data.condition!!.isEmpty()) {
        binding.condition.text = context.getString(R.string.missionNote, data.condition)
        binding.condition.visibility = View.VISIBLE
        builder.append(binding.condition.text).append("\n")
      } else {
        binding.condition.visibility = View.GONE
      }

      if (data.till != null && !data.till!!.isEmpty()) {
        binding.till.text = context.getString(R.string.missionNote, data.till)
        binding.till.visibility = View.VISIBLE
        builder.append(binding.till.text).append("\n")
      } else {
        binding.till.visibility = View.GONE
      }

      // The additional note is read from the ext map under the key "additional".
      if (data.ext["additional"] != null && !data.ext["additional"]!!.isEmpty()) {
        binding.addtional.text = context.getString(R.string.missionNote, data.ext["additional"])
        binding.addtional.visibility = View.VISIBLE
        builder.append(binding.addtional.text).append("\n")
      } else {
        binding.addtional.visibility = View.GONE
      }

      // Replaces the listener from any earlier bind, so a recycled row reports its current
      // mission.
      binding.root.setOnClickListener { view -> showDetails(listener, data, builder, view) }
    }

    private fun showDetails(
        listener: OnItemClickListener, data: MissionData, builder: StringBuilder, view: View,
    ) {
      // A null name or instruction is passed as an empty string.
      listener.showMissionDetails(data.name ?: "", data.instruction ?: "",
          builder.toString())
    }
  }

  internal class MissionDiffCallback : DiffUtil.ItemCallback<MissionData>() {

    override fun areItemsTheSame(oldItem: MissionData, newItem: MissionData): Boolean {
      // Rows with the same actionCode count as the same mission, so a changed entry is rebound in
      // place instead of being removed and inserted.
      return oldItem.actionCode == newItem.actionCode
    }

    override fun areContentsTheSame(oldItem: MissionData, newItem: MissionData): Boolean {
      return oldItem == newItem
    }
  }

  companion object {

    private fun loadIcon(
        adapter: RakutenRewardMissionListRecyclerAdapter, url: String, view: ImageView, context: Context,
    ) {
      // Delegates loading to ImageRepository with a consumer built around the row's ImageView.
      ImageRepository.loadImage(context, url, ImageDrawableConsumer(view))
    }
  }
}
