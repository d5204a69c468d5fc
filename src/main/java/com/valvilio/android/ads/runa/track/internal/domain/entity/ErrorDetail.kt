/*
 * Carries one error's tag, message, stack trace text and ErrorDetailExtension, which ErrorLog
 * nests under error_detail for Gson serialization.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorDetail(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("error_message")
    val errorMessage: String,
    @SerializedName("error_stacktrace")
    val errorStackTrace: String,
    @SerializedName("ext")
    val ext: ErrorDetailExtension
) : Serializable
