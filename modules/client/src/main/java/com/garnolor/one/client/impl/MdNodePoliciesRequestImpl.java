/*
 * Requests policies for one node by id: createSelection adds the node field aliased "root" with a
 * "gid" argument, get adds the policy fields, sends the query and builds the result from the
 * object read under that alias. Subclasses override get but reuse createSelection.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNodePolicies;
import com.garnolor.one.client.MdNodePoliciesRequest;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLResponse;

public class MdNodePoliciesRequestImpl implements MdNodePoliciesRequest {
    protected final ConnectionImpl connection;
    protected final String node;
    protected final String id;

    public MdNodePoliciesRequestImpl(final ConnectionImpl connection, final String node, final String id) {
        this.connection = connection;
        this.node = node;
        this.id = id;
    }

    @Override
    public MdNodePolicies get() throws OneClientException {
        GQLQuery query = new GQLQuery();
        GQLSelectionSet sel = createSelection(query);

        QueryHelper.populatePoliciesSelection(sel);

        final GQLResponse response = connection.sendQuery(query);
        // This key must equal the alias set in createSelection; renaming one without the other
        // breaks the lookup.
        final JsonObject json = response.getDataAsObject("root", OneClientException::new);

        return QueryHelper.createPoliciesFromJson(json);
    }

    protected GQLSelectionSet createSelection(GQLQuery query) {
        return query
            .addField(node)
            .setAlias("root")
            .addArgument("gid", this.id)
            .createSelection();
    }
}
