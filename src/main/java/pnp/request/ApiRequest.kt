package pnp.request

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Every request carries client id, secret and device id; "rae" clients also add the access token,
 * other clients add responseFormat=json instead.
 */
abstract class ApiRequest
    /**
     * sets up the default params for getting/ posting data.
     * @param client
     * @param method the HTTP method of the request
     */
    ( 
        /**
         * The method managed by current api request
         */
            val method: String, client: PnpClient) {
    /**
     * builds the url object
     */
    private val urlBuilder: HttpUrl.Builder
    /**
     * form builder for post method
     */
    private val formBuilder: FormBody.Builder

    /**
     * retrieves the body parameters if method is POST
     */
    val body: FormBody?
        get() = if ("POST" != method)
        {
            // Non-POST requests send everything in the query string, so there is no body.
            null;
        }else{
            formBuilder.build();
        }
    /**
     * Retrieves the final url for current method
     *
     * @return
     */
    val url: String
        get() = urlBuilder.toString()

    /**
     * creates the default api request for desired client
     * @param client current client instance
     */
    constructor(client: PnpClient) : this("POST", client)
    /**
     * Add a key value param to the query parameters
     *
     * @param key the query key
     * @param value the value associated with the key
     */
    fun addQueryParam(key: String, value: Any?) {
        // A null value is sent as the text "null", because string concatenation is used.
        urlBuilder.addQueryParameter(key, "" + value);

    }

    /**
     * Add a key value param to the body parameters
     *
     * @param key the query key
     * @param value the value associated with the key
     */
    fun addBodyParam(key: String, value: Any?) {
        // A null value becomes the text "null" here too; callers check for null before adding
        // optional fields.
        formBuilder.add(key, "" + value)
    }
    /**
     * Sets the main path of the url
     *
     * @param path
     */
    fun setUrlPath(path: String) {
        urlBuilder.addPathSegments(path)
    }

    init
    {
        urlBuilder = client.domain.toHttpUrl().newBuilder()
        formBuilder = FormBody.Builder()
        // adding default params here
        if ("POST".equals(method)) {
            // The default params go into the body or the query depending on the method, so
            // subclasses must not change the method after construction.
            addBodyParam("pnpClientId", client.clientId)
            addBodyParam("pnpClientSecret", client.clientSecret)
            addBodyParam("deviceId", client.deviceId)

            if(client.clientType.equals("rae")){
                addBodyParam("access_token",client.accessToken )
            }else{
                addBodyParam("responseFormat", "json")
            }


        } else {
            addQueryParam("pnpClientId", client.clientId)
            addQueryParam("pnpClientSecret", client.clientSecret)
            addQueryParam("deviceId", client.deviceId)

            if(client.clientType.equals("rae")){
                addQueryParam("access_token",client.accessToken )

            }else{
                addQueryParam("responseFormat", "json")
            }
        }
    }

}
