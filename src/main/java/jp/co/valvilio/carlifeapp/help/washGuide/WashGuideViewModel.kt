package jp.co.valvilio.carlifeapp.help.washGuide

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.carlifeapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WashGuideViewModel() : ViewModel() {

    private var context: Context? = null

    /** The activity screen builds this view model itself, with its own context for the labels. */
    constructor(context: Context) : this() {
        this.context = context
        title.set(context.getString(R.string.wash_guide_next_button))
    }

    /** The button label of the activity screen: next, or close on the last page. */
    val title = ObservableField<String>()
    var pager: ViewPager? = null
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

    /** Sets the activity screen's button label for the current page. */
    fun updateTitle() {
        val labels = context ?: return
        title.set(labels.getString(if (pageIndex == pageCount) R.string.wash_guide_close_button else R.string.wash_guide_next_button))
    }

    /** The activity screen's button: the next page, or closes the screen on the last one. */
    fun onButtonClick() {
        val currentPager = pager ?: return
        if (pageIndex == pageCount) {
            (currentPager.context as? android.app.Activity)?.finish()
        } else {
            currentPager.currentItem = pageIndex + 1
        }
    }
}
