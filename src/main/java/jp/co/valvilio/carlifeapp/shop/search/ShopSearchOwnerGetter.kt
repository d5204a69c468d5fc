/*
 * Returns the fragment it was built with, as an owner producer.
 */
package jp.co.valvilio.carlifeapp.shop.search

import androidx.fragment.app.Fragment

class ShopSearchOwnerGetter(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
