/*
 * A response handler that also returns every parsed bid as R2.
 */
package quatevan.ads

interface BidsProvider<R, R2>: ResponseHandler<R> {
    fun getBids(): R2?
}
