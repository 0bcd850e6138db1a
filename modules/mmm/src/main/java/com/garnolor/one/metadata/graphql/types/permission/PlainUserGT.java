/*
 * A user with no extra fields, holding sort rank 1.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("PlainUser")
@UserGT.Order(1)
public interface PlainUserGT extends UserGT {
}
