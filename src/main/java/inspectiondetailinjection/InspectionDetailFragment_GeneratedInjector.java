/*
 * AppComponent's implementation of this method is empty; injecting the fragment sets nothing.
 */
package inspectiondetailinjection;

import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailFragment;

/** Injects InspectionDetailFragment; the application component implements it. */
public interface InspectionDetailFragment_GeneratedInjector {
    void injectInspectionDetailFragment(InspectionDetailFragment target);
}
