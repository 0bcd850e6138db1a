package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

/**
 * Transaction which implements object shaping mechanism for creating custom java object above (or not) MetadataFetch representation.
 */
public interface MdReadOnlyShapingTransaction {

    /**
     * Gives access to the container behind the typed proxy objects that the shaping methods below
     * return.
     */
    ProxyContainer getProxyContainer();

    <S> S getNode(NodeSelector<?> query, Class<S> type);

    <S> ListResult<S> getNodes(MetadataSelector<?> fetchPath, ListResultSelector match, Class<S> type);

    <S> S getParent(IMdNode node, VersionRequirement versionRequirements, Class<S> type);

    <S> S createNode(Class<S> type, IMmdNode mdNode);

    <S> S getProperties(Class<S> type, IMmdNode properties);

    /**
     * Creates the proxy directly on the node
     *
     * @param node    node
     * @param type    proxy type
     * @return created proxy with the same id as the node
     */
    <S> S as(IMdNode node, Class<S> type);

    /**
     * Similar to {@link #as(IMdNode, Class)}, creates the proxy directly from the provided future fetch.
     *
     * @param node    fetch of the node
     * @param versionRequirements version at which proxy is used
     * @param type    proxy type
     * @return created proxy with the same id as the node
     * @see #as(IMdNode, Class)
     */
    <S> S as(FutureFetch.Node node, VersionRequirement versionRequirements, Class<S> type);

}
