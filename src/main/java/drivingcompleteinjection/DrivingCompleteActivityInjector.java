/*
 * A single injection method: the caller hands over the driving-complete activity so its injected
 * fields get filled.
 */
package drivingcompleteinjection;

import jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity;

/** Injects the members of {@link DrivingCompleteActivity}; the application component implements it. */
public interface DrivingCompleteActivityInjector {
    void injectDrivingCompleteActivity(DrivingCompleteActivity drivingCompleteActivity);
}
