/*
 * Marker sub-node selector for list results, adding no members.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

public interface ListNodesSelector<S extends ListNodesSelector<S>> extends SubNodesSelector<S> {
}
