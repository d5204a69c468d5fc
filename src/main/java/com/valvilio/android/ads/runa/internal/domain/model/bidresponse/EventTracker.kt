/*
 * Describes one event tracker in a bid response: the event that fires it, whether it uses an image
 * or a script, and its URL or custom data. Each nested enum carries a numeric code, and its fromId
 * maps the code back to the constant.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * [EventTracker] model class
 *
 */
data class EventTracker(
        val event: Type,
        val method: Method,
        val url: String?,
        val customdata: String?,
        val ext: Ext? = null
) : Serializable {

    enum class Type(val id: Int) {
        /**
         * Gson reads the serialized value "1" as this constant, so the JSON holds the code rather
         * than the constant name.
         */
        @SerializedName("1")
        IMPRESSION(1),

        @SerializedName("2")
        VIEWABLE_MRC50(2),

        @SerializedName("3")
        VIEWABLE_MRC100(3),

        @SerializedName("4")
        VIEWABLE_VIDEO50(4);

        companion object {
            /**
             * Returns null for any code outside 1 to 4.
             */
            fun fromId(id: Int): Type? {
                for (type in values()) {
                    if (type.id == id) return type
                }
                return null
            }
        }
    }

    enum class Method(val id: Int) {
        @SerializedName("1")
        IMG(1),

        @SerializedName("2")
        JS(2);

        companion object {
            fun fromId(id: Int): Method? {
                for (method in values()) {
                    if (method.id == id) return method
                }
                return null
            }
        }
    }

    data class Ext(val id: String?) : Serializable
}
