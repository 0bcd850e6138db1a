package com.garnolor.one.metadata.md.intfc.compare.selector;

/**
 * Visitor over all the possible compare selector types.
 *
 */
public interface CompareMetadataSelectorVisitor<R, A> {
    /**
     * One overload per concrete compare selector kind; adding a kind means adding an overload
     * here.
     */
    R visit(CompareNodesByTypeSelector<?> selector, A data);

    R visit(CompareSingleNodesByParentAndPropertySelector<?> selector, A data);

    R visit(CompareListNodesByParentAndPropertySelector<?> selector, A data);
}
