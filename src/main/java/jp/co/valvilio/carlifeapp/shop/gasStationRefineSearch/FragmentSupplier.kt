/*
 * Returns the same fragment it was built with on every call.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.fragment.app.Fragment

internal class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke() = fragment

}
