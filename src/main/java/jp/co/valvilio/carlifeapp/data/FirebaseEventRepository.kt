/*
 * Sends analytics events and user properties to Firebase Analytics, turning the app's enum event
 * and parameter names into lowercase strings. Most single-value overloads funnel into the
 * five-argument logEvent, which trims the value, optionally sets a user property and passes any
 * Throwable to ErrorLogger. Overloads that take several parameters, a prepared Bundle or a user
 * property alone build their Bundle themselves and call the Firebase instance directly. Those
 * overloads neither trim nor catch, so an exception there reaches the caller. Every call fetches
 * the FirebaseAnalytics instance from the stored context, and the class keeps no other state.
 */
package jp.co.valvilio.carlifeapp.data

import logging.ErrorLogger
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsParams
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsValue
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

/**
 * The context is used only to look up the FirebaseAnalytics instance on each call, so replacing it
 * affects every later call.
 */
class FirebaseEventRepository(var context: Context) {
    /**
     * For free-form values, the event name is the enum constant's name lowercased, so a constant
     * FOO_BAR is logged as foo_bar, while the parameter key is CustomParams.param taken verbatim.
     */
    fun actionEventLog(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: String?
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        logEvent(
            eventNameLower,
            eventParam.param,
            eventValue
        )
    }

    fun conversionEventLog(
        eventName: ConversionEvents,
        eventParam: CustomParams,
        eventValue: String
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        logEvent(
            eventNameLower,
            eventParam.param,
            eventValue
        )
    }

    /**
     * Central sender for single-parameter events; userPropertiesValue only matters when
     * userProperties is given.
     */
    fun logEvent(
        eventName: String,
        eventParam: String,
        eventValue: String?,
        userProperties: FirebaseUserProperties? = null,
        userPropertiesValue: FirebaseUserPropertyValues? = null
    ) {
        try {
            // event value max length is 100
            val firebaseEventValue: String? = eventValue?.take(FIREBASE_EVENT_VALUE_MAX_LENGTH)
            with(FirebaseAnalytics.getInstance(context)) {
                userProperties?.let {
                    setUserProperty(userProperties.name.lowercase(), firebaseEventValue)
                }
                // Inside with, this logEvent resolves to FirebaseAnalytics.logEvent and not to
                // this class's overloads, so it does not recurse.
                logEvent(eventName, Bundle().apply {
                    putString(eventParam, firebaseEventValue)
                    userProperties?.let {
                        putString(userProperties.name.lowercase(), userPropertiesValue?.value)
                    }
                })
            }
        } catch (e: Throwable) {
            // Any failure, including one from getInstance, is logged and not rethrown, so
            // analytics errors from this method do not reach its caller.
            ErrorLogger.logException(e)
        }
    }

    /**
     * Map keys are used as given and are not lowercased.
     */
    fun messageEventLog(
        eventName: MessageEvents,
        parameters: Map<String, String>
    ) {
        with(FirebaseAnalytics.getInstance(context)) {
            val eventNameLower: String = eventName.name.lowercase()
            logEvent(eventNameLower, Bundle().apply {
                for ((key, value) in parameters) {
                    putString(key, value)
                }
            })
        }
    }

    /**
     * Unlike the CustomParams overloads, the parameter key here is the OtherEventsParams constant
     * name lowercased.
     */
    fun otherEventLog(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        val paramNameLower: String = customParam.name.lowercase()
        logEvent(
            eventNameLower,
            paramNameLower,
            eventValue.value
        )
    }

    /**
     * Logs the screen_view event with only the screen name parameter, through the trimming and
     * catching logEvent.
     */
    fun viewEventLog(viewEventValues: ViewEventValues) {
        logEvent(
            "screen_view",
            CustomParams.SCREEN_NAME.param,
            viewEventValues.value
        )
    }

    /**
     * Follows the same path as the String overload, with the value taken from
     * ActionEventValues.value.
     */
    fun actionEventLog(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        val eventParamLower: String = eventParam.param
        logEvent(
            eventNameLower,
            eventParamLower,
            eventValue.value
        )
    }

    /**
     * Passing userProperties also makes the five-argument logEvent set that property.
     */
    fun conversionEventLog(
        eventName: ConversionEvents,
        eventParam: CustomParams,
        eventValue: ConversionEventValues,
        userProperties: FirebaseUserProperties? = null
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        logEvent(
            eventNameLower,
            eventParam.param,
            eventValue.value,
            userProperties
        )
    }

    /**
     * Passes the caller's Bundle to Firebase unchanged, so nothing is trimmed or caught.
     */
    fun otherEventLog(
        eventName: OtherEvents,
        bundle: Bundle
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        logEvent(
            eventNameLower,
            bundle
        )
    }

