/*
 * Reflection checks for shape types: a shape is a non-generic interface, and a shape list is a
 * method whose single-parameter return type has a shape as its type argument.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ShapeHelper {


    public static boolean isShape(Class<?> type) {
        return type.isInterface() && type.getTypeParameters().length == 0;
    }

    public static boolean isShapeList(Method method) {
        if (method.getReturnType().getTypeParameters().length != 1) {
            return false;
        }
        return isShape(getParameterType(method));
    }

    public static Class<?> getParameterType(Method method) {
        // Assumes a parameterized return type with a concrete class argument; for example,
        // List<Foo> gives Foo.
        return (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
    }
}
