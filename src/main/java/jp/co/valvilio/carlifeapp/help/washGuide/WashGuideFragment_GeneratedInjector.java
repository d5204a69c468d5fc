/*
 * Hilt_WashGuideFragment casts its component to this type to inject the fragment.
 */
package jp.co.valvilio.carlifeapp.help.washGuide;

/** Injects the members of WashGuideFragment. */
public interface WashGuideFragment_GeneratedInjector {
    void injectWashGuideFragment(jp.co.valvilio.carlifeapp.help.washGuide.WashGuideFragment target);
}
