/*
 * Builds the POST bid request sent to the ad server's /ad path, with a JSON body, JSON headers and
 * a five-second timeout. The body must be set through setRequestBody before it is read. Before the
 * request runs on its worker thread, it waits briefly for the advertising id.
 */
package quatevan.ads

import com.google.gson.GsonBuilder
import com.valvilio.android.ads.core.api.RequestBody
import com.valvilio.android.ads.core.api.service.ConvertibleApiRequest
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.common.gson.GsonConverterFactory
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class BidRequest : ConvertibleApiRequest<Any, BidResponse>() {

    /**
     * Reading requestBody or body() before setRequestBody throws
     * UninitializedPropertyAccessException, because this is lateinit.
     */
    private lateinit var mRequest: RequestBody<JSONObject>

    init {
        val gson = GsonBuilder().create()
        setConverter(GsonConverterFactory(gson))
    }

    val requestBody: JSONObject?
        get() = mRequest.get()

    override fun getRequestUrl(): String {
        return StringBuilder(RunaInitializer.adServerUrl)
                .append("/ad")
                .toString()
    }

    fun setRequestBody(request: RequestBody<JSONObject>): BidRequest {
        this.mRequest = request
        return this
    }

    override fun body(): Any? {
        return this.requestBody
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun setHeader(): Header {
        val header: Header.Builder = Header.Builder().apply {
            add("Content-Type", "application/json; charset=utf-8")
            add("Accept", "application/json;")
            add("User-Agent", Env.data.userAgent)
            add("Accept-Language", Env.data.language)
        }
        return header.build()
    }

    override fun setQueryParameters(): HashMap<String, String>? {
        return null
    }

    override fun setTimeout(): Pair<Int, TimeUnit> {
        return 5 to TimeUnit.SECONDS
    }

    override fun onPreRunOnSubThread() {
        // Polls at most ten times at 50 ms, about half a second in all, then continues whether or
        // not the id was updated, so the request can go out without it.
        var count = 1
        while (!Env.data.isAdidUpdated && count <= 10) {
            Logger.w("Adid is null. Sleep 0.05sec")
            Logger.w("Wait $count times")
            Thread.sleep(50)
            count++
        }
        Logger.d("Got an Adid : " + Env.data.adid)
    }

    /**
     * Returning false keeps BidRequestExecutor from placing this request in the instance pool.
     */
    override fun isSingleton(): Boolean {
        return false
    }

}
