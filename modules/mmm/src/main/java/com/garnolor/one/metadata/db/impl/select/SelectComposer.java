/*
 * Turns each kind of metadata selector into a jOOQ select by visiting it and, for each case,
 * choosing three things: how the data level joins to its parent or sibling level, the row filter,
 * and a provider for nested reference selects. The visitor passes all three to one shared
 * ComposedSelectComposer, which builds the final query. The constructor wires that composer on top
 * of a SQL-persistence composer and a one-level permissions composer. The SQL-persistence composer
 * calls back into this class's createSelect, so the composers form a loop through this instance.
 * ComposedSelect wraps the result and its fields. SourceSelect records which table the join fields
 * come from.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.UltimateMetadataSelector;
import com.garnolor.one.metadata.db.impl.compare.CompareSelectComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.OneLevelWithPermissionsSelectComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.select.nodes.WhereConditions;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorVisitor;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareReferencePropertyNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodeIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.search.sql.template.FilteredSelectCreator;

import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Delegate;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.SelectQuery;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.conf.ParamType;
import org.jooq.impl.DSL;

/**
 * Entry points differ only in the SelectMode they pass to the visitor. Every call builds a new
 * SelectComposingVisitor, and that visitor reads the two composer fields set in the constructor.
 */
@Slf4j
public class SelectComposer {

    /** The composed select composer. */
    @Getter
    private final ComposedSelectComposer composedSelectComposer;
    /** The compare select composer. */
    private final CompareSelectComposer compareSelectComposer;

    /**
     * Constructs a select composer.
     *
     * @param dbConnection               The database connection.
     * @param dbStructuresProvider       The database structures provider.
     * @param permissionSelectComposer   The permission select composer
     * @param userRoles                  The roles of the user for which the selects are composed.
     * @param typeSelectorProvider       the provider of selectors for types for the SQL persistence.
     * @param compareSelectComposer      The compare select composer.
     * @param filteredSelectCreator      Filtered select creator.
     * @param storedNodeDeserializer     Stored nodes deserializer.
     * @param permissionLoaderFactory    Permission loader factory.
     */
    public SelectComposer(
            DbConnection dbConnection,
            MmdDbStructuresProvider dbStructuresProvider,
            PermissionSelectComposer permissionSelectComposer,
            RolesContainer userRoles,
            BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, MetadataSelector<?>> typeSelectorProvider,
            CompareSelectComposer compareSelectComposer,
            FilteredSelectCreator filteredSelectCreator,
            StoredNodeDeserializer storedNodeDeserializer,
            PermissionLoaderFactory permissionLoaderFactory
    ) {
        // Stored before the composers are built; the compare visit methods read this field through
        // the visitor.
        this.compareSelectComposer = compareSelectComposer;

        // The lambda captures this instance and reads composedSelectComposer only when it runs, so
        // it must not be applied before the constructor below has assigned that field. Each call
        // asks the type selector provider for a selector and composes a non-counting top-level
        // select from it.
        final BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, ComposedSelect> selectorToSelectProvider = (tablePlaceholder, version) -> createSelect(typeSelectorProvider.apply(tablePlaceholder, version), false);
        final SqlPersistenceSelectComposer sqlPersistenceSelectComposer = new SqlPersistenceSelectComposer(
                dbConnection,
                dbStructuresProvider,
                selectorToSelectProvider
        );
        // The order of construction follows the dependencies: SQL persistence composer, then the
        // one-level permissions composer that takes it, then the composed select composer that
        // takes that one.
        OneLevelWithPermissionsSelectComposer nodesSelectComposer = new OneLevelWithPermissionsSelectComposer(
                dbConnection,
                dbStructuresProvider,
                storedNodeDeserializer,
                sqlPersistenceSelectComposer,
                permissionSelectComposer,
                permissionLoaderFactory
        );
        this.composedSelectComposer = new ComposedSelectComposer(
                dbConnection,
                dbStructuresProvider,
                userRoles,
                filteredSelectCreator,
                nodesSelectComposer,
                storedNodeDeserializer
        );
    }

