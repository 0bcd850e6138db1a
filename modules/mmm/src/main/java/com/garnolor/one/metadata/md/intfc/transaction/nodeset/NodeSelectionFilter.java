package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;

import lombok.Value;

/**
 * Represents a filter for selecting nodes into a node set.
 */
@Value
public class NodeSelectionFilter {
    /**
     * Master node coordinate to be included in a node set.
     */
    MdNodeCoordinate nodeCoordinate;
    /**
     * If it is set to {@code true}, the children of {@link #nodeCoordinate} are included in a node set as well.
     */
    boolean includeChildren;
}
