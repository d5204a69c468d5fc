/*
 * Takes the fragment instance itself and returns nothing; its members are set on that instance.
 */
package carfinderinjection;

import jp.co.valvilio.carlifeapp.carFinder.CarFinderFragment;

/** Injects the members of {@link CarFinderFragment}; the application component implements it. */
public interface CarFinderFragmentComponent {
    void injectCarFinderFragment(CarFinderFragment carFinderFragment);
}
