/*
 * Builds one jOOQ select for a metadata selector. It takes the permission-checked select of a
 * single level, joins it to its parent level, adds delegated properties and the selector's filter,
 * and can widen the result to recursive descendants. It ends with either a count or paging and
 * ordering. createSelect is the only entry point; the private steps run in that order and pass a
 * RawSelect along, which carries the query, its record fields, the parent-level fields and the
 * record loader. When the selector asks for DRAFT, a DRAFT_OR_PUBLISHED variant of the same
 * pipeline is built lazily and is used only as the root id set of the recursive step.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.select.nodes.NodesOneLevelPermissionSTO;
import com.garnolor.one.metadata.db.impl.select.nodes.OneLevelWithPermissionsSelectComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.PropertiesSelectComposerCommons;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordDataLoader;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.select.nodes.WhereConditions;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.AbstractListSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdDelegateProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.SourceNodesSelectInput;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSource;
import com.garnolor.one.metadata.search.sql.template.FilteredSelectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Param;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.SelectConditionStep;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.SelectFinalStep;
import org.jooq.SelectJoinStep;
import org.jooq.SelectQuery;
import org.jooq.SelectSelectStep;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.TableOnConditionStep;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

/**
 * The {@link ComposedSelectComposer} composes selects that support recursive selects.
 * Unlike {@link OneLevelWithPermissionsSelectComposer}, it also joins the parent level and adds delegated properties, filters,
 * paging and counts.
 */
@Slf4j
public class ComposedSelectComposer {
  /**
   * Roles passed to every one-level select this composer creates, both for the selector itself and
   * for its DRAFT_OR_PUBLISHED copy.
   */
  private final RolesContainer userRoles;
  private final OneLevelWithPermissionsSelectComposer nodesSelectComposer;
  private final FilteredSelectCreator filteredSelectCreator;
  /**
   * Helper built in the constructor over the same connection; it supplies paging, ordering,
   * paging-and-order-by composition and the DB structures used for delegate joins.
   */
  private final LevelSelectHelper composerCommons;
  private final PropertiesSelectComposerCommons propertiesSelectComposerCommons;

  private final DSLContext dsl;
  private final MmdDbStructuresProvider dbStructuresProvider;


  /**
   * Derives the DSL context and both helper objects from the one connection, so every query part
   * built here shares that DSL context.
   */
  public ComposedSelectComposer(DbConnection dbConnection,
                                MmdDbStructuresProvider dbStructuresProvider,
                                RolesContainer userRoles,
                                FilteredSelectCreator filteredSelectCreator,
                                OneLevelWithPermissionsSelectComposer nodesSelectComposer,
                                StoredNodeDeserializer storedNodeDeserializer) {
    this.dsl = dbConnection.getDsl();
    this.composerCommons = new LevelSelectHelper(dbConnection, dbStructuresProvider);
    this.userRoles = userRoles;
    this.nodesSelectComposer = nodesSelectComposer;
    this.filteredSelectCreator = filteredSelectCreator;
    this.dbStructuresProvider = dbStructuresProvider;
    this.propertiesSelectComposerCommons = new PropertiesSelectComposerCommons(dbConnection.getDsl(), dbStructuresProvider.getTablesContainer(),
            storedNodeDeserializer);
  }

