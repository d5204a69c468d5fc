/*
 * Coroutine body that writes the end-of-drive status to the repository, chosen from the current
 * driving status.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.data.DrivingStatus
import kotlinx.coroutines.CoroutineScope

internal class EndDrivingCoroutine(
    private val fragment: DrivingMapFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment.viewModel) {
            setDrivingStatusInRepository(
                when (fragment.viewModel.drivingStatusSource.value) {
                    DrivingStatus.SUSPEND,
                    DrivingStatus.AISIN_END_DRIVING_WITH_RESUME -> DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND
                    else -> DrivingStatus.AISIN_END_DRIVING_WITH_RESUME
                }
            )
        }
    }
}
