/*
 * AppComponent implements this with an empty body, so no member of InspectionDetailInfoFragment is
 * set.
 */
package inspection;

import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoFragment;

/** Injects InspectionDetailInfoFragment; the application component implements it. */
public interface InspectionDetailInfoComponent {
    void injectInspectionDetailInfoFragment(InspectionDetailInfoFragment target);
}
