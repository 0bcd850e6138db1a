/*
 * Oracle variant of DbSourceBase that hands its connection supplier, version layer and jOOQ DSL
 * provider to the base and builds OracleConnection objects.
 */
package com.garnolor.one.metadata.db.oracle;

import com.garnolor.one.metadata.db.DbSourceBase;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.DslConnection;

import java.sql.Connection;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jooq.DSLContext;

public class OracleDbSource extends DbSourceBase {

    public OracleDbSource(Supplier<Connection> dataSource,
                          DbVersionLayer dbVersionLayer,
                          Function<Connection, DSLContext> dslProvider) {
        super(dataSource, dbVersionLayer, dslProvider);
    }

    @Override
    protected OracleConnection createConnectionInj(DslConnection dslConnection) {
        // Each call wraps the given DslConnection in a new OracleConnection and passes this
        // source's getConnection as a supplier.
        return new OracleConnection(dslConnection, dbVersionLayer, getDslProvider(), this::getConnection);
    }
}
