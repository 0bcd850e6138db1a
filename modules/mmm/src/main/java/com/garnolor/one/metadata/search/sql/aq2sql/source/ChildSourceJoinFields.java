/*
 * Immutable jOOQ fields of a join's child side: three ids, a boolean flag and two longs.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.intfc.Id;

import lombok.Value;

import org.jooq.Field;

@Value
public class ChildSourceJoinFields {
    Field<Id> id;
    Field<Boolean> draftOrPublished;
    Field<Long> from;
    Field<Long> to;
    Field<Id> leftId;
    Field<Id> rightId;
}
