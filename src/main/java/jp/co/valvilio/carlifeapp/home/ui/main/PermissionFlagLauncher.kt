/*
 * Waits five seconds, then clears the view model's permissionRequestFlag on the main thread.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.deeplink.setIfChanged

private class PermissionFlagLauncher(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        // This is launched in the fragment's lifecycleScope rather than the given scope, so the
        // fragment lifecycle governs its cancellation.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // 5秒後にpermissionRequestFlagをfalseに戻す
            fragment.viewModel.permissionRequestFlag.setIfChanged(false)
        }
    }
}
