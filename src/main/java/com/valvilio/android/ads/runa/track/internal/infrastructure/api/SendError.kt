/*
 * Builds a POST request that sends one ErrorLog, turned into the body by a Gson converter set in
 * init, to a URL read from HostSettings with a fallback. set must be called before body is read,
 * because the log is held in a lateinit field.
 */
package com.valvilio.android.ads.runa.track.internal.infrastructure.api

import com.google.gson.GsonBuilder
import jp.co.valvilio.carlifeapp.common.HostSettings
import com.valvilio.android.ads.core.api.service.ConvertibleApiRequest
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.common.gson.GsonConverterFactory
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import java.io.InputStream

internal class SendError : ConvertibleApiRequest<ErrorLog, Int?>() {
    /**
     * body returns this field, so reading it before set has run throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var mError: ErrorLog

    init {
        setConverter(GsonConverterFactory(GsonBuilder().create()))
    }

    override fun getRequestUrl(): String = HostSettings.url("runa.errorlog", "https://errorlog.example")

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun body(): ErrorLog {
        return mError
    }

    /**
     * The response content is ignored, and a successful reply is always reported as 0.
     */
    override fun onSuccess(content: InputStream?): Int? {
        return 0
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun viewSendData(body: String?) {
        Logger.d("Runa SendError", "Send error data : $body")
    }

    /**
     * Returns this so the configured request can be used in the same expression.
     */
    fun set(error: ErrorLog): SendError {
        mError = error
        return this
    }

}
