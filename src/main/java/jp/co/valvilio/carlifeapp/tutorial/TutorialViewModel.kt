/*
 * Holds the tutorial pager's current page and its button appearance as LiveData, and forwards
 * tutorial tap and page-view events to a Firebase repository and a RAT repository. The fragment
 * sets currentPage and calls updateNextButton and updateSkipButton on each page change, and the
 * data-bound layout reflects the resulting values.
 */
package jp.co.valvilio.carlifeapp.tutorial

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.tutorial.TutorialPagerAdapter

/**
 * [ViewModel] that holds data associated with tutorial screen
 *
 */
class TutorialViewModel(
    private val ratEventRepository: RatEventRepository
) : ViewModel() {

    /**
     * Assigned by TutorialFragment in onViewCreated before the pager uses it.
     */
    lateinit var adapter: TutorialPagerAdapter

    /**
     * Must be assigned before any log method runs, or the lateinit read throws.
     */
    lateinit var firebaseEventRepository: FirebaseEventRepository

    val skipVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * These hold resource ids, not resolved values, and the update methods rewrite them for each
     * page.
     */
    val nextIconRes: MutableLiveData<Int> = MutableLiveData(R.drawable.ic_baseline_arrow_forward_24)
    val nextTextRes: MutableLiveData<Int> = MutableLiveData(R.string.tutorial_start_button)
    val skipColor: MutableLiveData<Int> = MutableLiveData(R.color.colorSecondary)
    val nextColor: MutableLiveData<Int> = MutableLiveData(R.color.colorPrimary)

    var currentPage: Int = 0

    /**
     * Firebase receives the event's string value, while logRatAction passes the enum itself with a
     * CLICK type.
     */
    fun logTutorialAction(eventValue: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_TUTORIAL,
            CustomParams.OPERATION_TYPE,
            eventValue.value
        )
    }

    fun logViewEvent(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues) {
        firebaseEventRepository.viewEventLog(
            contentGroupViewEventValues,
            viewEventValues
        )
    }

    fun logRatAction(eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_TUTORIAL,
            CustomParams.OPERATION_TYPE,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    fun logRatView(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    /**
     * Position 2, the last page, shows the start text with a check icon on white; every other
     * position shows next with an arrow.
     */
    fun updateNextButton(position: Int) {
        if (position == 2) {
            nextTextRes.value = R.string.tutorial_start_button
            nextIconRes.value = R.drawable.ic_baseline_check_circle
            nextColor.value = android.R.color.white
        } else {
            nextTextRes.value = R.string.tutorial_next_button
            nextIconRes.value = R.drawable.ic_baseline_arrow_forward_24
            nextColor.value = R.color.colorPrimary
        }
    }

    /**
     * Skip is hidden on the last page and shown on every other, e.g. positions 0 and 1.
     */
    fun updateSkipButton(position: Int) {
        if (position == 2) {
            skipVisible.value = false
            skipColor.value = android.R.color.white
        } else {
            skipVisible.value = true
            skipColor.value = R.color.colorSecondary
        }
    }
}
