/*
 * Builds the analytics events sent for received and opened pushes and for device registration, and
 * builds the broadcast PendingIntent that reports a notification open. trackPushEvent picks a
 * tracking id from the payload, using the rich template's banner text when "_rich_template" is
 * present and the plain title or message otherwise. It throws when no id can be built, then fills
 * the event map through addCommonFields before tracking it. trackDeviceEvent sends a device event
 * only when both ids are non-empty. Apart from the logger the object keeps no state between calls.
 */
package app.push.pnp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.OpenCountReceiver
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.google.gson.Gson
import pushutil.ColorParser

/**
 * Consolidate the event tracking functions for analytics purpose
 */
object AnalyticsTracker {

    private val logger = PushLogger(AnalyticsTracker::class.java.simpleName)

    /**
     * Fills in place the fields shared by every push event. A silent push is reported as
     * "silent_push" even when it also carries a rich template.
     */
    private fun addCommonFields(
        context: Context,
        bodyPush: HashMap<String, Any?>,
        payloadData: Map<String, String>?,
        isRichPush: Boolean,
        pushSource: String,
        eventType: String?,
        isSilent: Boolean
    ) {
        bodyPush["push_request_id"] = PushUtils.getPnpRequestId(payloadData)
        bodyPush["pnp_client_id"] =
            PushUtils.getStringMetaData(context, "com.valvilio.tech.mobile.push.PnpClientId")
        // The key is left out, not stored empty, when the payload has no push type.
        PushUtils.getPnpPushType(payloadData)?.let {
            if (it.isNotEmpty()) {
                bodyPush["push_type"] = it
            }
        }

        // Only an exact "_rem_push_notify" gets push_source, so "_rem_push_received" events and
        // null event types are sent without it.
        if (eventType == "_rem_push_notify") {
            bodyPush["push_source"] = pushSource
        }

        if (isSilent) {
            bodyPush["push_format"] = "silent_push"
        } else {
            bodyPush["push_format"] =
                if (isRichPush) "rich_push" else "regular_push"
        }
    }

    /**
     * The action is also the extra key for the JSON payload, and action + "notification_id" holds
     * the id, so the receiver must read both extras with that same action. The request code is
     * always 0, so PendingIntents differ only by action. FLAG_UPDATE_CURRENT replaces the extras
     * of an existing one with the same action.
     */
    fun buildOpenCountIntent(
        context: Context?,
        action: String,
        notificationId: String?,
        payloadData: Map<String, String>?
    ): PendingIntent {
        val intent =
            Intent(context, OpenCountReceiver::class.java)
        intent.action = action
        intent.putExtra(action, Gson().toJson(payloadData, Map::class.java))
        // Used by the callback receiver to get the notification ID
        intent.putExtra(action + "notification_id", notificationId)

        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    fun trackDeviceEvent(
        eventType: String,
        deviceId: String,
        pnpClientId: String,
        pushType: String = ""
    ): Boolean {
        // Returns false and tracks nothing when either id is empty, letting the caller know the
        // event was not sent.
        if (deviceId.isEmpty() || pnpClientId.isEmpty()) return false

        val eventData = HashMap<String, Any>()
        eventData["deviceId"] = deviceId
        eventData["pnp_client_id"] = pnpClientId
        // push_type is only attached to the auto-register event, and only when one was given.
        if (eventType == "_rem_push_auto_register" && pushType.isNotEmpty()) {
            eventData["push_type"] = pushType
        }
        Event(eventType, eventData).track()
        return true
    }

    /**
     * Priority order: rid, then notification_id, then banner text02 as "msg:", then banner text01
     * as "title:". For example, a payload with no ids and text02 "Hi" yields "msg:" plus the
     * sanitized text. A null from sanitizeText yields a null id, which trackPushEvent rejects.
     */
    private fun buildRichTrackingId(payloadData: Map<String, String>): String? {
        val richTemplateJson = payloadData["_rich_template"]
        val richTemplate = Gson().fromJson(richTemplateJson, Template::class.java)
        val title = richTemplate.banner?.text01?.content
        val messageBodyText = richTemplate.banner?.text02?.content

        return when {
            payloadData["rid"] != null -> "rid:${payloadData["rid"]}"
            payloadData["notification_id"] != null -> "nid:${payloadData["notification_id"]}"
            messageBodyText != null -> ColorParser.sanitizeText(messageBodyText)?.let { "msg:$it" }
            else -> title?.let { ColorParser.sanitizeText(it) }?.let { "title:$it" }
        }
    }

    /**
     * Unlike the rich variant, title is checked before message. A payload with neither ids, title
     * nor message gets the fixed id "rid:NonPNPService", so only a null from sanitizeText makes
     * this return null.
     */
    private fun buildTrackingIdFromIds(payloadData: Map<String, String>): String? {
        val title = payloadData["title"]
        val messageBodyText = payloadData["message"]
        return when {
            payloadData["rid"] != null -> "rid:${payloadData["rid"]}"
            payloadData["notification_id"] != null -> "nid:${payloadData["notification_id"]}"
            title != null -> ColorParser.sanitizeText(title)?.let { "title:$it" }
            messageBodyText == null -> "rid:NonPNPService"
            else -> ColorParser.sanitizeText(messageBodyText)?.let { "msg:$it" }
        }
    }

    /**
     * MissingTrackingIdException propagates to the caller. The shown caller in the messaging
     * service does not catch it, so it escapes onMessageReceived.
     */
    fun trackPushEvent(
        context: Context,
        payloadData: Map<String, String>,
        eventType: String?,
        pushSource: String,
        silent: Boolean = false
    ) {
        val isRichPush = payloadData.containsKey("_rich_template")
        val trackingId = if (isRichPush) buildRichTrackingId(payloadData)
        else buildTrackingIdFromIds(payloadData)

        if (trackingId.isNullOrEmpty()) {
            throw PushManager.MissingTrackingIdException("The Tracking Identifier is null or empty.")
        }

        val bodyPush = HashMap<String, Any?>()
        // The same id is stored under both keys.
        bodyPush["tracking_id"] = trackingId
        bodyPush["push_notify_value"] = trackingId

        addCommonFields(context, bodyPush, payloadData, isRichPush, pushSource, eventType, silent)

        logger.log("Push event ($eventType) data: %s", bodyPush.toString())

        // Every event type other than "_rem_push_received", including null, is sent as
        // "_rem_push_notify".
        val messageEvent =
            if (eventType == "_rem_push_received") "_rem_push_received"
            else "_rem_push_notify"

        Event(messageEvent, bodyPush).track()
    }
}
