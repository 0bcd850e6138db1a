/*
 * Requests download URLs for named files of a component through the downloadComponent GraphQL
 * mutation. get sends the mutation built by query() with the component id bound as the componentId
 * variable. It then maps each returned file to a FileLocationResponse holding the file's name and
 * URL.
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

public class DownloadRequest {

    private final GQLClient client;
    private final IdWithHcn component;
    private final List<String> fileNames;

    public DownloadRequest(GQLClient client, IdWithHcn component, List<String> fileNames) {
        this.client = client;
        this.component = component;
        this.fileNames = fileNames;
    }

    public List<FileLocationResponse> get() throws OneClientException {
        // Results follow the order of the response array; an absent result or files field gives an
        // empty list.
        List<FileLocationResponse> result = new ArrayList<>();

        GQLRequest request = new GQLRequestImpl()
                .addQuery(query());
        request.setVariable("componentId", component.getId());

        try {
            GQLResponse response = client.send(request);
            JsonObject element = response.getDataAsObject("downloadComponent", OneClientException::new);
            if(element != null && element.get("files") != null) {
                JsonArray files = element.get("files").getAsJsonArray();
                for (JsonElement el : files) {
                    // Entries for which getAsJsonObject returns null are skipped.
                    if (el.getAsJsonObject() != null) {
                        JsonObject file = el.getAsJsonObject();
                        String fileName = file.get("filename").getAsString();
                        // A malformed downloadUrl throws MalformedURLException, which the catch
                        // below rethrows as OneClientException, discarding results collected so
                        // far.
                        URL url = new URL(file.get("downloadUrl").getAsString());
                        // This mutation returns no gid, so the third field is null.
                        result.add(new FileLocationResponse(fileName, url, null));
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Any failure, including a OneClientException from getDataAsObject, is wrapped in a
            // new OneClientException.
            throw new OneClientException(e);
        }
    }

    /**
     * Build gql query for downloadComponent operation
     *
     * @return prepared gql query
     */
    protected GQLQuery query() {
        GQLSelectionSet selection = new GQLSelectionSet();
        selection.addField(new GQLField("filename"));
        selection.addField(new GQLField("downloadUrl"));

        GQLArrayValue parameters = new GQLArrayValue();
        // Names go into the mutation as a literal array of {filename} objects; only componentId is
        // a variable.
        fileNames.forEach(fileName -> parameters.addItem(new GQLObjectValue().addValue("filename", fileName)));
        GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
        // Shape: mutation { downloadComponent(componentId: $componentId, files: [...]) { files {
        // filename downloadUrl } } }.
        query.addField("downloadComponent")
                .addArgument("componentId", new GQLVariable("componentId", "GID!"))
                .addArgument("files", parameters)
                .createSelection()
                .addField("files")
                .addSelection(selection);
        return query;
    }

}
