package com.valvilio.tech.mobile.inappmessaging.runtime.data.responses

/**
 * The In-App Messaging config endpoint's answer, kept as the JSON object it sent.
 */
class ConfigResponse(val data: Map<String, Any?>? = null)
