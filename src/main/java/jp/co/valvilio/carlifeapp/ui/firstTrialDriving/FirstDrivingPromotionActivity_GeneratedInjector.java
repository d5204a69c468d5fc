/*
 * Declares the one call through which a component fills FirstDrivingPromotionActivity's injected
 * fields.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

/** Injects the members of FirstDrivingPromotionActivity. */
public interface FirstDrivingPromotionActivity_GeneratedInjector {
    void injectFirstDrivingPromotionActivity(FirstDrivingPromotionActivity target);
}