  /**
   * Builds the base level, joins it to its parent, then composes filter, delegates, recursion and
   * paging or count via composeFinalSelect. The result pairs the final query with the loader that
   * turns its records into nodes. In count mode skipped stays null; otherwise it carries the
   * paging skip.
   */
  public SelectComposer.ComposedSelect<IMdNode> createSelect(MetadataSelector<?> selector,
                                                             VisitorArg arg,
                                                             JoinStep.ParentLevelToDataLevelJoiner join,
                                                             WhereConditions where,
                                                             ComposedSelectProvider selectComposer) {
    // Permission-filtered select of the requested level alone; the recursive step later reuses it
    // as its base, without the parent join.
    NodesOneLevelPermissionSTO baseLevelSTO = nodesSelectComposer.createOneLevelWithPermissionsSelect(selector, where, userRoles);
    RawSelect<IMdNode> joinedToParentLevelSelect = joinParentLevel(baseLevelSTO, selector, join);

    LayeredSelectHolder layeredSelectHolder = LayeredSelectHolder.builder()
            .selector(selector)
            .baseLevelSTO(baseLevelSTO)
            .joinedToParentLevelSelect(joinedToParentLevelSelect)
            .build();

    // Lazy, so the extra DRAFT_OR_PUBLISHED select is composed only when the recursive step asks
    // for it. For any version other than DRAFT it returns the holder built above, so no second
    // select is made.
    Supplier<LayeredSelectHolder> layeredSelectHolderDop = () -> {
      if (VersionType.DRAFT.equals(selector.getVersion())) {
        // A copy is used so that switching the version does not change the caller's selector,
        // which the main path still needs with DRAFT.
        MetadataSelector<?> draftOrPublishSelector = (MetadataSelector<?>) selector.copy();
        draftOrPublishSelector.version(VersionType.DRAFT_OR_PUBLISHED);

        NodesOneLevelPermissionSTO baseLevelSTODop = nodesSelectComposer.createOneLevelWithPermissionsSelect(draftOrPublishSelector, where, userRoles);
        RawSelect<IMdNode> joinedToParenLevelSelectDop = joinParentLevel(baseLevelSTODop, draftOrPublishSelector, join);
        return LayeredSelectHolder.builder()
                .selector(draftOrPublishSelector)
                .baseLevelSTO(baseLevelSTODop)
                .joinedToParentLevelSelect(joinedToParenLevelSelectDop)
                .build();
      } else {
        return layeredSelectHolder;
      }
    };

    PagingRequest paging = composerCommons.getPaging(selector);
    LevelSelectHelper.OrderByProvider orderByProvider = composerCommons.getOrdering(selector);

    FinalSelect finalSelect = composeFinalSelect(arg, selectComposer, layeredSelectHolder, layeredSelectHolderDop, paging, orderByProvider);
    Integer skipped = null;
    if (!arg.getMode().isIncludeCount()) {
      skipped = paging.getSkip();
    }
    RawSelect<IMdNode> rawSelect = finalSelect.getSelect();
    // The query comes from the final select. Derived fields, loader and record fields come from
    // the RawSelect that composeFinalSelect built around the parent-joined select.
    return new SelectComposer.ComposedSelect<>(finalSelect.getSelect().getSelect(),
            rawSelect.getDerivedFields(),
            (record, selectorProvider) -> rawSelect.getRecordLoader().load(record, selectorProvider),
            finalSelect.getCountField(), skipped,
            rawSelect.getFields());
  }

  /**
   * Wraps the joined select as the top source of the selector's filter, keyed by its id, from/to,
   * draft-or-published and parent-level hcn fields. A null answer from the filter creator means
   * there is nothing to filter, so the input is returned unchanged. Otherwise the filtered query
   * replaces the select and the rest is kept.
   */
  private RawSelect<IMdNode> addFilter(MetadataSelector<?> selector, ComposedSelectProvider selectComposer, RawSelect<IMdNode> rawSelect) {
    RecordFields fields = rawSelect.getFields();
    SourceNodesSelectInput topSelect = SourceNodesSelectInput.topSelect(selector,
            rawSelect.getSelect(), rawSelect.getFields(),
            rawSelect.getDerivedFields().getParentLevelHcnForChildren(),
            fields.getDraftOrPublished(),
            fields.getFrom(),
            fields.getTo(),
            selector.getStoredInterpretation());
    SelectSource selectSource = new SelectSource(topSelect, selector.getVersion(), selector.getStoredInterpretation(), selector.getType().getRootSuperNode());
    SelectQuery<Record> filteredSelect = filteredSelectCreator.addFilter(selector, selectSource, selectComposer);
    if (filteredSelect == null) {
      return rawSelect;
    }
    return new RawSelect<>(rawSelect, filteredSelect);
  }


