/*
 * Holds the left and right id fields and the select query for comparing two sources, and renders
 * that query as SQL with bind values inlined.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.intfc.Id;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.conf.ParamType;

@Value
@RequiredArgsConstructor
public class SourceCompareSelectInput implements SourceSelectInput {
    Field<Id> leftId;
    Field<Id> rightId;
    SelectQuery<Record> select;

    @Override
    public String toSql() {
        return select.getSQL(ParamType.INLINED);
    }
}
