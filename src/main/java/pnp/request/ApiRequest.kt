package pnp.request

import oc.s_2
import oc.v_2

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
    private val urlBuilder: v_2.a_2
    /**
     * form builder for post method
     */
    private val formBuilder: s_2.a_2

    /**
     * retrieves the body parameters if method is POST
     */
    val body: s_2?
        get() = if ("POST" != method)
        {
            // Non-POST requests send everything in the query string, so there is no body.
            null;
        }else{
            formBuilder.c();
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
        urlBuilder.d(key, "" + value);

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
        formBuilder.a(key, "" + value)
    }
    /**
     * Sets the main path of the url
     *
     * @param path
     */
    fun setUrlPath(path: String) {
        urlBuilder.a(path)
    }

    init
    {
        urlBuilder = v_2.l.d(client.domain).k()
        formBuilder = s_2.a_2()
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
