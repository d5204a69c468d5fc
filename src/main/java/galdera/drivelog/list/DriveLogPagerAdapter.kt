/*
 * Supplies a ViewPager2 with a fixed thirteen pages, each a list contents fragment.
 */
package galdera.drivelog.list

import androidx.fragment.app.Fragment
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DriveLogPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 13
    }

    override fun createFragment(position: Int): Fragment {
        // The page position is the only input the fragment gets.
        return CarDriveLogListContentsFragment.newInstance(position)
    }
}
