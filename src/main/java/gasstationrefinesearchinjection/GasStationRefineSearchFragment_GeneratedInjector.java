/*
 * AppComponent's implementation is empty, so injecting GasStationRefineSearchFragment through this
 * interface sets none of its members.
 */
package gasstationrefinesearchinjection;

import jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchFragment;

/** Injects GasStationRefineSearchFragment; the application component implements it. */
public interface GasStationRefineSearchFragment_GeneratedInjector {
    void injectGasStationRefineSearchFragment(GasStationRefineSearchFragment target);
}
