/*
 * Pairs a loader state with the BidRequester2 options used for its requests.
 */
package quatevan.ads

interface BannerLoaderProvider {

    val loaderState: LoaderState
    val loaderOptions: BidRequester2
}
