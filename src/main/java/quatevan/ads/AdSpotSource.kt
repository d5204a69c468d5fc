/*
 * Exposes an interstitial spot together with a BidRequester2 value; InterstitialAd implements it.
 */
package quatevan.ads

interface AdSpotSource
{
    val spotType: BidRequester2
    val spot: InterstitialSpot
}
