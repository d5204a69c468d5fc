/*
 * Supplies the three tutorial pages to a ViewPager2, creating a fresh fragment for each position
 * it is asked for.
 */
package app.tutorial

import androidx.fragment.app.Fragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialFirstPageFragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialSecondPageFragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialThirdPageFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TutorialPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TutorialFirstPageFragment()
            1 -> TutorialSecondPageFragment()
            else -> TutorialThirdPageFragment()
        }
    }

}
