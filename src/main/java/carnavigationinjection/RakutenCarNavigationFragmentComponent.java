/*
 * A void injection method for the navigation fragment; the instance passed in is filled in place.
 */
package carnavigationinjection;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/** Injects the members of RakutenCarNavigationFragment. */
public interface RakutenCarNavigationFragmentComponent {
    void injectRakutenCarNavigationFragment(RakutenCarNavigationFragment target);
}