  /**
   * Adds one column per delegate property of the root super node that the selector's property
   * requirements ask for. Delegates without a via property are read straight from the wrapped
   * select. Delegates that share a via property are served by one sub-select, which is left-joined
   * once. The record loader of the input is given an extra loader that copies these columns into
   * the node properties, so the input's loader is changed as well.
   */
  private RawSelect<IMdNode> addDelegatedProperties(MetadataSelector<?> selector,
                                                    RawSelect<IMdNode> rawSelect,
                                                    ComposedSelectProvider selectComposer) {
    Collection<IMmdDelegateProperty> delegateProperties = selector.getType().getRootSuperNode()
            .getProperties(IMmdNode.PropertySource.MERGED)
            .filter(IMmdProperty.DELEGATE)
            .filter(selector.getNodeRequirements().getPropertiesRequirements()::match)
            .map(p -> (IMmdDelegateProperty) p)
            .collect(Collectors.toList());

    // With no matching delegates the select is not wrapped, so its field references stay valid for
    // later steps.
    if (delegateProperties.isEmpty()) {
      return rawSelect;
    }

    // The select is wrapped as a derived table so that the delegate columns and the left joins can
    // be added on top of all its existing columns.
    Table<Record> withoutComputedSelect = rawSelect.getSelect().asTable("withoutComputed");
    //create fields map delegate property
    Collection<Field<?>> allFields = new ArrayList<>();
    withoutComputedSelect.fieldStream().forEach(allFields::add);

    Map<IMmdProperty, Field<?>> delegatePropertyToField = new HashMap<>();
    createDelegateProperties(withoutComputedSelect, delegateProperties.stream().filter(p -> p.getViaProperty() == null), (p, f) -> {
      delegatePropertyToField.put(p, f);
      allFields.add(f);
    });

    // A one-element array lets the lambda below replace the growing join. With via properties a
    // and b the table becomes (withoutComputed left join a) left join b.
    Table<Record>[] table = new Table[]{withoutComputedSelect};
    NodeDbPublishedTable currentNodeTable = composerCommons.getDbStructuresProvider().getTablesContainer().getTablesForNode(selector.getType().getRootSuperNode()).getPublishedTable();

    delegateProperties.stream().filter(p -> p.getViaProperty() != null)
            .collect(Collectors.groupingBy(IMmdDelegateProperty::getViaProperty, Collectors.mapping(dp -> dp, Collectors.toList())))
            .forEach((viaProperty, delegates) -> {
              SelectorOnViaProperty selectorOnViaProperty = new SelectorOnViaProperty(selector, selectComposer, viaProperty, delegates);
              Table<Record> viaTable = selectorOnViaProperty.getViaTable();
              // The parent node id is taken from the published table's id column as exposed by the
              // wrapped select.
              Field<Id> parentId = withoutComputedSelect.field(currentNodeTable.getIdField());
              //only reference records have id field each property
              Field<Id> parentRefId = null;
              Field<Long> parentRefHcn = null;
              // Only reference-typed via properties have their own id and hcn columns; for the
              // others both stay null when handed to joinParent.
              if (viaProperty.getType().asObject().isReference()) {
                parentRefId = withoutComputedSelect.field(currentNodeTable.getReferenceField(viaProperty).getIdField());
                parentRefHcn = withoutComputedSelect.field(currentNodeTable.getReferenceField(viaProperty).getHcnField());
              }

              Field<Long> sourceRefHcn;
              // History selectors match the via rows by effective-from; other selectors match them
              // by the parent level's hcn for children.
              if (selector.isHistorySelector()) {
                sourceRefHcn = withoutComputedSelect.field(rawSelect.getDerivedFields().getEffectiveFrom());
              } else {
                sourceRefHcn = withoutComputedSelect.field(rawSelect.getDerivedFields().getParentLevelHcnForChildren());
              }

              table[0] = joinParent(selectorOnViaProperty.viaSelector, viaTable, table[0], selectorOnViaProperty.composedSelect, parentRefId, parentId, parentRefHcn, sourceRefHcn);
              createDelegateProperties(selectorOnViaProperty.getViaTable(), delegates.stream(), (p, f) -> {
                delegatePropertyToField.put(p, f);
                allFields.add(f);
              });
            });
    SelectJoinStep<Record> from = dsl.select(allFields).from(table[0]);
    rawSelect.getRecordLoader().addRecordExtraLoader(new DelegatePropertyExtraLoader(delegatePropertyToField));
    // The fields gain the delegate columns, and the same derived fields and loader (now holding
    // the extra loader) are carried into the new select.
    return new RawSelect<>(rawSelect.getDerivedFields(), rawSelect.getRecordLoader(), rawSelect.getFields().copyWithAddedProperties(delegatePropertyToField), from.getQuery());
  }

