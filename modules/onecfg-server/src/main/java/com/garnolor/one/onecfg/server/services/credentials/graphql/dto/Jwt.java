package com.garnolor.one.onecfg.server.services.credentials.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A created JWT credential: its name and the base64 private JWK the deployment signs its tokens with.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Jwt {
    /**
     * Both getters are declared non-null GraphQL fields, so a builder must set both name and
     * privateKey.
     */
    private String name;
    private String privateKey;

    @GraphQLField("name")
    @GraphQLNonNull
    public String getName() {
        return name;
    }

    @GraphQLField("privateKey")
    @GraphQLNonNull
    public String getPrivateKey() {
        return privateKey;
    }
}
