/*
 * Distinguishes scalar from node-usage property types through the single isSimple flag, and builds
 * checked casts, branching helpers and a visitor entry point on top of it.
 */
package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Type of a property in the meta model: either a simple (scalar) type or an object (node usage) type.
 */
public interface PropertyType {

    boolean isSimple();

    /**
     * Throws IllegalStateException before any cast is tried, so the error names the offending type
     * instead of surfacing as a ClassCastException.
     */
    default void checkSimple() {
        if (!isSimple()) {
            throw new IllegalStateException("Not a simple type: " + this);
        }
    }

    /**
     * Only isSimple is checked, so the cast succeeds only when the implementing object really is a
     * ScalarType.
     */
    default ScalarType<?> asSimple() {
        checkSimple();
        return (ScalarType<?>) this;
    }

    default boolean isObject() {
        return !isSimple();
    }

    default void checkObject() {
        if (isSimple()) {
            throw new IllegalStateException("Not an object type: " + this);
        }
    }

    default IMmdNodeUsage asObject() {
        checkObject();
        return (IMmdNodeUsage) this;
    }

    @Deprecated
    default void ifSimpleElse(Consumer<? super ScalarType<?>> ifSimple, Consumer<? super IMmdNodeUsage> ifObject) {
        if (isSimple()) {
            ifSimple.accept((ScalarType<?>) this);
        } else {
            ifObject.accept((IMmdNodeUsage) this);
        }
    }

    @Deprecated
    default <T> T mapSimpleElse(Function<? super ScalarType<?>, T> mapSimple, Function<? super IMmdNodeUsage, T> mapObject) {
        if (isSimple()) {
            return mapSimple.apply((ScalarType<?>) this);
        } else {
            return mapObject.apply((IMmdNodeUsage) this);
        }
    }

    /**
     * Plain alias for accept.
     */
    default <T> T map(PropertyTypeVisitor<T> visitor) {
        return accept(visitor);
    }

    /**
     * Implementations must override this for visitor dispatch; the default throws
     * UnsupportedOperationException for every type.
     */
    default <T> T accept(PropertyTypeVisitor<T> visitor) {
        throw new UnsupportedOperationException("Accept visitor is not supported for " + this);
    }
}
