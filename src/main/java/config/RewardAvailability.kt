/*
 * Properties are reread on every call. Only "true", in any letter case, counts as true; any other
 * value turns the feature off. isAllowed simply returns isEnabled.
 */
package config

/**
 * What this build allows: whether the reward SDK may start, and whether this is a release build
 * (release builds log no HTTP bodies). Read from system properties `carlife.reward` and
 * `carlife.release`; by default the reward SDK is on and the build is not a release build.
 */
object RewardAvailability {
    @JvmStatic
    fun isEnabled(): Boolean = System.getProperty("carlife.reward", "true").toBoolean()

    @JvmStatic
    fun isAllowed(): Boolean = isEnabled()

    @JvmStatic
    fun isRelease(): Boolean = System.getProperty("carlife.release", "false").toBoolean()
}
