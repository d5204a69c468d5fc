/*
 * Helpers for building TypeInfo and converting or checking types through reflection.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * javaType is experimental in the standard library, so it needs this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
fun KType.toJavaType(): Type = javaType

fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

/**
 * The argument order differs from the constructor's, which takes kClass first.
 */
fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, type: KType?) =
  TypeInfo(kClass, reifiedType, type)
