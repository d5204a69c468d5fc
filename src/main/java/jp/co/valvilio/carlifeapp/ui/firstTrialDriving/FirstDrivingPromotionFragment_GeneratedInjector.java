/*
 * Hilt_FirstDrivingPromotionFragment.inject casts its component to this type and calls it once per
 * fragment.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

/** Injects the members of FirstDrivingPromotionFragment. */
public interface FirstDrivingPromotionFragment_GeneratedInjector {
    void injectFirstDrivingPromotionFragment(FirstDrivingPromotionFragment target);
}
