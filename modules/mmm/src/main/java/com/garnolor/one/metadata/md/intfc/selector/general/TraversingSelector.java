/*
 * Sub-node selector that reaches its nodes through a property, exposing that property together
 * with the effective versions and parent-level traversal result it works with.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface TraversingSelector<S extends TraversingSelector<S>> extends SubNodesSelector<S> {

    IMmdProperty getProperty();

    EffectiveVersions getEffectiveVersions();

    TraversedParentLevelResult getTraversedParentLevelResult();
}
