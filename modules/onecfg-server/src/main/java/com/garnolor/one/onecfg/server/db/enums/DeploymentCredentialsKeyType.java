package com.garnolor.one.onecfg.server.db.enums;

import org.jooq.Catalog;
import org.jooq.EnumType;
import org.jooq.Schema;

/**
 * Values of <code>deployment_credentials.key_type</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public enum DeploymentCredentialsKeyType implements EnumType {

    // The literal is the stored column value and must match it exactly, case included, as for
    // mTLS.
    jwt("jwt"),

    mTLS("mTLS");

    private final String literal;

    private DeploymentCredentialsKeyType(String literal) {
        this.literal = literal;
    }

    @Override
    public Catalog getCatalog() {
        // No catalog or schema, so the type name is never qualified.
        return null;
    }

    @Override
    public Schema getSchema() {
        return null;
    }

    // A synthetic enum (no schema): the column is a plain varchar, so no bind value is cast to this type.
    @Override
    public String getName() {
        return "deployment_credentials_key_type";
    }

    @Override
    public String getLiteral() {
        return literal;
    }
}
