/*
 * Gives MyPageFragment one-time member injection on the navigation fragment base.
 */
package jp.co.valvilio.carlifeapp.myPage;

import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/**
 * Base of MyPageFragment: injects its members once, from whichever onAttach overload of the navigation
 * fragment runs first, through the component that fragment holds.
 */
public abstract class Hilt_MyPageFragment extends RakutenCarNavigationFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set ahead of the call, so injection never repeats, even if it threw;
            // this must be a MyPageFragment for the cast.
            injected = true;
            ((MyPageFragment_GeneratedInjector) generatedComponent()).injectMyPageFragment((MyPageFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
