/*
 * Reads the token from the manifest's meta-data and starts attribution tracking in the production
 * environment on every run.
 */
package app.setup

import android.content.Context
import android.content.pm.PackageManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import jp.co.valvilio.carlifeapp.common.ManifestKeys

/** Starts the attribution SDK with the app token the manifest carries. */
class InitialSetup {
    fun run(context: Context) {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // A missing bundle or key does not throw here; the SDK is started regardless.
        val token = metaData?.getString(ManifestKeys.ADJUST_TOKEN.value).orEmpty()
        Adjust.onCreate(AdjustConfig(context.applicationContext, token, AdjustConfig.ENVIRONMENT_PRODUCTION))
    }
}
