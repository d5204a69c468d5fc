/*
 * A component implementing this interface fills a FirstDrivingStartActivity's injected fields in
 * one call.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

/** Injects the members of FirstDrivingStartActivity. */
public interface FirstDrivingStartActivity_GeneratedInjector {
    void injectFirstDrivingStartActivity(FirstDrivingStartActivity target);
}
