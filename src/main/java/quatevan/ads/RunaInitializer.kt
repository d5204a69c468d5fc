/*
 * Resolves once, on first use, which ad environment to target and the ad server and web view base
 * URLs for it. The environment name is read by reflection from a class and public field named in a
 * decrypted lookup. Any failure yields an empty string, which selects production. Each URL is
 * requested from HostSettings under its key, passing a default built from the environment's host
 * prefix.
 */
package quatevan.ads

import com.valvilio.android.ads.core.logging.Logger
import jp.co.valvilio.carlifeapp.common.HostSettings
import java.util.Locale

internal object RunaInitializer {

    /**
     * Declared before the vals and the init block, so it is already initialised when init reads
     * it.
     */
    private val configLookup = ConfigLookup()

    val environment: Environment
    val adServerUrl: String
    val webViewBaseUrl: String

    class ConfigLookup {
        private val spec: String = CryptoUtil.decrypt(encodedLookup)

        fun hasSpec(): Boolean {
            return spec.isNotBlank()
        }

        fun getPart(index: Int): String {
            return if (spec.isNotBlank()) {
                // The index must exist among the parts: a spec with too few "#" separators throws,
                // and readRemoteValue catches that.
                Regex("#").split(spec, 0)[index]
            } else {
                ""
            }
        }

        companion object {

            private val encodedLookup = "e1d3b0ca5eba1f5c165811ef60db52c7d783e9c4b5bfa61de469073325a1e91f3daa7c28231dc9e4c26b2acf61cc70eb9b2a15b792e7ee61c4f84959783c06a0"

        }
    }

    enum class Environment(val code: Int, val prefix: String) {
        DEV(1, "dev-"),
        STG(2, "stg-"),
        PRD(3, "");

        companion object {
            /**
             * Matching ignores case. "sandbox" maps to STG, and blank or unknown names fall to
             * PRD, whose empty prefix leaves the bare host. For example, "Stg" gives the prefix
             * "stg-".
             */
            fun parse(value: String): Environment {
                return if (value.isNotBlank()) {
                    when (value.lowercase(Locale.getDefault())) {
                        "dev" -> DEV
                        "stg", "sandbox" -> STG
                        else -> PRD
                    }
                } else {
                    PRD
                }
            }
        }
    }

    init {
        environment = Environment.parse(readRemoteValue())
        adServerUrl = HostSettings.url("runa.ad", "https://${environment.prefix}s-ad.rmp.valvilio.co.jp")
        webViewBaseUrl = HostSettings.url("runa.dlv", "https://${environment.prefix}s-dlv.rmp.valvilio.co.jp")

        Logger.d("AD_SERVER_URL : $adServerUrl")
        Logger.d("WEBVIEW_BASE_URL : $webViewBaseUrl")

    }

    // The decoded lookup holds a class name and a field name separated by "#".
    private fun readRemoteValue(): String {
        return if (configLookup.hasSpec()) {
            try {
                val clazz = Class.forName(configLookup.getPart(0))
                // newInstance needs a public no-argument constructor, and the field must hold a
                // String. Otherwise the cast or the reflection throws, and "" is returned.
                clazz.getField(configLookup.getPart(1)).get(clazz.newInstance()) as String
            } catch (ignored: Exception) {
                ""
            }
        } else {
            ""
        }
    }

}