  /**
   * Builds join fields from the via sub-select's id, from/to, parent id and draft-or-published
   * columns. An anonymous ParentSelect exposes the outer side's ids and hcn fields, so JoinFields
   * can form the id and version conditions. A left join is used so outer rows with no matching via
   * row stay in, and their delegate columns are null.
   */
  private TableOnConditionStep<Record> joinParent(TraversingSelector<?> selector, Table<Record> viaTable, Table<Record> parentSelect, SelectComposer.ComposedSelect<?> viaSelect, Field<Id> parentRefId, Field<Id> parentId, Field<Long> refHcn, Field<Long> sourceRefHcn) {
    JoinFields joinFields = new JoinFields(
            viaTable.field(viaSelect.getId()),
            viaTable.field(viaSelect.getFrom()),
            viaTable.field(viaSelect.getTo()),
            viaTable.field(viaSelect.getParentId()),
            viaTable.field(viaSelect.getDraftOrPublished()));

    JoinFields.IdConditionVersionCondition conditions = joinFields.createConditions(selector,
            new ParentSelect() {
              @Override
              public Field<Id> getRefId() {
                return parentRefId;
              }

              @Override
              public Field<Id> getId() {
                return parentId;
              }

              @Override
              public Field<Long> getRefHcnField() {
                return refHcn;
              }

              @Override
              public Field<Long> getSourceRefHcnField() {
                return sourceRefHcn;
              }

              @Override
              public TableLike<Record> getTable() {
                return parentSelect;
              }
            });
    return parentSelect
            .leftJoin(viaTable)
            .on(conditions.getIdCondition(), conditions.getVersionCondition());
  }

  /**
   * Looks up each delegate's source column in the table by name and hands it, aliased by the
   * delegate's special name, to the callback. Direct delegates and via delegates therefore end up
   * under the same kind of alias.
   */
  private void createDelegateProperties(Table<Record> table, Stream<IMmdDelegateProperty> delegates, BiConsumer<IMmdDelegateProperty, Field<?>> fields) {
    delegates.forEach(delegate -> {
      String delegatePropertyAlias = JooqTable.createSpecialFieldName(delegate.getName(), "s");

      String delegateFieldName;
      if (delegate.getViaProperty() != null && !delegate.getViaProperty().getType().asObject().getNode().getPersistence().hasDbTable()) {
        // the target node of the via property has no DB table, so the delegate property is read by its plain name
        delegateFieldName = delegate.getDelegateProperty().getName();
      } else {
        delegateFieldName = JooqTable.createSpecialFieldName(delegate.getDelegateProperty().getName(), "s");
      }

      Field<?> delegatePropertyField = table.field(delegateFieldName).as(delegatePropertyAlias);
      fields.accept(delegate, delegatePropertyField);
    });
  }

  /**
   * Sub-select that serves all delegates sharing one via property; the table is aliased by the via
   * property's name, so each via property is joined under its own alias.
   */
  @Getter
  private static class SelectorOnViaProperty {
    private final Table<Record> viaTable;
    private final TraversingSelector<?> viaSelector;
    private final SelectComposer.ComposedSelect<?> composedSelect;

    /**
     * Narrows the parent selector to the single nodes reached through the via property, without
     * their parent. It then asks the provider for a composed select of that type, version and
     * stored interpretation that is limited to the delegates' target properties.
     */
    public SelectorOnViaProperty(MetadataSelector<?> parentSelector, ComposedSelectProvider selectComposer, IMmdProperty p, List<IMmdDelegateProperty> delegates) {
      this.viaSelector = parentSelector.toSingleNodesSubSelectorWithoutParent(p);
      this.composedSelect = selectComposer.apply(viaSelector.getType(), viaSelector.getVersion(), viaSelector.getStoredInterpretation(), delegates.stream().filter(dp -> dp.getViaProperty() != null)
              .map(IMmdDelegateProperty::getDelegateProperty)
              .collect(Collectors.toList()));
      this.viaTable = composedSelect.getSelect().asTable(p.getName());
    }
  }

