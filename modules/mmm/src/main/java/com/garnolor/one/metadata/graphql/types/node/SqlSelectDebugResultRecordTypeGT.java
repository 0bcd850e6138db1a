/*
 * One record of a SQL select debug result. It reuses the node wrapper field names gid, parentGid,
 * _from, nodePath and type, and adds its property values as name/value pairs; none of these fields
 * is marked non-null.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;

@GraphQLTypeName("SqlSelectDebugResultRecord")
public interface SqlSelectDebugResultRecordTypeGT {

    @GraphQLField("gid")
    Id id();

    @GraphQLField("parentGid")
    Id parentId();

    @GraphQLField("_from")
    Long from();

    @GraphQLField("nodePath")
    NodePath path();

    @GraphQLField("type")
    String type();

    @GraphQLField
    Collection<SqlSelectDebugPropertyValueGT> properties();

}
