/*
 * Fetches the template text of a component with a GraphQL query on component(gid). get binds the
 * component id and every caller-supplied parameter as request variables, sends the query built by
 * query(), and wraps the template string in a TemplateResponse.
 */
package com.garnolor.one.client.components;

import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.gql.GQLArrayValue;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLObjectValue;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLQueryType;
import com.garnolor.one.client.gql.GQLVariable;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.transport.GQLClient;
import com.garnolor.one.client.transport.GQLRequest;
import com.garnolor.one.client.transport.GQLRequestImpl;
import com.garnolor.one.client.transport.GQLResponse;

import java.util.Map;

public class TemplateRequest {

    private final GQLClient client;
    private final IdWithHcn component;
    private final String componentType;
    private final Map<String, String> parameters;

    public TemplateRequest(GQLClient client, IdWithHcn component, String componentType, Map<String, String> parameters) {
        this.client = client;
        this.component = component;
        this.componentType = componentType;
        this.parameters = parameters;
    }

    /**
     * Fetch the template of the component
     *
     * @return template response, or null if the response has no template
     */
    public TemplateResponse get() throws OneClientException {
        GQLRequest request = new GQLRequestImpl()
                .addQuery(query());
        request.setVariable("componentId", component.getId());
        // Each map entry becomes a variable; for a transformationComponent the map must supply
        // catalogServerName, which query() declares as String!.
        parameters.forEach(request::setVariable);

        try {
            GQLResponse response = client.send(request);
            JsonObject element = response.getDataAsObject("component", OneClientException::new);
            // A missing component or template yields null, not an exception.
            if (element == null || element.get("template") == null) {
                return null;
            }
            return new TemplateResponse(element.get("template").getAsString());
        } catch (Exception e) {
            // Any failure, including one raised by getDataAsObject, is rewrapped as
            // OneClientException.
            throw new OneClientException(e);
        }
    }

    protected GQLQuery query() {
        GQLQuery query = new GQLQuery(GQLQueryType.QUERY);
        // This local shadows the parameters field, which only get uses.
        GQLArrayValue parameters = new GQLArrayValue();
        // Only a transformationComponent gets a catalogServerName parameter whose value is the
        // $catalogServerName variable; other types send an empty templateParameters array.
        if ("transformationComponent".equals(componentType)) {
            parameters.addItem(new GQLObjectValue()
                    .addValue("name", "catalogServerName")
                    .addValue("value", new GQLVariable("catalogServerName", "String!")));
        }
        // Shape: query { component(gid: $componentId) { template(templateParameters: [...]) } }.
        query.addField("component")
                .addArgument("gid", new GQLVariable("componentId", "GID!"))
                .createSelection()
                .addField(new GQLField("template")
                        .addArgument("templateParameters", parameters));
        return query;
    }
}
