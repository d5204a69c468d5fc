/*
 * Holds any value in a Serializable wrapper that can only be created and opened through the
 * companion's wrap and unwrap.
 */
package quatevan.ads

import java.io.Serializable

class ValueWrapper<T> private constructor(private val value: T) : Serializable {
    companion object ValueWrapperFactory {
        fun <T> wrap(value: T): ValueWrapper<T> {
            return ValueWrapper(value)
        }

        fun <T> unwrap(wrapper: ValueWrapper<T>): T {
            return wrapper.value
        }
    }
}
