/*
 * GraphQL object for a module that exposes only its required name. Lombok adds the builder,
 * equality and the constructors.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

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
public class Module {

    private String name;

    @GraphQLField("name")
    @GraphQLNonNull
    public String getName() {
        return name;
    }
}
