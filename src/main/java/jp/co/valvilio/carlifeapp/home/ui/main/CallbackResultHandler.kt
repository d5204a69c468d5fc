/*
 * Logs location-authorization analytics for a callback result on the fragment's view model, then
 * passes the same result on to the fragment. SUCCESS sets the OS permission user property and
 * sends both conversion logs with ALLOW. FAILED sends only the two conversion logs, with
 * DONT_ALLOW, and leaves the user property alone. Any other result logs nothing. The hand-off to
 * the fragment runs last, after logging, for every result.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

private class CallbackResultHandler(
    private val fragment: HomeFragment
) : (CommonCallbackResult) -> Unit {

    override fun invoke(
        result: CommonCallbackResult
    ) {

        when (result) {

            CommonCallbackResult.SUCCESS -> {

                fragment.viewModel.logPropertyEventLog(
                    FirebaseUserProperties.OS_PERMISSION,
                    FirebaseUserPropertyValues.ALLOW_LOCATION.value
                )

                fragment.viewModel.logConversionEventLogValues(
                    ConversionEvents.LOCATION_AUTHORIZED,
                    ConversionEventValues.ALLOW
                )

                fragment.viewModel.logConversionEvent(
                    ConversionEvents.LOCATION_AUTHORIZED,
                    ConversionEventValues.ALLOW
                )
            }

            CommonCallbackResult.FAILED -> {

                fragment.viewModel.logConversionEventLogValues(
                    ConversionEvents.LOCATION_AUTHORIZED,
                    ConversionEventValues.DONT_ALLOW
                )

                fragment.viewModel.logConversionEvent(
                    ConversionEvents.LOCATION_AUTHORIZED,
                    ConversionEventValues.DONT_ALLOW
                )
            }

            else -> {
                // no-op
            }
        }

        // with(fragment) puts the fragment in scope so its callbackResultHandler extension on
        // CommonCallbackResult can be called; this line also runs for results the when ignores.
        with(fragment) { result.callbackResultHandler() }
    }
}