  /**
   * Wraps the one-level select as dataLevel and builds the join fields to the parent level from
   * its id, from/to, parent id and draft-or-published columns. Which record loader is used depends
   * on whether the level has an SQL persistence structure. Returns level.* plus the join fields,
   * joined by the given joiner.
   */
  private RawSelect<IMdNode> joinParentLevel(NodesOneLevelPermissionSTO oneLevelSTO, MetadataSelector<?> selector, JoinStep.ParentLevelToDataLevelJoiner joiner) {
    NodesOneLevelSTO.Context context = oneLevelSTO.getContext();
    Table<Record> level = oneLevelSTO.getSelect().asTable("dataLevel");
    JoinFields joinFields;
    DerivedFromParentLevelFields derivedFields;
    RecordLoader<IMdNode> recordLoader;
    // Without an SQL persistence structure, nodes are loaded from draft or published accessors
    // over the node's DB tables.
    if (context.getSqlPersistenceStructure() == null) {
      joinFields = joiner.createJoinFields(
              level.field(oneLevelSTO.getFields().getId()),
              level.field(oneLevelSTO.getFields().getFrom()),
              level.field(oneLevelSTO.getFields().getTo()),
              level.field(oneLevelSTO.getFields().getParentId()),
              level.field(oneLevelSTO.getFields().getDraftOrPublished()),
              dbStructuresProvider.getCommonFieldTypeProvider());

      derivedFields = joinFields.getDerivedFromParentLevelFields();

      SelectSelectStep<Record> select = dsl.select();
      select = select.select(level.asterisk()).select(joinFields.getAllFields());

      SelectJoinStep<Record> afterJoin = joiner.joinParentLevel(new JoinStep(joinFields, select.from(level)));
      RecordDataLoader recordDataLoader = new RecordDataLoader();
      // The loader below reads through record fields derived from this first joined select; the
      // returned RawSelect derives its fields again from the join built after the if.
      RecordFields recordFields = oneLevelSTO.getFields().deriveFromSelect(afterJoin);

      recordLoader = new RecordLoader.RecordToNodeLoader(recordDataLoader,
              (record, traversingSelectorProvider) -> {
                return recordDataLoader.loadDraftOrPublished(
                        propertiesSelectComposerCommons.createPublishedDataValueAccessor(context.getPublishedDbTable(), context.getHcnFrom(), context.getHcnTo(), context.getHcnCreated(), record, recordFields, derivedFields),
                        propertiesSelectComposerCommons.createDraftDataValuesAccessor(context.getDraftDbTable(), record, recordFields, derivedFields),
                        record, traversingSelectorProvider);
              });
    } else {
      MmdDbStructuresProvider.DbTableLikeStructure rootDbTableStructure = context.getSqlPersistenceStructure();
      joinFields = joiner.createJoinFields(
              level.field(rootDbTableStructure.getIdField()),
              level.field(rootDbTableStructure.getFrom()),
              level.field(rootDbTableStructure.getTo()),
              level.field(rootDbTableStructure.getParentIdField()),
              DSL.value(true).as("dop"),
              dbStructuresProvider.getCommonFieldTypeProvider());

      derivedFields = joinFields.getDerivedFromParentLevelFields();
      recordLoader = new SqlPersistenceSelectComposer.ComputedNodeRecordLoader(rootDbTableStructure, selector.getType(), joinFields.getLevelId(), joinFields.getParentLevelId());
    }

    // The extra loaders of the one-level select are moved onto the new loader so they still run on
    // the joined records.
    oneLevelSTO.getExtraLoaders().forEach(recordLoader::addRecordExtraLoader);
    SelectSelectStep<Record> select = dsl.select()
            .select(level.asterisk()).select(joinFields.getAllFields());

    SelectJoinStep<Record> dataLevelJoinedWithParentLevel = joiner.joinParentLevel(new JoinStep(joinFields, select.from(level)));

    return new RawSelect<>(derivedFields, recordLoader,
            oneLevelSTO.getFields().deriveFromSelect(dataLevelJoinedWithParentLevel), dataLevelJoinedWithParentLevel.getQuery());
  }

