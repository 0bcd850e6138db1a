/*
 * Filterable source that reads from a compare select rather than from a metadata type. Its node is
 * the select's result type, and its placeholder wraps the whole select. It has no parent and no id
 * renderers, so those three calls throw UnsupportedOperationException instead of returning null.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;

import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@RequiredArgsConstructor
public class CompareSelectSourceSource extends FilterableSource {
    /**
     * Shown in toString, unlike the parent links that other sources exclude.
     */
    private final CompareSelectSource select;

    @Override
    public Source getParentSource() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IMmdNode getNode() {
        return select.getTypeOfSelect();
    }

    @Override
    public MmdSelectPlaceholder createPlaceholder() {
        return new MmdSelectPlaceholder.CompareSelectSourcePlaceholder(select, this);
    }

    @Override
    public IdFieldRenderer getChildIdRenderer(final String alias) {
        throw new UnsupportedOperationException();
    }

    @Override
    public IdFieldRenderer getParentIdRenderer(final String alias, final Source parentSource) {
        throw new UnsupportedOperationException();
    }
}
