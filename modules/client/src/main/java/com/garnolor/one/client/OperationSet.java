/*
 * Identifies an operation set by an id together with a node string.
 */
package com.garnolor.one.client;

public interface OperationSet {
    String getId();

    String getNode();
}
