/*
 * Shows four push-notification switches, each tied to a boolean preference that reads as true when
 * unset. onCreateView keeps the inflated binding in a field. onViewCreated attaches the switch
 * listeners and then restores each switch from its preference. Every handler logs a tap event only
 * when the new state differs from the stored one, then writes the preference. It then either
 * cancels the stored driving reminders or calls sessionDataAsync. Failures are caught and sent to
 * ErrorLogger rather than thrown.
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting

import app.databinding.FragmentPushNotificationSettingBinding
import logging.ErrorLogger
import app.deeplink.cancelPushReminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData

/**
 * Hilt injects through the generated Hilt_ superclass, which this class extends directly.
 */
@AndroidEntryPoint
class PushNotificationSettingFragment : Hilt_PushNotificationSettingFragment() {

    /**
     * In this class the view model is used only for its Moshi instance, to parse and write the
     * reminder settings JSON.
     */
    private val viewModel: PushNotificationSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local shadows the nullable field; the field is assigned inside also so the listener
        // setup in onViewCreated can reach the views.
        val binding: FragmentPushNotificationSettingBinding =
            FragmentPushNotificationSettingBinding.inflate(
                inflater,
                container,
                false,
            ).also {
                this.binding = it
                // Ties data-binding observation to the view lifecycle rather than the fragment
                // lifecycle.
                it.lifecycleOwner = viewLifecycleOwner
            }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, to both the app's own analytics and Firebase.
        rakutenCarNavigationFragmentViewModel.logViewEvent(ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_PUSH_NOTIFICATION)
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_PUSH_NOTIFICATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireContext throws if the fragment is detached; that and any other setup failure is
        // only logged.
        runCatching {
            val context = requireContext()
            binding?.vallaNexSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                onVallaNexSwitchChanged(context, buttonView, isChecked)
            }

            binding?.expiryDaySwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                onExpiryDaySwitchChanged(context, buttonView, isChecked)
            }

            binding?.campaignSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                onCampaignSwitchChanged(context, buttonView, isChecked)
            }
            binding?.pointSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                onPointSwitchChanged(context, buttonView, isChecked)
            }
            // Listeners are attached before these assignments, so a restore that flips a switch
            // from its layout state runs the handler. The handler's comparison with the stored
            // value then keeps that restore from logging a tap.
            binding?.vallaNexSwitch?.isChecked =
                GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.getAsBoolean(context, true)
            binding?.expiryDaySwitch?.isChecked =
                GalderaSharedPreferences.EXPIRY_DAY_PUSH_RECEIVABLE.getAsBoolean(context, true)
            binding?.campaignSwitch?.isChecked =
                GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(context, true)
            binding?.pointSwitch?.isChecked =
                GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.getAsBoolean(context, true)
        }.onFailure { ErrorLogger.log(it) }
    }
    private fun onVallaNexSwitchChanged(
        context: Context,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Example: the preference is unset, so it reads true, and the user turns the switch off.
        // true != false, so TURN_OFF_DRIVING_REMINDER_CHANNEL is logged. A repeat call with false
        // then logs nothing.
        if (GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.getAsBoolean(context, true) != isChecked) {
            val eventValue = if (isChecked) {
                ActionEventValues.TURN_ON_DRIVING_REMINDER_CHANNEL
            } else {
                ActionEventValues.TURN_OFF_DRIVING_REMINDER_CHANNEL
            }
            runCatching {
                rakutenCarNavigationFragmentViewModel.logActionWithOperation(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
                rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
            }.onFailure { ErrorLogger.log(it) }
        }
        // The write happens whether or not the state changed, so the preference always matches the
        // switch.
        GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.putAsBoolean(context, isChecked)
        if (!isChecked) {
            // Turning driving reminders off deactivates every stored reminder setting
            GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(context, null)?.let { settingDataListString ->
                runCatching {
                    // Moshi returns null for a JSON null, which the safe calls below absorb. A
                    // parse exception goes to onFailure and leaves the stored settings unchanged.
                    viewModel.moshi.adapter(PushReminderSettingListData::class.java).fromJson(settingDataListString)
                }.onSuccess { settingDataList ->
                    settingDataList?.settingDataList?.forEach { (type, _) ->
                        settingDataList.settingDataList[type]?.isActive = false
                        // Each entry is marked inactive and its scheduled reminder is cancelled by
                        // type. Turning the switch back on does not reactivate them.
                        context.cancelPushReminder(type)
                    }
                    // The modified list is written back under the same key. If parsing produced
                    // null, null is passed to putAsString.
                    runCatching {
                        GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.putAsString(
                            context,
                            settingDataList?.serializeSettingList()
                        )
                    }.onFailure { ErrorLogger.log(it) }
                }.onFailure { ErrorLogger.log(it) }
            }
        }
    }

    private fun onExpiryDaySwitchChanged(
        context: Context,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Same tap-logging rule as the driving reminder handler, with the renew channel event
        // values.
        if (GalderaSharedPreferences.EXPIRY_DAY_PUSH_RECEIVABLE.getAsBoolean(context, true) != isChecked) {
            val eventValue = if (isChecked) {
                ActionEventValues.TURN_ON_RENEW_CHANNEL
            } else {
                ActionEventValues.TURN_OFF_RENEW_CHANNEL
            }
            runCatching {
                rakutenCarNavigationFragmentViewModel.logActionWithOperation(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
                rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
            }.onFailure { ErrorLogger.log(it) }
        }
        GalderaSharedPreferences.EXPIRY_DAY_PUSH_RECEIVABLE.putAsBoolean(context, isChecked)
        // Called after the preference write, with no reminder cleanup for this channel.
        sessionDataAsync()
    }

    private fun onCampaignSwitchChanged(
        context: Context,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Same pattern as the other handlers, using the campaign preference and events.
        if (GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(context, true) != isChecked) {
            val eventValue = if (isChecked) {
                ActionEventValues.TURN_ON_CAMPAIGN_CHANNEL
            } else {
                ActionEventValues.TURN_OFF_CAMPAIGN_CHANNEL
            }
            runCatching {
                rakutenCarNavigationFragmentViewModel.logActionWithOperation(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
                rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
            }.onFailure { ErrorLogger.log(it) }
        }
        GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.putAsBoolean(context, isChecked)
        sessionDataAsync()
    }

    private fun onPointSwitchChanged(
        context: Context,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Same pattern again, using the point preference and the driving point channel events.
        if (GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.getAsBoolean(context, true) != isChecked) {
            val eventValue = if (isChecked) {
                ActionEventValues.TURN_ON_DRIVING_POINT_CHANNEL
            } else {
                ActionEventValues.TURN_OFF_DRIVING_POINT_CHANNEL
            }
            runCatching {
                rakutenCarNavigationFragmentViewModel.logActionWithOperation(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
                rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(ActionEvents.TAP_PN_CHANNEL_SETTING, eventValue)
            }.onFailure { ErrorLogger.log(it) }
        }
        GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.putAsBoolean(context, isChecked)
        sessionDataAsync()
    }

    /**
     * Uses the same adapter type as the parse step, so the written JSON keeps the shape that the
     * parse step reads.
     */
    private fun PushReminderSettingListData.serializeSettingList(): String {
        return viewModel.moshi.adapter(PushReminderSettingListData::class.java).toJson(this)
    }

    /**
     * Stays null until onCreateView runs; every access goes through safe calls.
     */
    private var binding: FragmentPushNotificationSettingBinding? = null
}
