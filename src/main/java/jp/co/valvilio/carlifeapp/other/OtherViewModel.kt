/*
 * Holds which page the "other" screen should open next as LiveData, starting at NOTHING. The open
 * helpers and navigateTo set it; the activity acts on it and sets it back to NOTHING. It also
 * forwards tap analytics to two repositories, both under the TAP_OTHER event.
 */
package jp.co.valvilio.carlifeapp.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import build.BuildInfo
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtherViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {

    private val pageState = MutableLiveData<Page>(Page.NOTHING)
    val pageStream: LiveData<Page> get() = pageState

    private var loaded = false
    /**
     * BuildInfo.date is put into the text once, when the view model is created.
     */
    var versionText = "Version 3.2.6(121)\nBuilt at ${BuildInfo.date}"

    val isLoaded: Boolean get() = loaded

    fun openPage(page: Page) = navigateTo(page)

    fun openDefectEnquiries() = navigateTo(Page.ENQUIRIES_ABOUT_DEFECTS)

    fun openFeedback() = navigateTo(Page.FEEDBACK)

    fun openAppShare() = navigateTo(Page.APP_SHARE)

    fun logActionEvent(customParams: CustomParams, eventValue: ActionEventValues) =
        firebaseEventRepository.actionEventLog(ActionEvents.TAP_OTHER,customParams,eventValue)

    /**
     * Unlike logActionEvent, the RAT event always uses CONTENT_TYPE and the CLICK event type.
     */
    fun logRatEvent(eventValue: ActionEventValues) = ratEventRepository.actionEvent(
        ActionEvents.TAP_OTHER, CustomParams.CONTENT_TYPE,
        eventValue, RatEventTypeValues.CLICK
    )

    /**
     * Launches on Dispatchers.Main, so the value is set on the main thread even when called from
     * another thread. The value is set in a later dispatch, not before this call returns.
     */
    fun navigateTo(page: Page) {
        viewModelScope.launch(Dispatchers.Main) {
            pageState.value = page
        }
    }
}
