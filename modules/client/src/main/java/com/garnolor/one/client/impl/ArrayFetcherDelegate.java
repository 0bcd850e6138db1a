/*
 * Pages through the nodes of one metadata node type that match a request's selector, feeding a
 * lazy array. Both fetchSize and fetch build a query whose root field is the type's name plus "s",
 * aliased "root", carrying the version selector, the request's filter and optional skip and size.
 * fetchSize asks only for totalCount. fetch asks for each edge's node with a full property
 * selection, turns it into version objects and hands them to the creator. Connection, type,
 * version selector and filter are resolved once in the constructor, while the selector's include
 * flags are read again on every fetch.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.Connection;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLObjectValue;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonUtils;
import com.garnolor.one.client.transport.GQLResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class ArrayFetcherDelegate<T> implements LazyArrayAccessor.Fetcher<T> {

    private final MdNodesRequestImpl request;
    private final Connection connection;
    private final MmdNode node;
    private final VersionSelector vs;
    private final String filter;
    private final boolean draft;
    private final boolean published;
    private final Function<MdNodeBase[], T> creator;

    /**
     * Resolving the node type goes through getMmdNode, so building the delegate can trigger the
     * connection's first metadata load.
     */
    public ArrayFetcherDelegate(MdNodesRequestImpl request, boolean draft, boolean published,
                                Function<MdNodeBase[], T> creator) {
        this.request = request;
        this.connection = request.getConnection();
        this.node = this.connection.getMmdNode(request.getSelector().nodeName);
        this.vs = request.getSelector().getVersionSelector();
        this.filter = request.getFilter(request.getSelector());
        this.draft = draft;
        this.published = published;
        this.creator = creator;
    }

    @Override
    public long fetchSize() {
        GQLQuery query = new GQLQuery();

        // Passing -1 for both skip and size adds neither argument, so the count covers the whole
        // filtered set.
        GQLSelectionSet sel = this.createQuerySelection(query, -1, -1);
        sel.addField("totalCount");

        JsonObject jsonObj = this.sendQuery(query);
        // A null root object yields a size of 0 rather than an error.
        if (jsonObj != null) {
            return JsonUtils.getJsonProp(jsonObj, "totalCount", JsonElement::getAsLong);
        }
        return 0L;
    }

    @Override
    public Collection<T> fetch(long from, int size) {
        GQLQuery query = new GQLQuery();

        // A from of 0 adds no skip argument, because only positive values are sent.
        GQLSelectionSet sel = this.createQuerySelection(query, from, size);
        GQLSelectionSet nodeSel = sel.addField("edges").createSelection().addField("node").createSelection();

        // The selector is read again here, so its flags at fetch time decide whether capabilities,
        // permissions and policies are requested.
        MdNodesSelectorImpl selector = request.getSelector();
        QueryHelper.populateNodeSelection(nodeSel,
                PropertySelection.createFullSelection(node)
                        .setIncludeCapabilities(selector.isIncludeCapabilities())
                        .setIncludePermissions(selector.isIncludePermissions())
                        .setIncludePolicies(selector.isIncludePolicies()),
                draft, published, this.vs.getVersionAt(), true);

        List<T> out = new ArrayList<>();
        JsonObject jsonObj = this.sendQuery(query);
        if (jsonObj != null) {
            for (JsonElement elm : jsonObj.getAsJsonArray("edges")) {
                JsonObject elmObj = elm.getAsJsonObject().getAsJsonObject("node");
                MdNodeBase[] versions = QueryHelper.createNodeVersionsFromJson(this.connection, selector, elmObj);
                T item = this.creator.apply(versions);
                // Items for which the creator returns null are dropped, so the result can hold
                // fewer entries than size even when the server returned that many edges.
                if (item != null) {
                    out.add(item);
                }
            }
        }

        return out;
    }

    /**
     * Requires the connection to be a ConnectionImpl. A checked OneClientException from a failed
     * send or a missing "root" entry is rethrown wrapped in RuntimeException, so callers of
     * fetchSize and fetch see it unchecked.
     */
    private JsonObject sendQuery(GQLQuery query) {
        try {
            GQLResponse response = ((ConnectionImpl) this.connection).sendQuery(query);
            JsonElement data = response.getData("root", OneClientException::new);
            return data.getAsJsonObject();
        } catch (OneClientException e) {
            throw new RuntimeException(e);
        }
    }

    private GQLSelectionSet createQuerySelection(GQLQuery query, long skip, long size) {
        // For example, a type named "table" is queried as "tables"; the "root" alias lets
        // sendQuery find the result whatever the type name is.
        GQLField fld = query.addField(node.getName() + "s").setAlias("root");
        GQLObjectValue arg = new GQLObjectValue();
        Long versionAt = this.vs.getVersionAt();
        // A fixed versionAt wins; only without it does the draft flag choose between draftVersion
        // and publishedVersion, sent with the value true.
        if (versionAt != null) {
            arg.addValue("versionAt", versionAt);
        } else {
            arg.addValue(this.vs.isDraftVersion() ? "draftVersion" : "publishedVersion", true);
        }
        fld.addArgument("versionSelector", arg);

        if (filter != null) {
            fld.addArgument("filter", filter.replaceAll("\"", "\\\""));
        }
        // Zero or negative skip and size are left out of the query, which is how fetchSize asks
        // for the unpaged total.
        if (skip > 0) {
            fld.addArgument("skip", skip);
        }
        if (size > 0) {
            fld.addArgument("size", size);
        }

        return fld.createSelection();
    }
}
