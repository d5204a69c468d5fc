package pnp.request

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import jp.co.valvilio.carlifeapp.common.HostSettings
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import pnp.model.MemberType
import pnp.model.NotificationInfo
import pnp.model.PushTypeValue
import pnp.model.RegisterParameters

class PnpClient(builder: Builder ) {
    /**
     * provides the used okhttp client. May be null for non network performable calls
     */
    private val httpClient: OkHttpClient? = builder.httpClient
    /**
     * provides the domain of PNP client
     */
    val domain: String
    /**
     * provides the client id of desired app
     */
    val clientId: String?
    /**
     * provides the client secret of desired app
     */
    val clientSecret: String?
    /**
     * provides the device id
     */
    val deviceId: String?
    /**
     * returns the access token for api calls
     */
    var accessToken: String?
        private set
    /**
     * returns the user id for api calls. Can be null
     */
    var userId: String?
        private set

     /**
      * Defaults to "rae" from the Builder; "apic" is the only other value handled in execute.
      */
     var clientType: String
         private set

     var memberType: MemberType
         private set

    /**
     * Executes the request synchronously.
     * Returns null if no http client is set.
     *
     * @param apiRequest the request to be executed
     */
    fun execute(apiRequest: ApiRequest): Response? {
        // validation step for AccessToken
        if (null == accessToken ||
                accessToken!!.isEmpty()) {
            // The check runs on every request, including on "apic" clients, although they send the
            // token as a header instead.
            throw IllegalArgumentException("Specify valid access token, it should not be null or empty")
        }

        val builder = Request.Builder()
        .url(apiRequest.url)
        .method(apiRequest.method, apiRequest.body)

        // "apic" clients send the access token as a raw Authorization header value with no scheme
        // prefix.
        if(clientType.equals("apic")){
            accessToken?.also {
                builder.addHeader("Authorization",accessToken!!)
            }
        }

        // Blocking call i.e. don't execute this on UI thread
        return httpClient?.newCall(builder.build())?.let { FirebasePerfOkHttpClient.execute(it) };
    }


    val info: NotificationInfo
        /**
         * This method fetches the notification info for current device
         *
         * @return the notification info
         */
        get() {
            //build Request
            val res = execute(CheckDenyTypeRequest(this))
            // A missing response (no http client) is parsed as an empty object, so checkResponse
            // passes and the call counts as success.
            val response = JSONObject(res?.body?.string()?:"{}");
            PnpHelper.checkResponse(response);
            return NotificationInfo(response)
        }


    fun registerDevice(params: RegisterParameters?) {
        // A null params argument skips the request entirely and is treated as success.
        val res = params?.let { execute(RegisterDeviceRequest(this, it)) }
        val response = JSONObject(res?.body?.string()?:"{}");
        PnpHelper.checkResponse(response);
    }

    fun updateDenyType(pushFilter : Map<String, PushTypeValue>) {
        val res =  execute(UpdateDenyTypeRequest(this,pushFilter))
        val response = JSONObject(res?.body?.string()?:"{}");
        PnpHelper.checkResponse(response);
    }

    /**
     * Despite its name, reading this property unregisters the device as a side effect, on every
     * access.
     */
    val denyType: Unit
        get() {
            val res =  execute(UnregisterDeviceRequest(this))
            val response = JSONObject(res?.body?.string() ?: "{}");
            // If status code is 400, ignore this error and treat it as successful response
            if (response.optInt("statusCode") != 400) {
                PnpHelper.checkResponse(response);
            }

        }

    init {
        this.domain = builder.domain
        this.clientId = builder.clientId
        this.clientSecret = builder.clientSecret
        this.deviceId = builder.deviceId
        this.accessToken = builder.accessToken
        this.userId = builder.userId
        this.clientType = builder.clientType
        this.memberType = builder.memberType
    }

    /**
     * Builder class to build PnpClient manually
     */
    class Builder {

        /**
         * domain of PNP
         */
         var domain: String
             private set
        /**
         * client id of app
         */
         var clientId: String? = null
             private set
        /**
         * client secret of app
         */
         var clientSecret: String? = null
             private set
        /**
         * access token for api calls
         */
         var accessToken: String? = null
             private set
        /**
         * android device id
         */
         var deviceId: String? = null
             private set
        /**
         * user id for api calls
         */
         var userId: String? = null
             private set
        /**
         * http client used for api calls
         */
         var httpClient: OkHttpClient? = null
             private set

        var clientType: String = "rae"
            private set

        var memberType: MemberType = MemberType.NON_MEMBER
            private set

        init {
            // Default domain, used when setDomain is never called.
            domain = HostSettings.url("pnp", "https://pnp.app.example")
        }


        /**
         * domain in PNP
         *
         * @param domain
         * @return
         */
        fun setDomain(domain: String): Builder {
            this.domain = domain
            return this
        }

        /**
         * client id in PNP
         *
         * @param clientId
         * @return
         */
        fun setClientId(clientId: String?): Builder {
            this.clientId = clientId
            return this
        }

        /**
         * client secret in PNP
         *
         * @param clientSecret
         * @return
         */
        fun setClientSecret(clientSecret: String?): Builder {
            this.clientSecret = clientSecret
            return this
        }

        /**
         * client type in PNP
         *
         * @param clientType
         * @return
         */
        fun setClientType(clientType: String): Builder {
            this.clientType = clientType
            return this
        }
        /**
         * set device id for android device
         *
         * @param deviceId
         * @return
         */
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * forces pnp client to use specific instance of okhttp3 client
         *
         * @param httpClient
         * @return
         */
        fun setHttpClient(httpClient: OkHttpClient?): Builder {
            this.httpClient = httpClient
            return this
        }

        /**
         * Sets the access token. It must not be null or empty when a request is executed.
         *
         * @param accessToken the access token to be used while connecting to PNP server
         * @return
         */
        fun setAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }

        /**
         * Sets the user id sent with the requests.
         *
         * @param inputId the user id used for PNP
         * @return
         */
        fun setUserId(inputId: String?): Builder {
            this.userId = inputId
            return this
        }

        /**
         * Set the member type of user
         *
         * @param memberType the member type
         * @return
         */
        fun setMemberType(memberType: MemberType): Builder {
            this.memberType = memberType
            return this
        }

        /**
         * Build PnpClient
         *
         * @throws IllegalArgumentException
         * @return an instance of PnpClient
         */
        @Throws(IllegalArgumentException::class)
        fun build(): PnpClient {

            // Access token, user id, client type and member type are not checked here; the access
            // token is checked only when a request runs.
            requireNotNull(httpClient) { "OkHttpClient not set" }
            requireNotNull(clientId) { "Client-Id not set" }
            requireNotNull(clientSecret) { "Client-Secret not set" }
            requireNotNull(deviceId) { "Device-Id not set" }

            return PnpClient(this);

        }


    }
    companion object {
        fun builder(): Builder {
            return  Builder();
        }
    }


}
