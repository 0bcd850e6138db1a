/*
 * Wraps a supplier so that its factory runs at most once per non-null result.
 */
package com.garnolor.one.metadata.utils;

import java.util.function.Supplier;

/**
 * A utility class.
 */
public class Utils {

    public static <T> Supplier<T> memoize(final Supplier<? extends T> factory) {
        return new Supplier<>() {
            T obj;
            @Override
            public T get() {
                // A null result is not stored, so the factory runs again on the next call.
                if(obj == null) {
                    obj = factory.get();
                }
                return obj;
            }
        };
    }
}
