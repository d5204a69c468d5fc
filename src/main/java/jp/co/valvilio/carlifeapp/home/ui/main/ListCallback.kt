/*
 * Accepts any list and ignores it, so invoking it has no effect.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

internal object ListCallback : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
    }
}
