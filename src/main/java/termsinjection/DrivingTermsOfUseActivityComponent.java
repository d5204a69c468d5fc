/*
 * Declares one injection entry point: calling it with the activity supplies the members that the
 * activity asks to be injected.
 */
package termsinjection;

import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingTermsOfUseActivity;

/** Injects the members of {@link DrivingTermsOfUseActivity}; the application component implements it. */
public interface DrivingTermsOfUseActivityComponent {
    void injectDrivingTermsOfUseActivity(DrivingTermsOfUseActivity drivingTermsOfUseActivity);
}