  /**
   * Final query plus the count column; the count column is null unless the mode includes a count.
   */
  @Value
  private static class FinalSelect {
    RawSelect<IMdNode> select;
    Field<Long> countField;
  }

  /**
   * Adds delegates, then the filter. In count mode the delegate step gets a copy with empty node
   * requirements and, for list selectors, no ordering. The filter step always gets the original
   * selector.
   */
  private RawSelect<IMdNode> addFilter(RawSelect<IMdNode> joinedToParentSelect, ComposedSelectProvider selectComposer, MetadataSelector<?> selector, VisitorArg arg) {
    MetadataSelector<?> selectorCopy;
    if (arg.getMode().isIncludeCount()) {
      //for counting, use a copy without node requirements and ordering
      selectorCopy = (MetadataSelector<?>) ((MetadataSelector<?>) selector.copy()).nodeRequirements(Selector.NodeRequirements.EMPTY_SELECTION);
      if (selector instanceof AbstractListSelector) {
        ((AbstractListSelector) selectorCopy).ordering(OrderingRequest.NONE);
      }
    } else {
      selectorCopy = selector;
    }
    RawSelect<IMdNode> withDelegatedProperties = addDelegatedProperties(selectorCopy, joinedToParentSelect, selectComposer);
    return addFilter(selector, selectComposer, withDelegatedProperties);
  }

  /**
   * Filters the parent-joined select, wraps it as table all and picks its columns. It then applies
   * the recursive step, and finally wraps the result in a count or in paging and order-by.
   */
  private FinalSelect composeFinalSelect(VisitorArg arg,
                                         ComposedSelectProvider selectComposer, LayeredSelectHolder layeredSelectHolder, Supplier<LayeredSelectHolder> layeredSelectHolderDop, PagingRequest paging, LevelSelectHelper.OrderByProvider orderByProvider) {
    RawSelect<IMdNode> afterJoinAndFilterSelect = addFilter(layeredSelectHolder.getJoinedToParentLevelSelect(), selectComposer, layeredSelectHolder.getSelector(), arg);
    //we have to recompute the filter for DOP
    Supplier<RawSelect<IMdNode>> afterJoinAndFilterSelectDop = () -> {
      LayeredSelectHolder dopSelectHolder = layeredSelectHolderDop.get();
      return addFilter(dopSelectHolder.getJoinedToParentLevelSelect(), selectComposer, dopSelectHolder.getSelector(), arg);
    };

    Table<Record> dataLevelAsTable = afterJoinAndFilterSelect.getSelect().asTable("all");
    SelectSelectStep<Record> select = dsl.select();
    DerivedFromParentLevelFields joinFields = afterJoinAndFilterSelect.getDerivedFields();
    boolean includeSourceFields = arg.getMode().isIncludeSourceFields();

    DerivedFromParentLevelFields derivedFromParentLevelFields = joinFields.deriveFromSelect(dataLevelAsTable);
    // For counting only the grouping columns are needed: the parent-level fields when source
    // fields are requested, otherwise none.
    if (arg.getMode().isIncludeCount()) {
      Collection<Field<?>> sourceFields;
      if (includeSourceFields) {
        sourceFields = derivedFromParentLevelFields.getParentLevelFields();
      } else {
        sourceFields = new ArrayList<>();
      }
      // A select needs at least one column, so a constant 1 aliased d is used when there is no
      // grouping column.
      if (sourceFields.isEmpty()) {
        sourceFields.add(DSL.value(1).as("d"));
      }
      select = select.select(sourceFields);
    } else {
      select = select.select(dataLevelAsTable.asterisk());
    }

    // Without recursion this select is returned as is; with recursion addRecursive returns a new
    // select over the recursive table.
    SelectJoinStep<Record> withRecursiveNodesSelect = addRecursive(select.from(dataLevelAsTable), afterJoinAndFilterSelectDop, layeredSelectHolder,
            derivedFromParentLevelFields, afterJoinAndFilterSelect.getFields().getId());

    Field<Long> countField = null;

    SelectFinalStep<?> finalStep;
    if (arg.getMode().isIncludeCount()) {
      if (includeSourceFields) {
        countField = DSL.count().cast(Long.class).as("cnt");
        Collection<SelectFieldOrAsterisk> fields = new ArrayList<>();
        // The parent-level fields are rebased onto the recursive-or-filtered select, so GROUP BY
        // refers to its columns; the query yields one count per parent-level group.
        Collection<Field<?>> sourceFields = derivedFromParentLevelFields.deriveFromSelect(withRecursiveNodesSelect).getParentLevelFields();
        fields.add(countField);
        fields.addAll(sourceFields);
        finalStep = dsl.select(fields).from(withRecursiveNodesSelect).groupBy(sourceFields);
      } else {
        countField = DSL.count().cast(Long.class).as("cnt");
        finalStep = dsl.select(Collections.singleton(countField)).from(withRecursiveNodesSelect);
      }
    } else {
      // Record fields are rebased on table all, so ordering and paging refer to the wrapped
      // columns rather than the inner select's.
      finalStep = composerCommons.addPagingAndOrderBy(includeSourceFields, new ComposedSelectFieldsProvider(RawSelect.createRecordFields(afterJoinAndFilterSelect, dataLevelAsTable), joinFields),
              withRecursiveNodesSelect, paging, orderByProvider);
    }
    // The unchecked cast is needed because finalStep holds a select of an unknown record type.
    return new FinalSelect(new RawSelect<IMdNode>(layeredSelectHolder.getJoinedToParentLevelSelect(), (SelectQuery) finalStep.getQuery()), countField);
  }

