/*
 * Returns the fragment it was built with on every invocation.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
