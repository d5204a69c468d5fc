/*
 * Callback that creates an object for a Kotlin class from a list of values.
 */
package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;

public interface SerializerFactory {
    Object instantiate(KClass kClass, List list);
}
