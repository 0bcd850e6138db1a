package com.garnolor.one.onecfg.server.db;

import java.util.Arrays;
import java.util.List;

import org.jooq.Schema;
import org.jooq.impl.CatalogImpl;

/**
 * Single catalog holding the default schema; the private constructor means DEFAULT_CATALOG is the
 * only instance.
 */
public class DefaultCatalog extends CatalogImpl {

    /**
     * The reference instance of <code></code>
     */
    public static final DefaultCatalog DEFAULT_CATALOG = new DefaultCatalog();
    private static final long serialVersionUID = -1780143968;
    /**
     * No further instances allowed
     */
    private DefaultCatalog() {
        // Empty name makes this the unnamed default catalog, so rendered SQL carries no catalog
        // qualifier.
        super("");
    }

    @Override
    public final List<Schema> getSchemas() {
        // Fresh fixed-size list per call; callers cannot add schemas to it.
        return Arrays.<Schema>asList(
            DefaultSchema.DEFAULT_SCHEMA);
    }

    /**
     * A reference to the 'default' schema
     */
    public final DefaultSchema DEFAULT_SCHEMA = DefaultSchema.DEFAULT_SCHEMA;
}
