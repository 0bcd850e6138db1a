/*
 * Holds one credential as flat GraphQL output fields, with timestamps and the certificate
 * fingerprint carried as strings.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class Credential {
    private String id;
    private String name;
    private String publicCrtFp;
    private String created;
    private String modified;
    private Boolean revoked;
    private String expiredAt;

    @GraphQLField(value = "id")
    public String getId() {
        return id;
    }

    @GraphQLField(value = "name")
    public String getName() {
        return name;
    }

    @GraphQLField(value = "publicCrtFp")
    public String getPublicCrtFp() {
        return publicCrtFp;
    }

    @GraphQLField(value = "created")
    public String getCreated() {
        return created;
    }

    @GraphQLField(value = "modified")
    public String getModified() {
        return modified;
    }

    /**
     * Boxed Boolean, so revoked is null when the builder leaves it unset.
     */
    @GraphQLField(value = "revoked")
    public Boolean getRevoked() {
        return revoked;
    }

    @GraphQLField(value = "expiredAt")
    public String getExpiredAt() {
        return expiredAt;
    }
}
