/*
 * AppComponent implements this by forwarding to injectDrivingActivity and sets nothing else.
 */
package inspection;

import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity;

/** Injects InspectionDetailActivity; the application component implements it. */
public interface InspectionDetailComponent {
    void injectInspectionDetailActivity(InspectionDetailActivity target);
}
