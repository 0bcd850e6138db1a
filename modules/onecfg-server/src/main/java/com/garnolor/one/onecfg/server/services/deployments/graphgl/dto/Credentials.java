/*
 * Groups credentials into the jwts and mtls lists, returned together as one GraphQL object.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Credentials {
    private List<Credential> jwts;
    private List<Credential> mtls;

    /**
     * Both lists are declared non-null in the schema, while the builder and the no-args
     * constructor leave each field null until it is set.
     */
    @GraphQLField(value = "jwts")
    @GraphQLNonNull
    public List<Credential> getJwts() {
        return jwts;
    }

    @GraphQLField(value = "mtls")
    @GraphQLNonNull
    public List<Credential> getMtls() {
        return mtls;
    }
}
