/*
 * Builds jOOQ select queries that compare two versions of metadata nodes side by side, so each row
 * carries left and right columns plus a compare type. A selector is dispatched through an inner
 * visitor: a by-type selector goes straight to the raw composer, while a traversing selector first
 * builds its parent's select recursively and then joins to it. The raw composer also receives a
 * provider that turns a type request into a fresh by-type select, built with the parent selector's
 * session and permissions mode. CompareJoinFields describes the column layout that these nested
 * selects share.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.compare.selector.CompareUltimateMetadataSelector;
import com.garnolor.one.metadata.db.impl.select.AbstractComposedSelect;
import com.garnolor.one.metadata.db.impl.select.NodesSelectFields;
import com.garnolor.one.metadata.db.impl.select.RecordMapper;
import com.garnolor.one.metadata.db.impl.select.SelectMode;
import com.garnolor.one.metadata.db.impl.select.VisitorArg;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable.FieldsIdPair;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable.FieldsPair;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable.ReferenceFieldsPair;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelectorVisitor;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareTraversingSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.template.CompareFilteredSelectCreator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.experimental.NonFinal;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Row;
import org.jooq.SelectQuery;
import org.jooq.TableLike;

@Slf4j
public class CompareSelectComposer {
    /**
     * All query building is delegated to this raw composer; this class only picks the select mode
     * and the join step for each selector kind.
     */
    private final CompareRawSelectComposer composer;

    public CompareSelectComposer(DbConnection dbConnection, MmdDbStructuresProvider structuresProvider,
                                 CompareFilteredSelectCreator filteredSelectCreator) {
        this.composer = new CompareRawSelectComposer(dbConnection, structuresProvider, filteredSelectCreator);
    }

    /**
     * Result of a composed compare query: alongside the total count field passed to the base
     * class, it exposes four integer count columns, one per compare category.
     */
    public static class CompareComposedSelect extends AbstractComposedSelect<CompareJoinFields, ComparedMdNodesPair> {
        @Getter
        private final Field<Integer> changedCountField;
        @Getter
        private final Field<Integer> unchangedCountField;
        @Getter
        private final Field<Integer> leftOnlyCountField;
        @Getter
        private final Field<Integer> rightOnlyCountField;

        public CompareComposedSelect(SelectQuery<Record> select, CompareJoinFields selectJoinFields, RecordMapper<ComparedMdNodesPair> recordMapper, Field<Long> totalCountFIeld, Integer numberOfJoins, Field<Integer> changedCountField, Field<Integer> unchangedCountField, Field<Integer> leftOnlyCountField, Field<Integer> rightOnlyCountField) {
            super(select, selectJoinFields, recordMapper, totalCountFIeld, numberOfJoins);
            this.changedCountField = changedCountField;
            this.unchangedCountField = unchangedCountField;
            this.leftOnlyCountField = leftOnlyCountField;
            this.rightOnlyCountField = rightOnlyCountField;
        }

        @Override
        protected void ensureRunner() {

        }
    }

    /**
     * Column layout of a compare select: every node attribute is a left/right pair of columns, so
     * one row describes a node in both versions at once. Lombok makes the fields private final and
     * generates getters and a constructor taking every field.
     */
    @RequiredArgsConstructor
    @Value
    @NonFinal
    public static class CompareJoinFields implements NodesSelectFields<CompareJoinFields> {

        FieldsPair<NodePath> nodePath;
        FieldsIdPair id;
        FieldsIdPair parentId;
        FieldsPair<String> type;
        /**
         * A single column rather than a pair, because the compare outcome belongs to the row as a
         * whole and not to either side.
         */
        Field<NodeVersionsCompareType> compareType;

        /**
         * Keyed by property; deriveFromSelect drops entries whose derived pair is null.
         */
        Map<IMmdProperty, FieldsPair<?>> scalarPropertyFields;
        Map<IMmdProperty, ReferenceFieldsPair> referencePropertyFields;

        /**
         * Every pair must be non-null here, since getLeft and getRight are called directly;
         * deriveFromSelect, by contrast, tolerates null pairs.
         */
        Collection<Field<?>> getInnerFields() {
            return Arrays.asList(
                    nodePath.getLeft(),
                    nodePath.getRight(),
                    id.getLeft(),
                    id.getRight(),
                    parentId.getLeft(),
                    parentId.getRight(),
                    type.getLeft(),
                    type.getRight(),
                    compareType
            );
        }

        /**
         * Rebinds every column to the given select, so that an outer query built over it can
         * reference the same logical columns; null pairs stay null.
         */
        @Override
        public CompareJoinFields deriveFromSelect(TableLike<Record> select) {
            // Basic and scalar pairs resolve against this row, while reference pairs receive the
            // whole select and derive their own columns from it.
            Row fields = select.fieldsRow();
            // Scalar entries are filtered before collecting because Collectors.toMap throws on
            // null values, so deriveFromSelect runs twice for each kept entry. Neither property
            // map is null-checked, so both must be non-null.
            return new CompareJoinFields(
                    nodePath == null ? null : nodePath.deriveFromSelect(fields),
                    id == null ? null : id.deriveFromSelect(fields),
                    parentId == null ? null : parentId.deriveFromSelect(fields),
                    type == null ? null : type.deriveFromSelect(fields),
                    compareType == null ? null : fields.field(compareType),
                    scalarPropertyFields.entrySet().stream()
                            .filter(entry -> entry.getValue().deriveFromSelect(fields) != null)
                            .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().deriveFromSelect(fields))),
                    referencePropertyFields.entrySet().stream()
                            .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().<Record>deriveFromSelect(select)))
            );
        }

        /**
         * Joins a child row to its parent if either side matches: left parent id to the parent's
         * left id, or right to right. If a child's right parent id is null, that SQL comparison
         * yields unknown and the left match alone decides.
         */
        public Condition createParentIdsToIdsCondition(CompareJoinFields parentSelectJoinFields) {
            return this.parentId.getLeft().eq(parentSelectJoinFields.getId().getLeft())
                    .or(this.parentId.getRight().eq(parentSelectJoinFields.getId().getRight()));
        }

        /**
         * The left and right parent id columns; getPagingPartitionFields returns the same pair, so
         * paging is partitioned by parent.
         */
        public Collection<Field<?>> getSourceFields() {
            return Arrays.asList(this.parentId.getLeft(), this.parentId.getRight());
        }

        @Override
        public Collection<Field<?>> getPagingPartitionFields() {
            return getSourceFields();
        }
    }

    /**
     * Same dispatch as createSelect, but in a sub-select mode for nesting inside another query;
     * both entry points start the visitor arg with a null parent and level 0.
     */
    public CompareComposedSelect createSubSelect(CompareMetadataSelector<?> selector, boolean counting) {
        log.debug("SubSelect (counting {}): {}", counting, selector);
        return selector.accept(new CompareSelectComposingVisitor(), new VisitorArg(null, 0, counting ? SelectMode.SUB_COUNTING : SelectMode.SUB_DATA));
    }

    /**
     * Top-level entry point, where counting picks COUNTING over DATA mode. A new visitor is
     * created per call, and the visitor holds no state of its own.
     */
    public CompareComposedSelect createSelect(CompareMetadataSelector<?> selector, boolean counting) {
        log.debug("Select (counting {}): {}", counting, selector);
        return selector.accept(new CompareSelectComposingVisitor(), new VisitorArg(null, 0, counting ? SelectMode.COUNTING : SelectMode.DATA));
    }

    /**
     * The provider captures the parent selector, so any type request the raw composer makes later
     * inherits that selector's session info and permissions mode.
     */
    private Function<TypeRequest, CompareComposedSelect> getSelectProvider(CompareMetadataSelector parentSelector) {
        return typeRequest -> createSelect(parentSelector, typeRequest);
    }

    /**
     * Always builds a non-counting DATA select, whatever mode the calling query uses.
     */
    private CompareComposedSelect createSelect(CompareMetadataSelector parentSelector, TypeRequest typeRequest) {
        CompareUltimateMetadataSelector selector = CompareUltimateMetadataSelector.byTypeSelector(typeRequest, parentSelector.getSessionInfo(), parentSelector.getPermissionsMode());
        return createSelect(selector, false);
    }

    /**
     * Declared as an inner class so each visit can reach the enclosing composer and the select
     * provider.
     */
    private class CompareSelectComposingVisitor implements CompareMetadataSelectorVisitor<CompareComposedSelect, VisitorArg> {
        @Override
        public CompareComposedSelect visit(CompareNodesByTypeSelector<?> selector, VisitorArg arg) {
            // By-type selectors are roots: the join step is used as it is, with no parent to join.
            return composer.createSelect(selector, arg, CompareJoinStep::getSelect, getSelectProvider(selector));
        }

        @Override
        public CompareComposedSelect visit(CompareSingleNodesByParentAndPropertySelector<?> selector, VisitorArg arg) {
            return handleParent(selector, arg);
        }

        @Override
        public CompareComposedSelect visit(CompareListNodesByParentAndPropertySelector<?> selector, VisitorArg arg) {
            return handleParent(selector, arg);
        }

        /**
         * Recursion runs up the parent chain first, so the topmost ancestor select is built before
         * its descendants. arg.next records the traversed property for the parent's build, while
         * the child's own select keeps the original arg.
         */
        private CompareComposedSelect handleParent(CompareTraversingSelector<?> selector, VisitorArg arg) {
            CompareComposedSelect parentSelect = selector.getParentSelector().accept(this, arg.next(selector.getProperty()));
            return composer.createSelect(selector, arg, js -> js.joinParent(parentSelect), getSelectProvider(selector));
        }
    }

    /**
     * Picks the left or right id column by side and wraps it as a LevelId field through
     * CommonFieldTypeProvider.
     */
    public Field<LevelId> createParentLevelIdField(NodeCompareDbTable.FieldsIdPair id, CompareSide compareSide) {
        return CommonFieldTypeProvider.createParentLevelIdField(id.get(compareSide));
    }
}
