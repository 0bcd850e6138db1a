/*
 * Defines compare selectors that know which side of a comparison they select from. S is the
 * concrete selector type, so fluent setters in subtypes return that type. accept hands the
 * selector to the matching overload of CompareMetadataSelectorVisitor. The to… methods derive
 * sub-selectors for a property or an equivalent-node lookup, and getSessionInfo ties the selector
 * to one compare session.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareReferencePropertyNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

/**
 * Metadata Selector with knowledge about compare-side selection.
 *
 */
public interface CompareMetadataSelector<S extends CompareMetadataSelector<S>> extends Selector<S> {
    <R, A> R accept(CompareMetadataSelectorVisitor<R, A> visitor, A arg);

    CompareSingleNodesByParentAndPropertySelector<?> toSingleNodesSubSelector(IMmdProperty property);

    CompareListNodesByParentAndPropertySelector<?> toListNodesSubSelector(IMmdProperty property);

    /**
     * Overloaded by property: without one it gives a CompareNodeEquivalentSelector, with one the
     * reference-property variant, both for the requested side.
     */
    CompareNodeEquivalentSelector<?> toReferencePropertyCompareNodeEquivalentSelector(CompareSide compareSideToGetEquivalent);

    CompareReferencePropertyNodeEquivalentSelector<?> toReferencePropertyCompareNodeEquivalentSelector(CompareSide compareSideToGetEquivalent, IMmdProperty property);

    /**
     * Returns information about current compare operation
     *
     * @return information about current compare operation
     */
    CompareSessionInfo getSessionInfo();

    /**
     * Implementations only supply getSessionInfo, and the session id is read from it.
     */
    default CompareSessionInfo.CompareSessionId getSessionId() {
        return getSessionInfo().getSessionId();
    }

}
