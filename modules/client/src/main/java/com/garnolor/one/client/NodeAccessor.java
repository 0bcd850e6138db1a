/*
 * Access to a single node value, with isNull for the empty case.
 */
package com.garnolor.one.client;

public interface NodeAccessor {
    MdNode get();

    boolean isNull();
}
