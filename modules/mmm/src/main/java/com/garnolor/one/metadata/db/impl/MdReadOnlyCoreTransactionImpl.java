/*
 * Runs read-only metadata queries for one user: each selector is passed through the permission
 * enhancers, turned into a jOOQ select by SelectComposer, executed through
 * DbConnection.selectAndStoreSubResult and mapped record by record into IMdNode values. Every
 * value query also stores a sub-result of id, level id, node path, reference and version columns,
 * either as a temporary table or as in-memory rows. That sub-result is wrapped as a
 * ParentLevelResult and handed to the record mapper and the returned level result, so nested
 * properties are loaded later with sub-selectors that join against the parent level. Capabilities,
 * ancestors, deep counts, constraint violations, comparison, versions and history are served by
 * helpers built once in the constructor; all of them share the same connection and structures
 * provider. List queries work out total counts from the fetched rows when those rows prove the
 * full size, and otherwise run a second count select.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbConnection.MemoryTable;
import com.garnolor.one.metadata.db.DbConnection.SubResultField;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.StreamWithSubResult;
import com.garnolor.one.metadata.db.impl.compare.CompareQuery;
import com.garnolor.one.metadata.db.impl.compare.CompareSelectComposer;
import com.garnolor.one.metadata.db.impl.compare.selector.CompareUltimateMetadataSelector;
import com.garnolor.one.metadata.db.impl.select.AncestorComposer;
import com.garnolor.one.metadata.db.impl.select.CapabilityLoader;
import com.garnolor.one.metadata.db.impl.select.DeepInfoComposer;
import com.garnolor.one.metadata.db.impl.select.PermissionLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionLoaderFactory;
import com.garnolor.one.metadata.db.impl.select.PermissionLoaderImpl;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.RecordMapper;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.db.impl.versions.EffectiveVersionsImpl;
import com.garnolor.one.metadata.db.impl.versions.EffectiveVersionsTablesCreator;
import com.garnolor.one.metadata.db.impl.versions.PropertyVersionsAdapters;
import com.garnolor.one.metadata.error.NodeForbiddenException;
import com.garnolor.one.metadata.error.NodeNotFoundException;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.HistoryChange.HistoryChangeNumber;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSubNodesSelector;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.Capability;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.IdentityCapabilityAssignment;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.OperationSet;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.ArrayArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors.CapabilitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors.OperationSetsByCapabilitySelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors.OperationSetsSelector;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector.PermissionRequirements;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.Selector.NodePropertiesRequirements;
import com.garnolor.one.metadata.md.intfc.selector.Selector.NodeRequirements;
import com.garnolor.one.metadata.md.intfc.selector.SingleArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.general.AbstractListSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo.CompareSessionId;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.transaction.MdDebugSqlPersistence;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationDeserializer;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.search.sql.CompareSourceToSQLRenderer;
import com.garnolor.one.metadata.search.sql.MmdTablesSourceToSQLRenderer;
import com.garnolor.one.metadata.search.sql.template.CompareFilteredSelectCreator;
import com.garnolor.one.metadata.search.sql.template.FilteredSelectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Value;
import lombok.experimental.Delegate;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.conf.ParamType;
import org.jooq.impl.DSL;

import static com.garnolor.one.metadata.md.intfc.selector.Selector.NodePropertiesRequirementsEnum.SELECTION;
import static com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper.createLevelListResult;
import static com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper.createLevelSingleResult;
import static com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper.forProperty;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.name;

/**
 * Read-only transaction bound to one user, roles container and permission flag; every query builds
 * its SQL on the single connection passed in.
 */
public class MdReadOnlyCoreTransactionImpl implements MdReadOnlyCoreTransaction {

    private final InternalUser user;
    private final RolesContainer rolesContainer;
    /**
     * Chooses the default PermissionsMode for every selector created here, and chooses which
     * virtual-permission path getVirtualPermissions takes.
     */
    private final boolean applyPermissions;
    private final IMmdModel mmdModel;
    private final DbConnection connection;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final Id.IdFactory idFactory;
    /**
     * Ids given to selector factories and to the resolve methods pass through this container, so
     * aliases are replaced by real ids before any SQL is built.
     */
    private final AliasContainer aliasContainer;
    private final CompareSessionRegistry compareSessionRegistry;
    private final PermissionSelectComposer permissionSelectComposer;

    private final CapabilityLoader capabilityLoader;
    private final AncestorComposer ancestorComposer;
    private final DeepInfoComposer deepInfoComposer;
    private final ConstraintViolationsManager constraintViolationsManager;
    private final CompareSelectComposer compareSelectComposer;
    /**
     * Exposed through a Lombok getter; it is also passed to EffectiveVersionsTablesCreator in
     * computeVersions.
     */
    @Getter
    private final SelectComposer selectComposer;

    private final HistoryAccessorImpl historyAccessor;

    @Delegate
    private final MdDebugSqlPersistence debugSqlPersistenceProvider;

    /**
     * Copy of the permission contributors, used as selector enhancers; enhanceSelector applies
     * them in list order.
     */
    private final List<SelectorEnhancer> selectorEnhancers;

