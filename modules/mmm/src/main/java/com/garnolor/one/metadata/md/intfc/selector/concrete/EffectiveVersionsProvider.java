/*
 * Supplies the EffectiveVersions for a type request within boxed since and until bounds, matching
 * a version range's two ends.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;

public interface EffectiveVersionsProvider {

    EffectiveVersions get(TypeRequest typeRequest, Long since, Long until);
}
