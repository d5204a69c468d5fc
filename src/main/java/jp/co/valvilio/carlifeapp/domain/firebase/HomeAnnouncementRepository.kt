/*
 * Loads announcement entries from the service, keeps the non-null available ones sorted by
 * descending id, and publishes them as LiveData for observers.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData

class HomeAnnouncementRepository(
    private val remoteConfigHomeAnnouncementService: RemoteConfigHomeAnnouncementService
) {
    private val _homeAnnouncementDataList = MutableLiveData<List<HomeAnnouncementData?>>()

    suspend fun dataAsync() {
        val allData = remoteConfigHomeAnnouncementService.dataAsync()
        // Filtering runs in a new coroutine, so dataAsync can return before the list is posted.
        CoroutineScope(Dispatchers.Default).launch {
            // Keep only available entries, newest id first
            val sortedNonOfficialData = allData
                .filter { it != null && it.isAvailableData() }
                .sortedByDescending { it?.id }

            // postValue hands the list to the main thread, and a newer post made before delivery
            // replaces it.
            _homeAnnouncementDataList.postValue(sortedNonOfficialData)
        }
    }

    fun getHomeAnnouncementData(): LiveData<List<HomeAnnouncementData?>> =
        _homeAnnouncementDataList
}
