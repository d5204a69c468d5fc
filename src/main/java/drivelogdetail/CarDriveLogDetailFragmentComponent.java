/*
 * A single injection method: the caller hands over the drive-log detail fragment so its injected
 * fields get filled.
 */
package drivelogdetail;

import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailFragment;

/** Injects the members of {@link CarDriveLogDetailFragment}; the application component implements it. */
public interface CarDriveLogDetailFragmentComponent {
    void inject(CarDriveLogDetailFragment carDriveLogDetailFragment);
}
