/*
 * Assembles a metadata transaction and then serves as its single entry point. The static factory
 * builds one set of helpers per root. A finisher lambda then gives each transaction object its own
 * read-only, edit, shaping, sharing and node-set parts. Derived transactions are shallow copies of
 * their parent: they share the manager, history accessor, debug utilities, user data store,
 * connection and derivation function, and then run through the same finisher. The read-only part
 * is layered in a fixed order: the external wrapper first, then policy, then audit. Nearly every
 * public method forwards to exactly one of the five parts.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.audit.AuditMdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.bootstrap.ReadOnly;
import com.garnolor.one.metadata.db.ConnectionInfo;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.compare.Comparer;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.sso.JsonMemoryConvertor;
import com.garnolor.one.metadata.db.impl.select.CapabilityLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializerImpl;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializerImpl;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.workflow.MdNodeSetTransactionImpl;
import com.garnolor.one.metadata.db.impl.workflow.NodeSetCompareSessionFactory;
import com.garnolor.one.metadata.db.impl.workflow.NodeSetRepository;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.impl.core.eventsystem.DomainEventPublisherImpl;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.intfc.users.UsersManagementProvider;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSubNodesSelector;
import com.garnolor.one.metadata.md.intfc.debug.DebugUtils;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.ArrayArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.SingleArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdEditCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdNodeSetTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdTransactionManager;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionUserDataStore;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.md.intfc.validations.ValidationsSessionProvider;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesRepositoryDbCache;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.policy.PolicyApplyingReadOnlyCoreTransaction;
import com.garnolor.one.metadata.policy.PolicyEnforcement;
import com.garnolor.one.metadata.policy.PolicyEnforcementConfig;
import com.garnolor.one.metadata.policy.PolicySettings;

import io.micrometer.core.instrument.MeterRegistry;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Lombok makes every field private, and toString prints only transactionInfo, so logging an
 * instance never walks into the connection or the sub-transactions.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString(of = "transactionInfo")
public class MdTransactionImpl implements IMdTransaction {

    /**
     * A derived transaction receives the same manager instance as its root, so commit, rollback,
     * listener registration and root lookup all act on shared state, whichever transaction they
     * are called on.
     */
    MdTransactionManager transactionManager;
    /**
     * Built once for the root's user and copied into every derived transaction; the finisher also
     * passes this accessor into the edit core, so history reads and edits share one object.
     */
    HistoryAccessorImpl historyAccessor;

    /**
     * Derived transactions receive the same store object rather than a new one, so data put into
     * it through one transaction is visible through the root and through every transaction derived
     * from it.
     */
    @Getter
    TransactionUserDataStore userDataStore;

    /**
     * Created only in createRootTransaction and then copied by reference, so all debug logging
     * runs against the root connection's DSL and tables container.
     */
    DebugUtils debugUtils;

    /**
     * Closure made by rootTransaction that captures the helpers built there. It is copied into
     * each derived transaction, so deriving from a derived transaction still reuses the root's
     * helpers and finisher.
     */
    BiFunction<MdTransactionImpl, DeriveTransactionMode, MdTransactionImpl> derivation;

    /**
     * Same connection object for the root and all its derivations; only the root's creation tags
     * it with debug info.
     */
    @Getter
    DbConnection dbConnection;
    /**
     * For the root this comes from TransactionInfo.root; for a derived transaction it is the
     * parent's info passed through derived(mode). Its descriptor decides which permission, policy
     * and audit layers the finisher applies.
     */
    @Getter
    TransactionInfo transactionInfo;
    /**
     * Set only by the finisher and null until it runs. It may be the raw core, or that core
     * wrapped by the external wrapper, the policy layer and the audit layer, depending on the
     * descriptor flags.
     */
    MdReadOnlyCoreTransaction readOnlyTransaction;
    @Getter
    MdEditCoreTransaction editTransaction;

    /**
     * Built with this transaction as its back reference, so shaped reads and writes run through
     * this object's own parts.
     */
    MdShapingTransactionImpl shapeTransaction;
    /**
     * Like the edit part, replaced by a write-disabled wrapper when the application is in
     * read-only mode at build time.
     */
    MdSharingTransaction sharingTransaction;
    /**
     * Built last in the finisher, after the read-only mode check.
     */
    MdNodeSetTransaction nodeSetTransaction;

    /**
     * Builds the helpers shared by the root and every future derivation, then defines the finisher
     * and the derivation function. It returns a root that already has all its parts wired. The
     * helpers are created once per call and captured by the finisher, so derived transactions
     * reuse them and only their parts are rebuilt.
     */
    public static MdTransactionImpl rootTransaction(
            TransactionDescriptor descriptor, IMmdModel mmdModel, DbConnection connection, MmdDbStructuresProvider structuresProvider,
            CommonFieldTypeProvider commonFieldTypeProvider, RolesRepository rolesRepository,
            Id.IdFactory idFactory, CompareSessionRegistryProvider compareSessionRegistryProvider,
            ValidationsSessionProvider validationsSessionProvider, MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory,
            DomainEventHandlerRegistry domainEventHandlerRegistry, ProxyContainer proxyContainer,
            UsersManagementProvider usersManagementProvider, AuditProcessor auditProcessor,
            MdTransactionFactory.ReadOnlyCoreTransactionWrapper readOnlyCoreTransactionWrapper,
            PolicyEnforcementConfig policyEnforcementConfig,
            MeterRegistry meterRegistry
    ) {

        // One alias holder is passed into both the read-only core and the edit core of every
        // transaction built from this call, so alias lookups on any of them work against the same
        // holder.
        AliasHolderImpl aliasHolder = new AliasHolderImpl(idFactory);
        // The serializer, memory convertor and deserializer each take the same scalar-type JSON
        // converter provider, so stored node JSON is written and read with one set of scalar
        // conversions.
        BuilderJsonStoredNodeSerializerImpl builderJsonStoredNodeSerializer = new BuilderJsonStoredNodeSerializerImpl(commonFieldTypeProvider.getScalarTypeJsonConverterProvider(), idFactory);
        JsonMemoryConvertor jsonMemoryConvertor = new JsonMemoryConvertor(mmdModel, commonFieldTypeProvider.getScalarTypeJsonConverterProvider());
        StoredNodeDeserializerImpl storedNodeDeserializer = new StoredNodeDeserializerImpl(mmdModel, commonFieldTypeProvider.getScalarTypeJsonConverterProvider());
        // The registry is created once from the connection's DSL and given to both the read-only
        // core and the Comparer, so compare sessions started through edits can be looked up on the
        // read side.
        CompareSessionRegistry compareSessionRegistry = compareSessionRegistryProvider.createRegistry(connection.getDsl());
        // Shared by the node-set compare session factory and, inside the finisher, by the node-set
        // transaction, so both use one repository instance over the same connection.
        NodeSetRepository nodeSetRepository = new NodeSetRepository(mmdModel, connection.getDsl(), connection,
                structuresProvider.getCommonFieldTypeProvider(), structuresProvider.getTablesContainer());
        NodeSetCompareSessionFactory nodeSetCompareSessionFactory = new NodeSetCompareSessionFactory(mmdModel, connection.getDsl(), nodeSetRepository);
        CapabilityLoader capabilityLoader = new CapabilityLoader(structuresProvider.getTablesContainer(), mmdModel, connection.getDsl());
        PermissionSelectComposer permissionSelectComposer = new PermissionSelectComposer(connection, structuresProvider.getTablesContainer());
        AncestorRepository ancestorRepository = new AncestorRepository(connection, structuresProvider.getTablesContainer());
        // Computed only from the root descriptor's user and reused for every derived transaction,
        // while the read-only core takes its user from each derived descriptor.
        RolesContainer rolesContainer = RolesContainer.forUser(descriptor.getUser());

        // Wires the core sub-transactions into a freshly created root or derived transaction
        UnaryOperator<MdTransactionImpl> finisher = trans -> {
            // Reads the descriptor of the transaction being finished rather than the root's, so a
            // derived transaction gets permission, policy and audit layers matching its own flags.
            TransactionDescriptor desc = trans.getTransactionInfo().getDescriptor();
            // Kept as a separate variable because the Comparer below needs the select composer of
            // this raw core, not of any decorated layer.
            MdReadOnlyCoreTransactionImpl rawReadOnlyTransaction = new MdReadOnlyCoreTransactionImpl(
                    desc.getUser(), rolesContainer, desc.isApplyPermissions(), mmdModel, connection, structuresProvider,
                    commonFieldTypeProvider, idFactory, aliasHolder,
                    compareSessionRegistry, storedNodeDeserializer, permissionSelectComposer,
                    mdDebugSqlPersistenceFactory, trans, validationsSessionProvider
            );
            // The external wrapper is applied first, so it sits innermost. The policy and audit
            // layers added below then wrap whatever this returns.
            MdReadOnlyCoreTransaction readOnlyTransaction = readOnlyCoreTransactionWrapper.apply(desc, rawReadOnlyTransaction);

            // A new PolicyEnforcement with fresh settings and a new DB-backed cache is built for
            // each transaction run through the finisher, so derived transactions do not share
            // policy caches with the root.
            if (desc.isApplyPolicies()) {
                readOnlyTransaction = new PolicyApplyingReadOnlyCoreTransaction(
                        readOnlyTransaction, new PolicyEnforcement(
                        policyEnforcementConfig,
                        new PolicySettings(),
                        new PolicyAlgorithmValuesRepositoryDbCache(
                                connection.getDsl(),
                                structuresProvider.getTablesContainer()
                                        .getPolicyConditionsCacheTable(),
                                mmdModel::getRequiredNode
                        )
                ));
            }
            // Audit is added last, so with both flags on the chain from the outside in is audit,
            // policy, wrapper, raw core, and every read reaches the audit layer first.
            if (desc.isApplyAudit()) {
                readOnlyTransaction = new AuditMdReadOnlyCoreTransaction(auditProcessor, readOnlyTransaction);
            }
            // Stored before the publisher, Comparer and remaining parts are built, because each of
            // them receives trans and may reach its read side through this field.
            trans.readOnlyTransaction = readOnlyTransaction;
            // One publisher per finished transaction, shared by the edit, sharing and node-set
            // parts built below, so domain events from all three go through one instance.
            DomainEventPublisherImpl domainEventPublisher = new DomainEventPublisherImpl(
                    trans, domainEventHandlerRegistry, meterRegistry
            );
            // Takes the select composer from the raw core, so comparisons compose their selects
            // without going through the policy or audit layers.
            Comparer comparer = new Comparer(structuresProvider, trans, connection, compareSessionRegistry, rawReadOnlyTransaction.getSelectComposer());

            // Receives the transaction's history accessor, which is the root's for derived
            // transactions, and the same roles container, alias holder and permission composer as
            // the read side.
            trans.editTransaction = new MdEditCoreTransactionImpl(
                    rolesContainer, desc.isApplyPermissions(), trans.historyAccessor,
                    mmdModel, connection, structuresProvider, idFactory,
                    aliasHolder, validationsSessionProvider, domainEventPublisher,
                    builderJsonStoredNodeSerializer, jsonMemoryConvertor,
                    comparer, permissionSelectComposer, ancestorRepository, rolesRepository, trans, auditProcessor
            );
            // The proxy container handed in by the caller is shared by every transaction's shaping
            // part.
            trans.shapeTransaction = new MdShapingTransactionImpl(trans, proxyContainer);
            // Gets the same publisher and roles container as the edit core, so capability changes
            // emit events through the same path as edits.
            trans.sharingTransaction = new MdSharingTransactionImpl(
                    connection, structuresProvider, trans, usersManagementProvider, domainEventPublisher,
                    rolesRepository, rolesContainer
            );
            // The flag is checked each time the finisher runs, so a transaction is fixed to the
            // mode in effect when it was built or derived. Wrapping happens after construction, so
            // the wrappers hold the fully built real parts.
            if (ReadOnly.isApplicationInReadOnlyMode()) {
                trans.editTransaction = new MdEditCoreDisabledWriteTransactionImpl(trans.editTransaction);
                trans.sharingTransaction = new MdSharingDisabledWriteTransactionImpl(trans.sharingTransaction);
            }
            // Receives the same Comparer and publisher as the edit core, plus the per-root
            // repository, compare session factory and capability loader.
            trans.nodeSetTransaction = new MdNodeSetTransactionImpl(mmdModel, trans, nodeSetRepository, domainEventPublisher, nodeSetCompareSessionFactory, capabilityLoader, comparer, connection);
            return trans;
        };
        // Derivation is two steps. createDerivedTransaction copies the shared state, then the
        // finisher builds fresh parts for the new descriptor. Because this closure captures
        // finisher, every derivation reuses this call's helpers.
        BiFunction<MdTransactionImpl, DeriveTransactionMode, MdTransactionImpl> derivation = (trans, mode) -> finisher.apply(createDerivedTransaction(trans, mode));
        // The root receives the derivation function before it is finished, so derive works on it
        // as soon as it is returned.
        MdTransactionImpl rootTransaction = finisher.apply(createRootTransaction(descriptor, connection, structuresProvider, derivation, meterRegistry));

        return rootTransaction;
    }

    /**
     * Creates the objects that all transactions descending from one root share. The manager and
     * history accessor are built here and never again for that root.
     */
    private static MdTransactionImpl createRootTransaction(TransactionDescriptor descriptor, DbConnection connection,
            MmdDbStructuresProvider structuresProvider, BiFunction<MdTransactionImpl, DeriveTransactionMode, MdTransactionImpl> derivation,
            MeterRegistry meterRegistry) {
        MdTransactionImpl trans = new MdTransactionImpl();
        trans.transactionInfo = TransactionInfo.root(descriptor);
        // Tags the connection with this transaction's info under the key tx. Only root creation
        // does this, so the tag keeps describing the root while derived transactions use the same
        // connection.
        connection.setConnectionDebugInfo(ConnectionInfo.createDefaultWith(
                Map.of("tx", trans.transactionInfo.toString())));
        // The manager is constructed with this root object, which is what getRootTransaction later
        // hands back through the manager for derived transactions too.
        trans.transactionManager = new MdTransactionManagerImpl(trans, connection, meterRegistry);
        // History access is tied to the root descriptor's user, and derived transactions reuse it
        // unchanged.
        trans.historyAccessor = new HistoryAccessorImpl(descriptor.getUser(), connection, structuresProvider);
        trans.debugUtils = new DebugUtilsImpl(structuresProvider.getTablesContainer(), connection.getDsl());
        trans.userDataStore = new TransactionUserDataStore();
        trans.dbConnection = connection;
        trans.derivation = derivation;
        return trans;
    }

    /**
     * Makes a shallow copy that shares every root-level object by reference and only gets new
     * transaction info. Its read, edit, shaping, sharing and node-set parts stay null until the
     * finisher runs.
     */
    private static MdTransactionImpl createDerivedTransaction(MdTransactionImpl trans, DeriveTransactionMode mode) {
        MdTransactionImpl derived = new MdTransactionImpl();
        derived.transactionInfo = trans.transactionInfo.derived(mode);
        derived.transactionManager = trans.transactionManager;
        derived.historyAccessor = trans.historyAccessor;
        derived.debugUtils = trans.debugUtils;
        derived.userDataStore = trans.userDataStore;
        derived.dbConnection = trans.dbConnection;
        derived.derivation = trans.derivation;
        return derived;
    }

    /**
     * Compares the descriptor after applying the mode with the current one. If the mode changes
     * nothing, it returns this instance and builds no new parts; otherwise the derivation closure
     * copies shared state and runs the finisher. Deriving twice with a mode that changes the
     * descriptor yields two distinct objects sharing one manager.
     */
    @Override
    public IMdTransaction derive(DeriveTransactionMode mode) {
        TransactionDescriptor descriptor = getTransactionInfo().getDescriptor();
        if (descriptor.derive(mode).equals(descriptor)) {
            return this;
        }
        return derivation.apply(this, mode);
    }

    @Override
    public IMdTransaction getRootTransaction() {
        // Goes through the shared manager, so the root and every transaction derived from it give
        // the same answer.
        return this.transactionManager.getRootTransaction();
    }

    @Override
    public void commit() {
        // The manager is shared, so committing through a derived transaction commits the same work
        // as committing through the root.
        this.transactionManager.commit();
    }

    @Override
    public void rollback(Throwable e) {
        // Like commit, this acts on the shared manager regardless of which derived transaction it
        // is called on.
        this.transactionManager.rollback(e);
    }


    /**
     * Listeners live in the shared manager, so one added through a derived transaction is also
     * registered for the root and its other derivations.
     */
    public void addTransactionListener(TransactionListener transactionListener) {
        this.transactionManager.addTransactionListener(transactionListener);
    }

    public void removeTransactionListener(TransactionListener transactionListener) {
        this.transactionManager.removeTransactionListener(transactionListener);
    }

    /**
     * Passes the refresh flag to the shared history accessor; the no-argument overload below calls
     * the accessor's own no-argument form instead.
     */
    public Long getLastHcn(boolean refresh) {
        return this.historyAccessor.getLastHcn(refresh);
    }

    @Override
    public Long getLastHcn() {
        return this.historyAccessor.getLastHcn();
    }

    /**
     * Logs through the root-level debug utilities, which query the root connection's DSL.
     */
    public void logContentOfTables(String... tables) {
        this.debugUtils.logContentOfTables(tables);
    }

    public void logContentOfTablesForNode(IMmdNode... mmdNodes) {
        this.debugUtils.logContentOfTablesForNode(mmdNodes);
    }

    /**
     * Read from the possibly decorated read chain, whose raw core was given the user of this
     * transaction's own descriptor.
     */
    @Override
    public InternalUser getUser() {
        return this.readOnlyTransaction.getUser();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        // This and the following read methods forward to the read-only field, so any policy or
        // audit layers selected by this transaction's descriptor apply to every call.
        return this.readOnlyTransaction.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return this.readOnlyTransaction.getSystemNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeRequest, Id id) {
        return this.readOnlyTransaction.getNodeByIdSelector(typeRequest, id);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeRequest, Collection<Id> ids) {
        return this.readOnlyTransaction.getNodesByIdsSelector(typeRequest, ids);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeRequest) {
        return this.readOnlyTransaction.getNodesByTypeSelector(typeRequest);
    }

    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return this.readOnlyTransaction.getRootNodeCoordinate();
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return this.readOnlyTransaction.getSystemNodeCoordinate();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return this.readOnlyTransaction.getRootTypeRequest();
    }

    @Override
    public NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        return this.readOnlyTransaction.getNodesByAbsolutePath(fromRootProperties);
    }

    /**
     * The raw NodeSelector parameter is passed on unchanged; the shaped overload further down that
     * takes a result class goes through the shaping part instead.
     */
    @Override
    public LevelMdNode getNode(NodeSelector nodeSelector) {
        return this.readOnlyTransaction.getNode(nodeSelector);
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> nodeSelector) {
        return this.readOnlyTransaction.getRequiredNode(nodeSelector);
    }

    @Override
    public IMdNode getParent(IMdNode forNode, VersionRequirement versionRequirement) {
        return this.readOnlyTransaction.getParent(forNode, versionRequirement);
    }

    @Override
    public String getNodeDebug(NodesSelector<?> nodesSelector) {
        return this.readOnlyTransaction.getNodeDebug(nodesSelector);
    }

    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode nodeClass, Collection<Id> ids) {
        return this.readOnlyTransaction.getConstraintViolations(nodeClass, ids);
    }

    /**
     * Returns raw nodes from the read chain; the overload that also takes a result class goes
     * through the shaping part.
     */
    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector metadataSelector, ListResultSelector listResultSelector) {
        return this.readOnlyTransaction.getNodes(metadataSelector, listResultSelector);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return this.readOnlyTransaction.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector,
            ListResultSelector listResultSelector) {
        return this.readOnlyTransaction.getArbitraryReferences(selector, listResultSelector);
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector singleNodesSelector) {
        return this.readOnlyTransaction.getSubNodes(singleNodesSelector);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector subNodesSelector, ListResultSelector listResultSelector) {
        return this.readOnlyTransaction.getSubNodes(subNodesSelector, listResultSelector);
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector request) {
        return this.readOnlyTransaction.getAncestors(request);
    }

    /**
     * Deprecated overload that forwards depth-based ancestor lookup unchanged; the selector-based
     * overload above is the other entry point.
     */
    @Override
    @Deprecated
    public List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer includingDepth) {
        return this.readOnlyTransaction.getAncestors(fromNode, includingDepth);
    }

    /**
     * Both deep count methods take the type request and a batch of ids and return results keyed by
     * id.
     */
    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest request, Collection<Id> ids) {
        return this.readOnlyTransaction.getDeepDraftsCount(request, ids);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest request, Collection<Id> ids) {
        return this.readOnlyTransaction.getDeepConstraintViolationsCount(request, ids);
    }

    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        return this.readOnlyTransaction.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        return this.readOnlyTransaction.getOperationSetsByCapability(selector);
    }

    /**
     * Both resolveOperation overloads forward to the read chain, one checking a given operation
     * set and the other resolving it from a capability selector.
     */
    @Override
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation op) {
        return this.readOnlyTransaction.resolveOperation(operationSet, op);
    }

    @Override
    public boolean resolveOperation(CapabilitySelectors.OperationSetsByCapabilitySelector selector, Operation op) {
        return this.readOnlyTransaction.resolveOperation(selector, op);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        return this.readOnlyTransaction.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector selector) {
        return this.readOnlyTransaction.getAssignedIdentities(selector);
    }

    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode mmdNode, Collection<Id> nodeIds, IMmdNodeInstance capability, MetadataSelector.PermissionRequirements permissionRequirements) {
        return this.readOnlyTransaction.getVirtualPermissions(mmdNode, nodeIds, capability, permissionRequirements);
    }

    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest, CompareSessionInfo.CompareSessionId compare) {
        // The compare reads below are served by the read chain against the compare session
        // registry that it shares with the Comparer used for edits.
        return this.readOnlyTransaction.getCompareNodesByTypeSelector(typeRequest, compare);
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> metadataSelector,
            CompareListResultSelector resultSelector) {
        return this.readOnlyTransaction.getCompareNodes(metadataSelector, resultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(
            CompareSubNodesSelector<?> compareSubNodesSelector,
            CompareListResultSelector resultSelector) {
        return this.readOnlyTransaction.getComparedSubNodes(compareSubNodesSelector, resultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(
            CompareSingleNodesSelector<?> compareSingleNodesSelector) {
        return this.readOnlyTransaction.getComparedSubNodes(compareSingleNodesSelector);
    }

    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> idNodePathList) {
        return this.readOnlyTransaction.fromIds(idNodePathList);
    }

    /**
     * The two computeVersions overloads differ only in the kind of history id holder passed, and
     * both forward unchanged with the HCN range and property trees.
     */
    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long fromHcn, Long toHcn,
            MdReadOnlyCoreTransaction.HistoryIds historyIds, Collection<PropertiesTree> trees) {
        return this.readOnlyTransaction.computeVersions(typeRequest, fromHcn, toHcn, historyIds, trees);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long fromHcn, Long toHcn,
            MdReadOnlyCoreTransaction.HistoryIdsMemory historyIds, Collection<PropertiesTree> trees) {
        return this.readOnlyTransaction.computeVersions(typeRequest, fromHcn, toHcn, historyIds, trees);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(
            Collection<HistoryChange.HistoryChangeNumber> historyChangeNumbers) {
        return this.readOnlyTransaction.getHistoryChanges(historyChangeNumbers);
    }

    /**
     * Debug SQL lookups use the persistence factory given to the raw read core when this
     * transaction was finished.
     */
    @Override
    public String getDebugSqlPersistence(Id debugSqlId) {
        return this.readOnlyTransaction.getDebugSqlPersistence(debugSqlId);
    }

    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id debugSqlIdId) {
        return this.readOnlyTransaction.getDebugSqlResult(debugSqlIdId);
    }

    @Override
    public void tryToRunDebugSql(Id debugSqlId) throws IOException {
        this.readOnlyTransaction.tryToRunDebugSql(debugSqlId);
    }

    @Override
    public Id resolveAlias(Id alias) {
        // Alias resolution reads the alias holder shared with the edit core, which creates aliases
        // through newAlias.
        return this.readOnlyTransaction.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return this.readOnlyTransaction.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        return this.readOnlyTransaction.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        return this.readOnlyTransaction.getAliases();
    }

    @Override
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return this.readOnlyTransaction.resolveIds(ids);
    }

    @Override
    public ProxyContainer getProxyContainer() {
        // The shaping methods from here on forward to the shaping part, which was built with this
        // transaction and so works through its read, edit and other parts.
        return this.shapeTransaction.getProxyContainer();
    }

    @Override
    public <S> S getNode(NodeSelector<?> nodeSelector, Class<S> resultClass) {
        return this.shapeTransaction.getNode(nodeSelector, resultClass);
    }

    @Override
    public <S> ListResult<S> getNodes(MetadataSelector<?> selector, ListResultSelector resultSelector, Class<S> resultClass) {
        return this.shapeTransaction.getNodes(selector, resultSelector, resultClass);
    }

    @Override
    public <S> S getParent(IMdNode forNode, VersionRequirement versionRequirement, Class<S> resultClass) {
        return this.shapeTransaction.getParent(forNode, versionRequirement, resultClass);
    }

    @Override
    public <S> S createNode(Class<S> resultClass, IMmdNode nodeClass) {
        return this.shapeTransaction.createNode(resultClass, nodeClass);
    }

    @Override
    public <S> S getProperties(Class<S> ev, IMmdNode nodeClass) {
        return this.shapeTransaction.getProperties(ev, nodeClass);
    }

    @Override
    public <S> S as(IMdNode node, Class<S> targetClass) {
        return this.shapeTransaction.as(node, targetClass);
    }

    @Override
    public <S> S as(FutureFetch.Node node, VersionRequirement versionRequirement, Class<S> targetClass) {
        return this.shapeTransaction.as(node, versionRequirement, targetClass);
    }

    @Override
    public <S> S createBuilder(Class<S> resultClass, IMmdNode nodeClass) {
        return this.shapeTransaction.createBuilder(resultClass, nodeClass);
    }

    public void update(MdNodeShape builder) {
        this.shapeTransaction.update(builder);
    }

    /**
     * Deprecated creation keyed by an existing node object; the coordinate-based and shape-based
     * overloads follow.
     */
    @Deprecated
    public Id create(IMdNode node, IMmdProperty property, MdNodeShape builder) {
        return this.shapeTransaction.create(node, property, builder);
    }

    public Id create(MdNodeCoordinate nodeCoordinate, IMmdProperty property, MdNodeShape builder) {
        return this.shapeTransaction.create(nodeCoordinate, property, builder);
    }

    public Id create(MdNodeCoordinate nodeCoordinate, EditOperations.AddNode.AddNodeBuilder addNodeBuilder) {
        return this.shapeTransaction.create(nodeCoordinate, addNodeBuilder);
    }

    public Id create(MdNodeShape parentShape, IMmdProperty property, MdNodeShape builder) {
        return this.shapeTransaction.create(parentShape, property, builder);
    }

    /**
     * Publishing a single shaped builder goes through the shaping part, while the draft-mode and
     * id-based publish methods further down go to the edit part.
     */
    @Override
    public PublishResult publish(MdNodeShape builder) {
        return this.shapeTransaction.publish(builder);
    }

    public void delete(MdNodeShape builder) {
        this.shapeTransaction.delete(builder);
    }

    /**
     * The copy overloads taking a builder go through the shaping part; those taking a node class
     * and id go to the edit part.
     */
    public Id copy(MdNodeShape builder, VersionRequirement versionRequirement) {
        return this.shapeTransaction.copy(builder, versionRequirement);
    }

    public Id copy(MdNodeShape builder, MdNodeCoordinate coordinate, IMmdProperty property, VersionRequirement versionRequirement) {
        return this.shapeTransaction.copy(builder, coordinate, property, versionRequirement);
    }

    public Id copy(MdNodeShape builder, MdNodeShape parent, IMmdProperty property, VersionRequirement versionRequirement) {
        return this.shapeTransaction.copy(builder, parent, property, versionRequirement);
    }

    @Override
    public UsersManagement getUsersManagement() {
        // Sharing calls reach the write-disabled wrapper when the application was in read-only
        // mode when this transaction was built.
        return this.sharingTransaction.getUsersManagement();
    }

    @Override
    public void assignCapabilities(IMdNode node, Collection<MdSharingTransaction.CapabilityRequest> capabilityRequests, GrantingStrategy grantingStrategy) {
        this.sharingTransaction.assignCapabilities(node, capabilityRequests, grantingStrategy);
    }

    @Override
    public void unassignCapabilities(IMdNode node, Collection<MdSharingTransaction.CapabilityRequest> capabilityRequests, GrantingStrategy grantingStrategy) {
        this.sharingTransaction.unassignCapabilities(node, capabilityRequests, grantingStrategy);
    }

    @Override
    public Id createNodeSet(String name, Id userId) {
        // Node-set methods forward to the node-set part, which shares the repository and Comparer
        // built for the root.
        return nodeSetTransaction.createNodeSet(name, userId);
    }

    @Override
    public MdNodeSet getNodeSet(Id nodeSetId) {
        return nodeSetTransaction.getNodeSet(nodeSetId);
    }

    @Override
    public MdNodeSet getNodeSet(MdNodeSetShape shape) {
        return nodeSetTransaction.getNodeSet(shape);
    }

    @Override
    public MdNodeSetCompareSessionInfo compare(MdNodeSet nodeSet) {
        return nodeSetTransaction.compare(nodeSet);
    }

    public CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition definition) {
        // The methods from here on call through the edit getter, which returns the field directly,
        // so in read-only mode they reach the write-disabled wrapper.
        return getEditTransaction().compare(definition);
    }

    @Override
    public Id newAlias() {
        // Aliases made here are placed in the alias holder that the read chain resolves against.
        return getEditTransaction().newAlias();
    }

    @Override
    public EditSession edit() {
        return getEditTransaction().edit();
    }

    @Override
    public EditToPublishSession editToPublish() {
        return getEditTransaction().editToPublish();
    }

    @Override
    public Id copy(IMmdNode newNodeClass, Id id, VersionRequirement versionRequirement) {
        return getEditTransaction().copy(newNodeClass, id, versionRequirement);
    }

    @Override
    public Id copy(IMmdNode newNodeClass, Id id, MdNodeCoordinate nodeCoordinate, IMmdProperty property, VersionRequirement versionRequirement) {
        return getEditTransaction().copy(newNodeClass, id, nodeCoordinate, property, versionRequirement);
    }

    @Override
    public void edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> operations) {
        getEditTransaction().edit(nodeCoordinate, operations);
    }

    @Override
    public void edit(MdNodeCoordinate nodeCoordinate, EditOperations.EditOperation... editOperations) {
        getEditTransaction().edit(nodeCoordinate, editOperations);
    }

    /**
     * Deprecated edit overloads keyed by a node object; the coordinate-based ones above are the
     * interface methods.
     */
    @Deprecated
    public void edit(IMdNode nodeClass, Collection<? extends EditOperations.EditOperation> operations) {
        getEditTransaction().edit(nodeClass, operations);
    }

    @Deprecated
    public void edit(IMdNode nodeClass, EditOperations.EditOperation... editOperations) {
        getEditTransaction().edit(nodeClass, editOperations);
    }

    @Override
    public ImportSession createImportSession() {
        return getEditTransaction().createImportSession();
    }

    /**
     * Not declared on the interface; passes a caller-supplied import config to the edit part,
     * while the overload above takes none.
     */
    public ImportSession createImportSession(ImportConfig importConfig) {
        return getEditTransaction().createImportSession(importConfig);
    }

    @Override
    public PublishSession publish(DraftResolutionMode mode) {
        // Session-based publishing resolves drafts according to the given mode; the no-argument
        // overload leaves that choice to the edit part.
        return getEditTransaction().publish(mode);
    }

    @Override
    public PublishSession publish() {
        return getEditTransaction().publish();
    }

    /**
     * Collection and varargs forms of id-based publishing both forward to the edit part with the
     * node instance and ids unchanged.
     */
    public PublishResult publish(IMmdNodeInstance nodeInstance, Collection<Id> ids) {
        return getEditTransaction().publish(nodeInstance, ids);
    }

    @Override
    public PublishResult publish(IMmdNodeInstance nodeInstance, Id... ids) {
        return getEditTransaction().publish(nodeInstance, ids);
    }

    /**
     * Discard mirrors publish, offering session-based and id-based forms that all go to the edit
     * part.
     */
    public DiscardSession discard(DraftResolutionMode mode) {
        return getEditTransaction().discard(mode);
    }

    @Override
    public DiscardSession discard() {
        return getEditTransaction().discard();
    }

    public void discard(IMmdNodeInstance nodeInstance, Collection<Id> ids) {
        getEditTransaction().discard(nodeInstance, ids);
    }

    @Override
    public void discard(IMmdNodeInstance nodeInstance, Id... ids) {
        getEditTransaction().discard(nodeInstance, ids);
    }

    @Override
    public Id revert(IMmdNode nodeClass, IdWithHcn idWithHcn) {
        // Reverting takes the node class and an id paired with an HCN and returns the id produced
        // by the edit part.
        return getEditTransaction().revert(nodeClass, idWithHcn);
    }
}
