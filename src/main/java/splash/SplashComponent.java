/*
 * One method that takes the activity and fills its injected members.
 */
package splash;

import jp.co.valvilio.carlifeapp.splash.SplashActivity;

/** Injects the members of SplashActivity. */
public interface SplashComponent {
    void injectSplashActivity(SplashActivity target);
}
