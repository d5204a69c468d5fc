/*
 * Fetches the mission list once per loadMissions call and exposes the result for data binding. The
 * list goes to missionList, and the loading, empty and hasItems flags drive the view's states.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.MissionData
import kotlinx.coroutines.launch

internal class MissionListViewModel : ViewModel() {
    val loading = ObservableBoolean(true)
    val missionList = MutableLiveData<List<MissionData>>()
    val empty = ObservableBoolean(false)
    val hasItems = ObservableBoolean(false)

    fun loadMissions() {
        viewModelScope.launch {
            // On failure all three flags become false and missionList keeps its earlier value, so
            // neither the empty state nor the list is flagged. On success with zero missions,
            // empty is true and hasItems is false; with any missions the two are reversed.
            when (val result = RakutenRewardCoroutine.getMissions()) {
                is Failed -> {
                    loading.set(false)
                    empty.set(false)
                    hasItems.set(false)
                }

                is Success<List<MissionData>> -> {
                    val items = result.data
                    loading.set(false)
                    missionList.value = items
                    empty.set(items.isEmpty())
                    hasItems.set(items.isNotEmpty())
                }
            }
        }
    }
}
