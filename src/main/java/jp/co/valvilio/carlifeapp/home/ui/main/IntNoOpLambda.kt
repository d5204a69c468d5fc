/*
 * A single shared Int callback that ignores its argument.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

private object IntNoOpLambda : (Int) -> Unit {

    override fun invoke(value: Int) {
        // no-op
    }
}
