/*
 * Holds the gasoline guide's pager state. The activity sets currentPage and calls updateMessage,
 * which switches message between the next and close button strings.
 */
package jp.co.valvilio.carlifeapp.help.gasolineGuide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.R
import ui.adapter.BannerPagerAdapter

class GasolineGuideViewModel : ViewModel() {

    internal var adapter: BannerPagerAdapter? = null
    var currentPage: Int = 0
    var message: MutableLiveData<Int> = MutableLiveData(R.string.gasoline_guide_next_button)
        private set
    /**
     * This is the second of two pages. For example, currentPage 1 gives the close text and 0 gives
     * the next text.
     */
    private val lastPageIndex = 1

    // The last page shows its own message text
    fun updateMessage() {
        if (currentPage == lastPageIndex) {
            message.setIfChanged(R.string.gasoline_guide_close_button)
        } else {
            message.setIfChanged(R.string.gasoline_guide_next_button)
        }
    }
}
