package jp.co.valvilio.carlifeapp.help.gasolineGuide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deeplink.setIfChanged
import ui.adapter.BannerPagerAdapter

class GasolineGuideViewModel : ViewModel() {

    internal var adapter: BannerPagerAdapter? = null
    var currentPage: Int = 0
    var message: MutableLiveData<Int> = MutableLiveData(2131886492)
        private set
    private val lastPageIndex = 1

    // The last page shows its own message text
    fun updateMessage() {
        // Only index 1 gets the last-page text; any other index, including 0, falls back to the
        // default text.
        if (currentPage == lastPageIndex) {
            // setIfChanged avoids re-posting the same value on every scroll callback.
            message.setIfChanged(2131886491)
        } else {
            message.setIfChanged(2131886492)
        }
    }
}
