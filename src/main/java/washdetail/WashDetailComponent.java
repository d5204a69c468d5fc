/*
 * One entry point that fills the activity's injected members; returns nothing.
 */
package washdetail;

import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity;

/** Injects WashDetailActivity; the application component implements it. */
public interface WashDetailComponent {
    void injectWashDetailActivity(WashDetailActivity target);
}
