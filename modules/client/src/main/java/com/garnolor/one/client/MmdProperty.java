/*
 * Describes one property of an MmdNode: its owner, name, scalar or object type, array and
 * reference flags, constraints, plugins and persistence. accept takes a PropertyTypeVisitor whose
 * methods correspond to the kinds of property.
 */
package com.garnolor.one.client;

public interface MmdProperty {
    MmdNode owner();

    String getName();

    ScalarType scalarType();

    MmdNode objectType();

    boolean array();

    boolean reference();

    boolean arbitraryReference();

    PropertyConstraints constraints();

    PluginsContainer plugins();

    MmdPropertyPersistence getPersistence();

    <T> T accept(PropertyTypeVisitor<T> visitor);

    /**
     * Each visit method defaults to returning null, so a visitor overrides only the kinds it
     * handles and gets null for the rest.
     */
    interface PropertyTypeVisitor<T> {
        default T simple(ScalarType type) {
            return null;
        }

        default T reference(MmdNode target) {
            return null;
        }

        default T singleArbitraryReference() {
            return null;
        }

        default T arrayArbitraryReference() {
            return null;
        }

        default T arrayObject(MmdNode nested) {
            return null;
        }

        default T singleObject(MmdNode nested) {
            return null;
        }
    }

    /**
     * Persistence detail holding only a read-only flag.
     */
    interface MmdPropertyPersistence {
        boolean isReadOnly();
    }
}