  /**
   * Gives LevelSelectHelper ordering, paging partition and from/effective-from fields.
   * deriveFromSelect rebases both the record fields and the parent-level fields on a new table, so
   * they stay valid after each wrapping.
   */
  @RequiredArgsConstructor
  private static class ComposedSelectFieldsProvider implements LevelSelectHelper.FieldsProvider, HasHistoryField {
    final RecordFields recordFields;
    final DerivedFromParentLevelFields joinFields;

    @Override
    public LevelSelectHelper.FieldsProvider deriveFromSelect(TableLike<Record> select) {
      return new ComposedSelectFieldsProvider(recordFields.deriveFromSelect(select), joinFields.deriveFromSelect(select));
    }

    @Override
    public List<SortField<?>> getSortedFields(List<Ordering> orderings) {
      return orderings.stream()
              .map(ordering -> mapOrdering(ordering, recordFields))
              .collect(Collectors.toList());
    }

    /**
     * An ordering names either a model property, read as a simple record field, or a system
     * property; the direction is mapped by LevelSelectHelper.sortOrder.
     */
    private SortField<?> mapOrdering(Ordering ordering, RecordFields recordFields) {
      final Field<?> sortField;
      if (ordering.getProperty() != null) {
        sortField = recordFields.getSimpleField(ordering.getProperty());
      } else {
        sortField = recordFields.systemProperty(ordering.getSystemProperty());
      }
      return sortField.sort(LevelSelectHelper.sortOrder(ordering.getOrder()));
    }

    /**
     * Paging is partitioned by the parent-level fields, so skip and limit can apply per parent
     * rather than over all rows.
     */
    @Override
    public Collection<Field<?>> getPagingPartitionFields() {
      return joinFields.getPagingPartitionFields();
    }

    /**
     * from comes from the record's own fields, while effective-from below comes from the
     * parent-level join.
     */
    @Override
    public Field<Long> getFrom() {
      return recordFields.getFrom();
    }

    @Override
    public Field<Long> getEffectiveFrom() {
      return joinFields.getEffectiveFrom();
    }
  }

