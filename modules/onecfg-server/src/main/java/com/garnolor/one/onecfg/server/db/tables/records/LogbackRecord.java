/*
 * Holds one row of the logback table as a jOOQ updatable record, keeping its ten column values in
 * slots inherited from UpdatableRecordImpl. The named getters and setters, the positional
 * componentN and valueN accessors and both constructors all read or write the same slots through
 * get(i) and set(i). Indexes 0 to 9 must therefore follow the column order that field1() to
 * field10() report from Logback.LOGBACK. Every writer returns the record itself, so calls can be
 * chained.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.enums.LogbackState;
import com.garnolor.one.onecfg.server.db.tables.Logback;

import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The suppression covers the raw Record1 and Row10 casts in key(), fieldsRow() and valuesRow(),
 * which would otherwise be reported as unchecked.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class LogbackRecord extends UpdatableRecordImpl<LogbackRecord> implements Record10<Integer, Integer, String, Boolean, Integer, OffsetDateTime, Integer, LogbackState, OffsetDateTime, OffsetDateTime> {

	// This is a fixed serialization version, so changing it makes records serialized under the old
	// value fail to deserialize with InvalidClassException.
	private static final long serialVersionUID = 1194155403;

	/**
	 * Setter for <code>logback.id</code>.
	 */
	public LogbackRecord setId(Integer value) {
		set(0, value);
		// Slot 0 holds the id, and returning this lets writes chain, for example new
		// LogbackRecord().setId(1).setDeploymentId(7) fills slots 0 and 1.
		return this;
	}

	/**
	 * Getter for <code>logback.id</code>.
	 */
	public Integer getId() {
		// This returns null while slot 0 is unset, and the cast throws ClassCastException only if
		// a non-Integer was stored at index 0.
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>logback.deployment_id</code>.
	 */
	public LogbackRecord setDeploymentId(Integer value) {
		set(1, value);
		return this;
	}

	/**
	 * Getter for <code>logback.deployment_id</code>.
	 */
	public Integer getDeploymentId() {
		// deployment_id lives in slot 1, and component2(), value2() and field2() all refer to this
		// same position.
		return (Integer) get(1);
	}

	/**
	 * Setter for <code>logback.content</code>.
	 */
	public LogbackRecord setContent(String value) {
		set(2, value);
		return this;
	}

	/**
	 * Getter for <code>logback.content</code>.
	 */
	public String getContent() {
		return (String) get(2);
	}

	/**
	 * Setter for <code>logback.apply</code>.
	 */
	public LogbackRecord setApply(Boolean value) {
		set(3, value);
		return this;
	}

	/**
	 * Getter for <code>logback.apply</code>.
	 */
	public Boolean getApply() {
		// The value is a boxed Boolean, so an unset or SQL NULL apply comes back as null, and
		// unboxing it straight into a boolean throws NullPointerException.
		return (Boolean) get(3);
	}

	/**
	 * Setter for <code>logback.created_by</code>.
	 */
	public LogbackRecord setCreatedBy(Integer value) {
		set(4, value);
		return this;
	}

	/**
	 * Getter for <code>logback.created_by</code>.
	 */
	public Integer getCreatedBy() {
		return (Integer) get(4);
	}

	/**
	 * Setter for <code>logback.published_at</code>.
	 */
	public LogbackRecord setPublishedAt(OffsetDateTime value) {
		set(5, value);
		return this;
	}

	/**
	 * Getter for <code>logback.published_at</code>.
	 */
	public OffsetDateTime getPublishedAt() {
		return (OffsetDateTime) get(5);
	}

	/**
	 * Setter for <code>logback.published_by</code>.
	 */
	public LogbackRecord setPublishedBy(Integer value) {
		set(6, value);
		return this;
	}

	/**
	 * Getter for <code>logback.published_by</code>.
	 */
	public Integer getPublishedBy() {
		return (Integer) get(6);
	}

	/**
	 * Setter for <code>logback.state</code>.
	 */
	public LogbackRecord setState(LogbackState value) {
		set(7, value);
		return this;
	}

	/**
	 * Getter for <code>logback.state</code>.
	 */
	public LogbackState getState() {
		// The column is declared as Field<LogbackState>, so slot 7 holds either an enum constant
		// or null.
		return (LogbackState) get(7);
	}

	/**
	 * Setter for <code>logback.created</code>.
	 */
	public LogbackRecord setCreated(OffsetDateTime value) {
		set(8, value);
		return this;
	}

	/**
	 * Getter for <code>logback.created</code>.
	 */
	public OffsetDateTime getCreated() {
		return (OffsetDateTime) get(8);
	}

	/**
	 * Setter for <code>logback.modified</code>.
	 */
	public LogbackRecord setModified(OffsetDateTime value) {
		set(9, value);
		return this;
	}

	/**
	 * Getter for <code>logback.modified</code>.
	 */
	public OffsetDateTime getModified() {
		// modified is the last slot, index 9, so a new column needs index 10 plus a wider Record
		// type and matching fieldN, componentN and valueN members.
		return (OffsetDateTime) get(9);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// This narrows the inherited key to a one-column Integer record so callers get the id
		// without casting. The raw cast is unchecked and holds only while the table's primary key
		// is a single Integer column.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record10 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row10<Integer, Integer, String, Boolean, Integer, OffsetDateTime, Integer, LogbackState, OffsetDateTime, OffsetDateTime> fieldsRow() {
		// The Row10 lists the column fields in the same order as field1() to field10().
		return (Row10) super.fieldsRow();
	}

	@Override
	public Row10<Integer, Integer, String, Boolean, Integer, OffsetDateTime, Integer, LogbackState, OffsetDateTime, OffsetDateTime> valuesRow() {
		// The values row carries the current slot values in the same order as fieldsRow(), so
		// position n in one matches position n in the other.
		return (Row10) super.valuesRow();
	}

	public Field<Integer> field1() {
		// field1 to field10 return the Logback.LOGBACK column constants in slot order. Swapping
		// two of them would pair values with the wrong columns whenever the record is used
		// positionally.
		return Logback.LOGBACK.ID;
	}

	public Field<Integer> field2() {
		return Logback.LOGBACK.DEPLOYMENT_ID;
	}

	public Field<String> field3() {
		return Logback.LOGBACK.CONTENT;
	}

	public Field<Boolean> field4() {
		return Logback.LOGBACK.APPLY;
	}

	public Field<Integer> field5() {
		return Logback.LOGBACK.CREATED_BY;
	}

	public Field<OffsetDateTime> field6() {
		return Logback.LOGBACK.PUBLISHED_AT;
	}

	public Field<Integer> field7() {
		return Logback.LOGBACK.PUBLISHED_BY;
	}

	public Field<LogbackState> field8() {
		return Logback.LOGBACK.STATE;
	}

	public Field<OffsetDateTime> field9() {
		return Logback.LOGBACK.CREATED;
	}

	public Field<OffsetDateTime> field10() {
		return Logback.LOGBACK.MODIFIED;
	}

	@Override
	public Integer component1() {
		// componentN delegates to the getters, so positional reads always agree with named reads.
		return getId();
	}

	@Override
	public Integer component2() {
		return getDeploymentId();
	}

	@Override
	public String component3() {
		return getContent();
	}

	@Override
	public Boolean component4() {
		return getApply();
	}

	@Override
	public Integer component5() {
		return getCreatedBy();
	}

	@Override
	public OffsetDateTime component6() {
		return getPublishedAt();
	}

	@Override
	public Integer component7() {
		return getPublishedBy();
	}

	@Override
	public LogbackState component8() {
		return getState();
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
	public Integer value1() {
		// The valueN readers repeat the componentN readers, and both go through the same getters.
		return getId();
	}

	@Override
	public Integer value2() {
		return getDeploymentId();
	}

	@Override
	public String value3() {
		return getContent();
	}

	@Override
	public Boolean value4() {
		return getApply();
	}

	@Override
	public Integer value5() {
		return getCreatedBy();
	}

	@Override
	public OffsetDateTime value6() {
		return getPublishedAt();
	}

	@Override
	public Integer value7() {
		return getPublishedBy();
	}

	@Override
	public LogbackState value8() {
		return getState();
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
	public LogbackRecord value1(Integer value) {
		setId(value);
		// Each valueN writer routes through the named setter and then returns this, matching the
		// setter's own chaining.
		return this;
	}

	@Override
	public LogbackRecord value2(Integer value) {
		setDeploymentId(value);
		return this;
	}

	@Override
	public LogbackRecord value3(String value) {
		setContent(value);
		return this;
	}

	@Override
	public LogbackRecord value4(Boolean value) {
		setApply(value);
		return this;
	}

	@Override
	public LogbackRecord value5(Integer value) {
		setCreatedBy(value);
		return this;
	}

	@Override
	public LogbackRecord value6(OffsetDateTime value) {
		setPublishedAt(value);
		return this;
	}

	@Override
	public LogbackRecord value7(Integer value) {
		setPublishedBy(value);
		return this;
	}

	@Override
	public LogbackRecord value8(LogbackState value) {
		setState(value);
		return this;
	}

	@Override
	public LogbackRecord value9(OffsetDateTime value) {
		setCreated(value);
		return this;
	}

	@Override
	public LogbackRecord value10(OffsetDateTime value) {
		setModified(value);
		return this;
	}

	@Override
	public LogbackRecord values(Integer value1, Integer value2, String value3, Boolean value4, Integer value5, OffsetDateTime value6, Integer value7, LogbackState value8, OffsetDateTime value9, OffsetDateTime value10) {
		// This assigns all ten columns in index order through value1 to value10. A null argument
		// is stored as given, so every column is overwritten. For example, values(1, 7, ...) puts
		// 1 in slot 0 and 7 in slot 1, and getDeploymentId() then returns 7.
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
	 * Create a detached LogbackRecord
	 */
	public LogbackRecord() {
		// The record is bound to the LOGBACK table with no values set, so every getter returns
		// null until something is written.
		super(Logback.LOGBACK);
	}

	/**
	 * Create a detached, initialised LogbackRecord
	 */
	public LogbackRecord(Integer id, Integer deploymentId, String content, Boolean apply, Integer createdBy, OffsetDateTime publishedAt, Integer publishedBy, LogbackState state, OffsetDateTime created, OffsetDateTime modified) {
		// Each argument is written straight to its slot with set(i) rather than through the named
		// setters. The parameter order must match slots 0 to 9.
		super(Logback.LOGBACK);

		set(0, id);
		set(1, deploymentId);
		set(2, content);
		set(3, apply);
		set(4, createdBy);
		set(5, publishedAt);
		set(6, publishedBy);
		set(7, state);
		set(8, created);
		set(9, modified);
	}
}
