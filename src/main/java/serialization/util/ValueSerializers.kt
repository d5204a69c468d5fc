package serialization.util

import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Tries to infer the serializer of the object passed as [value].
 * An array uses the serializer of its first element; `null` and empty arrays fall back to [String] serializers.
 */
@Suppress("UNCHECKED_CAST")
fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> = when {
    // A null value carries no type, so it is encoded as a nullable string.
    value == null -> String.serializer().nullable as KSerializer<Any>
    value is List<*> -> ListSerializer(serializerForCollection(value, module)) as KSerializer<Any>
    // An array takes the serializer of its first element, not a list serializer; a null or missing
    // first element falls back to a list of strings.
    value is Array<*> -> value.firstOrNull()?.let { serializerForValue(it, module) } ?: ListSerializer(String.serializer()) as KSerializer<Any>
    value is Set<*> -> SetSerializer(serializerForCollection(value, module)) as KSerializer<Any>
    // Keys and values are inferred separately, so a map with mixed key types fails the
    // single-serializer check.
    value is Map<*, *> -> MapSerializer(serializerForCollection(value.keys, module), serializerForCollection(value.values, module)) as KSerializer<Any>
    else -> (module.getContextual(value::class) ?: value::class.serializer()) as KSerializer<Any>
}

/**
 * Tries to infer the serializer of the objects in [collection].
 * The resulting serializer will be marked nullable, if the [collection] contains at least one null item.
 * An empty collection falls back to the [String] serializer.
 */
@Suppress("UNCHECKED_CAST")
private fun serializerForCollection(collection: Collection<*>, module: SerializersModule): KSerializer<Any> {
    // Find the different serializers for each item of the collection
    val allSerializers = collection.filterNotNull()
        .map { serializerForValue(it, module) }
        .distinctBy { it.descriptor.serialName }

    // Only a single element serializer is supported
    val chosenSerializer = check(allSerializers.size <= 1) {
        "Serializing collections of different element types is not yet supported. " +
                "Selected serializers: ${allSerializers.map { it.descriptor.serialName }}"
    }.let { allSerializers.singleOrNull() ?: String.serializer() as KSerializer<Any> }

    // Wrapping an already nullable serializer again is skipped; a nullable wrapper is added only
    // when at least one item is null.
    return if (chosenSerializer.descriptor.isNullable ||
            collection.none { it == null }
    ) {
        chosenSerializer
    } else {
        // Example: listOf(1, null) yields a nullable Int element serializer, while listOf(1, 2)
        // keeps the plain one.
        chosenSerializer.nullable as KSerializer<Any>
    }
}

/**
 * Tries to construct the serializer for the [typeInfo],
 * using the known types in the [SerializersModule].
 * Unless it comes from the type arguments, the resulting serializer will be marked nullable,
 * if the type of the [typeInfo] is nullable.
 */
@Suppress("UNCHECKED_CAST")
fun SerializersModule.serializerForType(typeInfo: TypeInfo): KSerializer<Any> =
    typeInfo.a()
        ?.let { type -> if (type.arguments.isEmpty()) null else gc.k_2.f(this, type) as KSerializer<Any>? }
        ?: (getContextual(typeInfo.b()) as KSerializer<Any>?)?.markNullableIf(typeInfo)
        ?: (typeInfo.b().serializer() as KSerializer<Any>).markNullableIf(typeInfo)

/**
 * Wraps in a nullable serializer only when the declared type is marked nullable; a missing type
 * keeps the serializer as is.
 */
@Suppress("UNCHECKED_CAST")
private fun KSerializer<Any>.markNullableIf(typeInfo: TypeInfo): KSerializer<Any> =
    if (typeInfo.a()?.isMarkedNullable == true) {
        nullable as KSerializer<Any>
    } else {
        this
    }
