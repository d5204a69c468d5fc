/*
 * Groups notification ids, channel, URL, banner and extended templates and message data; only the
 * timestamp is non-nullable.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

data class AudioContentParam (
    val notificationId: Int?,
    val iconId: Int?,
    val colorId: Int?,
    val channelId: String?,
    val url: String?,
    val banner: Banner?,
    val extended: Extended?,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
