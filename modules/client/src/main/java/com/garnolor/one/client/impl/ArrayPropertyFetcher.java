/*
 * Pages through the items of one array property of a single node identified by gid. Queries select
 * the node under alias "root", then one version of it under alias "versionAlias" (a fixed
 * versionAt, else draft or published), then the property itself with optional skip and size.
 * fetchSize reads totalCount from that property, while fetch reads its edges and converts each
 * node. sendQuery unwraps the same root, versionAlias and property path that createQuerySelection
 * builds, so the two must change together.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.CommonSelector;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonUtils;
import com.garnolor.one.client.transport.GQLResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fetches the items of an array property of a single node.
 */
class ArrayPropertyFetcher implements LazyArrayAccessor.Fetcher<MdNode> {

    private final Connection connection;
    private final MmdNode node;
    private final String gid;
    private final VersionSelector vs;
    private final MmdProperty property;
    private final CommonSelector<?> selector;

    /**
     * The version selector is captured now; the selector itself is kept for its include flags and
     * for building version objects.
     */
    public ArrayPropertyFetcher(Connection connection, MmdNode node, String gid, CommonSelector<?> selector,
                                MmdProperty property) {
        this.connection = connection;
        this.node = node;
        this.gid = gid;
        this.vs = selector.getVersionSelector();
        this.selector = selector;
        this.property = property;
    }

    @Override
    public long fetchSize() {
        GQLQuery query = new GQLQuery();

        // Passing -1 for both adds no skip or size, so totalCount covers the whole property.
        GQLSelectionSet sel = this.createQuerySelection(query, -1, -1);
        sel.addField("totalCount");

        JsonObject jsonObj = this.sendQuery(query);
        // A null property object yields a size of 0.
        if (jsonObj != null) {
            return JsonUtils.getJsonProp(jsonObj, "totalCount", JsonElement::getAsLong);
        }
        return 0;
    }

    @Override
    public Collection<MdNode> fetch(long from, int size) {
        GQLQuery query = new GQLQuery();

        GQLSelectionSet sel = this.createQuerySelection(query, from, size);
        GQLSelectionSet nodeSel = sel.addField("edges").createSelection().addField("node").createSelection();

        // Items are described by a full selection of the property's object type, not of the owning
        // node's type.
        QueryHelper.populateNodeSelection(nodeSel, createPropertySelection(), true);

        List<MdNode> out = new ArrayList<>();
        JsonObject jsonObj = this.sendQuery(query);
        if (jsonObj != null) {
            for (JsonElement elm : jsonObj.getAsJsonArray("edges")) {
                JsonObject elmObj = elm.getAsJsonObject().getAsJsonObject("node");
                MdNodeBase[] versions = QueryHelper.createNodeVersionsFromJson(this.connection, this.selector, elmObj);
                // Only the element at index 1 of each converted version array is returned.
                out.add(versions[1]);
            }
        }

        return out;
    }

    /**
     * Include flags come straight from an MdNodesSelectorImpl, otherwise from the provided
     * properties of an MdNodeRequestImpl; the selector must be one of these two types, or the cast
     * fails with ClassCastException.
     */
    private PropertySelection createPropertySelection() {
        PropertySelection selection = PropertySelection.createFullSelection(property.objectType());
        if (this.selector instanceof MdNodesSelectorImpl) {
            selection.setIncludePolicies(((MdNodesSelectorImpl) this.selector).isIncludePolicies());
            selection.setIncludePermissions(((MdNodesSelectorImpl) this.selector).isIncludePermissions());
            selection.setIncludeCapabilities(((MdNodesSelectorImpl) this.selector).isIncludeCapabilities());
        } else {
            PropertySelection requestProperties = ((MdNodeRequestImpl) this.selector).getProvidedProps();
            selection.setIncludePolicies(requestProperties.isIncludePolicies());
            selection.setIncludePermissions(requestProperties.isIncludePermissions());
            selection.setIncludeCapabilities(requestProperties.isIncludeCapabilities());
        }
        return selection;
    }

    /**
     * Follows root, then versionAlias, then the property name; that property object holds
     * totalCount or edges depending on the query. Checked failures are rethrown wrapped in
     * RuntimeException.
     */
    private JsonObject sendQuery(GQLQuery query) {
        try {
            GQLResponse response = ((ConnectionImpl) this.connection).sendQuery(query);

            JsonObject root = response.getDataAsObject("root", OneClientException::new);
            return root.getAsJsonObject("versionAlias").getAsJsonObject(property.getName());
        } catch (OneClientException e) {
            throw new RuntimeException(e);
        }
    }

    private GQLSelectionSet createQuerySelection(GQLQuery query, long skip, long size) {
        // Unlike a node list query, the root field is the type name itself, narrowed to one node
        // by the gid argument.
        GQLField fld = query.addField(node.getName())
                .setAlias("root")
                .addArgument("gid", gid);
        GQLSelectionSet sel = fld.createSelection();
        Long versionAt = this.vs.getVersionAt();
        // A fixed versionAt becomes a versionAt field with argument "at"; otherwise the draft flag
        // picks draftVersion or publishedVersion.
        if (versionAt != null) {
            fld = sel.addField("versionAt").addArgument("at", versionAt);
        } else {
            fld = sel.addField(this.vs.isDraftVersion() ? "draftVersion" : "publishedVersion");
        }

        // Whichever of the three version fields was chosen gets the same "versionAlias" alias, so
        // sendQuery needs one path. Skip and size attach to the property field, paging the array
        // rather than the node.
        fld = fld.setAlias("versionAlias")
                .createSelection()
                .addField(property.getName());
        if (skip > 0) {
            fld.addArgument("skip", skip);
        }
        if (size > 0) {
            fld.addArgument("size", size);
        }
        return fld.createSelection();
    }
}
