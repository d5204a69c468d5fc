/*
 * Overrides only inject, so the component it injects from is the one the base fragment supplies.
 */
package jp.co.valvilio.carlifeapp.estimation;

import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/**
 * Base of CarValueEstimationDetailFragment: injects its members once, from whichever onAttach overload of the navigation
 * fragment runs first, through the component that fragment holds.
 */
public abstract class Hilt_CarValueEstimationDetailFragment extends RakutenCarNavigationFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting, so repeat calls do nothing, even after a throw; the cast holds
            // only for CarValueEstimationDetailFragment instances.
            injected = true;
            ((CarValueEstimationDetailFragment_GeneratedInjector) generatedComponent()).injectCarValueEstimationDetailFragment((CarValueEstimationDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
