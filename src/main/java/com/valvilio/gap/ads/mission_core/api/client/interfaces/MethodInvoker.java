/*
 * Invokes a method named by a string, given two Kotlin function values, and declares the
 * reflection exceptions a call may throw so callers must handle them.
 */
package com.valvilio.gap.ads.mission_core.api.client.interfaces;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface MethodInvoker {
    public void invokeMethod (String methodName, Function0 ob, Function1 fc) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
