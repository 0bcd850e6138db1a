/*
 * Namespaced operation name whose constructors are private, so instances come only from the two
 * static factories. These pass either a separate namespace and name, or one full name, to the
 * parent constructor.
 */
package com.garnolor.one.metadata.operations;

import com.garnolor.one.metadata.intfc.NSName;

/**
 * Operation name consisting of a namespace and a name.
 */
public class OperationName extends NSName {

    private OperationName(String namespace, String name) {
        super(namespace, name);
    }

    private OperationName(String fullName) {
        super(fullName);
    }

    public static OperationName of(String namespace, String name) {
        return new OperationName(namespace, name);
    }

    public static OperationName valueOf(String fullName) {
        return new OperationName(fullName);
    }
}
