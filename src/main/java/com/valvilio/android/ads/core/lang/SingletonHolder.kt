/*
 * Lazily creates one T on the first instance() call with double-checked locking, then releases the
 * creator lambda.
 */
package com.valvilio.android.ads.core.lang

open class SingletonHolder<out T>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun instance(): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!().also {
                instance = it
                // Runs only after instance is set, so creator!! is never reached once it is null.
                creator = null
            }
        }
    }
}
