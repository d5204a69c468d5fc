/*
 * Holds the page index and title for the inspection guide, and passes a one-shot back request to
 * the activity through LiveData.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.ui.ViewEvent

class ShakenGuideViewModel(
    private val context: Context
) : ViewModel() {

    var pageIndex = 0
    /**
     * The title starts with the regular inspection label, which matches page 0.
     */
    val title = ObservableField(context.getString(R.string.title_regular_inspection_label))
    /**
     * This is not a count: updateTitle compares it to pageIndex, so index 2, the third of the
     * three guide pages, is treated as the last page.
     */
    private val pageCount = 2
    var pager: ViewPager? = null
    private val _events = MutableLiveData(ViewEvent.NOTHING)
    val events: LiveData<ViewEvent>
        get() = _events

    fun requestBack() {
        _events.value = ViewEvent.GO_BACK_PAGE
    }

    fun resetEvent() {
        _events.value = ViewEvent.NOTHING
    }

    fun updateTitle() {
        if (pageIndex == pageCount) {
            // Last page
            title.set(context.getString(R.string.title_next_shaken_label))
        } else {
            title.set(context.getString(R.string.title_regular_inspection_label))
        }
    }
}
