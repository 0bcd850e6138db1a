/*
 * Holds one row of the constant table as a mutable jOOQ record with seven typed slots: id, name,
 * value, deployment id and three timestamps. The named getters and setters read and write those
 * slots by position. The Record7 methods (fieldN, valueN, componentN and values) all route through
 * the same getters and setters, so every access path sees the same stored values. The table
 * reference passed to the superclass constructor ties each slot to a column, which lets the
 * inherited store, refresh and delete calls work once the record is attached to a configuration.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.tables.Constant;

import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record7;
import org.jooq.Row7;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Slot positions 0 to 6 must follow the table's column order. field1 through field7 return the
 * columns in that order, so fieldN always describes the value held at slot N-1.
 */
public class ConstantRecord extends UpdatableRecordImpl<ConstantRecord> implements Record7<Integer, String, String, Integer, OffsetDateTime, OffsetDateTime, OffsetDateTime> {

    /**
     * Changing this number makes previously serialized ConstantRecord instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1936606238;

    /**
     * Each setter returns this so calls can be chained, as in new
     * ConstantRecord().setName(n).setValue(v). Writing through set also marks the slot as changed,
     * and that flag decides which columns the inherited store call writes.
     */
    public ConstantRecord setId(Integer value) {
        set(0, value);
        return this;
    }

    public Integer getId() {
        // The cast relies on slot 0 only ever holding an Integer. On a freshly constructed record
        // this returns null until a value is set or loaded.
        return (Integer) get(0);
    }

    public ConstantRecord setName(String value) {
        set(1, value);
        return this;
    }

    public String getName() {
        return (String) get(1);
    }

    /**
     * Name and value are both String slots, so mixing up the setName and setValue calls compiles
     * cleanly and stores each text in the other column.
     */
    public ConstantRecord setValue(String value) {
        set(2, value);
        return this;
    }

    public String getValue() {
        return (String) get(2);
    }

    /**
     * The deployment id lives at slot 3 and pairs with field4, value4 and component4, which all
     * reach the same slot.
     */
    public ConstantRecord setDeploymentId(Integer value) {
        set(3, value);
        return this;
    }

    public Integer getDeploymentId() {
        return (Integer) get(3);
    }

    public ConstantRecord setCreated(OffsetDateTime value) {
        set(4, value);
        return this;
    }

    public OffsetDateTime getCreated() {
        return (OffsetDateTime) get(4);
    }

    public ConstantRecord setModified(OffsetDateTime value) {
        set(5, value);
        return this;
    }

    public OffsetDateTime getModified() {
        return (OffsetDateTime) get(5);
    }

    public ConstantRecord setDeletedAt(OffsetDateTime value) {
        set(6, value);
        return this;
    }

    public OffsetDateTime getDeletedAt() {
        return (OffsetDateTime) get(6);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The raw cast narrows the inherited key to a one-column Integer record. That holds only
        // while the table's primary key is the single integer id column, and the key's value is
        // null until an id is set.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record7 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row7<Integer, String, String, Integer, OffsetDateTime, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // The cast keeps the seven column types visible to callers. valuesRow below does the same
        // for the current values rather than the column descriptors.
        return (Row7) super.fieldsRow();
    }

    @Override
    public Row7<Integer, String, String, Integer, OffsetDateTime, OffsetDateTime, OffsetDateTime> valuesRow() {
        return (Row7) super.valuesRow();
    }

    /**
     * These column constants must list the same columns, in the same order, as the slot indices
     * used by the getters; reordering one side alone makes fieldN and valueN describe different
     * columns.
     */
    public Field<Integer> field1() {
        return Constant.CONSTANT.ID;
    }

    public Field<String> field2() {
        return Constant.CONSTANT.NAME;
    }

    public Field<String> field3() {
        return Constant.CONSTANT.VALUE;
    }

    public Field<Integer> field4() {
        return Constant.CONSTANT.DEPLOYMENT_ID;
    }

    public Field<OffsetDateTime> field5() {
        return Constant.CONSTANT.CREATED;
    }

    public Field<OffsetDateTime> field6() {
        return Constant.CONSTANT.MODIFIED;
    }

    public Field<OffsetDateTime> field7() {
        return Constant.CONSTANT.DELETED_AT;
    }

    @Override
    public Integer component1() {
        // componentN and valueN both delegate to the matching getter, so the two can never
        // disagree about a slot's value.
        return getId();
    }

    @Override
    public String component2() {
        return getName();
    }

    @Override
    public String component3() {
        return getValue();
    }

    @Override
    public Integer component4() {
        return getDeploymentId();
    }

    @Override
    public OffsetDateTime component5() {
        return getCreated();
    }

    @Override
    public OffsetDateTime component6() {
        return getModified();
    }

    @Override
    public OffsetDateTime component7() {
        return getDeletedAt();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public String value2() {
        return getName();
    }

    @Override
    public String value3() {
        return getValue();
    }

    @Override
    public Integer value4() {
        return getDeploymentId();
    }

    @Override
    public OffsetDateTime value5() {
        return getCreated();
    }

    @Override
    public OffsetDateTime value6() {
        return getModified();
    }

    @Override
    public OffsetDateTime value7() {
        return getDeletedAt();
    }

    @Override
    public ConstantRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public ConstantRecord value2(String value) {
        setName(value);
        return this;
    }

    @Override
    public ConstantRecord value3(String value) {
        setValue(value);
        return this;
    }

    @Override
    public ConstantRecord value4(Integer value) {
        setDeploymentId(value);
        return this;
    }

    @Override
    public ConstantRecord value5(OffsetDateTime value) {
        setCreated(value);
        return this;
    }

    @Override
    public ConstantRecord value6(OffsetDateTime value) {
        setModified(value);
        return this;
    }

    @Override
    public ConstantRecord value7(OffsetDateTime value) {
        setDeletedAt(value);
        return this;
    }

    @Override
    public ConstantRecord values(Integer value1, String value2, String value3, Integer value4, OffsetDateTime value5, OffsetDateTime value6, OffsetDateTime value7) {
        // Values are applied first to last, each through its setter, so all seven slots are
        // written, including any passed as null.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ConstantRecord
     */
    public ConstantRecord() {
        // Leaves every slot null and the record detached, so it must be attached to a
        // configuration before the inherited store or delete calls can reach the database.
        super(Constant.CONSTANT);
    }

    /**
     * Create a detached, initialised ConstantRecord
     */
    public ConstantRecord(Integer id, String name, String value, Integer deploymentId, OffsetDateTime created, OffsetDateTime modified, OffsetDateTime deletedAt) {
        // Arguments are positional and go straight into slots 0 to 6 in order, with the same
        // stored result as calling the named setters one by one.
        super(Constant.CONSTANT);

        set(0, id);
        set(1, name);
        set(2, value);
        set(3, deploymentId);
        set(4, created);
        set(5, modified);
        set(6, deletedAt);
    }
}
