/*
 * Keeps switch states as (group, position) pairs in one set, which SpinnerBindingAdapter reads
 * back each time a switch is bound.
 */
package app.list

import android.widget.CompoundButton

/**
 * The rows of a picker: per row an icon and a title; for a switch list, per selected group the
 * option labels and which of them are switched on.
 */
class ListData(
    val icons: List<Int> = emptyList(),
    val titles: List<String> = emptyList(),
    val option: List<List<String>> = emptyList(),
) {
    private val checked = mutableSetOf<Pair<Int, Int>>()

    fun isChecked(selectedIndex: Int, position: Int): Boolean = (selectedIndex to position) in checked

    fun onCheckedChanged(selectedIndex: Int?, position: Int?, isChecked: Boolean) {
        // A null index counts as 0: onCheckedChanged(null, 3, true) switches on position 3 of
        // group 0. Repeating the same value changes nothing.
        val key = (selectedIndex ?: 0) to (position ?: 0)
        if (isChecked) checked.add(key) else checked.remove(key)
    }
}

object SpinnerBindingAdapter {
    /** Shows whether the option at position of the selected group is switched on. */
    @JvmStatic
    fun bindSwitch(view: CompoundButton, selectedIndex: Int, position: Int, listData: ListData?) {
        // A null listData leaves the switch off.
        view.isChecked = listData?.isChecked(selectedIndex, position) == true
    }
}
