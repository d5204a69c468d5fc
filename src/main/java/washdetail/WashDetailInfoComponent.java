/*
 * One entry point that takes the fragment and fills its injected members.
 */
package washdetail;

import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoFragment;

/** Injects WashDetailInfoFragment; the application component implements it. */
public interface WashDetailInfoComponent {
    void injectWashDetailInfoFragment(WashDetailInfoFragment target);
}
