package com.garnolor.one.onecfg.server.db.enums;

import org.jooq.Catalog;
import org.jooq.EnumType;
import org.jooq.Schema;

/**
 * Values of <code>logback.state</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public enum LogbackState implements EnumType {

    // The literal, not the constant name, is what jOOQ writes to and reads from the column, so it
    // must match the stored values.
    DRAFT("DRAFT"),

    PUBLISHED("PUBLISHED"),

    DELETED("DELETED");

    private final String literal;

    private LogbackState(String literal) {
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
        return "logback_state";
    }

    @Override
    public String getLiteral() {
        return literal;
    }
}
