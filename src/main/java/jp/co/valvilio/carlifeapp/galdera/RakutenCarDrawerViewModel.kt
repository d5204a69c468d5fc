/*
 * Keeps the side-menu adapter and sends side-menu taps to Firebase as TAP_SIDEMENU action events,
 * with the tapped item as the content type; the repository comes in through the constructor,
 * unlike GaldeRaViewModel's lateinit one.
 */
package jp.co.valvilio.carlifeapp.galdera

import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import app.driving.SideMenuAdapter

/**
 * Side-menu state plus Firebase-only logging; the RAT side of the same tap is sent by
 * GaldeRaViewModel.trackSideMenuAction.
 */
class RakutenCarDrawerViewModel(
    private val firebaseEventRepository: FirebaseEventRepository,
) : ViewModel() {

    /**
     * Stays null until a caller assigns it; nothing in this class sets it.
     */
    var drawerModel: SideMenuAdapter? = null

    fun trackSideMenuAction(actionEventValues: ActionEventValues) {
        // Passes the enum constant itself, not its value string, as the content type.
        return firebaseEventRepository.actionEventLog(
            eventName = ActionEvents.TAP_SIDEMENU,
            eventParam = CustomParams.CONTENT_TYPE,
            eventValue = actionEventValues,
        )
    }

}
