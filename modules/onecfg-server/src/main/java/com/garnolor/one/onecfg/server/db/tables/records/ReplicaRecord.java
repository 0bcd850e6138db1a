/*
 * Holds one row of the replica table as a mutable jOOQ record with ten typed columns: two integer
 * ids, a text identifier, three state enums and four timestamps. Each named getter and setter
 * reads or writes a fixed slot index from 0 to 9, and every Record10 method (fieldN, componentN,
 * valueN and the one-argument valueN setters) routes back through those accessors, so position N
 * always maps to slot N-1. Because the class extends UpdatableRecordImpl, a record attached to a
 * configuration can be stored, refreshed or deleted through the primary key that key() exposes.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaState;
import com.garnolor.one.onecfg.server.db.tables.Replica;

import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The raw casts in key(), fieldsRow() and valuesRow() would otherwise raise unchecked warnings;
 * the ten type arguments must stay in the same order as the slot indexes used by the accessors.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ReplicaRecord extends UpdatableRecordImpl<ReplicaRecord> implements Record10<Integer, Integer, String, ReplicaState, ReplicaPropertyState, OffsetDateTime, OffsetDateTime, ReplicaLogbackState, OffsetDateTime, OffsetDateTime> {

    // Changing this value makes instances serialized under the old value fail to deserialize.
    private static final long serialVersionUID = -1211716886;

    /**
     * Setter for <code>replica.id</code>.
     */
    public ReplicaRecord setId(Integer value) {
        set(0, value);
        // Returning this lets setters chain, for example new
        // ReplicaRecord().setId(5).setDeploymentId(2); writing through set also marks the slot as
        // changed, which decides which columns an update writes.
        return this;
    }

    /**
     * Getter for <code>replica.id</code>.
     */
    public Integer getId() {
        // The cast matches the Integer written by setId; a record from the no-argument constructor
        // returns null here until a value is set or loaded.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>replica.deployment_id</code>.
     */
    public ReplicaRecord setDeploymentId(Integer value) {
        set(1, value);
        return this;
    }

    /**
     * Getter for <code>replica.deployment_id</code>.
     */
    public Integer getDeploymentId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>replica.identifier</code>.
     */
    public ReplicaRecord setIdentifier(String value) {
        set(2, value);
        return this;
    }

    /**
     * Getter for <code>replica.identifier</code>.
     */
    public String getIdentifier() {
        // Slot 2 is shared with field3, component3 and both value3 methods; for example,
        // value3("a") calls setIdentifier, which writes slot 2, and getIdentifier, component3 and
        // value3() then all return "a".
        return (String) get(2);
    }

    /**
     * Setter for <code>replica.state</code>.
     */
    public ReplicaRecord setState(ReplicaState value) {
        set(3, value);
        return this;
    }

    /**
     * Getter for <code>replica.state</code>.
     */
    public ReplicaState getState() {
        // Reading a slot with the wrong index would fail here with a ClassCastException, because
        // slot 3 must hold a ReplicaState.
        return (ReplicaState) get(3);
    }

    /**
     * Setter for <code>replica.property_state</code>.
     */
    public ReplicaRecord setPropertyState(ReplicaPropertyState value) {
        set(4, value);
        return this;
    }

    /**
     * Getter for <code>replica.property_state</code>.
     */
    public ReplicaPropertyState getPropertyState() {
        return (ReplicaPropertyState) get(4);
    }

    /**
     * Setter for <code>replica.property_version_timestamp</code>.
     */
    public ReplicaRecord setPropertyVersionTimestamp(OffsetDateTime value) {
        set(5, value);
        return this;
    }

    /**
     * Getter for <code>replica.property_version_timestamp</code>.
     */
    public OffsetDateTime getPropertyVersionTimestamp() {
        // Slots 5 and 6 both hold OffsetDateTime, so swapping their indexes would compile but
        // silently exchange the two timestamps.
        return (OffsetDateTime) get(5);
    }

    /**
     * Setter for <code>replica.logback_version_timestamp</code>.
     */
    public ReplicaRecord setLogbackVersionTimestamp(OffsetDateTime value) {
        set(6, value);
        return this;
    }

    /**
     * Getter for <code>replica.logback_version_timestamp</code>.
     */
    public OffsetDateTime getLogbackVersionTimestamp() {
        return (OffsetDateTime) get(6);
    }

    /**
     * Setter for <code>replica.logback_state</code>.
     */
    public ReplicaRecord setLogbackState(ReplicaLogbackState value) {
        set(7, value);
        return this;
    }

    /**
     * Getter for <code>replica.logback_state</code>.
     */
    public ReplicaLogbackState getLogbackState() {
        return (ReplicaLogbackState) get(7);
    }

    /**
     * Setter for <code>replica.last_heartbeat</code>.
     */
    public ReplicaRecord setLastHeartbeat(OffsetDateTime value) {
        set(8, value);
        return this;
    }

    /**
     * Getter for <code>replica.last_heartbeat</code>.
     */
    public OffsetDateTime getLastHeartbeat() {
        // Slots 8 and 9 are also both OffsetDateTime, so the index here must match
        // setLastHeartbeat and the constructor's set(8, lastHeartbeat).
        return (OffsetDateTime) get(8);
    }

    /**
     * Setter for <code>replica.created</code>.
     */
    public ReplicaRecord setCreated(OffsetDateTime value) {
        set(9, value);
        return this;
    }

    /**
     * Getter for <code>replica.created</code>.
     */
    public OffsetDateTime getCreated() {
        return (OffsetDateTime) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------
    @Override
    public Record1<Integer> key() {
        // The cast to Record1 relies on the table's primary key having exactly one Integer column;
        // a composite key would make this cast fail at runtime.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------
    @Override
    public Row10<Integer, Integer, String, ReplicaState, ReplicaPropertyState, OffsetDateTime, OffsetDateTime, ReplicaLogbackState, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // Returns the ten column definitions as one typed row, in slot order, which lets the
        // record's columns be used together in typed queries.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, Integer, String, ReplicaState, ReplicaPropertyState, OffsetDateTime, OffsetDateTime, ReplicaLogbackState, OffsetDateTime, OffsetDateTime> valuesRow() {
        // Unlike fieldsRow, this wraps the record's current values rather than the column
        // definitions, so it reflects any setter calls made so far.
        return (Row10) super.valuesRow();
    }

    // Each fieldN returns the table column for slot N-1, so field1 pairs with slot 0 and field10
    // with slot 9.
    public Field<Integer> field1() {
        return Replica.REPLICA.ID;
    }

    public Field<Integer> field2() {
        return Replica.REPLICA.DEPLOYMENT_ID;
    }

    public Field<String> field3() {
        return Replica.REPLICA.IDENTIFIER;
    }

    public Field<ReplicaState> field4() {
        return Replica.REPLICA.STATE;
    }

    public Field<ReplicaPropertyState> field5() {
        return Replica.REPLICA.PROPERTY_STATE;
    }

    public Field<OffsetDateTime> field6() {
        return Replica.REPLICA.PROPERTY_VERSION_TIMESTAMP;
    }

    public Field<OffsetDateTime> field7() {
        return Replica.REPLICA.LOGBACK_VERSION_TIMESTAMP;
    }

    public Field<ReplicaLogbackState> field8() {
        return Replica.REPLICA.LOGBACK_STATE;
    }

    public Field<OffsetDateTime> field9() {
        return Replica.REPLICA.LAST_HEARTBEAT;
    }

    public Field<OffsetDateTime> field10() {
        return Replica.REPLICA.CREATED;
    }

    @Override
    public Integer component1() {
        // The componentN methods return the same values as the getters and let a record be
        // destructured positionally.
        return getId();
    }

    @Override
    public Integer component2() {
        return getDeploymentId();
    }

    @Override
    public String component3() {
        return getIdentifier();
    }

    @Override
    public ReplicaState component4() {
        return getState();
    }

    @Override
    public ReplicaPropertyState component5() {
        return getPropertyState();
    }

    @Override
    public OffsetDateTime component6() {
        return getPropertyVersionTimestamp();
    }

    @Override
    public OffsetDateTime component7() {
        return getLogbackVersionTimestamp();
    }

    @Override
    public ReplicaLogbackState component8() {
        return getLogbackState();
    }

    @Override
    public OffsetDateTime component9() {
        return getLastHeartbeat();
    }

    @Override
    public OffsetDateTime component10() {
        return getCreated();
    }

    @Override
    public Integer value1() {
        // The valueN getters duplicate componentN; both read through the named getters, so any
        // change to a getter affects all three.
        return getId();
    }

    @Override
    public Integer value2() {
        return getDeploymentId();
    }

    @Override
    public String value3() {
        return getIdentifier();
    }

    @Override
    public ReplicaState value4() {
        return getState();
    }

    @Override
    public ReplicaPropertyState value5() {
        return getPropertyState();
    }

    @Override
    public OffsetDateTime value6() {
        return getPropertyVersionTimestamp();
    }

    @Override
    public OffsetDateTime value7() {
        return getLogbackVersionTimestamp();
    }

    @Override
    public ReplicaLogbackState value8() {
        return getLogbackState();
    }

    @Override
    public OffsetDateTime value9() {
        return getLastHeartbeat();
    }

    @Override
    public OffsetDateTime value10() {
        return getCreated();
    }

    @Override
    public ReplicaRecord value1(Integer value) {
        // Delegating to the named setter keeps the slot index in one place; returning this allows
        // calls like value1(1).value3("a").
        setId(value);
        return this;
    }

    @Override
    public ReplicaRecord value2(Integer value) {
        setDeploymentId(value);
        return this;
    }

    @Override
    public ReplicaRecord value3(String value) {
        setIdentifier(value);
        return this;
    }

    @Override
    public ReplicaRecord value4(ReplicaState value) {
        setState(value);
        return this;
    }

    @Override
    public ReplicaRecord value5(ReplicaPropertyState value) {
        setPropertyState(value);
        return this;
    }

    @Override
    public ReplicaRecord value6(OffsetDateTime value) {
        setPropertyVersionTimestamp(value);
        return this;
    }

    @Override
    public ReplicaRecord value7(OffsetDateTime value) {
        setLogbackVersionTimestamp(value);
        return this;
    }

    @Override
    public ReplicaRecord value8(ReplicaLogbackState value) {
        setLogbackState(value);
        return this;
    }

    @Override
    public ReplicaRecord value9(OffsetDateTime value) {
        setLastHeartbeat(value);
        return this;
    }

    @Override
    public ReplicaRecord value10(OffsetDateTime value) {
        setCreated(value);
        return this;
    }

    @Override
    public ReplicaRecord values(Integer value1, Integer value2, String value3, ReplicaState value4, ReplicaPropertyState value5, OffsetDateTime value6, OffsetDateTime value7, ReplicaLogbackState value8, OffsetDateTime value9, OffsetDateTime value10) {
        // Sets all ten slots in position order; a null argument writes null into its slot rather
        // than leaving the old value, so every slot ends up marked as changed.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        value10(value10);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    /**
     * Create a detached ReplicaRecord
     */
    public ReplicaRecord() {
        // The record starts detached with every slot null; it must be attached to a configuration
        // before store, refresh or delete can reach the database.
        super(Replica.REPLICA);
    }

    /**
     * Create a detached, initialised ReplicaRecord
     */
    @SuppressWarnings("deprecation")
    public ReplicaRecord(Integer id, Integer deploymentId, String identifier, ReplicaState state, ReplicaPropertyState propertyState, OffsetDateTime propertyVersionTimestamp, OffsetDateTime logbackVersionTimestamp, ReplicaLogbackState logbackState, OffsetDateTime lastHeartbeat, OffsetDateTime created) {
        // Writes slots directly with the same indexes as the setters, so the argument order must
        // match the slot order, for example lastHeartbeat into 8 and created into 9.
        super(Replica.REPLICA);

        set(0, id);
        set(1, deploymentId);
        set(2, identifier);
        set(3, state);
        set(4, propertyState);
        set(5, propertyVersionTimestamp);
        set(6, logbackVersionTimestamp);
        set(7, logbackState);
        set(8, lastHeartbeat);
        set(9, created);
    }
}
