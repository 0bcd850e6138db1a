/*
 * Holds one row of the property table as a jOOQ updatable record with thirteen slots, indexed 0 to
 * 12. The named accessors, the positional componentN and valueN members and both constructors all
 * read or write through get(i) and set(i). field1() to field13() list the Property.PROPERTY
 * columns in that same order. This slot order differs from LogbackRecord's: created_by is 9 here
 * but 4 there. Index mappings cannot be copied between the two record types.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import com.garnolor.one.onecfg.server.db.enums.PropertyState;
import com.garnolor.one.onecfg.server.db.enums.PropertyType;
import com.garnolor.one.onecfg.server.db.tables.Property;

import java.time.OffsetDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record13;
import org.jooq.Row13;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class PropertyRecord extends UpdatableRecordImpl<PropertyRecord> implements Record13<Integer, Integer, String, String, PropertyType, Integer, Integer, PropertyState, OffsetDateTime, Integer, Integer, OffsetDateTime, OffsetDateTime> {

	// This is a fixed serialization version, so altering it makes previously serialized
	// PropertyRecord instances fail to deserialize.
	private static final long serialVersionUID = -855523168;

	/**
	 * Setter for <code>property.id</code>.
	 */
	public PropertyRecord setId(Integer value) {
		set(0, value);
		// Slot 0 holds the id, and each setter returns this so writes can be chained.
		return this;
	}

	/**
	 * Getter for <code>property.id</code>.
	 */
	public Integer getId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>property.line_number</code>.
	 */
	public PropertyRecord setLineNumber(Integer value) {
		set(1, value);
		return this;
	}

	/**
	 * Getter for <code>property.line_number</code>.
	 */
	public Integer getLineNumber() {
		// line_number is slot 1, and reading it returns null until it is set.
		return (Integer) get(1);
	}

	/**
	 * Setter for <code>property.key</code>.
	 */
	public PropertyRecord setKey(String value) {
		set(2, value);
		return this;
	}

	/**
	 * Getter for <code>property.key</code>.
	 */
	public String getKey() {
		// getKey() reads the key column in slot 2 as a String. It is separate from key(), which
		// returns the primary key record built from id.
		return (String) get(2);
	}

	/**
	 * Setter for <code>property.value</code>.
	 */
	public PropertyRecord setValue(String value) {
		set(3, value);
		return this;
	}

	/**
	 * Getter for <code>property.value</code>.
	 */
	public String getValue() {
		// getValue() reads the value column in slot 3. It is unrelated to the positional value1()
		// to value13() accessors, of which value4() happens to return the same slot.
		return (String) get(3);
	}

	/**
	 * Setter for <code>property.type</code>.
	 */
	public PropertyRecord setType(PropertyType value) {
		set(4, value);
		return this;
	}

	/**
	 * Getter for <code>property.type</code>.
	 */
	public PropertyType getType() {
		// The column is declared as Field<PropertyType>, so slot 4 holds either an enum constant
		// or null.
		return (PropertyType) get(4);
	}

	/**
	 * Setter for <code>property.deployment_id</code>.
	 */
	public PropertyRecord setDeploymentId(Integer value) {
		set(5, value);
		return this;
	}

	/**
	 * Getter for <code>property.deployment_id</code>.
	 */
	public Integer getDeploymentId() {
		return (Integer) get(5);
	}

	/**
	 * Setter for <code>property.constant_id</code>.
	 */
	public PropertyRecord setConstantId(Integer value) {
		set(6, value);
		return this;
	}

	/**
	 * Getter for <code>property.constant_id</code>.
	 */
	public Integer getConstantId() {
		// constant_id is slot 6, stored boxed, so a missing reference reads back as null rather
		// than 0.
		return (Integer) get(6);
	}

	/**
	 * Setter for <code>property.state</code>.
	 */
	public PropertyRecord setState(PropertyState value) {
		set(7, value);
		return this;
	}

	/**
	 * Getter for <code>property.state</code>.
	 */
	public PropertyState getState() {
		// Slot 7 holds a PropertyState constant or null, matching the Field<PropertyState> that
		// field8() returns.
		return (PropertyState) get(7);
	}

	/**
	 * Setter for <code>property.published_at</code>.
	 */
	public PropertyRecord setPublishedAt(OffsetDateTime value) {
		set(8, value);
		return this;
	}

	/**
	 * Getter for <code>property.published_at</code>.
	 */
	public OffsetDateTime getPublishedAt() {
		// published_at is slot 8 and comes before created_by in this table, unlike in the logback
		// record.
		return (OffsetDateTime) get(8);
	}

	/**
	 * Setter for <code>property.created_by</code>.
	 */
	public PropertyRecord setCreatedBy(Integer value) {
		set(9, value);
		return this;
	}

	/**
	 * Getter for <code>property.created_by</code>.
	 */
	public Integer getCreatedBy() {
		// created_by is slot 9 and published_by is slot 10, and both are Integers. Exchanging
		// their indexes would compile and silently swap the two users.
		return (Integer) get(9);
	}

	/**
	 * Setter for <code>property.published_by</code>.
	 */
	public PropertyRecord setPublishedBy(Integer value) {
		set(10, value);
		return this;
	}

	/**
	 * Getter for <code>property.published_by</code>.
	 */
	public Integer getPublishedBy() {
		return (Integer) get(10);
	}

	/**
	 * Setter for <code>property.created</code>.
	 */
	public PropertyRecord setCreated(OffsetDateTime value) {
		set(11, value);
		return this;
	}

	/**
	 * Getter for <code>property.created</code>.
	 */
	public OffsetDateTime getCreated() {
		return (OffsetDateTime) get(11);
	}

	/**
	 * Setter for <code>property.modified</code>.
	 */
	public PropertyRecord setModified(OffsetDateTime value) {
		set(12, value);
		return this;
	}

	/**
	 * Getter for <code>property.modified</code>.
	 */
	public OffsetDateTime getModified() {
		// modified is the last slot, index 12, so adding a column means index 13 and a wider
		// Record type with matching members.
		return (OffsetDateTime) get(12);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// This narrows the inherited key to one Integer column, with an unchecked raw cast that
		// relies on the primary key being id alone.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record13 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row13<Integer, Integer, String, String, PropertyType, Integer, Integer, PropertyState, OffsetDateTime, Integer, Integer, OffsetDateTime, OffsetDateTime> fieldsRow() {
		// The Row13 lists the columns in field1() to field13() order, and valuesRow() pairs with
		// it position by position.
		return (Row13) super.fieldsRow();
	}

	@Override
	public Row13<Integer, Integer, String, String, PropertyType, Integer, Integer, PropertyState, OffsetDateTime, Integer, Integer, OffsetDateTime, OffsetDateTime> valuesRow() {
		return (Row13) super.valuesRow();
	}

	public Field<Integer> field1() {
		// field1 to field13 must return columns in slot order. A mismatch would make positional
		// reads and writes land on the wrong column while the named accessors still look correct.
		return Property.PROPERTY.ID;
	}

	public Field<Integer> field2() {
		return Property.PROPERTY.LINE_NUMBER;
	}

	public Field<String> field3() {
		return Property.PROPERTY.KEY;
	}

	public Field<String> field4() {
		return Property.PROPERTY.VALUE;
	}

	public Field<PropertyType> field5() {
		return Property.PROPERTY.TYPE;
	}

	public Field<Integer> field6() {
		return Property.PROPERTY.DEPLOYMENT_ID;
	}

	public Field<Integer> field7() {
		return Property.PROPERTY.CONSTANT_ID;
	}

	public Field<PropertyState> field8() {
		return Property.PROPERTY.STATE;
	}

	public Field<OffsetDateTime> field9() {
		return Property.PROPERTY.PUBLISHED_AT;
	}

	public Field<Integer> field10() {
		return Property.PROPERTY.CREATED_BY;
	}

	public Field<Integer> field11() {
		return Property.PROPERTY.PUBLISHED_BY;
	}

	public Field<OffsetDateTime> field12() {
		return Property.PROPERTY.CREATED;
	}

	public Field<OffsetDateTime> field13() {
		return Property.PROPERTY.MODIFIED;
	}

	@Override
	public Integer component1() {
		// componentN delegates to the getters, so component3() returns the same String as
		// getKey().
		return getId();
	}

	@Override
	public Integer component2() {
		return getLineNumber();
	}

	@Override
	public String component3() {
		return getKey();
	}

	@Override
	public String component4() {
		return getValue();
	}

	@Override
	public PropertyType component5() {
		return getType();
	}

	@Override
	public Integer component6() {
		return getDeploymentId();
	}

	@Override
	public Integer component7() {
		return getConstantId();
	}

	@Override
	public PropertyState component8() {
		return getState();
	}

	@Override
	public OffsetDateTime component9() {
		return getPublishedAt();
	}

	@Override
	public Integer component10() {
		return getCreatedBy();
	}

	@Override
	public Integer component11() {
		return getPublishedBy();
	}

	@Override
	public OffsetDateTime component12() {
		return getCreated();
	}

	@Override
	public OffsetDateTime component13() {
		return getModified();
	}

	@Override
	public Integer value1() {
		// The valueN readers repeat the componentN readers through the same getters, so both
		// positional views agree.
		return getId();
	}

	@Override
	public Integer value2() {
		return getLineNumber();
	}

	@Override
	public String value3() {
		return getKey();
	}

	@Override
	public String value4() {
		return getValue();
	}

	@Override
	public PropertyType value5() {
		return getType();
	}

	@Override
	public Integer value6() {
		return getDeploymentId();
	}

	@Override
	public Integer value7() {
		return getConstantId();
	}

	@Override
	public PropertyState value8() {
		return getState();
	}

	@Override
	public OffsetDateTime value9() {
		return getPublishedAt();
	}

	@Override
	public Integer value10() {
		return getCreatedBy();
	}

	@Override
	public Integer value11() {
		return getPublishedBy();
	}

	@Override
	public OffsetDateTime value12() {
		return getCreated();
	}

	@Override
	public OffsetDateTime value13() {
		return getModified();
	}

	@Override
	public PropertyRecord value1(Integer value) {
		setId(value);
		// Each valueN writer calls the named setter and returns this, so positional and named
		// writes store into identical slots.
		return this;
	}

	@Override
	public PropertyRecord value2(Integer value) {
		setLineNumber(value);
		return this;
	}

	@Override
	public PropertyRecord value3(String value) {
		setKey(value);
		return this;
	}

	@Override
	public PropertyRecord value4(String value) {
		setValue(value);
		return this;
	}

	@Override
	public PropertyRecord value5(PropertyType value) {
		setType(value);
		return this;
	}

	@Override
	public PropertyRecord value6(Integer value) {
		setDeploymentId(value);
		return this;
	}

	@Override
	public PropertyRecord value7(Integer value) {
		setConstantId(value);
		return this;
	}

	@Override
	public PropertyRecord value8(PropertyState value) {
		setState(value);
		return this;
	}

	@Override
	public PropertyRecord value9(OffsetDateTime value) {
		setPublishedAt(value);
		return this;
	}

	@Override
	public PropertyRecord value10(Integer value) {
		setCreatedBy(value);
		return this;
	}

	@Override
	public PropertyRecord value11(Integer value) {
		setPublishedBy(value);
		return this;
	}

	@Override
	public PropertyRecord value12(OffsetDateTime value) {
		setCreated(value);
		return this;
	}

	@Override
	public PropertyRecord value13(OffsetDateTime value) {
		setModified(value);
		return this;
	}

	@Override
	public PropertyRecord values(Integer value1, Integer value2, String value3, String value4, PropertyType value5, Integer value6, Integer value7, PropertyState value8, OffsetDateTime value9, Integer value10, Integer value11, OffsetDateTime value12, OffsetDateTime value13) {
		// This writes all thirteen columns in index order, and nulls overwrite existing values.
		// For example, values(5, 12, "a", "b", ...) stores 12 in slot 1, "a" in slot 2 and "b" in
		// slot 3, which getLineNumber(), getKey() and getValue() then return.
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
		value13(value13);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PropertyRecord
	 */
	public PropertyRecord() {
		// The record is bound to the PROPERTY table with all thirteen slots unset, so every getter
		// returns null.
		super(Property.PROPERTY);
	}

	/**
	 * Create a detached, initialised PropertyRecord
	 */
	public PropertyRecord(Integer id, Integer lineNumber, String key, String value, PropertyType type, Integer deploymentId, Integer constantId, PropertyState state, OffsetDateTime publishedAt, Integer createdBy, Integer publishedBy, OffsetDateTime created, OffsetDateTime modified) {
		// Arguments go straight into slots 0 to 12 with set(i), bypassing the named setters. The
		// parameter order must follow slot order, including publishedAt before createdBy.
		super(Property.PROPERTY);

		set(0, id);
		set(1, lineNumber);
		set(2, key);
		set(3, value);
		set(4, type);
		set(5, deploymentId);
		set(6, constantId);
		set(7, state);
		set(8, publishedAt);
		set(9, createdBy);
		set(10, publishedBy);
		set(11, created);
		set(12, modified);
	}
}
