package quatevan.ads

/**
 * Pairs a loader's state with its bid request options.
 */
internal interface BannerLoaderProvider {

    val loaderState: LoaderState
    val loaderOptions: BidRequester2
}
