/*
 * Holds one row of the deployment table as a mutable jOOQ record with twelve typed slots. The
 * slots cover the row id, module id, uri, name, public and private URLs, environment id, a public
 * flag, created and modified timestamps, a state enum and a deleted-at timestamp. Named getters
 * and setters access the slots by position, and the Record12 accessors (fieldN, valueN, componentN
 * and values) all funnel through them. The Deployment table constant given to the superclass maps
 * slots to columns, so inherited persistence calls work after the record is attached to a
 * configuration.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.enums.DeploymentState;
import com.garnolor.one.onecfg.server.db.tables.Deployment;

import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record12;
import org.jooq.Row12;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Slots 0 to 11 must stay aligned with field1 to field12. For example, field11 is STATE, and
 * getState reads slot 10.
 */
public class DeploymentRecord extends UpdatableRecordImpl<DeploymentRecord> implements Record12<Integer, Integer, String, String, String, String, Integer, Boolean, OffsetDateTime, OffsetDateTime, DeploymentState, OffsetDateTime> {

    /**
     * Changing this number makes previously serialized DeploymentRecord instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1028756401;

    /**
     * Setters return this for chaining and mark their slot changed, which is what the inherited
     * store call uses to pick the columns to write.
     */
    public DeploymentRecord setId(Integer value) {
        set(0, value);
        return this;
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * The module id at slot 1 and the environment id at slot 6 are both Integers, so passing one
     * for the other is not caught at compile time.
     */
    public DeploymentRecord setModuleId(Integer value) {
        set(1, value);
        return this;
    }

    public Integer getModuleId() {
        return (Integer) get(1);
    }

    public DeploymentRecord setUri(String value) {
        set(2, value);
        return this;
    }

    public String getUri() {
        return (String) get(2);
    }

    public DeploymentRecord setName(String value) {
        set(3, value);
        return this;
    }

    public String getName() {
        return (String) get(3);
    }

    /**
     * The public and private URLs are two independent String slots. This record does not check
     * their format or relate either to the uri slot.
     */
    public DeploymentRecord setPublicUrl(String value) {
        set(4, value);
        return this;
    }

    public String getPublicUrl() {
        return (String) get(4);
    }

    public DeploymentRecord setPrivateUrl(String value) {
        set(5, value);
        return this;
    }

    public String getPrivateUrl() {
        return (String) get(5);
    }

    public DeploymentRecord setEnvironmentId(Integer value) {
        set(6, value);
        return this;
    }

    public Integer getEnvironmentId() {
        return (Integer) get(6);
    }

    /**
     * The isPublic flag is a boxed Boolean that is null until set or loaded, so unboxing it
     * directly, as in if (r.getIsPublic()), can throw NullPointerException.
     */
    public DeploymentRecord setIsPublic(Boolean value) {
        set(7, value);
        return this;
    }

    public Boolean getIsPublic() {
        return (Boolean) get(7);
    }

    /**
     * Nothing in this class fills the created or modified slots. They hold only what a caller sets
     * or what is loaded from the database.
     */
    public DeploymentRecord setCreated(OffsetDateTime value) {
        set(8, value);
        return this;
    }

    public OffsetDateTime getCreated() {
        return (OffsetDateTime) get(8);
    }

    public DeploymentRecord setModified(OffsetDateTime value) {
        set(9, value);
        return this;
    }

    public OffsetDateTime getModified() {
        return (OffsetDateTime) get(9);
    }

    /**
     * The state is stored as the enum instance. The getter's cast depends on the column being
     * bound to DeploymentState and returns null when unset.
     */
    public DeploymentRecord setState(DeploymentState value) {
        set(10, value);
        return this;
    }

    public DeploymentState getState() {
        return (DeploymentState) get(10);
    }

    /**
     * deletedAt is the last slot, index 11, and is null on a fresh record.
     */
    public DeploymentRecord setDeletedAt(OffsetDateTime value) {
        set(11, value);
        return this;
    }

    public OffsetDateTime getDeletedAt() {
        return (OffsetDateTime) get(11);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The raw cast narrows the inherited key to a one-column Integer record. That holds only
        // while the id column alone forms the primary key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record12 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row12<Integer, Integer, String, String, String, String, Integer, Boolean, OffsetDateTime, OffsetDateTime, DeploymentState, OffsetDateTime> fieldsRow() {
        // The cast exposes all twelve column types to callers, and valuesRow below does the same
        // for the current values.
        return (Row12) super.fieldsRow();
    }

    @Override
    public Row12<Integer, Integer, String, String, String, String, Integer, Boolean, OffsetDateTime, OffsetDateTime, DeploymentState, OffsetDateTime> valuesRow() {
        return (Row12) super.valuesRow();
    }

    /**
     * The column constants must stay in slot order, otherwise fieldN and valueN would describe
     * different columns.
     */
    public Field<Integer> field1() {
        return Deployment.DEPLOYMENT.ID;
    }

    public Field<Integer> field2() {
        return Deployment.DEPLOYMENT.MODULE_ID;
    }

    public Field<String> field3() {
        return Deployment.DEPLOYMENT.URI;
    }

    public Field<String> field4() {
        return Deployment.DEPLOYMENT.NAME;
    }

    public Field<String> field5() {
        return Deployment.DEPLOYMENT.PUBLIC_URL;
    }

    public Field<String> field6() {
        return Deployment.DEPLOYMENT.PRIVATE_URL;
    }

    public Field<Integer> field7() {
        return Deployment.DEPLOYMENT.ENVIRONMENT_ID;
    }

    public Field<Boolean> field8() {
        return Deployment.DEPLOYMENT.IS_PUBLIC;
    }

    public Field<OffsetDateTime> field9() {
        return Deployment.DEPLOYMENT.CREATED;
    }

    public Field<OffsetDateTime> field10() {
        return Deployment.DEPLOYMENT.MODIFIED;
    }

    public Field<DeploymentState> field11() {
        return Deployment.DEPLOYMENT.STATE;
    }

    public Field<OffsetDateTime> field12() {
        return Deployment.DEPLOYMENT.DELETED_AT;
    }

    @Override
    public Integer component1() {
        // componentN and valueN both delegate to the matching getter, so they cannot disagree
        // about a slot.
        return getId();
    }

    @Override
    public Integer component2() {
        return getModuleId();
    }

    @Override
    public String component3() {
        return getUri();
    }

    @Override
    public String component4() {
        return getName();
    }

    @Override
    public String component5() {
        return getPublicUrl();
    }

    @Override
    public String component6() {
        return getPrivateUrl();
    }

    @Override
    public Integer component7() {
        return getEnvironmentId();
    }

    @Override
    public Boolean component8() {
        return getIsPublic();
    }

    @Override
    public OffsetDateTime component9() {
        return getCreated();
    }

    @Override
    public OffsetDateTime component10() {
        return getModified();
    }

    @Override
    public DeploymentState component11() {
        return getState();
    }

    @Override
    public OffsetDateTime component12() {
        return getDeletedAt();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getModuleId();
    }

    @Override
    public String value3() {
        return getUri();
    }

    @Override
    public String value4() {
        return getName();
    }

    @Override
    public String value5() {
        return getPublicUrl();
    }

    @Override
    public String value6() {
        return getPrivateUrl();
    }

    @Override
    public Integer value7() {
        return getEnvironmentId();
    }

    @Override
    public Boolean value8() {
        return getIsPublic();
    }

    @Override
    public OffsetDateTime value9() {
        return getCreated();
    }

    @Override
    public OffsetDateTime value10() {
        return getModified();
    }

    @Override
    public DeploymentState value11() {
        return getState();
    }

    @Override
    public OffsetDateTime value12() {
        return getDeletedAt();
    }

    @Override
    public DeploymentRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public DeploymentRecord value2(Integer value) {
        setModuleId(value);
        return this;
    }

    @Override
    public DeploymentRecord value3(String value) {
        setUri(value);
        return this;
    }

    @Override
    public DeploymentRecord value4(String value) {
        setName(value);
        return this;
    }

    @Override
    public DeploymentRecord value5(String value) {
        setPublicUrl(value);
        return this;
    }

    @Override
    public DeploymentRecord value6(String value) {
        setPrivateUrl(value);
        return this;
    }

    @Override
    public DeploymentRecord value7(Integer value) {
        setEnvironmentId(value);
        return this;
    }

    @Override
    public DeploymentRecord value8(Boolean value) {
        setIsPublic(value);
        return this;
    }

    @Override
    public DeploymentRecord value9(OffsetDateTime value) {
        setCreated(value);
        return this;
    }

    @Override
    public DeploymentRecord value10(OffsetDateTime value) {
        setModified(value);
        return this;
    }

    @Override
    public DeploymentRecord value11(DeploymentState value) {
        setState(value);
        return this;
    }

    @Override
    public DeploymentRecord value12(OffsetDateTime value) {
        setDeletedAt(value);
        return this;
    }

    @Override
    public DeploymentRecord values(Integer value1, Integer value2, String value3, String value4, String value5, String value6, Integer value7, Boolean value8, OffsetDateTime value9, OffsetDateTime value10, DeploymentState value11, OffsetDateTime value12) {
        // Applies all twelve values first to last through the setters, so every slot is written,
        // including any passed as null.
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
        value11(value11);
        value12(value12);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached DeploymentRecord
     */
    public DeploymentRecord() {
        // Leaves every slot null and the record detached; attach it to a configuration before
        // using the inherited store or delete calls.
        super(Deployment.DEPLOYMENT);
    }

    /**
     * Create a detached, initialised DeploymentRecord
     */
    public DeploymentRecord(Integer id, Integer moduleId, String uri, String name, String publicUrl, String privateUrl, Integer environmentId, Boolean isPublic, OffsetDateTime created, OffsetDateTime modified, DeploymentState state, OffsetDateTime deletedAt) {
        // Arguments are positional, and uri, name, publicUrl and privateUrl are all Strings, so
        // swapping any two compiles cleanly but stores them in the wrong columns. The values land
        // in slots 0 to 11 in parameter order.
        super(Deployment.DEPLOYMENT);

        set(0, id);
        set(1, moduleId);
        set(2, uri);
        set(3, name);
        set(4, publicUrl);
        set(5, privateUrl);
        set(6, environmentId);
        set(7, isPublic);
        set(8, created);
        set(9, modified);
        set(10, state);
        set(11, deletedAt);
    }
}
