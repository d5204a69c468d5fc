/*
 * Exposes a set of request parameters together with the loader, renderer and presenter that work
 * from them.
 */
package quatevan.ads

internal interface AdComponents {

    val params: AdRequestParams

    val bannerLoader: BaseAdSizer

    val renderer: CarouselAdapter

    val presenter: AdLoaderStateRegistrar
}
