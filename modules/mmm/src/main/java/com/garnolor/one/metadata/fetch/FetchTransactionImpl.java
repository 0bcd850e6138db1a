/*
 * Turns typed fetch requests into futures by running a synchronous work queue. Each public fetch
 * enqueues a ToFetch for its requirements and then drains the queue. Every polled ToFetch goes to
 * a registered Fetcher whose supports accepts it. Fetchers and helpers may enqueue follow-up
 * requests on the same queue, and the loop keeps going until the queue is empty. The transaction,
 * the queue and the listener are shared by all fetchers built in the constructor, and the listener
 * is written once the loop finishes.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.RequirementsBuilderFactoryContainer;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class FetchTransactionImpl implements FetchTransaction {

    /**
     * This read-only transaction is handed to every fetcher. The identity, all-identity and user
     * fetchers are registered only when it is an MdSharingTransaction.
     */
    @Getter
    private final MdReadOnlyTransaction transaction;
    /**
     * Holds the registered fetchers in insertion order together with their priorities. Insertion
     * order, not the priority value, decides which fetcher is chosen.
     */
    private final FetcherContainer fetchers;
    /**
     * A single queue shared by this class, the helpers and the fetchers that enqueue follow-up
     * work.
     */
    private final RequirementsToFetchQueue requirementsToFetch;

    private final TransactionListenerImpl listener;

    public FetchTransactionImpl(MdReadOnlyTransaction transaction) {
        this.transaction = transaction;

        // The listener must exist before the queue, because the queue is constructed with it.
        this.listener = createListener();

        fetchers = new FetcherContainer();
        requirementsToFetch = new RequirementsToFetchQueue(fetchers, listener);

        // The helpers all wrap the same queue and depend on one another; for example, the node
        // helper takes the permission helper. They therefore have to be built in this order.
        PermissionFetcherHelper permissionFetcherHelper = new PermissionFetcherHelper(requirementsToFetch);
        NodeFetcherHelper nodeFetcherHelper = new NodeFetcherHelper(requirementsToFetch, permissionFetcherHelper);
        NodeVersionChangeHelper nodeVersionChangeHelper = new NodeVersionChangeHelper(requirementsToFetch);
        SimplyStoredHelper simplyStoredHelper = new SimplyStoredHelper(nodeFetcherHelper, nodeVersionChangeHelper);
        NodeVersionFetcherHelper nodeVersionFetcherHelper = new NodeVersionFetcherHelper(requirementsToFetch, nodeVersionChangeHelper, simplyStoredHelper);

        CompareNodeFetcherHelper compareNodeFetcherHelper = new CompareNodeFetcherHelper(requirementsToFetch);
        NodesByIdFetcherHelper nodesByIdFetcherHelper = new NodesByIdFetcherHelper(requirementsToFetch);
        CapabilityFetcherHelper capabilityFetcherHelper = new CapabilityFetcherHelper(requirementsToFetch);

        // the first registered fetcher that supports a request handles it
        fetchers.add(new CrudFetcher(transaction, listener, requirementsToFetch), 100);
        fetchers.add(new NodesByIdFetcher(transaction, listener, nodeVersionFetcherHelper, nodeFetcherHelper), 40);
        fetchers.add(new NodesFetcher(transaction, listener, nodeVersionFetcherHelper, nodeFetcherHelper), 40);
        fetchers.add(new CompareNodesFetcher(transaction, listener, compareNodeFetcherHelper), 40);
        if (transaction instanceof MdSharingTransaction) {
            fetchers.add(new AllIdentityFetcher((MdSharingTransaction) transaction), 30);
        }

        fetchers.add(new SingleSubFetcher(transaction, listener, nodeVersionFetcherHelper, nodeFetcherHelper) { }, 0);
        fetchers.add(new ArraySubFetcher(transaction, listener, nodeVersionFetcherHelper, nodeFetcherHelper), 0);
        fetchers.add(new CompareSingleSubFetcher(transaction, listener, compareNodeFetcherHelper), 0);
        fetchers.add(new CompareArraySubFetcher(transaction, listener, compareNodeFetcherHelper), 0);
        fetchers.add(new AncestorFetcher(transaction, listener, requirementsToFetch), 0);

        fetchers.add(new SingleArbitraryReferenceNodeFetcher(transaction, listener, nodesByIdFetcherHelper), 0);
        fetchers.add(new ArrayArbitraryReferenceNodeFetcher(transaction, listener, nodesByIdFetcherHelper), 0);
        fetchers.add(new AssignedIdentityFetcher(transaction, requirementsToFetch, nodesByIdFetcherHelper), -10);
        fetchers.add(new HistoryFetcher(transaction, listener, nodeVersionFetcherHelper), -10);

        fetchers.add(new CapabilityFetcher(transaction, listener, capabilityFetcherHelper), -30);
        fetchers.add(new AssignableCapabilitiesFetcher(transaction, listener, capabilityFetcherHelper), -30);
        if (transaction instanceof MdSharingTransaction) {
            fetchers.add(new IdentityFetcher((MdSharingTransaction) transaction), -30);
        }
        fetchers.add(new ParentNodeInstanceFetcher(transaction, listener), -30);
        fetchers.add(new VirtualPermissionFetcher(transaction, listener, permissionFetcherHelper), -30);

        fetchers.add(new OperationSetsForCapabilityFetcher(transaction), -50);
        fetchers.add(new OperationSetsFetcher(transaction), -50);
        fetchers.add(new DeepDraftFetcher(transaction), -50);
        fetchers.add(new ConstraintViolationFetcher(transaction), -50);
        fetchers.add(new DeepConstraintsFetcher(transaction), -50);
        fetchers.add(new HistoryChangeFetcher(transaction, nodeVersionChangeHelper), -50);

        if (transaction instanceof MdSharingTransaction) {
            fetchers.add(new UserFetcher((MdSharingTransaction) transaction), -50);
        }
    }

    private TransactionListenerImpl createListener() {
        return new TransactionListenerImpl(log);
    }

    @Override
    public CompletableFuture<FutureFetch.CrudResult> fetch(FetchRequirements.CrudRequirements crudRequirements) {
        // A CRUD request has no key, so it is enqueued with a null id and the single void
        // selector.
        return fetch(crudRequirements, ToFetch.singleVoidSelector(crudRequirements), null);
    }

    @Override
    public CompletableFuture<FutureFetch.Node> fetch(FetchRequirements.NodeRequirements nodeByIdRequirements, Id id) {
        return fetch(nodeByIdRequirements, ToFetch.nullSelector(nodeByIdRequirements), id);
    }

    @Override
    public CompletableFuture<ListResult<FutureFetch.Node>> fetch(FetchRequirements.RootNodesRequirements nodesRequirements) {
        return fetch(nodesRequirements, ToFetch.singleNullSelector(nodesRequirements), null);
    }

    @SneakyThrows
    public <S> S fetch(DeepShapeSelector<S> selector) {
        RequirementsBuilderFactoryContainer.RequirementsBuilder<S> factory = transaction.getProxyContainer().getRequirementsBuilderFactory(selector.getShape(), selector.getType());

        FetchRequirements.NodeRequirements nodeRequirements = factory.rootNodeRequirement(selector, transaction);

        FutureFetch.Node node = fetch(nodeRequirements, selector.getId()).get();
        return transaction.as(node, selector.getVersionRequirement(), selector.getShape());
    }

    /**
     * This is the list counterpart of the shape fetch above: each node in the fetched ListResult
     * is mapped into the shape with the same version requirement.
     */
    @SneakyThrows
    public <S> ListResult<S> fetch(DeepShapeListSelector<S> selector) {
        RequirementsBuilderFactoryContainer.RequirementsBuilder<S> factory = transaction.getProxyContainer().getRequirementsBuilderFactory(selector.getShape(), selector.getType());

        FetchRequirements.RootNodesRequirements nodesRequirements = factory.rootNodesRequirement(selector, transaction);

        ListResult<FutureFetch.Node> nodes = fetch(nodesRequirements).get();
        return nodes.map(node -> transaction.as(node, selector.getVersionRequirement(), selector.getShape()));
    }

    @Override
    public CompletableFuture<CompareListResult<FutureFetch.ComparedNode>> fetch(FetchRequirements.CompareNodesRequirements compareNodesRequirements, CompareSessionInfo.CompareSessionId sessionId, FetchRequirements.CompareInitialSelector compareInitialSelector) {
        // The lambda builds the compare selector from the node type and the session. Each filter
        // (ids, parent ids, node instance) is applied only when that part of the initial selector
        // is non-null, so an empty initial selector leaves it unfiltered.
        return fetch(compareNodesRequirements, ToFetch.withSelector(compareNodesRequirements, () -> {
            CompareNodesByTypeSelector<?> selector = transaction.getCompareNodesByTypeSelector(TypeRequest.forNode(compareNodesRequirements.getNode()), sessionId);
            if (compareInitialSelector.getIds() != null) {
                selector.setIdFilter(compareInitialSelector.getIds().getLeftId(), compareInitialSelector.getIds().getRightId());
            }
            if (compareInitialSelector.getParentIds() != null) {
                selector.setParentIdFilter(compareInitialSelector.getParentIds().getLeftId(), compareInitialSelector.getParentIds().getRightId());
            }
            if (compareInitialSelector.getNodeInstance() != null) {
                selector.setNodeInstanceFilter(compareInitialSelector.getNodeInstance());
            }
            return selector;
        }), null);
    }

    public Future<ListResult<UsersManagement.Identity>> fetch(FetchRequirements.AllIdentityRequirements identityRequirements) {
        return fetch(identityRequirements, ToFetch.singleVoidSelector(identityRequirements), null);
    }

    /**
     * This is the common path of every public fetch: it registers the key on the queue entry for
     * these requirements, drains the whole queue and then flushes the listener. The future is
     * returned only after the loop, so work enqueued by fetchers during this call has already been
     * processed.
     */
    private <R, P, F> CompletableFuture<F> fetch(R requirements, ToFetch<R, P, F, ?> toFetch, P id) {
        CompletableFuture<F> future = requirementsToFetch.addToFetch(requirements, () -> toFetch)
                .add(id);
        fetchLoop();
        listener.write();
        return future;
    }

    private void fetchLoop() {
        // The loop runs until the queue is empty rather than over a snapshot, because handling one
        // request may enqueue more; for example, CrudFetcher adds a node fetch.
        while (!requirementsToFetch.isEmpty()) {
            ToFetch<?, ?, ?, ?> toFetch = requirementsToFetch.poll();
            listener.processStart(toFetch);
            fetch(toFetch);
            listener.processEnd(toFetch);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void fetch(ToFetch<?, ?, ?, ?> toFetch) {
        // An empty key set is only logged, and the request is still dispatched.
        if (toFetch.getFutureKeys().isEmpty()) {
            log.warn("The fetch request {} has no future keys.", toFetch);
        }
        // Throws IllegalStateException when no registered fetcher supports the request. Raw types
        // are used because the fetcher's type parameters are only known at runtime.
        Fetcher fetcher = fetchers.fetcherFor(toFetch);
        log.trace("Processing fetch request {} by {}", toFetch, fetcher);
        fetcher.fetch(toFetch);
    }

    interface Fetcher<R, P, F, S> {

        /**
         * Every dispatch goes through adjustToFetch before doFetch. The default adjustment returns
         * the request unchanged, so a fetcher can override it to rewrite the request first.
         */
        default void fetch(ToFetch<R, P, F, S> toFetch) {
            doFetch(adjustToFetch(toFetch));
        }

        default ToFetch<R, P, F, S> adjustToFetch(ToFetch<R, P, F, S> toFetch) {
            return toFetch;
        }

        void doFetch(ToFetch<R, P, F, S> toFetch);

        boolean supports(ToFetch<?, ?, ?, ?> toFetch);
    }

    @NoArgsConstructor
    static class FetcherContainer {
        private final Map<Fetcher<?, ?, ?, ?>, Integer> fetchers = new LinkedHashMap<>();

        Fetcher<?, ?, ?, ?> fetcherFor(ToFetch<?, ?, ?, ?> toFetch) {
            // Scans the fetchers linearly in insertion order and stops at the first one that
            // accepts the request.
            return fetchers.keySet().stream().filter(f -> f.supports(toFetch))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("No fetcher for " + toFetch));
        }

        void add(Fetcher<?, ?, ?, ?> fetcher, int priority) {
            // Re-adding the same fetcher replaces its priority but keeps its original position, as
            // LinkedHashMap does for existing keys.
            fetchers.put(fetcher, priority);
        }

        public int getPriority(ToFetch<?, ?, ?, ?> toFetch) {
            // Returns the priority stored for the fetcher that would handle the request, and
            // throws as fetcherFor does when no fetcher supports it.
            return fetchers.get(fetcherFor(toFetch));
        }
    }
}
