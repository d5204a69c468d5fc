/*
 * The activity component implements this to fill DrivingActivity's injected members.
 */
package app.driving;

/** Injects the members every DrivingActivity screen shares. */
public interface DrivingActivityInjector {
    void injectDrivingActivity(DrivingActivity activity);
}
