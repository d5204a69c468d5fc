package pnp.request

import okhttp3.Request
import okhttp3.Response

/**
 * Exception class for handling pnp errors returned by the server
 */
class PnpException : Exception {
    /**
     * returns the error code from server
     */
    private val errorCode: String
    /**
     * returns the error message from server
     */
    private val errorMessage: String
    /**
     * request that was being executed
     */
    @Transient
    private val request: Request?
    /**
     * related server response
     */
    @Transient
    private val response: Response?

    /**
     * creates an exception with given params and an optional inner exception
     */
    constructor(errorCode: String,errorMessage: String,request: Request? = null, response: Response? = null,e:Throwable? = null) : super() {
        // The message returned to callers is errorMessage rather than the text passed to super,
        // which is empty.
        this.errorCode = errorCode
        this.errorMessage = errorMessage
        this.request=request
        this.response=response
        if (e != null) {
            initCause(e)
        }
    }

    override val message: String?
        get() {
            return errorMessage
        }

    /**
     * appends the error code to the default description
     */
    override fun toString(): String {
        // Example: "pnp.request.PnpException: Invalid token, Code: 401".
        return super.toString() + ", Code: " + errorCode
    }
}
