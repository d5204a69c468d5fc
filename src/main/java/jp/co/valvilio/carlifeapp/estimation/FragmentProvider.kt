package jp.co.valvilio.carlifeapp.estimation

import androidx.fragment.app.Fragment

/**
 * A lambda function that returns the given fragment
 * @param fragment is the fragment to return
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment instance captured at construction.
     */
    override fun invoke(): Fragment = fragment
}
