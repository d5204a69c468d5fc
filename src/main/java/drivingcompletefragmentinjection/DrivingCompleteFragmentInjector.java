/*
 * A single injection method: the caller hands over the driving-complete fragment so its injected
 * fields get filled.
 */
package drivingcompletefragmentinjection;

import jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteFragment;

/** Injects the members of {@link DrivingCompleteFragment}; the application component implements it. */
public interface DrivingCompleteFragmentInjector {
    void injectDrivingCompleteFragment(DrivingCompleteFragment drivingCompleteFragment);
}
