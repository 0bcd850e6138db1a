/*
 * Confirms previously uploaded files of a component through the confirmUploadComponent GraphQL
 * mutation. get builds the request from query(), binds the component id as the componentId
 * variable, sends it through GQLClient and turns the returned files list into a
 * ConfirmUploadResponse.
 */
package com.garnolor.one.client.components;

import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.gql.GQLArrayValue;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLObjectValue;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLQueryType;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.gql.GQLSimpleValue;
import com.garnolor.one.client.gql.GQLVariable;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLClient;
import com.garnolor.one.client.transport.GQLRequest;
import com.garnolor.one.client.transport.GQLRequestImpl;
import com.garnolor.one.client.transport.GQLResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfirmUploadRequest {

    private final GQLClient client;
    private final IdWithHcn component;
    private final List<String> fileNames;

    public ConfirmUploadRequest(GQLClient client, IdWithHcn component, List<String> fileNames) {
        this.client = client;
        this.component = component;
        this.fileNames = fileNames;
    }

    /**
     * Build gql query for confirmUploadComponent operation
     *
     * @return prepared gql query
     */
    protected GQLQuery query() {
        GQLSelectionSet selection = new GQLSelectionSet();
        selection.addField(new GQLField("filename"));
        selection.addField(new GQLField("gid"));

        GQLArrayValue parameters = new GQLArrayValue();
        // File names are embedded in the mutation as a literal array of {filename} objects rather
        // than passed as variables; an empty list sends an empty array.
        fileNames.forEach(name -> parameters.addItem(new GQLObjectValue().addValue("filename", new GQLSimpleValue(name))));
        GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
        // Shape: mutation { confirmUploadComponent(componentId: $componentId, files: [...]) {
        // files { filename gid } } }.
        query.addField("confirmUploadComponent")
                .addArgument("componentId", new GQLVariable("componentId", "GID!"))
                .addArgument("files", parameters)
                .createSelection()
                .addField("files")
                .addSelection(selection);
        return query;
    }

    public ConfirmUploadResponse get() throws OneClientException {
        GQLRequest request = new GQLRequestImpl()
                .addQuery(query());
        // The name must match the variable declared in query(), because the id travels as a
        // variable.
        request.setVariable("componentId", component.getId());

        try {
            GQLResponse response = client.send(request);
            // OneClientException::new is given to getDataAsObject as the factory for the failures
            // it reports.
            JsonObject element = response.getDataAsObject("confirmUploadComponent", OneClientException::new);
            // ok is true whenever a files array came back, even an empty one; a missing result or
            // files field yields ok false with an empty list.
            if(element != null && element.get("files") != null) {
                List<String> fileNames = new ArrayList<>();
                for(JsonElement el : element.get("files").getAsJsonArray()) {
                    JsonObject obj = el.getAsJsonObject();
                    // Entries for which getAsJsonObject returns null are skipped.
                    if (obj != null) {
                        fileNames.add(obj.get("filename").getAsString());
                    }
                }
                return new ConfirmUploadResponse(true, fileNames);
            }
            return new ConfirmUploadResponse(false, Collections.emptyList());
        } catch (Exception e) {
            // Every failure, including a OneClientException raised inside the try, is wrapped once
            // more in a new OneClientException.
            throw new OneClientException(e);
        }
    }
}
