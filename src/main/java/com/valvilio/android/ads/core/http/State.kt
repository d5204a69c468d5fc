package com.valvilio.android.ads.core.http

/**
 * Outcome of a request: [OK] or one of the [Error] kinds; Response.isError() treats any other
 * State than OK as an error.
 */
interface State
