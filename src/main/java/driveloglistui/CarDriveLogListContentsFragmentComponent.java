/*
 * A single injection method: the caller hands over the drive-log list's contents fragment so its
 * injected fields get filled.
 */
package driveloglistui;

import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment;

/** Injects the members of {@link CarDriveLogListContentsFragment}; the application component implements it. */
public interface CarDriveLogListContentsFragmentComponent {
    void inject(CarDriveLogListContentsFragment carDriveLogListContentsFragment);
}
