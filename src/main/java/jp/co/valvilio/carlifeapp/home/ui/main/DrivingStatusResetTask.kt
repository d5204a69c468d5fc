/*
 * After the driving status check, resets the home UI to not driving and marks the DRIVING_STATUS
 * task done. A denied permission retries the start button. Otherwise, once all tasks are complete,
 * the task list is emptied, the button is enabled and loading ends.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import kotlinx.coroutines.CoroutineScope
import jp.co.valvilio.carlifeapp.data.DrivingStatus

private class DrivingStatusResetTask(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setupInitialUi()
        fragment.viewModel.setDrivingStatus(DrivingStatus.NOT_DRIVING)
        fragment.viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)

        when {
            fragment.viewModel.permissionDenied -> fragment.clickStartDrivingBtn()
            fragment.viewModel.hasCompletedAllTasks() -> {
                fragment.viewModel.completedTasks = mutableListOf()
                fragment.viewModel.activateDrivingButtonIfUnchecked()
                fragment.viewModel.activateDrivingButton()
                fragment.viewModel.loadingState.value = false
            }
        }
    }
}
