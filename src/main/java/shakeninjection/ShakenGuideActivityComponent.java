/*
 * One method that receives the activity and fills its injected members.
 */
package shakeninjection;

/** Injects the members of ShakenGuideActivity. */
public interface ShakenGuideActivityComponent {
    void injectShakenGuideActivity(jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity target);
}
