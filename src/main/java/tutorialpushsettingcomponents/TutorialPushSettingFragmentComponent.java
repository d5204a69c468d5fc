/*
 * A single inject method: passing the fragment fills its injected members; nothing comes back.
 */
package tutorialpushsettingcomponents;

import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingFragment;

/** Injects the members of TutorialPushSettingFragment. */
public interface TutorialPushSettingFragmentComponent {
    void inject(TutorialPushSettingFragment target);
}
