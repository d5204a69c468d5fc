/*
 * Holds the host app's package name and version, which Gson writes under snake_case JSON keys.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppData(
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("app_version")
    val appVersion: String
) : Serializable
