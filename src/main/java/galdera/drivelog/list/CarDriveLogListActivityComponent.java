/*
 * AppComponent's inject sets only the shared DrivingActivity members: the status, diagnosis and
 * limit-timer objects.
 */
package galdera.drivelog.list;

import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity;

/** Injects the members of {@link CarDriveLogListActivity}; the application component implements it. */
public interface CarDriveLogListActivityComponent {
    void inject(CarDriveLogListActivity carDriveLogListActivity);
}
