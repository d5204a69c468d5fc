/*
 * One method that takes the fragment and fills its injected members; returns nothing.
 */
package washdetailinjection;

import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailFragment;

/** Injects WashDetailFragment; the application component implements it. */
public interface WashDetailFragment_GeneratedInjector {
    void injectWashDetailFragment(WashDetailFragment target);
}
