/*
 * Common contract: handleResponse comes first, then validity and status are reported.
 */
package quatevan.ads

interface ResponseHandler<R> {
    fun handleResponse(response: R)
    fun isValid(): Boolean
    fun getStatusCode(): Int
}
