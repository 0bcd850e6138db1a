/*
 * Carries out the edit side of a metadata transaction: editing drafts, editing straight to a
 * published version, publishing or discarding drafts, importing, comparing, copying and reverting
 * nodes. Sessions returned by the public methods collect requests and call back into the private
 * bulk methods. Each bulk method audits the touched assets, wires a fresh chain of handler and
 * repository objects to a validation session's collector, processes every node, throws if any node
 * failed, executes, and then validates. Aliases created during an edit go into a
 * DelegatingAliasHolder that is merged into the shared aliasHolder only after the whole batch
 * succeeds. Copy and revert are built on these sessions: they run one edit, reload the result, and
 * run follow-up edits that rewrite references.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditedActionType;
import com.garnolor.one.metadata.core.config.traits.BoundaryTraitRegistrar;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.MdEditToPublishSession.MdDataEditorToPublish;
import com.garnolor.one.metadata.db.impl.UpdateReferencesHandler.NodeOperationPair;
import com.garnolor.one.metadata.db.impl.compare.Comparer;
import com.garnolor.one.metadata.db.impl.copy.CopyHandler;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.DelegatingAliasHolder;
import com.garnolor.one.metadata.db.impl.draft.DraftFactory;
import com.garnolor.one.metadata.db.impl.draft.DraftResolutionHandler;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.cascading.DraftDiscardHandler;
import com.garnolor.one.metadata.db.impl.draft.cascading.DraftPublishingHandler;
import com.garnolor.one.metadata.db.impl.draft.cascading.NormalDraftDeleteHandler;
import com.garnolor.one.metadata.db.impl.draft.cascading.SkipDraftDeleteHandler;
import com.garnolor.one.metadata.db.impl.draft.db.NormalDraftEditHandler;
import com.garnolor.one.metadata.db.impl.draft.db.NormalDraftRepository;
import com.garnolor.one.metadata.db.impl.draft.db.SkipDraftEditHandler;
import com.garnolor.one.metadata.db.impl.draft.db.SkipDraftRepository;
import com.garnolor.one.metadata.db.impl.draft.sso.JsonMemoryConvertor;
import com.garnolor.one.metadata.db.impl.importing.ImportSessionImpl;
import com.garnolor.one.metadata.db.impl.revert.RevertHandler;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardResult;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.AddNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.EditOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectEditOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdEditCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.validations.EditValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.PublishValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.ValidationsSessionProvider;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.operations.InternalOperations;

import java.sql.Savepoint;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.impl.DSL;

import static com.garnolor.one.metadata.mmd.intfc.IMmdNode.PropertySource.MERGED;
import static com.garnolor.one.metadata.mmd.intfc.IMmdProperty.RECURSIVE;
import static com.garnolor.one.metadata.mmd.intfc.IMmdProperty.REFERENCE;
import static com.garnolor.one.metadata.mmd.intfc.IMmdProperty.REGULAR;
import static com.garnolor.one.metadata.mmd.intfc.IMmdProperty.SCALAR;

@Slf4j
public class MdEditCoreTransactionImpl implements MdEditCoreTransaction {
    /**
     * Every handler built here receives the negation of this flag as its third constructor
     * argument.
     */
    private final boolean applyPermissions;
    /**
     * Source of history change numbers. Each publish, including each edit-to-publish round, draws
     * exactly one number.
     */
    private final HistoryAccessorImpl historyAccessor;

    @Getter(AccessLevel.PACKAGE)
    private final IMmdModel mmdModel;
    @Getter(AccessLevel.PACKAGE)
    private final DbConnection connection;
    @Getter
    private final MmdDbStructuresProvider structuresProvider;
    @Getter(AccessLevel.PACKAGE)
    private final Id.IdFactory idFactory;
    /**
     * Shared alias-to-id mapping for the transaction. Edits write new aliases into a
     * DelegatingAliasHolder, and that holder is merged here only at the end of a successful batch,
     * so a batch that throws adds no aliases.
     */
    private final AliasHolder aliasHolder;
    @Getter
    private final ValidationsSessionProvider validatingSessionProvider;
    private final DomainEventPublisher domainEventPublisher;
    private final BuilderJsonStoredNodeSerializer builderJsonStoredNodeSerializer;
    private final JsonMemoryConvertor jsonMemoryConvertor;
    private final Comparer comparer;
    @Getter(AccessLevel.PACKAGE)
    private final PermissionSelectComposer permissionSelectComposer;

    /**
     * Used to read nodes, create aliases and get the current user. copyNode also uses its edit()
     * for the reference-fixing batch.
     */
    private final MdCoreShapingTransaction coreShapingTransaction;

    /**
     * Built once in the constructor and shared by every edit, publish and discard handler created
     * later.
     */
    private final DraftFactory draftFactory;

    private final AncestorRepository ancestorRepository;
    private final RolesRepository rolesRepository;
    private final AuditProcessor auditProcessor;


    /**
     * The last transaction argument is typed as MdTransactionImpl but is stored only through its
     * MdCoreShapingTransaction interface. rolesContainer is not kept as a field.
     */
    MdEditCoreTransactionImpl(RolesContainer rolesContainer, boolean applyPermissions, HistoryAccessorImpl historyAccessor, IMmdModel mmdModel,
                              DbConnection connection, MmdDbStructuresProvider structuresProvider, Id.IdFactory idFactory, AliasHolder aliasHolder,
                              ValidationsSessionProvider validatingSessionProvider, DomainEventPublisher domainEventPublisher,
                              BuilderJsonStoredNodeSerializer builderJsonStoredNodeSerializer, JsonMemoryConvertor jsonMemoryConvertor,
                              Comparer comparer, PermissionSelectComposer permissionSelectComposer,
                              AncestorRepository ancestorRepository, RolesRepository rolesRepository,
                              MdTransactionImpl coreShapingTransaction, AuditProcessor auditProcessor) {
        this.applyPermissions = applyPermissions;
        this.historyAccessor = historyAccessor;
        this.mmdModel = mmdModel;
        this.connection = connection;
        this.structuresProvider = structuresProvider;
        this.idFactory = idFactory;
        this.aliasHolder = aliasHolder;
        this.validatingSessionProvider = validatingSessionProvider;
        this.domainEventPublisher = domainEventPublisher;
        this.builderJsonStoredNodeSerializer = builderJsonStoredNodeSerializer;
        this.jsonMemoryConvertor = jsonMemoryConvertor;
        this.comparer = comparer;
        this.permissionSelectComposer = permissionSelectComposer;
        this.ancestorRepository = ancestorRepository;
        this.rolesRepository = rolesRepository;
        this.coreShapingTransaction = coreShapingTransaction;
        this.auditProcessor = auditProcessor;

        // The draft factory is the only consumer of rolesContainer.
        this.draftFactory = new DraftFactory(structuresProvider.getTablesContainer(), connection, permissionSelectComposer, rolesContainer);
    }

    @Override
    public Id newAlias() {
        return this.idFactory.newAlias();
    }

    /**
     * The session is given bulkEditor as its callback, so the work of an edit happens in
     * bulkEditor.
     */
    @Override
    public EditSession edit() {
        return new MdEditSession(this::bulkEditor);
    }

    /**
     * Each call gets its own DbDataEditorToPublish, which holds the savepoint, HCN and handler
     * state across that session's flush calls.
     */
    @Override
    public EditToPublishSession editToPublish() {
        return new MdEditToPublishSession(new DbDataEditorToPublish());
    }

    @Override
    public ImportSession createImportSession(ImportConfig config) {
        return new ImportSessionImpl(
                config,
                coreShapingTransaction,
                mmdModel,
                idFactory,
                builderJsonStoredNodeSerializer);
    }

    /**
     * The resolution mode is captured in the callback, so it applies to every node passed to this
     * session.
     */
    @Override
    public PublishSession publish(DraftResolutionMode draftResolutionMode) {
        return new MdPublishSession(dataToPublish -> bulkPublish(dataToPublish, draftResolutionMode));
    }

    @Override
    public DiscardSession discard(DraftResolutionMode draftResolutionMode) {
        return new MdDiscardSession(dataToDiscard -> bulkDiscard(dataToDiscard, draftResolutionMode));
    }

    /**
     * Returns early without auditing or opening a savepoint when the map is empty or every
     * operation collection is empty.
     */
    private void bulkEditor(Map<MdNodeCoordinate, Collection<EditOperation>> dataToEdit) {
        if (dataToEdit.values().isEmpty() || dataToEdit.values().stream().allMatch(Collection::isEmpty)) {
            return;
        }
        // Auditing happens before the savepoint block, once per node coordinate, and is always
        // recorded as UPDATE.
        dataToEdit.forEach((node, ops) -> auditProcessor.auditAsset(node.getNodeInstance().getNode(), node.getId(), AuditedActionType.UPDATE));
        connection.runWithSavePoint(dsl -> {
            // One Change, carrying the user descriptor and a timestamp, is shared by the delete
            // handler and the repository, so every write in this batch carries the same change.
            Change change = new DbChange(coreShapingTransaction.getUser().getDescriptor(), OffsetDateTime.now());
            // The session's collector is handed to both the delete handler and the repository,
            // which record into it. validateAndStore runs only after the handler has executed.
            EditValidationsSession validatingSession = this.validatingSessionProvider.createEditSession(this);
            // Aliases created by this batch land in this holder and reach the shared aliasHolder
            // only at the merge below.
            DelegatingAliasHolder delegatingAliasHolder = new DelegatingAliasHolder(aliasHolder, idFactory);
            NormalDraftDeleteHandler draftDeleteHandler = new NormalDraftDeleteHandler(
                    structuresProvider.getTablesContainer(),
                    connection,
                    domainEventPublisher,
                    mmdModel,
                    ancestorRepository,
                    rolesRepository,
                    validatingSession.getCollector(),
                    change
            );
            NormalDraftRepository draftRepository = new NormalDraftRepository(
                    connection,
                    structuresProvider.getTablesContainer(),
                    ancestorRepository,
                    rolesRepository,
                    draftDeleteHandler,
                    validatingSession.getCollector(),
                    change);
            NormalDraftEditHandler handler = new NormalDraftEditHandler(
                    delegatingAliasHolder,
                    draftFactory,
                    !applyPermissions,
                    draftRepository,
                    jsonMemoryConvertor,
                    domainEventPublisher
            );
            // All nodes are processed first. The failure check comes before execute, so execute
            // runs only when every node was processed without error.
            dataToEdit.forEach((node, operations) -> handler.processOnNode(node.getNodeInstance().getNode(), node.getId(), operations));
            handler.getEditResult().throwExceptionIfFails();
            handler.execute();
            validatingSession.validateAndStore();
            // This line is reached only if processing, execution and validation all succeeded, so
            // aliases from a failed batch are never merged.
            aliasHolder.merge(delegatingAliasHolder);
        });
    }

    /**
     * Audits each instance's ids as UPDATE and resolves aliases to ids before resolution. Unlike
     * bulkEditor and bulkPublish, this work is not wrapped in runWithSavePoint. The returned
     * DiscardResult carries no data.
     */
    private DiscardResult bulkDiscard(Map<IMmdNodeInstance, Collection<Id>> dataToDiscard, DraftResolutionMode draftResolutionMode) {
        dataToDiscard.forEach((node, ids) -> auditProcessor.auditAssets(node.getNode(), ids, AuditedActionType.UPDATE));

        EditValidationsSession validatingSession = this.validatingSessionProvider.createEditSession(this);
        DraftDiscardHandler draftDiscardHandler = new DraftDiscardHandler(
                structuresProvider.getTablesContainer(),
                connection,
                domainEventPublisher,
                mmdModel,
                ancestorRepository,
                rolesRepository,
                validatingSession.getCollector(),
                draftResolutionMode
        );

        // The same DraftResolutionHandler class drives publishing too. Here the DISCARD operation
        // and the discard handler give it discard behaviour.
        DraftResolutionHandler draftResolutionHandler = new DraftResolutionHandler(
                draftFactory,
                !applyPermissions,
                InternalOperations.DISCARD,
                draftDiscardHandler
        );

        dataToDiscard.forEach(
                (instance, ids) -> draftResolutionHandler.resolve(instance.getNode(), resolveIds(ids))
        );
        draftResolutionHandler.getEditResult().throwExceptionIfFails();
        draftDiscardHandler.perform();
        validatingSession.validateAndStore();
        return new DiscardResult();
    }

    /**
     * Draws one HCN per call. That number goes to the publish validation session and the
     * publishing handler, and is returned in the PublishResult. A failure in resolution or in
     * post-publish validation is thrown from inside the savepoint callback.
     */
    private PublishResult bulkPublish(Map<IMmdNodeInstance, Collection<Id>> dataToPublish, DraftResolutionMode draftResolutionMode) {
        dataToPublish.forEach((node, ids) -> auditProcessor.auditAssets(node.getNode(), ids, AuditedActionType.UPDATE));
        return connection.runWithSavePoint(dsl -> {
            Long hcn = historyAccessor.nextHcn();
            PublishValidationsSession validatingSession = this.validatingSessionProvider.createPublishSession(this, hcn);
            DraftPublishingHandler draftPublishingHandler = new DraftPublishingHandler(
                    structuresProvider.getTablesContainer(),
                    connection,
                    domainEventPublisher,
                    mmdModel,
                    ancestorRepository,
                    rolesRepository,
                    validatingSession.getCollector(),
                    hcn,
                    jsonMemoryConvertor,
                    draftResolutionMode
            );
            DraftResolutionHandler draftResolutionHandler = new DraftResolutionHandler(
                    draftFactory,
                    !applyPermissions,
                    InternalOperations.PUBLISH,
                    draftPublishingHandler
            );
            dataToPublish.forEach(
                    (instance, ids) -> draftResolutionHandler.resolve(instance.getNode(), resolveIds(ids))
            );
            // The check runs before perform, so nothing is published when any node failed
            // resolution.
            draftResolutionHandler.getEditResult().throwExceptionIfFails();
            draftPublishingHandler.perform();
            // Validation runs against the published state, after perform, so the checks see the
            // new version written under this HCN.
            ValidationsResult validationsResult = validatingSession.validatePublished();
            validationsResult.throwExceptionIfFails();
            return new PublishResult(hcn);
        });
    }

    /**
     * Compares with no row filter: every id field maps to jOOQ's noCondition.
     */
    @Override
    public CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition definition) {
        return compareInternal(definition, id -> DSL.noCondition());
    }

    /**
     * For each id field, the function supplies a condition that the comparer applies to narrow the
     * compared rows. compare passes a function that never filters.
     */
    public CompareSessionInfo.CompareSessionId compareInternal(ComparedSetDefinition definition, Function<Field<Id>, Condition> whereCondition) {
        return comparer.compare(definition, whereCondition);
    }

    /**
     * Copies the node under its current parent at the requested version. When the parent has the
     * same node instance as the node (a node nested in its own type), the target property is the
     * parent's first RECURSIVE property. Otherwise it is the instance's declared parent property.
     * The get() throws if a self-parented node has no recursive property.
     */
    @Override
    public Id copy(IMmdNode mmdNode, Id id, VersionRequirement versionRequirement) {
        EmbeddedFetchSession cache = new EmbeddedFetchSession(coreShapingTransaction);
        NodeByIdSelector<?> selector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), id).version(versionRequirement);
        IMdNode node = cache.getTopLevelNode(selector);
        IMdNode parent = coreShapingTransaction.getParent(node, versionRequirement);
        IMmdProperty parentProperty;
        if (node.getNodeInstance().equals(parent.getNodeInstance())) {
            parentProperty = parent.getProperties(RECURSIVE).findFirst().get().getMmd();
        } else {
            parentProperty = node.getNodeInstance().getParentProperty();
        }
        return copyNode(node, parent.toNodeCoordinate(), parentProperty, cache, new HashMap<>());
    }

    /**
     * Same as the other copy, but the caller chooses the target parent and property instead of
     * reusing the node's current location.
     */
    @Override
    public Id copy(IMmdNode mmdNode, Id id, MdNodeCoordinate parent, IMmdProperty parentProperty, VersionRequirement versionRequirement) {
        EmbeddedFetchSession cache = new EmbeddedFetchSession(coreShapingTransaction);
        NodeByIdSelector<?> selector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), id).version(versionRequirement);
        IMdNode node = cache.getTopLevelNode(selector);
        return copyNode(node, parent, parentProperty, cache, new HashMap<>());
    }

    /**
     * Reverts an entity to the state recorded at a given HCN. The old version and the current
     * published version are loaded through separate fetch sessions. Revert operations computed
     * from their difference are then applied as a new draft, and references are fixed afterwards.
     * The entity's id is always returned unchanged.
     */
    @Override
    public Id revert(IMmdNode mmdNode, IdWithHcn version) {
        if (version.getHcn() == null) {
            // In case of a draft no need to do anything
            return version.getId();
        }
        log.info(String.format("Reversion of an entity of node '%s' to version '%s'", mmdNode.getName(), version.toStringShort()));
        EmbeddedFetchSession cache = new EmbeddedFetchSession(coreShapingTransaction);
        EmbeddedFetchSession oldCache = new EmbeddedFetchSession(coreShapingTransaction);
        // VersionRequirement.at pins the read to the requested history change number, so oldNode
        // is the state as it was at that change.
        NodeByIdSelector<?> oldVersionSelector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), version.getId()).version(VersionRequirement.at(version.getHcn().asLong()));
        LevelMdNode oldNode = oldCache.getTopLevelNode(oldVersionSelector);
        NodeByIdSelector<?> newVersionSelector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), version.getId()).version(VersionType.PUBLISHED);
        IMdNode newNode = cache.getTopLevelNode(newVersionSelector);

        validateReversionPossible(oldNode, newNode);

        // Collects an old-id-to-new-alias entry for each node that the revert operations recreate.
        // The reference fix below uses these entries.
        IdMapper idMapper = new IdMapper(coreShapingTransaction);

        // Decides which properties the revert compares for each node. Boundary-trait nodes use the
        // configured boundary. Otherwise every REGULAR property is compared.
        Function<IMdNode, Collection<IMmdProperty>> propertySelector;
        if (mmdNode.hasTrait(CoreTraits.BOUNDARY_TRAIT_NAME)) {
            propertySelector = buildPropertySelector(newNode, mmdNode.getTraits().getTraitConfiguration(CoreTraits.BOUNDARY_TRAIT_NAME));
        } else {
            propertySelector = node -> node.getProperties(REGULAR).map(IMdProperty::getMmd).collect(Collectors.toSet());
        }
        Collection<IndirectEditOperation> revertOperations = new RevertHandler(cache, oldCache, propertySelector).createRevertOperations(oldNode, newNode, idMapper);
        // When the versions do not differ, no discard, edit or publish happens and the id is
        // returned as is.
        if (!revertOperations.isEmpty()) {
            // Any existing draft is discarded first, so the revert operations, computed against
            // the published version, are applied on top of that version rather than on top of a
            // pending draft.
            DiscardSession discardSession = discard();
            discardSession.discard(newNode.getNodeInstance(), newNode.getId());
            discardSession.perform();
            EditSession revertSession = edit();
            revertSession.edit(newNode.toNodeCoordinate(), revertOperations);
            revertSession.perform();

            // A new fetch session is used, so the node is read after the revert edits rather than
            // from caches filled before them. DRAFT_OR_PUBLISHED picks up the draft just created.
            EmbeddedFetchSession fixRefCache = new EmbeddedFetchSession(coreShapingTransaction);
            NodeByIdSelector<?> fixSelector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), version.getId()).version(VersionType.DRAFT_OR_PUBLISHED);
            LevelMdNode fixRefNode = fixRefCache.getTopLevelNode(fixSelector);
            Collection<NodeOperationPair> fixRefsOps = idMapper.getReferenceFixOperations(fixRefCache, fixRefNode, coreShapingTransaction);
            EditSession fixRefsSession = edit();
            fixRefsOps.forEach(op -> fixRefsSession.edit(op.getNode(), op.getOperation()));
            fixRefsSession.perform();

            // Only entities carrying the no-workflow trait are published right away. Others are
            // left as a draft.
            if (mmdNode.getTraits().hasTrait(CoreTraits.HAS_NO_WORKFLOW_TRAIT_NAME)) {
                publish().publish(newNode.getNodeInstance(), newNode.getId()).perform();
            }
        }
        return newNode.getId();
    }

    /**
     * The type check runs first. For a type match, the current version must also be published.
     * When the new node has no HCN, the message shows N/A.
     */
    private void validateReversionPossible(IMdNode oldNode, IMdNode newNode) {
        if (!oldNode.getConcreteType().equals(newNode.getConcreteType())) {
            throw new IllegalArgumentException(String.format("Type mismatch when reverting. Reverting from '%s' to '%s'.",
                    oldNode.getConcreteType().getName(),
                    newNode.getConcreteType().getName()
            ));
        } else if (!newNode.isPublished()) {
            throw new IllegalArgumentException(String.format(
                    "Revert is possible only for already published entities. Node '%s', id='%s' hcn='%s' is not published.",
                    newNode.getConcreteType().getName(),
                    newNode.getId(),
                    Optional.ofNullable(newNode.getIdWithHcn().getHcn()).map(HistoryChange.HistoryChangeNumber::asLong).map(Object::toString).orElse("N/A")
            ));
        }
    }

    /**
     * Walks the trait configuration once, from the node's top instance, into a map of node path to
     * configured properties. The returned function always keeps regular scalar and reference
     * properties. It keeps other regular properties only when they are named in the configuration
     * for that entity's path, so the entity's path must be one collected here.
     */
    private Function<IMdNode, Collection<IMmdProperty>> buildPropertySelector(IMdNode node, BoundaryTraitRegistrar.PropertiesConfig traitConfiguration) {
        Collection<BoundaryTraitRegistrar.Property> props = traitConfiguration.getProperties();
        HashMap<NodePath, Collection<BoundaryTraitRegistrar.Property>> collected = new HashMap<>();
        buildPropertySelector(node.getNodeInstance(), props, collected);

        return entity -> {
            Collection<BoundaryTraitRegistrar.Property> properties = collected.get(entity.getNodePath());
            Set<String> propSet = properties.stream().map(BoundaryTraitRegistrar.Property::getName).collect(Collectors.toSet());
            Predicate<IMmdProperty> traverseTest = p -> propSet.contains(p.getName());
            return entity.getConcreteType().getProperties(MERGED, REGULAR.and(SCALAR.or(REFERENCE).or(traverseTest))).collect(Collectors.toSet());
        };
    }

    /**
     * Records a copy of the configured properties under the instance's path. It then follows only
     * object-typed properties: a missing embedded instance is skipped, and a recursive one adds
     * the property to the list already stored for the target path. Any other object property is
     * walked with its nested configuration. Copying into a new ArrayList keeps these later
     * additions out of the configuration's own collection.
     */
    private void buildPropertySelector(IMmdNodeInstance instance, Collection<BoundaryTraitRegistrar.Property> properties, HashMap<NodePath, Collection<BoundaryTraitRegistrar.Property>> collector) {
        collector.put(instance.getNodePath(), new ArrayList<>(properties));
        for (BoundaryTraitRegistrar.Property property : properties) {
            PropertyType propertyType = instance.getNode().getRequiredProperty(property.getName()).getType();
            if (propertyType.isObject()) {
                IMmdNodeInstance iMmdNodeInstance = instance.traverseEmbeddedProperty(property.getName());
                if (iMmdNodeInstance == null) {
                    continue;
                }
                if (propertyType.asObject().isRecursive()) {
                    // Recursive property points back to an already collected instance
                    collector.get(iMmdNodeInstance.getNodePath()).add(property);
                } else {
                    Collection<BoundaryTraitRegistrar.Property> nestedProps = property.getProperties();
                    buildPropertySelector(iMmdNodeInstance, nestedProps, collector);
                }
            }
        }
    }

    /**
     * Builds an AddNode for the whole subtree with a new alias and performs it through this
     * transaction. The copy is then read back as a DRAFT by that alias. In a second batch,
     * references inside the copy that point at copied nodes are redirected using the same
     * idToAlias map given to createCopyOperation, and entity names are suffixed, so "Orders"
     * becomes "Orders (copy)".
     */
    private Id copyNode(IMdNode node, MdNodeCoordinate parent, IMmdProperty parentProperty, EmbeddedFetchSession cache, Map<Id, Id> idToAlias) {
        CopyHandler copyHandler = new CopyHandler(idFactory);
        AddNode addNode = copyHandler.createCopyOperation(node, parentProperty, idToAlias, cache);

        // The add has to be performed before the copy can be read back and its references and
        // names rewritten.
        edit().edit(parent, addNode).perform();

        NodeByIdSelector<?> copySelector = coreShapingTransaction.getNodeByIdSelector(TypeRequest.forNode(node.getConcreteType()), addNode.getAlias()).version(VersionType.DRAFT);
        IMdNode copyNode = cache.getTopLevelNode(copySelector);

        UpdateReferencesHandler.IdResolver idResolver = new MapIdResolver(idToAlias, coreShapingTransaction);
        Collection<NodeOperationPair> referencesOperations = new UpdateReferencesHandler(cache).createUpdateReferencesOperations(copyNode, idResolver);

        Collection<? extends EditOperation> renameOperations = copyHandler.createUpdateEntityNameOperations(copyNode, name -> name + " (copy)");

        // The follow-up edits run through the core shaping transaction's edit session rather than
        // this class's edit().
        EditSession session = this.coreShapingTransaction.edit();
        referencesOperations.forEach(pair -> session.edit(pair.getNode(), pair.getOperation()));
        session.edit(copyNode.toNodeCoordinate(), renameOperations);
        session.perform();

        return copyNode.getId();
    }

    /**
     * Delegates to the shared holder. Merged batch aliases become visible here only after a batch
     * has completed.
     */
    public Id resolveAlias(Id alias) {
        return aliasHolder.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return aliasHolder.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        return aliasHolder.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        return aliasHolder.getAliases();
    }

    /**
     * Used by bulkPublish and bulkDiscard, so callers may pass aliases of nodes created earlier in
     * the transaction.
     */
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return aliasHolder.resolveIds(ids);
    }

    /**
     * Keeps state across the flush calls of one edit-to-publish session. The first flush opens a
     * savepoint, draws an HCN and builds both validation sessions and a skip-draft handler. Later
     * flushes reuse them. execute then completes and validates everything inside that savepoint
     * and clears it, so the next flush starts a new round.
     */
    private class DbDataEditorToPublish implements MdDataEditorToPublish {
        /**
         * A null value marks that no round is in progress. ensureInit and execute both test it.
         */
        Savepoint savePoint;
        long hcn;
        SkipDraftEditHandler handler;
        AliasHolder delegatingAliasHolder;
        EditValidationsSession editValidationSession;
        PublishValidationsSession publishValidationSession;

        @Override
        public AliasContainer flush(Map<MdNodeCoordinate, Collection<EditOperation>> dataToEdit) {
            ensureInit();
            // Once a flush has failed, later flushes no longer process operations. The failure is
            // raised by execute through throwExceptionIfFails.
            if (handler.getEditResult().isSuccess()) {
                dataToEdit.forEach((node, operations) -> handler.processOnNode(node.getNodeInstance().getNode(), node.getId(), operations));
                handler.execute();
            }
            // Callers can resolve aliases created so far through this holder. The shared
            // aliasHolder receives them only when execute succeeds.
            return delegatingAliasHolder;
        }

        /**
         * Requires at least one flush since the last execute. The savepoint is cleared in finally,
         * so a failed execute also ends the round and a later flush starts over with a new HCN.
         */
        @Override
        public PublishResult execute() {
            if (savePoint == null) {
                throw new IllegalStateException("Flush must be called before execute.");
            }
            try {
                // Throws the recorded failure, runs the handler, stores edit validations, then
                // validates the published state under the same HCN before merging aliases.
                return MdEditCoreTransactionImpl.this.connection.runWithSavePoint(savePoint, dsl -> {
                    handler.getEditResult().throwExceptionIfFails();
                    handler.execute();
                    editValidationSession.validateAndStore();
                    publishValidationSession.validatePublished().throwExceptionIfFails();
                    aliasHolder.merge(delegatingAliasHolder);
                    return new PublishResult(hcn);
                });
            } finally {
                savePoint = null;
            }
        }

        private void ensureInit() {
            if (savePoint != null) {
                return;
            }

            savePoint = connection.createSavePoint();
            hcn = historyAccessor.nextHcn();
            editValidationSession = validatingSessionProvider.createEditSession(MdEditCoreTransactionImpl.this);
            publishValidationSession = validatingSessionProvider.createPublishSession(MdEditCoreTransactionImpl.this, hcn);
            SkipDraftDeleteHandler draftDeleteHandler = new SkipDraftDeleteHandler(
                    structuresProvider.getTablesContainer(),
                    connection,
                    domainEventPublisher,
                    mmdModel,
                    ancestorRepository,
                    rolesRepository,
                    editValidationSession.getCollector(),
                    publishValidationSession.getCollector(),
                    hcn
            );
            SkipDraftRepository draftRepository = new SkipDraftRepository(
                    connection,
                    structuresProvider.getTablesContainer(),
                    ancestorRepository,
                    rolesRepository,
                    draftDeleteHandler,
                    editValidationSession.getCollector(),
                    publishValidationSession.getCollector(),
                    hcn);
            delegatingAliasHolder = new DelegatingAliasHolder(aliasHolder, MdEditCoreTransactionImpl.this.idFactory);
            handler = new SkipDraftEditHandler(
                    delegatingAliasHolder,
                    draftFactory,
                    !applyPermissions,
                    draftRepository,
                    jsonMemoryConvertor,
                    domainEventPublisher
            );
        }

    }

    /**
     * Each apply allocates a new alias through the transaction and records the old id as mapping
     * to it. Applying twice for the same id overwrites the entry with a newer alias.
     */
    private static final class IdMapper implements Function<IMdNode, Id> {
        private final Map<Id, Id> oldToNewIdMapper;
        private final MdCoreShapingTransaction coreShapingTransaction;

        public IdMapper(MdCoreShapingTransaction coreShapingTransaction) {
            this(new HashMap<>(), coreShapingTransaction);
        }

        public IdMapper(Map<Id, Id> oldToNewIdMapper, MdCoreShapingTransaction coreShapingTransaction) {
            this.oldToNewIdMapper = oldToNewIdMapper;
            this.coreShapingTransaction = coreShapingTransaction;
        }

        @Override
        public Id apply(IMdNode node) {
            Id oldNodeId = node.getId();
            Id newId = coreShapingTransaction.newAlias();
            oldToNewIdMapper.put(oldNodeId, newId);
            return newId;
        }

        /**
         * Builds reference-update operations for the reverted node that map old ids to the aliases
         * recorded by apply.
         */
        public Collection<NodeOperationPair> getReferenceFixOperations(EmbeddedFetchSession cache, IMdNode newNode, MdCoreShapingTransaction transaction) {
            return new UpdateReferencesHandler(cache).createUpdateReferencesOperations(newNode, new MapIdResolver(oldToNewIdMapper, transaction));
        }
    }

    /**
     * Resolves ids only through the given map: an id that is not in the map resolves to null.
     * String input is accepted only when it is UUID text and is converted to an Id first. Any
     * other string yields null, or false for exists.
     */
    private static class MapIdResolver implements UpdateReferencesHandler.IdResolver {
        private final Map<Id, Id> idToAlias;
        private final MdCoreShapingTransaction coreShapingTransaction;

        public MapIdResolver(Map<Id, Id> idToAlias, MdCoreShapingTransaction coreShapingTransaction) {
            this.idToAlias = idToAlias;
            this.coreShapingTransaction = coreShapingTransaction;
        }

        @Override
        public Id resolve(Id in) {
            return idToAlias.get(in);
        }

        @Override
        public Id resolve(String in) {
            if (!UUIDUtils.isUUID(in)) {
                return null;
            }
            return resolve(convert(in));
        }

        /**
         * Looks up the mapped value and, when it is an alias, turns it into a real id through the
         * transaction. A mapped value that is already a real id is returned unchanged.
         */
        @Override
        public Id resolveReal(Id in) {
            Id alias = resolve(in);
            if (alias.isAlias()) {
                return coreShapingTransaction.resolveAlias(alias);
            } else {
                return alias;
            }
        }

        @Override
        public Id resolveReal(String in) {
            if (!UUIDUtils.isUUID(in)) {
                return null;
            }
            return resolveReal(convert(in));
        }

        /**
         * Parses the text as a UUID and builds the Id through UId's factory. Callers check isUUID
         * first, so UUID.fromString does not receive text that fails that check.
         */
        private Id convert(String in) {
            return UId.UIdFactory.convertFromUUID(UUID.fromString(in));
        }

        @Override
        public boolean exists(Id in) {
            return idToAlias.containsKey(in);
        }

        @Override
        public boolean exists(String in) {
            return UUIDUtils.isUUID(in) && idToAlias.containsKey(convert(in));
        }
    }

}
