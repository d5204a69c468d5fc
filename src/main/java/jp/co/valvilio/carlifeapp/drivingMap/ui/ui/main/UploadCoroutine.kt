/*
 * Coroutine body that zips the directory at path through DriveLogFileChecker. The zip result goes
 * through UploadResultHandler, which reports only SUCCESS or FAILED to the caller's callback.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import app.deeplink.DriveLogFileChecker
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import kotlinx.coroutines.CoroutineScope

internal class UploadCoroutine(
    private val path: String,
    private val fragment: DrivingMapFragment,
    private val callback: (CommonCallbackResult) -> Unit
): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope){
        with(DriveLogFileChecker) { path.zipDirectory(
            callback = UploadResultHandler(fragment, path, callback)
        ) }
    }
}
