/*
 * Suspends for 500 milliseconds and then posts false to the view model's initialFlag.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import kotlinx.coroutines.delay

internal class DelayedLoadingResetCoroutine(
    private val fragment: HomeFragment
) {

    suspend operator fun invoke() {

        delay(500)

        fragment.viewModel.initialFlag.postValue(false)
    }
}
