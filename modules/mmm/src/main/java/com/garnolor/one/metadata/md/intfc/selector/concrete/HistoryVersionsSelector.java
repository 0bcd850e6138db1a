/*
 * Base for selectors over historical versions: each one exposes the EffectiveVersions it ranges
 * over and the TraversedParentLevelResult from the parent level it works beneath.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;

public interface HistoryVersionsSelector<S extends HistoryVersionsSelector<S>> extends MetadataSelector<S> {

    EffectiveVersions getEffectiveVersions();

    TraversedParentLevelResult getTraversedParentLevelResult();
}
