/*
 * Returns the fragment it was given, used as the owner producer.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import androidx.fragment.app.Fragment

class WashRefineSearchOwnerGetter(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
