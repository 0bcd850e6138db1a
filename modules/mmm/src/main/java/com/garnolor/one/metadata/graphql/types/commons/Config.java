/*
 * Declares a GraphQL object type named "Config". The class itself declares no fields or methods.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("Config")
@GraphQLDescription("Object containing application configurations")
public class Config {
}
