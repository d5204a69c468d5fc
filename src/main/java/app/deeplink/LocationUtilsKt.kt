/*
 * Collects extension functions for an Android app. They cover dialogs that send the user to system
 * settings, URL opening through Custom Tabs with a plain browser fallback, location permission
 * checks and last-location lookups, driving status records kept as JSON in one private file, and
 * reminders scheduled with AlarmManager. The status functions share that file: the loaders parse
 * it with Moshi, and updateLocalDrivingStatus loads the whole map, changes one route's entry and
 * writes the whole map back. Many functions catch Throwable, pass it to ErrorLogger, and then
 * return a default or do nothing, so their callers seldom see exceptions.
 */
package app.deeplink

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.deeplink.DriveLogFileChecker.Companion.readStreamText
import app.deeplink.DriveLogFileChecker.Companion.writeTextToStream
import com.google.android.gms.location.FusedLocationProviderClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.LocationPermissionRequirement
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusData
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusDataList
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType
import jp.co.valvilio.carlifeapp.data.receiver.DrivingPushNotificationReceiver
import jp.co.valvilio.carlifeapp.drivingRegulations.DrivingRegulationsActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.joda.time.DateTime

// Creates the dialog and shows it only while the hosting activity is not finishing.
fun AlertDialog.Builder.showDialog(): AlertDialog {
    // Resolves the builder's context to an Activity, either directly or through a
    // ContextThemeWrapper's base context. Any other context gives null, and then the dialog is
    // created but never shown.
    val activity = when (context) {
        is Activity -> context as Activity
        is ContextThemeWrapper -> (context as ContextThemeWrapper).baseContext as Activity
        else -> null
    }
    // create() runs before the finishing check, so the caller always gets a dialog back, even one
    // that was not shown.
    val dialog = create()
    if (activity?.isFinishing == false) {
        dialog.show()
    }
    return dialog
}

/**
 * Shows a two-button dialog. The positive button reports POSITIVE and then opens this app's
 * details page in settings; the negative button reports CANCEL. Any other dismissal never calls
 * result. Returns the shown dialog, or null when building or showing it throws.
 */
fun Context.showLocationDialog(messageRes: Int = R.string.go_to_settings_location, result: (CommonDialogClickResult) -> Unit): AlertDialog? {
    return try {
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setPositiveButton(R.string.button_setting) { di, i ->
                result.invoke(CommonDialogClickResult.POSITIVE)
                openAppSettings()
            }
            .setNegativeButton(R.string.cancel_string) { di, i ->
                result.invoke(CommonDialogClickResult.CANCEL)
            }.show()
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
        null
    }
}

/**
 * Has the same shape as showLocationDialog, but it is posted on lifecycleScope with the main
 * dispatcher, and its positive button opens the system location-source settings instead of the app
 * details page. It returns nothing, so the caller cannot keep or dismiss the dialog.
 */
fun AppCompatActivity.showLocationDialogAsync(messageRes: Int = R.string.go_to_settings_location_service, result: (CommonDialogClickResult) -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) {
        try {
            AlertDialog.Builder(this@showLocationDialogAsync)
                .setMessage(messageRes)
                .setPositiveButton(R.string.button_setting) { _, _ ->
                    result.invoke(CommonDialogClickResult.POSITIVE)
                    openLocationSettings()
                }
                .setNegativeButton(R.string.cancel_string) { _, _ ->
                    result.invoke(CommonDialogClickResult.CANCEL)
                }.show()
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }
}

/**
 * Follows the same flow as showLocationDialog and also leads to the app details page; only the
 * default message differs.
 */
fun Context.showPreciseLocationDialog(messageRes: Int = R.string.go_to_settings_accurate_location, result: (CommonDialogClickResult) -> Unit): AlertDialog? {
    return try {
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setPositiveButton(R.string.button_setting) { di, i ->
                result.invoke(CommonDialogClickResult.POSITIVE)
                openAppSettings()
            }
            .setNegativeButton(R.string.cancel_string) { di, i ->
                result.invoke(CommonDialogClickResult.CANCEL)
            }.show()
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
        null
    }
}

