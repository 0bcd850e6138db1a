/*
 * Builds namespaced tags on top of NSName. Each factory pairs one namespace constant with a name
 * taken from a node, a table, an enum value or a validator. Enum-based factories lower-case the
 * constant, so ofType(Type.COMPUTED_CONTENT) gives namespace "type" with name "computed_content".
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.intfc.NSName;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import org.jooq.Table;

public class SystemValidatorTag extends NSName {

    public enum Type {
        SYSTEM, NODE,
        SCHEMA,
        /**
         * Marks validators that operate on the content of the DB, either evaluating /
         * computing / checking the stored data.
         */
        COMPUTED_CONTENT
    }

    public enum Subsystem {
        PERMISSIONS,
        DATA,
        CACHE
    }

    public enum Error {
        UNKNOWN
    }

    public static final String NODE = "node";
    public static final String TABLE = "table";
    // significant e.g. for types with multiple classes
    public static final String TABLE_TYPE = "tableType";
    public static final String TYPE = "type";
    public static final String SUBSYSTEM = "subsystem";
    public static final String VALIDATOR = "validator";
    public static final String ERROR = "error";

    protected SystemValidatorTag(String fullName) {
        super(fullName);
    }

    protected SystemValidatorTag(String namespace, String name) {
        super(namespace, name);
    }

    /**
     * Passes the full name unchanged to NSName, which is responsible for splitting it.
     */
    public static SystemValidatorTag valueOf(String fullName) {
        return new SystemValidatorTag(fullName);
    }

    public static SystemValidatorTag ofNode(IMmdNode node) {
        return new SystemValidatorTag(NODE, node.getName());
    }

    public static SystemValidatorTag ofTable(Table<?> table) {
        return new SystemValidatorTag(TABLE, table.getName());
    }

    public static SystemValidatorTag ofTableType(Table<?> table) {
        // Uses the Java class name of the table object, not its SQL name, so every table of the
        // same class gets the same tag.
        return new SystemValidatorTag(TABLE_TYPE, table.getClass().getSimpleName());
    }

    public static SystemValidatorTag ofType(Type type) {
        return new SystemValidatorTag(TYPE, type.name().toLowerCase());
    }

    public static SystemValidatorTag ofSubsystem(Subsystem subsystem) {
        return new SystemValidatorTag(SUBSYSTEM, subsystem.name().toLowerCase());
    }

    public static SystemValidatorTag ofValidator(SystemValidator validator) {
        // Keyed by the validator's factory name, so validators built by one factory share this
        // tag.
        return new SystemValidatorTag(VALIDATOR, validator.getValidatorFactoryName());
    }

    public static SystemValidatorTag ofError(Error error) {
        return new SystemValidatorTag(ERROR, error.name().toLowerCase());
    }
}
