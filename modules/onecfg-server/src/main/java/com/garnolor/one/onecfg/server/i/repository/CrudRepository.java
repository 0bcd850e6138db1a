/*
 * Generic jOOQ-backed create, read, update and delete access for one table whose rows are keyed by
 * an integer ID field. Subclasses pass the table, the POJO class and the ID field to the
 * constructor and build their own queries through getContext, getAllByConditions and
 * getOneByConditions. Each call opens a fresh DSLContext from the shared Configuration. List reads
 * are sorted by getDefaultOrder unless the caller supplies other order fields.
 */
package com.garnolor.one.onecfg.server.i.repository;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.jooq.Condition;
import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.jooq.OrderField;
import org.jooq.Record1;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.UpdatableRecordImpl;

public abstract class CrudRepository<POJO, RECORD extends UpdatableRecordImpl<RECORD>, TABLE extends Table<RECORD>> {

    private final Configuration    jooqConfig;

    /**
     * Table, POJO class and ID field are fixed at construction and reused by every query, so
     * subclasses never repeat them.
     */
    private final TABLE         tableInstance;
    private final Class<POJO>   clazz;
    private final TableField<RECORD, Integer> idField;

    protected CrudRepository(Configuration jooqConfig, TABLE tableInstance, Class<POJO> clazz, TableField<RECORD, Integer> idField) {
        this.jooqConfig = jooqConfig;
        this.tableInstance = tableInstance;
        this.clazz = clazz;
        this.idField = idField;
    }

    ////// accessors to child classes

    protected final List<POJO> getAllByConditions(Condition... conditions) {
        // Rows come back sorted by getDefaultOrder and mapped into the POJO class; getByIds and
        // subclass queries rely on this ordering.
        final DSLContext dslContext = getContext();
        return dslContext.selectFrom(tableInstance)
                .where(conditions)
                .orderBy(getDefaultOrder())
                .fetchInto(clazz());
    }

    protected TABLE tableInstance() {
        return tableInstance;
    }

    protected Class<POJO> clazz() {
        return clazz;
    }

    protected TableField<RECORD, Integer> getIdField() {
        return idField;
    }

    protected final DSLContext getContext() {
        return DSL.using(jooqConfig);
    }

    ////// CRUDish methods

    public POJO create(POJO entity) {
        final DSLContext dslContext = getContext();
        // Builds an attached record from the entity's matching fields; because the record is new,
        // store() below performs an INSERT.
        RECORD record = dslContext.newRecord(tableInstance(), entity);
        record.from(entity);
        record.store();
        // Re-reads the inserted row by the ID that lastID reports, so the returned POJO includes
        // values the database generated.
        return getById(dslContext.lastID().intValue());
    }

    /**
     * Get entity by its ID.
     *
     * @param id entity ID
     * @return entity object or null if no entity with such ID could be found.
     */
    public POJO getById(final int id) {
        return this.getOneByConditions(getIdField().eq(id));
    }

    public List<POJO> getByIds(final int... ids) {
        // Boxes the ints so they can feed an IN condition; for example, ids 3 and 7 return at most
        // two rows, ordered by ID.
        List<Integer> listOfIds = IntStream.of(ids)
                .boxed()
                .collect(Collectors.toList());
        return getAllByConditions(getIdField().in(listOfIds));
    }

    protected final POJO getOneByConditions(Condition... conditions) {
        // Returns null when no row matches; jOOQ throws instead of choosing one when more than one
        // row matches.
        final DSLContext dslContext = getContext();
        return dslContext.selectFrom(tableInstance())
                .where(conditions)
                .fetchOneInto(clazz());
    }

    /**
     * @return default list of order fields, usually only the id field.
     */
    protected OrderField<?>[] getDefaultOrder() {
        // Ascending ID order; subclasses may override it, which changes every no-order findAll and
        // getAllByConditions result.
        return new SortField[]{getIdField().asc()};
    }

    public void update(POJO entity) {
        final DSLContext dslContext = getContext();
        // The record is built from the whole entity, and update() writes it to the row matched by
        // its primary key.
        RECORD record = dslContext.newRecord(tableInstance(), entity);
        record.from(entity);
        record.update();
    }

    public void delete(int id) {
        // Deletes by ID only; an unknown ID simply affects no rows.
        getContext().deleteFrom(tableInstance())
                .where(getIdField().eq(id))
                .execute();
    }

    ////// REST friendly methods

    public List<POJO> findAll() {
        return findAll(getDefaultOrder());
    }

    public List<POJO> findAll(OrderField<?>... orderFields) {
        return getContext().selectFrom(tableInstance())
                .orderBy(orderFields)
                .fetchInto(clazz());
    }

    public Integer totalCount() {
        // A COUNT query always returns exactly one row, so fetchOne yields a record here, and an
        // empty table gives 0.
        return getContext().selectCount()
                .from(tableInstance())
                .fetchOne()
                .value1();
    }

    public List<POJO> findAll(int offset, int limit) {
        return findAll(offset, limit, getDefaultOrder());
    }

    public List<POJO> findAll(int offset, int limit, OrderField<?>... orderFields) {
        // Ordering is applied before paging so pages stay stable; for example, offset 20 and limit
        // 10 return the 21st to 30th rows.
        return getContext().selectFrom(tableInstance())
                .orderBy(orderFields)
                .limit(limit)
                .offset(offset)
                .fetchInto(clazz());
    }
}
