/*
 * Keeps two parallel lists, fragments and titles, which addFragment fills before the pager reads
 * the count. Only the current page's fragment is resumed; the others stop at STARTED.
 */
package com.valvilio.gap.ads.mission_ui.ui.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pager adapter over the portal's tab fragments, each with its title. */
@Suppress("DEPRECATION")
class TitledFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /** The fragment at [position], as the pager holds it once instantiated. */
    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // After a state restore, the fragment manager may return a restored fragment instead of
        // the added one. Storing it keeps getFragmentAt pointing at the fragment actually shown.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
