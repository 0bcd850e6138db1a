/*
 * Registers files for upload to a component through the uploadComponent GraphQL mutation and
 * returns where to upload them. get sends the mutation from query() with the component id as the
 * componentId variable. It then maps each returned file to a FileLocationResponse with its name,
 * upload URL and gid.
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
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLClient;
import com.garnolor.one.client.transport.GQLRequest;
import com.garnolor.one.client.transport.GQLRequestImpl;
import com.garnolor.one.client.transport.GQLResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UploadRequest {

    private final GQLClient client;
    private final IdWithHcn component;
    /**
     * The name and checksum of each file to register; only query() reads them, when it builds the
     * mutation.
     */
    private final List<FileParameter> files;

    public UploadRequest(GQLClient client, IdWithHcn component, List<FileParameter> fileParameters) {
        this.client = client;
        this.component = component;
        this.files = fileParameters;
    }

    public List<FileLocationResponse> get() throws OneClientException {
        List<FileLocationResponse> result = new ArrayList<>();

        GQLRequest request = new GQLRequestImpl()
                .addQuery(query());
        request.setVariable("componentId", component.getId());

        try {
            GQLResponse response = client.send(request);
            JsonObject element = response.getDataAsObject("uploadComponent", OneClientException::new);
            // A missing result or files field gives an empty list rather than an error.
            if(element != null && element.get("files") != null) {
                JsonArray files = element.get("files").getAsJsonArray();
                for (JsonElement el : files) {
                    // Entries for which getAsJsonObject returns null are skipped.
                    if (el.getAsJsonObject() != null) {
                        JsonObject file = el.getAsJsonObject();
                        String fileName = file.get("filename").getAsString();
                        String gid = file.get("gid").getAsString();
                        // A malformed url throws here, and the catch below turns it into
                        // OneClientException, dropping the entries already read.
                        URL url = new URL(file.get("url").getAsString());
                        result.add(new FileLocationResponse(fileName, url, gid));
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Every failure is wrapped in a new OneClientException, even one that already is.
            throw new OneClientException(e);
        }
    }

    /**
     * Build gql query for uploadComponent operation
     *
     * @return prepared gql query
     */
    protected GQLQuery query() {
        GQLSelectionSet selection = new GQLSelectionSet();
        selection.addField(new GQLField("filename"));
        selection.addField(new GQLField("gid"));
        selection.addField(new GQLField("url"));

        GQLArrayValue parameters = new GQLArrayValue();
        // Each file becomes a literal {filename, checksum} object in the files argument; the list
        // order is kept.
        files.forEach(file -> {
            final GQLObjectValue value = new GQLObjectValue();
            value.addValue("filename", new GQLSimpleValue(file.getFileName()));
            value.addValue("checksum", file.getChecksum());
            parameters.addItem(value);
        });

        GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
        // Shape: mutation { uploadComponent(componentId: $componentId, files: [...]) { files {
        // filename gid url } } }.
        query.addField("uploadComponent")
                .addArgument("componentId", new GQLVariable("componentId", "GID!"))
                .addArgument("files", parameters)
                .createSelection()
                .addField("files")
                .addSelection(selection);
        return query;
    }
}
