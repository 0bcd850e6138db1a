/*
 * Output form of a query part, reusing the input's type and value fields.
 */
package com.garnolor.one.metadata.graphql.types.node.search.query;

public interface QueryPartGT extends QueryPartInputGT {
}
