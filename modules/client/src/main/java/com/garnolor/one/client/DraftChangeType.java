/*
 * Kinds of draft change an MdNode can report: CHANGE, NEW, DELETE or VIRTUAL.
 */
package com.garnolor.one.client;

public enum DraftChangeType {
    CHANGE, NEW, DELETE, VIRTUAL
}
