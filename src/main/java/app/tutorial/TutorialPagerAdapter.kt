package app.tutorial

import androidx.fragment.app.Fragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialFirstPageFragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialSecondPageFragment
import jp.co.valvilio.carlifeapp.tutorial.TutorialThirdPageFragment
import pager.FragmentPageAdapter

class TutorialPagerAdapter(fragment: Fragment) : FragmentPageAdapter(fragment) {

    /**
     * Must match the number of distinct pages createFragment returns.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Position 2 and any out-of-range position fall through to the third page.
        return when (position) {
            0 -> TutorialFirstPageFragment()
            1 -> TutorialSecondPageFragment()
            else -> TutorialThirdPageFragment()
        }
    }

}
