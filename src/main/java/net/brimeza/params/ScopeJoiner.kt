package net.brimeza.params

public object ScopeJoiner {
    /**
     * Joins multiple scopes into a single space-separated string, removing duplicates
     */
    public fun joinScopes(scopes: Iterable<String>?): String? {
        // An empty scope throws IllegalArgumentException.
        scopes?.let { s ->
            s.forEach { require(it.isNotEmpty()) { "individual scopes cannot be null or empty" } }
        }
        // toSet keeps first-seen order, so ["a", "b", "a"] gives "a b".
        val scopeSet = scopes?.toSet()

        return if (!scopeSet.isNullOrEmpty()) {
            scopeSet.joinToString(" ")
        } else {
            null
        }
    }
}
