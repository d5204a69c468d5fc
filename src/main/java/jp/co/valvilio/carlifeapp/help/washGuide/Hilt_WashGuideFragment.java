/*
 * Adds one-time member injection of WashGuideFragment to the navigation fragment base.
 */
package jp.co.valvilio.carlifeapp.help.washGuide;

import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/**
 * Base of WashGuideFragment: injects its members once, from whichever onAttach overload of the navigation
 * fragment runs first, through the component that fragment holds.
 */
public abstract class Hilt_WashGuideFragment extends RakutenCarNavigationFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Marked first, so a second inject call, or one after a throw, skips injection; the
            // cast needs a WashGuideFragment instance.
            injected = true;
            ((WashGuideFragment_GeneratedInjector) generatedComponent()).injectWashGuideFragment((WashGuideFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
