/*
 * Implementations choose what each tap does; the interface holds no state.
 */
package expandablelist

/** Handles the header taps of an expandable-list screen: the close icon and the title (confirm). */
interface ExpandableListViewModel {
    fun onIconClick()

    fun onTitleClick()
}
