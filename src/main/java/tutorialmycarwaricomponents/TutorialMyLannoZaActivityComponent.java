/*
 * A single inject method: passing the activity fills its injected members; nothing is returned.
 */
package tutorialmycarwaricomponents;

import jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaActivity;

/** Injects the members of TutorialMyLannoZaActivity. */
public interface TutorialMyLannoZaActivityComponent {
    void inject(TutorialMyLannoZaActivity target);
}
