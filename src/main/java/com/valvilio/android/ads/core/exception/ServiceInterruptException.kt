/*
 * Internal exception whose three constructors build a fixed interruption message, optionally
 * adding a reason and a cause.
 */
package com.valvilio.android.ads.core.exception

internal class ServiceInterruptException : Exception {
    constructor() : super("RUNA-SDK service interrupted !")

    constructor(msg: String) : super("RUNA-SDK service interrupted for reason: $msg !")

    constructor(msg: String, t: Throwable) : super("RUNA-SDK service interrupted for reason: $msg !", t)
}
