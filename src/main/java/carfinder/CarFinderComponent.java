/*
 * The activity is passed in, and injection works on that same instance without returning anything.
 */
package carfinder;

import jp.co.valvilio.carlifeapp.carFinder.CarFinderActivity;

/** Injects the members of {@link CarFinderActivity}; the application component implements it. */
public interface CarFinderComponent {
    void inject(CarFinderActivity carFinderActivity);
}
