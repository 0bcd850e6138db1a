/*
 * Locates items inside a compare session by a left and right id pair, a parent id pair and a node
 * path. Each part is optional and, per its schema description, applied independently.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.NodePath;

@GraphQLTypeName("PathToComparedNodeItem")
@GraphQLDescription("All conditions are independent, however only some combinations are useful: ids, nodePath, parentId+nodePath")
public interface PathToComparedNodeItemGT {

    @GraphQLField("gid")
    CompareNodeIdGT getId();

    /**
     * Uses the same left and right id pair type as gid, but names the parent of the item.
     */
    @GraphQLField("parentGid")
    CompareNodeIdGT getParentId();

    @GraphQLField("nodePath")
    NodePath getNodePath();

}
