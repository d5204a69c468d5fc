// Stands in for the in-app messaging SDK's custom event (not served): a named event with attributes.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

open class CustomEvent(val eventName: String) {
    val attributes = LinkedHashMap<String, Any>()

    /**
     * The SDK also offers Double and Date overloads, which are absent here.
     */
    fun addAttribute(key: String, value: Int): CustomEvent = apply { attributes[key] = value }

    fun addAttribute(key: String, value: Boolean): CustomEvent = apply { attributes[key] = value }

    fun addAttribute(key: String, value: String): CustomEvent = apply { attributes[key] = value }
}
