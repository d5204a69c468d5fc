/*
 * Lets the user turn on push reminders for every day or for single weekdays, pick a time for each,
 * and keeps the switches, the saved settings and the scheduled reminders in step. onCreateView
 * binds the layout to VallaNexViewModel, attaches one listener per switch and one click listener
 * that opens a time picker, then restores the JSON settings from GalderaSharedPreferences, which
 * fires those same listeners. Each change goes through the shared map
 * viewModel.reminderSettings.settingDataList and is written back whole by saveSettings; every
 * switch listener run then calls cancelPushReminder for its type and, when on,
 * schedulePushReminder. Turning reminders on may show a notification-permission dialog, whose
 * settings result comes back through pushResultLauncher and is logged by onPushPermissionResult;
 * onResume logs whether exact alarms may be scheduled.
 */
package jp.co.valvilio.carlifeapp.vallaNex

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import app.databinding.VallaNexBinding
import app.deeplink.cancelPushReminder
import app.deeplink.isNotificationEnabled
import app.deeplink.openNotificationSettingsForResult
import app.deeplink.schedulePushReminder
import app.deeplink.setIfChanged
import app.deeplink.showPushNotificationDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.EVERY
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.FRI
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.MON
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.SAT
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.SUN
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.THU
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.TUE
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType.WED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vallanex.di.PushReminderClickListener
import org.joda.time.DateTime
import timber.log.Timber
import app.util3.nextReminderTime

/**
 * Screen for the reminder settings. The analytics in onResume and onPushPermissionResult need a
 * GaldeRaActivity host; with any other host the casts fail and the failure is only logged to
 * Timber.
 */
class VallaNexFragment : Hilt_VallaNexFragment() {

