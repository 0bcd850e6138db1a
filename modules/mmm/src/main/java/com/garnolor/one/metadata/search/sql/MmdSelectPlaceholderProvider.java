/*
 * Builds the SQL text for select placeholders of a metadata search, on top of the shared
 * placeholder provider. render passes each placeholder to a visitor that handles select sources
 * here and forwards every other placeholder kind to the visitor from createVisitor.
 * createJoinCondition reads the selects already stored in generatedSelects for a source and its
 * parent. It picks which id columns to equate according to the kind of source, qualifies them with
 * the join aliases and hands the condition to the shared renderer for its SQL string.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.db.impl.select.JoinFields;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.JoinConditionPlaceholder;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.PlaceholderSelector;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.PlaceholderSerialized;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.SelectSourcePlaceholder;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.SelectVisitor;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.Visitor;
import com.garnolor.one.metadata.search.sql.aq2sql.source.AncestorSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.BackReferenceSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ParentNodeSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.PropertySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;

import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;

import org.jooq.Condition;
import org.jooq.Field;

public class MmdSelectPlaceholderProvider extends AbstractMmdSelectPlaceholderProvider<SourceNodesSelectInput, SelectSourcePlaceholder> {

    /**
     * Created once per provider, when the instance is built, so every render call reuses the same
     * visitor around the same common visitor.
     */
    private final SelectVisitor visitor = new SelectVisitorImpl(createVisitor());

    public MmdSelectPlaceholderProvider(Function<PlaceholderSelector, SourceNodesSelectInput> selectComposer,
                                        Function<IMmdNode, SourceNodesSelectInput> ancestorLevelComposer,
                                        SourceToSQLRenderer sourceToSQLRenderer) {
        super(selectComposer, ancestorLevelComposer, sourceToSQLRenderer);
    }

    @Override
    protected PlaceholderSerialized render(MmdSelectPlaceholder p) {
        // visitSelect dispatches to the visitor method that matches the placeholder's kind.
        return p.visitSelect(this.visitor);
    }

    // Renders select sources itself and hands every other placeholder to the common visitor.
    @AllArgsConstructor
    private class SelectVisitorImpl implements SelectVisitor {
        /**
         * Lombok generates forwarding methods for every Visitor method, so only visitSelectSource
         * has to be written here.
         */
        @Delegate
        Visitor delegate;

        @Override
        public PlaceholderSerialized visitSelectSource(SelectSourcePlaceholder c) {
            // The lambda ignores its argument and returns the select already carried by the
            // placeholder, so that query is what ensureSourceSelect is given for this source; its
            // SQL text is then passed to s.
            return s(ensureSourceSelect(c.getSource(), ignored -> c.getSelect().getSelect()).toSql());
        }
    }

    @Override
    protected String createJoinCondition(Source source, Source parentSource, JoinConditionPlaceholder joinPlaceholder) {
        // Both entries come from the selects generated earlier for these two sources; the join
        // needs the field definitions of each side.
        SourceNodesSelectInput sourceSelect = generatedSelects.get(source);
        SourceNodesSelectInput parentSourceSelect = generatedSelects.get(parentSource);

        // These are the aliases under which the parent and child selects appear in the outer
        // query; every compared field is requalified with one of them.
        String parentAlias = joinPlaceholder.getParentAlias();
        String alias = joinPlaceholder.getAlias();

        Condition additionalCondition = null;

        Field<Id> parentId;
        Field<Id> childId;
        // Each branch chooses which parent column and which child column hold the same id; for
        // example a ParentNodeSource joins where the child's id equals the parent's parent id.
        if (source instanceof PropertySource) {
            IMmdProperty property = ((PropertySource) source).getProperty();
            Field<Long> refPropertyHcn;
            // For a reference property the parent row holds the referenced id and its hcn field,
            // and that id must match the child's own id; otherwise the child's parent id must
            // match the parent's id.
            if (property.getType().asObject().isReference()) {
                ReferenceDbFields rf = parentSourceSelect.getReferenceId().apply(property);
                parentId = rf.getIdField();
                refPropertyHcn = rf.getHcnField();
                childId = sourceSelect.getId();
            } else {
                parentId = parentSourceSelect.getId();
                childId = sourceSelect.getParentId();
                refPropertyHcn = null;
            }

            // Only sources that require stored versions get the extra condition, built from the
            // parent's stored interpretation, the hcn fields and the child's current-version flag
            // and from/to range.
            if (sourceSelect.getVersionRequirement().equals(VersionType.STORED)) {
                Field<Long> parentRefHcn = rf(parentAlias, parentSourceSelect.getSourceRefHcn());
                Field<Boolean> currentVersion = rf(alias, sourceSelect.getCurrentVersion());
                Field<Long> from = rf(alias, sourceSelect.getFrom());
                Field<Long> to = rf(alias, sourceSelect.getTo());

                additionalCondition = JoinFields.joinParentWithStored(
                        parentSourceSelect.getStoredInterpretation(),
                        rf(parentAlias, parentRefHcn),
                        rf(parentAlias, refPropertyHcn),
                        currentVersion,
                        from,
                        to
                );
            }
        } else if (source instanceof BackReferenceSource) {
            // For a back reference the child row holds the reference, so the child's reference id
            // for that property must equal the parent's id.
            parentId = parentSourceSelect.getId();
            childId = sourceSelect.getReferenceId().apply(((BackReferenceSource) source).getBackReferenceProperty()).getIdField();
        } else if (source instanceof ParentNodeSource) {
            parentId = parentSourceSelect.getParentId();
            childId = sourceSelect.getId();
        } else if (source instanceof AncestorSource) {
            // For an ancestor source the child's base id is compared with the parent's id.
            parentId = parentSourceSelect.getId();
            childId = sourceSelect.getBaseId();
        } else {
            // Any other kind of source cannot be joined here.
            throw new IllegalStateException();
        }

        Field<Id> parentIdAlias = rf(parentAlias, parentId);
        Field<Id> childIdAlias = rf(alias, childId);
        // With aliases p and c this gives c's chosen id column equal to p's chosen id column,
        // ANDed below with the stored-version condition when one was built.
        Condition idsCondition = childIdAlias.eq(parentIdAlias);

        if (additionalCondition != null) {
            idsCondition = idsCondition.and(additionalCondition);
        }

        // The shared renderer turns the finished jOOQ condition into the SQL string that is
        // returned.
        return sourceToSQLRenderer.renderCondition(idsCondition);
    }

    /**
     * Returns f qualified by alias through the renderer, so the same column definition can be used
     * on either side of the join.
     */
    private <T> Field<T> rf(String alias, Field<T> f) {
        return sourceToSQLRenderer.renderField(f, alias);
    }
}
