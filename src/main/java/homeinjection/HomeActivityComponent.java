/*
 * AppComponent implements this by forwarding to injectDrivingActivity.
 */
package homeinjection;

import jp.co.valvilio.carlifeapp.home.HomeActivity;

/** Injects the members of HomeActivity. */
public interface HomeActivityComponent {
    void injectHomeActivity(HomeActivity target);
}