    /**
     * Fragment-scoped view model holding reminderSettings, the displayed time strings, the state
     * and color fields bound to the layout, the Moshi instance and the currently open permission
     * dialog.
     */
    private val viewModel: VallaNexViewModel by viewModels()
    /**
     * Assigned near the end of onCreateView and read only inside the fragment result listener,
     * which runs later, when a result arrives, so the lateinit is set by then.
     */
    private lateinit var pushResultLauncher: ActivityResultLauncher<Intent>
    /**
     * True from the moment requestPushPermission queues the dialog coroutine until the dialog is
     * shown. The launch runs later, so drivingDialog is still unset during the rest of the current
     * call chain; this flag stops the time picker or a second switch listener from queueing
     * another dialog in that gap.
     */
    private var pushDialogPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Switch to reminder type mapping used throughout: firstReminderSwitch = EVERY,
        // thirdReminderSwitch = MON, seventhReminderSwitch = TUE, eighthReminderSwitch = WED, sixthReminderSwitch = THU,
        // secondReminderSwitch = FRI, fourthReminderSwitch = SAT, fifthReminderSwitch = SUN. The reminder-time fields
        // follow first = EVERY through eighth = SUN.
        val binding = VallaNexBinding.inflate(inflater, container, false)
        // Inside this block bare switch names are binding fields, and the listeners below capture
        // them.
        binding.run {
            lifecycleOwner = this@VallaNexFragment
            setReminderViewModel(viewModel)

            // Called for a tap on a reminder time row. It reads the current entry for the type,
            // which is null when nothing is stored, and opens a TimePickerDialog preset to that
            // time.
            setReminderState(object : PushReminderClickListener {
                override fun onReminderClick(pushReminderType: PushReminderType) {
                    // runCatching covers only building and showing the dialog; the
                    // OnTimeSetListener body runs later, when the user confirms a time, and is not
                    // inside it.
                    runCatching {
                        val currentPushData =
                            viewModel.reminderSettings.settingDataList[pushReminderType]
                        // When an entry already exists, the same object from the map is mutated,
                        // so the changes show through the map at once; a new object joins the map
                        // only at the assignment after the when.
                        val timeSetListener =
                            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                                val pushData = currentPushData ?: PushReminderSettingData(
                                    hourOfDay,
                                    minute,
                                    null
                                )
                                pushData.hour = hourOfDay
                                pushData.minute = minute
                                // isActive is set to true before the switch is checked, so for an
                                // existing entry the switch listener sees isActive already true
                                // and skips logging and saving.
                                pushData.isActive = true
                                // Check whether push notifications are allowed.
                                requestPushPermission()
                                // Each branch updates the displayed time for its type and checks
                                // its switch. Checking an unchecked switch fires its listener
                                // synchronously, which cancels and schedules that type once before
                                // the code below schedules it again. When the entry was new, that
                                // listener finds no map entry, builds an empty one, marks it
                                // active, logs, saves and schedules it; the assignment after this
                                // when then replaces it with pushData.
                                when (pushReminderType) {
                                    PushReminderType.EVERY -> {
                                        viewModel.firstReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        // Checking the every-day switch makes its listener uncheck
                                        // all weekday switches; checking a weekday switch makes
                                        // its listener uncheck the every-day one.
                                        if (!firstReminderSwitch.isChecked) {
                                            firstReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.MON -> {
                                        viewModel.secondReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!thirdReminderSwitch.isChecked) {
                                            thirdReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.TUE -> {
                                        viewModel.thirdReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!seventhReminderSwitch.isChecked) {
                                            seventhReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.WED -> {
                                        viewModel.fourthReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!eighthReminderSwitch.isChecked) {
                                            eighthReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.THU -> {
                                        viewModel.fifthReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!sixthReminderSwitch.isChecked) {
                                            sixthReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.FRI -> {
                                        viewModel.sixthReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!secondReminderSwitch.isChecked) {
                                            secondReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.SAT -> {
                                        viewModel.seventhReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!fourthReminderSwitch.isChecked) {
                                            fourthReminderSwitch.isChecked = true
                                        }
                                    }
                                    PushReminderType.SUN -> {
                                        viewModel.eighthReminderTime.setIfChanged(
                                            pushData.displayedTime()
                                        )
                                        if (!fifthReminderSwitch.isChecked) {
                                            fifthReminderSwitch.isChecked = true
                                        }
                                    }
                                    // UNKNOWN changes no view and checks no switch, but its entry
                                    // is still stored, saved and scheduled below.
                                    PushReminderType.UNKNOWN -> Unit
                                }
                                // For a new entry this replaces any empty entry that a switch
                                // listener created in the meantime.
                                viewModel.reminderSettings.settingDataList[pushReminderType] =
                                    pushData
                                // Writes the whole map, not only this entry, so the saved copy
                                // includes anything the switch listeners changed.
                                saveSettings(viewModel.reminderSettings)
                                // nextReminderTime gets the current time, the type and the stored
                                // entry; its result is passed with the type to
                                // schedulePushReminder.
                                viewModel.reminderSettings.settingDataList[pushReminderType]?.run {
                                    requireContext().schedulePushReminder(
                                        pushReminderType,
                                        nextReminderTime(DateTime.now(), pushReminderType, this),
                                    )
                                }
                            }

                        // The last argument true selects a 24-hour clock; hour and minute start at
                        // 0 when there is no stored entry.
                        TimePickerDialog(
                            requireContext(),
                            timeSetListener,
                            currentPushData?.hour ?: 0,
                            currentPushData?.minute ?: 0,
                            true,
                        ).show()
                    }.onFailure { Timber.e(it) }
                }
            })

            // Runs for user taps and for every programmatic change of isChecked, including restore
            // and the cascades from other switches. When turned on it sets the receivable flag and
            // unchecks each checked weekday switch; each uncheck fires that switch's listener with
            // false, which deactivates, saves and cancels that day.
            firstReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                    if (thirdReminderSwitch.isChecked) {
                        thirdReminderSwitch.isChecked = false
                    }
                    if (seventhReminderSwitch.isChecked) {
                        seventhReminderSwitch.isChecked = false
                    }
                    if (eighthReminderSwitch.isChecked) {
                        eighthReminderSwitch.isChecked = false
                    }
                    if (sixthReminderSwitch.isChecked) {
                        sixthReminderSwitch.isChecked = false
                    }
                    if (secondReminderSwitch.isChecked) {
                        secondReminderSwitch.isChecked = false
                    }
                    if (fourthReminderSwitch.isChecked) {
                        fourthReminderSwitch.isChecked = false
                    }
                    if (fifthReminderSwitch.isChecked) {
                        fifthReminderSwitch.isChecked = false
                    }
                }
                // A missing entry is replaced by one built from three nulls; it is put into the
                // map only if the state changes below.
                val pushData =
                    viewModel.reminderSettings.settingDataList[EVERY] ?: PushReminderSettingData(null, null, null)

                // Logging, saving and the permission check run only when the stored state differs
                // from the switch. During restore, setting a switch to its saved isActive neither
                // logs nor saves; a null isActive compared with true counts as a change.
                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_EVERY else ActionEventValues.TURN_OFF_EVERY
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[EVERY] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(EVERY)
                // Cancel and then schedule run on every call, changed or not, so restoring the
                // screen reschedules each active type with a fresh next time.
                if (isChecked) {
                    // context?.run skips scheduling when the fragment is detached; the weekday
                    // listeners use requireContext instead, which throws in that case.
                    context?.run {
                        schedulePushReminder(
                            EVERY,
                            nextReminderTime(DateTime.now(), EVERY, pushData),
                        )
                    }
                }

                // Pushes the on/off state and two color resources, blue when on and gray when off,
                // into this switch's own view model fields.
                viewModel.pushPermissionGranted.setIfChanged(isChecked)
                viewModel.titleColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.borderColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the every-day listener, for MON, except that turning it on unchecks
            // only the every-day switch and leaves other weekday switches alone, so several
            // weekdays can be on together.
            thirdReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[MON] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_MON else ActionEventValues.TURN_OFF_MON
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[MON] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(MON)
                if (isChecked) {
                    // This runs after MON has been saved, so the every-day listener's own save
                    // writes a map that already has MON active.
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            MON,
                            nextReminderTime(DateTime.now(), MON, pushData),
                        )
                    }
                }

                // Each switch writes a different state field and a different pair of color fields,
                // so the layout can style each row on its own.
                viewModel.soundEnabled.setIfChanged(isChecked)
                viewModel.subtitleColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.highlightColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for TUE; here the event is logged before isActive is
            // updated, which leaves the outcome unchanged.
            seventhReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[TUE] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_TUE else ActionEventValues.TURN_OFF_TUE
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    pushData.isActive = isChecked
                    viewModel.reminderSettings.settingDataList[TUE] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(TUE)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            TUE,
                            nextReminderTime(DateTime.now(), TUE, pushData),
                        )
                    }
                }