  /**
   * Runs only when the selector is recursive and the root super node keeps an ancestor table;
   * otherwise the filtered select passes through unchanged. The recursive result takes rows from
   * the unjoined, unfiltered base-level select whose id appears as a base id in the ancestor table
   * under any id of the filtered (DOP) select. Each non-null outer join field is then padded with
   * a null BIGINT literal.
   */
  private SelectJoinStep<Record> addRecursive(SelectJoinStep<Record> filteredLevelSelect,
                                              Supplier<RawSelect<IMdNode>> filteredLevelSelectDop,
                                              LayeredSelectHolder layeredSelectHolder,
                                              DerivedFromParentLevelFields levelJoinFields,
                                              Field<Id> idColumn) {
    MetadataSelector<?> selector = layeredSelectHolder.getSelector();
    IMmdNode rootSuperNode = selector.getType().getRootSuperNode();

    if (selector.isRecursively() && rootSuperNode.getPersistence().hasAncestorTable()) {
      String recBaseAlias = "recursive_base";

      SelectQuery<Record> baseSelect = layeredSelectHolder.baseLevelSTO.getSelect();
      Table<Record> recursiveBaseTable = baseSelect.asTable(recBaseAlias);

      // The DOP supplier is evaluated only here, so the DRAFT_OR_PUBLISHED select is composed only
      // for recursive selects with an ancestor table.
      Condition existInAncestors = createExistInAncestorsCondition(filteredLevelSelectDop.get(), layeredSelectHolder, idColumn, recBaseAlias);

      Param<Long> nullRef = DSL.inline(null, SQLDataType.BIGINT);

      ArrayList<Param<Long>> unionFields = new ArrayList<>();
      // One inlined null per non-null outer field, nulls dropped. For outer fields [a, null, b]
      // two null BIGINT columns are appended.
      levelJoinFields.getOuterFields().stream().map(f -> (f == null) ? null : nullRef).filter(Objects::nonNull).forEach(unionFields::add);

      Table<Record> recursiveTable = dsl.select(recursiveBaseTable.asterisk()).select(unionFields)
              .from(recursiveBaseTable)
              .where(existInAncestors).asTable("recursive");
      return dsl.select(recursiveTable.asterisk()).from(recursiveTable);
    } else {
      return filteredLevelSelect;
    }
  }

  /**
   * Builds recursive_base.<id> IN (base ids from the ancestor table whose ancestor id is IN the
   * ids of the filtered DOP select). The id is addressed by the column name of idColumn under the
   * base alias, so the base select must expose its id under that same name.
   */
  private Condition createExistInAncestorsCondition(RawSelect<IMdNode> filteredLevelSelectDop, LayeredSelectHolder layeredSelectHolder, Field<Id> idColumn, String recBaseAlias) {
    NodeAncestorTable ancestorTable = dbStructuresProvider.getTablesContainer().getTablesForNode(layeredSelectHolder.getSelector().getType().getRootSuperNode()).getNodeAncestorTable();
    SelectQuery<Record> rootNodeIdTable = filteredLevelSelectDop.getSelect();
    Field<Id> idField = filteredLevelSelectDop.getFields().getId();
    SelectJoinStep<Record1<Id>> compareNodeRootId = dsl.select(idField).from(rootNodeIdTable);
    Condition cond = ancestorTable.getAncestorIdField().in(compareNodeRootId);
    SelectConditionStep<Record1<Id>> ancestorsSelect = DSL.select(ancestorTable.getBaseIdField()).from(ancestorTable).where(cond);
    idField = DSL.field(DSL.name(recBaseAlias, idColumn.getName()), Id.class);
    return idField.in(ancestorsSelect);
  }

  /**
   * Fills a delegate property's value from its joined column. Properties without a mapped column
   * are left untouched, and so are forbidden properties, so permission checks are not overridden
   * by joined data.
   */
  @RequiredArgsConstructor
  private static class DelegatePropertyExtraLoader implements RecordExtraLoader {
    private final Map<IMmdProperty, Field<?>> delegatePropertyToField;

    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor accessor, DbMdProperty.DbMdPropertyBuilder builder) {
      Field<?> delegateField = delegatePropertyToField.get(property);
      if (delegateField != null && !builder.isForbidden()) {
        builder.value(record.get(delegateField));
      }
    }
  }

  /**
   * Selector, base level and parent-joined select built from the same selector version. The base
   * level is kept because the recursive step selects from it rather than from the joined select.
   */
  @Getter
  @Builder
  private static final class LayeredSelectHolder {
    final MetadataSelector<?> selector;
    final NodesOneLevelPermissionSTO baseLevelSTO;
    final RawSelect<IMdNode> joinedToParentLevelSelect;
  }
}
