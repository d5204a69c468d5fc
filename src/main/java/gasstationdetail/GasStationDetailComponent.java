/*
 * In AppComponent this forwards to injectDrivingActivity, which sets the three shared driving
 * members.
 */
package gasstationdetail;

import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailActivity;

/** Injects GasStationDetailActivity; the application component implements it. */
public interface GasStationDetailComponent {
    void injectGasStationDetailActivity(GasStationDetailActivity target);
}
