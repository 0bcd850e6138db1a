/*
 * Sub-node compare selectors that reach their nodes through one property, returned by getProperty.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface CompareTraversingSelector<S extends CompareTraversingSelector<S>> extends CompareSubNodesSelector<S> {
    IMmdProperty getProperty();
}
