package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.valvilio.android.ads.runa.track.AdEventType

/**
 * Model used to determine the final shape of a view tracking log item.
 * @param createdTime Time the Ad View was created at.
 * @param sessionId Current active SDK session id.
 * @param adSpotId AdSpot Id in context.
 * @param type Type of Ad Event that generated the view log.
 */
data class AdViewTrackingData(
    val createdTime: Long,
    val sessionId: String,
    val adSpotId: String,
    val type: AdEventType
)
