/*
 * A component cast to this type fills one PushNotificationSettingFragment's injected fields in a
 * single call.
 */
package pushnotificationsettinginjection;

/** Injects the members of PushNotificationSettingFragment. */
public interface PushNotificationSettingFragment_GeneratedInjector {
    void injectPushNotificationSettingFragment(jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingFragment target);
}
