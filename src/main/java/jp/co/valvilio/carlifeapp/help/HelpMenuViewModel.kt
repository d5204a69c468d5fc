/*
 * Holds help-menu navigation as LiveData: each open method posts one Page through postPage, and
 * HelpMenuActivity observes pageEvents to start that page's screen.
 */
package jp.co.valvilio.carlifeapp.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.common.Page

/**
 * 各種ヘルプガイド画面の表示を管理
 */
class HelpMenuViewModel : ViewModel() {

    /**
     * Starts without a value, so observers are not called until a page is posted.
     */
    val pageEvents = MutableLiveData<Page>()

    private fun postPage(page: Page) {
        // Uses setValue, so callers must be on the main thread.
        pageEvents.value = page
    }

    fun openDrivingGuide() {
        postPage(Page.DRIVING_GUIDE)
    }

    fun openWebViewGuide() {
        postPage(Page.WEB_VIEW_GUIDE)
    }

    fun openGasolineGuide() {
        postPage(Page.GASOLINE_GUIDE)
    }

    fun openRestaurantGuide() {
        postPage(Page.RESTAURANT_GUIDE)
    }

    fun openShakenGuide() {
        postPage(Page.SHAKEN_GUIDE)
    }

    fun openWashGuide() {
        postPage(Page.WASH_GUIDE)
    }

}
