/*
 * A single injection method: the caller hands over the drive-log detail activity so its injected
 * fields get filled.
 */
package drivelogdetail;

import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailActivity;

/** Injects the members of {@link CarDriveLogDetailActivity}; the application component implements it. */
public interface CarDriveLogDetailActivityComponent {
    void inject(CarDriveLogDetailActivity carDriveLogDetailActivity);
}
