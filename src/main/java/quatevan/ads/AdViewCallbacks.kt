/*
 * Callbacks for an ad view's attach, load, impression and finish events.
 */
package quatevan.ads

interface AdViewCallbacks {
    fun onAttach()

    fun onLoaded()

    fun onImpression()

    fun onFinish()
}
