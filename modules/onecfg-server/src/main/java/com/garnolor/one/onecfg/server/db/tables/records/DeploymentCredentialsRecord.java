/*
 * Holds one row of the deployment credentials table as a mutable jOOQ record with ten typed slots.
 * The slots are the row id, the owning deployment id, a description, a key type enum, the key
 * content, a key fingerprint string, two timestamps, a revoked flag and an expiry date. Named
 * getters and setters reach the slots by position, and the Record10 accessors (fieldN, valueN,
 * componentN and values) all delegate to those getters and setters. The table constant passed to
 * the superclass ties the slots to columns, so inherited persistence calls work once the record is
 * attached.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials;

import java.time.LocalDate;
import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Slot order 0 to 9 must match the column order returned by field1 to field10. For example, field4
 * is KEY_TYPE, and getKeyType reads slot 3.
 */
public class DeploymentCredentialsRecord extends UpdatableRecordImpl<DeploymentCredentialsRecord> implements Record10<Integer, Integer, String, DeploymentCredentialsKeyType, String, String, OffsetDateTime, OffsetDateTime, Boolean, LocalDate> {

    /**
     * Changing this number makes previously serialized instances of this record fail to
     * deserialize.
     */
    private static final long serialVersionUID = -100177818;

    /**
     * Setters return this for chaining and mark the slot as changed, which decides the columns the
     * inherited store call writes.
     */
    public DeploymentCredentialsRecord setId(Integer value) {
        set(0, value);
        return this;
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * The deployment id sits at slot 1 here but at slot 3 in ConstantRecord. Positions are per
     * table, so code that reads records by index cannot assume the same index across record types.
     */
    public DeploymentCredentialsRecord setDeploymentId(Integer value) {
        set(1, value);
        return this;
    }

    public Integer getDeploymentId() {
        return (Integer) get(1);
    }

    public DeploymentCredentialsRecord setDescription(String value) {
        set(2, value);
        return this;
    }

    public String getDescription() {
        return (String) get(2);
    }

    /**
     * The slot stores the enum instance itself. The getter's cast depends on the column being
     * bound to DeploymentCredentialsKeyType, and it returns null when no type has been set.
     */
    public DeploymentCredentialsRecord setKeyType(DeploymentCredentialsKeyType value) {
        set(3, value);
        return this;
    }

    public DeploymentCredentialsKeyType getKeyType() {
        return (DeploymentCredentialsKeyType) get(3);
    }

    /**
     * The key content is a plain String with no checks or transformation here: whatever is set is
     * what the inherited store call writes.
     */
    public DeploymentCredentialsRecord setKeyContent(String value) {
        set(4, value);
        return this;
    }

    public String getKeyContent() {
        return (String) get(4);
    }

    /**
     * The fingerprint is set independently of the key content. Nothing in this record derives one
     * from the other or keeps the two consistent, so callers updating the key must update both.
     */
    public DeploymentCredentialsRecord setKeyFp(String value) {
        set(5, value);
        return this;
    }

    public String getKeyFp() {
        return (String) get(5);
    }

    public DeploymentCredentialsRecord setKeyCreated(OffsetDateTime value) {
        set(6, value);
        return this;
    }

    public OffsetDateTime getKeyCreated() {
        return (OffsetDateTime) get(6);
    }

    public DeploymentCredentialsRecord setKeyModified(OffsetDateTime value) {
        set(7, value);
        return this;
    }

    public OffsetDateTime getKeyModified() {
        return (OffsetDateTime) get(7);
    }

    /**
     * The revoked flag is a boxed Boolean that is null on a fresh record, so a check such as if
     * (r.getKeyRevoked()) throws NullPointerException until the flag is set or loaded.
     */
    public DeploymentCredentialsRecord setKeyRevoked(Boolean value) {
        set(8, value);
        return this;
    }

    public Boolean getKeyRevoked() {
        return (Boolean) get(8);
    }

    /**
     * The expiry is a LocalDate with no time or offset, unlike the OffsetDateTime created and
     * modified slots. Comparing it with those timestamps needs an explicit conversion to a date or
     * a zone.
     */
    public DeploymentCredentialsRecord setKeyExpiredAt(LocalDate value) {
        set(9, value);
        return this;
    }

    public LocalDate getKeyExpiredAt() {
        return (LocalDate) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The raw cast narrows the inherited key to a one-column Integer record. This relies on
        // the table's primary key being only the id column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, String, DeploymentCredentialsKeyType, String, String, OffsetDateTime, OffsetDateTime, Boolean, LocalDate> fieldsRow() {
        // Casting to Row10 keeps all ten column types visible to callers, and valuesRow below does
        // the same for the current slot values.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, Integer, String, DeploymentCredentialsKeyType, String, String, OffsetDateTime, OffsetDateTime, Boolean, LocalDate> valuesRow() {
        return (Row10) super.valuesRow();
    }

    /**
     * The column constants must stay in slot order; swapping two of them would make fieldN name a
     * column whose value valueN does not return.
     */
    public Field<Integer> field1() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID;
    }