    /**
     * Each pair becomes one bundle entry; if two pairs share a parameter, putString keeps the
     * later value.
     */
    fun actionEventLog(
        eventName: ActionEvents,
        parameters: List<Pair<CustomParams, ActionEventValues>>
    ) {
        with(FirebaseAnalytics.getInstance(context)) {
            val eventNameLower: String = eventName.name.lowercase()
            logEvent(eventNameLower, Bundle().apply {
                for ((firstParam, secondParam) in parameters) {
                    putString(firstParam.param, secondParam.value)
                }
            })
        }
    }

    fun conversionEventLog(
        eventName: ConversionEvents,
        parameters: List<Pair<CustomParams, String>>
    ) {
        with(FirebaseAnalytics.getInstance(context)) {
            val eventNameLower: String = eventName.name.lowercase()
            logEvent(eventNameLower, Bundle().apply {
                for ((firstParam, secondParam) in parameters) {
                    putString(firstParam.param, secondParam)
                }
            })
        }
    }

    /**
     * Sets the user property first, then logs the event with one entry under the same property
     * name and value.
     */
    fun otherEventLog(
        eventName: OtherEvents,
        userProperties: FirebaseUserProperties,
        userPropertiesValue: FirebaseUserPropertyValues
    ) {
        val firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(context)
        firebaseAnalyticsInstance.setUserProperty(userProperties.name.lowercase(), userPropertiesValue.value)

        val eventNameLower: String = eventName.name.lowercase()

        firebaseAnalyticsInstance.logEvent(eventNameLower, Bundle().apply {
            putString(userProperties.name.lowercase(), userPropertiesValue.value)
        })
    }

    /**
     * Adds the content_group parameter next to the screen name, which the single-argument
     * viewEventLog does not send; values are not trimmed.
     */
    fun viewEventLog(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues) {
        val firebaseBundle = Bundle().apply {
            putString(CustomParams.SCREEN_NAME.param, viewEventValues.value)
            putString(CONTENT_GROUP, contentGroupViewEventValues.value)
        }
        logEvent("screen_view", firebaseBundle)
    }

    fun messageEventLog(
        eventName: MessageEvents,
        parameters: List<Pair<CustomParams, String>>
    ) {
        with(FirebaseAnalytics.getInstance(context)) {
            val eventNameLower: String = eventName.name.lowercase()
            logEvent(eventNameLower, Bundle().apply {
                parameters.forEach { (firstParam, secondParam) ->
                    putString(firstParam.param, secondParam)
                }
            })
        }
    }

    /**
     * String-valued twin of the OtherEventsValue overload, which also goes through trimming and
     * the catch.
     */
    fun otherEventLog(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: String
    ) {
        val eventNameLower: String = eventName.name.lowercase()
        val paramNameLower: String = customParam.name.lowercase()
        logEvent(
            eventNameLower,
            paramNameLower,
            eventValue
        )
    }

    fun viewEventLog(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues, campaignName: String) {
        val firebaseBundle = Bundle().apply {
            // The campaign name is appended with no separator, so a view value home and a campaign
            // spring give homespring.
            putString(CustomParams.SCREEN_NAME.param, viewEventValues.value + campaignName)
            putString(CONTENT_GROUP, contentGroupViewEventValues.value)
        }
        logEvent("screen_view", firebaseBundle)
    }

    /*
    * common method used to log Action Event i.e. Action Event without Action Event Values
    * */
    fun logEvent(eventName: String) {
        // An empty bundle sends the event with no custom parameters.
        val firebaseBundle = Bundle()
        FirebaseAnalytics.getInstance(context).logEvent(eventName, firebaseBundle)
    }

    // bundle version
    fun logEvent(eventName: String, bundle: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    /**
     * The alert parameter key is the enum name lowercased; the value is sent untrimmed and
     * failures are not caught.
     */
    fun infoLogEvent(
        event: FirebaseAlertEvents,
        param: FirebaseAlertParams,
        value: String
    ) {
        val firebaseAnalyticsInstance: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val eventNameLower: String = event.name.lowercase()
        val bundle = Bundle()
        val paramNameLower: String = param.name.lowercase()
        bundle.putString(paramNameLower, value)
        firebaseAnalyticsInstance.logEvent(eventNameLower, bundle)
    }

    fun propertyEventLog(
        firebaseUserProperty: FirebaseUserProperties,
        value: String?
    ) {
        val firebaseAnalyticsInstance: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val firebaseUserPropertyNameLower: String = firebaseUserProperty.name.lowercase()
        // A null value clears the property in Firebase Analytics.
        firebaseAnalyticsInstance.setUserProperty(firebaseUserPropertyNameLower, value)
    }
}

/**
 * Key for the content group parameter sent by both content-group viewEventLog overloads.
 */
private const val CONTENT_GROUP = "content_group"

/**
 * Limit used by the five-argument logEvent when trimming event values.
 */
private const val FIREBASE_EVENT_VALUE_MAX_LENGTH = 100
