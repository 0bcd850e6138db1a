/*
 * Holds one row of the module table as a jOOQ updatable record with three slots: id at 0,
 * internal_name at 1 and name at 2. The named accessors, the positional component and value
 * accessors and both constructors all read or write these slots via get(i) and set(i). field1() to
 * field3() name the columns in that same order, so the indexes must stay aligned with them.
 */
package com.garnolor.one.onecfg.server.db.tables.records;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ModuleRecord extends UpdatableRecordImpl<ModuleRecord> implements Record3<Integer, String, String> {

	// This is a fixed serialization version, and changing it breaks deserialization of records
	// serialized under the old value.
	private static final long serialVersionUID = -1046643026;

	/**
	 * Setter for <code>module.id</code>.
	 */
	public ModuleRecord setId(Integer value) {
		set(0, value);
		return this;
	}

	/**
	 * Getter for <code>module.id</code>.
	 */
	public Integer getId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>module.internal_name</code>.
	 */
	public ModuleRecord setInternalName(String value) {
		set(1, value);
		return this;
	}

	/**
	 * Getter for <code>module.internal_name</code>.
	 */
	public String getInternalName() {
		// internal_name and name are both Strings, so swapping index 1 and index 2 would compile
		// without error and silently exchange the two columns.
		return (String) get(1);
	}

	/**
	 * Setter for <code>module.name</code>.
	 */
	public ModuleRecord setName(String value) {
		set(2, value);
		return this;
	}

	/**
	 * Getter for <code>module.name</code>.
	 */
	public String getName() {
		return (String) get(2);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// This narrows the inherited key to a single Integer column, and the raw cast is
		// unchecked.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record3 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row3<Integer, String, String> fieldsRow() {
		return (Row3) super.fieldsRow();
	}

	@Override
	public Row3<Integer, String, String> valuesRow() {
		return (Row3) super.valuesRow();
	}

	public Field<Integer> field1() {
		// The fully qualified name is needed because the simple name Module, with no import,
		// resolves to java.lang.Module in this package.
		return com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID;
	}

	public Field<String> field2() {
		return com.garnolor.one.onecfg.server.db.tables.Module.MODULE.INTERNAL_NAME;
	}

	public Field<String> field3() {
		return com.garnolor.one.onecfg.server.db.tables.Module.MODULE.NAME;
	}

	@Override
	public Integer component1() {
		return getId();
	}

	@Override
	public String component2() {
		return getInternalName();
	}

	@Override
	public String component3() {
		return getName();
	}

	@Override
	public Integer value1() {
		return getId();
	}

	@Override
	public String value2() {
		return getInternalName();
	}

	@Override
	public String value3() {
		return getName();
	}

	@Override
	public ModuleRecord value1(Integer value) {
		setId(value);
		return this;
	}

	@Override
	public ModuleRecord value2(String value) {
		setInternalName(value);
		return this;
	}

	@Override
	public ModuleRecord value3(String value) {
		setName(value);
		return this;
	}

	@Override
	public ModuleRecord values(Integer value1, String value2, String value3) {
		// This sets all three slots in order through value1 to value3, so null arguments overwrite
		// existing values.
		value1(value1);
		value2(value2);
		value3(value3);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached ModuleRecord
	 */
	public ModuleRecord() {
		// The record is bound to the MODULE table with every slot unset, so getters return null.
		super(com.garnolor.one.onecfg.server.db.tables.Module.MODULE);
	}

	/**
	 * Create a detached, initialised ModuleRecord
	 */
	public ModuleRecord(Integer id, String internalName, String name) {
		// The parameters are written to slots 0 to 2 in declaration order via set(i).
		super(com.garnolor.one.onecfg.server.db.tables.Module.MODULE);

		set(0, id);
		set(1, internalName);
		set(2, name);
	}
}
