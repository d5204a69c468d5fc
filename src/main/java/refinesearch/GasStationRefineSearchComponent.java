/*
 * One method that takes the activity and fills its injected members; nothing is returned.
 */
package refinesearch;

import jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchActivity;

/** Injects GasStationRefineSearchActivity; the application component implements it. */
public interface GasStationRefineSearchComponent {
    void injectGasStationRefineSearchActivity(GasStationRefineSearchActivity target);
}
