// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not served): a key/value
// store. fetchAndActivate() activates the values fetched from a JSON object file (system property
// carlife.remoteconfig.data, else stubs/remote-config.json) over the defaults; values set with
// setDefaultsAsync or setFetchedValues are kept for read-back. A value may name a host as
// {{host:KEY|DEFAULT}}: it reads as HostSettings.url(KEY, DEFAULT), as the code's own hosts do.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import jp.co.valvilio.carlifeapp.common.HostSettings
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private val defaults = LinkedHashMap<String, String>()
    private val fetched = LinkedHashMap<String, String>()
    private val active = LinkedHashMap<String, String>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void?> {
        synchronized(this) { defaults.forEach { (k, v) -> this.defaults[k] = v?.toString() ?: "" } }
        return Tasks.forResult(null)
    }

    /** What the next fetch returns (replacing the file's values). */
    fun setFetchedValues(values: Map<String, String>) {
        synchronized(this) { fetched.clear(); fetched.putAll(values) }
    }

    /**
     * Every call reads and activates, whatever minimumFetchIntervalInSeconds is set, while Remote
     * Config throttles fetches to that interval.
     */
    fun fetchAndActivate(): Task<Boolean> {
        synchronized(this) {
            if (fetched.isEmpty()) fetched.putAll(readFile())
            val changed = active != fetched
            active.clear()
            active.putAll(fetched)
            return Tasks.forResult(changed)
        }
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }
        .replace(HOST) { HostSettings.url(it.groupValues[1], it.groupValues[2]) }

    /**
     * Only "true", in any letter case, reads as true, while Remote Config also takes values such
     * as "1", "yes" and "on".
     */
    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getAll(): Map<String, String> = synchronized(this) { (defaults + active).keys.associateWith { getString(it) } }

    private fun readFile(): Map<String, String> {
        val file = File(System.getProperty(PROPERTY) ?: "stubs/remote-config.json")
        if (!file.isFile) return emptyMap()
        val json = JSONObject(file.readText())
        return json.keys().asSequence().associateWith { key ->
            when (val v = json.get(key)) {
                is String -> v
                else -> v.toString()
            }
        }
    }

    companion object {
        const val PROPERTY = "carlife.remoteconfig.data"
        private val HOST = Regex("""\{\{host:([^|}]+)\|([^}]*)}}""")
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        private var minimumFetchInterval = 12 * 60 * 60L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}
