/*
 * Supplies placeholders for compare searches by adapting the base provider: a placeholder selector
 * is reduced to its type request before the select composer runs. Placeholders render through a
 * visitor that forwards the standard visits to the base visitor and adds the compare-select-source
 * case. The visitor is built in the constructor from the base class's createVisitor(), so it
 * exists before any render call.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;

public class MmdComparePlaceholderProvider extends AbstractMmdSelectPlaceholderProvider<SourceCompareSelectInput, MmdSelectPlaceholder.CompareSelectSourcePlaceholder> {

    private final MmdSelectPlaceholder.CompareVisitor visitor;

    public MmdComparePlaceholderProvider(
            Function<TypeRequest, SourceCompareSelectInput> selectComposer,
            Function<IMmdNode, SourceCompareSelectInput> ancestorLevelComposer,
            SourceToSQLRenderer sourceToSQLRenderer
    ) {
        // Only the selector's type request reaches selectComposer; its other data is dropped.
        super(placeholderSelector -> selectComposer.apply(placeholderSelector.getType()), ancestorLevelComposer, sourceToSQLRenderer);
        visitor = new VisitorImpl(createVisitor());
    }

    @AllArgsConstructor
    private class VisitorImpl implements MmdSelectPlaceholder.CompareVisitor {
        /**
         * Lombok generates forwarding methods for every Visitor method, so only the
         * compare-specific visit is written here.
         */
        @Delegate
        MmdSelectPlaceholder.Visitor delegate;

        @Override
        public MmdSelectPlaceholder.PlaceholderSerialized visitCompareSelectSource(MmdSelectPlaceholder.CompareSelectSourcePlaceholder placeholder) {
            // The source function ignores its argument and returns the select already held by the
            // placeholder; its SQL is then passed to s.
            return s(ensureSourceSelect(
                    placeholder.getSource(),
                    source -> placeholder.getSelect().getSelect()).toSql());
        }
    }

    @Override
    protected MmdSelectPlaceholder.PlaceholderSerialized render(MmdSelectPlaceholder placeholder) {
        // Double dispatch: the placeholder picks the matching visit method on the compare visitor.
        return placeholder.visitCompare(visitor);
    }

}
