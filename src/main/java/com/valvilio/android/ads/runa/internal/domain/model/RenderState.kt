/*
 * Holds one render-state event with its vendor, kind and optional url, title and message. Gson
 * reads the kind from its JSON string through the annotations on each constant.
 */
package com.valvilio.android.ads.runa.internal.domain.model

import com.google.gson.annotations.SerializedName

data class RenderState(
    val vendor: String,
    val type: Type,
    val url: String?,
    val title: String?,
    val message: String?,
) {
    enum class Type(private val type: String) {
        @SerializedName("register") REGISTER("register"),
        @SerializedName("expand") EXPAND("expand"),
        @SerializedName("collapse") COLLAPSE("collapse"),
        @SerializedName("unfilled") UNFILLED("unfilled"),
        /**
         * JSON "video" becomes PREPARE_VIDEO, not VIDEO.
         */
        @SerializedName("video") PREPARE_VIDEO("video"),
        @SerializedName("video_loaded") LOADED_VIDEO("video_loaded"),
        @SerializedName("js_error") JS_ERROR("js_error")
    }
}
