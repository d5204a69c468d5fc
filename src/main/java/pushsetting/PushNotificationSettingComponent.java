/*
 * Entry point through which a component fills the injected fields of one
 * PushNotificationSettingActivity.
 */
package pushsetting;

/** Injects the members of PushNotificationSettingActivity. */
public interface PushNotificationSettingComponent {
    void injectPushNotificationSettingActivity(jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingActivity target);
}
