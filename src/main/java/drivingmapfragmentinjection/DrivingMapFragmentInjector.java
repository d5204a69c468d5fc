/*
 * A single injection method: the caller hands over the driving-map fragment so its injected fields
 * get filled.
 */
package drivingmapfragmentinjection;

import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapFragment;

/** Injects the members of {@link DrivingMapFragment}; the application component implements it. */
public interface DrivingMapFragmentInjector {
    void injectDrivingMapFragment(DrivingMapFragment drivingMapFragment);
}