    public Field<Integer> field2() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID;
    }

    public Field<String> field3() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DESCRIPTION;
    }

    public Field<DeploymentCredentialsKeyType> field4() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_TYPE;
    }

    public Field<String> field5() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CONTENT;
    }

    public Field<String> field6() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_FP;
    }

    public Field<OffsetDateTime> field7() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CREATED;
    }

    public Field<OffsetDateTime> field8() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_MODIFIED;
    }

    public Field<Boolean> field9() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_REVOKED;
    }

    public Field<LocalDate> field10() {
        return DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_EXPIRED_AT;
    }

    @Override
    public Integer component1() {
        // componentN and valueN both call the same getter, so they always return the identical
        // slot value.
        return getId();
    }

    @Override
    public Integer component2() {
        return getDeploymentId();
    }

    @Override
    public String component3() {
        return getDescription();
    }

    @Override
    public DeploymentCredentialsKeyType component4() {
        return getKeyType();
    }

    @Override
    public String component5() {
        return getKeyContent();
    }

    @Override
    public String component6() {
        return getKeyFp();
    }

    @Override
    public OffsetDateTime component7() {
        return getKeyCreated();
    }

    @Override
    public OffsetDateTime component8() {
        return getKeyModified();
    }

    @Override
    public Boolean component9() {
        return getKeyRevoked();
    }

    @Override
    public LocalDate component10() {
        return getKeyExpiredAt();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getDeploymentId();
    }

    @Override
    public String value3() {
        return getDescription();
    }

    @Override
    public DeploymentCredentialsKeyType value4() {
        return getKeyType();
    }

    @Override
    public String value5() {
        return getKeyContent();
    }

    @Override
    public String value6() {
        return getKeyFp();
    }

    @Override
    public OffsetDateTime value7() {
        return getKeyCreated();
    }

    @Override
    public OffsetDateTime value8() {
        return getKeyModified();
    }

    @Override
    public Boolean value9() {
        return getKeyRevoked();
    }

    @Override
    public LocalDate value10() {
        return getKeyExpiredAt();
    }

    @Override
    public DeploymentCredentialsRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value2(Integer value) {
        setDeploymentId(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value3(String value) {
        setDescription(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value4(DeploymentCredentialsKeyType value) {
        setKeyType(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value5(String value) {
        setKeyContent(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value6(String value) {
        setKeyFp(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value7(OffsetDateTime value) {
        setKeyCreated(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value8(OffsetDateTime value) {
        setKeyModified(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value9(Boolean value) {
        setKeyRevoked(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord value10(LocalDate value) {
        setKeyExpiredAt(value);
        return this;
    }

    @Override
    public DeploymentCredentialsRecord values(Integer value1, Integer value2, String value3, DeploymentCredentialsKeyType value4, String value5, String value6, OffsetDateTime value7, OffsetDateTime value8, Boolean value9, LocalDate value10) {
        // Applies the ten values in order through the setters, so every slot is written, including
        // those given null.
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
     * Create a detached DeploymentCredentialsRecord
     */
    public DeploymentCredentialsRecord() {
        // Leaves every slot null and the record detached; it must be attached to a configuration
        // before the inherited store or delete calls can reach the database.
        super(DeploymentCredentials.DEPLOYMENT_CREDENTIALS);
    }

    /**
     * Create a detached, initialised DeploymentCredentialsRecord
     */
    public DeploymentCredentialsRecord(Integer id, Integer deploymentId, String description, DeploymentCredentialsKeyType keyType, String keyContent, String keyFp, OffsetDateTime keyCreated, OffsetDateTime keyModified, Boolean keyRevoked, LocalDate keyExpiredAt) {
        // Arguments map by position to slots 0 to 9. Description, key content and fingerprint are
        // all Strings, so swapping two of them still compiles and stores text in the wrong
        // columns.
        super(DeploymentCredentials.DEPLOYMENT_CREDENTIALS);

        set(0, id);
        set(1, deploymentId);
        set(2, description);
        set(3, keyType);
        set(4, keyContent);
        set(5, keyFp);
        set(6, keyCreated);
        set(7, keyModified);
        set(8, keyRevoked);
        set(9, keyExpiredAt);
    }
}
