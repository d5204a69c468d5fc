/*
 * AppComponent's implementation is empty, so nothing is set.
 */
package homeuiinjection;

import jp.co.valvilio.carlifeapp.home.ui.main.HomeShowcaseDialog;

/** Injects the members of HomeShowcaseDialog. */
public interface HomeShowcaseDialogComponent {
    void injectHomeShowcaseDialog(HomeShowcaseDialog target);
}
