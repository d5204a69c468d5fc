/*
 * A shared no-argument function that does nothing when invoked.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