    /**
     * Construction order matters: createPermissionContributors reads this.user, so the user field
     * must be assigned first, and SelectComposer needs the compare composer and the permission
     * loader factory, so both are built before it.
     */
    public MdReadOnlyCoreTransactionImpl(InternalUser user, RolesContainer rolesContainer, boolean applyPermissions, IMmdModel mmdModel,
                                         DbConnection connection, MmdDbStructuresProvider structuresProvider, CommonFieldTypeProvider commonFieldTypeProvider,
                                         Id.IdFactory idFactory, AliasContainer aliasContainer, CompareSessionRegistry compareSessionRegistry,
                                         StoredNodeDeserializer storedNodeDeserializer, PermissionSelectComposer permissionSelectComposer,
                                         MdDebugSqlPersistenceFactory debugSqlPersistenceFactory,
                                         MdReadOnlyTransaction readOnlyTransaction, ConstraintViolationDeserializer constraintViolationDeserializer) {
        this.user = user;
        this.rolesContainer = rolesContainer;
        this.applyPermissions = applyPermissions;
        this.mmdModel = mmdModel;
        this.connection = connection;
        this.commonFieldTypeProvider = commonFieldTypeProvider;
        this.idFactory = idFactory;
        this.aliasContainer = aliasContainer;
        this.compareSessionRegistry = compareSessionRegistry;
        this.permissionSelectComposer = permissionSelectComposer;

        // The capability, ancestor, deep-info and constraint helpers all build SQL with the same
        // DSL context as the main connection, so they run within the same connection.
        this.capabilityLoader = new CapabilityLoader(structuresProvider.getTablesContainer(), mmdModel, connection.getDsl());
        this.ancestorComposer = new AncestorComposer(connection.getDsl(), structuresProvider, mmdModel);
        this.deepInfoComposer = new DeepInfoComposer(connection.getDsl(), structuresProvider, mmdModel);
        this.constraintViolationsManager = new ConstraintViolationsManager(this.connection.getDsl(), structuresProvider.getTablesContainer(),
                constraintViolationDeserializer);

        this.historyAccessor = new HistoryAccessorImpl(user, connection, structuresProvider);

        // Method reference adapting the common field type provider to the scalar type provider
        // interface; the compare renderer, the compare select creator and the main table renderer
        // all share it.
        ScalarTypeContainer.ScalarDataTypeProvider scalarDataTypeProvider = commonFieldTypeProvider::convertType;
        CompareFilteredSelectCreator compareFilteredSelectCreator = new CompareFilteredSelectCreator(connection, structuresProvider,
            new CompareSourceToSQLRenderer(structuresProvider, connection, scalarDataTypeProvider), scalarDataTypeProvider);
        this.compareSelectComposer = new CompareSelectComposer(connection, structuresProvider, compareFilteredSelectCreator);

        // The same contributor list is used twice: once wrapped into permission loaders by the
        // factory, and once copied as selector enhancers.
        List<PermissionsContributor> permissionsContributors = createPermissionContributors(mmdModel);
        PermissionLoaderFactory permissionLoaderFactory = createPermissionLoaderFactory(permissionsContributors);
        this.selectorEnhancers = new ArrayList<>(permissionsContributors);

        MmdTablesSourceToSQLRenderer sourceToSqlRenderer = new MmdTablesSourceToSQLRenderer(structuresProvider, connection, scalarDataTypeProvider);
        FilteredSelectCreator filteredSelectCreator = new FilteredSelectCreator(connection, structuresProvider, sourceToSqlRenderer);
        // createTypeSelectorProvider is called separately here and for the debug persistence, so
        // each receives its own lambda; both lambdas read the same mmdModel.
        this.selectComposer = new SelectComposer(connection, structuresProvider, permissionSelectComposer, rolesContainer, createTypeSelectorProvider(), compareSelectComposer,
                filteredSelectCreator, storedNodeDeserializer, permissionLoaderFactory);
        // The debug persistence receives a loader that reads the model configuration at a
        // requested version, plus getNodesByTypeSelector as a method reference. That reference
        // builds by-type selectors with this transaction's default permission mode.
        this.debugSqlPersistenceProvider = debugSqlPersistenceFactory.createDebugSqlPersistence(connection, applyPermissions, permissionSelectComposer, rolesContainer,
                versionRequirement -> DbMmdModelConfigLoader.fromVersion(readOnlyTransaction, mmdModel, versionRequirement),
                this::getNodesByTypeSelector, createTypeSelectorProvider(),
                commonFieldTypeProvider, filteredSelectCreator, storedNodeDeserializer, permissionLoaderFactory);
    }

    /**
     * Adds a NodeSetPermissionsContributor only when the model defines a node named "mdNodeSet";
     * otherwise the list is empty, enhanceSelector returns selectors unchanged, and the loader
     * factory returns a plain PermissionLoaderImpl.
     */
    private List<PermissionsContributor> createPermissionContributors(IMmdModel mmdModel) {
        List<PermissionsContributor> contributors = new ArrayList<>();
        if (mmdModel.getNode("mdNodeSet").isPresent()) {
            contributors.add(new NodeSetPermissionsContributor(mmdModel, user));
        }
        return contributors;
    }

    /**
     * Every call starts from a PermissionLoaderImpl over the given id/operations data. Each
     * contributor that supports the selector then wraps the current loader, in list order, so the
     * last supporting contributor holds the outermost loader.
     */
    private PermissionLoaderFactory createPermissionLoaderFactory(List<PermissionsContributor> permissionsContributors) {
        return (selector, idWithOperationsSTO) -> {
            PermissionLoader permissionLoader = new PermissionLoaderImpl(idWithOperationsSTO);
            for (PermissionsContributor contributor : permissionsContributors) {
                if (contributor.supports(selector)) {
                    permissionLoader = contributor.createPermissionLoader(permissionLoader, selector);
                }
            }
            return permissionLoader;
        };
    }

