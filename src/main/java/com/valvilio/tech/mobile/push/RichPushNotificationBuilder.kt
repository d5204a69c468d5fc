/*
 * Assembles and posts custom-view notifications. The nested Builder sets up RemoteViews passed in
 * by the caller and keeps a notification ID, a timestamp, a pending intent and a
 * NotificationCompat.Builder. initBuilder reads the stored timestamp when called, so setTimestamp
 * must come before it. bindClickIntent uses the last intent from setPendingIntent, so that must
 * come first too. build passes only the ID and the NotificationCompat.Builder to the outer class,
 * whose methods post it through the notification manager.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.push.pnp.ActionIcons
import app.push.pnp.LayoutIds
import java.security.SecureRandom

/**
 * Generic pattern for Builders to make an object easily.
 */
class RichPushNotificationBuilder(
    private val context: Context,
    private val notificationId: Int,
    private val notificationBuilder: NotificationCompat.Builder?
) {
    /**
     * To create a notification using the RemoteViews builder
     */
    fun buildNotif() {
        val manager = RichPushComponentUtil.getNotificationManager(context)
        // Posting again with the same ID replaces the notification already shown under it.
        manager.notify(notificationId, notificationBuilder?.build())
    }

    fun buildNotifWithDeleteIntent() {
        val manager = RichPushComponentUtil.getNotificationManager(context)
        // When the user dismisses the notification, this delete intent sends
        // "DeleteNotification<ID>" to RichPushAudioReceiver, which releases that notification's
        // audio state.
        manager.notify(notificationId, notificationBuilder?.setDeleteIntent(createDeleteIntent(notificationId))?.build())
    }

    private fun createDeleteIntent(notificationId: Int): PendingIntent {
        val intent = Intent(context, RichPushAudioReceiver::class.java).apply {
            action = "DeleteNotification$notificationId"
        }
        // Every delete intent uses request code 0, but the action includes the ID, so each
        // notification gets its own PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching one.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Build factory to support single builder
     */
    class Builder(private val context: Context) {
        /**
         * Defaults of 0, null and 0L hold until the matching setter or initBuilder runs.
         */
        private var notificationId: Int = 0
        private var notificationBuilder: NotificationCompat.Builder? = null
        private var pendingIntent: PendingIntent? = null
        private var timestamp: Long = 0L

        /**
         *
         * @param channelId channel ID
         * @return Builder
         */
        fun setChannelId(channelId: String?): Builder {
            // Only creates the muted channel; the ID is not stored, so initBuilder must be given
            // the channel separately.
            RichPushComponentUtil.createMutedChannel(context, channelId)
            return this
        }

        /**
         * @param icon
         * @return Builder
         */
        fun setImageResource(
            icon: RemoteViews?,
            imageId: Int,
            resId: Int
        ): Builder {
            icon?.setImageViewResource(imageId, resId)
            return this
        }

        /**
         * @param rv
         * @param bigContentView
         * @param channelId
         * @param smallIcon
         * @param color
         * @param groupKey
         * @return Builder
         */
        fun initBuilder(
            rv: RemoteViews?,
            bigContentView: RemoteViews?,
            channelId: String,
            smallIcon: Int,
            color: Int,
            groupKey: String? = null
        ): Builder {
            notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                // A value of -1 selects ActionIcons.defaultIcon for the icon and 0 for the color.
                setSmallIcon(if (smallIcon == -1) ActionIcons.defaultIcon else smallIcon)
                setColor(if (color == -1) 0 else color)
                setCustomContentView(rv)
                setCustomBigContentView(bigContentView)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setGroup(SecureRandom().toString())
                setAutoCancel(true)
                // The timestamp is copied now, so a later setTimestamp call does not change this
                // builder.
                setWhen(timestamp)
                // The groupKey argument becomes the content title; by default it is null.
                setContentTitle(groupKey)
            }
            return this
        }

        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        /**
         * @param remoteViews
         * @param id
         * @return Builder
         */
        fun bindClickIntent(
            remoteViews: RemoteViews?,
            id: Int
        ): Builder {
            // Does nothing unless setPendingIntent ran earlier. Several views bound in a row share
            // the same intent.
            if (remoteViews != null && pendingIntent != null) {
                remoteViews.setOnClickPendingIntent(id, pendingIntent)
            }
            return this
        }

        /**
         * @param bundle
         * @param action
         * @param flag
         * @return Builder
         */
        fun setPendingIntent(
            bundle: Bundle?,
            action: String?,
            flag: Int
        ): Builder {
            // Click intents go explicitly to RichPushAudioReceiver with the given action and
            // extras. Request code 0 is reused, so only the action and caller flags tell them
            // apart.
            val intent = Intent(context, RichPushAudioReceiver::class.java).apply {
                this.action = action
                bundle?.let {
                    putExtras(it)
                }
            }
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag)
            return this
        }

        /**
         * @param iconLabelId
         * @param contentLabel
         * @return Builder
         */
        fun setContentDescription(
            remoteViews: RemoteViews?,
            iconLabelId: Int,
            contentLabel: String
        ): Builder {
            if (null != remoteViews) remoteViews.setContentDescription(iconLabelId, contentLabel)
            return this
        }

        /**
         * @param remoteViews
         * @param text
         * @param id
         * @return Builder
         */
        fun setText(
            remoteViews: RemoteViews?,
            id: Int,
            text: String?
        ): Builder {
            if (null != remoteViews) remoteViews.setTextViewText(id, text)
            return this
        }

        fun setBitmap(
            view: RemoteViews?,
            bitmap: Bitmap?
        ): Builder {
            // A bitmap fills notificationImage and calls toggleDarkModeViews with false; a null
            // bitmap only calls it with true; a null view is skipped.
            if (view != null) {
                if (bitmap != null) {
                    view.setImageViewBitmap(LayoutIds.notificationImage, bitmap)
                    RichPushComponentUtil.toggleDarkModeViews(context, view, false)
                } else {
                    RichPushComponentUtil.toggleDarkModeViews(context, view, true)
                }
            }
            return this
        }

        fun setProgress(
            view: RemoteViews?,
            id: Int,
            max: Int,
            progress: Int
        ): Builder {
            if (view != null) {
                // Passing false makes the bar determinate, drawn as progress out of max.
                view.setProgressBar(id, max, progress, false)
            }
            return this
        }

        /**
         * @param notificationId
         * @return Builder
         */
        fun setNotificationId(notificationId: Int): Builder {
            this.notificationId = notificationId
            return this
        }

        /**
         * @return RichPushNotificationBuilder
         */
        fun build(): RichPushNotificationBuilder = RichPushNotificationBuilder(
            context,
            notificationId,
            notificationBuilder
        )
    }

    companion object {
        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }
    }
}
