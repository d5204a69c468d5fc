package com.valvilio.android.ads.core.lang

open class SingletonHolder1<out T, in A>(creator: (arg: A?) -> T) {

    /**
     * The creator is cleared after first use, so it runs at most once.
     */
    private var creator: ((arg: A?) -> T)? = creator

    @Volatile
    private var instance: T? = null

    /**
     * instance
     *
     * @param arg the arg parameter
     * @return Returns the instance
     */
    fun instance(arg: A? = null): T {
        return instance ?: synchronized(this) {
            // Only the argument of the first call is used; later arguments are ignored once the
            // instance exists.
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
