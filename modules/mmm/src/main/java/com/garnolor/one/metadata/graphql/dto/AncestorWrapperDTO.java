/*
 * Presents a fetched ancestor node to GraphQL together with a property whose name it reports as
 * the child property. Only the stored version can be read; it is built from the node's single
 * fetched version. Draft, published and point-in-time lookups each throw a CoreRuntimeException
 * with code FETCH_ERROR and reason UNIMPLEMENTED, so queries on ancestors must ask only for the
 * stored version.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.node.AncestorWrapperGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public class AncestorWrapperDTO extends NodeDTO implements AncestorWrapperGT {
    private final IMmdProperty property;

    public AncestorWrapperDTO(FutureFetch.Node node, IMmdProperty property) {
        super(node, null, null);
        this.property = property;
    }

    /**
     * Returns only the name of the property given at construction, not the property object.
     */
    public String getChildProperty() {
        return property.getName();
    }

    @Override
    public NodeVersionDTO getStoredVersion() {
        return Mappers.toVersion(node, node.getSingleVersion());
    }

    @Override
    public NodeVersionDTO getDraftVersion() {
        throw CoreRuntimeException.exception()
                .code("FETCH_ERROR").reason("UNIMPLEMENTED")
                .message("Cannot ask for draft version on ancestors.")
                .build();
    }

    @Override
    public NodeVersionDTO getPublishedVersion() {
        throw CoreRuntimeException.exception()
                .code("FETCH_ERROR").reason("UNIMPLEMENTED")
                .message("Cannot ask for published version on ancestors.")
                .build();
    }

    @Override
    public NodeVersionDTO getVersionAt(Long at) {
        throw CoreRuntimeException.exception()
                .code("FETCH_ERROR").reason("UNIMPLEMENTED")
                .message("Cannot ask for version at on ancestors.")
                .build();
    }
}
