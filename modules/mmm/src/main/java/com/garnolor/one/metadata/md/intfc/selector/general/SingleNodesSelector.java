/*
 * Marker sub-node selector for single-node results, adding no members.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

public interface SingleNodesSelector<S extends SingleNodesSelector<S>> extends SubNodesSelector<S> {
}
