/*
 * Builds the parts of a rich push notification: the click PendingIntents of its media and buttons,
 * and the text, colours and visibilities of its RemoteViews template. It also holds the channel,
 * notification-manager and preference helpers around them. Each click action is composed as
 * prefix, action type and notification id, and actionTypeOf and isButtonActionKey split it back
 * apart, so the composition and the split must change together. onButtonActionReceived records a
 * pressed button, and setupButton reads that record every time the buttons are rebuilt.
 */
package com.valvilio.tech.mobile.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.push.pnp.AnalyticsTracker
import app.push.pnp.LayoutIds
import app.push.pnp.PushLogger
import app.push.pnp.TemplateLayoutIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.model.richcomponent.Button
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Text
import pushutil.ButtonStatusPrefs
import pushutil.ColorParser
import pushutil.DarkModeHelper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Views, intents, channels and stored states shared by the rich push notification, its receivers and
 * LinkActionActivity.
 *
 * A click intent's action is "<media or button action><action type><notification id>"; its extras hold
 * the payload JSON under the action itself and the notification id under the action plus
 * "notification_id", as the open-count intents do.
 */
internal object RichPushComponentUtil {
    private val logger = PushLogger(RichPushComponentUtil::class.java.simpleName)

    /**
     * Prefix of the action and of every extra key on the intents that start LinkActionActivity.
     */
    private const val LINK_ACTION = "link_action"
    private const val MUTED_CHANNEL_ID = "MutedChannelId"
    /**
     * Suffixes an action may end in. actionTypeOf tries them in this order, and isButtonActionKey
     * strips all of them.
     */
    private val ACTION_TYPES = listOf(
        RichPushNotification.ACTION_TYPE_LINK,
        RichPushNotification.ACTION_TYPE_CALLBACK,
        RichPushNotification.ACTION_TYPE_OPEN_COUNT,
        RichPushNotification.ACTION_TYPE_NO_ACTION,
        RichPushNotification.ACTION_TYPE_LAUNCH_APP
    )
    /**
     * Index i is the prefix and key stem of button i+1. setupExtendedButtons pairs each entry with
     * a view by the same index.
     */
    private val BUTTON_ACTIONS = listOf(
        RichPushNotification.BUTTON_01_ACTION,
        RichPushNotification.BUTTON_02_ACTION,
        RichPushNotification.BUTTON_03_ACTION
    )

    /**
     * Name of the preference file holding pressed-button records, one file per app package.
     */
    private fun buttonStatusPrefs(context: Context) = context.packageName + ".push.button_status"

    /**
     * A null payload is sent as an empty JSON object.
     */
    private fun payloadJson(data: Map<String, String>?): String = Gson().toJson(data ?: emptyMap<String, String>())

    /**
     * Every PendingIntent here uses request code 0, and extras do not tell intents apart, so the
     * id-bearing action keeps them distinct. FLAG_UPDATE_CURRENT lets a re-post replace the extras
     * of a matching one.
     */
    private fun immutableFlags() = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

