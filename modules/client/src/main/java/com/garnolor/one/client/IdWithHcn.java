package com.garnolor.one.client;

/**
 * Identifies a node together with the change number that selects its version.
 */
public interface IdWithHcn {
    String getId();

    // if null -> Published
    Long getHcn();
}
