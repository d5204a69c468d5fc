/*
 * A single-bid response handler that adds checks for fill and bid validity.
 */
package quatevan.ads

interface ExtendedResponseHandler<R, R2>: ResponseHandler<R> {
    fun getBid(): R2?
    fun isUnfilled(): Boolean
    fun hasValidBid(): Boolean
}
