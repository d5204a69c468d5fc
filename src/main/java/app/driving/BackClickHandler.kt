package app.driving

/**
 * Bound as the toolbar's variable: the back button in the header calls onBackClick.
 */
interface BackClickHandler {
    fun onBackClick()
}
