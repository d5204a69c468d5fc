package com.valvilio.android.ads.core.lang

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Return types for this Class
 * @return Array<Type>
 */
fun Class<*>.getTypes(): Array<Type> {
    // Only the direct superclass is read; for a class extending Base<String, Int> this yields
    // [String, Int], for a non-generic superclass it yields that class alone.
    val superType = genericSuperclass
    var types = arrayOf<Type>()

    if (superType != null) {
        types = if (superType is ParameterizedType) {
            superType.actualTypeArguments
        } else if (superType is Class<*>) {
            arrayOf(superType)
        } else {
            // A generic superclass that is neither parameterized nor a plain class gives an empty
            // array, as does a class with no superclass such as an interface or Object.
            emptyArray()
        }
    }

    return types
}


/**
 * Return whether the Class is equal to klass or not
 *
 * @param klass the Class parameter
 * @return Returns the result
 */
fun Class<*>.isEqualType(klass: Class<*>): Boolean {
    // True when this class accepts klass by assignment, or when one side is a primitive whose
    // boxed name matches the other's name.
    return isAssignableFrom(klass) || isSameTypeName(klass)
}


/**
 * Return whether the Class has same class name as klass or not
 *
 * @param klass the Class parameter
 * @return Returns the result
 */
fun Class<*>.isSameTypeName(klass: Class<*>): Boolean {
    var thisClass: String? = ""
    var thatClass: String? = ""

    // Two reference types never match here; that case is left to isAssignableFrom in isEqualType.
    if (isPrimitive && klass.isPrimitive) {
        thisClass = toReferenceTypeName()
        thatClass = klass.toReferenceTypeName()

    } else if (isPrimitive) {
        thisClass = toReferenceTypeName()
        thatClass = klass.name

    } else if (klass.isPrimitive) {
        thisClass = name
        thatClass = klass.toReferenceTypeName()
    } else {
        return false
    }

    // For example, int against java.lang.Integer compares "java.lang.Integer" with
    // "java.lang.Integer" and returns true.
    return thisClass == thatClass
}


/**
 * Invokes the block with this string if it is neither null nor blank.
 *
 * @param block the block to run with the non-blank string
 */
fun String?.notBlank(block: (nonBlankString: String) -> Unit) {
    if (!isNullOrBlank()) block(this)
}

/**
 * toReferenceTypeName
 *
 * @return Return the current reference type name in a String.
 */
fun Class<*>.toReferenceTypeName(): String {

    var refTypeName = ""

    if (isPrimitive) {
        val primitiveName = name

        // The void primitive falls to the else branch and maps to an empty string.
        refTypeName = when (primitiveName) {
            "int" -> "java.lang.Integer"

            "long" -> "java.lang.Long"

            "short" -> "java.lang.Short"

            "double" -> "java.lang.Double"

            "float" -> "java.lang.Float"

            "boolean" -> "java.lang.Boolean"

            "char" -> "java.lang.Character"

            "byte" -> "java.lang.Byte"

            else -> ""
        }
    }

    // Non-primitive classes always return an empty string, not their own name.
    return refTypeName
}
