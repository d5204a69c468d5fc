/*
 * Supplies a ViewPager2 with two fixed guide pages, building a new fragment each time the pager
 * asks for a position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFirstFragment
import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideSecondFragment

/** The two pages of the driving guide: the first and the second guide page. */
class DrivingGuideAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Only position 0 gets the first page; every other position gets the second.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) DrivingGuideFirstFragment() else DrivingGuideSecondFragment()
}
