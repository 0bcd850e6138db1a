/*
 * Result object for mutations that return no data. The private constructor leaves Ok() as the only
 * way to build one, so every instance reports OK.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public class StatusResponse {

    private final EmptyResponseState state;

    private StatusResponse(EmptyResponseState state) {

        this.state = state;
    }

    public static StatusResponse Ok() {
        return new StatusResponse(EmptyResponseState.OK);
    }

    @GraphQLField("state")
    @GraphQLNonNull
    public EmptyResponseState getState() {
        return state;
    }

}
