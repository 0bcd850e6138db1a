package com.garnolor.one.onecfg.server.db.enums;

import org.jooq.Catalog;
import org.jooq.EnumType;
import org.jooq.Schema;

/**
 * Values of <code>property.type</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public enum PropertyType implements EnumType {

    // The literal, not the constant name, is what jOOQ writes to and reads from the column, so it
    // must match existing rows. Changing or dropping one breaks reading them.
    PROPERTY("PROPERTY"),

    CONSTANT("CONSTANT"),

    COMMENT("COMMENT"),

    PLATFORM_PROPERTY("PLATFORM_PROPERTY"),

    LOCAL_FILE_STORAGE("LOCAL_FILE_STORAGE");

    private final String literal;

    private PropertyType(String literal) {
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
        return "property_type";
    }

    @Override
    public String getLiteral() {
        return literal;
    }
}
