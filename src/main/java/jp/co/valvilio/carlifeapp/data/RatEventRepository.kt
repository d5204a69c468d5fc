/*
 * Turns app-level analytics enums into RAT event payloads and sends each one through RatTracker,
 * building the event and calling track on it at once. Every public method funnels into
 * createEvent(type, parameters), except createEvent(ConversionEvents), which sends a null
 * parameter map. Enum constants become keys and values by lowercasing their names, so
 * RatParams.TARGET_ELE becomes "target_ele" and RatEventTypeValues.PV becomes "pv". Conversion,
 * message, action and other events share one shape: a target_ele entry naming the event plus a cp
 * entry holding a nested map of custom parameters. Page views carry pgt and pgn instead. The class
 * holds no state, so calls need no particular order.
 */
package jp.co.valvilio.carlifeapp.data

import analytics.core.RatTracker
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsParams
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsValue
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.RatParams
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

@Suppress("TooManyFunctions")
class RatEventRepository {

    /**
     * Common sink for nearly every method here: it builds the event from the type string and
     * parameter map and tracks it immediately, with no batching and no checks on the map.
     */
    fun createEvent(type: String, parameters: Map<String, Any?>) {
        RatTracker.event(type, parameters).track()
    }

    fun conversionEvent(
        eventName: ConversionEvents,
        customParam: CustomParams,
        eventValue: ConversionEventValues
    ) {
        // Wraps the single custom parameter as a one-entry map keyed by the lowercased
        // CustomParams name, then reuses the map overload, so the event is sent with the async
        // type.
        conversionEvent(
            eventName,
            mapOf(
                customParam.name
                    .lowercase() to eventValue.value
            )
        )
    }

    /**
     * Sends only the lowercased event name as the type, with a null parameter map, whereas the
     * other methods always pass a map.
     */
    fun createEvent(type: ConversionEvents) {
        RatTracker.event(type.name.lowercase(), null).track()
    }

    /**
     * Conversions are always sent with the async type; the conversion name goes under target_ele
     * and the caller's map goes under cp unchanged.
     */
    fun conversionEvent(eventName: ConversionEvents, customParams: Map<String, Any?>) =
        createEvent(
            RatEventTypeValues.ASYNC.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to customParams
            )
        )

    /**
     * Same payload shape as conversions, but sent with the appear type.
     */
    fun messageEvent(eventName: MessageEvents, parameters: Map<String, Any?>) {
        createEvent(
            RatEventTypeValues.APPEAR.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to parameters
            )
        )
    }

    fun viewEvent(viewEvent: ViewEventValues) {
        // Uses the same value as both page type and page name.
        viewEvent(viewEvent, viewEvent)
    }

    /**
     * Page views carry no target_ele or cp entry; the type is always pv, and pgt and pgn come from
     * the value properties of the two arguments.
     */
    fun viewEvent(pgtValue: ViewEventValues, pgnValue: ViewEventValues) {
        createEvent(
            RatEventTypeValues.PV.name.lowercase(),
            mapOf(
                RatParams.PGT.name.lowercase() to pgtValue.value,
                RatParams.PGN.name.lowercase() to pgnValue.value
            )
        )
    }

    /**
     * The cp entry is an empty map rather than absent, so the payload keeps the same shape as the
     * other action events.
     */
    fun actionEvent(eventName: ActionEvents, actionType: RatEventTypeValues) {
        createEvent(
            actionType.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to emptyMap<String, String>()
            )
        )
    }

    fun viewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        createEvent(
            RatEventTypeValues.PV.name.lowercase(),
            mapOf(
                RatParams.PGT.name.lowercase() to contentGroupViewEventValues.value,
                RatParams.PGN.name.lowercase() to viewEventValues.value
            )
        )
    }

    fun viewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
        campaignName: String
    ) {
        // pgn is viewEventValues.value joined to campaignName with + and no separator, so each
        // campaign yields its own page name.
        createEvent(
            RatEventTypeValues.PV.name.lowercase(),
            mapOf(
                RatParams.PGT.name.lowercase() to contentGroupViewEventValues.value,
                RatParams.PGN.name.lowercase() to viewEventValues.value + campaignName
            )
        )
    }

    /**
     * The action type comes from the caller, and values defaults to an empty map, so cp is always
     * present.
     */
    fun otherEvents(
        eventName: OtherEvents,
        actionType: RatEventTypeValues,
        values: Map<String, Any?> = emptyMap()
    ) {
        createEvent(
            actionType.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to values
            )
        )
    }

    @Suppress("MaxLineLength")
    fun otherEvents(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue,
        actionType: RatEventTypeValues,
    ) {
        createEvent(
            actionType.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to mapOf(
                    customParam.name
                        .lowercase() to eventValue.value
                )
            )
        )
    }

    /**
     * eventValue may be null; cp then holds one entry whose value is null, not an empty map.
     */
    fun actionEvent(
        eventName: ActionEvents,
        customParam: CustomParams,
        eventValue: String?,
        actionType: RatEventTypeValues
    ) {
        createEvent(
            actionType.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to mapOf(
                    customParam.name
                        .lowercase() to eventValue
                )
            )
        )
    }

    @Suppress("MaxLineLength")
    fun actionEvent(
        eventName: ActionEvents,
        customParam: CustomParams,
        eventValue: ActionEventValues,
        actionType: RatEventTypeValues
    ) {
        createEvent(
            actionType.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to mapOf(
                    customParam.name
                        .lowercase() to eventValue.value
                )
            )
        )
    }

    /**
     * Always sent as click, with the caller's map placed under cp as is.
     */
    fun actionEvent(
        eventName: ActionEvents,
        customParams: Map<String, Any?>
    ) {
        createEvent(
            RatEventTypeValues.CLICK.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to customParams
            )
        )
    }

    fun actionEvent(
        eventName: ActionEvents,
        customParam: CustomParams,
        eventValue: ActionEventValues,
        isDeeplink: Boolean = false
    ) {
        // isDeeplink defaults to false, so callers that omit it record a click; passing true
        // switches only the event type to deeplink, and the payload stays identical.
        createEvent(
            if (isDeeplink) RatEventTypeValues.DEEPLINK.name.lowercase()
            else RatEventTypeValues.CLICK.name.lowercase(),
            mapOf(
                RatParams.TARGET_ELE.name.lowercase() to eventName.name.lowercase(),
                RatParams.CP.name.lowercase() to mapOf(
                    customParam.name
                        .lowercase() to eventValue.value
                )
            )
        )
    }
}
