/*
 * Mission tab: owns a MissionListViewModel scoped to this fragment, not shared with the portal,
 * and mirrors its missionList into a recycler list. Selecting the tab calls loadMissions. The
 * result reaches the adapter only through the observer set up in onCreateView. A row tap opens the
 * dialog built by listener.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMissionlistBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardMissionListRecyclerAdapter
import com.valvilio.gap.ads.mission_ui.viewmodel.MissionListViewModel

/** Mission tab: the list of missions with their progress. */
class RakutenRewardMissionFragment : AbstractRewardTabFragment() {

    /** Told when a mission row is tapped. */
    interface MissionListener : RakutenRewardMissionListRecyclerAdapter.OnItemClickListener

    internal lateinit var binding: RakutenrewardUiTabfragmentMissionlistBinding
    /**
     * Created on first use, so loadPage and onCreateView share one instance.
     */
    internal val viewModel: MissionListViewModel by lazy {
        ViewModelProvider(this)[MissionListViewModel::class.java]
    }

    private val listener = object : MissionListener {
        override fun showMissionDetails(title: String, description: String, conditions: String) {
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(if (conditions.isEmpty()) description else "$description\n\n$conditions")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiTabfragmentMissionlistBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout follow the view model's LiveData, which is set
        // on the next line.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val adapter = RakutenRewardMissionListRecyclerAdapter(listener)
        binding.rakutenrewardMissionList.layoutManager = LinearLayoutManager(requireContext())
        binding.rakutenrewardMissionList.adapter = adapter
        // Bound to the view lifecycle, so the observer goes away with the view, and a recreated
        // view gets a fresh adapter and observer.
        viewModel.missionList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    override fun loadPage() {
        viewModel.loadMissions()
    }
}