fun Context.openUrlInCustomTab(url: String) {
    try {
        val packageManager = this.packageManager
        // The Custom Tab is used only when the browser package named here reports a default or
        // enabled state. A disabled state goes to openUrlInBrowser. A package that isn't installed
        // makes getApplicationEnabledSetting throw, and the catch below also goes to
        // openUrlInBrowser.
        val state = packageManager.getApplicationEnabledSetting("com.android.chrome")
        if(state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            val builder = CustomTabsIntent.Builder()
            val defaultParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.driving_chrome_toolbar_color
                    )
                )
                .build()
            builder.setDefaultColorSchemeParams(defaultParams)
            val lightParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.driving_chrome_toolbar_color
                    )
                )
                .build()
            // Registers the same toolbar colour for the dark scheme, so the toolbar looks the same
            // whether the system is in light or dark mode.
            builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, lightParams)
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            // The URL is trimmed before parsing, so leading or trailing whitespace never reaches
            // the Uri.
            customTabsIntent.launchUrl(this, Uri.parse(url.trim()))
        } else {
            openUrlInBrowser(url)
        }
    } catch (e: Throwable) {
        // Any failure while building or launching the tab falls back to a plain ACTION_VIEW
        // intent. The error is logged after that attempt.
        openUrlInBrowser(url)
        ErrorLogger.logError(e)
    }
}

