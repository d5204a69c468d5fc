package support2

import android.content.Context

/** Provides information about the app running this process. */
internal abstract class DeviceIdProvider {

  /** Returns the version of the app or framework executing this process. */
  internal abstract val version: String?

  companion object {

    private lateinit var instance: DeviceIdProvider

    // Throws UninitializedPropertyAccessException until init or setInstance has run.
    internal fun getInstance(): DeviceIdProvider = instance

    internal fun init(context: Context) {
      setInstance(RealAppInfo(context))
    }

    // Replaces any earlier instance, including the one init created.
    internal fun setInstance(instance: DeviceIdProvider) {
      DeviceIdProvider.instance = instance
    }
  }
}