    /** Opens the app from a tap, carrying the payload and notification id as the open-count intents do. */
    fun createLaunchAppIntent(
        context: Context,
        action: String,
        data: Map<String, String>?,
        notificationId: String
    ): PendingIntent? {
        // Returns null when the package has no launcher activity; callers then bind no click.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        val intent = Intent(launch).apply {
            this.action = action
            // Here the notification id travels as a String, unlike the Int put on the
            // LinkActionActivity intent.
            putExtra(action, payloadJson(data))
            putExtra(action + "notification_id", notificationId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return PendingIntent.getActivity(context, 0, intent, immutableFlags())
    }

    /**
     * An action with none of the known suffixes counts as an open-count tap.
     */
    private fun actionTypeOf(action: String): String =
        ACTION_TYPES.firstOrNull { action.endsWith(it) } ?: RichPushNotification.ACTION_TYPE_OPEN_COUNT

    /**
     * The intent of one tap: a link opens LinkActionActivity, launching the app opens it directly (both
     * from Android 12 on, where a receiver may not start activities), anything else goes to
     * RichPushActionsReceiver.
     */
    private fun createActionIntent(
        context: Context,
        prefix: String,
        actionType: String,
        uri: String?,
        notificationId: Int,
        data: Map<String, String>?
    ): PendingIntent? {
        // For example, prefix MEDIA_ACTION, a type T and id 42 give MEDIA_ACTION + T + "42", so
        // each notification and each button gets its own PendingIntent.
        val action = prefix + actionType + notificationId
        val modern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        if (modern && actionType == RichPushNotification.ACTION_TYPE_LINK) {
            val intent = Intent(context, LinkActionActivity::class.java).apply {
                // LINK_ACTION is prepended so this action differs from the receiver action built
                // for the same tap.
                this.action = LINK_ACTION + action
                putExtra(LINK_ACTION + "uri", uri)
                putExtra(LINK_ACTION, prefix)
                // The id is put as an Int here but as a String on the receiver and launch intents.
                putExtra(LINK_ACTION + "notification_id", notificationId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return PendingIntent.getActivity(context, 0, intent, immutableFlags())
        }
        if (modern && actionType == RichPushNotification.ACTION_TYPE_LAUNCH_APP) {
            return createLaunchAppIntent(context, action, data, notificationId.toString())
        }
        val intent = Intent(context, RichPushActionsReceiver::class.java).apply {
            this.action = action
            putExtra(action, payloadJson(data))
            putExtra(action + "notification_id", notificationId.toString())
            uri?.let { putExtra(action + "uri", it) }
        }
        return PendingIntent.getBroadcast(context, 0, intent, immutableFlags())
    }

    fun setOnClickAction(
        context: Context,
        notificationId: Int,
        view: RemoteViews,
        action: String,
        viewId: Int,
        data: Map<String, String>?
    ) {
        // The type is read from the action's own suffix, and the uri is always null. A null intent
        // leaves the view without a click.
        createActionIntent(context, RichPushNotification.MEDIA_ACTION, actionTypeOf(action), null, notificationId, data)
            ?.let { view.setOnClickPendingIntent(viewId, it) }
    }

    fun createMediaIntent(context: Context, notificationId: Int, data: Map<String, String>?, media: Media): PendingIntent? {
        // Media with no action, or an action without a type, counts as an open-count tap.
        val type = media.action?.type ?: RichPushNotification.ACTION_TYPE_OPEN_COUNT
        return createActionIntent(context, RichPushNotification.MEDIA_ACTION, type, media.action?.uri, notificationId, data)
    }

    /**
     * Unknown or null template ids give -1.
     */
    fun getTemplateLayoutId(templateId: String?): Int = when (templateId) {
        "banner_01" -> TemplateLayoutIds.bannerTemplateLayout01
        "extended_01" -> TemplateLayoutIds.extendedTemplateLayout01
        "audio_01" -> TemplateLayoutIds.audioTemplateLayout01
        "audio_02" -> TemplateLayoutIds.audioTemplateLayout02
        else -> -1
    }

    fun getExtendedTemplateLayoutId(templateId: String?, mediaType: String?): Int {
        val layout = getTemplateLayoutId(templateId)
        // Audio media in the extended_01 template switches to the audio_01 layout; every other
        // pair keeps the template's own layout.
        return if (mediaType == RichPushNotification.MEDIA_TYPE_AUDIO && layout == TemplateLayoutIds.extendedTemplateLayout01) {
            TemplateLayoutIds.audioTemplateLayout01
        } else layout
    }

    /** "#RGB" becomes "#RRGGBB"; other values pass unchanged. */
    fun normalizeColor(color: String): String {
        val c = color.trim()
        // For example, " #abc " is trimmed and becomes "#aabbcc", while "#aabbcc" or "abc" come
        // back only trimmed.
        return if (c.length == 4 && c.startsWith("#")) {
            "#" + c.substring(1).map { "$it$it" }.joinToString("")
        } else c
    }

    private fun colorOf(context: Context, light: String?, dark: String?): String? {
        // The dark value wins only in dark mode and only when it is non-empty. An empty pick
        // yields null, so callers keep the layout's colour. For example, dark mode with dark ""
        // and light "#fff" gives "#ffffff".
        val chosen = if (DarkModeHelper.isDarkMode(context) && !dark.isNullOrEmpty()) dark else light
        return chosen?.takeIf { it.isNotEmpty() }?.let { normalizeColor(it) }
    }

    fun applyText(context: Context, view: RemoteViews, text: Text?, textViewId: Int, layoutId: Int) {
        if (text == null) return
        view.setTextViewText(textViewId, text.content)
        colorOf(context, text.color, text.colorDarkMode)?.let { view.setTextColor(textViewId, ColorParser.toColorInt(it)) }
        colorOf(context, text.background, text.backgroundDarkMode)?.let {
            // The background goes on the container layoutId, not on the text view.
            view.setInt(layoutId, "setBackgroundColor", ColorParser.toColorInt(it))
        }
        // Size is read in sp; a size that is not a number is ignored.
        text.size?.toFloatOrNull()?.let { view.setTextViewTextSize(textViewId, TypedValue.COMPLEX_UNIT_SP, it) }
        view.setViewVisibility(layoutId, View.VISIBLE)
    }

    fun applyAlternativeText(context: Context, view: RemoteViews, media: Media, viewId: Int) {
        val content = media.alternativeTextContent
        // Null or empty alternative text hides the view instead of leaving it blank.
        if (content.isNullOrEmpty()) {
            view.setViewVisibility(viewId, View.GONE)
            return
        }
        view.setTextViewText(viewId, content)
        colorOf(context, media.alternativeTextColor, media.alternativeTextColorDarkMode)?.let {
            view.setTextColor(viewId, ColorParser.toColorInt(it))
        }
        media.alternativeTextSize?.toFloatOrNull()?.let { view.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, it) }
    }

    fun setButtonDescription(context: Context, view: RemoteViews, viewId: Int, actionType: String) {
        view.setContentDescription(viewId, actionType)
    }

    /** Shows the placeholder art instead of the media image when [showFallback] is true. */
    fun toggleDarkModeViews(context: Context, view: RemoteViews, showFallback: Boolean) {
        // After this call, exactly one of the fallback art and the image is visible.
        view.setViewVisibility(LayoutIds.darkModeFallback, if (showFallback) View.VISIBLE else View.GONE)
        view.setViewVisibility(LayoutIds.notificationImage, if (showFallback) View.GONE else View.VISIBLE)
    }

    fun toggleImageVisibility(view: RemoteViews, showAltText: Boolean) {
        // Likewise, exactly one of the media image and the audio alternative text is visible.
        view.setViewVisibility(LayoutIds.mediaImage, if (showAltText) View.GONE else View.VISIBLE)
        view.setViewVisibility(LayoutIds.audioAltText, if (showAltText) View.VISIBLE else View.GONE)
    }

    /**
     * Shows each visible button with its label and colour, and binds its action. A button already
     * pressed on this notification stays shown but is no longer bound.
     */
    fun setupExtendedButtons(
        context: Context,
        view: RemoteViews,
        extended: Extended,
        data: Map<String, String>?,
        notificationId: Int
    ) {
        val buttons = listOf(extended.button01, extended.button02, extended.button03)
        val ids = listOf(LayoutIds.button01, LayoutIds.button02, LayoutIds.button03)
        // All three lists have three entries in the same order, so index i links a button, its
        // view and its prefix.
        buttons.forEachIndexed { i, button -> setupButton(context, view, button, ids[i], BUTTON_ACTIONS[i], data, notificationId) }
    }

    private fun setupButton(
        context: Context,
        view: RemoteViews,
        button: Button?,
        viewId: Int,
        prefix: String,
        data: Map<String, String>?,
        notificationId: Int
    ) {
        // A null button leaves its view as the layout has it; only a button that is present but
        // not visible gets hidden.
        if (button == null || !button.isVisible) {
            if (button != null) view.setViewVisibility(viewId, View.GONE)
            return
        }
        view.setViewVisibility(viewId, View.VISIBLE)
        view.setTextViewText(viewId, button.label)
        button.color?.takeIf { it.isNotEmpty() }?.let { view.setTextColor(viewId, ColorParser.toColorInt(normalizeColor(it))) }
        // A button without an action or type counts as having no action.
        val type = button.action?.type ?: RichPushNotification.ACTION_TYPE_NO_ACTION
        setButtonDescription(context, view, viewId, type)
        // The key is prefix plus id, for example BUTTON_01_ACTION + "42". hasButtonStatus and
        // isButtonActionKey look up the same stem.
        if (ButtonStatusPrefs.hasKey(context, buttonStatusPrefs(context), prefix + notificationId)) return
        createActionIntent(context, prefix, type, button.action?.uri, notificationId, data)
            ?.let { view.setOnClickPendingIntent(viewId, it) }
    }

    /** Whether a button of this notification was pressed. */
    fun hasButtonStatus(context: Context, notificationId: String): Boolean =
        BUTTON_ACTIONS.any { ButtonStatusPrefs.hasKey(context, buttonStatusPrefs(context), it + notificationId) }

    /** Whether the pressed-button key that [action] stands for is already recorded. */
    fun isButtonActionKey(context: Context, action: String): Boolean {
        var key = action
        // Every occurrence of every type is removed. For example, BUTTON_02_ACTION + T + "7"
        // becomes BUTTON_02_ACTION + "7", the key that setupButton checks.
        ACTION_TYPES.forEach { key = key.replace(it, "") }
        return ButtonStatusPrefs.hasKey(context, buttonStatusPrefs(context), key)
    }

    /** Records a pressed button under its key, the button action plus the notification id. */
    fun onButtonActionReceived(context: Context, key: String) {
        // The timestamp is stored as the value, but the lookups here test only whether the key
        // exists.
        ButtonStatusPrefs.save(context, buttonStatusPrefs(context), key, System.currentTimeMillis().toString())
    }

    /** Tracks a tap as a "_rem_push_notify" event with the payload the intent carries. */
    fun trackPushOpenCountEvent(context: Context, intent: Intent, notificationId: String?) {
        // With no action, or no payload extra under it, nothing is tracked.
        val action = intent.action ?: return
        val json = intent.getStringExtra(action) ?: return
        val data: Map<String, String> = try {
            // A JSON null payload also ends here. Malformed JSON throws a RuntimeException, which
            // is caught below.
            Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type) ?: return
        } catch (e: RuntimeException) {
            logger.error(e, "Unreadable payload of notification $notificationId")
            return
        }
        // A payload carrying the rich-template key is tracked as rich_push; any other payload is
        // tracked as ordinary_push.
        val source = if (data.containsKey(RichPushNotification.RICH_TEMPLATE_KEY)) "rich_push" else "ordinary_push"
        try {
            AnalyticsTracker.trackPushEvent(context, data, "_rem_push_notify", source)
        } catch (e: app.push.pnp.PushManager.MissingTrackingIdException) {
            logger.error(e, "Open of notification $notificationId not tracked")
        }
    }

    /**
     * Blank or non-numeric ids become 0. For example, " 12 " gives 12 and "abc" gives 0.
     */
    fun parseNotificationId(notificationId: String): Int = notificationId.trim().toIntOrNull() ?: 0

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancelNotification(context: Context, notificationId: Int) {
        getNotificationManager(context).cancel(notificationId)
    }

    /**
     * Matches on id only and ignores tags. activeNotifications lists only this app's notifications
     * that are still showing.
     */
    fun isNotificationActive(context: Context, notificationId: Int): Boolean =
        getNotificationManager(context).activeNotifications.any { it.id == notificationId }

    /** A silent channel, used while media updates re-post the same notification. */
    fun createMutedChannel(context: Context, channelId: String?) {
        val id = channelId ?: MUTED_CHANNEL_ID
        val manager = getNotificationManager(context)
        // An existing channel is left as it is, because an app cannot change a channel's sound or
        // importance after creating it.
        if (manager.getNotificationChannel(id) == null) {
            val channel = NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
    }

    fun deleteChannel(context: Context, channelId: String) {
        getNotificationManager(context).deleteNotificationChannel(channelId)
    }

    fun getDarkModePreferences(context: Context): SharedPreferences? =
        context.getSharedPreferences(context.packageName + ".push.dark_mode", Context.MODE_PRIVATE)

    /** Halves the bitmap until it takes at most 2.5 MB. */
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        var scaled = bitmap
        // The 1-pixel guard keeps the halving from reaching a 0 dimension. For example, at 4 bytes
        // per pixel a 2000×2000 bitmap takes 16,000,000 bytes and 1000×1000 takes 4,000,000. At
        // 500×500 it takes 1,000,000 bytes, and the loop stops there.
        while (scaled.allocationByteCount > 2500000 && scaled.width > 1 && scaled.height > 1) {
            scaled = Bitmap.createScaledBitmap(scaled, scaled.width / 2, scaled.height / 2, true)
        }
        return scaled
    }

    /** Whether the URL answers a HEAD request with a 2xx status. */
    fun isUrlReachable(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            // A malformed or non-HTTP URL, a timeout, or a call on the main thread all throw, and
            // each gives false. To mean anything, this must run off the main thread.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                // Any code outside 200 to 299 counts as unreachable.
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
