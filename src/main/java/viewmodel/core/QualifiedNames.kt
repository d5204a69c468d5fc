package viewmodel.core

import kotlin.reflect.KClass

/**
 * Returns the fully qualified name of this class,
 * or `null` if the class does not have a fully qualified name
 * (such as a local or anonymous class).
 *
 * @see KClass.qualifiedName
 */
internal fun KClass<*>.getClassName(): String? {
     return qualifiedName
}
