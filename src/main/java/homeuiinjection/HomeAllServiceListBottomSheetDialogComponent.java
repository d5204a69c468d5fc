/*
 * AppComponent implements this with an empty body, so injection sets none of the dialog's members.
 */
package homeuiinjection;

import jp.co.valvilio.carlifeapp.home.ui.main.HomeAllServiceListBottomSheetDialog;

/** Injects the members of HomeAllServiceListBottomSheetDialog. */
public interface HomeAllServiceListBottomSheetDialogComponent {
    void injectHomeAllServiceListBottomSheetDialog(HomeAllServiceListBottomSheetDialog target);
}
