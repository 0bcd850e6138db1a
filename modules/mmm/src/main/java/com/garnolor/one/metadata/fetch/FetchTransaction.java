package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.AllIdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareInitialSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements;
import com.garnolor.one.metadata.fetch.FutureFetch.ComparedNode;
import com.garnolor.one.metadata.fetch.FutureFetch.CrudResult;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo.CompareSessionId;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Identity;
import com.garnolor.one.plugin.Spi;

import java.util.concurrent.Future;

/**
 * Fetch metadata from storage
 */
public interface FetchTransaction {

    /**
     * Fetches either node, nodes or count of nodes according to the passed requirement.
     * @param crudRequirements crudRequirements
     * @return future with result according to the crudRequirements
     */
    Future<CrudResult> fetch(CrudRequirements crudRequirements);

    /**
     * Fetches node according to the passed requirement.
     * @param nodeRequirements nodeRequirements
     * @param id id
     * @return future with node
     */
    Future<Node> fetch(NodeRequirements nodeRequirements, Id id);

    /**
     * Fetches nodes according to the passed requirement.
     * @param nodesRequirements nodesRequirements
     * @return future with nodes
     */
    Future<ListResult<Node>> fetch(RootNodesRequirements nodesRequirements);

    /**
     * Fetch nodes according to the passed selector and returns the result instead of future.
     * @param shapeSelector selector of nodes to be fetched
     * @param <S> returning object type
     * @return nodes according to the passed shape selector
     */
    <S> S fetch(DeepShapeSelector<S> shapeSelector);

    /**
     * Fetch paged nodes according to the passed selector.
     * @param shapeSelector selector of nodes to be fetched
     * @param <S> returning item type
     * @return nodes according to the passed shape selector
     */
    <S> ListResult<S> fetch(DeepShapeListSelector<S> shapeSelector);

    /**
     * Fetches compared nodes for particular versions (before and after version).
     * @param compareNodesRequirements comparision requirements
     * @param sessionId session id to fetch compare result details
     * @param initialSelector filled necessary params for types to fetch
     * @return future with found compared nodes
     */
    Future<CompareListResult<ComparedNode>> fetch(
            CompareNodesRequirements compareNodesRequirements,
            CompareSessionId sessionId,
            CompareInitialSelector initialSelector
    );

    /**
     * Fetches identities according to AllIdentityRequirements.
     * @param allIdentityRequirements allIdentityRequirements
     * @return future with found identities
     */
    Future<ListResult<Identity>> fetch(AllIdentityRequirements allIdentityRequirements);

    /**
     * A factory interface for {@link FetchTransaction}
     */
    @Spi
    @FunctionalInterface
    interface FetchTransactionFactory {
        /**
         * make a {@link FetchTransaction} instance
         * @param transaction underlaying {@link IMdTransaction} instance
         * @return {@link FetchTransaction} instance
         */
        FetchTransaction getFetchTransaction(IMdTransaction transaction);
    }
}
