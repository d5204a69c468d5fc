package quatevan.ads

import java.lang.reflect.Method

internal class ReflectionHelper {
    companion object ReflectionInvoker {
        /**
         * @param obj this instance when invoke method is not static method
         */
        fun invoke(obj: Any, method: Method, vararg args: Any?): Any? {
            return try {
                // Makes non-public methods callable too.
                method.isAccessible = true
                // Any failure, including one thrown by the method itself, gives null, so null
                // cannot tell an error apart from a null result.
                method.invoke(obj, *args)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Create Pair<Class<*>,Method> for the named class and public method, or null if not found
         */
        fun findMethod(
            className: String,
            methodName: String,
            vararg args: Class<*>?
        ): Pair<Class<*>, Method>? {
            return try {
                val target = Class.forName(className)
                // getMethod finds only public methods, including inherited ones.
                Pair(target, target.getMethod(methodName, *args))
            } catch (e: Exception) {
                null
            }
        }
    }
}
