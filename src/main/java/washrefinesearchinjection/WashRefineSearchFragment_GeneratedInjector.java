/*
 * Declares one method through which an implementing component supplies the dependencies of a
 * WashRefineSearchFragment instance.
 */
package washrefinesearchinjection;

import jp.co.valvilio.carlifeapp.shop.washRefineSearch.WashRefineSearchFragment;

/** Injects WashRefineSearchFragment; the application component implements it. */
public interface WashRefineSearchFragment_GeneratedInjector {
    void injectWashRefineSearchFragment(WashRefineSearchFragment target);
}
