/*
 * A single injection method: the caller hands over the drive-log list fragment so its injected
 * fields get filled.
 */
package driveloglistui;

import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListFragment;

/** Injects the members of {@link CarDriveLogListFragment}; the application component implements it. */
public interface CarDriveLogListFragmentComponent {
    void inject(CarDriveLogListFragment carDriveLogListFragment);
}
