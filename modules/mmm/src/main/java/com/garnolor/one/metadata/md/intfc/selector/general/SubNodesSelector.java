/*
 * Marker layer under NodesSelector that the list, single and traversing selectors extend.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

public interface SubNodesSelector <S extends SubNodesSelector<S>> extends NodesSelector<S>{

}
