/*
 * A single inject method: passing the fragment fills its injected members; nothing is returned.
 */
package tutorialmycarwaricomponents;

import jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaFragment;

/** Injects the members of TutorialMyLannoZaFragment. */
public interface TutorialMyLannoZaFragmentComponent {
    void inject(TutorialMyLannoZaFragment target);
}
