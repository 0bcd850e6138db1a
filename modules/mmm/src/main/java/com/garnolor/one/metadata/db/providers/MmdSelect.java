/*
 * Pairs a jOOQ id field with the SQL text of a select.
 */
package com.garnolor.one.metadata.db.providers;

import com.garnolor.one.metadata.intfc.Id;

import org.jooq.Field;

public interface MmdSelect {
    Field<Id> getId();
    String getSql();
}
