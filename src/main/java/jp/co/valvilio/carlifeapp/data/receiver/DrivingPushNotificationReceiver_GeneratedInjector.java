package jp.co.valvilio.carlifeapp.data.receiver;

/**
 * Interface to perform field injection for {@link DrivingPushNotificationReceiver}.
 */
public interface DrivingPushNotificationReceiver_GeneratedInjector {
  /**
   * The component implements this to set the receiver's injected fields.
   */
  void injectDrivingPushNotificationReceiver(
      DrivingPushNotificationReceiver drivingPushNotificationReceiver);
}
