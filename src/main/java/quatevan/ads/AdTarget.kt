package quatevan.ads

/**
 * Receives lifecycle events of a fragment, identified by its class name.
 */
interface AdTarget {
    /**
     * Callback method when the fragment resumes.
     */
    fun onFragmentResumed(fragmentName: String)

    /**
     * Callback method when the fragment is paused.
     */
    fun onFragmentPaused(fragmentName: String)

    /**
     * Callback method when view of the Fragment is destroyed.
     */
    fun onFragmentViewDestroyed(fragmentName: String)
}
