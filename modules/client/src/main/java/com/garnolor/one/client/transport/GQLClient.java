package com.garnolor.one.client.transport;

/**
 * Contract for sending GraphQL; only transport failures throw, content errors come back inside the
 * response.
 */
public interface GQLClient {

	/** sends one or more GraphQL queries */
	GQLResponse send(GQLRequest req) throws Exception; // exception if something really wrong (connectivity, etc); errors in content are delivered by GQLResponse

}
