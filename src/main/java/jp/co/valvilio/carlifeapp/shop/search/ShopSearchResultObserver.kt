package jp.co.valvilio.carlifeapp.shop.search

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

// Observer backed by a function; two wrappers are equal when they wrap the same function.
internal class ShopSearchResultObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality goes by the wrapped function, so removing an observer with a fresh wrapper of the
     * same function still matches.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
