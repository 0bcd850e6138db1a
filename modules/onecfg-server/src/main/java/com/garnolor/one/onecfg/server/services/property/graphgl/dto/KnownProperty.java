/*
 * GraphQL view of a known property. The key is required, while description and type may be null.
 * It has the same three fields as the KnownProperty class in the known package.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KnownProperty {
    private String key;
    private String description;
    private KnownPropertyType type;

    @GraphQLField("key")
    @GraphQLNonNull
    public String getKey() {
        return key;
    }

    @GraphQLField("description")
    public String getDescription() {
        return description;
    }

    @GraphQLField("type")
    public KnownPropertyType getType() {
        return type;
    }
}
