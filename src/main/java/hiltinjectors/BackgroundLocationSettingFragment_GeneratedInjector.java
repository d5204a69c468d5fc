/*
 * AppComponent implements this with an empty body; nothing on the fragment is set through it.
 */
package hiltinjectors;

import jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingFragment;

/** Injects the members of {@link BackgroundLocationSettingFragment}; the application component implements it. */
public interface BackgroundLocationSettingFragment_GeneratedInjector {
    void injectBackgroundLocationSettingFragment(BackgroundLocationSettingFragment backgroundLocationSettingFragment);
}
