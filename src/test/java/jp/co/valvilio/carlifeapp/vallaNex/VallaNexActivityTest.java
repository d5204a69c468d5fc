/*
 * Drives the reminder screen end to end. A real touch on the every-day reminder's time opens a
 * TimePickerDialog, and confirming a time switches the reminder on and schedules an alarm. The
 * alarm's intent is then handed straight to the receiver's onReceive. The alarm and notification
 * managers are Robolectric shadows, so the scheduled alarm and the posted notification are read
 * back from them. Each posted step (setup, touch, dialog button) is followed by idling the main
 * looper.
 */
package jp.co.valvilio.carlifeapp.vallaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.VallaNexBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.receiver.DrivingPushNotificationReceiver;
import jp.co.valvilio.carlifeapp.home.HomeActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 6: a daily reminder set for a time schedules its alarm; when the alarm fires the receiver shows
 * the reminder notification, which opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class VallaNexActivityTest {

    @Test
    public void reminderTimeSchedulesAnAlarmWhoseNotificationOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // POST_NOTIFICATIONS is granted before anything starts, and the test later expects exactly
        // one posted notification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        VallaNexActivity screen = Robolectric.buildActivity(VallaNexActivity.class,
                new Intent(app, VallaNexActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view carries a data binding, so findBinding on it returns
        // VallaNexBinding.
        VallaNexBinding reminders = DataBindingUtil.findBinding(
                screen.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout).requireView());

        // each row names its day before its time (thirdReminder* is Monday's row)
        assertEquals("Monday", reminders.thirdReminderSubText.getText().toString());

        // the every-day reminder's time is a finger tall (320dp screen): a touch near its lower edge opens
        // the time picker; pick the present minute
        View time = reminders.firstReminderText;
        // The height is compared in pixels against 48 dp scaled by the density. For example, at
        // density 2.0 the view must be at least 96 px tall. The failure message shows the real
        // height in px.
        assertTrue(time.getHeight() + "px", time.getHeight() >= 48 * time.getResources().getDisplayMetrics().density);
        int[] at0 = new int[2];
        time.getLocationInWindow(at0);
        // The touch point is the horizontal centre and 2 px above the bottom edge, in window
        // coordinates. For example, a view at (16, 200) sized 288 by 96 gives x = 160 and y = 294.
        float x = at0[0] + time.getWidth() / 2f, y = at0[1] + time.getHeight() - 2;
        long t = SystemClock.uptimeMillis();
        // Down and up are dispatched from the root view at the same point, 50 ms apart. The
        // hierarchy's own hit testing must therefore route the tap to the time view, which a
        // direct performClick would not prove.
        time.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        time.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the hour and minute are compared below, so it does not matter whether the alarm
        // lands today or tomorrow.
        DateTime now = DateTime.now();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(now.getHourOfDay(), now.getMinuteOfHour());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reminders.firstReminderSwitch.isChecked());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Reads an alarm the shadow recorded; null here means confirming the time scheduled
        // nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        DateTime at = new DateTime(alarm.getTriggerAtMs());
        assertEquals(now.getHourOfDay(), at.getHourOfDay());
        assertEquals(now.getMinuteOfHour(), at.getMinuteOfHour());
        // The PendingIntent's shadow keeps the intent it was made from, so its component shows
        // which receiver the alarm targets.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DrivingPushNotificationReceiver.class.getName(), fired.getComponent().getClassName());

        // the alarm goes off: the receiver shows the reminder
        new DrivingPushNotificationReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification means the receiver posted once for the one alarm intent.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.drive_timer_notification_title),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content intent must open HomeActivity with DRIVING_PUSH_REMINDER set to true. The
        // false default makes a missing extra fail the assert.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("DRIVING_PUSH_REMINDER", false));
    }
}
