/*
 * Supplies the one-time member injection of ShakenGuideFragment on top of the navigation fragment
 * base.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide;

import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/**
 * Base of ShakenGuideFragment: injects its members once, from whichever onAttach overload of the navigation
 * fragment runs first, through the component that fragment holds.
 */
public abstract class Hilt_ShakenGuideFragment extends RakutenCarNavigationFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Flipped before the injector runs, so no later call injects again, even one after a
            // failure; subclasses other than ShakenGuideFragment fail the cast.
            injected = true;
            ((ShakenGuideFragment_GeneratedInjector) generatedComponent()).injectShakenGuideFragment((ShakenGuideFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
