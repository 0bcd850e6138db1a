/*
 * Tables exposing a typed id column; sameIdCondition compares two such tables' ids in SQL.
 */
package com.garnolor.one.metadata.db.impl.tables;

import org.jooq.Condition;
import org.jooq.Record;
import org.jooq.TableField;

public interface HasIdTable<T> {

    TableField<Record, T> getIdField();

    default Condition sameIdCondition(HasIdTable<T> other) {
        return getIdField().eq(other.getIdField());
    }
}
