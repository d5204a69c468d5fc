/*
 * Resolves each host URL on every call, so a property set after start still applies to later
 * lookups.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * Where the hosts the code names (REST bases, SDK servers) are reached. Each caller asks with a key and
 * its own URL as the default; a system property `carlife.host.<key>` replaces that URL, which is how
 * runs and tests point every host at a replacement on this machine. The keys in use are listed in
 * the README.
 */
object HostSettings {
    @JvmStatic
    fun url(key: String, default: String): String = System.getProperty("carlife.host.$key") ?: default
}
