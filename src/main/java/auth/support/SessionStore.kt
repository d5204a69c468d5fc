/*
 * get is an operator, so store[key] reads a value, and null means nothing is stored under that
 * key.
 */
package auth.support

/** String storage of the sessions: encrypted preferences or memory. */
interface SessionStore {
    operator fun get(key: String): String?

    fun put(key: String, value: String)

    fun remove(key: String)

    fun keys(): Set<String>
}
