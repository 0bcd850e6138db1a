/*
 * Visitor over property type kinds where each callback returns null unless overridden, and the
 * specific reference and object callbacks fall through to broader ones, so overriding one general
 * method covers several kinds.
 */
package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.scalar.ScalarType;

public interface PropertyTypeVisitor<T> {

    default T simple(ScalarType<?> simple) {
        return null;
    }

    default T reference(IMmdNodeUsage reference) {
        return null;
    }

    /**
     * Single and array arbitrary references both delegate to arbitraryReference, so overriding
     * that one method handles both.
     */
    default T singleArbitraryReference(IMmdNodeUsage reference) {
        return arbitraryReference(reference);
    }

    default T arrayArbitraryReference(IMmdNodeUsage reference) {
        return arbitraryReference(reference);
    }

    default T arbitraryReference(IMmdNodeUsage reference) {
        return null;
    }

    default T arrayObject(IMmdNodeUsage object) {
        return embeddedObject(object);
    }

    default T singleObject(IMmdNodeUsage object) {
        return embeddedObject(object);
    }

    default T embeddedObject(IMmdNodeUsage object) {
        return null;
    }

    /**
     * Returns defaultValue() from every leaf callback, including the fall-through targets, so any
     * kind left unhandled yields that value instead of null.
     */
    interface WithDefault<T> extends PropertyTypeVisitor<T> {

        T defaultValue();

        @Override
        default T simple(ScalarType<?> simple) {
            return defaultValue();
        }

        @Override
        default T reference(IMmdNodeUsage reference) {
            return defaultValue();
        }

        @Override
        default T arbitraryReference(IMmdNodeUsage reference) {
            return defaultValue();
        }

        @Override
        default T embeddedObject(IMmdNodeUsage object) {
            return defaultValue();
        }
    }
}
