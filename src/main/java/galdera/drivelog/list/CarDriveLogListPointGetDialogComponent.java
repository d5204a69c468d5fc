/*
 * AppComponent's implementation of inject has an empty body, so no member of the dialog is set
 * through it.
 */
package galdera.drivelog.list;

import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetDialog;

/** Injects the members of {@link CarDriveLogListPointGetDialog}; the application component implements it. */
public interface CarDriveLogListPointGetDialogComponent {
    void inject(CarDriveLogListPointGetDialog carDriveLogListPointGetDialog);
}
