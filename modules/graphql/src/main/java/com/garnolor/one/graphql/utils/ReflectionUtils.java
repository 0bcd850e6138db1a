package com.garnolor.one.graphql.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Makes the method callable on the target when it is not (e.g. a public method of a non-public class).
     *
     * @throws IllegalArgumentException when the target is not an instance of the method's class
     */
    public static void makeAccessible(Method method, Object target) {
        // canAccess requires null for static methods and an instance of the declaring class
        // otherwise. It throws IllegalArgumentException on a mismatch.
        if (!method.canAccess(Modifier.isStatic(method.getModifiers()) ? null : target)) {
            method.setAccessible(true);
        }
    }
}
