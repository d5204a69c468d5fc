/*
 * A sealed set of failures thrown by the OM session controller, with one data class per step.
 */
package com.valvilio.android.ads.runa.om.infrastructure

internal sealed class OmSdkException : Exception() {

    /**
     * Message and cause are kept only as private fields and are not passed to Exception, so the
     * thrown exception's message and cause are null.
     */
    internal data class LoadAdException(
        private val resultMessage: String,
        private val t: Throwable?,
    ) : OmSdkException()

    internal data class ImpException(
        private val resultMessage: String,
        private val t: Throwable?,
    ) : OmSdkException()

    internal data class FinishException(
        private val resultMessage: String,
        private val t: Throwable?,
    ) : OmSdkException()

    internal data class CreateAdSessionException(
        private val resultMessage: String,
        private val t: Throwable?,
    ) : OmSdkException()
}
