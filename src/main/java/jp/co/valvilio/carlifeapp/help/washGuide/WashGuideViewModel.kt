package jp.co.valvilio.carlifeapp.help.washGuide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WashGuideViewModel : ViewModel() {
    /**
     * Kept in the ViewModel so the current page survives configuration changes; it is zero-based
     * and set from the pager's selection.
     */
    var pageIndex = 0
    val message = MutableLiveData(R.string.wash_guide_next_button)
    /**
     * Compared with the zero-based pageIndex, so 2 marks the third and last page.
     */
    private val pageCount = 2

    // Shows the close label on the last page and the next label elsewhere
    fun updateMessage() {
        // Posts on Main so setting value happens on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // For example, pageIndex 2 shows the close label; 0 or 1 shows next.
            message.value = if (pageIndex == pageCount)
                R.string.wash_guide_close_button else
                R.string.wash_guide_next_button
        }
    }
}
