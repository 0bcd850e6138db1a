/*
 * GraphQL object with one required field, the module name. Lombok adds the builder, accessors and
 * the constructors.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class KnownPropertyModule {
    private String name;

    @GraphQLField("name")
    @GraphQLNonNull
    public String getName() {
        return name;
    }
}
