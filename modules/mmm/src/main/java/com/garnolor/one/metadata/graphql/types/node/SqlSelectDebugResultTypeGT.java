/*
 * Result of a SQL select debug, given as a nullable list of SqlSelectDebugResultRecordTypeGT
 * records.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.util.Collection;

@GraphQLTypeName("SqlSelectDebugResult")
public interface SqlSelectDebugResultTypeGT {

    @GraphQLField
    Collection<SqlSelectDebugResultRecordTypeGT> records();

}
