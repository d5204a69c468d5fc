/*
 * AppComponent implements this with an empty body.
 */
package homeuiinjection;

import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment;

/** Injects the members of HomeFragment. */
public interface HomeFragmentComponent {
    void injectHomeFragment(HomeFragment target);
}
