/*
 * Describes the device as a Gson-serializable record that ErrorLog nests under its device key.
 * Annotated properties are written under the JSON keys given, while ua, which has no annotation,
 * keeps its own property name.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only ifa is a var, so it can be set after construction. It starts empty unless it is passed in.
 */
data class DeviceData(
    val ua: String,
    @SerializedName("model")
    val deviceModel: String,
    @SerializedName("type")
    val deviceType: Int,
    @SerializedName("ifa")
    var ifa: String = "",
    @SerializedName("lmt")
    val lmt: Int? = 0,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("connection_method")
    val connectionMethod: Int,
    @SerializedName("w")
    val w: Int,
    @SerializedName("h")
    val h: Int,
    @SerializedName("pxratio")
    val pxratio: Double
) : Serializable
