package com.garnolor.one.onecfg.server.db.enums;

import org.jooq.Catalog;
import org.jooq.EnumType;
import org.jooq.Schema;

/**
 * Values of <code>replica.state</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public enum ReplicaState implements EnumType {

    // The literal, not the constant name, is what jOOQ writes to and reads from the column, so it
    // must match existing rows.
    RUNNING("RUNNING"),

    UNKNOWN("UNKNOWN"),

    ERROR("ERROR"),

    PENDING("PENDING");

    private final String literal;

    private ReplicaState(String literal) {
        this.literal = literal;
    }

    @Override
    public Catalog getCatalog() {
        return null;
    }

    @Override
    public Schema getSchema() {
        return null;
    }

    // A synthetic enum (no schema): the column is a plain varchar, so no bind value is cast to this type.
    @Override
    public String getName() {
        return "replica_state";
    }

    @Override
    public String getLiteral() {
        return literal;
    }
}
