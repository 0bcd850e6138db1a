/*
 * Immutable jOOQ fields of a join's parent side: an id, a long value and a boolean flag.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.intfc.Id;

import lombok.Value;

import org.jooq.Field;

@Value
public class ParentSourceJoinFields {
    Field<Id> id;
    Field<Long> refHcn;
    Field<Boolean> draftOrPublished;
}
