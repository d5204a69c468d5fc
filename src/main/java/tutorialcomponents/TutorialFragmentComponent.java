/*
 * One inject method that takes the fragment and fills its members.
 */
package tutorialcomponents;

import jp.co.valvilio.carlifeapp.tutorial.TutorialFragment;

/** Injects the members of TutorialFragment. */
public interface TutorialFragmentComponent {
    void inject(TutorialFragment target);
}
