/*
 * A single inject method: passing the activity fills its injected members; nothing comes back.
 */
package tutorialpushsettingcomponents;

import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity;

/** Injects the members of TutorialPushSettingActivity. */
public interface TutorialPushSettingActivityComponent {
    void inject(TutorialPushSettingActivity target);
}
