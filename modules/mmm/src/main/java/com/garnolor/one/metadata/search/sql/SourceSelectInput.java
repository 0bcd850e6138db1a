/*
 * Shared contract for source inputs: the jOOQ query and its rendered SQL.
 */
package com.garnolor.one.metadata.search.sql;

import org.jooq.Record;
import org.jooq.SelectQuery;

public interface SourceSelectInput {
    SelectQuery<Record> getSelect();

    String toSql();
}
