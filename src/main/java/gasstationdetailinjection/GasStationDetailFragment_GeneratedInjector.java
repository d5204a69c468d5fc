/*
 * AppComponent implements this with an empty body, so no member of the fragment is set here.
 */
package gasstationdetailinjection;

import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailFragment;

/** Injects GasStationDetailFragment; the application component implements it. */
public interface GasStationDetailFragment_GeneratedInjector {
    void injectGasStationDetailFragment(GasStationDetailFragment target);
}
