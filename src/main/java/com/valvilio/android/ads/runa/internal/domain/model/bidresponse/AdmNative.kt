/*
 * Native ad markup with a nullable version, link, assets and event trackers, all Java-Serializable
 * together.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class AdmNative(val ver:String?,
                     val link:Link?,
                     val assets:Array<Asset>?,
                     val eventtrackers:Array<EventTracker>?): Serializable
