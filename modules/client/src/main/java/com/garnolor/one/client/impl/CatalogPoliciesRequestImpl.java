/*
 * Fetches policies for one catalog item, optionally at a given version: it reuses the parent's
 * selection for node "catalogItem" aliased "root", lets QueryHelper add the catalog-specific
 * fields, sends the query over the connection and turns the "root" object into CatalogPolicies.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.CatalogPolicies;
import com.garnolor.one.client.CatalogPoliciesRequest;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLResponse;

public class CatalogPoliciesRequestImpl extends MdNodePoliciesRequestImpl implements CatalogPoliciesRequest {

    private final VersionSelector version;

    public CatalogPoliciesRequestImpl(final ConnectionImpl connection, final String id,
                                      final VersionSelector version) {
        super(connection, "catalogItem", id);
        this.version = version;
    }

    @Override
    public CatalogPolicies get() throws OneClientException {
        GQLQuery query = new GQLQuery();
        GQLSelectionSet sel = createSelection(query);

        // The same version is passed again when parsing, so the selected fields and the parsing
        // stay in step.
        QueryHelper.populateCatalogPoliciesRequest(sel, version);

        final GQLResponse response = connection.sendQuery(query);
        final JsonObject json = response.getDataAsObject("root", OneClientException::new);

        return QueryHelper.createCatalogPoliciesFromJson(json, this.version);
    }
}