    /**
     * Creates (maybe nested) sub select.
     *
     * @param selector      The metadata selector.
     * @param counting      If select should be only count.
     * @return              The composed select.
     */
    public ComposedSelect<IMdNode> createSubSelect(MetadataSelector<?> selector, boolean counting) {
        log.trace("SubSelect (counting {}): {}", counting, selector);
        // Same as createSelect except the mode is SUB_COUNTING or SUB_DATA, so the visitor builds
        // a nested rather than a top-level query.
        return selector.accept(new SelectComposingVisitor(),
                new VisitorArg(
                        null,
                        0,
                        counting ? SelectMode.SUB_COUNTING : SelectMode.SUB_DATA
                ));
    }

    /**
     * Creates a top level select.
     * <p>
     * Creates the select using visitor.
     *
     * @param selector      The metadata selector.
     * @param counting      if should be only count.
     * @return              The composed select.
     */
    public ComposedSelect<IMdNode> createSelect(MetadataSelector<?> selector, boolean counting) {
        log.trace("Select (counting {}): {}", counting, selector);
        // The null and 0 passed to VisitorArg are the same in all four entry points; only the mode
        // changes.
        return selector.accept(new SelectComposingVisitor(),
                new VisitorArg(
                        null,
                        0,
                        counting ? SelectMode.COUNTING : SelectMode.DATA
                ));
    }

    /**
     * Creates a select in the join mode.
     *
     * @param metadataSelector      metadataselector
     * @return the join select
     */
    public ComposedSelect<IMdNode> createJoinSelect(MetadataSelector<?> metadataSelector) {
        // Join mode has no counting variant; callers always get the JOIN mode select.
        return metadataSelector.accept(new SelectComposingVisitor(),
                new VisitorArg(
                        null,
                        0,
                        SelectMode.JOIN
                ));
    }


    /**
     * The method creates & returns debug SQL query.
     * The method is intended only for debugging purposes.
     *
     * @param selector The metadata selector.
     * @return The SQL query.
     */
    public MmdSqlSelectPersistence.SqlSelect getDebugSql(
            MetadataSelector<?> selector
    ) {
        // Always composed in DATA mode, so the debug SQL shows the data query even when the real
        // caller would count.
        ComposedSelect<IMdNode> composedSelect =
                selector.accept(new SelectComposingVisitor(),
                        new VisitorArg(
                                null,
                                0,
                                SelectMode.DATA
                        ));

        SelectQuery<Record> select = composedSelect.getSelect();
        // INLINED renders bind values as literals in the SQL text, so the string can be run on its
        // own but should not be reused as a prepared statement.
        String sql = select.getSQL(ParamType.INLINED);

        // The persistence descriptor uses the root super node of the selector's type plus the
        // column fields the composed select exposes, so the caller can map result columns without
        // the select object.
        return new MmdSqlSelectPersistence.SqlSelect(
                selector.getType().getRootSuperNode(),
                sql,
                composedSelect.getSimplePropertiesFields(),
                composedSelect.getId(),
                composedSelect.getParentId(),
                composedSelect.getFrom(),
                composedSelect.getTypeField(),
                composedSelect.getNodePathField()
        );

    }

    /**
     * Creates select provider for the selectors that allows to use the selectors in the reference properties
     * and allows to override type request, stored interpretation and version.
     *
     * @param selector      selector.
     * @return New select provider for reference properties.
     */
    private ComposedSelectProvider getSelectProvider(MetadataSelector<?> selector) {
        // Only the permissions mode comes from the original selector. Type, version, stored
        // interpretation and the scalar properties to load all come from the caller of the
        // provider each time it is applied.
        return (typeRequest, versionRequirement, storedInterpretation, requiredScalarProperties) -> {
            // SELECTION mode with the given list limits the nested select to those scalar
            // properties.
            Selector.NodeRequirements nodeRequirements = Selector.NodeRequirements.builder()
                    .propertiesRequirements(
                            new Selector.NodePropertiesRequirements(
                                    Selector.NodePropertiesRequirementsEnum.SELECTION,
                                    requiredScalarProperties
                            )
                    )
                    .build();
            UltimateMetadataSelector ultimateSelector =
                    UltimateMetadataSelector.byTypeSelector(typeRequest, selector.getPermissionsMode())
                            .version(versionRequirement)
                            .nodeRequirements(nodeRequirements)
                            .storedInterpretationOverride(storedInterpretation);
            // Composed as a top-level non-counting select, not as a sub select, whatever mode the
            // outer select uses.
            return createSelect(ultimateSelector, false);
        };
    }

