/*
 * Exposes a jOOQ table-like source together with two Id fields and two Long fields that queries
 * can select from it.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.intfc.Id;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableLike;

public interface ParentSelect {

    Field<Id> getRefId();

    Field<Id> getId();

    Field<Long> getRefHcnField();

    Field<Long> getSourceRefHcnField();

    TableLike<Record> getTable();

}