fun Context.openUrlInBrowser(url: String) {
    try {
        // ACTION_VIEW lets the system choose any app that handles the URI. When no app does,
        // startActivity throws ActivityNotFoundException, and that is only logged.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
        startActivity(intent)
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

fun Context.openTermsOfUse() {
    // Passes TERMS_OF_USE under the key DRIVING_REGULATIONS for DrivingRegulationsActivity to
    // read. Unlike the settings openers, nothing here catches, so a failed start reaches the
    // caller.
    val intent = Intent(this, DrivingRegulationsActivity::class.java)
    intent.putExtra(
        "DRIVING_REGULATIONS",
        "TERMS_OF_USE")
    startActivity(intent)
}

fun Context.openFaqPage() {
    // Goes through openUrlInCustomTab, so it inherits the fallback to a plain browser intent.
    openUrlInCustomTab("https://faq.example/s/ask")
}

fun Context.openInquiryPage() {
    openUrlInCustomTab("https://survey.example/open/SURVEY_ID")
}

fun Context.openAppSettings() {
    try {
        // The package: URI selects this app's own page in system application settings.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        )
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

fun Context.openLocationSettings() {
    try {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

fun Context.openNotificationSettings() {
    try {
        val intent = Intent()
        // ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE opens the notification
        // settings for this package only.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        startActivity(intent)
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

/**
 * Starts the same settings screen as openNotificationSettings, but through a launcher the caller
 * registered. The caller is then called back on return and can recheck isNotificationEnabled.
 */
fun Context.openNotificationSettingsForResult(resultLauncher: ActivityResultLauncher<Intent>) {
    try {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        resultLauncher.launch(intent)
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

/**
 * Appends one response to a JSON array kept in shared preferences: it reads the stored array, adds
 * response at the end and writes the whole array back. For example, two stored entries plus this
 * call saves three. Nothing here removes entries, so the array grows with each call.
 */
fun Context.saveDrivingDiagnosisInfo(response: DrivingDiagnosisInfoResponse) {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val adapterType = Types.newParameterizedType(MutableList::class.java, DrivingDiagnosisInfoResponse::class.java)
    val jsonAdapter: JsonAdapter<List<DrivingDiagnosisInfoResponse>> = moshi.adapter(adapterType)

    val item: MutableList<DrivingDiagnosisInfoResponse> = try {
        val oldJson = GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(this, null)
        // A missing value becomes an empty string. Moshi throws on empty input, so the catch turns
        // that case into an empty list, as it does for malformed JSON.
        jsonAdapter.fromJson(oldJson.orEmpty())?.toMutableList() ?: mutableListOf()
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
        mutableListOf()
    }

    val newJson = try {
        item.add(response)
        jsonAdapter.toJson(item)
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
        null
    }
    // When serialising fails nothing is written, so the previously stored array stays as it was.
    if (newJson != null) {
        GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.putAsString(this, newJson)
    }
}

/**
 * Requests coarse and fine location through the queued launcher. In the callback it rechecks both
 * grants directly instead of reading isGranted. With both granted it fetches the last known
 * location and calls result only for a non-null value. Otherwise it hands off to
 * ensureLocationPermission and calls onCancel when that reports CANCEL. result is never called
 * with null on this path.
 */
fun AppCompatActivity.requestLocationPermission(permissionCheckDelegateLauncher: ActivityResultQueue<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>, fusedLocationClient: FusedLocationProviderClient, onCancel: (() -> Unit)?, result: (Location?) -> Unit) {
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    permissionCheckDelegateLauncher.launch(locationPermissions)
    { isGranted ->
        if (ContextCompat.checkSelfPermission(this@requestLocationPermission, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this@requestLocationPermission, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Precise location access granted.
            fusedLocationClient.getLastLocation().addOnSuccessListener { location : Location? ->
                if (location != null) {
                    result(location)
                }
            }
        } else {
            try {
                // with(LocationPermissions) brings ensureLocationPermission into scope so it can
                // be called on this activity.
                with(LocationPermissions) {
                    this@requestLocationPermission.ensureLocationPermission {
                        if (it == CommonDialogClickResult.CANCEL) {
                            onCancel?.invoke()
                        }
                        ErrorLogger.log("location permission dialog result: " + it)
                    }
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
    }
}

/**
 * Needs both fine and coarse location. Without them result gets null at once. With them, result is
 * called only when the lookup succeeds with a location, so a null location or a failed task leaves
 * result uncalled.
 */
fun AppCompatActivity.fetchLastLocation(fusedLocationClient: FusedLocationProviderClient, result: (Location?) -> Unit) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
        fusedLocationClient.getLastLocation().addOnSuccessListener { location : Location? ->
            if (location != null) {
                result(location)
            }
        }
    } else {
        result(null)
    }
}

/**
 * Unlike fetchLastLocation, one granted permission of the two is enough. Null goes to result when
 * permission is missing, when the location is null, when the task fails, or when anything throws.
 * The work runs in a new coroutine on lifecycleScope, so this suspend function returns before
 * result is called.
 */
suspend fun AppCompatActivity.awaitLastLocation(fusedLocationClient: FusedLocationProviderClient, result: (Location?) -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) {
        try {
            if (ContextCompat.checkSelfPermission(this@awaitLastLocation, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this@awaitLastLocation, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // Bridges the Task callbacks into await(). Both the success and the failure
                // listener complete the deferred, so await() resumes on either outcome rather than
                // waiting only for success.
                val deferred = CompletableDeferred<Location?>()
                fusedLocationClient.getLastLocation()
                    .addOnSuccessListener { deferred.complete(it) }
                    .addOnFailureListener {
                        ErrorLogger.logError(it)
                        deferred.complete(null)
                    }
                result(deferred.await())
            } else {
                result(null)
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
            result(null)
        }
    }
}

fun Context.isLocationServiceEnabled(): Boolean {
    val manager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Reports the device-wide location switch; it says nothing about whether this app holds
    // location permission.
    return LocationManagerCompat.isLocationEnabled(manager)
}

fun Context.getErrorLogPath(routeId: String): String {
    val drivingStatusDetail = loadDrivingStatusData(routeId)
    // Joins filesDir and the entry's errorLogFolderName() with a slash. The entry comes from
    // loadDrivingStatusData, so an unknown route still produces a path.
    return "${filesDir}/${drivingStatusDetail.errorLogFolderName()}"
}

/**
 * Reads the whole status file and returns the entry for routeId. A missing or unreadable file, bad
 * JSON, a null parse result or an absent key all give a new LocalDrivingStatusData that holds
 * routeId and four nulls. That default is not saved to the file.
 */
fun Context.loadDrivingStatusData(routeId: String) : LocalDrivingStatusData {
    val drivingStatusDataList = try {
        val inputStreamReader = openFileInput("driving_status_data_list.json")
        val json = inputStreamReader.readStreamText()
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(LocalDrivingStatusDataList::class.java)
        adapter.fromJson(json)
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
        // This return leaves the function directly from the catch, so the lookup below is skipped.
        return LocalDrivingStatusData(routeId, null, null, null, null)
    }
    return drivingStatusDataList?.dataList?.get(routeId) ?: LocalDrivingStatusData(routeId, null, null, null, null)
}

/**
 * Uses the same file and adapter as loadDrivingStatusData but returns the whole map. Both failures
 * and a null parse give an empty insertion-ordered map, so callers can add to dataList without
 * null checks.
 */
fun Context.loadDrivingStatusDataList() : LocalDrivingStatusDataList {
    try {
        val inputStreamReader = openFileInput("driving_status_data_list.json")
        val json = inputStreamReader.readStreamText()
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(LocalDrivingStatusDataList::class.java)

        return adapter.fromJson(json) ?: LocalDrivingStatusDataList(linkedMapOf())
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
    return LocalDrivingStatusDataList(linkedMapOf())
}

/**
 * Overwrites the file with the full map in MODE_PRIVATE. Nothing here catches, so a failure to
 * serialise or to open the file reaches the caller. The write outcome from the callback is only
 * logged.
 */
fun Context.saveDrivingStatusDataList(drivingStatusDataList: LocalDrivingStatusDataList) {
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(LocalDrivingStatusDataList::class.java)
    val json = adapter.toJson(drivingStatusDataList)

    val outputStreamReader = openFileOutput("driving_status_data_list.json", Context.MODE_PRIVATE)
    outputStreamReader.writeTextToStream(json) { result ->
        ErrorLogger.log("saveDrivingStatusDataList update result: " + result)
    }
}

/**
 * Runs a read-modify-write of the status file for one route, and a null routeId does nothing. An
 * existing entry keeps each field unless a non-null argument replaces it, and it always takes the
 * new status. For example, an entry with distance 500 and a call with drivingDistance null keeps
 * 500. A new entry takes startTime and status, but its distance and time start at 0 whatever was
 * passed.
 */
fun Context.updateLocalDrivingStatus(routeId: String?, startTime: String?, drivingDistance: Int?, drivingTime: Int?, localDrivingStatus: LocalDrivingStatus){
    if (routeId == null) return
    
    val localDrivingStatusDataList = loadDrivingStatusDataList()

    val localDrivingStatusData : LocalDrivingStatusData?

    if (localDrivingStatusDataList.dataList.containsKey(routeId)) {
        localDrivingStatusData = localDrivingStatusDataList.dataList[routeId]
        localDrivingStatusData?.routeId = routeId
        if (startTime != null) localDrivingStatusData?.startTime = startTime
        if (drivingDistance != null) localDrivingStatusData?.drivingDistance = drivingDistance
        if (drivingTime != null) localDrivingStatusData?.drivingTime = drivingTime
        localDrivingStatusData?.drivingStatus = localDrivingStatus.status
    } else {
        localDrivingStatusData = LocalDrivingStatusData(routeId = routeId, startTime = startTime, drivingDistance = 0, drivingTime = 0, drivingStatus = localDrivingStatus.status)
    }

    // Storing the entry here is what adds a new route. For an existing route it stores the same
    // object that was just changed.
    localDrivingStatusDataList.dataList[routeId] = localDrivingStatusData

    saveDrivingStatusDataList(localDrivingStatusDataList)
}

/**
 * The package is reported as not enabled in two cases: its state is disabled, or the lookup
 * throws, as it does for a package that isn't installed.
 */
fun Context.isAppEnabled(appPackage: String) : Boolean {
    try {
        val packageManager = this.packageManager
        val enabledSetting = packageManager.getApplicationEnabledSetting(appPackage)
        // COMPONENT_ENABLED_STATE_DEFAULT and an explicit ENABLED state count as enabled.
        when (enabledSetting) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> {
                return true
            }
            else -> {
                return false
            }
        }
    } catch (e: Throwable) {
        return false
    }
}

fun Context.isNotificationEnabled(): Boolean {
    // Reads only the app-level notification switch; channel settings are not checked here.
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * Posts a dialog that cannot be cancelled and asks the user to install the browser. OK first tries
 * the store app's market: URI and, if that start throws, the store's web page. The neutral button
 * only dismisses. runCatching wraps only the launch call, so a failed Result means the coroutine
 * could not be started; errors while showing are logged inside the coroutine.
 */
fun AppCompatActivity.showChromeInstallDialog() : Result<Job> {
    return runCatching {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                AlertDialog.Builder(this@showChromeInstallDialog)
                    .setMessage(R.string.install_chrome)
                    .setPositiveButton(R.string.ok_strings) { _, _ ->
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.android.chrome")
                                )
                            )
                        } catch (e: Throwable) {
                            ErrorLogger.logError(e)
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")
                                    )
                                )
                            } catch (e: Throwable) {
                                ErrorLogger.logError(e)
                            }
                        }
                    }.setNeutralButton(R.string.cancel_string, null)
                    .setCancelable(false).show()
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
    }
}

/**
 * Returns the Job, so callers can cancel the dialog before it appears. A null listener makes OK
 * just dismiss it.
 */
fun AppCompatActivity.showOkDialog(listener: DialogInterface.OnClickListener? = null): Job {
    return lifecycleScope.launch(Dispatchers.Main) {
        try {
            AlertDialog.Builder(this@showOkDialog)
                .setMessage(R.string.ok_to_render_success)
                .setPositiveButton(R.string.ok_strings, listener)
                .show()
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }
}

/**
 * The title is a plain string, while the message is a resource id. setCancelable(false) stops back
 * presses and outside taps from dismissing the dialog, so OK is the only way to close it.
 */
fun AppCompatActivity.showTitledDialog(title: String, messageRes: Int, listener: DialogInterface.OnClickListener?) : Result<Job> {
    return runCatching {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                AlertDialog.Builder(this@showTitledDialog)
                    .setTitle(title)
                    .setMessage(messageRes)
                    .setPositiveButton(R.string.ok_strings, listener)
                    .setCancelable(false).show()
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }

        }
    }
}

/**
 * Sorts the location grants into three states. From API 31 (S), a granted fine permission gives
 * GET_ALL; if only coarse is granted the result is ONLY_PRECISE_LOCATION_PERMISSION; with neither
 * it is NO_ANY. Below S both permissions are needed for GET_ALL, and every other case gives
 * NO_ANY. For example, with only coarse granted, API 33 gives ONLY_PRECISE_LOCATION_PERMISSION and
 * API 30 gives NO_ANY_LOCATION_PERMISSION.
 */
fun Context.getLocationPermissionRequirement(): LocationPermissionRequirement {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationPermissionRequirement.ONLY_PRECISE_LOCATION_PERMISSION
        } else {
            LocationPermissionRequirement.NO_ANY_LOCATION_PERMISSION
        }
    } else {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION
        } else {
            LocationPermissionRequirement.NO_ANY_LOCATION_PERMISSION
        }
    }
}

fun ActivityResultCaller.registerPermissionLauncher(contract: ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>): ActivityResultQueue<Array<String>, Map<String, @JvmSuppressWildcards Boolean>> {
    // Builds a queue whose launch takes the permission array at call time, which is how
    // requestLocationPermission uses it.
    return ActivityResultQueue(this, contract)
}

fun ActivityResultCaller.registerPermissionLauncherWithOptions(contract: ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>, options: Array<String>): ActivityResultQueue<Unit, Map<String, @JvmSuppressWildcards Boolean>> {
    // Here the permission array is fixed when the queue is created, so the queue's input type is
    // Unit.
    return ActivityResultQueue.create(this, contract, options)
}

fun Fragment.createLocationPermissionLauncher(): ActivityResultQueue<Unit, CommonCallbackResult> {
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // The mapper ignores the raw grant map and rechecks grants through
    // getLocationPermissionRequirement. Only GET_ALL maps to SUCCESS, so both ONLY_PRECISE and
    // NO_ANY become FAILED. requireContext() throws if the fragment is detached when the result
    // arrives.
    return ActivityResultQueue.createWithMapper(
        this,
        RequestMultiplePermissions(),
        locationPermissions,
        mapper = { result ->
            val requirement = requireContext().getLocationPermissionRequirement()
            when (requirement) {
                LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION ->
                    CommonCallbackResult.SUCCESS
                else -> CommonCallbackResult.FAILED
            }
        }
    )
}

/**
 * type.code is used both as the PendingIntent request code and as an extra, so each reminder type
 * has its own alarm. Scheduling the same type again matches the same PendingIntent, and
 * AlarmManager then replaces the earlier alarm with the new time.
 */
fun Context.schedulePushReminder(type: PushReminderType, dateTime: DateTime) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    val intent = Intent(this, DrivingPushNotificationReceiver::class.java)
    intent.putExtra("DRIVING_PUSH_REMINDER_REQUEST_CODE", type.code)
    val manager = packageManager
    val component = ComponentName(this, DrivingPushNotificationReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(this, type.code, intent, PendingIntent.FLAG_MUTABLE)
    // Enables the receiver component before the alarm is set. DONT_KILL_APP keeps the running
    // process alive through this component change.
    manager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    try {
        if (alarmManager != null) {
            // The same PendingIntent is passed both as the alarm-clock show intent and as the
            // operation that fires. dateTime.millis gives the trigger time in epoch milliseconds.
            AlarmManagerCompat.setAlarmClock(alarmManager, dateTime.millis, pendingIntent, pendingIntent)
        }
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}

/**
 * Rebuilds an intent that matches the scheduled one, with the same receiver and the request code
 * type.code, so getBroadcast finds the same PendingIntent. FLAG_NO_CREATE makes getBroadcast
 * return null instead of creating a new one when none exists.
 */
fun Context.cancelPushReminder(type: PushReminderType) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    try {
        alarmManager?.let {
            val intent = Intent(this, DrivingPushNotificationReceiver::class.java)
            intent.putExtra("DRIVING_PUSH_REMINDER_REQUEST_CODE", type.code)
            val pendingIntent = PendingIntent.getBroadcast(this, type.code, intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
            it.cancel(pendingIntent)
        }
    } catch (e: Throwable) {
        ErrorLogger.logError(e)
    }
}
