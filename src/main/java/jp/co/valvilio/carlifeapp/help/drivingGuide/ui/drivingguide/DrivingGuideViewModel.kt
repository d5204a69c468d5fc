/*
 * Holds the driving guide's page state and forwards view events to the Firebase and RAT event
 * repositories. The fragment writes currentPage and calls updateTitle while scrolling, and the
 * layout observes title, whose initial value matches page 0.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide

import adapter.DrivingGuideAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository

class DrivingGuideViewModel(
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
) : ViewModel() {
    var currentPage = 0
    /**
     * Set by the fragment in onViewCreated; reading it before then throws. It is replaced on every
     * view creation.
     */
    lateinit var drivingGuideAdapter: DrivingGuideAdapter
    /**
     * Holds a string resource id, not text; the setter is private, so only updateTitle changes it.
     */
    var title = MutableLiveData(R.string.help_guide_drive_title_01)
        private set

    fun logFirebaseViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, viewEventValues)
    }

    fun logRatViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    fun updateTitle(position: Int) {
        // Position 0 gives title 01 and any other position gives title 02, so 1 gives
        // help_guide_drive_title_02.
        title.value = when (position) {
            0 -> R.string.help_guide_drive_title_01
            else -> R.string.help_guide_drive_title_02
        }
    }
}