    /**
     * Composed select whose join fields are DerivedFromParentLevelFields. The base class holds the
     * query, the mapper, the count field and the offset. This subclass adds the record fields of
     * the query and the same fields rebound to the query used as a table.
     */
    public static class ComposedSelect<T> extends AbstractComposedSelect<DerivedFromParentLevelFields, T> {

        /**
         * Lombok generates forwarding methods, so every public RecordFields method can be called
         * directly on the composed select.
         */
        @Delegate
        private final RecordFields fields;
        /**
         * Assigned only in ensureRunner and stays null when fields is null. It holds the same
         * columns as fields, but taken from the query wrapped as a derived table, for use by outer
         * queries that select from it.
         */
        private RecordFields tableFields;

        public ComposedSelect(
                SelectQuery<Record> select,
                DerivedFromParentLevelFields joinFields,
                RecordMapper<T> recordMapper,
                Field<Long> countField,
                Integer offset,
                RecordFields fields) {
            super(select, joinFields, recordMapper, countField, offset);
            this.fields = fields;
        }

        @Override
        public Table<Record> getTable() {
            // The table field belongs to the base class; ensureTable is called first so the caller
            // never gets the field before it is prepared.
            ensureTable();
            return table;
        }

        /**
         * Also calls ensureTable, so tableFields and the table are prepared by the same step.
         */
        public RecordFields getTableFields() {
            ensureTable();
            return tableFields;
        }

        /**
         * Base-class hook. When fields is present, it derives the table-bound fields from table,
         * so it relies on table being set by then.
         */
        @Override
        protected void ensureRunner() {
            if (fields != null) {
                tableFields = fields.deriveFromSelect(table);
            }
        }

        /**
         * These accessors forward to the join fields. They expose the version range and level ids
         * that an outer select uses to join this select as a parent level.
         */
        public Field<Long> getEffectiveFrom() {
            return getSelectJoinFields().getEffectiveFrom();
        }

        public Field<LevelId> getLevelId() {
            return getSelectJoinFields().getLevelId();
        }

        public Field<LevelId> getParentLevelId() {
            return getSelectJoinFields().getParentLevelId();
        }

        public Field<Long> getEffectiveTo() {
            return getSelectJoinFields().getEffectiveTo();
        }

        /**
         * The name differs from the forwarded method: child-level HCN here is the join fields'
         * parent-level HCN for children.
         */
        public Field<Long> getHcnForChildLevels() {
            return getSelectJoinFields().getParentLevelHcnForChildren();
        }
    }

    /**
     * Source select for join, contains info about origin of potential source table.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    public static class SourceSelect {

        /** The "Parent" effective versions. */
        private final EffectiveVersions.EffectiveVersionsTable parentEffectiveVersionsTable;
        /** The "Sibling" effective versions for history. */
        private final EffectiveVersions.EffectiveVersionsTable siblingEffectiveVersionsTable;
        /** The "Parent" special level for reference table. */
        private final TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelForPropertyTable;
        /** The "Sibling" special level for reference table. */
        private final TraversedParentLevelResult.ParentLevelForPropertyTable siblingLevelForPropertyTable;

        /**
         * Each factory fills exactly one of the four fields and leaves the others null; the
         * private constructor keeps callers from setting more than one.
         */
        public static SourceSelect ofParent(EffectiveVersions.EffectiveVersionsTable effectiveVersionsTable) {
            return new SourceSelect(effectiveVersionsTable, null, null, null);
        }

        /**
         * Fills the sibling effective-versions slot. getParentFields still reads it as a fallback,
         * with parentTable set to false.
         */
        public static SourceSelect ofFirstLevelHistory(EffectiveVersions.EffectiveVersionsTable effectiveVersionsTable) {
            return new SourceSelect(null, effectiveVersionsTable, null, null);
        }

        public static SourceSelect ofParent(TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelForProperty) {
            return new SourceSelect(null, null, parentLevelForProperty, null);
        }

        /**
         * The sibling property-level table is read only by getSiblingFields, so a SourceSelect
         * built here gives an empty getParentFields.
         */
        public static SourceSelect ofSibling(TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelForProperty) {
            return new SourceSelect(null, null, null, parentLevelForProperty);
        }

