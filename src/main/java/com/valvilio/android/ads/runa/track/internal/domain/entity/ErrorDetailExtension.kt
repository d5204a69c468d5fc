package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extra free-form information attached to an error detail.
 */
data class ErrorDetailExtension(
    @SerializedName("memo")
    val memo: String = ""
) : Serializable