                viewModel.vibrationEnabled.setIfChanged(isChecked)
                viewModel.labelColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.linkColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for WED.
            eighthReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[WED] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_WED else ActionEventValues.TURN_OFF_WED
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[WED] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(WED)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            WED,
                            nextReminderTime(DateTime.now(), WED, pushData),
                        )
                    }
                }

                viewModel.reminderEnabled.setIfChanged(isChecked)
                viewModel.hintColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.errorColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for THU.
            sixthReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[THU] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_THU else ActionEventValues.TURN_OFF_THU
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[THU] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(THU)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            THU,
                            nextReminderTime(DateTime.now(), THU, pushData),
                        )
                    }
                }

                viewModel.weekdayEnabled.setIfChanged(isChecked)
                viewModel.iconColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.shadowColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for FRI.
            secondReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[FRI] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_FRI else ActionEventValues.TURN_OFF_FRI
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[FRI] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(FRI)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            FRI,
                            nextReminderTime(DateTime.now(), FRI, pushData),
                        )
                    }
                }

                viewModel.holidayEnabled.setIfChanged(isChecked)
                viewModel.buttonColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.overlayColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for SAT.
            fourthReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[SAT] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_SAT else ActionEventValues.TURN_OFF_SAT
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[SAT] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(SAT)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            SAT,
                            nextReminderTime(DateTime.now(), SAT, pushData),
                        )
                    }
                }

                viewModel.notificationEnabled.setIfChanged(isChecked)
                viewModel.dividerColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.tintColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Same flow as the MON listener, for SUN.
            fifthReminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ensureReminderReceivable()
                }
                val pushData =
                    viewModel.reminderSettings.settingDataList[SUN] ?: PushReminderSettingData(null, null, null)

                if (pushData.isActive != isChecked) {
                    pushData.isActive = isChecked
                    val event =
                        if (isChecked) ActionEventValues.TURN_ON_SUN else ActionEventValues.TURN_OFF_SUN
                    viewModel.logActionEvent(event)
                    viewModel.trackTapSettingAction(event)
                    viewModel.reminderSettings.settingDataList[SUN] = pushData
                    saveSettings(viewModel.reminderSettings)

                    if (isChecked) {
                        // Check whether push notifications are allowed.
                        requestPushPermission()
                    }
                }
                // Cancel alarm when reminder is updated.
                context?.cancelPushReminder(SUN)
                if (isChecked) {
                    firstReminderSwitch.uncheckSwitch()
                    requireContext().run {
                        schedulePushReminder(
                            SUN,
                            nextReminderTime(DateTime.now(), SUN, pushData),
                        )
                    }
                }

                viewModel.alarmEnabled.setIfChanged(isChecked)
                viewModel.backgroundColor.setIfChanged(if (isChecked) R.color.galdera_blue_00648e else R.color.galdera_gray_666666)
                viewModel.strokeColor.setIfChanged(if (isChecked) R.color.galdera_blue_1ebdde else R.color.galdera_gray_666666)
            }

            // Restores saved settings each time the view is created. A null string means nothing
            // was saved and leaves the view model's settings as they are; a null parse result is
            // ignored, and a parse exception is caught and logged.
            runCatching {
                val savedReminderState = GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS
                    .getAsString(requireContext(), null)
                if (savedReminderState != null) {
                    val reminderData =
                        viewModel.moshi.adapter(PushReminderSettingListData::class.java)
                            .fromJson(savedReminderState)
                    if (reminderData != null) {
                        // Assigned before any switch is set, so the listeners fired below read and
                        // write the restored map rather than the previous one.
                        viewModel.reminderSettings = reminderData
                        // Order matters: EVERY is restored first, so a weekday saved as active
                        // afterwards unchecks the every-day switch through its listener. With
                        // EVERY and MON both saved active, EVERY ends unchecked, saved inactive
                        // and logged as TURN_OFF_EVERY, while MON stays on.
                        reminderData.settingDataList[EVERY]?.run {
                            viewModel.firstReminderTime.setIfChanged(displayedTime())
                            // A null isActive counts as off; setting a switch to the state it
                            // already has does not fire its listener.
                            firstReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[MON]?.run {
                            viewModel.secondReminderTime.setIfChanged(displayedTime())
                            thirdReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[TUE]?.run {
                            viewModel.thirdReminderTime.setIfChanged(displayedTime())
                            seventhReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[WED]?.run {
                            viewModel.fourthReminderTime.setIfChanged(displayedTime())
                            eighthReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[THU]?.run {
                            viewModel.fifthReminderTime.setIfChanged(displayedTime())
                            sixthReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[FRI]?.run {
                            viewModel.sixthReminderTime.setIfChanged(displayedTime())
                            secondReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[SAT]?.run {
                            viewModel.seventhReminderTime.setIfChanged(displayedTime())
                            fourthReminderSwitch.isChecked = isActive ?: false
                        }
                        reminderData.settingDataList[SUN]?.run {
                            viewModel.eighthReminderTime.setIfChanged(displayedTime())
                            fifthReminderSwitch.isChecked = isActive ?: false
                        }
                    }
                }
            }.onFailure { Timber.e(it) }
        }

        // A listener for getting results of open notification settings from Fragment.
        setFragmentResultListener(
            "PUSH_NOTIFICATION_PERMISSION_DIALOG_SETTING",
        ) { _, _ ->
            runCatching {
                // Runs when a fragment result with this key arrives; the bundle is ignored and the
                // notification settings screen is opened through pushResultLauncher, whose result
                // goes to onPushPermissionResult.
                requireContext().run {
                    openNotificationSettingsForResult(pushResultLauncher)
                }
            }.onFailure { Timber.e(it) }
        }

        // A listener for getting results from pushResultLauncher.
        pushResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPushPermissionResult(result)
        }

        // The binding is a local value, so the views are reached afterwards only through the
        // listeners that captured them.
        return binding.root
    }

    /**
     * Logs on each resume whether exact alarms may be scheduled, including after returning from
     * another screen such as system settings.
     */
    override fun onResume() {
        super.onResume()

        // canScheduleExactAlarms exists only from API 31 (S), so older devices log nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runCatching {
                val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE)
                    as AlarmManager
                val eventValue = if (alarmManager.canScheduleExactAlarms()) {
                    OtherEvents.EXACT_ALARM_PERMISSION_ON
                } else {
                    OtherEvents.EXACT_ALARM_PERMISSION_OFF
                }
                // The cast throws when the host is not GaldeRaActivity. runCatching turns that
                // into a log entry.
                val galderaActivity = activity as GaldeRaActivity
                galderaActivity.galdeRaViewModel.logOtherEvent(eventValue)
                galderaActivity.galdeRaViewModel.trackOtherEvent(
                    eventValue,
                    RatEventTypeValues.APPEAR
                )
            }.onFailure { Timber.e(it) }
        }
    }

    /**
     * Ignores the result code and data. It asks the activity whether notifications are enabled now
     * and logs a conversion with ALLOW or DONT_ALLOW through both logConversionWithParam and
     * ratEventRepository; only ALLOW also sets the OS permission user property. If the host is not
     * GaldeRaActivity the outer cast fails, the failure is logged and nothing else happens.
     */
    private fun onPushPermissionResult(result: ActivityResult) {
        runCatching {
            activity as GaldeRaActivity
        }.onSuccess { galderaActivity ->
            galderaActivity.run {
                runCatching {
                    val operationType = if (isNotificationEnabled()) {
                        ConversionEventValues.ALLOW
                    } else {
                        ConversionEventValues.DONT_ALLOW
                    }

                    val event = ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED
                    val operationTypeKey = CustomParams.OPERATION_TYPE
                    galdeRaViewModel.logConversionWithParam(event, operationTypeKey, operationType.value)
                    galdeRaViewModel.ratEventRepository.conversionEvent(
                        event,
                        operationTypeKey,
                        operationType
                    )

                    if (operationType == ConversionEventValues.ALLOW) {
                        galdeRaViewModel.setUserPropertyValue(
                            FirebaseUserProperties.OS_PERMISSION,
                            FirebaseUserPropertyValues.ALLOW_OS_PUSH,
                        )
                    }
                }.onFailure { Timber.e(it) }
            }
        }.onFailure { Timber.e(it) }
    }

    /**
     * Called when a reminder switch changes to on and when a time is picked. With notifications
     * enabled it only records the user property; otherwise it shows the permission dialog unless
     * one is already showing or queued.
     */
    private fun requestPushPermission() {
        val isPushEnabled = requireContext().isNotificationEnabled()
        // When notifications are enabled logs OS push on property.
        if (isPushEnabled) {
            viewModel.logOsPermissionProperty(FirebaseUserPropertyValues.ALLOW_OS_PUSH)
        }
        if (!isPushEnabled && viewModel.drivingDialog?.isShowing != true && !pushDialogPending) {
            runCatching {
                pushDialogPending = true
                // Dispatchers.Main is not the immediate dispatcher, so this body runs after the
                // current listener chain returns; the dialog is kept in drivingDialog so the
                // isShowing check above can see it on later calls.
                lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.logPushPermissionMessageEvent()
                    viewModel.sendPushPermissionMessageEvent()
                    viewModel.drivingDialog = parentFragmentManager.showPushNotificationDialog()
                    pushDialogPending = false
                }
            }.onFailure { Timber.e(it) }
        }
    }

    /**
     * Serializes the whole PushReminderSettingListData and overwrites the stored string; it runs
     * after each state change, so the stored copy follows the in-memory map.
     */
    private fun saveSettings(settings: PushReminderSettingListData) {
        GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.run {
            putAsString(requireContext(), serializeSettings(settings))
        }
    }

    /**
     * Uses the view model's Moshi adapter for the same class that the restore in onCreateView
     * reads with, so saved and restored JSON share one format.
     */
    private fun serializeSettings(settings: PushReminderSettingListData): String =
        viewModel.moshi.adapter(PushReminderSettingListData::class.java).toJson(settings)

    /**
     * Sets the switch to unchecked only when it is checked, so its listener fires only in that
     * case.
     */
    private fun SwitchMaterial.uncheckSwitch() {
        if (isChecked) {
            isChecked = false
        }
    }

    /**
     * Reads the receivable flag with a default of true and writes true only when it is stored as
     * false, so turning on any reminder sets it back to true.
     */
    private fun ensureReminderReceivable() {
        GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.run {
            if (!getAsBoolean(requireContext(), true)) {
                putAsBoolean(requireContext(), true)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; the fragment reads its state from preferences and the view model.
         */
        fun newInstance(): VallaNexFragment = VallaNexFragment()
    }
}
