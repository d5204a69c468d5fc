/*
 * One method that takes the fragment and fills its injected members.
 */
package splashinjection;

import jp.co.valvilio.carlifeapp.splash.SplashFragment;

/** Injects the members of SplashFragment. */
public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment target);
}