        /**
         * Returns {@link SourceFields}.
         *
         * @param sourceSelect Source select wrapper.
         * @return Object containing source level id and level from.
         */
        public static Optional<SourceFields> getParentFields(@Nonnull SourceSelect sourceSelect) {
            // Checks the fields in a fixed order: parent property-level table, then parent
            // effective versions, then sibling effective versions. It returns empty only for a
            // SourceSelect from ofSibling. Optional.of fails on null, which matches the @Nonnull
            // precondition.
            return Optional.of(sourceSelect)
                    .flatMap(select -> Optional.ofNullable(select.parentLevelForPropertyTable)
                            .map(SourceSelect::adaptToSourceFields)
                            .or(() -> Optional.ofNullable(select.parentEffectiveVersionsTable)
                                    .map(parentTable -> adaptToSourceFields(parentTable, true))
                                    .or(() -> Optional.ofNullable(sourceSelect.siblingEffectiveVersionsTable)
                                            .map(siblingTable -> adaptToSourceFields(siblingTable, false)))));
        }

        /**
         * Adapter for the effective-versions table. Its level-id accessor returns the table's
         * parent level id, and the child level id is the table's own level id.
         */
        private static SourceFields adaptToSourceFields(
                EffectiveVersions.EffectiveVersionsTable table,
                boolean parentTable
        ) {
            return new SourceFields() {
                @Override
                public Field<LevelId> getLevelId() {
                    return table.getParentLevelId();
                }

                @Override
                public Field<Long> getEffectiveFrom() {
                    return table.getEffectiveFrom();
                }

                @Override
                public Field<Long> getEffectiveTo() {
                    return table.getEffectiveTo();
                }

                @Override
                public Field<Long> getHcnForChildLevels() {
                    // An effective-versions table has no HCN column, so callers of this adapter
                    // get null and must handle it.
                    return null;
                }

                // The arguments are ignored: the child level id is already stored in the versions
                // table, so nothing is computed from id and from.
                @Override
                public Field<LevelId> getChildLevelId(Field<Id> idField, Field<Long> from) {
                    return table.getLevelId();
                }
            };
        }

        /**
         * Adapter for a property-level table. Unlike the versions adapter, it exposes the table's
         * HCN and computes child level ids.
         */
        private static SourceFields adaptToSourceFields(TraversedParentLevelResult.ParentLevelForPropertyTable table) {
            return new SourceFields() {
                @Override
                public Field<LevelId> getLevelId() {
                    return table.getLevelId();
                }

                @Override
                public Field<Long> getEffectiveFrom() {
                    return table.getEffectiveFrom();
                }

                @Override
                public Field<Long> getEffectiveTo() {
                    return table.getEffectiveTo();
                }

                @Override
                public Field<Long> getHcnForChildLevels() {
                    return table.getHcn();
                }

                @Override
                public Field<LevelId> getChildLevelId(Field<Id> idField, Field<Long> from) {
                    // The child level id is built from this level id, the child's id and its from
                    // value through the shared provider. Each child row therefore gets a level id
                    // derived from its parent's.
                    return CommonFieldTypeProvider.concatParentLevelId(getLevelId(), idField, from);
                }
            };
        }

        /**
         * Returns object wrapping sibling fields.
         *
         * @param sourceSelect From which the fields are taken.
         * @return Object containing sibling level id.
         */
        public static Optional<SiblingFields> getSiblingFields(@Nonnull SourceSelect sourceSelect) {
            // Empty unless the SourceSelect came from ofSibling; only the sibling property-level
            // table is read here.
            return Optional.of(sourceSelect)
                    .flatMap(select -> Optional.ofNullable(select.siblingLevelForPropertyTable)
                            .map(table -> new SiblingFields() {
                                @Override
                                public Field<LevelId> getLevelId() {
                                    return table.getLevelId();
                                }
                            }));
        }

        /**
         * Narrow view for sibling joins: only the level id of the sibling level is needed.
         */
        public interface SiblingFields {
            Field<LevelId> getLevelId();
        }

