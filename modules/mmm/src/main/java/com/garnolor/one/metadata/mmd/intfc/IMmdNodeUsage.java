package com.garnolor.one.metadata.mmd.intfc;

/**
 * Node reference type.
 */
public interface IMmdNodeUsage extends PropertyType {
    /**
     * @return MMD node this property type represents
     */
    IMmdNode getNode();

    /**
     * @return whether this object is reference/pseudo-embedded object or not
     */
    boolean isReference();

    /**
     * @return whether this object is array/collection of objects or not
     */
    boolean isArray();

    /**
     * Whether object is recursive or not.
     *
     * @return whether object is recursive
     */
    boolean isRecursive();

    /**
     * @return whether this object is an arbitrary reference (points to a random reference from pool)
     */
    default boolean isArbitraryReference() {
        // Off by default; only implementations that override it report arbitrary references.
        return false;
    }

    /**
     * Node is definitely not a simple type.
     *
     * @return always false
     */
    @Override
    default boolean isSimple() {
        // A node usage is always an object type, never a simple one.
        return false;
    }

    /**
     * The check methods throw IllegalStateException when the flag differs from the expected value
     * and do nothing otherwise.
     */
    default void checkArray() {
        if (!isArray()) {
            throw new IllegalStateException("Array object expected but non-array object found: " + this);
        }
    }

    default void checkNotArray() {
        if (isArray()) {
            throw new IllegalStateException("Non-array object expected but array object found: " + this);
        }
    }

    default void checkReference() {
        if (!isReference()) {
            throw new IllegalStateException("Reference object expected but non-reference object found: " + this);
        }
    }

    default void checkArbitraryReference() {
        if (!isArbitraryReference()) {
            throw new IllegalStateException("Arbitrary reference object expected but found: " + this);
        }
    }

    default void checkNotReference() {
        if (isReference()) {
            throw new IllegalStateException("Non-reference object expected but reference object found: " + this);
        }
    }

    /**
     * Requires an arbitrary reference first and then a non-array, so a plain reference fails on
     * the first check.
     */
    default void checkSingleArbitraryReference() {
        checkArbitraryReference();
        checkNotArray();
    }

    /**
     * The arbitrary reference check runs before the array check, so a non-arbitrary array fails
     * with the reference message.
     */
    default void checkArrayArbitraryReference() {
        checkArbitraryReference();
        checkArray();
    }

    /**
     * Checks the persistence of the node this usage points to.
     */
    default void checkStandaloneListable() {
        getNode().checkStandaloneListable();
    }

}
