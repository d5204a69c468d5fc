/*
 * Sets timerRunning to true by direct assignment, unlike the setIfChanged callers.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

internal class ShowErrorFlagCoroutine(
    private val fragment: HomeFragment
) {
    fun run() {
        fragment.viewModel.timerRunning.value = true
    }
}
