package com.valvilio.android.ads.core.util

import android.content.Context
import android.content.pm.PackageInfo
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.android.ads.core.ads.AdvertisingIdClient
import com.valvilio.android.ads.core.logging.Logger

@Suppress("MemberVisibilityCanBePrivate")
object Env {

    private var isLaunched = false

    @JvmStatic
    lateinit var displayUtil: DisplayUtil

    /**
     * Container Object to store environmental information.
     */
    data class Data(
        val appName: String = "",
        val language: String = "",
        val versionCode: Long = 0,
        val versionName: String = "",
        val isWifiUsing: Boolean = false,
        val packageName: String = "",
        val carrierName: String = "",
        val mmc: String = "",
        val mnc: String = "",
        val displayWidth: Float = 0F,
        val displayHeight: Float = 0F,
        val ppi: Int = 0,
        val density: Float = 0F,
        val supportActivityState: SupportActivityState = getSupportActivityState()
    ) {
        @Volatile
        var adid: AdvertisingIdClient.AdId? = AdvertisingIdClient.AdId()

        @Volatile
        var userAgent: String = ""

        @Volatile
        var deviceType: DeviceType = DeviceType.PHONE

        /**
         * Checks if adid is finished updating
         *
         * @return if adid is updated
         */
        val isAdidUpdated get() = adid?.id.orEmpty().isNotEmpty()

        /**
         * Checks if the user agent has been updated yet.
         *
         * @return the current state of the user agent
         */
        val isUserAgentUpdated get() = userAgent.isNotEmpty()

        companion object {

            /**
             * Collects and initializes all environmental variables.
             * Done automatically when you call [init].
             *
             * @param context is the context in which to initialize this [Env]
             */
            @Suppress("DEPRECATION")
            @JvmStatic
            fun collect(context: Context) {
                // The flag must be set before init() runs, because init() writes data and
                // getAdvertisingID/getUserAgent read data back through the checking getter.
                isLaunched = true
                init(context)
            }

            /**
             * Initializes all environmental variables, then starts fetching the advertising id
             * and the user agent, which may complete on another thread.
             */
            private fun init(context: Context) {
                val appContext = context.applicationContext
                displayUtil = DisplayUtil(appContext)
                val displayArea: Bound = displayUtil.screenUseCase.realScreenSize
                val mmcMnc = DeviceUtil.getMccMnc(context)
                val mmc = mmcMnc.first
                val mnc = mmcMnc.second
                val packageInfo = getPackageInfo(context)
                // The adid and userAgent fields start at their defaults here and are filled in
                // afterwards, possibly from another thread, which is why they are @Volatile.
                data = Data(
                    appName = getAppName(context),
                    language = DeviceUtil.getLanguage(),
                    versionCode = getVersionCode(packageInfo),
                    versionName = getVersionName(packageInfo),
                    isWifiUsing = DeviceUtil.isWifiConnected(context),
                    packageName = context.packageName,
                    carrierName = context.getCarrierName(),
                    mmc = mmc,
                    mnc = mnc,
                    displayWidth = displayArea.width,
                    displayHeight = displayArea.height,
                    ppi = displayUtil.ppi.toInt(),
                    density = displayUtil.density,
                    supportActivityState = getSupportActivityState()
                )
                // This may return before the id is fetched when called on the UI thread; callers
                // should poll isAdidUpdated rather than assume the id is present.
                getAdvertisingID(context)
                // Must run after data is replaced, otherwise the user agent and device type would
                // be written into the Data instance about to be discarded.
                getUserAgent(context)
            }
        }
    }

    /**
     * Environmental data; only readable after [init] has been called.
     */
    private var dataValue: Data = Data()
    @JvmStatic
    var data: Data
        get() {
            if (!isLaunched) {
                // Every read of data goes through this check, so even the default Data() stays
                // unreachable until collect() has set isLaunched.
                throw UninitializedPropertyAccessException("Env.init() has not been called yet.")
            }
            return dataValue
        }
        private set(value) {
            dataValue = value
        }

    /**
     * These constants represents device types.
     */
    enum class DeviceType private constructor(val id: Int) {

        /** for phone */
        PHONE(4),

        /** for tablet */
        TABLET(5);

        /**
         * Returns the device type id.
         *
         * @return id of the device
         */
        fun getType(): Int {
            return id
        }

        companion object {
            /**
             * Returns an obtained constant of [DeviceType] corresponding to the requested id.
             *
             * @param id requested device type id
             * @return [DeviceType] corresponding to the requested id
             *  or [DeviceType.PHONE] if the id is an invalid one
             */
            fun findById(id: Int): DeviceType {
                // Unknown ids fall back to PHONE instead of failing; for example findById(7)
                // returns PHONE and findById(5) returns TABLET.
                return values().firstOrNull { it.getType() == id } ?: PHONE
            }
        }
    }

