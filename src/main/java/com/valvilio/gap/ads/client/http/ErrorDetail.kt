/*
 * Optional data attached to an Error; every field defaults to null.
 */
package com.valvilio.gap.ads.client.http

data class ErrorDetail(
    val debugDescription: String? = null,
    val reason: Throwable? = null,
    val httpStatusCode: Int? = null,
    val message: String? = null
)
