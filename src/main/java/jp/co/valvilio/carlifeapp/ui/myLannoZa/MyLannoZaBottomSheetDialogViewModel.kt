/*
 * Holds the sheet's member status and page and turns them into the parameters of the status-button
 * tap event. That event is sent to both the Firebase and the Rat event repositories.
 */
package jp.co.valvilio.carlifeapp.ui.myLannoZa

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus

@HiltViewModel
class MyLannoZaBottomSheetDialogViewModel @Inject constructor(
    private val firebaseEvents: FirebaseEventRepository,
    private val ratEvents: RatEventRepository,
) : ViewModel() {

    /**
     * These UNKNOWN defaults fall into the else branches, so the logging methods stay silent if
     * they run before the setters.
     */
    private var memberStatus = MemberWariStatus.UNKNOWN
    private var page = MyLannoZaBottomSheetPage.UNKNOWN

    fun setMemberStatus(status: MemberWariStatus) {
        memberStatus = status
    }

    fun getMemberStatus(): MemberWariStatus {
        return memberStatus
    }

    fun setPage(pageValue: MyLannoZaBottomSheetPage) {
        page = pageValue
    }

    /**
     * Each else branch returns from the whole function. Nothing is logged unless page is HOME or
     * DRIVING_LOG and the status is one of the four listed. For example, page HOME with status
     * UNKNOWN logs nothing.
     */
    fun logFirebaseEvent() {
        val pageEvent =
            listOf(CustomParams.CONTENT_TYPE to when (page) {
                MyLannoZaBottomSheetPage.HOME -> ActionEventValues.HOME
                MyLannoZaBottomSheetPage.DRIVING_LOG -> ActionEventValues.DRIVE_LOG_LIST
                else -> return
            }, CustomParams.MEMBER_STATUS to when (memberStatus) {
                MemberWariStatus.NON_MEMBER -> ActionEventValues.NON_MEMBER
                MemberWariStatus.SEMI_MEMBER -> ActionEventValues.SEMI_MEMBER
                MemberWariStatus.PRE_MEMBER -> ActionEventValues.PRE_MEMBER
                MemberWariStatus.MEMBER -> ActionEventValues.MEMBER
                else -> return
            })

        firebaseEvents.actionEventLog(
            ActionEvents.TAP_MYCARWARI_STATUS_BTN,
            pageEvent,
        )
    }

    /**
     * Uses the same mapping and early returns as logFirebaseEvent, but with plain string values
     * and the keys 'content_type' and 'member_status'. Locale.ROOT keeps the lowercasing the same
     * whatever the device locale.
     */
    fun logRatEvent() {
        val pageEvent =
            mapOf("CONTENT_TYPE".lowercase(Locale.ROOT) to when (page) {
                MyLannoZaBottomSheetPage.HOME -> ActionEventValues.HOME.value
                MyLannoZaBottomSheetPage.DRIVING_LOG -> ActionEventValues.DRIVE_LOG_LIST.value
                else -> return
            }, "MEMBER_STATUS".lowercase(Locale.ROOT) to when (memberStatus) {
                MemberWariStatus.NON_MEMBER -> ActionEventValues.NON_MEMBER.value
                MemberWariStatus.SEMI_MEMBER -> ActionEventValues.SEMI_MEMBER.value
                MemberWariStatus.PRE_MEMBER -> ActionEventValues.PRE_MEMBER.value
                MemberWariStatus.MEMBER -> ActionEventValues.MEMBER.value
                else -> return
            })
        ratEvents.actionEvent(
            ActionEvents.TAP_MYCARWARI_STATUS_BTN,
            pageEvent,
        )
    }
}
