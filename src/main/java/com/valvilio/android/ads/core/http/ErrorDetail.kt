/*
 * Optional error data; Error uses its message and reason as the exception message and cause.
 */
package com.valvilio.android.ads.core.http

data class ErrorDetail(
    val debugDescription: String? = null,
    val reason: Throwable? = null,
    val httpStatusCode: Int? = null,
    val message: String? = null
)
