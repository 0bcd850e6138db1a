/*
 * Wraps a jOOQ Index created by AbstractKeys.createIndex and attaches a where Condition that the
 * wrapped index does not hold. Every Index and QueryPartInternal method forwards to the wrapped
 * instance, so rendering, binding and clause handling all come from it. The condition can only be
 * reached through getWhere(), so code that builds a partial index must read it from there.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.List;

import org.jooq.BindContext;
import org.jooq.Clause;
import org.jooq.Comment;
import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.OrderField;
import org.jooq.QueryPartInternal;
import org.jooq.RenderContext;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.AbstractKeys;

public class IndexImpl implements Index, QueryPartInternal {
    /**
     * Holds the delegate that receives every interface call.
     */
    private final Index index;
    /**
     * Holds the partial-index filter. It is never passed to the delegate, so accept, toSQL and
     * bind do not render it. It can be null when the caller passes null.
     */
    private final Condition where;

    public IndexImpl(String name, Table<?> table, OrderField<?>[] fields, Condition where, boolean unique) {
        // The delegate is built with unique set to false.
        this.index = AbstractKeys.createIndex(name, table, fields, false);
        this.where = where;
    }

    @Override
    public Table<?> getTable() {
        return index.getTable();
    }

    @Override
    public List<SortField<?>> getFields() {
        return index.getFields();
    }

    public Condition getWhere() {
        return where;
    }

    @Override
    public boolean getUnique() {
        return index.getUnique();
    }

    @Override
    public String getName() {
        return index.getName();
    }

    @Override
    public Name getQualifiedName() {
        return index.getQualifiedName();
    }

    @Override
    public Name getUnqualifiedName() {
        return index.getUnqualifiedName();
    }

    @Override
    public String getComment() {
        return index.getComment();
    }

    @Override
    public Comment getCommentPart() {
        return index.getCommentPart();
    }

    @Override
    public boolean rendersContent(Context<?> ctx) {
        // The cast works only when the object returned by AbstractKeys.createIndex implements
        // QueryPartInternal; otherwise every forwarding method below throws ClassCastException.
        return ((QueryPartInternal) index).rendersContent(ctx);
    }

    @Override
    public void accept(Context<?> ctx) {
        ((QueryPartInternal) index).accept(ctx);
    }

    @Override
    public void toSQL(RenderContext ctx) {
        ((QueryPartInternal) index).toSQL(ctx);
    }

    @Override
    public void bind(BindContext ctx) throws DataAccessException {
        ((QueryPartInternal) index).bind(ctx);
    }

    @Override
    public Clause[] clauses(Context<?> ctx) {
        return ((QueryPartInternal) index).clauses(ctx);
    }

    @Override
    public boolean declaresFields() {
        return ((QueryPartInternal) index).declaresFields();
    }

    @Override
    public boolean declaresTables() {
        return ((QueryPartInternal) index).declaresTables();
    }

    @Override
    public boolean declaresWindows() {
        return ((QueryPartInternal) index).declaresWindows();
    }

    @Override
    public boolean declaresCTE() {
        return ((QueryPartInternal) index).declaresCTE();
    }

    @Override
    public boolean generatesCast() {
        return ((QueryPartInternal) index).generatesCast();
    }
}