    /**
     * Determines the device type and sets it to [Data.deviceType].
     */
    private fun checkDeviceType() {
        // Reads userAgent, so it is only meaningful after the user agent has been set; an empty or
        // "UNKNOWN" agent is passed to isTablet as is.
        data.deviceType =
            if (DeviceUtil.isTablet(data.userAgent)) DeviceType.TABLET else DeviceType.PHONE
    }

    /**
     * Attempts to retrieve the Google Advertising ID and saves it into the environmental variable.
     * On the UI thread the lookup runs on a sub thread.
     */
    private fun getAdvertisingID(context: Context) {
        if (isUIThread()) {
            runOnSubThread {
                data.adid = AdvertisingIdClient().getAdId(context)
            }
        } else {
            data.adid = AdvertisingIdClient().getAdId(context)
        }
    }

    /**
     * Returns the application name of the package as a [String].
     *
     * @return the application displayed name of the package, or an empty string on failure
     */
    private fun getAppName(context: Context): String {
        return try {
            val appInfo = context.applicationInfo
            val stringId = appInfo.labelRes
            if (stringId == 0) {
                // A label of 0 means there is no string resource, so the non-localized label is
                // used instead; if that is null, toString() yields "null".
                appInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(stringId)
            }
        } catch (e: Exception) {
            Logger.e("Env.getAppName", e)
            ""
        }
    }

    data class SupportActivityState(
        val isAndroidX: Boolean,
        val isV4: Boolean,
        val isNormal: Boolean
    )

    /**
     * Checks which AndroidX and support library activity classes are available at runtime.
     */
    fun getSupportActivityState(): SupportActivityState {
        /**
         * Touching this member throws if the class is absent at runtime, so the result tells
         * whether the dependency is present.
         */
        val v7Dependency = try {
            AppCompatActivity::class.java
            true
        } catch (ignored: Throwable) {
            false
        }
        val fragmentDependency = try {
            Class.forName("android.support.v4.app.FragmentActivity")
            true
        } catch (ignored: Exception) {
            false
        }
        return SupportActivityState(
            isAndroidX = v7Dependency,
            isV4 = fragmentDependency,
            isNormal = true
        )
    }

    /**
     * Retrieves the package information that is tied to a [Context].
     *
     * @return package information
     */
    private fun getPackageInfo(context: Context): PackageInfo? {

        return try {
            context.packageManager?.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            Logger.e("getPackageInfo", e)
            return null
        }
    }

    /**
     * Attempts to retrieve the user agent and saves it into the environmental variable.
     * If the current thread is not the UI thread, the lookup is run on the UI thread.
     */
    private fun getUserAgent(context: Context) {
        if (isUIThread()) {
            data.userAgent = DeviceUtil.getUserAgent(context)
            checkDeviceType()
        } else {
            try {
                runOnUIThread {
                    data.userAgent = DeviceUtil.getUserAgent(context)
                    checkDeviceType()
                }
            } catch (e: Throwable) {
                // Falls back to a default value if the user agent cannot be obtained
                data.userAgent = "UNKNOWN"
            }
        }
    }

    /**
     * Returns the version code of the application.
     *
     * @return version code
     */
    private fun getVersionCode(packageInfo: PackageInfo?): Long {
        // Stays 0 when packageInfo is null or longVersionCode throws, so 0 means the version code
        // is unknown.
        var versionCode: Long = 0
        if (packageInfo != null) {
            try {
                versionCode = packageInfo.longVersionCode
            } catch (ignored: Exception) {
            }
        }
        return versionCode
    }

    /**
     * Returns the version name of the application.
     *
     * @return version name
     */
    private fun getVersionName(packageInfo: PackageInfo?): String {
        // An empty string stands for a missing package info or a null versionName.
        var versionName = ""
        if (packageInfo != null) {
            try {
                val nullableVersionName = packageInfo.versionName
                if (nullableVersionName != null) {
                    versionName = nullableVersionName
                }
            } catch (ignored: Exception) {
            }
        }
        return versionName
    }

    /**
     * Collects the environmental data and then calls the optional callback.
     *
     * @param context activity context
     * @param onCompleteInit nullable complete callback
     */
    @JvmStatic
    fun init(context: Context, onCompleteInit: ((Env) -> Unit)? = null) {
        // The callback runs as soon as collect() returns, which can be before the advertising id
        // and user agent are filled in.
        Data.collect(context)
        onCompleteInit?.invoke(this)
    }
}
