/*
 * Routes notification click broadcasts by which type word the action string contains: link,
 * callback, open_count, no_action or launch_app. Each action is a media or button_01 prefix, then
 * the type word, then the notification ID. Each handler strips the prefix and type word to recover
 * the ID and records an open event through RichPushComponentUtil. Depending on the type, it may
 * also record a button action, open a link or the app, or rebroadcast a callback payload.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * Retrieve user click events from notifications
 * Action link, callback, btn open_count, no_action or launch_app
 */
class RichPushActionsReceiver : BroadcastReceiver() {
    /**
     * The checks run in this order and the first match wins, so an action holding two type words
     * goes to the earlier branch; a null action or one with no known word does nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.run {
            when {
                contains(LINK) -> {
                    handleLink(context, intent, this)
                }
                contains(CALLBACK) -> {
                    handleCallback(this, context, intent)
                }
                contains(OPEN_COUNT) -> {
                    handleOpenCount(context, intent, this)
                }
                contains(NO_ACTION) -> {
                    handleNoAction(context, intent, this)
                }
                contains(LAUNCH_APP) -> {
                    handleLaunchApp(context, intent, this)
                }
            }
        }
    }

    private fun handleLaunchApp(context: Context, intent: Intent, action: String) {
        // The action is the media or button_01 prefix, then the type word, then the notification
        // ID, so dropping that prefix length leaves the ID. For example
        // "com.valvilio.tech.mobile.push.rich.media_actionlaunch_app42" gives "42".
        val notificationId = extractSuffix(
            action,
            (if (action.contains(RICH_PUSH_MEDIA_ACTION)) RICH_PUSH_MEDIA_ACTION
            else RICH_PUSH_BUTTON_01_ACTION) + LAUNCH_APP
        )
        RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationId)

        // Only below Android 12 (S) is the app brought forward from here; on S and later, only the
        // open event is recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            openApp(context, notificationId)
        }
    }

    /**
     * Copies the app's launch intent, tags it with the notification ID under the launch_app extra,
     * and starts it as a new task that reuses an existing top activity. If the package has no
     * launch intent, nothing is started, but the close-dialogs broadcast and the cancel still run.
     */
    private fun openApp(context: Context, notificationId: String) {
        val packageManager = context.packageManager
        packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            val launchIntent = Intent(intent).apply {
                putExtra(LAUNCH_APP, notificationId)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(launchIntent)
        }

        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

        // The string ID is converted by parseNotificationId before the notification with that ID
        // is cancelled.
        val id = RichPushComponentUtil.parseNotificationId(notificationId)
        RichPushComponentUtil.cancelNotification(context, id)
    }

    /**
     * Below Android 12 the link, open tracking and button recording all happen; on S and later the
     * method does nothing.
     */
    private fun handleLink(context: Context, intent: Intent, action: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // The link sits in an extra keyed by the full action plus "uri", for example
            // "…media_actionlink42uri".
            val linkIntent = intent.getStringExtra("$action$URI")?.let { link ->
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            // With no link extra, nothing is opened, but the open event and button action below
            // are still recorded.
            if (null != linkIntent) {
                context.startActivity(linkIntent)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }

            val notificationId = extractSuffix(
                action,
                (if (action.contains(RICH_PUSH_MEDIA_ACTION)) RICH_PUSH_MEDIA_ACTION
                else RICH_PUSH_BUTTON_01_ACTION) + LINK
            )
            RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationId)

            if (!RichPushComponentUtil.isButtonActionKey(context, action))
                // Removing "link" leaves the prefix plus the ID, which is passed as the button
                // action, unless the whole action is already a button action key.
                RichPushComponentUtil.onButtonActionReceived(context, action.replace(LINK, ""))
        }
    }

    private fun handleCallback(action: String, context: Context, intent: Intent) {
        val col = if (action.contains(RICH_PUSH_MEDIA_ACTION))
            RICH_PUSH_MEDIA_ACTION
        else RICH_PUSH_BUTTON_01_ACTION
        val notificationId = extractSuffix(action, "$col$CALLBACK")
        // Only button_01 callbacks record a button action; media callbacks skip it.
        if (!action.contains(RICH_PUSH_MEDIA_ACTION) &&
            !RichPushComponentUtil.isButtonActionKey(context, action)
        ) {
            RichPushComponentUtil.onButtonActionReceived(context, action.replace(CALLBACK, ""))
        }
        RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationId)
        // The callback payload is read from an extra keyed by the action string itself.
        sendCallbackBroadcast(context, action, intent.getStringExtra(action), notificationId)
    }

    private fun handleOpenCount(context: Context, intent: Intent, action: String) {
        // Open-count actions are assumed to carry the media prefix.
        val notificationId = extractSuffix(action, "$RICH_PUSH_MEDIA_ACTION$OPEN_COUNT")
        RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationId)
    }

    private fun handleNoAction(context: Context, intent: Intent, action: String) {
        // No-action clicks are assumed to carry the button_01 prefix.
        val notificationId =
            extractSuffix(action, "$RICH_PUSH_BUTTON_01_ACTION$NO_ACTION")
        if (!RichPushComponentUtil.isButtonActionKey(context, action)) {
            RichPushComponentUtil.onButtonActionReceived(context, action.replace(NO_ACTION, ""))
        }
        RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationId)
    }

    private fun sendCallbackBroadcast(
        context: Context,
        action: String,
        callback: String?,
        notificationId: String
    ) {
        // Everything before "callback" is the prefix, so for "…media_actioncallback42" the new
        // broadcast action and extra key are "…media_action42".
        val callbackName = action.substring(0, action.indexOf(CALLBACK))
        val notificationAction = "$callbackName$notificationId"
        Intent(notificationAction).let {
            it.putExtra(notificationAction, callback)
            context.sendBroadcast(it)
        }
    }

    /**
     * The action must be at least as long as the type; a shorter one makes substring throw.
     */
    private fun extractSuffix(action: String, type: String) =
        action.substring(type.length)

    /**
     * Every handled action is one of the two prefixes, then one of these type words, then the
     * notification ID.
     */
    private companion object {
        private const val LINK = "link"
        private const val CALLBACK = "callback"
        private const val URI = "uri"
        private const val OPEN_COUNT = "open_count"
        private const val NO_ACTION = "no_action"
        private const val RICH_PUSH_MEDIA_ACTION =
            "com.valvilio.tech.mobile.push.rich.media_action"
        private const val RICH_PUSH_BUTTON_01_ACTION =
            "com.valvilio.tech.mobile.push.rich.button_01_action"
        private const val LAUNCH_APP = "launch_app"
    }
}
