/*
 * Gson-mapped action with a type and a URI, both null when absent from JSON.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Action {
    @SerializedName("type")
    @JvmField
    var type: String? = null

    @SerializedName("uri")
    @JvmField
    var uri: String? = null

}
