/*
 * A shared handler that ignores every Boolean value, null included.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

internal object NoOpBooleanConsumer : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) = Unit
}
