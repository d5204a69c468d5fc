/*
 * Fetches the user's point history and publishes its entries through historyList, with the loading
 * and empty flags for data binding. Each loadHistory call starts one independent request.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import kotlinx.coroutines.launch

internal class PointHistoryViewModel : ViewModel() {
    val rewardPoint = ObservableField<RakutenRewardPoint?>()
    val historyList = MutableLiveData<List<RakutenRewardPoint>>()
    val loading = ObservableBoolean(true)
    val empty = ObservableBoolean(false)

    fun loadHistory() {
        viewModelScope.launch {
            // A failed request turns loading off but leaves empty false and historyList unchanged,
            // so any previously shown history stays.
            when (val result = RakutenRewardCoroutine.getPointHistory()) {
                is Failed -> {
                    loading.set(false)
                    empty.set(false)
                }

                is Success<RakutenRewardPointHistory> -> {
                    // This local shadows the historyList property, so the assignment below must
                    // qualify the property with this@PointHistoryViewModel.
                    val historyList = result.data.history
                    loading.set(false)
                    this@PointHistoryViewModel.historyList.value = historyList
                    // Empty is true only when the request succeeded and returned no entries.
                    empty.set(historyList.isEmpty())
                }
            }
        }
    }
}
