package com.valvilio.gap.ads.mission_core.helpers

/**
 * This Helper is to check if the current build meets some criteria.
 * The flavor and build type are fixed when the library is built.
 */
object BuildHelper {
    /**
     * @return true if the project is built using the prod flavor
     */
    fun isProdBuild(): Boolean = "prod" == "prod"

    /**
     * @return true if the project is built using the release build type
     */
    fun isReleaseBuild(): Boolean = "release" == "release"
}
