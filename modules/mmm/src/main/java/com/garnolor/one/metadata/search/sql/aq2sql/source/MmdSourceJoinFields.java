/*
 * Immutable pair of the parent-side and child-side join fields of one join.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import lombok.Value;

@Value
public class MmdSourceJoinFields {
    ParentSourceJoinFields parentFields;
    ChildSourceJoinFields childFields;
}
