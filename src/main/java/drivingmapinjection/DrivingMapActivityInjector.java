/*
 * A single injection method: the caller hands over the driving-map activity for its injected
 * fields.
 */
package drivingmapinjection;

import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity;

/** Injects the members of {@link DrivingMapActivity}; the application component implements it. */
public interface DrivingMapActivityInjector {
    void injectDrivingMapActivity(DrivingMapActivity drivingMapActivity);
}
