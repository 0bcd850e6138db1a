/*
 * Contract for anything that collects MdNodesSelector instances one at a time.
 */
package com.garnolor.one.client;

public interface MdNodesSelectors {
    void addSelector(MdNodesSelector selector);
}
