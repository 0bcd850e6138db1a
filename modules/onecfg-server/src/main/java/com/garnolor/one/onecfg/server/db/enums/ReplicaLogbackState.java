package com.garnolor.one.onecfg.server.db.enums;

import org.jooq.Catalog;
import org.jooq.EnumType;
import org.jooq.Schema;

/**
 * Values of <code>replica.logback_state</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public enum ReplicaLogbackState implements EnumType {

    // The literal, not the constant name, is what jOOQ writes to and reads from the column, so it
    // must match existing rows.
    UNKNOWN("UNKNOWN"),

    UP_TO_DATE("UP_TO_DATE"),

    OUTDATED("OUTDATED");

    private final String literal;

    private ReplicaLogbackState(String literal) {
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
        return "replica_logback_state";
    }

    @Override
    public String getLiteral() {
        return literal;
    }
}