        /**
         * Common view over a versions table or a property-level table. Joiners read level id,
         * validity range, HCN and child level ids without knowing which kind of table is behind
         * them.
         */
        public interface SourceFields {
            Field<LevelId> getLevelId();
            Field<Long> getEffectiveFrom();
            Field<Long> getEffectiveTo();
            Field<Long> getHcnForChildLevels();
            Field<LevelId> getChildLevelId(Field<Id> idField, Field<Long> from);
        }

    }

    /**
     * Visitor for selects.
     */
    private class SelectComposingVisitor implements MetadataSelectorVisitor<ComposedSelect<IMdNode>, VisitorArg> {
        /**
         * Each visit method with a sibling check tests for a sibling level result first; if one is
         * present, the sibling join is used instead of the selector's own join.
         */
        @Override
        public ComposedSelect<IMdNode> visit(NodeByIdSelector nodeByIdSelector, VisitorArg visitorArg) {
            if (nodeByIdSelector.getSiblingLevelForPropertyResult() != null) {
                return handleSibling(nodeByIdSelector, visitorArg);
            }
            // Keeps only rows whose id column equals the selector's id. The NO_PARENT joiner means
            // no parent level table is joined.
            WhereConditions idCondition = WhereConditions.of(table -> table.getIdField().eq(nodeByIdSelector.getId()));
            return composedSelectComposer.createSelect(
                    nodeByIdSelector,
                    visitorArg,
                    JoinStep.ParentLevelToDataLevelJoiner.NO_PARENT,
                    idCondition,
                    getSelectProvider(nodeByIdSelector)
            );
        }

        @Override
        public ComposedSelect<IMdNode> visit(HistoryVersionsByNodeIdSelector<?> historyVersionsSelector, VisitorArg visitorArg) {
            return handleHistoryVersions(historyVersionsSelector, visitorArg);
        }

        @Override
        public ComposedSelect<IMdNode> visit(NodesByTypeSelector<?> nodesByTypeSelector, VisitorArg visitorArg) {
            if (nodesByTypeSelector.getSiblingLevelForPropertyResult() != null) {
                return handleSibling(nodesByTypeSelector, visitorArg);
            }
            // The flag passed to noParent is true only when the version requirement is
            // VersionsInPeriod; for example, a point-in-time version gives false.
            JoinStep.ParentLevelToDataLevelJoiner parentLevelToDataLevelJoiner = JoinStep.ParentLevelToDataLevelJoiner.noParent(nodesByTypeSelector.getVersion() instanceof VersionRequirement.VersionsInPeriod);
            // No row filter beyond what the composed select composer adds itself; every node of
            // the type is a candidate.
            return composedSelectComposer.createSelect(
                    nodesByTypeSelector,
                    visitorArg,
                    parentLevelToDataLevelJoiner,
                    WhereConditions.all(),
                    getSelectProvider(nodesByTypeSelector)
            );
        }

        @Override
        public ComposedSelect<IMdNode> visit(HistoryVersionsByNodesSelector<?> selector, VisitorArg visitorArg) {
            return handleHistoryVersions(selector, visitorArg);
        }


        @Override
        public ComposedSelect<IMdNode> visit(NodeByParentAndPropertySelector<?> selector, VisitorArg arg) {
            return handleTraversing(selector, arg);
        }

        @Override
        public ComposedSelect<IMdNode> visit(SingleNodesByParentAndPropertySelector<?> selector, VisitorArg arg) {
            return handleTraversing(selector, arg);
        }

        @Override
        public ComposedSelect<IMdNode> visit(ListNodesByParentAndPropertySelector<?> selector, VisitorArg arg) {
            return handleTraversing(selector, arg);
        }

        @Override
        public ComposedSelect<IMdNode> visit(CompareNodeEquivalentSelector<?> selector, VisitorArg arg) {
            if (selector.getSiblingLevelForPropertyResult() != null) {
                return handleSibling(selector, arg);
            }

            // The parent compare selector is composed as a non-counting select first, and the new
            // select joins to it as a derived table.
            CompareSelectComposer.CompareComposedSelect compareSelect = compareSelectComposer.createSelect(selector.getParentCompareSelector(), false);
            CompareSelectComposer.CompareJoinFields tableJoinFields = compareSelect.getTableJoinFields();

            CompareSide compareSide = selector.getCompareSide();
            // A typed SQL NULL of type Long, so the from column has a known type in expressions
            // while holding no value.
            Field<Long> compareFrom = DSL.castNull(Long.class);
            // Picks the id column for the requested side of the comparison from the compare join
            // fields.
            Field<Id> compareId = tableJoinFields.getId().get(compareSide);
            // Only the level id, the side's id, the from value and the compare table are given;
            // the remaining constructor arguments are null.
            final TraversedParentLevelResult.ParentLevelForPropertyTable compareLevelResultTable = new TraversedParentLevelResult.ParentLevelForPropertyTable(
                    compareSelectComposer.createParentLevelIdField(tableJoinFields.getId(), compareSide),
                    compareId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    compareFrom,
                    compareSelect.getTable()
            );
            return composedSelectComposer.createSelect(
                    selector,
                    arg,
                    new JoinStep.ParentLevelToDataLevelJoiner() {
                        @Override
                        public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                            // The compare table is registered as a parent source, so
                            // getParentFields takes the property-level adapter and builds child
                            // level ids from it.
                            joinFields.init(SourceSelect.ofParent(compareLevelResultTable));
                        }

                        @Override
                        public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                            // The data level is still joined as a sibling of the compare table,
                            // although its join fields were registered as a parent.
                            return joinStep.joinSibling(compareLevelResultTable);
                        }
                    },
                    WhereConditions.all(),
                    getSelectProvider(selector)
            );
        }

        @Override
        public ComposedSelect<IMdNode> visit(CompareReferencePropertyNodeEquivalentSelector<?> selector, VisitorArg arg) {
            if (selector.getSiblingLevelForPropertyResult() != null) {
                return handleSibling(selector, arg);
            }

            CompareSelectComposer.CompareComposedSelect compareSelect = compareSelectComposer.createSelect(selector.getParentCompareSelector(), false);
            CompareSelectComposer.CompareJoinFields tableJoinFields = compareSelect.getTableJoinFields();
            CompareSide compareSide = selector.getCompareSide();
            Field<Long> compareFrom = DSL.castNull(Long.class);
            // Looks up the reference fields of the selector's property, then the entry for the
            // selector's compare side. The property must be present in the compare join fields for
            // this chain to succeed.
            ReferenceDbFields referenceDbFields = tableJoinFields.getReferencePropertyFields().get(selector.getProperty()).get(selector.getCompareSide());
            Field<Long> compareHcn = null;
            // Unlike the node-equivalent case, the reference id and HCN columns are set and the
            // plain id is null, so the join follows the reference stored on the compared side.
            final TraversedParentLevelResult.ParentLevelForPropertyTable compareLevelResultTable = new TraversedParentLevelResult.ParentLevelForPropertyTable(
                    compareSelectComposer.createParentLevelIdField(tableJoinFields.getId(), compareSide),
                    null,
                    referenceDbFields.getIdField(),
                    referenceDbFields.getHcnField(),
                    compareHcn,
                    null,
                    null,
                    null,
                    compareFrom,
                    compareSelect.getTable()
            );
            // Exposes the compare table through the ParentSelect interface that joinParent
            // expects: reference id, id, reference HCN, source HCN and table.
            ParentSelect parentSelectWrapper = new ParentSelect() {
                @Override
                public Field<Id> getRefId() {
                    return compareLevelResultTable.getRefId();
                }

                @Override
                public Field<Id> getId() {
                    return compareLevelResultTable.getId();
                }

                @Override
                public Field<Long> getRefHcnField() {
                    return compareLevelResultTable.getRefHcn();
                }

                @Override
                public Field<Long> getSourceRefHcnField() {
                    return compareLevelResultTable.getHcn();
                }

                @Override
                public TableLike<Record> getTable() {
                    return compareLevelResultTable.getTable();
                }
            };

            return composedSelectComposer.createSelect(
                    selector,
                    arg,
                    new JoinStep.ParentLevelToDataLevelJoiner() {
                        @Override
                        public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                            joinFields.init(SourceSelect.ofParent(compareLevelResultTable));
                        }

                        @Override
                        public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                            // Joined through joinParent, so the data rows are matched against the
                            // reference columns of the compare table.
                            return joinStep.joinParent(selector, parentSelectWrapper);
                        }
                    },
                    WhereConditions.all(),
                    getSelectProvider(selector)
            );
        }

        /**
         * All three parent-and-property selectors share this path; the only choice is sibling join
         * or parent join.
         */
        private ComposedSelect<IMdNode> handleTraversing(TraversingSelector<?> selector, VisitorArg arg) {
            if (selector.getSiblingLevelForPropertyResult() != null) {
                return handleSibling(selector, arg);
            } else {
                return handleParent(selector, arg);
            }
        }

        private ComposedSelect<IMdNode> handleSibling(MetadataSelector<?> selector, VisitorArg arg) {
            // The sibling result carries its own table, which serves both to initialise the join
            // fields and to join.
            TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelForPropertyTable = selector.getSiblingLevelForPropertyResult().getTable();

            return composedSelectComposer.createSelect(
                    selector,
                    arg,
                    new JoinStep.ParentLevelToDataLevelJoiner() {
                        @Override
                        public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                            // Registered as a sibling, so getParentFields is empty for this select
                            // and only getSiblingFields gives values.
                            joinFields.init(SourceSelect.ofSibling(parentLevelForPropertyTable));
                        }

                        @Override
                        public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                            return joinStep.joinSibling(parentLevelForPropertyTable);
                        }
                    },
                    WhereConditions.all(),
                    getSelectProvider(selector)
            );
        }

        private ComposedSelect<IMdNode> handleParent(TraversingSelector<?> selector, VisitorArg arg) {
            // The parent level table is read even when effective versions are present; in that
            // case it is passed together with the versions table to the join.
            TraversedParentLevelResult.ParentLevelForPropertyTable parentLevelTable = selector.getTraversedParentLevelResult().getTable();
            EffectiveVersions effectiveVersions = selector.getEffectiveVersions();
            // With effective versions, the join fields come from the versions table rather than
            // the parent level table. Without them, the code below joins on the parent's reference
            // columns.
            if (effectiveVersions != null) {
                EffectiveVersions.EffectiveVersionsTable versionsTable = effectiveVersions.getTable();
                return composedSelectComposer.createSelect(
                        selector,
                        arg,
                        new JoinStep.ParentLevelToDataLevelJoiner() {
                            @Override
                            public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                                // getParentFields will then use the versions adapter: parent level
                                // id from the table, no HCN, and stored child level ids.
                                joinFields.init(SourceSelect.ofParent(versionsTable));
                            }

                            @Override
                            public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                                return joinStep.joinWithEffectiveVersions(versionsTable, parentLevelTable);
                            }
                        },
                        WhereConditions.all(),
                        getSelectProvider(selector)
                );
            }

            // Adapts the parent level table to the ParentSelect shape that joinParent expects.
            ParentSelect parentSelectWrapper = new ParentSelect() {
                @Override
                public Field<Id> getRefId() {
                    return parentLevelTable.getRefId();
                }

                @Override
                public Field<Id> getId() {
                    return parentLevelTable.getId();
                }

                @Override
                public Field<Long> getRefHcnField() {
                    return parentLevelTable.getRefHcn();
                }

                @Override
                public Field<Long> getSourceRefHcnField() {
                    return parentLevelTable.getHcn();
                }

                @Override
                public TableLike<Record> getTable() {
                    return parentLevelTable.getTable();
                }
            };

            return composedSelectComposer.createSelect(
                    selector,
                    arg,
                    new JoinStep.ParentLevelToDataLevelJoiner() {
                        @Override
                        public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                            // getParentFields then takes the property-level adapter, so HCN and
                            // computed child level ids are available.
                            joinFields.init(SourceSelect.ofParent(parentLevelTable));
                        }

                        @Override
                        public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                            return joinStep.joinParent(selector, parentSelectWrapper);
                        }
                    },
                    WhereConditions.all(),
                    getSelectProvider(selector)
            );
        }

        private ComposedSelect<IMdNode> handleHistoryVersions(HistoryVersionsSelector<?> selector, VisitorArg visitorArg) {
            // Both history selector kinds use this one joiner and differ only in the selector
            // passed in.
            JoinStep.ParentLevelToDataLevelJoiner parentLevelToDataLevelJoiner = new JoinStep.ParentLevelToDataLevelJoiner() {
                @Override
                public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                    // The effective versions table is read when initJoinFields runs, not when the
                    // joiner is created. It is registered as sibling history, so getParentFields
                    // adapts it with parentTable false.
                    joinFields.init(SourceSelect.ofFirstLevelHistory(selector.getEffectiveVersions().getTable()));
                }

                @Override
                public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                    // The join step receives the whole selector and takes what it needs for the
                    // sibling history level from it.
                    return joinStep.joinSiblingHistoryLevel(selector);
                }
            };
            // No extra row filter; the versions come from the join with the sibling history level.
            return composedSelectComposer.createSelect(
                    selector,
                    visitorArg,
                    parentLevelToDataLevelJoiner,
                    WhereConditions.all(),
                    getSelectProvider(selector)
            );
        }
    }
}
