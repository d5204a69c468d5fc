/*
 * Hilt_ShakenGuideFragment reaches its injection by casting its component to this interface.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide;

/** Injects the members of ShakenGuideFragment. */
public interface ShakenGuideFragment_GeneratedInjector {
    void injectShakenGuideFragment(jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideFragment target);
}