    /**
     * Turns a table placeholder from debug SQL into a by-type selector. The model node is found by
     * the placeholder's table name, and only the merged properties the placeholder matches are
     * selected. Permissions are ENFORCE when the placeholder asks for them and ALLOW_ALL
     * otherwise. An unknown table name throws IllegalStateException.
     */
    private BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, MetadataSelector<?>> createTypeSelectorProvider() {
        return (tablePlaceholder, version) -> mmdModel.getNode(tablePlaceholder.getTableName())
            .map(node -> {
                Collection<IMmdProperty> selectedProperties = node.getProperties(IMmdNode.PropertySource.MERGED)
                        .filter(tablePlaceholder::matchProperty)
                        .collect(Collectors.toList());
                return getNodesByTypeSelector(TypeRequest.forNode(node))
                        .version(version)
                        .permissionsMode(tablePlaceholder.isPermissions() ? PermissionsMode.ENFORCE : PermissionsMode.ALLOW_ALL)
                        .nodeRequirements(NodeRequirements.builder().propertiesRequirements(new NodePropertiesRequirements(SELECTION, selectedProperties)).build());
            }).orElseThrow(() -> new IllegalStateException("No such node for '" + tablePlaceholder.getTableName() + "'."));
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        // Root and system selectors pair the model's root or system instance with the fixed id
        // from the id factory, and pass through the same alias resolution as any other id.
        return getNodeByIdSelector(TypeRequest.forNodeInstance(this.mmdModel.getRootInstance()), idFactory.getRootId());
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return getNodeByIdSelector(TypeRequest.forNodeInstance(this.mmdModel.getSystemInstance()), idFactory.getSystemId());
    }

    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest type, Id id) {
        // The id is resolved through the alias container before the selector is built, so a
        // selector never carries an alias; the permission mode defaults from applyPermissions.
        return UltimateMetadataSelector.byIdSelector(type, this.aliasContainer.resolveId(id), PermissionsMode.getDefaultMode(this.applyPermissions));
    }

    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest type, Collection<Id> ids) {
        // Builds a by-type selector and narrows it with an ID IN filter over the alias-resolved
        // ids, wrapped in a node condition for the same type request.
        return UltimateMetadataSelector.byTypeSelector(type, PermissionsMode.getDefaultMode(this.applyPermissions))
                .andFilter(Filter.fromCondition(new Search.NodeConditionWrapper(type,
                        new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.InCondition<>(aliasContainer.resolveIds(ids))))));
    }

    /**
     * Each enhancer that supports the selector may return a replacement, and the next enhancer
     * sees that result, so enhancements stack. Selectors are enhanced at query time, not when the
     * factory methods above create them.
     */
    private <T extends Selector<T>> T enhanceSelector(T selector) {
        for (SelectorEnhancer contributor : selectorEnhancers) {
            if (contributor.supports(selector)) {
                selector = contributor.enhanceSelector(selector);
            }
        }
        return selector;
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest type) {
        // Not enhanced here; getNode, getNodes and getSubNodes enhance the selector when it is
        // executed.
        return UltimateMetadataSelector.byTypeSelector(type, PermissionsMode.getDefaultMode(this.applyPermissions));
    }

    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return MdNodeCoordinate.of(this.mmdModel.getRootInstance(), this.idFactory.getRootId());
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return MdNodeCoordinate.of(this.mmdModel.getSystemInstance(), this.idFactory.getSystemId());
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return TypeRequest.forNode(this.mmdModel.getRoot());
    }

    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        // The selector is enhanced first, so the enhanced version is what the composer, the
        // sub-result fields and the record mapper's sub-selectors see.
        selector = this.enhanceSelector(selector);
        // The boolean asks for a value select; true, as used further down, asks for a count select
        // whose count is read from getCountField.
        SelectComposer.ComposedSelect<IMdNode> selectValues = selectComposer.createSelect(selector, false);
        // The sub-result columns come from the reference properties of every node instance in the
        // selector's type, so nested loads can join on them.
        SubResultLevelFields subResultFields = this.createSubResultFields(selector.getType(), selectValues);
        // Runs the select and keeps the chosen sub-result columns in a temporary table or memory
        // table, while the full records stream back for mapping.
        StreamWithSubResult<Record> result = this.connection.selectAndStoreSubResult(selectValues.getSelect(), subResultFields.fields);
        ParentLevelResult parentLevelResult = this.toParentLevelResult(subResultFields, result.getTemporaryTable(), result.getMemoryTable(), selector.getStoredInterpretation());
        // The mapper hands out sub-selectors tied to this level's ParentLevelResult, so nested
        // properties of the mapped node can be queried against the stored sub-result.
        Function<Record, IMdNode> recordMapper = this.createRecordMapper(selector::toSingleNodeSubSelector, selector::toListNodesSubSelector, selectValues.getMapper(), parentLevelResult);

        // Only the first record is mapped; any further rows from the select are ignored.
        Optional<IMdNode> optionalMdNode = result.getStream()
                .map(recordMapper)
                .findFirst();

        // Returns null, not an exception, when no row matches; getRequiredNode turns that null
        // into NodeNotFoundException.
        return optionalMdNode.map(mdNode -> LevelMdNode.compose(parentLevelResult, mdNode))
                .orElse(null);
    }

    /**
     * Adapts a RecordMapper to plain records. For each reference or array property met while
     * mapping, the TraversingSelectorProvider builds a single or list sub-selector. That
     * sub-selector is scoped by forProperty to the property, the parent id, its effectiveFrom and
     * this level's ParentLevelResult.
     */
    private Function<Record, IMdNode> createRecordMapper(BiFunction<IMmdProperty, TraversedParentLevelResult, NodeByParentAndPropertySelector<?>> singleSelectorProvider,
                                                         BiFunction<IMmdProperty, TraversedParentLevelResult, ListNodesByParentAndPropertySelector<?>> arraySelectorProvider,
                                                         RecordMapper<IMdNode> recordMapper, ParentLevelResult parentLevelResult) {
        return (Record r) -> recordMapper.apply(r, new RecordMapper.TraversingSelectorProvider() {
            @Override
            public NodeByParentAndPropertySelector<?> single(IMmdProperty p, Id parentId, Long effectiveFrom) {
                return singleSelectorProvider.apply(p, forProperty(p, parentId, effectiveFrom, parentLevelResult));
            }

            @Override
            public ListNodesByParentAndPropertySelector<?> list(IMmdProperty p, Id parentId, Long effectiveFrom) {
                return arraySelectorProvider.apply(p, forProperty(p, parentId, effectiveFrom, parentLevelResult));
            }
        });
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        // The passed selector is changed in place: ENFORCE becomes NO_ENFORCE_ACCESS and node
        // permissions are requested. The ACCESS_ROW check below can then tell a forbidden node
        // from a missing one.
        if (selector.getPermissionsMode().equals(PermissionsMode.ENFORCE)) {
            selector.permissionsMode(PermissionsMode.NO_ENFORCE_ACCESS);
        }

        selector.withPermissionRequirements(r -> r.setWithNodePermissions(true));

        LevelMdNode node = this.getNode(selector);

        // A null from getNode means no row matched; the exception carries the requested id and the
        // common super node of the requested type.
        if (node == null) {
            throw NodeNotFoundException.notFound()
                    .id(selector.getId())
                    .type(selector.getType().getCommonSuperNode())
                    .build();
        }

        // The forbidden error reports the concrete type and node instance of the loaded row, since
        // the node itself is available here.
        if (!node.getPermissions().hasPermissionTo(InternalOperations.ACCESS_ROW)) {
            throw NodeForbiddenException.forbidden()
                    .id(selector.getId())
                    .type(node.getConcreteType())
                    .nodeInstance(node.getNodeInstance())
                    .build();
        }
        return node;
    }

    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement version) {
        // For a node instance with recursive properties, the parent id is first looked up as a
        // node of the same type. If that finds a row, it is the parent; if not, the parent
        // instance's type is tried next.
        if (node.getNodeInstance().hasRecursiveProperties()) {
            NodeByIdSelector<?> recursiveParentSelector = getNodeByIdSelector(
                    TypeRequest.forNode(node.getNodeInstance().getNode()),
                    node.getParentId()
            ).version(version);
            IMdNode parent = this.getNode(recursiveParentSelector);
            if (parent != null) {
                return parent;
            }
        }
        // Without a parent instance the node has no parent and null is returned. With one, a null
        // from getNode also comes back when the parent row is missing or filtered out.
        if (node.getNodeInstance().hasParentInstance()) {
            IMmdNode parentNode = node.getNodeInstance().getParentInstance().getNode();
            NodeByIdSelector<?> parentSelector = getNodeByIdSelector(
                    TypeRequest.forNode(parentNode),
                    node.getParentId()
            ).version(version);
            return this.getNode(parentSelector);
        } else {
            return null;
        }
    }

    @Override
    public String getNodeDebug(NodesSelector selector) {
        selector = this.enhanceSelector(selector);
        SelectComposer.ComposedSelect<IMdNode> selectValues = this.selectComposer.createSelect(selector, false);
        return selectValues.getSelect().getSQL(ParamType.INLINED);
    }

    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector selector, ListResultSelector resultSelector) {
        selector = this.enhanceSelector(selector);
        Integer skipped = null;
        List<IMdNode> values = null;
        ParentLevelResult parentLevelResult;
        if (resultSelector.isValues()) {
            SelectComposer.ComposedSelect<IMdNode> selectValues = this.selectComposer.createSelect(selector, false);
            skipped = selectValues.getSkipped();
            ParentLevelSubResult parentLevelWithSubResult = createParentLevelWithSubResult(selector, selectValues);
            parentLevelResult = parentLevelWithSubResult.parentLevelResult;
            // Uses toSingleNodeSelector for single sub-properties, whereas getNode passes
            // toSingleNodeSubSelector.
            Function<Record, IMdNode> recordMapper = createRecordMapper(selector::toSingleNodeSelector, selector::toListNodesSubSelector,
                    selectValues.getMapper(), parentLevelWithSubResult.parentLevelResult);
            values = parentLevelWithSubResult.getStream().map(recordMapper).collect(Collectors.toList());
        } else {
            parentLevelResult = null;
        }
        Long count = null;
        if (resultSelector.isTotalCount()) {
            // The count is derived without a second query only for list selectors whose fetched
            // page proves the full size. Example: skip 20, limit 10 and 4 rows fetched gives 20 +
            // 4 = 24. When values were not fetched, the helper returns false, so the count select
            // runs and the unboxing of skipped below is not reached.
            if ((selector instanceof AbstractListSelector) && fetchedLessThanSpecified(values, (AbstractListSelector) selector)) {
                count = (long) skipped + values.size();
            } else {
                // Count select for the same enhanced selector; fetchOne reads the single count
                // value.
                SelectComposer.ComposedSelect<IMdNode> selectCount = this.selectComposer.createSelect(selector, true);
                count = selectCount.getSelect().fetchOne(selectCount.getCountField());
            }
        }
        return createLevelListResult(parentLevelResult, new ListResultImpl(count, values, skipped));
    }

    /**
     * Shared by getNodes and the list getSubNodes: resolves the sub-result columns for the
     * selector's type, runs the select and builds the ParentLevelResult, keeping the record stream
     * for mapping.
     */
    private ParentLevelSubResult createParentLevelWithSubResult(MetadataSelector<?> selector, SelectComposer.ComposedSelect<IMdNode> selectValues) {
        SubResultLevelFields subResultFields = createSubResultFields(selector.getType(), selectValues);
        StreamWithSubResult<Record> result = connection.selectAndStoreSubResult(selectValues.getSelect(), subResultFields.fields);
        ParentLevelResult parentLevelResult = toParentLevelResult(subResultFields, result.getTemporaryTable(), result.getMemoryTable(), selector.getStoredInterpretation());
        return new ParentLevelSubResult(result, parentLevelResult);
    }

    /**
     * Builds the ParentLevelResult seen by nested loads. It has two optional views of the same
     * sub-result: a table view whose fields point at the stored temporary table, and a memory view
     * listing id, level id and reference ids row by row. Each view is null when
     * selectAndStoreSubResult returned no table or memory table of that kind.
     */
    private ParentLevelResult toParentLevelResult(SubResultLevelFields subResultFields, Table<Record> temporaryTable,
                                                  DbConnection.MemoryTable memoryTable, StoredInterpretation storedInterpretation) {
        // Keeps only the id and HCN fields of each reference property; a null reference map
        // becomes an empty one, so the table and memory views simply get no reference columns.
        Map<IMmdProperty, ParentLevelResult.ReferenceField> referenceFields = subResultFields.referenceFields != null
            ? subResultFields.referenceFields.entrySet().stream()
            .map(e -> Map.entry(e.getKey(), new ParentLevelResult.ReferenceField(
                e.getValue().getIdField(),
                e.getValue().getHcnField()
            ))).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
            : Map.of();
        // Each field is looked up again on the temporary table so later sub-queries refer to the
        // stored table's columns rather than to the original select. Reference fields are
        // re-derived against the same table.
        ParentLevelResult.ParentLevelTable parentLevelTable = temporaryTable == null ? null :
            new ParentLevelResult.ParentLevelTable(
                temporaryTable.field(subResultFields.levelId),
                temporaryTable.field(subResultFields.id),
                new ParentLevelResult.ReferenceFields(referenceFields.entrySet()
                    .stream()
                    .map(e -> Map.entry(e.getKey(), e.getValue().deriveFrom(temporaryTable)))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))),
                temporaryTable.field(subResultFields.levelHcn),
                temporaryTable.field(subResultFields.nodePath),
                temporaryTable.field(subResultFields.effectiveFrom),
                temporaryTable.field(subResultFields.effectiveTo),
                temporaryTable.field(subResultFields.from),
                temporaryTable
            );
        // Reads every stored memory row, pulling the id, level id and each reference property's id
        // value through memoryTable.value; a row whose reference is empty gets whatever value that
        // call returns for it.
        ParentLevelResult.ParentLevelMemoryTable parentLevelMemoryTable = memoryTable != null ?
            new ParentLevelResult.ParentLevelMemoryTable(
                memoryTable.getRecords().stream()
                    .map(mr -> {
                        Map<IMmdProperty, Id> referenceValues = new HashMap<>();
                        for (var e : referenceFields.entrySet()) {
                            referenceValues.put(e.getKey(), memoryTable.value(mr, e.getValue().getId()));
                        }
                        return new ParentLevelResult.ParentLevelMemoryRow(memoryTable.value(mr, subResultFields.id),
                            memoryTable.value(mr, subResultFields.getLevelId()),
                            referenceValues);
                    })
                    .collect(Collectors.toList())
            ) : null;
        // Anonymous result exposing the two views and the stored interpretation taken from the
        // selector.
        return new ParentLevelResult() {
            @Override
            public ParentLevelTable getTable() {
                return parentLevelTable;
            }

            @Override
            public ParentLevelMemoryTable ids() {
                return parentLevelMemoryTable;
            }

            @Nonnull
            @Override
            public StoredInterpretation getStoredInterpretation() {
                return storedInterpretation;
            }
        };
    }

    /**
     * Gathers the merged reference properties of every node instance in the type request into a
     * set, so a property shared by several instances is stored only once.
     */
    private SubResultLevelFields createSubResultFields(TypeRequest typeRequest, SelectComposer.ComposedSelect<?> select) {
        return createSubResultFields(
            typeRequest.getNodeInstances().stream()
                .flatMap(ni -> ni.getNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.REFERENCE))
                .collect(Collectors.toSet()),
            select
        );
    }

    /**
     * Lists the columns to keep in the sub-result. The level id goes first when the select has
     * one, then id and node path, then an id and HCN column per reference, then from, and then the
     * optional effective-from, effective-to and child-level HCN columns. A reference property the
     * select has no columns for is skipped through Optional.ofNullable.
     */
    private SubResultLevelFields createSubResultFields(Collection<IMmdProperty> referenceFields, SelectComposer.ComposedSelect<?> select) {
        Field<Id> id = select.getId();
        Map<IMmdProperty, ReferenceDbFields> referencePropertiesFields = referenceFields.stream()
            .flatMap(rf -> Optional.ofNullable(select.getReferencePropertiesFields().get(rf)).stream()
                .map(f -> Map.entry(rf, f)))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        //virtual fields present
        Field<Long> from = select.getFrom();
        Field<Long> effectiveFrom = select.getEffectiveFrom();
        Field<Long> effectiveTo = select.getEffectiveTo();
        Field<Long> hcnForChildLevels = select.getHcnForChildLevels();
        Field<NodePath> nodePath = select.getNodePathField();
        Field<LevelId> composedLevelId = select.getLevelId();

        Collection<DbConnection.SubResultField> fields = new ArrayList<>();
        if (composedLevelId != null) {
            fields.add(SubResultField.of(composedLevelId));
        }
        fields.add(SubResultField.of(id));
        fields.add(SubResultField.of(nodePath));
        referencePropertiesFields.forEach((p, rf) -> {
            fields.add(SubResultField.of(rf.getIdField()));
            fields.add(SubResultField.of(rf.getHcnField()));
        });
        fields.add(SubResultField.of(from));
        if (effectiveFrom != null) {
            fields.add(SubResultField.of(effectiveFrom));
        }
        if (effectiveTo != null) {
            fields.add(SubResultField.of(effectiveTo));
        }
        if (hcnForChildLevels != null) {
            fields.add(SubResultField.of(hcnForChildLevels));
        }
        // hcnForChildLevels is passed in the levelHcn position; the argument order follows the
        // field order of SubResultLevelFields.
        return new SubResultLevelFields(new DbConnection.SubResultFields(fields), id, referencePropertiesFields, from, effectiveFrom, effectiveTo, hcnForChildLevels, nodePath, composedLevelId);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        // The parents are loaded first, without counts, only to find the level ids of parents
        // whose change type is DELETE.
        Set<LevelId> parentsWithDeleteDraft = getNodes(selector.getParentSelector(), ListResultSelector.withoutCounts())
            .stream()
            .filter(n -> n.getChangeType() == ChangeType.DELETE)
            .map(IMdNode::getLevelId)
            .collect(Collectors.toSet());

        SingleNodesByParentAndPropertySelector<?> subSelector = selector.toSingleNodesSubSelector();

        subSelector.version(subSelector.getVersion());

        // A reference is kept when its parent is a delete draft or when the reference itself is
        // not DELETE. Example: under a deleted parent, a deleted reference stays visible; under a
        // live parent it is dropped.
        Map<LevelId, MdNodeCoordinateWithHcn> data = getSubNodes(subSelector).entriesStream()
            .filter(e -> parentsWithDeleteDraft.contains(e.getKey()) || e.getValue().getChangeType() != ChangeType.DELETE)
            .collect(Collectors.toMap(Map.Entry::getKey, e -> toNodeCoordinateWithHcn(e.getValue())));

        return new IdToSingleResultImpl<>(data);
    }

    /**
     * Chooses the filter that hides deleted references. ARBITRARY, PUBLISHED, a point-in-time
     * version and a version period get null (no filter). DRAFT, STORED, DRAFT_OR_PUBLISHED and any
     * other non-enum requirement get a DRAFT_TYPE not-equal-DELETE condition. A VersionType
     * constant not listed throws IllegalStateException.
     */
    private Search.NodeCondition arbitraryReferenceNotDeleteCondition(VersionRequirement version) {
        if (version instanceof VersionType) {
            switch ((VersionType) version) {
                case ARBITRARY:
                case PUBLISHED:
                    return null;
                case DRAFT:
                case STORED:
                case DRAFT_OR_PUBLISHED:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + version);
            }
        } else if (version instanceof VersionRequirement.VersionAt || (version instanceof VersionRequirement.VersionsInPeriod)) {
            return null;
        }
        //In every other case, we filter removed nodes
        Search.OperatorCondition<String> notDeleted = new Search.OperatorCondition<>(SearchOperator.NE, ChangeType.DELETE.name());
        return new Search.ScalarSystemPropertyCondition(SystemProperty.DRAFT_TYPE, notDeleted);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector, ListResultSelector listResultSelector) {
        ListNodesByParentAndPropertySelector<?> subSelector = selector.toListNodesSubSelector();
        // The not-deleted filter is chosen from the sub-selector's own version and added before
        // the query runs.
        subSelector.andFilterForRequestedType(arbitraryReferenceNotDeleteCondition(subSelector.getVersion()));

        // Each referencing node found is turned into the coordinate and HCN it points to.
        return getSubNodes(subSelector, listResultSelector).map(this::toNodeCoordinateWithHcn);
    }

    /**
     * Reads the referencedNodePath, referencedId and referencedHcn properties of the reference
     * node, resolves the path to a model node instance and pairs it with the id and HCN.
     */
    private MdNodeCoordinateWithHcn toNodeCoordinateWithHcn(IMdNode node) {
        IMmdNode mmdNode = node.getConcreteType();
        NodePath referencedNodePath = node.getProperty(mmdNode.getRequiredProperty("referencedNodePath")).getValue();
        Id referencedId = node.getProperty(mmdNode.getRequiredProperty("referencedId")).getValue();
        Long referencedHcn = node.getProperty(mmdNode.getRequiredProperty("referencedHcn")).getValue();

        return MdNodeCoordinateWithHcn.of(mmdModel.getRequiredNodeInstance(referencedNodePath), referencedId, LongHistoryChangeNumber.of(referencedHcn));
    }

    /**
     * Maps single sub-nodes keyed by the parent's level id. When two records share a parent level
     * id, the merge function keeps the first and drops the later one.
     */
    private <T> LevelIdToSingleResult<LevelId, T> getSubNodes(SingleNodesSelector selector, Function<IMdNode, T> mapper) {
        selector = this.enhanceSelector(selector);
        SelectComposer.ComposedSelect<IMdNode> select = this.selectComposer.createSubSelect(selector, false);
        SubResultLevelFields subResultFields = createSubResultFields(selector.getType(), select);
        StreamWithSubResult<Record> selectAndSubResult = this.connection.selectAndStoreSubResult(select.getSelect(), subResultFields.fields);
        ParentLevelResult parentLevelResult = this.toParentLevelResult(subResultFields, selectAndSubResult.getTemporaryTable(), selectAndSubResult.getMemoryTable(), selector.getStoredInterpretation());
        Function<Record, IMdNode> recordMapper = this.createRecordMapper(selector::toSingleNodeSelector, selector::toListNodesSubSelector, select.getMapper(), parentLevelResult);

        Map<LevelId, T> result = selectAndSubResult.getStream()
                .collect(Collectors.toMap(r -> toIdWithParentLevelId(r, select),
                        r -> mapper.apply(recordMapper.apply(r)),
                        (n1, n2) -> n1)
                );
        return createLevelSingleResult(parentLevelResult, new IdToSingleResultImpl<>(result));
    }

    /**
     * Key for single sub-results: the parent level id column of the composed sub-select.
     */
    private static LevelId toIdWithParentLevelId(Record record, SelectComposer.ComposedSelect<?> select) {
        return record.get(select.getParentLevelId());
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        return getSubNodes(selector, n -> n);
    }

    /**
     * Groups sub-node records by parent level id and attaches per-parent totals. When values are
     * skipped, the map of values is empty and the level result is null.
     */
    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector, ListResultSelector resultSelector) {
        selector = this.enhanceSelector(selector);

        ParentLevelResult parentLevelResult;
        Map<LevelId, List<IMdNode>> result;
        Integer skipped;
        if (resultSelector.isValues()) {
            SelectComposer.ComposedSelect<IMdNode> selectValues = this.selectComposer.createSubSelect(selector, false);
            ParentLevelSubResult parentLevelWithSubResult = createParentLevelWithSubResult(selector, selectValues);
            parentLevelResult = parentLevelWithSubResult.parentLevelResult;

            Function<Record, IMdNode> recordMapper = createRecordMapper(selector::toSingleNodeSelector, selector::toListNodesSubSelector, selectValues.getMapper(), parentLevelWithSubResult.parentLevelResult);
            // groupingBy keeps the select's row order within each parent's list; parents with no
            // rows get no entry.
            result = parentLevelWithSubResult.getStream()
                    .collect(Collectors.groupingBy(r -> MdReadOnlyCoreTransactionImpl.toId(r, selectValues),
                            Collectors.mapping(recordMapper, Collectors.toList())));
            skipped = selectValues.getSkipped();
        } else {
            result = Collections.emptyMap();
            skipped = null;
            parentLevelResult = null;
        }
        Map<LevelId, Long> counts;
        if (resultSelector.isTotalCount()) {
            // The cast requires the selector to be an AbstractListSelector whenever a total count
            // is requested. When values were not fetched, the map is empty, the helper returns
            // false, and the count select runs.
            if (this.fetchedLessThanSpecified(result, (AbstractListSelector) selector)) {
                // Fast path: each parent's count is its fetched size plus the shared skip.
                // Example: limit 5, skip 0, with parents holding 3 and 2 rows, gives counts 3 and
                // 2 with no extra query.
                int skippedWithDefault = skipped != null ? skipped : 0;
                counts = result.entrySet()
                        .stream()
                        .collect(Collectors.toMap(Map.Entry::getKey,
                                e -> (long) e.getValue().size() + skippedWithDefault)
                        );
            } else {
                // Count sub-select returning one row per parent level id with its count; a
                // duplicated parent key would make toMap throw.
                SelectComposer.ComposedSelect<IMdNode> selectCounts = this.selectComposer.createSubSelect(selector, true);
                counts = selectCounts.getSelect().fetchStream()
                        .collect(Collectors
                                .toMap(r -> toId(r, selectCounts),
                                        r -> r.get(selectCounts.getCountField())
                                ));
            }
        } else {
            counts = Collections.emptyMap();
        }
        // Keys come from counts when totals are requested, otherwise from the values. A parent
        // that has a count but no rows gets an empty list, and a parent that has no count gets a
        // null count. ListResult.emptyResult is the fallback passed for keys not in the map.
        return createLevelListResult(parentLevelResult, new IdToListResultImpl(
                (resultSelector.isTotalCount() ? counts : result)
                        .keySet()
                        .stream()
                        .collect(Collectors.toMap(key -> key,
                                key -> new ListResultImpl(
                                        counts.get(key),
                                        result.getOrDefault(key, Collections.emptyList()),
                                        skipped)
                                )
                        ),
                ListResult.emptyResult())
        );
    }

    private static LevelId toId(Record record, SelectComposer.ComposedSelect<?> select) {
        return record.get(select.getParentLevelId());
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector ancestorSelector) {
        // A non-null depth of zero or less returns an empty result without any query; a null depth
        // goes on to the ancestor query.
        if (ancestorSelector.depth() != null && ancestorSelector.depth() <= 0) {
            return IdToSingleResult.emptyResult();
        } else {
            // The parent selector is copied and set to select no properties, since the join only
            // needs the node's identity columns; the ancestor composer builds and runs the
            // ancestor query on that join.
            SelectComposer.ComposedSelect<IMdNode> joinSelect = this.selectComposer.createJoinSelect(ancestorSelector.parentSelector().copy()
                    .nodeRequirements(NodeRequirements.builder()
                            .propertiesRequirements(new NodePropertiesRequirements(SELECTION, List.of()))
                            .build()));
            return this.ancestorComposer.createAncestorSelect(ancestorSelector, joinSelect);
        }
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest sourceRootSuperNode, Collection<Id> sourceNodeIds) {
        // Deep draft and constraint-violation counts are computed by the deep-info composer for
        // the given root super node and ids.
        return deepInfoComposer.getDeepDraftsCount(sourceRootSuperNode, sourceNodeIds);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest sourceRootSuperNode, Collection<Id> sourceNodeIds) {
        return deepInfoComposer.getDeepConstraintViolationsCount(sourceRootSuperNode, sourceNodeIds);
    }

    @Override
    public List<OperationSet> getOperationSets(OperationSetsSelector selector) {
        // Operation sets, capabilities and identity assignments are all loaded by the capability
        // loader built over the model's tables.
        return this.capabilityLoader.loadOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<OperationSet>>> getOperationSetsByCapability(OperationSetsByCapabilitySelector selector) {
        return this.capabilityLoader.loadOperationSetsByCapability(selector);
    }

    @Override
    public boolean resolveOperation(OperationSet operationSet, Operation operation) {
        return this.capabilityLoader.resolveOperation(operationSet, operation);
    }

    @Override
    public Collection<Capability> getCapabilities(CapabilitiesSelector selector) {
        return this.capabilityLoader.loadCapabilities(selector);
    }

    @Override
    public Map<Id, List<IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector assignedIdentitiesSelector) {
        return this.capabilityLoader.loadAssignedIdentities(assignedIdentitiesSelector);
    }

    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode rootSuperNode, Collection<Id> ids) {
        return constraintViolationsManager.getConstraintViolations(rootSuperNode, ids);
    }

    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode sourceRootSuperNode, Collection<Id> sourceNodeIds,
                                                             IMmdNodeInstance targetNodeInstance, PermissionRequirements permissionRequirements) {
        // With permissions applied, the roles container takes part in computing the permissions.
        // Without them, the source root super node is not passed on and the ignoring variant is
        // used.
        if (this.applyPermissions) {
            return this.permissionSelectComposer.getVirtualPermissions(
                sourceRootSuperNode, sourceNodeIds, targetNodeInstance, permissionRequirements, this.rolesContainer
            );
        } else {
            return this.permissionSelectComposer.getVirtualPermissionsIgnoringPermissions(sourceNodeIds, targetNodeInstance, permissionRequirements);
        }
    }

    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest, CompareSessionId sessionId) {
        // The comparison session is looked up by id in the registry before the selector is built,
        // so the selector carries the session info itself.
        CompareSessionInfo sessionInfo = compareSessionRegistry.getSession(sessionId);
        return CompareUltimateMetadataSelector.byTypeSelector(typeRequest, sessionInfo, PermissionsMode.getDefaultMode(this.applyPermissions));
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector, CompareListResultSelector resultSelector) {
        // Each compare call builds a new CompareQuery over the shared compare composer.
        CompareQuery compareQuery = new CompareQuery(this.compareSelectComposer);
        return compareQuery.getCompareNodes(selector, resultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        CompareQuery compareQuery = new CompareQuery(this.compareSelectComposer);
        return compareQuery.getComparedSubNodes(selector);
    }

    /**
     * Puts the given id, node path and level id triples into a memory table, turns it into an SQL
     * table through the connection, and returns it with its three fields. The id and path field
     * types come from the common field type provider.
     */
    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> idsInfo) {
        Field<Id> idFieldType = DSL.field("id", commonFieldTypeProvider.getIdFieldType());
        Field<NodePath> nodePathDataType = DSL.field("nodePath", commonFieldTypeProvider.pathFieldType());
        Field<LevelId> levelId = DSL.field(DSL.name("levelId"), LevelId.class);
        DbConnection.MemoryTable memoryTable = new MemoryTable(idFieldType, nodePathDataType, levelId);
        idsInfo.forEach(inp -> memoryTable.addRecord(inp.getId(), inp.getNodePath(), inp.getLevelId()));
        return new FromIdsTable(this.connection.toSqlTable(memoryTable), idFieldType, nodePathDataType, levelId);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector,
                                                                                  CompareListResultSelector resultSelector) {
        CompareQuery compareQuery = new CompareQuery(this.compareSelectComposer);
        return compareQuery.getComparedSubNodes(selector, resultSelector);
    }

    @Override
    public EffectiveVersions computeVersions(
        TypeRequest type, Long since, Long until,
        MdReadOnlyCoreTransaction.HistoryIds parentLevelIds, Collection<PropertiesTree> properties
    ) {
        // Version computation needs only node identity and period data, so no properties are
        // selected.
        NodeRequirements noPropertiesRequired = NodeRequirements.builder()
            .propertiesRequirements(new NodePropertiesRequirements(SELECTION, List.of()))
            .build();
        // The selector spans the period from since to until and uses this transaction's default
        // permission mode.
        NodesByTypeSelector<?> selector = getNodesByTypeSelector(type)
            .version(VersionRequirement.inPeriod(since, until))
            .nodeRequirements(noPropertiesRequired);
        // Wraps the versions tables built for the selector, requested properties, type traits and
        // parent level ids, together with a separately created empty versions table.
        return new EffectiveVersionsImpl(
            EffectiveVersionsTablesCreator.createVersionsTables(
                connection, selectComposer, selector,
                EffectiveVersions.VersionsSelector.of(
                    since, until,
                    PropertyVersionsAdapters.toPropertyVersions(properties),
                    PropertyVersionsAdapters.propertyVersionsFromTraits(type)
                ),
                parentLevelIds
            ),
            EffectiveVersionsTablesCreator.createEmptyVersionsTable(connection)
        );
    }

    @Override
    public EffectiveVersions computeVersions(
        TypeRequest type, Long since, Long until,
        MdReadOnlyCoreTransaction.HistoryIdsMemory parentLevelIds, Collection<PropertiesTree> properties
    ) {
        // Copies the in-memory id and parent-level-id pairs into an SQL table through the
        // connection, then delegates to the table-based overload.
        Field<Id> id = field(name("id"), Id.class);
        Field<LevelId> parentLevelId = field(name("parentLevelId"), LevelId.class);
        MemoryTable memoryTable = new MemoryTable(id, parentLevelId);
        parentLevelIds.getIds().forEach(i -> memoryTable.addRecord(i.getId(), i.getParentLevelId()));
        Table<Record> t = connection.toSqlTable(memoryTable);
        HistoryIds historyIds = new HistoryIds(t.field(id),
            t.field(parentLevelId),
            t);
        return computeVersions(type, since, until, historyIds, properties);
    }

    @Override
    public Map<HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChangeNumber> changeNumbers) {
        // History changes are read through the accessor with this transaction's DSL context.
        return this.historyAccessor.getHistoryChanges(this.connection.getDsl(), changeNumbers);
    }

    @Override
    public InternalUser getUser() {
        return this.user;
    }

    @Override
    public Id resolveAlias(Id alias) {
        // The alias methods all delegate to the alias container that also resolves ids for the
        // selector factories above.
        return this.aliasContainer.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return this.aliasContainer.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        return this.aliasContainer.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        return this.aliasContainer.getAliases();
    }

    @Override
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return this.aliasContainer.resolveIds(ids);
    }

    /**
     * Decides whether a fetched page proves the total count. Null values mean no values were
     * fetched, so false. No paging means every row was fetched, so true. With paging, the result
     * is true when fewer rows than the limit came back (or there is no limit) and either some rows
     * came back or the skip is 0. Example: skip 10, limit 10 and 3 rows gives true (total 13);
     * skip 10 and 0 rows gives false, since an empty page past the start can't show the total.
     */
    private boolean fetchedLessThanSpecified(List<IMdNode> values, AbstractListSelector selector) {
        if (values != null) {
            if (selector.getPaging() != null) {
                int size = values.size();
                Integer limit = selector.getPaging().getLimit();
                return ((size > 0 || selector.getPaging().getSkip() == 0)
                        && (limit == null || size < limit));

            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Per-parent version of the check. A null or empty map gives false, and so does any non-zero
     * skip. Otherwise the result is true only when every parent's list is shorter than the limit,
     * or when there is no limit or no paging. Example: limit 5 with lists of 5 and 2 rows gives
     * false because the first may be cut off.
     */
    private <ID> boolean fetchedLessThanSpecified(Map<ID, List<IMdNode>> values, AbstractListSelector selector) {
        if (values != null && !values.isEmpty()) {
            if (selector.getPaging() != null) {
                if (selector.getPaging().getSkip() != 0) {
                    return false;
                }
                Integer limit = selector.getPaging().getLimit();
                for (var entry : values.entrySet()) {
                    int size = entry.getValue().size();
                    if (limit == null || size < limit) {
                        continue;
                    }
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    @Value
    private static class SubResultLevelFields {
        DbConnection.SubResultFields fields;
        Field<Id> id;
        Map<IMmdProperty, ReferenceDbFields> referenceFields;
        /**
         * levelHcn holds the select's HCN for child levels, if the select has one.
         */
        Field<Long> from, effectiveFrom, effectiveTo, levelHcn;
        Field<NodePath> nodePath;
        Field<LevelId> levelId;
    }

    /**
     * Pairs the executed select's record stream and stored sub-result with the ParentLevelResult
     * built from them, so callers can map records and attach the level result together.
     */
    @AllArgsConstructor
    private static class ParentLevelSubResult {
        StreamWithSubResult<Record> result;
        ParentLevelResult parentLevelResult;

        /**
         * Returns the stream held by the stored result, which the callers here consume once each.
         */
        public Stream<Record> getStream() {
            return result.getStream();
        }
    }
}
