/*
 * Base for update statements built from a target table, a source table-like and a condition,
 * collecting which target field takes which source field; subclasses turn these into SQL.
 */
package com.garnolor.one.metadata.db;

import java.util.HashMap;
import java.util.Map;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Table;
import org.jooq.TableLike;

public abstract class AbstractUpdateStmt implements DbConnection.UpdateStmt {
    protected final Map<Field<?>, Field<?>> fieldsSetPairs = new HashMap<>();
    protected final Condition condition;
    protected final Table<?> target;
    protected final TableLike<?> source;
    protected final DSLContext dsl;

    public AbstractUpdateStmt(
            DSLContext dsl,
            Table<?> target,
            TableLike<?> source,
            Condition condition) {
        this.dsl = dsl;
        this.target = target;
        this.source = source;
        this.condition = condition;
    }

    @Override
    public <T> DbConnection.UpdateStmt set(Field<T> to, Field<T> from) {
        // Keyed by the target field, so setting the same field twice keeps only the last source;
        // HashMap keeps no insertion order.
        this.fieldsSetPairs.put(to, from);
        return this;
    }

}
