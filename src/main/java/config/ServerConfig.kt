/*
 * Reread on every access. Only the value "true", ignoring case, makes this a development build.
 */
package config

/**
 * Which servers this build talks to: a development build (system property `carlife.development`)
 * sends the member's token itself on the my-data calls; by default the build is not a development
 * build.
 */
object ServerConfig {
    @JvmStatic
    val isDevelopment: Boolean
        get() = System.getProperty("carlife.development", "false").toBoolean()
}
