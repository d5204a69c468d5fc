/*
 * Hilt_FirstDrivingStartFragment.inject casts its component to this type and calls it once per
 * fragment.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

/** Injects the members of FirstDrivingStartFragment. */
public interface FirstDrivingStartFragment_GeneratedInjector {
    void injectFirstDrivingStartFragment(FirstDrivingStartFragment target);
}
