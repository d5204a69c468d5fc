/*
 * Callback that receives the PushReminderType of a clicked reminder.
 */
package app.vallanex.di;

import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType;

public interface PushReminderClickListener {
    void onReminderClick(PushReminderType pushReminderType);
}
