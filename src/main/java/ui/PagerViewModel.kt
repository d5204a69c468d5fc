/*
 * Holds the state of a pager screen: the ViewPager reference, the current page index and an
 * observable title for data binding. Callers set the page and then call updateTitle, which shows
 * the privacy policy title on page 1 and the terms of use title on any other page.
 */
package ui

import android.app.Activity
import android.content.Context
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.carlifeapp.R

class PagerViewModel(private val context: Context) {
    private var viewPager: ViewPager? = null
    private var currentPage = 0
    private val title = ObservableField<String>(context.getString(R.string.term_of_use_title))
    private val firstPage = 1
    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    fun finish() {
        (context as Activity).finish()
    }
    fun getCurrentPage(): Int {
        return currentPage
    }

    fun getTitle(): ObservableField<String> {
        return title
    }

    fun getViewPager(): ViewPager? {
        return viewPager
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun updateTitle() {
        if (currentPage == firstPage) {
            title.set(context.getString(R.string.privacy_policy_title))
        } else {
            title.set(context.getString(R.string.term_of_use_title))
        }
    }

    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }

}
