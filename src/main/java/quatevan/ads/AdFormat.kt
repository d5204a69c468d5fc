/*
 * Names the three kinds of ad: banner, carousel and interstitial.
 */
package quatevan.ads

enum class AdFormat {
  BANNER, CAROUSEL, INTERSTITIAL
}
